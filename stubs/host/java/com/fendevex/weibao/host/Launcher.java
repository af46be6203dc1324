package com.fendevex.weibao.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendevex.weibao.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as Android would: the stand-in server on 127.0.0.1 with
 * its sample content, then the manifest's launcher activity. Each screen that opens is started in
 * turn, its requests are let finish, and what it shows is printed. Run by the README's command:
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("launcher-phone");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// setup() takes each activity through create, start, post-create, resume and visible,
			// but this loop never pauses or stops the activity before it, whereas Android pauses
			// the previous activity when a new one comes to the front.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			intent = null;
			for (int i = 0; i < 300 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
				intent = shadowOf(app).getNextStartedActivity();
			}
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView(), "");
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				pager.setCurrentItem(i, false);
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println(indent + "-- page " + (i + 1) + " of " + adapter.getCount());
				print(adapter.getItem(i).getView(), indent + "  ");
			}
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			System.out.println(indent + (((ImageView) view).getDrawable() != null ? "[image]" : "[image, empty]"));
		} else if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			System.out.println(indent + "[web page " + (url != null ? url : "from html") + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
