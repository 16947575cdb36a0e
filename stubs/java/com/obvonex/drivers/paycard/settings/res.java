/*
 * Stand-in for the maker's payment-card terminal driver, which cannot be had: its look-up of the
 * app's resources by name.
 */
package com.obvonex.drivers.paycard.settings;

import android.content.Context;

public class res {
	/** The number of the resource named name of the given type in the app's package. */
	public static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
