/*
 * Shows short toasts from static methods, using the context stored statically by the most recent
 * constructor call; e and i behave identically.
 */
package com.fendevex.weibao.view;

import android.content.Context;
import android.widget.Toast;

public class To {
	
	static Context context;
	
	public To(Context context) {
		super();
		this.context = context;
	}

	/**
	 * A To must be constructed first.
	 */
	public static void e(String string){
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}
	
	public static void i(String string){
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}
	
}
