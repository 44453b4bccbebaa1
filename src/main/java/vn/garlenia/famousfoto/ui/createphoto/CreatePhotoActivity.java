package vn.garlenia.famousfoto.ui.createphoto;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.Ragnarok.BitmapFilter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.Libs;
import vn.garlenia.famousfoto.libs.filehelper.BitmapHelper;
import vn.garlenia.famousfoto.libs.filehelper.FileHelper;
import vn.garlenia.famousfoto.libs.multitouch.DrawBaseObject;
import vn.garlenia.famousfoto.libs.multitouch.DrawImageObject;
import vn.garlenia.famousfoto.libs.multitouch.ViewPlusTouch;
import vn.garlenia.famousfoto.models.FrameObject;
import vn.garlenia.famousfoto.models.PhotoData;
import vn.garlenia.famousfoto.ui.createphoto.effects.EffectsFragment;
import vn.garlenia.famousfoto.ui.createphoto.frames.FramesFragment;
import vn.garlenia.famousfoto.ui.preview.PreViewPhotoActivity;

public class CreatePhotoActivity extends FragmentActivity {

	//// TOP BUTTON
	public ImageButton btn_save, btn_addframes, btn_addeffect;
	//// GADGET CONTENT
	public RelativeLayout rl_gadget_content;
	/// CONTENT IMAGE & STICKER
	public RelativeLayout rl_content;
	public ViewPlusTouch vt_content;

	public ImageView imvFrame;

	public EffectsFragment effectsFragment;
	public FramesFragment framesFragment;

	boolean isShowEditMode;
	public String lastMenuPushed, pathImage, savePath;
	public Bitmap saveImage, changeBitmap = null, originBitmap = null;
	private final String ADDBG = "ADDBG";
	private final String ADDEFFECT = "ADDEFFECT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createphoto);

