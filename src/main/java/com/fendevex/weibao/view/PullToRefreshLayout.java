package com.fendevex.weibao.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain layout; CardFactory only constructs it.
 */
public class PullToRefreshLayout extends FrameLayout {

	public PullToRefreshLayout(Context context) {
		super(context);
	}
}
