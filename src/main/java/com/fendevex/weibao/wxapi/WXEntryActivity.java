/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity, adding nothing.
 */
package com.fendevex.weibao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	//回调activity

}
