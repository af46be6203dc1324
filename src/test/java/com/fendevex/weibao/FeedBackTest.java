/*
 * Drives FeedBackActivity under Robolectric and checks what reaches the server. Each test resets
 * Host, then opens the screen either from a card's menu or directly with card id 102 in the "data"
 * extra. It fills the advice and contact fields and presses submit or back, then reads the toasts,
 * the fields, isFinishing() and the server log lines that Host.await matches by fragment.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendevex.weibao.activity.FeedBackActivity;
import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.CardFactory;
import com.fendevex.weibao.view.WBMenus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback on a card. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	@Before
	public void setUp() {
		Host.reset();
	}

	@Test
	public void submitFromTheMenuSendsTheAdviceAndCloses() throws Exception {
		MainActivity main = Host.launch();
		CardFactory card = Host.views(Host.page(main, 0), CardFactory.class).get(0);
		card.performClick();
		WBMenus menu = card.wbMenus;
		menu.gridView.performItemClick(null, 1, 1);
		assertFalse(menu.pop.isShowing());
		// The trailing space ends the value, since StandInServer separates its fields with spaces;
		// without it "fromCardId=101" would also match "fromCardId=1010".
		Host.await("actionType=" + MI.ACTIONTYPEMENUFEEDBACK + " ", "fromCardId=101 ");
		FeedBackActivity feedBack = Host.start(shadowOf(main).getNextStartedActivity());

		feedBack.getAdvice().setText("希望多一些科技新闻");
		feedBack.getContact().setText("reader@example.com");
		feedBack.findViewById(R.id.feedButton).performClick();
		assertEquals("提交评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", feedBack.getAdvice().getText().toString());
		assertEquals("", feedBack.getContact().getText().toString());
		assertTrue(feedBack.isFinishing());
		// A submit sends two requests: the action with the advice in its args, and a USERFEED
		// request with card, advice and contact.
		Host.await("actionType=" + MI.ACTIONTYPEFEEDBACKSUBMITTED + " ", "fromCardId=101 ", "希望多一些科技新闻");
		Host.await("USERFEED", "cardId=101 ", "advice=希望多一些科技新闻 ", "contact=reader@example.com");
	}

	@Test
	public void tooLittleTextAsksForAdviceAndStays() throws Exception {
		FeedBackActivity feedBack = open();
		// A one-character advice is refused even with a contact, and so is an empty advice; the
		// screen stays open in both cases.
		feedBack.getAdvice().setText("好");
		feedBack.getContact().setText("123");
		feedBack.findViewById(R.id.feedButton).performClick();
		assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
		assertFalse(feedBack.isFinishing());

		feedBack.getAdvice().setText("");
		feedBack.getContact().setText("reader@example.com");
		// Clearing the toasts means the next assertion can only pass if a new toast was shown.
		ShadowToast.reset();
		feedBack.findViewById(R.id.feedButton).performClick();
		assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
		assertFalse(feedBack.isFinishing());
	}

	@Test
	public void backSendsTypedAdviceAndAlwaysCloses() throws Exception {
		FeedBackActivity empty = open();
		empty.findViewById(R.id.feedBackBackMain).performClick();
		assertTrue(empty.isFinishing());

		FeedBackActivity typed = open();
		typed.getAdvice().setText("字太小了");
		typed.findViewById(R.id.feedBackBackMain).performClick();
		assertTrue(typed.isFinishing());
		Host.await("actionType=" + MI.ACTIONTYPEFEEDBACKCANCELINPUT + " ", "fromCardId=102 ", "字太小了");
		Host.await("USERFEED", "cardId=102 ", "advice=字太小了 ");
		// Lines are counted from reset, so a count of one means backing out of the empty screen
		// sent no USERFEED.
		assertEquals(1, Host.lines("USERFEED").size());
	}

	private FeedBackActivity open() throws Exception {
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
				.putExtra("data", 102));
	}
}
