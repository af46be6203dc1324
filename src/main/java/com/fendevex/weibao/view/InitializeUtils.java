/*
 * Runs the startup requests in sequence on background threads and ends by opening MainActivity.
 * init starts NewsAsyncTaskas, which posts the device id to get a user id and a new-user flag,
 * hands that user to WelcomeActivity's han handler, and then starts NewsAsyncTask. NewsAsyncTask
 * fetches the card list with getDatas and passes it to MainActivity in a Bundle. isOldUser skips
 * the user step and goes straight to the card request for a known uid. Both requests post JSON to
 * MI.getURLS(), told apart by functionTag, and their results are copied into static fields that
 * the static getters return until the next successful response.
 */
package com.fendevex.weibao.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.AllCardListResult;
import com.fendevex.weibao.bean.Catagorys;
import com.fendevex.weibao.bean.NewsUser;
import com.fendevex.weibao.utils.MI;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class InitializeUtils {
	NewsAsyncTaskas newsAsyncTask;
	/**
	 * Static and written by the constructor, so the context from the latest instance is used to
	 * start MainActivity and to log the analytics event in getDatas.
	 */
	public static Context context;
	public static AllCardListResult result;
	public static NewsUser resultA;
	public String deviceId = "";
	public static List<Catagorys> catagorys;// 所有内容列表
	/**
	 * Stays "0" until getUsers or isOldUser sets it; getDatas sends it as uid.
	 */
	public static String uids = "0";// 用户id
	public static int isNew = 0;// 是否是新用户 1==是 0==否;
	public static String contentMd5;
	public static int userTags = 0;//用户群标识 
	public static String PREFIX = ""; // 服务器图片的前缀
	public static String moreUrl = "";    //更多url
	public static String imgs[];
	
	public static boolean flags = false;  //判断今天的内容是否获取   默认:没有获取
	
	@SuppressWarnings("static-access")
	public InitializeUtils(Context context, String deviceId) {
		super();
		// Assigns the shared static through this instance, which the static-access suppression
		// covers.
		this.context = context;
		this.deviceId = deviceId;
	}

	public void init() {
		result = new AllCardListResult();
		resultA = new NewsUser();
		newsAsyncTask = new NewsAsyncTaskas();
		newsAsyncTask.execute(MI.getURLS());
		// UserAction posts its reports to App.NOWURL, so this points them at the same server URL.
		App.NOWURL = MI.getURLS();
	}
	
	//判断是否是新用户
	public void isOldUser(String uid){
		uids = uid;
		// Treats the uid as an existing user, so getDatas sends isNewUser 0 and no user lookup is
		// made.
		isNew = 0;
		NewsAsyncTask newsAsyncTask = new NewsAsyncTask();
		newsAsyncTask.execute(MI.getURLS());
		App.NOWURL = MI.getURLS();
	}

	class NewsAsyncTask extends AsyncTask<String, Void, AllCardListResult> {
		//执行请求之前
		protected void onPreExecute() {
		}

		//执行请求时在后台工作的操作
		@Override
		protected AllCardListResult doInBackground(String... params) {
			// Reads the static uids and isNew when the task runs, so values just written by
			// getUsers are the ones sent.
			return getDatas(params[0],uids,isNew);
		}

		//请求执行之后
		protected void onPostExecute(AllCardListResult results) {
			//跳转到主页,并且将数据传递过去
			Intent intent = new Intent();
			intent.setClass(context,MainActivity.class);
			//通过Bundl传送数据
			Bundle b = new Bundle();
			// On a failed request this is the empty AllCardListResult from getDatas, and
			// MainActivity still starts with it.
			b.putSerializable("data",results);
			intent.putExtras(b);
			context.startActivity(intent);
			super.onPostExecute(results);
		}
		//异步任务的进度值
				protected void onProgressUpdate(Void... values) {
					super.onProgressUpdate(values);
				}
		//工作过程中被取消
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
//	判断是新用户 还是 旧用户  拿到用户id并返回
	class NewsAsyncTaskas extends AsyncTask<String, Void, NewsUser> {
		//执行请求之前
		protected void onPreExecute() {
		}

		//执行请求在后台工作的操作
		@Override
		protected NewsUser doInBackground(String... params) {
			return getUsers();
		}

		//请求执行之后
		protected void onPostExecute(NewsUser result) {
			Message msg = new Message();
			msg.obj = result;
			// Runs on the UI thread; on a failed lookup the message carries an empty NewsUser.
			new WelcomeActivity().han.sendMessage(msg);
			//当用户信息加载完成,请求所有新闻
			NewsAsyncTask newsAsyncTask = new NewsAsyncTask();
			// The card request starts only after the user lookup finishes, so uids and isNew
			// already hold that lookup's values.
			newsAsyncTask.execute(MI.getURLS());
			super.onPostExecute(result);
		}
		//异步任务的进度值
				protected void onProgressUpdate(Void... values) {
					super.onProgressUpdate(values);
				}
		//工作过程中被取消
		protected void onCancelled() {
			super.onCancelled();
		}
	}
	
	
	/**
	 * Posts MI.USERJJ with OS type, device id and version. It returns a fresh empty NewsUser when
	 * the status is not 200 or an exception occurs before parsing.
	 */
	public NewsUser getUsers() {
		String url = MI.getURLS();
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		JSONObject param_data = new JSONObject();
		NewsUser userList = new NewsUser();
		try {
			param_data.put("functionTag", MI.USERJJ);
			param_data.put("OSType", MI.OSTYPE);
			param_data.put("deviceId", deviceId);
			param_data.put("version", MI.VERSION);
			LogUtils.e("--"+MI.VERSION);
			StringEntity entity = new StringEntity(param_data.toString());
			entity.setContentType("text/html; charset=utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String result = EntityUtils.toString(response.getEntity(),"UTF-8");
				// fastjson maps the response JSON onto NewsUser fields by name.
				userList = com.alibaba.fastjson.JSONObject.parseObject(result, NewsUser.class);
					// Written to the statics so the card request that follows sends this uid and
					// new-user flag.
					uids = userList.getUid();
					isNew = userList.getIsNewUser();
					// WelcomeActivity.uis is taken from the server only while it is still empty.
					// Later responses do not replace it.
					if(WelcomeActivity.uis.equals("")){
						WelcomeActivity.uis = uids;
					}
			} else {
				LogUtils.e("sdfasdf");
			}
		} catch (Exception e) {
			// Failures are printed, not rethrown; the caller gets userList as it stood when the
			// failure happened.
			e.printStackTrace();
		}
		return userList;
	}
	
	/**
	 * Posts MI.NEWNUM with uid, new-user flag, scheme, version, app name and screen size. A 200
	 * response is parsed, and its parts are copied into this class's statics and into App.MD5 and
	 * App.USERTAG.
	 */
	public static AllCardListResult getDatas(String url, String uid,
			int isNewUser) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		JSONObject param_data = new JSONObject();
		AllCardListResult cardListResult = new AllCardListResult();
		try {
			param_data.put("functionTag", MI.NEWNUM);
			param_data.put("OSType", MI.OSTYPE);
			param_data.put("uid", uid);
			param_data.put("isNewUser", isNewUser);
			param_data.put("scheme", MI.SCHEME);
			param_data.put("version", MI.VERSION);
			param_data.put("contentMd5", "");
			param_data.put("appName", "com.fendevex."+MI.APP); //app包的名字
			LogUtils.e("com.fendevex."+MI.APP);
			param_data.put("screenWidth", MI.getWIDTH()); 
			param_data.put("screenHeight", MI.getHEIGHT());
			StringEntity entity = new StringEntity(param_data.toString());
			entity.setContentType("text/html; charset=utf-8");
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String result = EntityUtils.toString(response.getEntity(),"UTF-8");
				cardListResult = com.alibaba.fastjson.JSONObject.parseObject(result, AllCardListResult.class);
				catagorys = cardListResult.getNews();
				PREFIX = cardListResult.getResourcePrefix();
				userTags = cardListResult.getUserTag();
				imgs = cardListResult.getResources(); //图片
				contentMd5 = cardListResult.getContentMd5();
				App.MD5 = cardListResult.getContentMd5();
				App.USERTAG = cardListResult.getUserTag();
				moreUrl = cardListResult.getMoreUrl();
				// Walks from the first category to its first column and then its first card. An
				// empty or null list throws and jumps to the catch after the statics are set, so
				// the parsed result is still returned but no action report or analytics event is
				// sent.
				int cardId = catagorys.get(0).getColumnList().get(0).getCardList().get(0).getCardId();
				// Reports a card-list action from card 0 to this card; UserAction sends it
				// asynchronously.
				UserAction.userAction(0, cardId, MI.ACTIONTYPECARDLIST, null);
				// Umeng analytics event, logged with the static context.
				MobclickAgent.onEvent(context, "WMUserActionTypeCardList");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a non-200 status or an earlier exception this is the empty object created above, and
		// the static fields keep their previous values.
		return cardListResult;
	}

	// 获取所有列表
	public static List<Catagorys> getCatagorys() {
		// Null until a successful getDatas or a setCatagorys call.
		return catagorys;
	}

	// 设置所有列表
	public static void setCatagorys(List<Catagorys> catagorys) {
		InitializeUtils.catagorys = catagorys;
	}

	public Context getContext() {
		return context;
	}


	public static AllCardListResult getResult() {
		return result;
	}

	public static NewsUser getResultA() {
		return resultA;
	}

	public NewsAsyncTaskas getNewsAsyncTask() {
		return newsAsyncTask;
	}
	
	public static String getUids() {
		return uids;
	}

	public static int getIsNew() {
		return isNew;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public static String getContentMd5() {
		return contentMd5;
	}

	public static int getUserTags() {
		return userTags;
	}

	public static String getPREFIX() {
		return PREFIX;
	}

	public static String[] getImgs() {
		return imgs;
	}
	
	public static boolean isFlags() {
		return flags;
	}
	
	
}
