/*
 * Shows the outcome of the last card-terminal report and can print its slip on the fiscal
 * register. onCreate reads the result code, description, response code, slip text and line width
 * from the application's terminal object. It breaks the slip into lines of that width and keeps
 * them in mSlip. The print button starts a register task that prints those stored lines one by one
 * and ends with a footer.
 */
package com.obvonex.tests.paycard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonex.drivers.fptr.IFptr;
import com.obvonex.drivers.paycard.IPaycard;
import com.obvonex.drivers.paycard.settings.res;
import com.obvonex.tests.fptr.RotationAwareEcrTask;

public class ReportResultActivity extends Activity implements View.OnClickListener {
	private String[] mSlip = null;
	private Button mBtnPrintSlip = null;

	private IPaycard paycard() {
		return ((TestApplication) getApplication()).paycard();
	}

	private IFptr fptr() {
		return ((TestApplication) getApplication()).ecr();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The animations and the layout are looked up by name through res, not through R ids.
		overridePendingTransition(
				res.get(this, "paycard_pull_in_from_right", "anim"),
				res.get(this, "paycard_hold", "anim"));

		setContentView(res.get(this, "report_result_page", "layout"));

		IPaycard paycard = paycard();
		int code = paycard.get_ResultCode();
		String str = "Результат [" + code + "]: "
				+ paycard.get_ResultDescription();
		// When the code is -6, the bad-parameter description is added on its own line.
		if (code == -6)
			str += "\n" + paycard.get_BadParamDescription();

		str += String.format("\n\nКод ответа: %d\n",
				paycard.get_ResponseCode());

		TextView text = (TextView) findViewById(R.id.txtReportResult);
		text.setText(str);

		// split the slip text into lines of the configured width
		str = paycard.get_Text();
		int charLineLength = paycard.get_CharLineLength();
		String slip = "";
		// A break goes before every index that is a multiple of the width, except the first. For
		// example, width 4 and "abcdefghij" give "abcd\nefgh\nij".
		for (int i = 0; i < str.length(); i++) {
			if (((i % charLineLength) == 0) && (!slip.isEmpty()))
				slip += "\n";
			slip += String.valueOf(str.charAt(i));
		}

		text = (TextView) findViewById(R.id.txtReportSlip);
		text.setText(slip);
		
		// Splitting on the inserted breaks, and on any newlines already in the text, gives the
		// lines the print task sends one at a time.
		mSlip = slip.split("\n");

		mBtnPrintSlip = (Button) findViewById(R.id.btnReportPrintSlip);
		mBtnPrintSlip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReportPrintSlip: {

			final IFptr fptr = fptr();
			RotationAwareEcrTask task = new RotationAwareEcrTask(this, fptr) {
				@Override
				public void run() {
					// Wrap and alignment are set again before each line, and then that line is
					// printed as a single string.
					for (int i = 0; i < mSlip.length; i++) {
						fptr.put_TextWrap(0);
						fptr.put_Alignment(1);
						fptr.put_Caption(mSlip[i]);
						fptr.PrintString();
					}

					// After the lines, the register switches mode, prints its footer and resets
					// the mode.
					fptr.put_Mode(2);
					fptr.SetMode();
					fptr.PrintFooter();
					fptr.ResetMode();
				}
			};
			// No listener is passed, so this activity gets no completion callback for the print.
			RotationAwareEcrTask.startNewTask(task, null, 0);
			break;
		}
		default:
			break;
		}
	}
}
