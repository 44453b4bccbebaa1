package vn.garlenia.famousfoto.libs.admob;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import vn.garlenia.famousfoto.R;

/**
 * A fragment whose layout carries a banner in R.id.adView; subclasses call initData first.
 */
public class TemplateAdFragment extends Fragment {
	public AdView adView;

	public void initData(View v) {
		adView = (AdView) v.findViewById(R.id.adView);
		adView.setAdUnitId(getString(R.string.ad_unit_id));
		adView.loadAd(new AdRequest.Builder().build());
	}
}
