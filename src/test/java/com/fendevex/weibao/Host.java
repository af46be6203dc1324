package com.fendevex.weibao;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.RestartWelcome;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.adapter.ViewPagerAdapter;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.host.StandInServer;
import com.fendevex.weibao.utils.MI;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' host: the stand-in server, the app's state between tests, and waits for what the app
 * does off the main thread.
 */
public final class Host {
	private static StandInServer server;
	private static int mark;
	private static int phones;

	/**
	 * Starts the server once, forgets the static state of earlier tests and gives the phone a new
	 * device id, so each test begins as a new install.
	 */
	public static void reset() {
		server = StandInServer.start();
		mark = server.log().size();
		WelcomeActivity.uis = "";
		App.MD5 = "";
		App.USERTAG = 0;
		App.NOWURL = MI.URLS;
		RestartWelcome.TEST = 0;
		MainActivity.stop = false;
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("phone-" + (++phones) + "-" + System.nanoTime());
	}

	/** The server's log lines since reset that contain every fragment. */
	public static List<String> lines(String... fragments) {
		List<String> found = new ArrayList<String>();
		List<String> log = server.log();
		for (String line : log.subList(mark, log.size())) {
			boolean all = true;
			for (String f : fragments) {
				all &= line.contains(f);
			}
			if (all) {
				found.add(line);
			}
		}
		return found;
	}

	/** Lets the main looper run until done holds, for ten seconds at most; says whether it held. */
	public static boolean until(BooleanSupplier done) {
		for (int i = 0; i < 1000; i++) {
			if (done.getAsBoolean()) {
				return true;
			}
			idle(10);
		}
		return done.getAsBoolean();
	}

	/** Waits until the server has logged a line with every fragment, and returns it. */
	public static String await(String... fragments) {
		if (until(() -> !lines(fragments).isEmpty())) {
			return lines(fragments).get(0);
		}
		throw new AssertionError("the server logged no line with " + String.join(" ", fragments)
				+ ": " + lines());
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits for the next activity that the app starts, or null after ten seconds. */
	public static Intent nextStarted() {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the activity that the intent names, as Android would. */
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The views of the type in the tree under root, in drawing order. */
	public static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The text views under root that show the text. */
	public static List<TextView> texts(View root, String text) {
		List<TextView> found = new ArrayList<TextView>();
		for (TextView view : views(root, TextView.class)) {
			if (view.getText().toString().equals(text)) {
				found.add(view);
			}
		}
		return found;
	}

	/** The view of the pager's page, which is shown first. */
	public static View page(MainActivity main, int page) {
		main.getViewPager().setCurrentItem(page, false);
		idle(0);
		return ((ViewPagerAdapter) main.getViewPager().getAdapter()).getItem(page).getView();
	}

	/** Launches the app from its launcher activity and returns the MainActivity it opens. */
	public static MainActivity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Intent main = nextStarted();
		assertNotNull("MainActivity was not started", main);
		return start(main);
	}
}
