/*
 * Drives the home screen through Robolectric: its two buttons and three-entry menu, camera and
 * gallery results leading into the photo editor, and the Rate Us and More Apps entries leading to
 * store links. Each test builds a fresh MainActivity, clicks a view, then reads the intent the
 * activity started from its shadow and, where a result is expected, feeds one back with
 * receiveResult. Activities are never started for real, so a launched screen such as
 * MoreAppsActivity is built separately from the recorded intent. assertEditorOpenedOn serves both
 * capture paths and tells them apart by the width of the image each one writes.
 */
package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import vn.garlenia.famousfoto.ui.createphoto.CreatePhotoActivity;
import vn.garlenia.famousfoto.ui.main.MainActivity;
import vn.garlenia.famousfoto.ui.moreapps.MoreAppsActivity;

public class HomeTest extends AppTestBase {

	@Test
	public void homeShowsButtonsAndMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.btn_takephoto));
		assertNotNull(activity.findViewById(R.id.btn_album));
		ListView menu = activity.findViewById(R.id.home_menu_listview);
		// Without a layout pass the ListView has no child rows; populateItems makes it create them
		// so getChildCount and getChildAt work.
		shadowOf(menu).populateItems();
		assertEquals(3, menu.getChildCount());
		String[] titles = { "Saved Photos", "Rate Us", "More Apps" };
		for (int i = 0; i < 3; i++) {
			// Titles are checked in order, so entry 0 is Saved Photos, 1 Rate Us and 2 More Apps,
			// which the item clicks in other tests rely on.
			assertEquals(titles[i], ((TextView) menu.getChildAt(i).findViewById(R.id.home_menu_title)).getText().toString());
			assertNotNull(((ImageView) menu.getChildAt(i).findViewById(R.id.home_menu_ic)).getDrawable());
		}
	}

	@Test
	public void takenPhotoOpensTheEditor() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_takephoto).performClick();
		// The capture intent is only recorded by the shadow, so no camera runs and the test plays
		// the camera's part itself.
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output Uri must come from the app's own FileProvider authority, because the test
		// opens it for writing through the activity's content resolver.
		assertEquals("vn.garlenia.famousfoto.fileprovider", output.getAuthority());
		// the camera app writes through the Uri it was given
		try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
			// The written image is 8 pixels wide, a width that assertEditorOpenedOn later checks
			// for in the editor's file.
			out.write(Files.readAllBytes(writeImage(new File(filesDir(), "camera.png"), 8, 6).toPath()));
		}
		// The result carries no data intent, so the activity must read the image from the output
		// Uri it chose, not from the result.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEditorOpenedOn(activity, 8);
	}

	@Test
	public void pickedPhotoIsCopiedAndOpensTheEditor() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("image/*", pick.intent.getType());
		// Width 9 differs from the camera test's 8, so a check of the editor's file cannot pass on
		// the wrong image.
		File picked = writeImage(new File(filesDir(), "gallery/picked.png"), 9, 5);
		// The gallery result returns the picked image as a file Uri in the data field.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEditorOpenedOn(activity, 9);
	}

	@Test
	public void cancelledPickOpensNothing() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_album).performClick();
		// Taking the pick intent here empties the started-activity queue, so the null check below
		// sees only what the cancel result caused.
		Intent pick = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Reads the next started intent, requires it to target CreatePhotoActivity, and decodes the
	 * file named by its "PATH" extra to compare widths.
	 */
	static void assertEditorOpenedOn(MainActivity activity, int width) {
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreatePhotoActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(width, BitmapFactory.decodeFile(edit.getStringExtra("PATH")).getWidth());
	}

	@Test
	public void rateUsAndMoreAppsOpenStorePages() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = activity.findViewById(R.id.home_menu_listview);
		// performItemClick takes the row view, position and id; position 1 is Rate Us, so no real
		// row view is needed.
		menu.performItemClick(null, 1, 1);
		// Rate Us links to the store page of the app's own package.
		assertEquals("market://details?id=vn.garlenia.famousfoto", shadowOf(activity).getNextStartedActivity().getDataString());

		menu.performItemClick(null, 2, 2);
		Intent open = shadowOf(activity).getNextStartedActivity();
		// The intent the menu started is handed to a separately built MoreAppsActivity, since
		// Robolectric does not launch it.
		MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, open).setup().get();
		GridView grid = moreApps.findViewById(R.id.grv_moreapps);
		assertEquals(4, grid.getAdapter().getCount());
		// The adapter builds the cell for position 1 directly, so its title can be read without
		// laying out the grid.
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Troll Face Creator", ((TextView) cell.findViewById(R.id.tv_app_title)).getText().toString());
		// Clicking the same position opens the store page for the app shown in that cell.
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=vn.garlenia.trollface", shadowOf(moreApps).getNextStartedActivity().getDataString());
		moreApps.findViewById(R.id.btn_back).performClick();
		assertTrue(moreApps.isFinishing());
	}
}
