/*
 * Builds the About page fragment: both factories store the menu index in the arguments, onCreate
 * reads it back as the shown index, and onCreateView inflates the page and fills the version line
 * from the package manager's versionName. The arguments must be set before onCreate runs, because
 * onCreate reads "index" from them.
 */
package com.obvonex.tests.paycard;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About page: the app's name and its version name from the manifest.
 */
public class AboutFragment extends IndexedFragment
{
	public static AboutFragment newInstance(int index)
	{
		AboutFragment fr = new AboutFragment();
		
		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);
		
		return fr;
	}
	
	/**
	 * A bundle without "index" gives index 0.
	 */
	public static AboutFragment newInstance(Bundle bundle)
	{
		int index = bundle.getInt("index", 0);
		
		return newInstance(index);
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
		View v = inflater.inflate(R.layout.about_page, container, false);
		
		try
		{
			// Reads this app's own package entry. Flag 0 asks for no extra details, since only
			// versionName is needed.
			String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			((TextView)v.findViewById(R.id.txtVersion)).setText("Версия " + version);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// the version line stays empty
		}
		
		return v;
	}
}
