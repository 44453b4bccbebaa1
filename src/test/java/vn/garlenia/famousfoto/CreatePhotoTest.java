/*
 * Robolectric tests of the photo editor. Each starts CreatePhotoActivity on a 40 by 30 PNG saved
 * as photo.jpg and waits until the photo is the single draw object. They check where the photo
 * sits in a frame, paging and choosing frames and effects, drag, pinch and turn gestures, panel
 * pages kept across recreation, and saving with its success and failure alerts. The helpers pick
 * out the shown page of a panel by its pageIndex and a non-null view, since ViewPager also keeps
 * neighbouring pages as fragments.
 */
package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import vn.garlenia.famousfoto.libs.multitouch.DrawBaseObject;
import vn.garlenia.famousfoto.libs.multitouch.DrawImageObject;
import vn.garlenia.famousfoto.libs.multitouch.ViewPlusTouch;
import vn.garlenia.famousfoto.ui.createphoto.CreatePhotoActivity;
import vn.garlenia.famousfoto.ui.createphoto.effects.EffectPage;
import vn.garlenia.famousfoto.ui.createphoto.frames.FramesPage;
import vn.garlenia.famousfoto.ui.preview.PreViewPhotoActivity;

public class CreatePhotoTest extends AppTestBase {
	/**
	 * Kept so the recreation test can recreate this same activity.
	 */
	ActivityController<CreatePhotoActivity> controller;
	CreatePhotoActivity activity;

	@Before
	public void openEditor() throws Exception {
		activity = startEditor();
		// The photo object only appears once ImageLoader has delivered the frame, as the
		// paused-loader test shows, so setup waits instead of asserting at once.
		waitUntil(() -> activity.vt_content.drawObjects.size() == 1);
	}

	CreatePhotoActivity startEditor() throws Exception {
		// The bytes are PNG under a .jpg name; BitmapFactory goes by content, so it still decodes,
		// and 40 is the width the first test checks.
		File photo = writeImage(new File(filesDir(), "photo.jpg"), 40, 30);
		controller = Robolectric.buildActivity(CreatePhotoActivity.class,
				new Intent().putExtra("PATH", photo.getAbsolutePath()));
		// setup runs the activity through create, start, postCreate, resume and visible, so its
		// views are laid out.
		return controller.setup().get();
	}

	DrawImageObject photoObject() {
		// Index 0 is the photo; the tests expect it to be the only object.
		return (DrawImageObject) activity.vt_content.drawObjects.get(0);
	}

	@Test
	public void photoIsShownInFrameOne() {
		assertEquals(40, activity.originBitmap.getWidth());
		assertSame(activity.originBitmap, photoObject().imageContent);
		// Frame one's left and top values become the photo's focus, just as frame 10's 468 and 133
		// do in the frames test.
		assertEquals(210f, photoObject().mFocusX, 0);
		assertEquals(337f, photoObject().mFocusY, 0);
		assertEquals(DrawBaseObject.Status.ACTIVE, photoObject().status);
		assertTrue(activity.imvFrame.getDrawable() != null);
		// the content takes the frame's shown height, even when the frame loads before the first layout
		assertTrue(activity.rl_content.getHeight() > 0);
		assertEquals(activity.imvFrame.getHeight(), activity.rl_content.getLayoutParams().height);
	}

