/*
 * Application subclass whose onCreate loads two typefaces from the assets into static fields. It
 * also hands the application context to To and Toast.init, so both are set up before other code
 * runs. Static fields hold process-wide values, and NOWURL is copied from MI.URLS when the class
 * loads. Instance getters and setters keep package info, a device id and a first-run flag.
 */
package com.fendevex.weibao.app;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.utils.Toast;
import com.fendevex.weibao.view.To;

public class App extends Application {
	public static Typeface F1 = null;
	public static Typeface F2 = null;
	public static AssetManager assetManager;
	public static String MD5 = "";
	public static int USERTAG = 0;
	public static String uid;

	/**
	 * Copied once when the class loads, so reassigning MI.URLS later does not change this field.
	 */
	public static String NOWURL = MI.URLS;
	private String deviceId;
	private String packInfo;
	private Boolean isFirstIn;

	public static String DEVICEID = "";

	@Override
	public void onCreate() {
		super.onCreate();
		F1 = Typeface.createFromAsset(getAssets(), "zhengwen.ttf");
		F2 = Typeface.createFromAsset(getAssets(), "biaoti.ttf");
		// 用 Application 的 Context 初始化 To
		new To(getApplicationContext());
		Toast.init(getApplicationContext());
	}

	public String getPackInfo() {
		return packInfo;
	}

	public void setPackInfo(String packInfo) {
		this.packInfo = packInfo;
	}

	public String getDeviceId_2() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Boolean getIsFirstIn() {
		return isFirstIn;
	}

	public void setIsFirstIn(Boolean isFirstIn) {
		this.isFirstIn = isFirstIn;
	}
}
