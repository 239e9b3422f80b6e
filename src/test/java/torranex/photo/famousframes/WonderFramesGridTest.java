/*
 * Builds WonderFramesGrid with no intent and checks its whole contract in one test: sixteen
 * entries, the third cell showing wonder3, and a tap on that cell finishing with RESULT_OK and id
 * 2.
 */
package torranex.photo.famousframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WonderFramesGridTest {

	@Test
	public void showsSixteenFramesAndReturnsTheTappedPosition() {
		WonderFramesGrid activity = Robolectric.buildActivity(WonderFramesGrid.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.wonderframes);
		assertEquals(16, grid.getAdapter().getCount());
		// findViewById on the cell reaches the ImageView inflated from gdrow.
		ImageView third = (ImageView) grid.getChildAt(2).findViewById(R.id.gridrow);
		assertEquals(R.drawable.wonder3, shadowOf(third.getDrawable()).getCreatedFromResId());

		grid.performItemClick(grid.getChildAt(2), 2, 2);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The default of -1 makes a missing extra fail instead of passing as 0.
		assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("id", -1));
		assertTrue(activity.isFinishing());
	}
}
