/*
 * Device page that switches the paycard and ECR drivers held by TestApplication on and off, opens
 * their settings screens and sets the pin pad and modem modes. Driver calls for the enable and
 * power buttons run in rotation-aware tasks. Each task reports back through onTaskFinished with
 * its request code, and every path that changes state ends in updatePage, which reads the drivers
 * back into the views. For protocols that go through the ECR, the ECR is switched first. Only that
 * task's completion enables the paycard driver and hands it the ECR's pin pad and modem handles.
 * Settings edited in other activities come back through onActivityResult, are applied to the
 * driver and are saved in shared preferences.
 */
package com.obvonex.tests.paycard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.drivers.paycard.IPaycard;
import com.obvonex.drivers.paycard.settings.SettingsActivity;
import com.obvonex.tests.fptr.RotationAwareEcrTask;

public class DevicesFragment extends IndexedFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, RotationAwareEcrTask.OnTaskFinishedListener, RotationAwarePaycardTask.OnTaskFinishedListener
{
	/**
	 * Request codes: 1 and 2 identify settings results in onActivityResult, and 3 and 4 identify
	 * finished tasks in onTaskFinished. Tasks started with 0 match neither branch there.
	 */
	private final int REQUEST_SHOW_ECR_SETTINGS = 1;
	private final int REQUEST_SHOW_PAYCARD_SETTINGS = 2;
	private final int REQUEST_PAYCARD_ENABLE = 3;
	private final int REQUEST_FPTR_ENABLE = 4;
	
	/**
	 * Labels shown by both spinners. A spinner position indexes arrayFptrPortModeValues, so the
	 * two arrays must keep the same length and order.
	 */
	private String[] arrayFptrPortModes = {"Выключен", "Синхронно", "Асинхронно"};
	/**
	 * Mode values written to the driver. Each equals its position, which is why setSelection can
	 * take the driver's current mode directly as a position.
	 */
	private int[] arrayFptrPortModeValues = {0, 1, 2};

	private Spinner spinPinPadMode = null;
	private Spinner spinModemMode = null;
	
	private Button btnPaycardEnable = null;
	private Button btnPaycardSettings = null;
	private Button btnEcrSettings = null;

	private TextView txtEcrName = null;
	private TextView txtEcrAddress = null;
	private TextView txtPaysystemName = null;
	
	/**
	 * The index goes into the arguments bundle so it survives fragment re-creation; onCreate reads
	 * it back into setShownIndex.
	 */
	public static DevicesFragment newInstance(int index)
	{
		DevicesFragment fr = new DevicesFragment();
		
		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);
		
