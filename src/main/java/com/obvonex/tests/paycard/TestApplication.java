/*
 * Keeps a single paycard driver and a single fiscal printer driver for the whole process, creating
 * both in onCreate. Each driver's saved device settings are read from private SharedPreferences
 * lazily, on the first call to paycard() or ecr().
 */
package com.obvonex.tests.paycard;

import android.app.Application;
import android.content.SharedPreferences;

import com.obvonex.drivers.fptr.Fptr;
import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.drivers.paycard.IPaycard;
import com.obvonex.drivers.paycard.Paycard;

/*
 * Класс, позволяющий сохранить данные устройств во все активити
 */

public class TestApplication extends Application {

	/**
	 * Set once settings have been read, even when none were stored, so later accessor calls skip
	 * the read.
	 */
	private boolean 		ecrInitialized;
	private boolean 		paycardInitialized;
	private IPaycard 		paycard;
	private IFptr 			ecr;
	
	public TestApplication() {
		super();
		ecrInitialized 		= false;
		paycardInitialized 	= false;
		paycard 			= null;
		ecr 				= null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		paycard = new Paycard();
		paycard.create(this);
		
		ecr = new Fptr();
		ecr.create(this);		
	}	
	
	public IPaycard paycard() {
		if (!paycardInitialized) setPaycardSettings();
		return paycard;
	}
	
	public IFptr ecr() {
		if (!ecrInitialized) setEcrSettings();
		return ecr;
	}
	
	/**
	 * Can be called directly to re-apply stored settings; a missing string leaves the driver's
	 * current settings untouched.
	 */
	public void setEcrSettings() {
		SharedPreferences sp = getSharedPreferences("EcrInfo", MODE_PRIVATE);
		String ecrsettings = sp.getString("ecrsettings", null);
		if (ecrsettings != null) ecr.put_DeviceSettings(ecrsettings);
		ecrInitialized = true;
	}
	
	public void setPaycardSettings() {
		SharedPreferences sp = getSharedPreferences("PaycardInfo", MODE_PRIVATE);
		String paycardsettings = sp.getString("paycardsettings", null);
		if (paycardsettings != null) paycard.put_DeviceSettings(paycardsettings);		
		paycardInitialized = true;
	}

}
