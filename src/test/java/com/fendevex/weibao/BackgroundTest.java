/*
 * Launches the app through its launcher intent, follows it to MainActivity and places another
 * app's task on top, so that stopping and restarting the activity plays out leaving for that app
 * and coming back. The first test checks the reports sent each way, that unchanged content starts
 * no screen, and that changed content restarts through RestartWelcome into a fresh main screen.
 * The second checks the retry screen when no network is found.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.NoNetsActivity;
import com.fendevex.weibao.activity.RestartWelcome;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.utils.MI;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity leaving for another app and coming back. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	private Context app;
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		app = RuntimeEnvironment.getApplication();
		Host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Main is built from the intent that the launched screen started, not created directly.
		main = Robolectric.buildActivity(MainActivity.class, Host.nextStarted()).setup();
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
		// With a foreign task on top, a stop counts as going to the background.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
	}

	@Test
	public void comingBackRefetchesAndOnlyChangedCardsReopen() throws Exception {
		main.pause().stop();
		Host.await("actionType=" + MI.ACTIONTYPEAPPENTERBACKGROUD + " ", "fromCardId=101 ");
		main.restart();
		Host.await("actionType=" + MI.ACTIONTYPEAPPBECOMEACTIVE + " ", "toCardId=101 ");
		Host.await("NEWNUM server=normal ", "resultCode=1000");
		Host.idle(200);
		// The content came back unchanged, so nothing new is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		main.pause().stop();
		// Setting App.MD5 to another value makes the content fetched on return differ from it.
		App.MD5 = "an older content";
		main.restart();
		Intent restart = Host.nextStarted();
		assertEquals("main", restart.getStringExtra("str"));
		RestartWelcome welcome = Host.start(restart);
		MainActivity fresh = Host.start(Host.nextStarted());
		assertEquals(4, fresh.getViewPager().getAdapter().getCount());
		// The restart screen finishes once the new main screen is up.
		assertTrue(Host.until(welcome::isFinishing));

		// Coming back from one of the app's own screens is no return from the background.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
		main.pause().stop();
		main.restart();
		Host.idle(300);
		// Two returns were reported, the first and the one after the content change; this third
		// one was not.
		assertEquals(2, Host.lines("actionType=" + MI.ACTIONTYPEAPPBECOMEACTIVE + " ").size());
	}

	@Test
	public void withoutNetworkTheRetryScreenOpensAndBackGoesHome() {
		main.pause().stop();
		// With no active network, PhoneUtils.initNet reports no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.restart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(NoNetsActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.get().isFinishing());

		main.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back leaves for the home screen instead of another screen of the app.
		assertTrue(shadowOf(main.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		main.destroy();
		Host.await("actionType=" + MI.ACTIONTYPEAPPTERMINATED + " ");
	}
}
