package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.garlenia.famousfoto.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsButtonsAndMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.btn_takephoto));
		assertNotNull(activity.findViewById(R.id.btn_album));
		ListView menu = activity.findViewById(R.id.home_menu_listview);
		shadowOf(menu).populateItems();
		assertEquals(3, menu.getChildCount());
		String[] titles = { "Saved Photos", "Rate Us", "More Apps" };
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) menu.getChildAt(i).findViewById(R.id.home_menu_title)).getText().toString());
			assertNotNull(((ImageView) menu.getChildAt(i).findViewById(R.id.home_menu_ic)).getDrawable());
		}
	}
}