	@Test
	public void framesPanelPagesFramesAndChangesTheFrame() throws Exception {
		// label returns child 1 of the button's parent, the text under the icon.
		assertEquals("Save", label(activity.btn_save).getText().toString());
		assertEquals("Effects", label(activity.btn_addeffect).getText().toString());
		// a tap on the word "Frames" reaches the button under it
		TextView word = label(activity.btn_addframes);
		assertEquals("Frames", word.getText().toString());
		int[] at = new int[2];
		word.getLocationInWindow(at);
		View window = activity.getWindow().getDecorView();
		// The point is 10 pixels inside the word, in window coordinates, and goes through the
		// decor view, so the normal touch routing decides which view gets it.
		window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10));
		window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10));
		waitUntil(() -> activity.rl_gadget_content.getVisibility() == View.VISIBLE);
		// framespager is only set once the panel's view is made, which comes after the panel turns
		// visible.
		waitUntil(() -> activity.framesFragment.framespager != null);
		assertEquals(16, activity.framesFragment.framespager.getAdapter().getCount());
		// Passing false changes the page at once, without a scroll animation to wait for.
		activity.framesFragment.framespager.setCurrentItem(2, false);
		waitUntil(() -> pageGrid(2) != null);
		GridView grid = pageGrid(2);
		assertEquals(4, grid.getAdapter().getCount());
		// each frame cell lies inside the panel
		waitUntil(() -> grid.getChildCount() == 4);
		assertTrue(grid.getChildAt(0).getHeight() <= grid.getHeight());
		DrawImageObject before = photoObject();
		Drawable frameBefore = activity.imvFrame.getDrawable();
		// With 4 frames per page, page 2 position 1 is overall index 2 * 4 + 1 = 9, the tenth
		// frame.
		grid.performItemClick(null, 1, 1);
		// frame 10 of the list: left 468, top 133
		waitUntil(() -> photoObject() != before);
		// The chosen frame replaces the photo object rather than adding a second one.
		assertNotSame(frameBefore, activity.imvFrame.getDrawable());
		assertEquals(1, activity.vt_content.drawObjects.size());
		assertEquals(468f, photoObject().mFocusX, 0);
		assertEquals(133f, photoObject().mFocusY, 0);
	}

	@Test
	public void dragPinchAndTurnMoveThePhotoAndATapHidesThePanel() {
		ViewPlusTouch view = activity.vt_content;
		DrawImageObject photo = photoObject();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 70));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 70));
		// The drag moves the finger by (30, 20), so the focus goes from (210, 337) to (240, 357).
		assertEquals(240f, photo.mFocusX, 0.01);
		assertEquals(357f, photo.mFocusY, 0.01);

		// fingers spread from 200 to 300 to 450 pixels apart: the second move scales by 1.5
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
		// The mean of the fingers stays at (300, 300) through every move of this pinch, so the
		// focus does not move.
		view.dispatchTouchEvent(touch(SECOND_DOWN, 200, 300, 400, 300));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 300, 450, 300));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 300, 525, 300));
		assertEquals(0.6f, photo.mScaleFactor, 0.01);
		// The fingers are 100600 apart; the scale stops at 10 rather than growing by the span
		// ratio.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -50000, 300, 50600, 300));
		assertEquals(10f, photo.mScaleFactor, 0);
		// Lifting to one finger ends the pinch before the turn is measured.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, -50000, 300));

		// the line between the fingers turns a quarter clockwise on screen about a fixed centre
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
		view.dispatchTouchEvent(touch(SECOND_DOWN, 200, 300, 400, 300));
		// The angle of the line between the fingers goes from 0 to 90 degrees, with y pointing
		// down, while their centre stays at (300, 300), so mFocusX is still 240.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 200, 300, 400));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 200));
		assertEquals(90f, photo.mRotationDegrees, 0.01);
		assertEquals(240f, photo.mFocusX, 0.01);

		// A single down and up at one point on the content counts as a tap and hides the open
		// panel.
		activity.btn_addframes.performClick();
		assertEquals(View.VISIBLE, activity.rl_gadget_content.getVisibility());
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
		assertEquals(View.GONE, activity.rl_gadget_content.getVisibility());
	}

	/**
	 * Puts pointer index 1 in the bits above ACTION_POINTER_INDEX_SHIFT, so getActionMasked gives
	 * ACTION_POINTER_DOWN and getActionIndex gives 1.
	 */
	static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	@Test
	public void effectsFilterTheOriginalAndItemZeroRestoresIt() throws Exception {
		activity.btn_addeffect.performClick();
		waitUntil(() -> effectPage(0) != null);
		// Page items hold "name" and "prefixName" in the form AssetLibs.listFileByDictionary
		// builds for the effects assets folder.
		assertEquals(5, activity.effectsFragment.effectsPager.getAdapter().getCount());
		assertEquals("3", effectPage(0).pageItems.get(3).get("name"));
		assertEquals("assets://effects/1.png", effectPage(0).pageItems.get(1).get("prefixName"));

		// Position 1 of page 0 is the gray effect, checked below by equal channels.
		effectPage(0).page_gridView.performItemClick(null, 1, 1);
		waitUntil(() -> photoObject().imageContent != activity.originBitmap);
		Bitmap gray = photoObject().imageContent;
		assertEquals(activity.originBitmap.getWidth(), gray.getWidth());
		assertEquals(activity.originBitmap.getHeight(), gray.getHeight());
		int pixel = gray.getPixel(5, 7);
		// writeImage gives pixel (5, 7) red 185, green 115 and blue 132, which is not gray, so a
		// gray result has to differ.
		assertNotEquals(activity.originBitmap.getPixel(5, 7), pixel);
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));

		// item 7 (invert) is the last of page 1 and works on the original, not on the gray one
		activity.effectsFragment.effectsPager.setCurrentItem(1, false);
		waitUntil(() -> effectPage(1) != null);
		// With 4 items per page, page 1 position 3 is item 1 * 4 + 3 = 7.
		effectPage(1).page_gridView.performItemClick(null, 3, 3);
		waitUntil(() -> photoObject().imageContent != gray);
		// Inverting flips the RGB bits and keeps alpha, so (185, 115, 132) becomes (70, 140, 123).
		assertEquals(activity.originBitmap.getPixel(5, 7) ^ 0xffffff, photoObject().imageContent.getPixel(5, 7));

		activity.effectsFragment.effectsPager.setCurrentItem(4, false);
		waitUntil(() -> effectPage(4) != null);
		// 4 * 4 + 2 = 18: item names match their overall index.
		assertEquals("18", effectPage(4).pageItems.get(2).get("name"));
		activity.effectsFragment.effectsPager.setCurrentItem(0, false);
		waitUntil(() -> effectPage(0) != null);
		// Item 0 brings back the very original bitmap, not a copy of it.
		effectPage(0).page_gridView.performItemClick(null, 0, 0);
		assertSame(activity.originBitmap, photoObject().imageContent);
	}

	@Test
	public void effectChosenBeforeTheFrameLoadsIsShownWithTheFrame() throws Exception {
		// the frame stays loading while the effect is picked
		ImageLoader.getInstance().pause();
		activity = startEditor();
		activity.btn_addeffect.performClick();
		waitUntil(() -> effectPage(0) != null);
		effectPage(0).page_gridView.performItemClick(null, 1, 1);
		// The effect lands in changeBitmap and its progress dialog closes while there is still no
		// photo object.
		waitUntil(() -> activity.changeBitmap != activity.originBitmap && !ShadowProgressDialog.getLatestDialog().isShowing());
		assertTrue(activity.vt_content.drawObjects.isEmpty());
		ImageLoader.getInstance().resume();
		waitUntil(() -> activity.vt_content.drawObjects.size() == 1);
		// Once the frame arrives, the photo object is built from the filtered bitmap rather than
		// the original.
		assertSame(activity.changeBitmap, photoObject().imageContent);
	}

	@Test
	public void panelPagesComeBackWhenTheEditorIsRecreated() throws Exception {
		activity.btn_addframes.performClick();
		waitUntil(() -> pageGrid(0) != null);
		activity.btn_addeffect.performClick();
		waitUntil(() -> effectPage(0) != null);
		// recreate builds a new activity from saved state, so the field must point to the new
		// instance.
		activity = controller.recreate().get();
		// Idling lets the restored fragments finish making their views before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// the restored panels come first, each with its second page, as it was
		List<Fragment> panels = activity.getSupportFragmentManager().getFragments();
		// Child fragment 1 is the restored second page; frames page 1 holds 4 frames, the first
		// with left "349".
		FramesPage frames = (FramesPage) panels.get(0).getChildFragmentManager().getFragments().get(1);
		assertEquals(1, frames.pageIndex);
		assertEquals(4, frames.page_gridView.getAdapter().getCount());
		assertEquals("349", frames.pageItems.get(0).getString("left"));
		EffectPage effects = (EffectPage) panels.get(1).getChildFragmentManager().getFragments().get(1);
		assertEquals(1, effects.pageIndex);
		// 1 * 4 + 3 = 7, the same item numbering as the effects test.
		assertEquals("7", effects.pageItems.get(3).get("name"));
	}

	@Test
	public void saveWritesImageAndThumbnailAndOpensThePreview() throws Exception {
		activity.btn_save.performClick();
		AlertDialog alert = latestAlert();
		assertEquals("Saved", shadowOf(alert).getMessage().toString());
		// Exactly one image is saved. Its thumbnail has the same name under Thumb/Created, and the
		// image is as wide as the content view, which is what gets captured.
		File[] saved = new File(filesDir(), "Created").listFiles();
		assertEquals(1, saved.length);
		File thumb = new File(filesDir(), "Thumb/Created/" + saved[0].getName());
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(activity.rl_content.getWidth(), image.getWidth());
		// A quarter of the width, by integer division.
		assertEquals(image.getWidth() / 4, BitmapFactory.decodeFile(thumb.getPath()).getWidth());

		// OK on the Saved alert opens the preview with the saved file's absolute path in
		// "PATHIMAGE".
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreViewPhotoActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(saved[0].getAbsolutePath(), preview.getStringExtra("PATHIMAGE"));
	}

	@Test
	public void saveThatCannotWriteShowsTheFailure() throws Exception {
		// a file stands where the Created folder would be made
		assertTrue(new File(filesDir(), "Created").createNewFile());
		activity.btn_save.performClick();
		// The folder cannot be made because a file already has that name, so saving fails and
		// shows this message.
		assertEquals("Can not save this photo! Please try again!", shadowOf(latestAlert()).getMessage().toString());
	}

	static AlertDialog latestAlert() throws InterruptedException {
		// ProgressDialog is a kind of AlertDialog, so the latest dialog may be the progress one;
		// the wait goes on until a plain alert is the latest.
		waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	EffectPage effectPage(int page) {
		// Null until the effects panel has made its view, which the callers' waitUntil polls
		// through.
		if (activity.effectsFragment.effectsPager == null) {
			return null;
		}
		for (Fragment fragment : activity.effectsFragment.getChildFragmentManager().getFragments()) {
			// A page whose view was destroyed has a null view and is skipped; the cast expects
			// every child fragment to be an EffectPage.
			if (((EffectPage) fragment).pageIndex == page && fragment.getView() != null) {
				return (EffectPage) fragment;
			}
		}
		return null;
	}

	static TextView label(ImageButton button) {
		return (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
	}

	GridView pageGrid(int page) {
		for (Fragment fragment : activity.framesFragment.getChildFragmentManager().getFragments()) {
			// Same search as effectPage, but over the frames panel's pages, returning the page's
			// grid.
			if (((FramesPage) fragment).pageIndex == page && fragment.getView() != null) {
				return ((FramesPage) fragment).page_gridView;
			}
		}
		return null;
	}
}
