/*
 * Hosts the card authorization form and builds an AuthorizationFragment from the given bundle.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;

public class AuthorizationActivity extends FragmentPageActivity {
	@Override
	public IndexedFragment getIndexedFragment(Bundle b)
	{
		return AuthorizationFragment.newInstance(b);
	}
}
