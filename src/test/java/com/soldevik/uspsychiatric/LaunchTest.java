package com.soldevik.uspsychiatric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.home.Home;
import com.soldevik.uspsychiatric.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launch fills the empty database from the bundled files and opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void reset() {
		AppHost.resetApp();
	}

	@Test
	public void firstLaunchStoresBundledDataAndOpensFiveTabs() throws Exception {
		AppHost app = AppHost.launch();

		GraphExpoDataBaseDao dao = GraphExpoDataBaseDao.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(3, dao.getBoothsDataCount());
		assertEquals(5, dao.getTracksAssocDataCount());
		assertEquals(2, dao.getSpeakersDataCount());
		assertEquals(4, dao.getSpeakerAssocDataCount());
		assertEquals(5, app.tabs().getTabWidget().getTabCount());
		assertTrue(app.await(Home.class) instanceof Home);
	}
}
