package com.fendevex.weibao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PhoneUtils {

	/**
	 * True when an active network is available; a null active network means no connection of any
	 * kind.
	 */
	@SuppressWarnings("deprecation")
	public static boolean initNet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
