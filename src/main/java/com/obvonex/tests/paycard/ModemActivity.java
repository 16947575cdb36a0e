/*
 * Portrait page activity that shows ModemFragment built from its launch extras.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;

public class ModemActivity extends FragmentPageActivity
{
	@Override
	public IndexedFragment getIndexedFragment(Bundle b)
	{
		return ModemFragment.newInstance(b);
	}
}
