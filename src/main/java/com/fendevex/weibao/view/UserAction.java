/*
 * Sends two kinds of report as asynchronous POSTs to App.NOWURL through xUtils HttpUtils, each
 * with a 10-second cache expiry. userAction wraps one action in a one-element array, along with
 * platform, app name, version and user id. The action holds its type, from and to card ids, time
 * and optional advice and contact. adviceSubmit sends feedback text, contact and card id. Neither
 * method returns a result, and neither callback passes the response or error back to the caller.
 */
package com.fendevex.weibao.view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.utils.MI;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

public class UserAction {
	
	public static int carIds = 0;

	/**
	 * 用户动作
	 * @param fromCardId  	打开之前的卡片id(卡片id是从后台获取)
	 * @param toCardId      打开卡片(卡片id是从后台获取)
	 * @param actionType  	行为类型
	 * @param args          扩展参数
	 */
	public static void userAction(int fromCardId,int toCardId,int actionType,String[] args ){
		RequestParams params = new RequestParams();
		HttpUtils http = new HttpUtils();
		JSONObject jsonAction = new JSONObject();
		JSONObject adviceT = new JSONObject();
		JSONObject action = new JSONObject();
		JSONArray acAr = new JSONArray();
		action.put("actionType", actionType);
		action.put("fromCardId", fromCardId);
		action.put("toCardId", toCardId);
		// Device time in milliseconds since the epoch.
		action.put("actionTime", System.currentTimeMillis());//当前时间
		// A non-null args must hold at least two entries, advice at 0 and contact at 1; a null
		// args is sent as an empty string.
		if(args!=null){
			adviceT.put("advice", args[0]);
			adviceT.put("contact", args[1]);
			action.put("args", adviceT);
		}else{
			action.put("args", "");
		}
		acAr.add(0, action);//数组
		// Taken from WelcomeActivity.uis, which getUsers fills only while it is empty.
		String uidss = WelcomeActivity.uis;
		jsonAction.put(MI.OSTYPES, MI.OSTYPE);
		jsonAction.put(MI.FUNCTION, MI.USERACTION);
		jsonAction.put("appName","com.fendevex."+MI.APP); //app包的名字
		LogUtils.e("com.fendevex."+MI.APP);
		jsonAction.put("version", MI.VERSION);
		// For example, a null or "" uis is sent as uid "0".
		if(uidss == null||uidss.equals("")){
			jsonAction.put(MI.UID, "0");
		}else{
			jsonAction.put(MI.UID, uidss);
		}
		jsonAction.put(MI.ACIT, acAr);
		// 1000 * 10 = 10000 ms cache expiry for this HttpUtils instance.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		try {
			StringEntity entity = new StringEntity(jsonAction.toString(),"utf-8");
			params.setBodyEntity(entity);
			params.setContentType("text/html; charset=utf-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		// send returns at once, and the callback runs when the request completes.
		http.send(HttpRequest.HttpMethod.POST, App.NOWURL, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("-"+App.NOWURL);
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	
	public static void adviceSubmit(String advice,String contact,int cardIds){
		RequestParams params = new RequestParams();
		HttpUtils http = new HttpUtils();
		JSONObject jsons = new JSONObject();
		jsons.put(MI.FUNCTION, MI.USERFEED);
		jsons.put(MI.OSTYPES, MI.OSTYPE);
		// Uses InitializeUtils.uids, which is "0" until a user lookup, rather than the
		// WelcomeActivity.uis that userAction sends.
		jsons.put(MI.UID, InitializeUtils.uids);
		jsons.put(MI.ADVICES, advice);
		jsons.put(MI.CONTACT, contact);
		jsons.put("version", MI.VERSION);
		jsons.put("cardId", cardIds);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		try {
			StringEntity entity = new StringEntity(jsons.toString(),"utf-8");
			params.setBodyEntity(entity);
			params.setContentType("text/html; charset=utf-8");
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		// Both callbacks are empty, so the outcome is neither logged nor reported.
		http.send(HttpRequest.HttpMethod.POST, App.NOWURL, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {}
		});
		
	} 
	
}