		try {
			// Empties the shared PhotoData draw list so objects from an earlier editing session do
			// not carry over.
			PhotoData.getInstance(CreatePhotoActivity.this).drawObjects.clear();
			initData();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void initData() throws JSONException {
		btn_save = (ImageButton) findViewById(R.id.btn_save);
		btn_addframes = (ImageButton) findViewById(R.id.btn_add_frame);
		btn_addeffect = (ImageButton) findViewById(R.id.btn_add_effect);
		vt_content = (ViewPlusTouch) findViewById(R.id.vtp_newphoto);
		vt_content.onClickPhoto = new ViewPlusTouch.OnClickPhoto() {

			@Override
			public void onClick() {
				if (isShowEditMode) {
					isShowEditMode = false;
					rl_gadget_content.setVisibility(View.GONE);
				}
			}
		};

		imvFrame = (ImageView) findViewById(R.id.imv_frame);

		rl_gadget_content = (RelativeLayout) findViewById(R.id.rl_gadget_content);
		rl_gadget_content.setVisibility(View.GONE);
		isShowEditMode = false;

		rl_content = (RelativeLayout) findViewById(R.id.content);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		pathImage = getIntent().getStringExtra("PATH");

		// originBitmap is decoded once here with target size 320x480. It is the source for every
		// effect and for the reset to the original.
		originBitmap = BitmapHelper.getInstance().decodeScaledBitmapFromSdCard(pathImage, 320, 480);
		changeBitmap = originBitmap;

		// The first entry of the shared frame list is shown at start, so that list must not be
		// empty.
		JSONObject frameObj = FrameObject.getShareFramesList().get(0);

		refreshFrame(frameObj);

		// ADD FRAGMENT
		framesFragment = new FramesFragment();
		framesFragment.onChooseImageListener = new FramesFragment.OnChooseImageListener() {

			@Override
			public void onchoose(JSONObject frameObj) {
				try {
					refreshFrame(frameObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		effectsFragment = new EffectsFragment();
		effectsFragment.onChooseEffectListener = new EffectsFragment.OnChooseEffectListener() {

			@Override
			public void onchoose(int idx) {
				// Index 0 restores the unfiltered image. Any positive index filters originBitmap,
				// so effects replace each other instead of stacking.
				if (idx > 0) {
					doApplyStyle(idx);
				} else {
					changeBitmap = originBitmap;
					// Put the original image back into the displayed object
					if (vt_content.drawObjects.size() > 0) {
						((DrawImageObject) vt_content.drawObjects.get(0)).imageContent = changeBitmap;
					}
					vt_content.invalidate();
				}
			}
		};

		// lastMenuPushed is still null here, so nothing is hidden, and the frames fragment is
		// added under ADDBG.
		showFragment(R.id.gadget_content, framesFragment, ADDBG, lastMenuPushed, true);
		lastMenuPushed = ADDBG;

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowEditMode) {
					isShowEditMode = false;
					rl_gadget_content.setVisibility(View.GONE);
				}

				doSaveImage();

			}
		});

		// ADD FRAME
		btn_addframes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isShowEditMode) {
					isShowEditMode = true;
					rl_gadget_content.setVisibility(View.VISIBLE);
				}
				showFragment(R.id.gadget_content, framesFragment, ADDBG, lastMenuPushed, true);
				lastMenuPushed = ADDBG;
			}
		});

		// ADD EFFECT
		btn_addeffect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isShowEditMode) {
					isShowEditMode = true;
					rl_gadget_content.setVisibility(View.VISIBLE);
				}
				showFragment(R.id.gadget_content, effectsFragment, ADDEFFECT, lastMenuPushed, true);
				lastMenuPushed = ADDEFFECT;
			}
		});

	}

	public void refreshFrame(final JSONObject frameObj) throws JSONException {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(frameObj.getString("path"), imvFrame, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The content is sized from imvFrame once it is laid out: a frame that loads before the
				// first layout would read a height of 0 and shrink the content to nothing.
				imvFrame.post(new Runnable() {

					@Override
					public void run() {
						// Reads the drawable back from imvFrame and casts it to BitmapDrawable to get the
						// frame's pixel size.
						Drawable d = imvFrame.getDrawable();
						if (d != null) {
							Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
							int intrinsicWidth = bitmap.getWidth();
							int intrinsicHeight = bitmap.getHeight();
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
							layoutParams.height = imvFrame.getHeight();
							// Scales the frame's width by the ratio of shown height to bitmap height, so
							// rl_content keeps the frame's aspect ratio. A 600x900 frame shown 450 high
							// gives a width of 600 * 450 / 900 = 300.
							layoutParams.width = (int) (intrinsicWidth * ((float) imvFrame.getHeight() / intrinsicHeight));
							rl_content.setLayoutParams(layoutParams);
							try {
								// Clearing first keeps exactly one image object at index 0, which the
								// effect handlers cast and overwrite.
								vt_content.drawObjects.clear();
								// Draws changeBitmap, so an applied effect survives a frame change. The
								// frame's "left" and "top" values position the photo inside it.
								vt_content.addDrawObject(new DrawImageObject(changeBitmap, DrawBaseObject.DrawType.IMAGE, frameObj.getInt("left"), frameObj.getInt("top")));
								vt_content.invalidate();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
				});
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});

	}

	/**
	 * Display fragment
	 * 
	 * @param containerId
	 * @param fragmentInstance
	 * @param backStackTag
	 * @param currentBackStackTag
	 * @param addToBackStack
	 */
	public void showFragment(int containerId, Fragment fragmentInstance, String backStackTag, String currentBackStackTag, boolean addToBackStack) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Hide the current active fragment with the given tag
		if (currentBackStackTag != null) {
			Fragment currentBackStackFragmentInstance = fragmentManager.findFragmentByTag(currentBackStackTag);
			if (currentBackStackFragmentInstance != null) {
				transaction.hide(currentBackStackFragmentInstance);
			}
		}

		// If fragment has been displayed before, we don't have to create it
		// again but instead we show the existing instance.
		// Otherwise, we will add the fragment to the fragment manager
		// with the given tag so the next time we can restore it
		// using findFragmentByTag.
		if (fragmentInstance.isAdded()) {
			transaction.show(fragmentInstance);
		} else {
			transaction.add(containerId, fragmentInstance, backStackTag).setBreadCrumbShortTitle(backStackTag);
		}

		// addToBackStack indicates whether we want to put the given tag into
		// the queue so the next time, the user press the BACK button,
		// the previous fragment with the given tag will be restored
		// and display.
		if (addToBackStack) {
			transaction.addToBackStack(backStackTag);
		}
		transaction.commit();
	}

	// ApplyFilter

	/**
	 * changing styles
	 * 
	 * @param style
	 */
	public void applyStyle(int style) {
		// Every case starts from originBitmap, never changeBitmap, so only the most recent style
		// is visible. Cases not listed get the library's default parameters for that style.
		switch (style) {

		case 3:
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 3, 5);
			break;
		case 4:
			// cyan filter
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 4, 5);
			break;
		case 5:
			// snow color
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 5, 200, 100, 50);
			break;
		case 6:
			// scale in
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 6, 10);
			break;
		case 12:
			// dizzy effect
			int width = originBitmap.getWidth();
			int height = originBitmap.getHeight();
			// A 320x480 bitmap gives 106, 240 and 160.
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 12, width / 3, height / 2, width / 2);
			break;
		case 13: {
			// cheap old filter
			double xWidth = originBitmap.getWidth();
			// A 320-pixel-wide bitmap gives 160 * 95 / 100 = 152.0.
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 13, (xWidth / 2.0) * 95 / 100);
			break;
		}
		case 15:
			// brightness
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 15, 1.2);
			break;
		case 16:
			// wind
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 16, 0.6);
			break;
		case 18:
			// Hdr
			changeBitmap = BitmapFilter.changeStyle(originBitmap, 18, 10, 1);
			break;
		default:
			changeBitmap = BitmapFilter.changeStyle(originBitmap, style);
			break;
		}

	}

	/**
	 * change the style for the user
	 * 
	 * @param style
	 *            style which user select
	 */
	public void doApplyStyle(final int style) {

		// create progress bar
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage("Saving...");
		progress.show();

		// Created on the UI thread, so handleMessage runs there. The worker thread only computes
		// the bitmap, and the view update and dialog dismissal wait for this message.
		final Handler handle = new Handler() {
			@Override
			public void handleMessage(Message message) {
				// dismiss progress bar
				progress.cancel();
				// Until a frame has loaded there is no photo object; the frame then draws changeBitmap
				if (vt_content.drawObjects.size() > 0) {
					((DrawImageObject) vt_content.drawObjects.get(0)).imageContent = changeBitmap;
				}
				vt_content.invalidate();
			}
		};

		// The filter runs off the UI thread because it processes the whole bitmap, and the
		// progress dialog stays up until the handler receives the message.
		new Thread() {
			public void run() {
				applyStyle(style);

				// before interacting with our main thread, we call sendEmptyMessage()
				handle.sendEmptyMessage(0);
			}
		}.start();

	}

	public void doSaveImage() {
		// create progress bar
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage("Saving...");
		progress.show();

		final Handler handler = new Handler() {
			@Override
			// this method will be invoked when our main thread receive message from child thread
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				progress.cancel();
				// what is 1 only when capture and write both finished without an exception,
				// otherwise 0.
				if (msg.what == 1) {
					Libs.showAlertWithPositiveButton(CreatePhotoActivity.this, "Saved", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// savePath holds only the millisecond file name set by the last save.
							// It is prefixed here with the same "/Created" folder passed to
							// saveImage to build the full path for the preview.
							savePath = getExternalFilesDir(null) + "/Created" + "/" + savePath;

							Intent viewDetailPhotoIntent = new Intent(CreatePhotoActivity.this, PreViewPhotoActivity.class);
							viewDetailPhotoIntent.putExtra("PATHIMAGE", savePath);
							startActivity(viewDetailPhotoIntent);
						}
					});
				} else {
					Libs.showAlert(CreatePhotoActivity.this, "Can not save this photo! Please try again!");
				}

			}
		};
		new Thread() {
			public void run() {
				Message msg = Message.obtain();
				try {
					// Captures rl_content as laid out, so the frame and the filtered photo are
					// saved together at their on-screen size.
					saveImage = BitmapHelper.loadBitmapFromView(rl_content);
					// The current time in milliseconds serves as the file name, so each save
					// writes a new file.
					savePath = String.valueOf(System.currentTimeMillis());

					FileHelper.saveImage(CreatePhotoActivity.this, saveImage, "/Created", "/Thumb/Created", savePath);

					msg.what = 1;

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 0;
				}
				// before interacting with our main thread, we call sendMessage()
				handler.sendMessage(msg);
			}
		}.start();

	}
}
