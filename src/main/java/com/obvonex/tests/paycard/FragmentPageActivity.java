package com.obvonex.tests.paycard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Single-pane host: puts the fragment built by getIndexedFragment from the intent extras into the
 * content view.
 */
public abstract class FragmentPageActivity extends FragmentActivity
{
	public abstract IndexedFragment getIndexedFragment(Bundle bundle);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);

		// In landscape the page closes at once, because MainActivity shows pages in its details
		// pane there. With saved state the fragment manager has already restored the page.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			finish();
		} else if (savedInstanceState == null && getIntent() != null) {
			IndexedFragment fr = getIndexedFragment(getIntent().getExtras());

			getSupportFragmentManager()
				.beginTransaction()
				.add(android.R.id.content, fr)
				.commit();
		}
	}
	
	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.hold, R.anim.pull_out_to_right);
		super.onPause();
	}
}
