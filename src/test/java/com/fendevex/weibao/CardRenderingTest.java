/*
 * Launches the app and inspects the views built for each page. The first page shows its column's
 * tab in the column colour above the card's texts, image and footer. The other pages cover the
 * remaining component kinds, from HTML blocks and a GIF to a web page and a dated next-day card.
 * The last test checks that a long press makes text selectable and that only vertical card
 * gestures are reported, as new or old by their direction.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.utils.ChinaDate;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.CardFactory;

import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** A page shows its column's first card, built from its components. */
@RunWith(RobolectricTestRunner.class)
public class CardRenderingTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Host.launch();
	}

	@Test
	public void aPageShowsTheColumnTabOverTheCardWithItsImagesAndFooter() {
		View page = Host.page(main, 0);
		TextView tab = Host.texts(page, "今日要闻").get(0);
		// The column colour, six hex digits, comes out fully opaque: E5533C reads back as
		// 0xFFE5533C.
		assertEquals(0xFFE5533C, ((ShapeDrawable) ((View) tab.getParent()).getBackground()).getPaint().getColor());
		for (String text : new String[] { "城东地铁新线今日开通", "全长二十八公里，设站十九座", "城市早报", MI.SHAREFONT }) {
			// Each text appears exactly once, the share line included.
			assertEquals(text, 1, Host.texts(page, text).size());
		}
		Host.await("GET /files/images/full.png 200");
		ImageView image = Host.views(page, ImageView.class).get(0);
		Host.until(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
		LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) image.getLayoutParams();
		assertEquals(0, margins.topMargin);
		// Image margins are checked as laid out: none on top and 16 below.
		assertEquals(16, margins.bottomMargin);
	}

	@Test
	public void everyComponentTypeIsBuilt() {
		View joke = Host.page(main, 1);
		assertEquals(1, Host.texts(joke, "关于早起这件事").size());
		assertEquals(0xFF2B2B2B, ((ColorDrawable) Host.views(joke, CardFactory.class).get(0).getBackground()).getColor());
		assertEquals(0xFFF5F5F5, Host.texts(joke, "闹钟响了五次，我终于起床了。一看时间，原来是周六。").get(0).getCurrentTextColor());
		List<WebView> html = Host.views(joke, WebView.class);
		assertTrue(shadowOf(html.get(0)).getLastLoadDataWithBaseURL().data.contains("欢迎投稿"));
		assertTrue(shadowOf(html.get(1)).getLastLoadDataWithBaseURL().data.contains("投稿请写明笔名"));
		Host.await("GET /files/images/doodle.gif 200");
		// The GIF is the third image view of the page, drawn at its own 360 by 200 size.
		ImageView illustration = Host.views(joke, ImageView.class).get(2);
		Host.until(() -> illustration.getDrawable() instanceof GifDrawable);
		GifDrawable gif = (GifDrawable) illustration.getDrawable();
		assertEquals(360, gif.getIntrinsicWidth());
		assertEquals(200, gif.getIntrinsicHeight());

		View lake = Host.page(main, 2);
		assertEquals(1, Host.texts(lake, "雨后的湖面").size());
		assertTrue(shadowOf(Host.views(lake, WebView.class).get(0)).getLastLoadedUrl().endsWith("/files/page.html"));

		View nextDay = Host.page(main, 3);
		// The next-day card hides its column name but shows the city and then the country.
		assertTrue(Host.texts(nextDay, "明日一景").isEmpty());
		assertEquals(1, Host.texts(nextDay, "杭州 中国").size());
		String[] today = ChinaDate.today();
		assertEquals(1, Host.texts(nextDay, ChinaDate.getWeekOfDate(new Date()) + " 农历 " + today[0]).size());
		assertEquals(1, Host.texts(nextDay, today[1]).size());
		// The day is shown with two digits, so a day of 5 appears as "05".
		assertEquals(1, Host.texts(nextDay, today[2].length() == 1 ? "0" + today[2] : today[2]).size());
		Host.await("GET /files/images/nextday.png 200");
	}

	@Test
	public void aLongPressMakesTextSelectableAndOnlyAVerticalScrollIsReported() throws Exception {
		View page = Host.page(main, 0);
		TextView subtitle = Host.texts(page, "全长二十八公里，设站十九座").get(0);
		subtitle.performLongClick();
		assertTrue(subtitle.isTextSelectable());

		CardFactory card = Host.views(page, CardFactory.class).get(0);
		// Mostly sideways, 200 across and 10 down, so it is not reported.
		gesture(card, 100, 300, 300, 310);
		// The finger moves up by 100, which is reported with the NEW scroll code.
		gesture(card, 100, 300, 105, 200);
		Host.await("actionType=" + MI.ACTIONTYPECARDSCROLLNEW + " ", "fromCardId=101 ");
		gesture(card, 100, 200, 95, 300);
		Host.await("actionType=" + MI.ACTIONTYPECARDSCROLLOLD + " ", "fromCardId=101 ");
		Thread.sleep(300);
		// After waiting, a single OLD report means the sideways gesture, which also moved down,
		// added none.
		assertEquals(1, Host.lines("actionType=" + MI.ACTIONTYPECARDSCROLLOLD + " ").size());
	}

	/** A touch that moves from one point to another and is then taken over by a parent. */
	private static void gesture(View view, float x, float y, float toX, float toY) {
		// Every event shares one timestamp, so the gesture has no duration.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
		// Ends with a cancel rather than an up, as when a parent intercepts the touch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, toX, toY, 0));
	}
}
