/*
 * Drives the app under Robolectric as one stack of screens. start() shows the splash screen;
 * runUntil() then loops, idling the main looper, ending the splash clip, and turning each intent
 * the app started either into a new front screen (show) or into an entry in external. Only top
 * records the front screen, and tabs, tabGroup and screen all read through it, so they hold only
 * once the tab activity is in front. The update server is static and outlives hosts, and resetApp
 * clears the app's static state between runs.
 */
package com.soldevik.uspsychiatric.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.databases.GraphExpoTwitterdao;
import com.soldevik.graphexpo.more.TwitterRSS;
import com.soldevik.graphexpo.schedule.MySchedule;
import com.soldevik.graphexpo.twitter.DataStore;
import com.soldevik.uspsychiatric.GraphExpoActivity;
import com.soldevik.uspsychiatric.GraphExpoSplashScreen;
import com.soldevik.uspsychiatric.R;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.UpdateServer;

/**
 * Runs the app as Android would under Robolectric: launches GraphExpoSplashScreen with the
 * launcher intent, starts every activity of the app that a screen asks for (stopping the one it
 * covers), idles the main looper while background work runs, and keeps the intents meant for
 * other apps (dialler, mail, gallery) for the caller to look at.
 */
public final class AppHost {

	/** The stand-in update server's port: the graphexpo.updateserver setting and the proxy. */
	public static final int PORT = Integer.getInteger("standin.port", 18089);
	/** The length of the bundled sponsor clip. */
	public static final long CLIP_MILLIS = 1000;
	public static final Path SERVER_FILES = Paths.get("stubs/server");
	/**
	 * One server per JVM, shared by every host; it keeps PORT bound until stopServer, so later
	 * launches reuse it.
	 */
	private static UpdateServer server;

	/**
	 * Intents with no component or for another package, in the order the app started them; nothing
	 * here clears the list.
	 */
	public final List<Intent> external = new ArrayList<Intent>();
	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();
	/**
	 * The screen show() put in front last; it stays set after that screen finishes, since nothing
	 * moves it back.
	 */
	private Activity top;
	/** When the splash screen's clip started playing, or 0. */
	private long clipStarted = 0;

