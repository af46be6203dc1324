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
	 * Duration 0 is Toast.LENGTH_SHORT; a To must be constructed first.
	 */
	public static void e(String string){
		Toast.makeText(context, string, 0).show();
	}
	
	public static void i(String string){
		Toast.makeText(context, string, 0).show();
	}
	
}
