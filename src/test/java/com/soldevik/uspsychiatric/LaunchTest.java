/*
 * Checks the splash launch: first-run storing of bundled data, the sponsor video, and launches
 * with data already stored. It also covers the remote version check and update, the ViewVideo
 * screen and the categories parsers. reset() starts AppHost's server, resets the app and keeps the
 * application context for dao(). serveCheckNew copies the served files into a temporary folder,
 * writes a CheckNew.plist with the given answer and version, and points the server at that copy.
 * This lets each test set the check's reply without touching the shared files.
 */
package com.soldevik.uspsychiatric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.CategoriesDataTypes;
import com.soldevik.graphexpo.datasets.Categories_ExhibitorsDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.graphexpo.home.Home;
import com.soldevik.graphexpo.home.ViewVideo;
import com.soldevik.graphexpo.parsers.ReadCategorie_Exhibitors;
import com.soldevik.graphexpo.parsers.ReadCategories;
import com.soldevik.uspsychiatric.host.AppHost;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The launch, the remote update, the sponsor video and the categories. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * TemporaryFolder gives each test fresh folders and removes them afterwards, so rewritten
	 * copies never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Context context;

	@Before
	public void reset() throws Exception {
		AppHost.server();
		AppHost.resetApp();
		context = RuntimeEnvironment.getApplication();
	}

	private GraphExpoDataBaseDao dao() {
		return GraphExpoDataBaseDao.getInstance(context);
	}

	private List<String> speakerNames() {
		List<String> names = new ArrayList<String>();
		for (SpeakersDataTypes speaker : dao().getSpeakersData()) {
			names.add(speaker.getName());
		}
		return names;
	}

	/** Serves the stand-in's files with CheckNew.plist answering as given. */
	private void serveCheckNew(String answer, String version) throws Exception {
		// Copies the whole tree so every file a launch fetches is still served, with only the
		// plist replaced.
		Path root = folder.newFolder().toPath();
		try (Stream<Path> files = Files.walk(AppHost.SERVER_FILES)) {
			// Files.walk visits a directory before its contents, so the target directory exists by
			// the time its files are copied.
			for (Path file : (Iterable<Path>) files::iterator) {
				// Rebuilds the same relative path under the new root.
				Path target = root.resolve(AppHost.SERVER_FILES.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(target);
				} else {
					Files.copy(file, target);
				}
			}
		}
		// The reply holds YES or NO and a version. YES with a version newer than the stored one
		// reloads; NO or an equal version does not.
		Files.writeString(root.resolve("CheckNew.plist"), "<plist><dict><string>" + answer
				+ "</string><version>" + version + "</version></dict></plist>");
		AppHost.server().setRoot(root);
	}

	@Test
	public void firstLaunchStoresBundledDataAndOpensFiveTabs() throws Exception {
		// The first launch parses the bundled files into the database, so the counts below are the
		// bundled ones.
		AppHost app = AppHost.launch();

		assertEquals(3, dao().getBoothsDataCount());
		assertEquals(5, dao().getTracksAssocDataCount());
		assertEquals(2, dao().getSpeakersDataCount());
		assertEquals(4, dao().getSpeakerAssocDataCount());
		assertEquals(List.of("Anna Berg", "Carl Dunn"), speakerNames());
		assertEquals(5, app.tabs().getTabWidget().getTabCount());
		app.await(Home.class);
	}

	@Test
	public void sponsorVideoPlaysWhileLoadingAndSkipOpensTheTabs() throws Exception {
		AppHost app = AppHost.start();
		GraphExpoSplashScreen splash = (GraphExpoSplashScreen) app.top();
		View video = splash.findViewById(R.id.videoviewlayout);
		// On a first run the video layout becomes visible while data loads; this waits for it for
		// up to 5000 ms.
		app.runUntil(() -> video.getVisibility() == View.VISIBLE, 5000);
		ShadowVideoView player = shadowOf((VideoView) splash.findViewById(R.id.splashscreenVideoView));
		assertEquals("android.resource://com.soldevik.uspsychiatric/2130968576", player.getVideoURIString());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		// Skip leads to the tab activity. The booth count then shows that loading finished.
		splash.findViewById(R.id.videoviewskip).performClick();
		app.runUntil(() -> app.top() instanceof GraphExpoActivity, 10000);
		assertEquals(3, dao().getBoothsDataCount());
		// The splash delay's timer, ending after the data loaded, opens no second main screen.
		Activity tabs = app.top();
		// Twice _splashTime leaves the timer room to fire before the check.
		app.settle(2 * splash._splashTime);
		assertSame(tabs, app.top());
	}

	@Test
	public void launchWithStoredDataOpensTabsWithoutParsingOrVideo() throws Exception {
		AppHost.launch();
		// The database survives the reset. The second start finds stored data, keeps the video
		// hidden, and the counts stay unchanged rather than doubled.
		AppHost.resetApp();

		AppHost second = AppHost.start();
		GraphExpoSplashScreen splash = (GraphExpoSplashScreen) second.top();
		second.runUntil(() -> second.top() instanceof GraphExpoActivity, 10000);

		assertEquals(View.GONE, splash.findViewById(R.id.videoviewlayout).getVisibility());
		assertEquals(3, dao().getBoothsDataCount());
		assertEquals(5, dao().getTracksAssocDataCount());
		assertEquals(4, dao().getSpeakerAssocDataCount());
	}

	@Test
	public void newVersionAnsweredYesReloadsFromServerOnce() throws Exception {
		AppHost.launch();
		AppHost.resetApp();
		// After the first launch has stored data and a version, a YES with version 2.0 is served.
		serveCheckNew("YES", "2.0");

		AppHost.launch();

		// remoteXML marks a launch that read the server's files. The updated speaker name comes
		// from them, and version 2.0 is saved.
		assertTrue(UrlData.remoteXML);
		assertEquals(List.of("Anna Berg Update", "Carl Dunn"), speakerNames());
		assertEquals(2.0f, context.getSharedPreferences("remotexml", 0).getFloat("version", 0), 0);

		AppHost.resetApp();
		// The next launch finds 2.0 already stored and does not fetch again, yet it keeps the
		// updated data.
		AppHost.launch();
		assertFalse(UrlData.remoteXML);
		assertEquals(List.of("Anna Berg Update", "Carl Dunn"), speakerNames());
	}

	@Test
	public void answerNoSameVersionOrNoServerKeepBundledData() throws Exception {
		// NO means no reload, but the version is still stored. That is why the following YES with
		// the same version is also refused.
		serveCheckNew("NO", "2.0");
		AppHost.launch();
		assertFalse(UrlData.remoteXML);
		assertEquals(2.0f, context.getSharedPreferences("remotexml", 0).getFloat("version", 0), 0);

		AppHost.resetApp();
		serveCheckNew("YES", "2.0");
		AppHost.launch();
		assertFalse(UrlData.remoteXML);

		AppHost.resetApp();
		// With no server at all, the launch falls back to the bundled data.
		AppHost.stopServer();
		AppHost.launch();
		assertFalse(UrlData.remoteXML);
		assertEquals(List.of("Anna Berg", "Carl Dunn"), speakerNames());
	}

	@Test
	public void viewVideoPlaysTheClipAndClosesAtItsEndOrOnBack() throws Exception {
		AppHost app = AppHost.start();
		ViewVideo video = app.show(ViewVideo.class, new Intent(context, ViewVideo.class));
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.mVideoView));

		assertEquals("android.resource://com.soldevik.uspsychiatric/2130968576", player.getVideoURIString());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// Calling the completion listener as the end of the clip must finish the activity.
		player.getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());

		ViewVideo again = app.show(ViewVideo.class, new Intent(context, ViewVideo.class));
		// A second instance checks the back button.
		again.findViewById(R.id.video_back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void categoriesFilesReachTheDatabaseAndComeBack() {
		// Parses both categories files into the database and reads them back. Categories read as
		// prodId, display and parent display; links read as exhibitor id, product id and display.
		dao().categoriesData(new ReadCategories().readCategoriesxml(context));
		dao().categoriesExhibitorsData(new ReadCategorie_Exhibitors().readCategories_Exhibitorsxml(context));

		List<String> categories = new ArrayList<String>();
		for (CategoriesDataTypes category : dao().getCategoriesData()) {
			categories.add(category.getProdId() + " " + category.getDisplay() + " " + category.getParentDisplay());
		}
		assertEquals(List.of("1 Medicines & Vaccines Products", "2 Software Products"), categories);
		List<String> links = new ArrayList<String>();
		for (Categories_ExhibitorsDataTypes link : dao().getCategories_ExhibitorsData()) {
			links.add(link.getExhid() + " " + link.getProid() + " " + link.getDisplay());
		}
		assertEquals(List.of("101 1 Medicines & Vaccines", "205 2 Software"), links);
	}
}
