/*
 * Stand-in for the maker's payment-card terminal driver, which cannot be had: its settings screen,
 * here one editable field with the settings string, one Name=Value per line.
 */
package com.obvonex.drivers.paycard.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SettingsActivity extends Activity implements View.OnClickListener {
	private EditText edit;

	/** The extra that brings the settings in and takes them back. */
	protected String extra() {
		return "PAYCARD_DEVICE_SETTINGS";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		edit = new EditText(this);
		edit.setText(getIntent().getStringExtra(extra()));

		Button ok = new Button(this);
		ok.setText("OK");
		ok.setOnClickListener(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(edit);
		layout.addView(ok);
		setContentView(layout);
	}

	/** OK returns the edited settings; Back leaves the activity cancelled. */
	@Override
	public void onClick(View v) {
		setResult(RESULT_OK, new Intent().putExtra(extra(), edit.getText().toString()));
		finish();
	}
}
