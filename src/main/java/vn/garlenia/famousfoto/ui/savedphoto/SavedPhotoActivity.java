/*
 * Shows the saved photos fragment as its only content, without a back stack entry, so Back leaves
 * the activity at once.
 */
package vn.garlenia.famousfoto.ui.savedphoto;

import android.os.Bundle;

import vn.garlenia.famousfoto.libs.templatefragment.TemplateFragmentActivity;

/**
 * Hosts only the saved photos fragment.
 */
public class SavedPhotoActivity extends TemplateFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(new SavedPhotoFragment(), false, 0, false);
	}
}
