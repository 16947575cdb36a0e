/*
 * Fragment that remembers its menu id, so MainActivity can reuse one already showing it.
 */
package com.obvonex.tests.paycard;

import android.support.v4.app.Fragment;

public class IndexedFragment extends Fragment
{
	private int index = 0;
	
	public int getShownIndex()
	{
		return index;
	}
	
	public void setShownIndex(int index)
	{
		this.index = index;
	}
}
