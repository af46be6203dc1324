/*
 * Loads the page named by the "url" extra into a WebView with JavaScript enabled, under a title in
 * the app font. The close bar finishes the activity.
 */
package com.fendevex.weibao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevex.weibao.R;
import com.fendevex.weibao.app.App;

public class WebViewsActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibao_fans);
		TextView titleF = (TextView)this.findViewById(R.id.titleFonts);
		titleF.setTypeface(App.F1);
		// The extra has no default, so callers must supply "url".
		String url = getIntent().getStringExtra("url");
		
		WebView webView =(WebView) findViewById(R.id.webViews);  
		// Loading starts before the scroll and JavaScript settings below are applied.
		webView.loadUrl(url);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(false);
	
		webView.getSettings().setJavaScriptEnabled(true);
		
		RelativeLayout relativeLayout = (RelativeLayout)	this.findViewById(R.id.closeFansActivity);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
