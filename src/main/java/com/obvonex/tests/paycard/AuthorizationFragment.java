/*
 * Collects card authorization parameters from a form and runs them through the application's
 * paycard driver on a background task, then opens AuthorizationResultActivity when the task
 * finishes. The parameters are authorization type, operation, sum, reference number and line
 * length. onPause writes the form values into static fields and onStart reads them back, so the
 * values survive recreation. A button click parses the fields and starts a
 * RotationAwarePaycardTask whose run() sets each parameter, then prepares and performs the
 * authorization. The task is tagged with REQUEST_AUTHORIZATION so that onTaskFinished can
 * recognise it.
 */
package com.obvonex.tests.paycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.obvonex.drivers.paycard.IPaycard;

public class AuthorizationFragment extends IndexedFragment implements View.OnClickListener, RotationAwarePaycardTask.OnTaskFinishedListener, AdapterView.OnItemSelectedListener {
	/**
	 * Passed to startNewTask and returned as the argument of onTaskFinished.
	 */
	private final int REQUEST_AUTHORIZATION = 1;

	private Spinner spinAuthorizationType;
	private Spinner spinOperationType;
	private EditText editSum;
	private EditText editReferenceNumber;
	private EditText editCharLineLength;

	/**
	 * This array runs in parallel with arrayAuthorizationNum. A spinner position indexes both
	 * arrays, so their lengths and order must match: position 0 sends code 2.
	 */
	private final String[] arrayAuthorizationStr = {
		"Ридером по PIN", // 1 пункт TRANZ_EMV_PIN
	};
	private final int[] arrayAuthorizationNum = {
		2
	};
	private final String[] arrayOperationStr = {
		"Оплата", // 1 пункт PAYMENT
		"Возврат", // 2 пункт REPAYMENT
		"Отмена оплаты", // 3 пункт CANCEL
	};
	/**
	 * Runs in parallel with arrayOperationStr. For example, choosing "Возврат" at position 1 sends
	 * operation code 1.
	 */
	private final int[] arrayOperationNum = {
		0,
		1,
		2,
	};

	/**
	 * These fields are static, so they outlive any single fragment instance. Before the first
	 * pause they hold 0 and null.
	 */
	private static int storeAuthorizationType;
	private static int storeOperationType;
	private static String storeSum;
	private static String storeReferenceNumber;
	private static String storeCharLineLength;

	public static AuthorizationFragment newInstance(int index)
	{
		AuthorizationFragment fr = new AuthorizationFragment();

		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);

