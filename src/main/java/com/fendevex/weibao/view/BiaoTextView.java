/*
 * A TextView that sets the App.F1 typeface from each of its constructors, so instances inflated
 * from layout XML and instances built in code all use that font.
 */
package com.fendevex.weibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fendevex.weibao.app.App;

public class BiaoTextView extends TextView {

	public BiaoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public BiaoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BiaoTextView(Context context) {
		super(context);
		init();
	}

	public void init() {
		setTypeface(App.F1);
	}

}