	/** The stand-in update server, started on first use. */
	public static UpdateServer server() throws IOException {
		if (server == null) {
			server = new UpdateServer(PORT, SERVER_FILES);
		}
		return server;
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Forgets what an earlier run left in the app's static state; the stand-in serves stubs/server. */
	public static void resetApp() {
		// Only a running server is pointed back at SERVER_FILES, undoing a test's setRoot; none is
		// started here.
		if (server != null) {
			server.setRoot(SERVER_FILES);
		}
		// These fields are reset by name through reflection, so renaming them in the app makes
		// this call fail at run time.
		ReflectionHelpers.setStaticField(GraphExpoDataBaseDao.class, "dao", null);
		ReflectionHelpers.setStaticField(GraphExpoTwitterdao.class, "dao", null);
		ReflectionHelpers.setStaticField(TwitterRSS.class, "objParser", null);
		UrlData.remoteXML = false;
		DataStore.twitterUserName = "";
		DataStore.twitterPassword = "";
		DataStore.MasterKey = null;
		MySchedule.count = 0;
	}

	/** Launches the app from its launcher and waits for its five tabs. */
	public static AppHost launch() throws IOException {
		AppHost host = start();
		host.runUntil(() -> host.top instanceof GraphExpoActivity, 20000);
		return host;
	}

	/** Launches the app from its launcher, without waiting. */
	public static AppHost start() throws IOException {
		server();
		AppHost host = new AppHost();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), GraphExpoSplashScreen.class);
		host.show(GraphExpoSplashScreen.class, launcher);
		return host;
	}

	/** Starts one screen of the app by its intent, as the system would. */
	public <T extends Activity> T show(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// Taken before setup, so the new screen is created and resumed first, and only then is the
		// covered one paused and stopped.
		Activity covered = top;
		controller.setup();
		controllers.add(controller);
		top = controller.get();
		// A covered screen that is already finishing is neither paused nor stopped here; the match
		// below is by identity, as controllers has no lookup by activity.
		if (covered != null && !covered.isFinishing()) {
			for (ActivityController<?> c : controllers) {
				if (c.get() == covered) {
					c.pause().stop();
				}
			}
		}
		return controller.get();
	}

	/** Idles the main looper and starts what was asked for, until the condition holds. */
	public void runUntil(BooleanSupplier condition, long timeoutMillis) {
		// A wall-clock deadline with a 10 ms sleep per round gives background threads real time to
		// post results; 20000 ms allows at most about 2000 rounds.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			playSplashClip();
			startPending();
			// Tested after pending intents are started, so a condition on a screen shown in this
			// round holds at once; the deadline is checked only after a failed test.
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; top screen " + top);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets queued work run for a while (background tasks, posted runnables). */
	public void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The condition is the wait itself, and the timeout adds 5000 ms so it trips only if
		// rounds stall; for example, settle(50) polls for about 50 ms under a 5050 ms limit.
		runUntil(() -> System.currentTimeMillis() > end, millis + 5000);
	}

	/** The media player's part: the splash clip ends CLIP_MILLIS after it starts playing. */
	private void playSplashClip() {
		// A negative clipStarted means the clip has already ended, so completion fires at most
		// once per host.
		if (!(top instanceof GraphExpoSplashScreen) || top.isFinishing() || clipStarted < 0) {
			return;
		}
		ShadowVideoView video = shadowOf((VideoView) top.findViewById(R.id.splashscreenVideoView));
		if (video.getCurrentVideoState() != ShadowVideoView.START) {
			return;
		}
		// The first round that sees the video started records the time, and a later round at least
		// CLIP_MILLIS on ends it; for example, a clip started at t completes in the first round at
		// t+1000 or later.
		if (clipStarted == 0) {
			clipStarted = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - clipStarted >= CLIP_MILLIS) {
			// Invokes the listener the screen gave the view, passing null where a MediaPlayer
			// would be.
			video.getOnCompletionListener().onCompletion(null);
			clipStarted = -1;
		}
	}

	@SuppressWarnings("unchecked")
	private void startPending() {
		Intent next;
		// getNextStartedActivity removes each intent it returns, so every intent the app started
		// is handled once, oldest first.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			ComponentName component = next.getComponent();
			// Only explicit intents naming a class in the app's own package are loaded by name and
			// shown.
			if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				try {
					show((Class<? extends Activity>) Class.forName(component.getClassName()), next);
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
			} else {
				external.add(next);
			}
		}
	}

	public Activity top() {
		return top;
	}

	public GraphExpoActivity tabs() {
		// Throws ClassCastException while any other screen is in front, for example right after
		// start().
		return (GraphExpoActivity) top;
	}

	/** The tab root shown now. */
	public ActivityGroup tabGroup() {
		return (ActivityGroup) tabs().getCurrentActivity();
	}

	/** The child screen shown in the current tab. */
	public Activity screen() {
		return tabGroup().getLocalActivityManager().getCurrentActivity();
	}

	/** Switches tabs as a tap on the tab bar does. */
	public Activity tab(int index) {
		// setCurrentTab makes the same change a tap does; the 50 ms settle lets the tab's screen
		// start before screen() reads it.
		tabs().mTabHost.setCurrentTab(index);
		settle(50);
		return screen();
	}

	/** The texts an expandable list shows: each group's children, as "group: child, child". */
	public static List<String> rows(ExpandableListView list, int groupTextId, int childTextId) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				TextView child = (TextView) adapter.getChildView(g, c, false, null, list).findViewById(childTextId);
				row.append(row.length() == 0 ? "" : ", ").append(child.getText());
			}
			if (row.length() > 0) {
				TextView group = (TextView) adapter.getGroupView(g, true, null, list).findViewById(groupTextId);
				rows.add(group.getText() + ": " + row);
			}
		}
		return rows;
	}

	/** Taps a child row of an expandable list. */
	public void clickChild(ExpandableListView list, int group, int child) {
		// The packed group and child are turned into a flat row index in the list as it is laid
		// out now, so the child's group has to be expanded for the tap to reach it.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		settle(20);
	}

	/** Taps a view of the screen shown in the current tab. */
	public void click(int id) {
		screen().findViewById(id).performClick();
		settle(20);
	}

	/** The text of a view of the screen shown in the current tab. */
	public String text(int id) {
		return ((TextView) screen().findViewById(id)).getText().toString();
	}

	/**
	 * Whether a user sees the whole view of the screen shown in the current tab, once its screen
	 * scrolls it into sight.
	 */
	public boolean onScreen(int id) {
		View view = screen().findViewById(id);
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		settle(20);
		Rect shown = new Rect();
		// True only for a laid-out view (height above 0) whose visible part equals its full size;
		// for example, a view 100 px high with 60 px in sight gives false.
		return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
				&& shown.height() == view.getHeight();
	}

	/** Waits until the current tab shows a screen of the given type, and returns it. */
	public <T extends Activity> T await(Class<T> type) {
		// screen() casts through tabs(), so if another screen is in front the cast throws from the
		// condition and ends the wait at once rather than polling.
		runUntil(() -> type.isInstance(screen()), 10000);
		return type.cast(screen());
	}
}