		return fr;
	}

	public static AuthorizationFragment newInstance(Bundle bundle)
	{
		// A bundle without "index" gives index 0.
		int index = bundle.getInt("index", 0); 
		return newInstance(index);
	}

	private IPaycard paycard() {
		// Returns null when no driver has been created; onClick checks for that before any
		// parsing.
		return ((TestApplication)getActivity().getApplication()).paycard();
	}

	@Override
	public void onCreate(Bundle myBundle)
	{
		super.onCreate(myBundle);

		setShownIndex(getArguments().getInt("index", 0));
	}

  @Override
  public void onStart()
  {
    super.onStart();
    // Reattaches a running task's dialog and listener to this activity, so a task started before
    // recreation calls onTaskFinished here.
    RotationAwarePaycardTask.setContext(getActivity(), this);
    // Relies on the views bound in onCreateView, which runs before onStart.
    restoreFormData();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Pairs with the setContext call in onStart and saves the form for the next restoreFormData.
    RotationAwarePaycardTask.resetContext();
    storeFormData();
  }
  
  private void restoreFormData()
  {
  	spinAuthorizationType.setSelection(storeAuthorizationType);
  	spinOperationType.setSelection(storeOperationType);
  	editSum.setText(storeSum);
  	editReferenceNumber.setText(storeReferenceNumber);
  	editCharLineLength.setText(storeCharLineLength);
  }
  
  private void storeFormData()
  {
  	storeAuthorizationType = spinAuthorizationType.getSelectedItemPosition();
  	storeOperationType = spinOperationType.getSelectedItemPosition();
  	storeSum = editSum.getText().toString();
  	storeReferenceNumber = editReferenceNumber.getText().toString();
  	storeCharLineLength = editCharLineLength.getText().toString();
  }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.authorization_page, container, false);
	  
		spinAuthorizationType = (Spinner) v.findViewById(R.id.spinAuthorizationType);
		spinOperationType = (Spinner) v.findViewById(R.id.spinOperationType);
		
		editSum = (EditText) v.findViewById(R.id.editSum);
		editReferenceNumber = (EditText) v.findViewById(R.id.editReferenceNumber);
		editCharLineLength = (EditText) v.findViewById(R.id.editCharLineLength);

		((Button) v.findViewById(R.id.btnAuthorization)).setOnClickListener(this);

		ArrayAdapter<String> adap = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayAuthorizationStr);
		adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinAuthorizationType.setAdapter(adap);
		spinAuthorizationType.setOnItemSelectedListener(this);
		spinAuthorizationType.setPrompt("Выберите тип авторизации");
	
		ArrayAdapter<String> adap1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayOperationStr);
		adap1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinOperationType.setAdapter(adap1);
		spinOperationType.setPrompt("Выберите тип операции");

		return v;
	}

	@Override
	public void onClick(View v) {
		final IPaycard paycard = paycard();
		if(paycard == null)
		{
			Toast.makeText(getActivity(), "Устройство не создано!", Toast.LENGTH_SHORT).show();
			return;
		}

		// The selected spinner position indexes the parallel code arrays.
		final int authorizationType = arrayAuthorizationNum[spinAuthorizationType.getSelectedItemPosition()];
		final int operationType = arrayOperationNum[spinOperationType.getSelectedItemPosition()];
		final String referenceNumber = editReferenceNumber.getText().toString();
		
		double dbl = 0.0d;
	  // Text that does not parse gives a sum of 0.0. For example, "12,50" fails because
	  // Double.parseDouble accepts only a dot as the decimal separator.
	  try { dbl = Double.parseDouble(editSum.getText().toString()); }
		catch (NumberFormatException e) { }
	  final double sum = dbl;

		int t = 32;
	  // An empty or non-numeric line length falls back to 32 characters.
	  try { t = Integer.parseInt(editCharLineLength.getText().toString()); }
		catch (NumberFormatException e) { }
	  final int charLineLength = t;

		switch (v.getId()) {
		case R.id.btnAuthorization: {
			// The chain stops at the first driver call that returns a negative value, so each
			// later step runs only after every earlier step has succeeded.
			RotationAwarePaycardTask.startNewTask(new RotationAwarePaycardTask(getActivity(), paycard) {
				@Override
				public void run() {
					//Выбираем способ авторизации
					if(paycard.put_AuthorizationType(authorizationType) < 0) return;
					// операция
					if(paycard.put_OperationType(operationType) < 0) return;
					//Сумма
					if(paycard.put_Sum(sum) < 0) return;
					// номер квитанции
					if(paycard.put_ReferenceNumber(referenceNumber) < 0) return;
					//Длина строки в символах
					if(paycard.put_CharLineLength(charLineLength) < 0) return;
					
					//Подготовка авторизации
					if(paycard.PrepareAuthorization() < 0) return;

					//Выполняем авторизацию
					if(paycard.Authorization() < 0) return;
				}
			}, this, REQUEST_AUTHORIZATION);
		} break;
		}
	}

	@Override
	public void onTaskFinished(int request) {
		switch (request) {
		case REQUEST_AUTHORIZATION: {
			// Opens on every finish, success or failure, because the result page reads the
			// driver's result code itself.
			Intent intent = new Intent(getActivity(), AuthorizationResultActivity.class);
			startActivityForResult(intent, 0);
		} break;
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	  // do nothing
	}
}
