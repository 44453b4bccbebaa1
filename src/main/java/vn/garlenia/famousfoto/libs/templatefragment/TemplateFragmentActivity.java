package vn.garlenia.famousfoto.libs.templatefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import vn.garlenia.famousfoto.R;

/**
 * An activity whose whole content is one fragment container, R.id.content_layout.
 */
public class TemplateFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_layout);
	}

	/**
	 * Shows the fragment in the container, with the given FragmentTransaction transition (0 for
	 * none), in place of the one there when replace is set, and on the back stack when
	 * addToBackStack is set.
	 */
	public void addFragment(Fragment fragment, boolean addToBackStack, int transition, boolean replace) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setTransition(transition);
		if (replace) {
			transaction.replace(R.id.content_layout, fragment);
		} else {
			transaction.add(R.id.content_layout, fragment);
		}
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
