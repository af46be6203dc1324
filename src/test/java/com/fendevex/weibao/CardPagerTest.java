/*
 * Launches the app and drives its pager. Each page's fragment carries the column at that index,
 * and MI's current card id follows the card of the page shown. A move to a higher page reports a
 * new-column action and a move to a lower page an old-column one, each with the cards left and
 * entered; a drag past the first or last page toasts and reports the matching tail action.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.adapter.ViewPagerAdapter;
import com.fendevex.weibao.bean.ColumnList;
import com.fendevex.weibao.fragment.ShowCard;
import com.fendevex.weibao.utils.MI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One page per column, and the reports of a swipe and of a drag past either end. */
@RunWith(RobolectricTestRunner.class)
public class CardPagerTest {
	private MainActivity main;
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Host.launch();
		pager = main.getViewPager();
	}

	@Test
	public void onePagePerColumnInOrderAndSwipesReportBothColumnsFirstCards() {
		ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
		String[] columns = { "今日要闻", "一个段子", "一张好图", "明日一景" };
		for (int i = 0; i < columns.length; i++) {
			ShowCard page = (ShowCard) adapter.getItem(i);
			assertEquals(columns[i], ((ColumnList) page.getArguments().getSerializable("data")).getColumnName());
		}
		assertEquals(101, MI.getCARDIDS());

		pager.setCurrentItem(1, false);
		// From and to are the cards of the pages left and entered: 101 on page 0, 103 on page 1
		// and 104 on page 2.
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNNEW + " ", "fromCardId=101 ", "toCardId=103 ");
		pager.setCurrentItem(2, false);
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNNEW + " ", "fromCardId=103 ", "toCardId=104 ");
		pager.setCurrentItem(1, false);
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNOLD + " ", "fromCardId=104 ", "toCardId=103 ");
		assertEquals(103, MI.getCARDIDS());
	}

	@Test
	public void aDragPastEitherEndToastsAndReportsThatPagesCard() {
		// A positive drag pulls toward earlier pages, so on page 0 it runs past the start.
		drag(100);
		assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNOLDTAIL + " ", "fromCardId=101 ");

		pager.setCurrentItem(3, false);
		// Lets the jump to the last page settle before dragging.
		Host.idle(0);
		drag(-100);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNNEWTAIL + " ", "fromCardId=106 ");
	}

	private void drag(float by) {
		pager.beginFakeDrag();
		pager.fakeDragBy(by);
		pager.endFakeDrag();
		Host.idle(0);
	}
}
