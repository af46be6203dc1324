/*
 * Displays the static yindao_layout and has no behavior of its own.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fendevex.weibao.R;

public class YinDaoActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yindao_layout);
		
	
	}
}
