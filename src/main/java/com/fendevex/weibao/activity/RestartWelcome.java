/*
 * Fetches the card list again, using the same request as MainActivity.getDatas, from the
 * production or test server chosen by the static TEST flag. The "str" extra controls this: "main"
 * first reopens MainActivity with the passed result, "test" switches TEST to 1, and any other
 * value resets TEST to 0. App.NOWURL records the chosen URL. If the reply reports changed data,
 * MainActivity starts with the new result; if the data is the same, this screen finishes.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.AllCardListResult;
import com.fendevex.weibao.utils.MI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RestartWelcome extends Activity {
	/**
	 * 0 selects production and 1 the test server. It is static so that MainActivity.onRestart can
	 * read the last choice.
	 */
	public static int TEST = 0;
	public static String content;
	public static boolean isSame = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcomet);
		Intent intent = getIntent();
		 final Bundle b = intent.getExtras();
		 // The intent must carry extras with a "str" string; otherwise this line or the equals
		 // calls below throw.
		 String string = b.getString("str");
		 // "main" then fetches again as well, after MainActivity is started: from the test server
		 // while TEST is 1, else from production.
		 if(string.equals("main")){
			 Bundle b1 = new Bundle();
			 Intent intent1 = new Intent();
			 intent1.setClass(this, MainActivity.class);
			 AllCardListResult all = (AllCardListResult) b.get("data");
			 b1.putSerializable("data", all);
			 intent1.putExtras(b1);
			 startActivity(intent1);
		 }
		// && binds tighter than ||, so this means "test", or "main" while TEST is already 1.
		// Example: "main" with TEST 0 takes the else branch and stays on production.
		if (string.equals("test") || string.equals("main") && TEST == 1) {
			TEST = 1;
			GetData getD = new GetData(this);
			getD.execute(MI.TESTURLS);
			App.NOWURL = MI.TESTURLS;
		} else {
			TEST = 0;
			GetData getD = new GetData(this);
			getD.execute(MI.URLS);
			App.NOWURL = MI.URLS;
		}
	}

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
			 // Reads this class's static isSame, which getDatas sets before this runs. It keeps
			 // its earlier value when the request fails or the HTTP status is not 200.
			 if(isSame){
				 LogUtils.e("数据相同  ...");
				 // With unchanged data nothing new is started and only this screen closes.
				 finish();
			 }else{
				 LogUtils.e("数据不同  更新数据中....");
				 Intent intent = new Intent();
				 // With changed data MainActivity starts with the new result, and this activity is
				 // not finished here.
				 intent.setClass(context, MainActivity.class);
				 Bundle b = new Bundle();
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
	 * Builds the same request as MainActivity.getDatas, but writes this class's static content and
	 * isSame, not MainActivity's.
	 */
	public static AllCardListResult getDatas(String url, String uis, int newUser) {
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
				// Same mapping as in MainActivity: "1000" or any code other than "200" means no
				// new data, and only "200" parses a result.
				if (parseObject.equals("1000")) {
					LogUtils.e("数据相同");
					isSame =true;
				} else if (parseObject.equals("200")) {
					isSame = false;
					allCardListResult = com.alibaba.fastjson.JSONObject.parseObject(content,
							AllCardListResult.class);
					App.MD5 = allCardListResult.getContentMd5();
					App.USERTAG = allCardListResult.getUserTag();
				}else{
					isSame = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allCardListResult;
	}
}
