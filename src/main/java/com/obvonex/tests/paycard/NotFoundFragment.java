package com.obvonex.tests.paycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page shown in the details pane when no page or no driver stands behind the chosen ID.
 */
public class NotFoundFragment extends IndexedFragment
{
	public static NotFoundFragment newInstance(int index)
	{
		NotFoundFragment fr = new NotFoundFragment();
		
		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);
		
		return fr;
	}
	
	@Override
	public void onCreate(Bundle myBundle)
	{
		super.onCreate(myBundle);
		setShownIndex(getArguments().getInt("index", 0));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.not_found_page, container, false);
	}
}
