/*
 * Fills a grid with App.shareApps() and opens the store page of the tapped app, using its appLink
 * as the package name. The back button closes the whole host activity.
 */
package vn.garlenia.famousfoto.ui.moreapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.Libs;
import vn.garlenia.famousfoto.models.App;

/**
 * The maker's other apps; a tap opens that app's store page.
 */
public class MoreAppsFragment extends Fragment {
	public GridView grv_moreapps;
	public ArrayList<App> apps;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_moreapps, container, false);
		// Kept in a field so the click listener reads the same list the adapter shows, indexed by
		// grid position.
		apps = App.shareApps();
		grv_moreapps = (GridView) v.findViewById(R.id.grv_moreapps);
		grv_moreapps.setAdapter(new MoreAppAdapter(apps, getActivity()));
		grv_moreapps.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Libs.openStore(getActivity(), apps.get(position).appLink);
			}
		});
		v.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishing the activity rather than popping the fragment, since MoreAppsActivity
				// adds it without a back stack entry.
				getActivity().finish();
			}
		});
		return v;
	}
}
