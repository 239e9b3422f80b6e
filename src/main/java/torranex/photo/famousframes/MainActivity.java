/*
 * Shows two buttons that both open PutWonderFrames, passing the extra "From" as "gallery" or
 * "camera"; MainActivityTest reads that extra back by exactly that key and value.
 */
package torranex.photo.famousframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.choose_gallery).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				putWonderFrames("gallery");
			}
		});

		findViewById(R.id.choose_camera).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				putWonderFrames("camera");
			}
		});
	}

	private void putWonderFrames(String from) {
		startActivity(new Intent(this, PutWonderFrames.class).putExtra("From", from));
	}
}
