/*
 * Drives RestartWelcome with the "str" extra naming a server, then checks App.NOWURL, the NEWNUM
 * lines and which activity follows. setUp first launches the app and turns to the pager's fourth
 * page. In StandInServer, resultCode 200 means it sent content, and 1000 means the content MD5 in
 * the request matched its file.
 */
package com.fendevex.weibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.fendevex.weibao.activity.MainActivity;
import com.fendevex.weibao.activity.RestartWelcome;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.utils.MI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching between the test and the production server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Host.launch().getViewPager().setCurrentItem(3, false);
	}

	@Test
	public void eachServerOpensItsOwnCardsAndUnchangedDataOnlyFinishes() throws Exception {
		Host.start(restart("test"));
		assertEquals(MI.TESTURLS, App.NOWURL);
		Host.await("NEWNUM server=test ", "resultCode=200");
		MainActivity test = Host.start(Host.nextStarted());
		// The test server's content gives two pages, against four for production, so the page
		// count shows which content was loaded.
		assertEquals(2, test.getViewPager().getAdapter().getCount());
		Host.await("GET /files/images/photo.png 200");
		// The image request is logged first; until then keeps running the looper until a drawable
		// is set, for ten seconds at most.
		ImageView image = Host.views(Host.page(test, 0), ImageView.class).get(0);
		assertTrue(Host.until(() -> image.getDrawable() != null));
		test.getViewPager().setCurrentItem(1, false);
		Host.await("actionType=" + MI.ACTIONTYPECOLUMNNEW + " ", "fromCardId=901 ", "toCardId=902 ");

		// Changed cards that a return in test mode brings keep the test server.
		RestartWelcome changed = Host.start(restart("main").putExtra("data", test.getIntent().getSerializableExtra("data")));
		assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		Host.await("NEWNUM server=test ", "resultCode=1000");
		assertTrue(Host.until(changed::isFinishing));
		assertEquals(MI.TESTURLS, App.NOWURL);

		Host.start(restart("normal"));
		assertEquals(MI.URLS, App.NOWURL);
		MainActivity normal = Host.start(Host.nextStarted());
		assertEquals(4, normal.getViewPager().getAdapter().getCount());

		// This second normal restart sends the MD5 of the content just loaded, so the server
		// answers 1000. RestartWelcome only finishes, and no activity is started.
		RestartWelcome unchanged = Host.start(restart("normal"));
		Host.await("NEWNUM server=normal ", "resultCode=1000");
		assertTrue(Host.until(unchanged::isFinishing));
		assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static Intent restart(String server) {
		return new Intent(RuntimeEnvironment.getApplication(), RestartWelcome.class).putExtra("str", server);
	}
}