		return fr;
	}

	
	/**
	 * Builds from an activity's extras bundle, falling back to index 0 when "index" is absent.
	 */
	public static DevicesFragment newInstance(Bundle bundle)
	{
		int index = bundle.getInt("index", 0);
		
		return newInstance(index);
	}
	
	/**
	 * Both driver accessors go through getActivity(), so they may only be called while the
	 * fragment is attached.
	 */
	private IFptr ecr()
	{
		return ((TestApplication)getActivity().getApplication()).ecr();
	}
	
	private IPaycard paycard()
	{
		return ((TestApplication)getActivity().getApplication()).paycard();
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
		paycard();
		IFptr ecr = ecr();

		// The views are cached in fields because updatePage, which is also called from result and
		// task callbacks, writes to them.
		View v = inflater.inflate(R.layout.device_page, container, false);
		
		btnPaycardEnable = (Button)v.findViewById(R.id.btnPaycardEnable);
		btnPaycardEnable.setOnClickListener(this);
		
		btnPaycardSettings = (Button)v.findViewById(R.id.btnPaycardSettings);
		btnPaycardSettings.setOnClickListener(this);

		btnEcrSettings = (Button)v.findViewById(R.id.btnEcrSettings);
		btnEcrSettings.setOnClickListener(this);
		
		txtEcrName = (TextView)v.findViewById(R.id.txtEcrName);
		
		txtEcrAddress = (TextView)v.findViewById(R.id.txtEcrAddress);

		txtPaysystemName = (TextView)v.findViewById(R.id.txtPaycardName);

		((Button)v.findViewById(R.id.btnModemDisable)).setOnClickListener(this);

		((Button)v.findViewById(R.id.btnModemEnable)).setOnClickListener(this);

		((Button)v.findViewById(R.id.btnPinPadDisable)).setOnClickListener(this);

		((Button)v.findViewById(R.id.btnPinPadEnable)).setOnClickListener(this);

		spinPinPadMode = (Spinner)v.findViewById(R.id.spinnerPinPadMode);
		ArrayAdapter<String> adap = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayFptrPortModes);
	    adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinPinPadMode.setAdapter(adap);
	    // The initial selection comes from the driver's current mode and is set before the
	    // listener is attached.
	    spinPinPadMode.setSelection(ecr.get_PinPadMode());
	    spinPinPadMode.setOnItemSelectedListener(this);
	    spinPinPadMode.setPrompt("Выберите способ работы с пинпадом");
	
		spinModemMode = (Spinner)v.findViewById(R.id.spinnerModemMode);
		ArrayAdapter<String> adap1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayFptrPortModes);
	    adap1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinModemMode.setAdapter(adap1);
	    spinModemMode.setSelection(ecr.get_ModemMode());
	    spinModemMode.setOnItemSelectedListener(this);
	    spinModemMode.setPrompt("Выберите способ работы с модемом");

		// updatePage needs all the fields above assigned, so it runs last.
		updatePage();
		return v;
	}

	/**
	 * Reports whether the configured protocol is 8, 9 or 10, the codes updatePage labels with a
	 * shared suffix. A non-numeric or empty setting counts as not needing the ECR.
	 */
	private boolean isNeedFptr() {
		IPaycard paycard = paycard();
		boolean bNeedFptr = false;
		try { 
			switch (Integer.parseInt(paycard.get_DeviceSingleSetting("Protocol"))) {
				case 8:
				case 9:
				case 10:
					bNeedFptr = true;
					break;
				default:
					break;
			}
		}
		catch ( NumberFormatException e )  {  
			// it is not a number 
		}
		return bNeedFptr;
	}

	
	@Override
	public void onClick(View view)
	{
		final IPaycard paycard = paycard();
		final IFptr ecr = ecr();

		switch (view.getId())
		{
			case R.id.btnPaycardEnable:
				// The paycard's current state sets the direction of the toggle in both branches:
				// enabled becomes disabled and the reverse.
				final boolean enabledPaycard = paycard.get_DeviceEnabled();
				// In the ECR path the ECR is set to the opposite of the paycard's state. For
				// example, an enabled paycard leads to ecr.put_DeviceEnabled(false), and
				// onTaskFinished then disables the paycard as well. The paycard itself is switched
				// only after this task reports REQUEST_FPTR_ENABLE.
				if (isNeedFptr() ) {
					RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(getActivity(), ecr) {
						@Override
						public void run() {
							ecr.put_DeviceEnabled(!enabledPaycard);
						}
					}, this, REQUEST_FPTR_ENABLE);
				} else {
					RotationAwarePaycardTask.startNewTask(new RotationAwarePaycardTask(getActivity(), paycard) {
						@Override
						public void run() {
							paycard.put_DeviceEnabled(!enabledPaycard);
						}
					}, this, REQUEST_PAYCARD_ENABLE);
				}
				break;

			case R.id.btnPaycardSettings:
				Intent intent = new Intent(getActivity(), SettingsActivity.class);
				// The current settings string goes out under the same extra key that
				// onActivityResult reads back.
				intent.putExtra("PAYCARD_DEVICE_SETTINGS", paycard.get_DeviceSettings());
				startActivityForResult(intent, REQUEST_SHOW_PAYCARD_SETTINGS);
				break;

			case R.id.btnEcrSettings:
				Intent intentFptr = new Intent(getActivity(), com.obvonex.drivers.fptr.settings.SettingsActivity.class);
				intentFptr.putExtra("ECR_DEVICE_SETTINGS", ecr.get_DeviceSettings());
				startActivityForResult(intentFptr, REQUEST_SHOW_ECR_SETTINGS);
				break;

			case R.id.btnPinPadEnable:
				// The pin pad and modem power tasks pass request 0, so onTaskFinished takes no
				// action and the page is not refreshed after them.
				RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(getActivity(), ecr)
				{
					@Override
					public void run()
					{
						ecr.PowerOnPinPad();
					}
				}, this, 0);
				break;

			case R.id.btnPinPadDisable:
				RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(getActivity(), ecr)
				{
					@Override
					public void run()
					{
						ecr.PowerOffPinPad();
					}
				}, this, 0);
				break;

			case R.id.btnModemEnable:
				RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(getActivity(), ecr)
				{
					@Override
					public void run()
					{
						ecr.PowerOnModem();
					}
				}, this, 0);
				break;

			case R.id.btnModemDisable:
				RotationAwareEcrTask.startNewTask(new RotationAwareEcrTask(getActivity(), ecr)
				{
					@Override
					public void run()
					{
						ecr.PowerOffModem();
					}
				}, this, 0);
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String settings;
		// The page is refreshed and the settings are saved even when the result carries no data;
		// in that case the driver's existing settings are what gets stored.
		if (requestCode == REQUEST_SHOW_ECR_SETTINGS) {
			if (data != null && data.getExtras() != null) {
				settings = data.getExtras().getString("ECR_DEVICE_SETTINGS");
				ecr().put_DeviceSettings(settings);
			}
			updatePage();
			saveEcrSettings();
		} else if (requestCode == REQUEST_SHOW_PAYCARD_SETTINGS) {
			if (data != null && data.getExtras() != null) {
				settings = data.getExtras().getString("PAYCARD_DEVICE_SETTINGS");
				paycard().put_DeviceSettings(settings);
			}
			updatePage();
			savePaycardSettings();
		}
	}

	private void saveEcrSettings() {
	    // Saved under preferences "EcrInfo" with key "ecrsettings"; savePaycardSettings mirrors
	    // this with "PaycardInfo" and "paycardsettings".
	    SharedPreferences settings = getActivity().getSharedPreferences("EcrInfo", Context.MODE_PRIVATE);
	    SharedPreferences.Editor ed = settings.edit();
	    IFptr ecr = ecr();

	      if (ecr != null) {
	      	String str = ecr.get_DeviceSettings();
	    	ed.putString("ecrsettings", str);
	    	ed.commit();
	      }
	}
	
	private void savePaycardSettings() {
	    SharedPreferences settings = getActivity().getSharedPreferences("PaycardInfo", Context.MODE_PRIVATE);
	    SharedPreferences.Editor ed = settings.edit();
	    IPaycard paycard = paycard();

	      if (paycard != null) {
		    	String str = paycard.get_DeviceSettings();
		    	ed.putString("paycardsettings", str);
		    	ed.commit();
	      }
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		IFptr ecr = ecr();

		switch(parent.getId()) {
		case R.id.spinnerPinPadMode:
			// pos indexes the values array; with values 0, 1 and 2 the selected position is
			// written unchanged.
			ecr.put_PinPadMode(arrayFptrPortModeValues[pos]);
			break;
		case R.id.spinnerModemMode:
			ecr.put_ModemMode(arrayFptrPortModeValues[pos]);
			break;
		}
	}

	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// When the selection is cleared, the mode falls back to value 0, the first entry.
		IFptr ecr = ecr();

		switch(parent.getId()) {
		case R.id.spinnerPinPadMode:
			ecr.put_PinPadMode(0);
			break;
		case R.id.spinnerModemMode:
			ecr.put_ModemMode(0);
			break;
		}
	}

	
	@Override
	public void onTaskFinished(int request)
	{
		// Paycard-enable tasks only need a redraw; the ECR-enable task chains into the paycard
		// step below.
		if (request == REQUEST_PAYCARD_ENABLE) {
			updatePage();
		} else if (request == REQUEST_FPTR_ENABLE) {
			final IPaycard paycard = paycard();
			final IFptr ecr = ecr();
			// The ECR's resulting state decides what follows. If the ECR came up, a second task
			// enables the paycard and then gives it the ECR's pin pad and modem device handles,
			// each step only when the previous one returned a non-negative code. That task reports
			// REQUEST_PAYCARD_ENABLE, which redraws the page.
			if (ecr.get_DeviceEnabled()) {
				RotationAwarePaycardTask.startNewTask(new RotationAwarePaycardTask(getActivity(), paycard) {
					@Override
					public void run() {
						if (paycard.put_DeviceEnabled(true) >= 0) {
							long ptr = ecr.get_PinPadDevice();
							if (paycard.put_PinPadDevice(ptr) >= 0) {
								ptr = ecr.get_ModemDevice();
								if (paycard.put_ModemDevice(ptr) < 0) {
									
								}
							}
						}
					}
				}, this, REQUEST_PAYCARD_ENABLE);
			} else { 
				// If the ECR is off, the paycard is switched off directly on this thread and the
				// page is redrawn.
				paycard.put_DeviceEnabled(false);
				updatePage();
			}
		}
	}
	
	
	private void updatePage()
	{
		IPaycard paycard = paycard();
		IFptr ecr = ecr();
		
		String strEcrName = ecr.get_DeviceSingleSetting("DeviceName"); 
		String strEcrAddr = ecr.get_DeviceSingleSetting("MACAddress");

		String strPaycardProtocol = paycard.get_DeviceSingleSetting("Protocol");
		
		boolean paycardEnabled = paycard.get_DeviceEnabled();
		ecr.get_DeviceEnabled();
	
		// A disconnected paycard forces both drivers off, so the ECR cannot stay enabled on its
		// own. The settings buttons are usable only while disconnected.
		if (!paycardEnabled) {
			paycard.put_DeviceEnabled(false);
			ecr.put_DeviceEnabled(false);
			btnPaycardEnable.setText("Подключиться");
			btnPaycardSettings.setEnabled(true);
			btnEcrSettings.setEnabled(true);
		}
		else {
			btnPaycardEnable.setText("Отключиться");
			btnPaycardSettings.setEnabled(false);
			btnEcrSettings.setEnabled(false);
		}
		
		// An empty or missing MAC address is treated as no device chosen, and placeholder texts
		// replace both the name and the address.
		if (strEcrAddr == null || strEcrAddr.length() == 0) {
			strEcrName = "Не выбрано";
			strEcrAddr = "Устройство не выбрано";
		}
		
		txtEcrName.setText(strEcrName);
		txtEcrAddress.setText(strEcrAddr);
		
		// An empty protocol leaves the label as it was, and so does any code outside 8 to 14.
		if (!strPaycardProtocol.isEmpty()) {
			switch (Integer.parseInt(strPaycardProtocol)) {
			case 8:
	        	txtPaysystemName.setText ("INPAS SmartSale (FPrintPay)"); 
	        	break;
	        case 9:
	        	txtPaysystemName.setText ("Арком Arcus2 (FPrintPay)"); 
	        	break;
	        case 10:
	        	txtPaysystemName.setText ("Сбербанк (FPrintPay)"); 
	        	break;
	        case 11:
	        	txtPaysystemName.setText ("Сбербанк"); 
	        	break;
	        case 12:
	        	txtPaysystemName.setText ("INPAS SmartSale"); 
	        	break;
	        case 13:
	        	txtPaysystemName.setText ("Арком Arcus2"); 
	        	break;
	        case 14:
	        	txtPaysystemName.setText ("ICMP" ); 
				break;
	
			default:
				break;
			}
		}	
	}
}
