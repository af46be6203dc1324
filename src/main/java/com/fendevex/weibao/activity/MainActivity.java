/*
 * Hosts the card ViewPager, which MainActivityController fills from the AllCardListResult passed
 * as the "data" extra, and reports lifecycle events (terminated, sent to background, active again)
 * through UserAction and Umeng. When the app comes back from the background with a network,
 * onRestart sends the card-list request again on an AsyncTask. getDatas keeps the raw body in the
 * static content and sets isSame from resultCode. If the data changed, onPostExecute passes the
 * new result to RestartWelcome. Without a network, NoNetsActivity opens instead.
 */
package com.fendevex.weibao.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.AllCardListResult;
import com.fendevex.weibao.controller.MainActivityController;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.utils.PhoneUtils;
import com.fendevex.weibao.view.UserAction;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;
	/**
	 * Set to true at the end of onCreate and never reset here; being static, it stays true for the
	 * whole process.
	 */
	public static boolean flag = false;
	/**
	 * True only between an onStop that found another app on top and the next onRestart that has a
	 * network.
	 */
	public static boolean stop = false;
	/**
	 * content holds the last response body. isSame is true when the server reports no new data:
	 * resultCode "1000", or any code other than "200".
	 */
	public static String content;
	public static boolean isSame = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		AllCardListResult all = (AllCardListResult) getIntent().getExtras()
				.get("data");
		new MainActivityController(this, all);
		 flag = true;
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			// Home consumes the event by returning true. Back also opens the home screen, but then
			// falls through to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public ViewPager getViewPager() {
		return viewPager;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The first argument is the controller's static position.
		UserAction.userAction(MainActivityController.position, 0,MI.ACTIONTYPEAPPTERMINATED,null);
		MobclickAgent.onEvent(this, "WMUserActionTypeAppTerminated");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// isForeground returns false only when another package's activity is on top. The
		// background event fires only then, and stop records it for onRestart.
		boolean isForeground = isForeground(this);
			if(!isForeground){
				UserAction.userAction(MI.getCARDIDS(), 0,MI.ACTIONTYPEAPPENTERBACKGROUD,null);
				MobclickAgent.onEvent(this, "WMUserActionTypeAppEnterBackgroud");
				stop = true;
			}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// With no network, none of the restart reporting or refetching runs; the activity is
		// replaced by NoNetsActivity.
		if(PhoneUtils.initNet(this)){
			if(stop){
				stop = false;
				UserAction.userAction( 0,MI.getCARDIDS(),MI.ACTIONTYPEAPPBECOMEACTIVE,null);
				MobclickAgent.onEvent(this, "WMUserActionTypeAppBecomeActive");
				LogUtils.e("前台运行"+MI.getCARDIDS());
				GetData get = new GetData(this);
				// RestartWelcome.TEST picks the server. 0 sends to the production URL and records
				// it in App.NOWURL; 1 sends to the test URL. Any other value sends no request.
				if(RestartWelcome.TEST==0){
					LogUtils.e("11");
					get.execute(MI.getURLS());
					App.NOWURL = MI.getURLS();
				}
				if(RestartWelcome.TEST==1){
					LogUtils.e("22");
					get.execute(MI.TESTURLS);
				}
			}
			
		}else{
			// A Handler created on the main thread runs the switch there after 10 ms, then this
			// activity finishes.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, NoNetsActivity.class);
					startActivity(intent);
					finish();
				}
			}, 10);
		}
	}
	
	/**
	 * Runs getDatas off the main thread with the saved uid and isNewUser 0, then handles the
	 * result on the main thread.
	 */
	class GetData extends AsyncTask<String, Void, AllCardListResult> {
		Context context = null;

		public GetData(Context contexts) {
			this.context = contexts;
		}

		@Override
		protected AllCardListResult doInBackground(String... params) {
			return getDatas(params[0], WelcomeActivity.uis, 0);
		}

		@Override
		protected void onPostExecute(AllCardListResult result) {
			 // getDatas sets isSame before this runs. If the status was not 200 or the request
			 // threw, the result is null and isSame keeps its previous value.
			 if(isSame){
				 LogUtils.e("数据相同  ...");
			 }else{
				 LogUtils.e("数据不同  更新数据中....");
				 // Changed data goes to RestartWelcome with str "main", which starts MainActivity
				 // again with this result.
				 Bundle b = new Bundle();
				 Intent intent = new Intent();
				 intent.setClass(context, RestartWelcome.class);
				 b.putString("str","main");
				 b.putSerializable("data", result);
				 intent.putExtras(b);
				 context.startActivity(intent);
			 }
			super.onPostExecute(result);
		}
	}
	
	
	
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
	
	/**
	 * Checks only the top activity of the most recent task. An empty task list counts as
	 * foreground.
	 */
	public static boolean isForeground(Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return false;
	        }
	    }
	    return true;
	}
	
	/**
	 * Posts the client fields as a JSON body labelled text/html, including the last known hash
	 * from App.MD5. A result comes back only for HTTP 200 with resultCode "200", and that case
	 * also stores the new contentMd5 and userTag in App, so the next request sends the new hash.
	 * Any exception is printed and gives null; a missing resultCode throws on equals and ends up
	 * here too.
	 */
	public AllCardListResult getDatas(String url, String uis, int newUser) {
		AllCardListResult allCardListResult = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		JSONObject param_data = new JSONObject();
		try {
			param_data.put("functionTag", MI.NEWNUM);
			param_data.put("OSType", MI.OSTYPE);
			param_data.put("uid", uis);
			param_data.put("isNewUser", newUser);
			param_data.put("scheme", MI.SCHEME);
			param_data.put("contentMd5", App.MD5);
			param_data.put("version", MI.VERSION);
			param_data.put("appName", "com.fendevex." + MI.APP);
			param_data.put("screenWidth", MI.getWIDTH());
			param_data.put("screenHeight", MI.getHEIGHT());

			StringEntity entity = new StringEntity(param_data.toString());
			entity.setContentType("text/html; charset=utf-8");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				content = EntityUtils.toString(response.getEntity(), "UTF-8");
				String parseObject = JSON.parseObject(content).getString(
						"resultCode");
				// Examples: "1000" sets isSame true and returns null; "200" sets isSame false and
				// returns the parsed list; "500" sets isSame true and returns null. A non-200 HTTP
				// status leaves isSame unchanged.
				if (parseObject.equals("1000")) {
					LogUtils.e("数据相同");
					isSame = true;
				} else if (parseObject.equals("200")) {
					isSame = false;
					allCardListResult = JSON.parseObject(content,
							AllCardListResult.class);
					App.MD5 = allCardListResult.getContentMd5();
					App.USERTAG = allCardListResult.getUserTag();
				} else {
					isSame = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allCardListResult;
	}
}
