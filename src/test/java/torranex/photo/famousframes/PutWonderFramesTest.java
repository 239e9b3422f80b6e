package torranex.photo.famousframes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PutWonderFramesTest {

	private static PutWonderFrames start(String from) {
		Intent intent = new Intent().putExtra("From", from);
		return Robolectric.buildActivity(PutWonderFrames.class, intent).setup().get();
	}

	/** A motion event with one pointer per (x, y) pair; the second pointer's index goes with POINTER_DOWN. */
	private static MotionEvent event(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float[] values(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	private static ImageView touchTarget(PutWonderFrames activity) {
		ImageView view = new ImageView(activity);
		new FrameLayout(activity).addView(view);
		return view;
	}

	@Test
	public void onTouchDragsWithOneFingerAndZoomsAroundTheMidpointWithTwo() {
		PutWonderFrames activity = start("camera");
		ImageView view = touchTarget(activity);

		activity.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10));
		activity.onTouch(view, event(MotionEvent.ACTION_MOVE, 30, 50));
		assertEquals(PutWonderFrames.DRAG, activity.mode);
		assertEquals(20f, values(activity.matrix)[Matrix.MTRANS_X], 0.01f);
		assertEquals(40f, values(activity.matrix)[Matrix.MTRANS_Y], 0.01f);

		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		activity.onTouch(view, event(pointerDown, 100, 100, 200, 100));
		assertEquals(PutWonderFrames.ZOOM, activity.mode);
		activity.onTouch(view, event(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
		float[] zoomed = values(activity.matrix);
		assertEquals(1.5f, zoomed[Matrix.MSCALE_X], 0.001f);
		// 1.5 around the midpoint (150, 100), after the drag of (20, 40)
		assertEquals(20 * 1.5f + 150 * (1 - 1.5f), zoomed[Matrix.MTRANS_X], 0.01f);
		assertEquals(40 * 1.5f + 100 * (1 - 1.5f), zoomed[Matrix.MTRANS_Y], 0.01f);
	}
}
