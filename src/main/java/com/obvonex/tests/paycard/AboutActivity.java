/*
 * Hosts the about page and builds its AboutFragment from the given bundle.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;

public class AboutActivity extends FragmentPageActivity {
	@Override
	public IndexedFragment getIndexedFragment(Bundle b)
	{
		return AboutFragment.newInstance(b);
	}
}
