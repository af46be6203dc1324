/*
 * Follows the app's start through WelcomeActivity in three cases: a new device, preferences that
 * already hold a uid, and no active network. The tests read the "WeiBao" preferences and the
 * server's USERJJ, NEWNUM and USERACTION lines to see which requests were made and with what uid.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.NoNetsActivity;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.utils.MI;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start, for a new user, a returning user and without network. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Context app;
	private SharedPreferences pref;

	@Before
	public void setUp() {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
		pref = app.getSharedPreferences("WeiBao", Context.MODE_PRIVATE);
	}

	@Test
	public void firstLaunchStoresTheServersUidAndOpensTheCards() throws Exception {
		MainActivity main = Host.launch();
		assertNotNull(App.F1);
		assertNotNull(App.F2);
		// The server logs "USERJJ deviceId=… uid=… isNewUser=…", so the regex keeps the token
		// after " uid=" up to the next space. If that token is 10001, the stored preference must
		// read "10001".
		String uid = Host.await("USERJJ", "isNewUser=1").replaceAll(".* uid=(\\S+).*", "$1");
		assertEquals(uid, pref.getString("uid", null));
		assertFalse(pref.getBoolean("WeiBao", true));
		Host.await("NEWNUM", "uid=" + uid + " ", "isNewUser=1");
		assertEquals(4, main.getViewPager().getAdapter().getCount());
		Host.await("USERACTION", "actionType=" + MI.ACTIONTYPEAPPSTART + " ");
		Host.await("USERACTION", "uid=" + uid + " ", "actionType=" + MI.ACTIONTYPECARDLIST + " ");
	}

	@Test
	public void returningUserSkipsTheUserRequest() throws Exception {
		// With the flag preset to false and a uid stored, the app acts as a returning user: it
		// skips USERJJ and sends uid 777 with isNewUser=0.
		pref.edit().putBoolean("WeiBao", false).putString("uid", "777").commit();
		MainActivity main = Host.launch();
		Host.await("NEWNUM", "uid=777 ", "isNewUser=0");
		assertTrue(Host.lines("USERJJ").isEmpty());
		assertEquals(4, main.getViewPager().getAdapter().getCount());
	}

	@Test
	public void withoutNetworkTheRetryScreenOpens() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// The current network info is saved before being removed and is put back later, so that
		// the second press can restart WelcomeActivity.
		shadowOf(cm).setActiveNetworkInfo(null);
		Host.start(new Intent(app, WelcomeActivity.class));
		// idleFor runs the main-looper tasks that fall due within 1.5 seconds of looper time, and
		// the retry screen has been started by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		NoNetsActivity noNets = Host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("网络异常，请检查您的网络连接", ShadowToast.getTextOfLatestToast());

		noNets.findViewById(R.id.nex).performClick();
		assertEquals("请连接网络在点击刷新", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		noNets.findViewById(R.id.nex).performClick();
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(noNets).getNextStartedActivity().getComponent().getClassName());

		// Back on the retry screen sends the user home: the started intent has the home category.
		noNets.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(noNets).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
