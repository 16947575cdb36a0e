/*
 * Hosts a ReportFragment built from the page's bundle.
 */
package com.obvonex.tests.paycard;

import android.os.Bundle;

public class ReportActivity extends FragmentPageActivity {
	@Override
	public IndexedFragment getIndexedFragment(Bundle b) {
		return ReportFragment.newInstance(b);
	}
}
