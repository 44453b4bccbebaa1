/*
 * Hosts a single PreViewPhotoFragment, added in onCreate; the fragment reads its image path from
 * this activity's intent.
 */
package vn.garlenia.famousfoto.ui.preview;

import android.os.Bundle;

import vn.garlenia.famousfoto.libs.templatefragment.TemplateFragmentActivity;

public class PreViewPhotoActivity extends TemplateFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment(new PreViewPhotoFragment(), false, 0, false);
	}
}
