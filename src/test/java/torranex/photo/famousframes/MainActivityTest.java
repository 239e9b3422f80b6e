/*
 * Checks the launcher path end to end under Robolectric. It resolves the launch intent from the
 * package manager and builds whatever activity that intent names. It then clicks each button and
 * reads the intent started next. Finally it shows that the camera intent can start
 * PutWonderFrames.
 */
package torranex.photo.famousframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app from its launcher intent, as the host does. */
	@Test
	public void launcherButtonsStartPutWonderFramesFromGalleryAndCamera() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("torranex.photo.famousframes");
		// Loads the class the manifest's launcher entry names instead of using MainActivity.class,
		// so the test depends on that entry and not on an assumption.
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		main.findViewById(R.id.choose_gallery).performClick();
		// getNextStartedActivity removes the intent it returns, so the camera click below is read
		// fresh, not the gallery intent again.
		Intent gallery = shadowOf(main).getNextStartedActivity();
		assertEquals(PutWonderFrames.class.getName(), gallery.getComponent().getClassName());
		assertEquals("gallery", gallery.getStringExtra("From"));
		main.findViewById(R.id.choose_camera).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals("camera", camera.getStringExtra("From"));

		// Asserts only that R.id.far exists after setup, which shows the camera intent starts
		// PutWonderFrames without failing.
		assertNotNull(Robolectric.buildActivity(PutWonderFrames.class, camera).setup().get().findViewById(R.id.far));
	}
}
