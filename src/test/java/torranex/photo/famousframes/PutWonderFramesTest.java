/*
 * Drives PutWonderFrames through Robolectric as a user would. fromMain starts it from
 * MainActivity's buttons, and answer feeds back the result of what it started for a result and
 * idles the main looper. chooseFrame runs a real WonderFramesGrid and returns the tapped frame.
 * The tests then read the activity's fields (selectedImagePath, thumbnail, matrix, mode) directly,
 * along with shadows of toasts, started intents and the wallpaper manager. The asserts show
 * request code 1 for the gallery pick, 10 for the first frame choice after a camera photo, and 5
 * for the frame choice after a gallery photo or from change_frames.
 */
package torranex.photo.famousframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bornander.gestures.SandboxView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PutWonderFramesTest {

	/** Starts PutWonderFrames as MainActivity's button does. */
	private static PutWonderFrames fromMain(int button) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		// The started intent carries the "From" extra, so PutWonderFrames sets itself up as it
		// would after a real tap.
		return Robolectric.buildActivity(PutWonderFrames.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Answers the last activity started for a result, then lets the views lay out. */
	private static IntentForResult answer(PutWonderFrames activity, int resultCode, Intent data) {
		// Pops the request, so each answer consumes one; answering twice needs the activity to
		// have made a second request in between.
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, resultCode, data);
		shadowOf(Looper.getMainLooper()).idle();
		return request;
	}

	/** Runs the frame grid that PutWonderFrames started, taps a frame and hands back its result. */
	private static void chooseFrame(PutWonderFrames activity, int requestCode, int position) {
		// Peeks rather than pops, so the request stays queued for answer below, which pops it and
		// checks its request code.
		IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
		WonderFramesGrid grid = Robolectric.buildActivity(WonderFramesGrid.class, request.intent).setup().get();
		GridView frames = grid.findViewById(R.id.wonderframes);
		// Passes the position as both position and id, matching the adapter's getItemId.
		frames.performItemClick(frames.getChildAt(position), position, position);
		assertEquals(requestCode, answer(activity, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent()).requestCode);
		// The frame ends up as the background of R.id.far, identified by the resource id its
		// drawable was created from.
		assertEquals(WonderFramesGrid.frame_Images[position],
				shadowOf(activity.findViewById(R.id.far).getBackground()).getCreatedFromResId());
	}

	private static Bitmap bitmap(int color) {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// A solid colour lets any single pixel, such as (5, 5), tell which bitmap arrived.
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static Intent cameraData() {
		// Imitates a camera result: the photo travels as a "data" bitmap extra, not as a file.
		return new Intent().putExtra("data", bitmap(Color.YELLOW));
	}

	private static void assertSizeOfMain(PutWonderFrames activity, Bitmap rendered) {
		View main = activity.findViewById(R.id.main);
		// Comparing "WxH" strings reports both dimensions in one failure message.
		assertEquals(main.getWidth() + "x" + main.getHeight(), rendered.getWidth() + "x" + rendered.getHeight());
	}

	/** The photo is scaled to the display's width and height, in that order. */
	private static void assertScaledToTheDisplay(PutWonderFrames activity) {
		View decor = activity.getWindow().getDecorView();
		// Compares against the decor view's size after layout, so the check follows whatever
		// display Robolectric configures.
		assertEquals(decor.getWidth() + "x" + decor.getHeight(), activity.thumbnail.getWidth() + "x" + activity.thumbnail.getHeight());
	}

	private static PutWonderFrames framedCameraPhoto() {
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		answer(activity, Activity.RESULT_OK, cameraData());
		chooseFrame(activity, 10, 0);
		return activity;
	}

	@Test
	public void galleryPlacesEachPickedImageAndSetsTheChosenFrame() throws IOException {
		int[] colors = { Color.RED, Color.BLUE };
		for (int i = 0; i < 2; i++) {
			PutWonderFrames activity = fromMain(R.id.choose_gallery);
			// The started intent is a wrapper; the pick intent itself sits in its EXTRA_INTENT.
			Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, i + ".png");
			// Inserts a real MediaStore row and writes a PNG into it, so the activity resolves the
			// uri to a file path as it would on a device.
			Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try (OutputStream out = activity.getContentResolver().openOutputStream(picked)) {
				bitmap(colors[i]).compress(Bitmap.CompressFormat.PNG, 100, out);
			}

			assertEquals(1, answer(activity, Activity.RESULT_OK, new Intent().setData(picked)).requestCode);
			// Red in the first pass and blue in the second show that each pass read its own image,
			// not the previous one.
			assertEquals(colors[i], BitmapFactory.decodeFile(activity.selectedImagePath).getPixel(5, 5));
			assertEquals(colors[i], activity.thumbnail.getPixel(5, 5));
			assertScaledToTheDisplay(activity);
			assertTrue(((FrameLayout) activity.findViewById(R.id.layout)).getChildAt(0) instanceof SandboxView);
			// Picks position 3, then 4, each expected under request code 5.
			chooseFrame(activity, 5, 3 + i);
		}
		// A media row that is gone: no path and no photo, yet the frame grid still opens.
		PutWonderFrames activity = fromMain(R.id.choose_gallery);
		// Id 999 was never inserted, so the lookup finds no row.
		answer(activity, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999)));
		assertEquals(5, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
	}

	@Test
	public void cameraPlacesTheDataBitmapAndSetsTheChosenFrame() {
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		// answer returns the request it answered, so this confirms the camera button launched
		// image capture.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(activity, Activity.RESULT_OK, cameraData()).intent.getAction());
		assertTrue(((FrameLayout) activity.findViewById(R.id.layout)).getChildAt(0) instanceof SandboxView);
		assertEquals(Color.YELLOW, activity.thumbnail.getPixel(5, 5));
		assertScaledToTheDisplay(activity);
		chooseFrame(activity, 10, 3);
	}

	@Test
	public void changeFramesReplacesTheFrame() {
		PutWonderFrames activity = framedCameraPhoto();
		activity.findViewById(R.id.change_frames).performClick();
		// After change_frames the request code is 5, not 10, and position 7 replaces the frame at
		// position 0.
		chooseFrame(activity, 5, 7);
	}

	@Test
	public void saveWritesTheNextUnusedImageNumberEachTime() {
		PutWonderFrames activity = framedCameraPhoto();
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Wonder Photo Frames");
		for (int n = 0; n < 2; n++) {
			activity.findViewById(R.id.sd_card).performClick();
			// Two clicks must give image_0.jpg, then image_1.jpg, each the size of R.id.main, the
			// view that is rendered.
			assertSizeOfMain(activity, BitmapFactory.decodeFile(folder + "/image_" + n + ".jpg"));
			assertEquals("Image saved in SD card", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void saveSaysSoWhenTheImageCannotBeWritten() throws IOException {
		PutWonderFrames activity = framedCameraPhoto();
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Wonder Photo Frames");
		// A plain file where the folder should be makes the save fail; the parent is created first
		// so that createNewFile can succeed.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		activity.findViewById(R.id.sd_card).performClick();
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperGetsTheRenderedPhotoAndFrame() {
		PutWonderFrames activity = framedCameraPhoto();
		activity.findViewById(R.id.put_homescreen).performClick();
		// The system wallpaper set through the shadow must match R.id.main's size.
		assertSizeOfMain(activity, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper Changed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheWrittenPngThroughAChooser() {
		PutWonderFrames activity = framedCameraPhoto();
		activity.findViewById(R.id.with_frds).performClick();
		// The shared file sits in the storage root under this exact name, with an upper-case
		// extension.
		File png = new File(Environment.getExternalStorageDirectory(), "Wonder Frame.PNG");
		assertSizeOfMain(activity, BitmapFactory.decodeFile(png.getPath()));
		// The started intent is a wrapper; the ACTION_SEND intent is its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is a file uri of that PNG, not a content uri.
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateViewsTheStorePage() {
		// Rating needs no photo, so the activity is used straight after the camera request, with
		// no answer.
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		activity.findViewById(R.id.click_me).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=torranex.photo.famousframes", view.getDataString());
	}

	@Test
	public void anyResultOtherThanOkFinishesAndSoDoesBack() {
		for (int button : new int[] { R.id.choose_gallery, R.id.choose_camera }) {
			PutWonderFrames activity = fromMain(button);
			// A null data intent with RESULT_CANCELED, as a backed-out picker or camera gives.
			answer(activity, Activity.RESULT_CANCELED, null);
			assertTrue(activity.isFinishing());
		}
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		answer(activity, Activity.RESULT_OK, cameraData());
		// Cancelling the frame grid after a photo was accepted also finishes the activity.
		answer(activity, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());

		activity = fromMain(R.id.choose_camera);
		// Back pressed before any result finishes the activity too.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** A motion event with one pointer for each (x, y) pair. */
	private static MotionEvent event(int action, float... xy) {
		// Integer division drops an odd trailing value.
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
		// Times, meta state, button state, device, edge flags, source and flags are all 0, with x
		// and y precision 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Puts pointer index 1 into the action, as a real second-finger down does, so the action still
	 * masks to ACTION_POINTER_DOWN while its index reads 1.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	@Test
	public void onTouchDragsWithOneFingerAndZoomsAroundTheMidpointWithTwo() {
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		ImageView view = new ImageView(activity);
		float[] values = new float[9];

		activity.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10));
		// Dragging from (10, 10) to (30, 50) moves the photo by (20, 40).
		activity.onTouch(view, event(MotionEvent.ACTION_MOVE, 30, 50));
		activity.matrix.getValues(values);
		assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);

		activity.onTouch(view, event(SECOND_DOWN, 100, 100, 200, 100));
		// The fingers start 100 apart (100 to 200) and end 150 apart (75 to 225), so the scale is
		// 150 / 100 = 1.5.
		activity.onTouch(view, event(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
		activity.matrix.getValues(values);
		assertEquals(1.5f, values[Matrix.MSCALE_X], 0.001f);
		// 1.5 around the midpoint (150, 100), after the drag of (20, 40)
		assertEquals(20 * 1.5f + 150 * (1 - 1.5f), values[Matrix.MTRANS_X], 0.01f);
		assertEquals(40 * 1.5f + 100 * (1 - 1.5f), values[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void onTouchZoomsOnlyWhenTheSecondFingerIsMoreThanTenPixelsAway() {
		PutWonderFrames activity = fromMain(R.id.choose_camera);
		ImageView view = new ImageView(activity);
		activity.onTouch(view, event(MotionEvent.ACTION_DOWN, 100, 100));
		// At exactly 10 pixels apart the mode stays DRAG.
		activity.onTouch(view, event(SECOND_DOWN, 100, 100, 110, 100));
		assertEquals(PutWonderFrames.DRAG, activity.mode);
		// At 11 pixels it becomes ZOOM, so the threshold is strictly more than 10.
		activity.onTouch(view, event(SECOND_DOWN, 100, 100, 111, 100));
		assertEquals(PutWonderFrames.ZOOM, activity.mode);
	}
}
