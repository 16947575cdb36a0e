/*
 * Stand-in for the maker's fiscal register driver, which cannot be had: its settings screen,
 * the same editable settings string as the payment-card terminal's.
 */
package com.obvonex.drivers.fptr.settings;

public class SettingsActivity extends com.obvonex.drivers.paycard.settings.SettingsActivity {
	@Override
	protected String extra() {
		return "ECR_DEVICE_SETTINGS";
	}
}
