/*
 * Main screen that hosts the menu, routes menu ids to a page and shuts both drivers down on exit.
 * In landscape, showFragmentByID swaps the page fragment into the details pane; in portrait it
 * starts the page's own activity with the id passed as "index".
 */
package com.obvonex.tests.paycard;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.drivers.paycard.IPaycard;

public class MainActivity extends FragmentActivity
{
	/**
	 * Time of the last unconfirmed Back press. Its start value of 0 means the first press only
	 * shows the warning.
	 */
	private long backPressedTime = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		
		setContentView(R.layout.main);
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.hold, R.anim.pull_out_to_right);
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		long t = System.currentTimeMillis();
      // A second press within 2000 ms exits. For example, presses at 10000 and 11500 differ by
      // 1500 and exit, while a second press at 12500 differs by 2500, so it warns again and
      // restarts the window.
      if (t - backPressedTime > 2000) {
      	backPressedTime = t;
          Toast.makeText(this, "Нажмите Back еще раз для выхода", Toast.LENGTH_SHORT).show();
      } else {
    	  // Both drivers are disabled before finishing, each behind a null check since the
    	  // application may return null for either.
    	  if (paycard() != null) paycard().put_DeviceEnabled(false);
    	  if (ecr() != null) ecr().put_DeviceEnabled(false);
        finish();
    	  super.onBackPressed();
      }	
	}
	
	private IPaycard paycard()
	{
		return ((TestApplication)getApplication()).paycard();
	}
	
	private IFptr ecr()
	{
		return ((TestApplication)getApplication()).ecr();
	}
	
	public boolean isMultiPane()
	{
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	public void showFragmentByID(int id)
	{
		// Group and not-found ids skip the driver check; any other id becomes ID_DRIVERNOTFOUND
		// when either driver is missing.
		if (id != MenuItem.ID_GROUP && id != MenuItem.ID_NOTFOUND)
		{
			if (paycard() == null || ecr() == null)
				id = MenuItem.ID_DRIVERNOTFOUND;
		}
		
		if (isMultiPane())
		{
			IndexedFragment fr = (IndexedFragment)getSupportFragmentManager().findFragmentById(R.id.details);
			
			// A details fragment already showing the same id is kept, so reselecting a page does
			// not rebuild it.
			if (fr == null || fr.getShownIndex() != id)
			{
				switch (id)
				{
					case MenuItem.ID_AUTHORIZATION:
						fr = AuthorizationFragment.newInstance(id);
						
						break;
						
					case MenuItem.ID_REPORT:
						fr = ReportFragment.newInstance(id);
						
						break;
						
					case MenuItem.ID_MODEM:
						fr = ModemFragment.newInstance(id);
						
						break;
						
					case MenuItem.ID_ABOUT:
						fr = AboutFragment.newInstance(id);
						
						break;

					case MenuItem.ID_DEVICE:
						fr = DevicesFragment.newInstance(id);
						
						break;
						
					// ID_DRIVERNOTFOUND, ID_NOTFOUND and ID_GROUP all land here.
					default:
						fr = NotFoundFragment.newInstance(id);
						
						break;
				}
				
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				
				ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				
				ft.replace(R.id.details, fr);
				ft.commit();
			}
		}
		else
		{
			Intent intent = new Intent();
			
			switch (id)
			{
				case MenuItem.ID_AUTHORIZATION:
					intent.setClass(this, AuthorizationActivity.class);					
					break;
					
				case MenuItem.ID_REPORT:
					intent.setClass(this, ReportActivity.class);					
					break;
					
				case MenuItem.ID_MODEM:
					intent.setClass(this, ModemActivity.class);					
					break;
					
				case MenuItem.ID_ABOUT:
					intent.setClass(this, AboutActivity.class);					
					break;

				case MenuItem.ID_DEVICE:
					intent.setClass(this, DevicesActivity.class);
					break;
					
				// Ids without a page activity, including ID_DRIVERNOTFOUND, open nothing in
				// portrait.
				default:
					return;
			}
			
			intent.putExtra("index", id);
			startActivity(intent);
		}
	}
}
