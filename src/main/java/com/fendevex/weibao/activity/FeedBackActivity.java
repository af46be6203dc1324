/*
 * Shows a feedback form with an advice field and a contact field, and passes both of its clicks,
 * submit and back, to a FeedBackActivityController created in onCreate with the card id. getAdvice
 * and getContact expose the two input fields to callers.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.controller.FeedBackActivityController;

public class FeedBackActivity extends Activity {
	
	private FeedBackActivityController controller;
	@ViewInject(R.id.feedButton)
	private RelativeLayout subMitBtn;
	@ViewInject(R.id.feedButtons)
	private TextView subMitBtns;
	@ViewInject(R.id.feedBackBackMain)
	private RelativeLayout backMain;
	@ViewInject(R.id.advice)
	private EditText advice;
	@ViewInject(R.id.contact)
	private EditText contact;
	@ViewInject(R.id.titleFont)
	private TextView titleFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		// Must follow setContentView, because it fills the @ViewInject fields from the inflated
		// layout; the setTypeface calls below would hit null fields without it.
		ViewUtils.inject(this);
		// Defaults to -1 when the launching intent has no "data" int extra.
		int cardId = getIntent().getIntExtra("data", -1);
		controller = new FeedBackActivityController(this,cardId);
		subMitBtns.setTypeface(App.F1);
		titleFont.setTypeface(App.F1);
		advice.setTypeface(App.F1);
		contact.setTypeface(App.F1);
	}
	

	/**
	 * One handler serves the submit button and the back bar; the clicked view is passed on
	 * unchanged.
	 */
	@OnClick(value= {R.id.feedButton,R.id.feedBackBackMain})
	public void onClicks(View v){
		controller.onclick(v);
	}
	public EditText getContact() {
		return contact;
	}

	public EditText getAdvice() {
		return advice;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause paired in each activity.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
