/*
 * Lets the user put a gallery or camera photo inside a decorative frame, then save it to storage,
 * set it as wallpaper or share it. onCreate picks a source from the "From" extra and starts a
 * picker; onActivityResult scales the returned bitmap to the display, adds it to the layout
 * through Dragview, then opens WonderFramesGrid, whose returned "id" indexes
 * WonderFramesGrid.frame_Images to set the frame background. Each export button first calls
 * bm_forSave, which renders the Fram view into the shared for_save bitmap that the export then
 * writes. onTouch keeps drag and pinch state in matrix, savedMatrix, start, mid, oldDist and mode
 * across successive touch events.
 */
package torranex.photo.famousframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bornander.gestures.SandboxView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PutWonderFrames extends Activity {
	ImageView image;
	ImageView img;
	String selectedImagePath;
	Display display;
	FrameLayout fram;
	FrameLayout Fram;
	FrameLayout lay2;
	View view;
	SandboxView sandb;
	Bitmap thumbnail;
	int height;
	int width;
	Button Frames;
	Bitmap from_uri;
	Bitmap for_save;
	Bitmap bt;
	String filenam;
	String file;


	private static final String TAG = "Touch";
	// These matrices will be used to move and zoom image
	Matrix matrix = new Matrix();
	/**
	 * Snapshot of matrix taken when a gesture starts; each move rebuilds matrix from it, so
	 * offsets and scales are measured from the gesture start rather than compounding per event.
	 */
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Current gesture state, one of NONE, DRAG or ZOOM; set on finger down and up and read on each
	 * move.
	 */
	int mode = NONE;

	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	float newDist ;
	float scale = 0f;
	/**
	 * Running total changed by each zoom move: the current scale is added while fingers spread and
	 * subtracted while they close.
	 */
	float gogglesize = 0f;


	Button sharebtn;
	Button rate;
	File filename = null;
	Button save;
	Button wall;
	Button shareOn;

	/**
	 * Request code for the gallery picker; the camera uses 100, and the frame grid uses 5 after a
	 * gallery pick and 10 after a camera shot.
	 */
	int SELECT_PICTURE = 1;

	private StartAppAd startAppAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		startAppAd = new StartAppAd(this);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);


		// The launching Intent is expected to carry "From"; "gallery" or "camera" picks the
		// source, and any other value starts no picker.
		String s=getIntent().getStringExtra("From");
		if(s.equalsIgnoreCase("gallery")){
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);

		}
		if(s.equalsIgnoreCase("camera")){

			Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(cameraIntent, 100);
		}



		// The picker was started above, but its result is delivered through onActivityResult only
		// after onCreate returns, so the views found below are already set when it arrives.
		setContentView(R.layout.putwonder_frames);
		image=findViewById(R.id.imageView1);

		img= findViewById(R.id.imageView2);


		fram=findViewById(R.id.far);

		Frames= findViewById(R.id.change_frames);
		save= findViewById(R.id.sd_card);
		wall= findViewById(R.id.put_homescreen);
		rate= findViewById(R.id.click_me);

		shareOn= findViewById(R.id.with_frds);

		Fram=findViewById(R.id.main);

		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				Intent rate1=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=torranex.photo.famousframes"));
				startActivity(rate1);

			}
		});



		Frames.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent back=new Intent(PutWonderFrames.this,WonderFramesGrid.class);
				startActivityForResult(back, 5);

			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				savePhoto();
				startAppAd.showAd();
				startAppAd.loadAd();

			}
		});

		wall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				set_wallpaper();


			}
		});


		shareOn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();
				share_editedImage();

			}
		});


	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_OK, from any request including the frame grid, closes the
		// activity through the else branch.
		if  (resultCode == RESULT_OK){
			Log.d("Hello", "pos11");
			if (requestCode == SELECT_PICTURE) {

				Log.d("Hello", "pos11111");
				Uri selectedImageUri = data.getData();
				selectedImagePath = getPath(selectedImageUri);
				display=getWindowManager().getDefaultDisplay();
				height=display.getHeight();
				width=display.getWidth();

				InputStream imageStream = null;
				try {
					imageStream = getContentResolver().openInputStream(selectedImageUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				Intent grid=new Intent(this, WonderFramesGrid.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


				try{
					BitmapFactory.Options options=new  BitmapFactory.Options();
					// Asks the decoder to subsample the image by 3 in each dimension, cutting
					// memory before the bitmap is scaled to the display.
					options.inSampleSize=3;
					Bitmap from_uri = BitmapFactory.decodeStream(imageStream,null,options);
					imageStream.close();
					
					// Scales to the exact display width and height without keeping the aspect
					// ratio, so a 4:3 photo on a 16:9 screen is stretched.
					thumbnail = Bitmap.createScaledBitmap(from_uri, width,height, true);

					Dragview(thumbnail);

				}catch(Exception e){

				}
				// Opens the frame chooser with request 5; its result is handled by the block
				// below, which sets the frame background.
				startActivityForResult(grid, 5);
			}
		}
		else{
			finish();
		}
		if(resultCode == RESULT_OK && requestCode ==5){
			int pos=data.getIntExtra("id",0);

			// pos is the index chosen in the grid; it defaults to 0 when the "id" extra is
			// missing.
			fram.setBackgroundResource(WonderFramesGrid.frame_Images[pos]);
			Log.d("Hello", "pos"+pos);

		}


		if (requestCode == 100 && resultCode == RESULT_OK) {
			display=getWindowManager().getDefaultDisplay();
			height=display.getHeight();
			width=display.getWidth();
			// The camera app returns its picture as the "data" extra, and this bitmap is scaled to
			// the display in the same way as a gallery image.
			Bitmap mainImage = (Bitmap) data.getExtras().get("data");

			thumbnail = Bitmap.createScaledBitmap(mainImage, width,height, true);

			Dragview(thumbnail);
			Intent camera_pic =new Intent(PutWonderFrames.this,WonderFramesGrid.class);
			startActivityForResult(camera_pic, 10);


		}
		if(resultCode == RESULT_OK && requestCode ==10){
			int pos=data.getIntExtra("id",0);

			fram.setBackgroundResource(WonderFramesGrid.frame_Images[pos]);
		}


	}

	/**
	 * helper to retrieve the path of an image URI
	 */
	private String getPath(Uri uri) {

		// Looks up the file path column for a content URI, using only the first row of the cursor.
		@SuppressWarnings("deprecation")
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);

		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		// Only the first row is read. Without a row or the path column there is no path.
		if (column_index < 0 || !cursor.moveToFirst()) return null;
		return cursor.getString(column_index);
	}

	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;


		int x_coord = (int)event.getRawX();
		int y_coord = (int)event.getRawY();


		FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams)view.getLayoutParams();


		int SCREEN_WIDTH = this.getWindowManager().getDefaultDisplay().getWidth();
		int SCREEN_HEIGHT = this.getWindowManager().getDefaultDisplay().getHeight();


		//handle touch events here

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			Log.d(TAG, "mode=DRAG" );
			mode = DRAG;
			break;

		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			mode = NONE;
			Log.d(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_POINTER_DOWN:

			oldDist = spacing(event);
			Log.d(TAG, "oldDist=" + oldDist);
			// Zoom starts only when the fingers are more than 10 pixels apart, which keeps later
			// newDist / oldDist divisions away from a near-zero divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
				Log.d(TAG, "mode=ZOOM" );
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) { //movement of finger

				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); 
			}
			else if (mode == ZOOM) { //pinch zooming
				newDist = spacing(event);
				Log.d(TAG, "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Ratio of current to starting finger distance; for example 100 px growing to
					// 150 px gives 1.5, applied about the midpoint saved when the second finger
					// went down.
					scale = (newDist / oldDist); //scaling mode
					matrix.postScale(scale, scale, mid.x, mid.y);
					
					if(newDist>oldDist)
					{
						gogglesize=gogglesize+scale;

					}else
					{
						gogglesize=gogglesize-scale;
					}
					
				}
			}
			break;
		}


		// Returning true consumes the event, so later moves and ups of the same gesture keep
		// arriving here.
		return true; 
	}
	private float spacing(MotionEvent event) {
		// Uses only the first two pointers; for example points (0,0) and (30,40) give
		// sqrt(900+1600) = 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		// Average of the first two pointers' coordinates, written into the given point so no new
		// object is made per call.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	public void Dragview(Bitmap bm)
	{

		lay2  = findViewById(R.id.layout);
		// Both view and sandb refer to the new SandboxView holding the bitmap; each call adds
		// another such view to lay2, and the views already there stay in the layout.
		view = sandb = new SandboxView(this,bm);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		view.setLayoutParams(lp);

		lay2.addView(view);	

	}

	public void bm_forSave(View v){

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled=false;
		// Renders the view at its current on-screen size into an RGB_565 bitmap, which keeps no
		// alpha channel; the result replaces for_save for the export methods to use.
		for_save=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas can=new Canvas(for_save);
		v.draw(can);
	}
	@SuppressLint("NewApi")
	private void savePhoto() {


 		bm_forSave(Fram);

		int num = 0;
		File imagesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM",
				getString(R.string.app_name));

		imagesFolder.mkdirs();

		String filename = "image_" + String.valueOf(num) + ".jpg";
		File image = new File(imagesFolder, filename);
		// Takes the first free name: if image_0.jpg and image_1.jpg exist, the photo is written as
		// image_2.jpg.
		while (image.exists()) {
			num++;
			filename = "image_" + String.valueOf(num) + ".jpg";
			image = new File(imagesFolder, filename);
		}

		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Compresses to JPEG at quality 40 in memory first, so the file is opened only after
			// encoding has finished.
			for_save.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
			FileOutputStream fo = new FileOutputStream(image);
			try {
				fo.write(bytes.toByteArray());
				fo.flush();
			} finally {
				fo.close();
			}
			// Registers the new file with the media scanner so gallery apps can list it.
			MediaScannerConnection.scanFile(this, new String[] { image.getAbsolutePath() }, null, null);
			Toast.makeText(getApplicationContext(),"Image saved in SD card",Toast.LENGTH_SHORT).show();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
		}
	}


	public void set_wallpaper(){

		bm_forSave(Fram);

		try {

			Matrix matrix = new Matrix();
			// A turn of -360 degrees leaves the orientation unchanged, so the wallpaper bitmap has
			// the same size and content as for_save.
			matrix.postRotate(-360);
			Bitmap rotatedBitmap = Bitmap.createBitmap(
				   for_save, 0, 0, for_save.getWidth(),for_save.getHeight(), matrix, true);

			WallpaperManager	wallpaperManager = WallpaperManager.getInstance(this);
			wallpaperManager.setBitmap(rotatedBitmap);
			Toast.makeText(getApplicationContext(),"Wallpaper Changed",Toast.LENGTH_SHORT).show();

		} catch (IOException e) {
			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
		}

	}


	public void share_editedImage(){
		bm_forSave(Fram);

		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		// Uses one fixed name, so each share writes over the file from the previous share.
		File file = new File(extStorageDirectory, "Wonder Frame.PNG");
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			try {
				for_save.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.flush();
			} finally {
				outStream.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
			// Returning here means no share chooser opens when the file could not be written.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
			return;
		}


		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("image/png");
		email.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{""});
		email.putExtra(android.content.Intent.EXTRA_SUBJECT,"Wonder Photo Frames");
		email.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=torranex.photo.famousframes");
		// Attaches the written PNG as a file URI, so the receiving app reads the image from that
		// path.
		email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(email, "Share This Image Using :"));

	}

	@Override
	public void onBackPressed() {
		// The ad object gets the back press before the default handling closes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	}
	
}
