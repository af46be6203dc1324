// Stand-in for Umeng share SDK's UMQQSsoHandler: registering the QQ platform only logs; no SDK is set up.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.util.Log;

public class UMQQSsoHandler {

	private final String appId;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		Log.d("UMQQSsoHandler", "addToSocialSDK appId=" + appId);
	}
}
