// Stand-in for Umeng share SDK's UMWXHandler: registering the WeChat platform only logs; no SDK is set up.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

public class UMWXHandler {

	private final String appId;
	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appKey) {
		this.appId = appId;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
		Log.d("UMWXHandler", "addToSocialSDK appId=" + appId + " toCircle=" + toCircle);
	}
}
