/*
 * Appears when no network is found. A tap on the nex layout checks connectivity again through
 * PhoneUtils.initNet. If connected, the app restarts from WelcomeActivity and this screen
 * finishes; if not, a toast asks the user to connect.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.utils.PhoneUtils;

public class NoNetsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nonexts);
		Toast.makeText(this, "网络异常，请检查您的网络连接", Toast.LENGTH_LONG).show();
		RelativeLayout r = (RelativeLayout) this.findViewById(R.id.nex);

		r.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean nets = initNet();
				if (nets) {
					Intent intent = new Intent();
					intent.setClass(NoNetsActivity.this, WelcomeActivity.class);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so back from the welcome
					// flow cannot return to it.
					finish();
				} else {
					Toast.makeText(NoNetsActivity.this, "请连接网络在点击刷新",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public boolean initNet() {
		return PhoneUtils.initNet(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen and still passes to the default handling. Menu is swallowed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
}
