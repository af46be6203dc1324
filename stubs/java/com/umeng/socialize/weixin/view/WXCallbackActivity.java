// Stand-in for Umeng share SDK's WXCallbackActivity: the activity WeChat returns to; it only logs its intent.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("WXCallbackActivity", "onCreate " + getIntent());
	}
}
