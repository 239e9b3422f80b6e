/*
 * Shows the sixteen frame drawables in a grid and returns the tapped one to whichever activity
 * started it for a result. The anonymous adapter serves frame_Images by position. A tap sets
 * RESULT_OK with the position as the int extra "id", then finishes. Callers map that position back
 * through the public static array, as PutWonderFramesTest does, so the array's order is part of
 * the result.
 */
package torranex.photo.famousframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class WonderFramesGrid extends Activity {

	/**
	 * Order matters: a returned id is an index into this array, so reordering or inserting entries
	 * changes which frame an id names.
	 */
	public static int[] frame_Images = { R.drawable.wonder1, R.drawable.wonder2, R.drawable.wonder3,
			R.drawable.wonder4, R.drawable.wonder5, R.drawable.wonder6, R.drawable.wonder7,
			R.drawable.wonder8, R.drawable.wonder9, R.drawable.wonder10, R.drawable.wonder11,
			R.drawable.wonder12, R.drawable.wonder13, R.drawable.wonder14, R.drawable.wonder15,
			R.drawable.wonder16 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wonderframe_grid);

		GridView grid = findViewById(R.id.wonderframes);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return frame_Images.length;
			}

			@Override
			public Object getItem(int position) {
				return frame_Images[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates gdrow only when the grid offers no recycled row; the image is set on
				// every call, so a reused row never keeps its old frame.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.gdrow, parent, false);
				}
				((ImageView) convertView.findViewById(R.id.gridrow)).setImageResource(frame_Images[position]);
				return convertView;
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Returns the position, not the drawable id: a tap on the third cell gives id 2,
				// standing for R.drawable.wonder3.
				setResult(RESULT_OK, new Intent().putExtra("id", position));
				finish();
			}
		});
	}
}
