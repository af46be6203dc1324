/*
 * Opens three screens directly with Host.start: the swipe list built from a parsed ColumnList, the
 * guide screen and the WeChat callback screen. The swipe test fakes drags by dispatching touch
 * events, then counts the scroll actions that the server logs for the column's first card.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fendevex.weibao.activity.TestListFrag;
import com.fendevex.weibao.activity.YinDaoActivity;
import com.fendevex.weibao.bean.ColumnList;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.SwipeRefreshLayout;
import com.fendevex.weibao.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The swipe screen, the guide screen and WeChat's callback screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private Context app;

	@Before
	public void setUp() {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void swipeScreenReportsAPullAtEitherEndEachTime() throws Exception {
		ColumnList column = JSON.parseObject(
				"{columnName:'今日要闻',columnColor:'E5533C',cardList:[{cardId:301},{cardId:302}]}", ColumnList.class);
		TestListFrag screen = Host.start(new Intent(app, TestListFrag.class).putExtra("data", column));
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swips);
		// Each round drags from y 100 to 400 and then from 400 to 100, so two rounds should give
		// two of each end's action.
		for (int i = 0; i < 2; i++) {
			pull(swipe, 100, 400);
			pull(swipe, 400, 100);
		}
		for (int action : new int[] { MI.ACTIONTYPECARDSCROLLOLDTAIL, MI.ACTIONTYPECARDSCROLLNEWTAIL }) {
			Host.await("actionType=" + action + " ", "fromCardId=301 ");
			// await only proves that one line exists. Waiting for two lines of the action before
			// counting gives the later request time to arrive. The exact count of two then shows
			// that no pull was dropped or reported twice.
			Host.until(() -> Host.lines("actionType=" + action + " ").size() >= 2);
			assertEquals(2, Host.lines("actionType=" + action + " ", "fromCardId=301 ").size());
		}
	}

	@Test
	public void guideAndWeChatScreensOpen() throws Exception {
		Activity guide = Host.start(new Intent(app, YinDaoActivity.class));
		assertEquals(1, Host.texts(guide.getWindow().getDecorView(), "左右滑动浏览栏目").size());
		Activity weChat = Host.start(new Intent(app, WXEntryActivity.class));
		assertTrue(weChat.getWindow().getDecorView().isShown());
	}

	private static void pull(View view, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		// All three events share one timestamp and one x, and only y changes, so the view sees a
		// single straight vertical drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
