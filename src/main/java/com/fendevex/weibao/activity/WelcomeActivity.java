/*
 * Start screen that splits first-run users from returning ones. With a network it saves the device
 * id, then either registers through InitializeUtils.init or, when a uid is stored in the "WeiBao"
 * preferences, calls isOldUser with it. Without a network it opens NoNetsActivity after 1.5 s.
 * When a NewsUser message reaches han, its uid and the cleared first-run flag are saved, so later
 * launches take the returning-user path.
 */
package com.fendevex.weibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.NewsUser;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.utils.PhoneUtils;
import com.fendevex.weibao.view.InitializeUtils;
import com.fendevex.weibao.view.UserAction;

public class WelcomeActivity extends Activity {
	public static Boolean isFirstIn = false;
	public static String deviceId = "";
	/**
	 * The stored uid, which both GetData tasks send as the request uid. In this class it is set
	 * only from preferences, so it stays empty on a first run.
	 */
	public static String uis = "";
	public static NewsUser news = null;
	public static SharedPreferences pref = null;
	SharedPreferences.Editor editor ;
	InitializeUtils ints = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcomet);
		pref = getSharedPreferences("WeiBao", MODE_PRIVATE);
		// Defaults to true, so a fresh install counts as a first run.
		isFirstIn = pref.getBoolean("WeiBao", true);
		boolean initNet = PhoneUtils.initNet(this);
		new MI(this);
		if(initNet){
			TelephonyManager tm = (TelephonyManager) getBaseContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			App.DEVICEID = tm.getDeviceId();
			ints = new InitializeUtils(this, deviceId);
			
			if (isFirstIn) {
				ints.init();
			} else if (!isFirstIn) {
				uis= pref.getString("uid", "");
				// If the first-run flag is cleared but no uid was saved, the app registers again.
				if(uis.equals("")){
					ints.init();
				}else{
					ints.isOldUser(uis);
					App.uid = uis;
				}
				// Only the returning-user path refreshes Umeng online config.
				MobclickAgent.updateOnlineConfig(this);
			}
			UserAction.userAction(0, 0, MI.ACTIONTYPEAPPSTART,null);
		}else{
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, NoNetsActivity.class);
					startActivity(intent);
					finish();
				}
			}, 1500);
		}
	}
	
	
	/**
	 * Runs on the main thread. commit writes the preferences synchronously, and App.uid is updated
	 * before the write.
	 */
	@SuppressLint("HandlerLeak")
	public Handler han = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			news = (NewsUser) msg.obj;
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("WeiBao", false);
			editor.putString("uid", news.getUid());
			App.uid = news.getUid();
			editor.commit();
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
