/*
 * Opens the menu of the first page's card and walks through its choices. The first menu offers
 * three items. Item 0 replaces them with four share targets, three platforms plus copying the
 * link, and item 2 leads to "more", which opens a web page for App.USERTAG 0 and a sheet of server
 * settings for 1. Each step is checked against the activity it starts, the toast, the clipboard or
 * the share logged under the tag "UMSocialService", and against the reported action for card 101.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.RestartWelcome;
import com.fendevex.weibao.activity.WebViewsActivity;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.view.CardFactory;
import com.fendevex.weibao.view.InitializeUtils;
import com.fendevex.weibao.view.WBMenus;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The card menu, its share targets and "more". */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {
	private MainActivity main;
	private CardFactory card;
	private WBMenus menu;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		main = Host.launch();
		Host.page(main, 1);
		card = Host.views(Host.page(main, 0), CardFactory.class).get(0);
		// The card's own menu object, read directly so its popup and grid can be checked.
		menu = card.wbMenus;
	}

	@Test
	public void aTapOpensTheMenuAndEachShareTargetSharesThatCard() {
		card.performClick();
		assertTrue(menu.pop.isShowing());
		assertEquals(3, menu.gridView.getAdapter().getCount());
		Host.await("actionType=" + MI.ACTIONTYPEMENUSHOW + " ", "fromCardId=101 ");
		String[] platforms = { "WEIXIN_CIRCLE", "WEIXIN", "QQ" };
		int[] actions = { MI.ACTIONTYPESHAREWXMONENT, MI.ACTIONTYPESHAREWXFRIEND, MI.ACTIONTYPESHAREQQFRIEND };
		for (int i = 0; i < 3; i++) {
			// Each share closes the menu, so every pass after the first reopens it.
			if (i > 0) {
				card.performClick();
			}
			tap(0);
			assertEquals(4, menu.gridView.getAdapter().getCount());
			// Share grid positions 0 to 2 map in order to the platforms and action codes at the
			// same index.
			tap(i);
			assertFalse(menu.pop.isShowing());
			List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("UMSocialService");
			String share = shares.get(shares.size() - 1).msg;
			assertTrue(share, share.startsWith("share " + platforms[i] + " title=早读｜城东地铁新线今日开通 "));
			// The shared link carries the card's detail path, the user id and the action code of
			// the target.
			assertTrue(share, share.contains("/manager/ncard/detail/101?uid=" + WelcomeActivity.uis));
			assertTrue(share, share.contains("&shareTo=" + actions[i] + " "));
			assertTrue(share, share.endsWith("/files/images/full.png"));
			Host.await("actionType=" + actions[i] + " ", "fromCardId=101 ");
		}
	}

	@Test
	public void copyLinkPutsTheCardsAddressOnTheClipboard() {
		card.performClick();
		tap(0);
		tap(3);
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied address has no uid or shareTo part, unlike a shared link.
		assertEquals(InitializeUtils.PREFIX + "/manager/ncard/detail/101",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		Host.await("actionType=" + MI.ACTIONTYPEMENUSHARELINK + " ", "fromCardId=101 ");
	}

	@Test
	public void moreOpensTheMorePageForUserTag0() throws Exception {
		App.USERTAG = 0;
		card.performClick();
		tap(2);
		assertFalse(menu.pop.isShowing());
		WebViewsActivity more = Host.start(shadowOf(main).getNextStartedActivity());
		WebView web = (WebView) more.findViewById(R.id.webViews);
		assertEquals(InitializeUtils.moreUrl, shadowOf(web).getLastLoadedUrl());
		assertTrue(InitializeUtils.moreUrl.endsWith("/files/more.html"));
		more.findViewById(R.id.closeFansActivity).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void moreOpensTheServerSheetForUserTag1() {
		App.USERTAG = 1;
		card.performClick();
		tap(2);
		Dialog sheet = ShadowDialog.getLatestDialog();
		ViewGroup items = (ViewGroup) sheet.findViewById(R.id.lLayout_content);
		// Row 0 shows the user id, card id, app version and editor, separated by two spaces.
		assertEquals(WelcomeActivity.uis + "  卡片ID 101  " + MI.VERSION + "  编辑 小周",
				((TextView) items.getChildAt(0)).getText().toString());
		// Row 2 picks the normal server; since the app is already on it, the sheet only toasts and
		// closes.
		items.getChildAt(2).performClick();
		assertEquals("已经是正常服务器", ShadowToast.getTextOfLatestToast());
		assertFalse(sheet.isShowing());

		card.performClick();
		tap(2);
		sheet = ShadowDialog.getLatestDialog();
		((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
		// Row 1 switches to the test server by restarting through RestartWelcome with "test" in
		// its "str" extra.
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(RestartWelcome.class.getName(), restart.getComponent().getClassName());
		assertEquals("test", restart.getStringExtra("str"));
	}

	private void tap(int position) {
		// No item view is passed; position and id are both the index.
		menu.gridView.performItemClick(null, position, position);
	}
}
