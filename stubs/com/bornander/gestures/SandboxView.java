/*
 * Stand-in for com.bornander.gestures.SandboxView, a gesture view that no registry serves: a
 * small View that draws its bitmap, moved by a one-finger drag and pinch-zoomed by two fingers
 * around their midpoint.
 */
package com.bornander.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private final PointF start = new PointF();
	private float startDistance;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			PointF now = new PointF();
			float distance = track(event, -1, now);
			matrix.set(startMatrix);
			if (distance > 0 && startDistance > 0) {
				float scale = distance / startDistance;
				matrix.postScale(scale, scale, start.x, start.y);
			}
			matrix.postTranslate(now.x - start.x, now.y - start.y);
			invalidate();
		} else {
			// A finger going down or up starts the gesture anew from where the photo is now.
			int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
			startMatrix.set(matrix);
			startDistance = track(event, lifted, start);
		}
		return true;
	}

	/** Sets point to the midpoint of the first two fingers still down, and returns their distance. */
	private float track(MotionEvent event, int lifted, PointF point) {
		float[] xy = new float[4];
		int fingers = 0;
		for (int i = 0; i < event.getPointerCount() && fingers < 2; i++) {
			if (i != lifted) {
				xy[2 * fingers] = event.getX(i);
				xy[2 * fingers + 1] = event.getY(i);
				fingers++;
			}
		}
		if (fingers < 2) {
			point.set(xy[0], xy[1]);
			return 0;
		}
		point.set((xy[0] + xy[2]) / 2, (xy[1] + xy[3]) / 2);
		return (float) Math.hypot(xy[0] - xy[2], xy[1] - xy[3]);
	}
}
