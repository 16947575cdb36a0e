/*
 * Hosts the devices page and builds its DevicesFragment from the given bundle.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;

public class DevicesActivity extends FragmentPageActivity {
	@Override
	public IndexedFragment getIndexedFragment(Bundle b)
	{
		return DevicesFragment.newInstance(b);
	}
}
