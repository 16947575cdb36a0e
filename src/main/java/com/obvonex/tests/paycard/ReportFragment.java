/*
 * Runs card-terminal reports from a page with a report-type spinner and a line-width field. Each
 * button starts a background task on the terminal object taken from the application. The begin
 * task sets the line width and report type, then begins the report; the end task ends it. When a
 * task reports back, only the end request opens the result screen, which reads the outcome from
 * that same terminal object. The spinner position and line width are saved to static fields in
 * onPause and put back in onStart.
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

import com.obvonex.drivers.paycard.IPaycard;

public class ReportFragment extends IndexedFragment implements
		View.OnClickListener, RotationAwarePaycardTask.OnTaskFinishedListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Request codes that tell onTaskFinished which of the two tasks has finished.
	 */
	private final int REQUEST_REPORT_BEGIN = 1;
	private final int REQUEST_REPORT_END = 2;

	/**
	 * Parallel arrays: the spinner shows the labels, and onClick maps the selected position to the
	 * code at the same index, so both must keep the same length and order.
	 */
	private final String[] arrayReportTypeStr = { "Закрытие смены", "Журнал операций" };
	private final int[] arrayReportTypeNum = { 0, 1 };
	
	/**
	 * Static, so the last choices are shared by every instance of this fragment for the life of
	 * the process; storeCharLineLength stays null until the first onPause.
	 */
	private static int storeReportType = 0;
	private static String storeCharLineLength;
	
	private Spinner spinReportType;
	private EditText editCharLineLength;

	public static ReportFragment newInstance(int index) {
		ReportFragment fr = new ReportFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fr.setArguments(args);

		return fr;
	}

	public static ReportFragment newInstance(Bundle bundle) {
		int index = bundle.getInt("index", 0);

		return newInstance(index);
	}

	private IPaycard paycard() {
		return ((TestApplication) getActivity().getApplication()).paycard();
	}

	@Override
	public void onCreate(Bundle myBundle) {
		super.onCreate(myBundle);

		setShownIndex(getArguments().getInt("index", 0));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Binds task callbacks to this fragment. The restore that follows uses views created in
		// onCreateView, which runs before onStart.
		RotationAwarePaycardTask.setContext(getActivity(), this);
		restoreFormData();
	}

	@Override
	public void onPause() {
		super.onPause();

		RotationAwarePaycardTask.resetContext();
		storeFormData();
	}

	private void restoreFormData() {
		spinReportType.setSelection(storeReportType);
		editCharLineLength.setText(storeCharLineLength);
	}

	/**
	 * Reads the views, so it depends on onCreateView having run.
	 */
	private void storeFormData() {
		storeReportType = spinReportType.getSelectedItemPosition();
		storeCharLineLength = editCharLineLength.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_page, container, false);

		spinReportType = (Spinner) v.findViewById(R.id.spinReportType);

		Button button = (Button) v.findViewById(R.id.btnBeginReport);
		button.setOnClickListener(this);
		
		button = (Button) v.findViewById(R.id.btnEndReport);
		button.setOnClickListener(this);

		editCharLineLength = (EditText) v.findViewById(R.id.editReportCharLineLength);
		
		// The adapter lists the labels in array order, which keeps each spinner position equal to
		// the index into arrayReportTypeNum.
		ArrayAdapter<String> adap = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, arrayReportTypeStr);
		adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinReportType.setAdapter(adap);
		spinReportType.setOnItemSelectedListener(this);
		spinReportType.setPrompt("Выберите тип авторизации");

		return v;
	}

	@Override
	public void onClick(View view) {
		final IPaycard paycard = paycard();

		// Both values are worked out before the switch and held in finals so the anonymous tasks
		// can capture them instead of reading the views inside run().
		final int reportType = arrayReportTypeNum[spinReportType
		                          				.getSelectedItemPosition()];
		
		// Blank or non-numeric text falls back to 32; for example, "" gives 32 and "40" gives 40.
		// There is no range check, so "0" or "-5" pass through.
		int i = 32;
		try { i = Integer.parseInt(editCharLineLength.getText().toString()); }
		catch (NumberFormatException nfe) { i = 32; }
		final int charLineLength = i;
		
		switch (view.getId()) {
		case R.id.btnBeginReport: {
			RotationAwarePaycardTask task = new RotationAwarePaycardTask(
					getActivity(), paycard) {
				@Override
				public void run() {
					// Each step returns on a negative code, so a failure while setting the width
					// or type means BeginReport is never called.
					if (paycard.put_CharLineLength(charLineLength) < 0)
						return;
					
					if (paycard.put_ReportType(reportType) < 0)
						return;

					if (paycard.BeginReport() < 0)
						return;
				}
			};

			RotationAwarePaycardTask.startNewTask(task, this, REQUEST_REPORT_BEGIN);
			break;
		}
		case R.id.btnEndReport: {
			RotationAwarePaycardTask task = new RotationAwarePaycardTask(
					getActivity(), paycard) {
				@Override
				public void run() {
					// ReportResultActivity later reads the result code and slip text from this
					// same terminal object.
					if (paycard.EndReport() < 0)
						return;
				}
			};

			RotationAwarePaycardTask.startNewTask(task, this, REQUEST_REPORT_END);
			break;
		}
		}
	}

	@Override
	public void onTaskFinished(int request) {
		// No result code is checked here; the begin request shows nothing, and the end request
		// opens the screen that displays the outcome.
		switch (request) {
		case REQUEST_REPORT_BEGIN: {
			
			break;
		}
		case REQUEST_REPORT_END: {
			Intent intent = new Intent(getActivity(), ReportResultActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
