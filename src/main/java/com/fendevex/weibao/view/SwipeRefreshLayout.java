/*
 * Judges each touch only on release: it notes where the finger went down and, on lifting, compares
 * the travel with the system touch slop and with the first child's scroll position. Every event
 * still goes on to the frame layout, so children receive the gesture whether or not it triggers
 * anything.
 */
package com.fendevex.weibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pull down while its content is at the top starts refreshing and calls onRefresh; a pull up
 * while its content is at the bottom starts loading and calls onLoad. Neither starts again until
 * setRefreshing(false) or setLoading(false) ends it.
 */
public class SwipeRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private boolean refreshing = false;
	private boolean loading = false;
	private float downY;
	/**
	 * Smallest travel that counts as a pull, scaled to the display density.
	 */
	private final int touchSlop;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Positive is downward: down at 300 and up at 420 gives 120, which starts a refresh
			// when it exceeds the slop and the content is at its top.
			float pulled = ev.getY() - downY;
			// Only the first child is checked; with no child, both ends count as reached.
			View content = getChildCount() > 0 ? getChildAt(0) : null;
			if (pulled > touchSlop && !refreshing && (content == null || !content.canScrollVertically(-1))) {
				setRefreshing(true);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else if (pulled < -touchSlop && !loading && (content == null || !content.canScrollVertically(1))) {
				setLoading(true);
				if (onLoadListener != null) {
					onLoadListener.onLoad();
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
