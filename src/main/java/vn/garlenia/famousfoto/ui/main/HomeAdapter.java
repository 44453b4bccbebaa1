/*
 * Supplies the rows of the home menu: each position maps to one MenuHome in the list passed in,
 * and getView inflates a row and fills its icon and title from that entry.
 */
package vn.garlenia.famousfoto.ui.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.models.MenuHome;

public class HomeAdapter extends BaseAdapter {
	public Context mContext;
	public LayoutInflater fInflater;
	public ArrayList<MenuHome> menuHomes;

	public HomeAdapter(Context context, ArrayList<MenuHome> menuHomes) {
		mContext = context;
		// The list is kept by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged.
		this.menuHomes = menuHomes;
		fInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return menuHomes.size();
	}

	@Override
	public Object getItem(int position) {
		return menuHomes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so convertView is never reused.
		View lView = fInflater.inflate(R.layout.item_home_menu, null);
		MenuHome menuHome = menuHomes.get(position);
		
		TextView title = (TextView) lView.findViewById(R.id.home_menu_title);
		ImageView ic_imv = (ImageView) lView.findViewById(R.id.home_menu_ic);
		
		// menu_icon is used as a drawable resource id and decoded into a new bitmap each time the
		// row is built.
		ic_imv.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), menuHome.menu_icon));
		
		title.setText(menuHome.menu_title);

		return lView;
	}

}
