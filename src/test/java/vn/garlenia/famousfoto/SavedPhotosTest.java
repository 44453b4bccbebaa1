/*
 * Walks the saved photos screen from home menu entry 0 through opening a photo in
 * ViewImageActivity to deleting one after a confirmation dialog. Images 100, 200 and 300 are
 * written to Created, but only 100 and 300 get thumbnails, so the grid shows two cells. The same
 * grid and files are used throughout: delete mode is switched on with btn_del, then a cell click
 * asks for confirmation, and answer checks the dialog, clicks the chosen button and idles the main
 * looper so the click's work is done before the assertions that follow.
 */
package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.garlenia.famousfoto.ui.main.MainActivity;
import vn.garlenia.famousfoto.ui.savedphoto.SavedPhotoActivity;
import vn.garlenia.famousfoto.ui.viewphoto.ViewImageActivity;
import vn.garlenia.famousfoto.libs.imageviewplus.zoom.ImageViewPlusZoom;

public class SavedPhotosTest extends AppTestBase {

	@Test
	public void savedPhotosListOpenAndDelete() throws Exception {
		for (String name : new String[] { "100", "200", "300" }) {
			writeImage(new File(filesDir(), "Created/" + name), 12, 8);
		}
		// 200 has no thumbnail, which is why the grid waits for a count of 2 rather than 3.
		writeImage(new File(filesDir(), "Thumb/Created/100"), 3, 2);
		writeImage(new File(filesDir(), "Thumb/Created/300"), 3, 2);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = home.findViewById(R.id.home_menu_listview);
		menu.performItemClick(null, 0, 0);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(SavedPhotoActivity.class.getName(), open.getComponent().getClassName());

		SavedPhotoActivity saved = Robolectric.buildActivity(SavedPhotoActivity.class, open).setup().get();
		GridView grid = saved.findViewById(R.id.grv_savedphoto);
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		// A cell's tag holds the image path; the order of the two cells is not fixed, so their
		// names are compared as a set.
		String first = (String) grid.getAdapter().getView(0, null, grid).getTag();
		String second = (String) grid.getAdapter().getView(1, null, grid).getTag();
		assertEquals(new HashSet<>(Arrays.asList("100", "300")),
				new HashSet<>(Arrays.asList(new File(first).getName(), new File(second).getName())));

		// Clicking position 1 opens the viewer on the Created folder at item 1, showing the same
		// file as that cell.
		grid.performItemClick(null, 1, 1);
		Intent view = shadowOf(saved).getNextStartedActivity();
		assertEquals("/Created", view.getStringExtra("TYPE"));
		ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, view).setup().get();
		assertEquals(2, viewer.view_image_pager.getAdapter().getCount());
		assertEquals(1, viewer.view_image_pager.getCurrentItem());
		assertEquals(second, viewer.imageFiles.get(1).fileDirectory);
		// The viewer's page at index 1 is awaited until it has a drawable, showing that image
		// loaded.
		waitUntil(() -> ((ImageViewPlusZoom) viewer.view_image_pager.getChildAt(1)).getDrawable() != null);

		// btn_del switches the grid to delete mode, shown by the remove icon on each cell.
		saved.findViewById(R.id.btn_del).performClick();
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.imv_icon_remove).getVisibility());

		grid.performItemClick(null, 1, 1);
		// Answering no leaves the file in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(second).exists());

		grid.performItemClick(null, 1, 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Answering yes removes the image and its thumbnail, and the grid count drops from 2 to 1.
		waitUntil(() -> grid.getAdapter().getCount() == 1);
		assertFalse(new File(second).exists());
		assertFalse(new File(filesDir(), "Thumb/Created/" + new File(second).getName()).exists());

		saved.findViewById(R.id.btn_back).performClick();
		assertTrue(saved.isFinishing());
	}

	static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete this image?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work posted by the button click before the caller checks
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
