package com.fendevex.weibao.utils;

import android.content.Context;
import android.view.View;

/**
 * Shows Android toasts with the application context that init gives.
 */
public class Toast {
	private static Toast instance;
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public static Toast getInstance() {
		if (instance == null) {
			instance = new Toast();
		}
		return instance;
	}

	public void showToast(int res) {
		showToast(res, android.widget.Toast.LENGTH_SHORT);
	}

	public void showToast(String str) {
		android.widget.Toast.makeText(context, str, android.widget.Toast.LENGTH_SHORT).show();
	}

	public void showToast(int res, int duration) {
		android.widget.Toast.makeText(context, res, duration).show();
	}

	/**
	 * Shows the view as the toast, with the text res on it when it is a TextView.
	 */
	public void showToastCustomization(int res, View view) {
		if (view instanceof android.widget.TextView) {
			((android.widget.TextView) view).setText(res);
		}
		showToastCustomization(view);
	}

	public void showToastCustomization(View view) {
		android.widget.Toast toast = new android.widget.Toast(context);
		toast.setView(view);
		toast.setDuration(android.widget.Toast.LENGTH_SHORT);
		toast.show();
	}
}
