/*
 * Shows the more apps fragment as its only content, without a back stack entry, so Back leaves the
 * activity.
 */
package vn.garlenia.famousfoto.ui.moreapps;

import android.os.Bundle;

import vn.garlenia.famousfoto.libs.templatefragment.TemplateFragmentActivity;

/**
 * Hosts only the more apps fragment.
 */
public class MoreAppsActivity extends TemplateFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(new MoreAppsFragment(), false, 0, false);
	}
}
