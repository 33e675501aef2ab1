/*
 * Drives the More tab through AppHost under Robolectric. Every test starts from a reset app on tab
 * 4 and waits until five sessions are stored. It then opens the dashboard, sessions, tracks,
 * Educational Annex, session details and speakers by clicking views and list children. Helpers
 * read list rows straight from adapters and go back by finishing the current child, so the tab
 * group shows the one beneath. They also run SQL against GraphExpoDataBase to shape the stored
 * data before a screen opens.
 */
package com.soldevik.graphexpo.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.graphexpo.home.Home;
import com.soldevik.graphexpo.home.SettingsActivity;
import com.soldevik.graphexpo.schedule.MySchedule;
import com.soldevik.uspsychiatric.Exhibitors;
import com.soldevik.uspsychiatric.GraphExpoMap;
import com.soldevik.uspsychiatric.R;
import com.soldevik.uspsychiatric.TabGroupActivity;
import com.soldevik.uspsychiatric.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab's dashboard, sessions, tracks, details and speakers. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	private AppHost app;

	@Before
	public void launch() throws Exception {
		AppHost.resetApp();
		app = AppHost.launch();
		app.tab(4);
		app.await(More.class);
		// Sessions are stored after launch without the test's help; waiting for a count of 5 keeps
		// tests from reading a half-filled table.
		app.runUntil(() -> dao().getSessionsDataCount() == 5, 10000);
	}

	private static GraphExpoDataBaseDao dao() {
		return GraphExpoDataBaseDao.getInstance();
	}



	private List<String> listTexts(int textId) {
		// Builds each row view from the adapter rather than reading the laid-out children, so rows
		// off screen are read as well.
		ListAdapter adapter = ((ListView) app.screen().findViewById(android.R.id.list)).getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add(((TextView) adapter.getView(i, null, null).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private ExpandableListView expandable(int id) {
		return (ExpandableListView) app.screen().findViewById(id);
	}

	private List<String> sessionRows() {
		// Rows come back as group: child strings, such as 9AM: New Treatments for Depression.
		return AppHost.rows(expandable(R.id.eastarexpandablelist), R.id.eastargrouptext, R.id.eastarchildmaintext);
	}

	private void openSessionsList() {
		app.click(R.id.more_sessions);
		app.await(SessionsList.class);
		// The adapter is only set once the list's data is ready, so a null adapter means the
		// screen is still loading.
		app.runUntil(() -> ((ListView) app.screen().findViewById(android.R.id.list)).getAdapter() != null, 10000);
	}

	private void openTrack(int position) {
		ListView list = (ListView) app.screen().findViewById(android.R.id.list);
		// Clicks the row at this position of the list as currently filtered, passing no view and
		// id 0.
		list.performItemClick(null, position, 0);
		app.settle(20);
		awaitSessionsDates();
	}

	/** Waits for Sessions by date and for its list, which may wait for the schedules' parse. */
	private void awaitSessionsDates() {
		app.await(SessionsDates.class);
		app.runUntil(() -> expandable(R.id.eastarexpandablelist).getExpandableListAdapter() != null, 10000);
	}

	private void back(Class<? extends Activity> to) {
		// Finishing the current child makes TabGroupActivity drop it and show the screen beneath,
		// the same path the device's Back takes.
		app.screen().finish();
		app.settle(20);
		app.await(to);
	}

	@Test
	public void dashboardStoresSessionsOnceAndItsShortcutsLead() throws Exception {
		for (int shortcut : new int[] {R.id.dashboard_home, R.id.dashboard_exhibitors, R.id.dashboard_myschedule,
				R.id.dashboard_maps, R.id.dashboard_sessions, R.id.dashboard_speakers, R.id.dashboard_alerts, R.id.dashboard_twitter}) {
			assertTrue(app.onScreen(shortcut));
		}
		// Pairs of shortcut id and the tab index it must select; the More screen's myschedule
		// button also leads to tab 2.
		int[][] tabs = {{R.id.dashboard_home, 0}, {R.id.dashboard_exhibitors, 1}, {R.id.dashboard_myschedule, 2},
				{R.id.more_myschedule, 2}, {R.id.dashboard_maps, 3}};
		List<Class<? extends Activity>> screens = List.of(Home.class, Exhibitors.class, MySchedule.class,
				MySchedule.class, GraphExpoMap.class);
		for (int i = 0; i < tabs.length; i++) {
			app.click(tabs[i][0]);
			assertEquals(tabs[i][1], app.tabs().mTabHost.getCurrentTab());
			app.await(screens.get(i));
			// Goes back to tab 4 before the next shortcut, since each click leaves the More tab.
			app.tab(4);
		}
		app.click(R.id.more_settings);
		app.await(SettingsActivity.class);
		back(More.class);
		app.click(R.id.dashboard_sessions);
		app.await(SessionsList.class);
		back(More.class);
		app.click(R.id.dashboard_speakers);
		app.await(Speakers.class);
		back(More.class);

		AppHost.resetApp();
		// A second launch over the same stored data must not add the sessions again, so the count
		// stays at 5.
		AppHost again = AppHost.launch();
		again.tab(4);
		again.await(More.class);
		again.settle(300);
		assertEquals(5, dao().getSessionsDataCount());
	}

	@Test
	public void sessionsListShowsCmeTracksSearchesAndOpensTheirScreens() {
		openSessionsList();
		assertEquals(List.of("Mood Disorders", "Schizophrenia"), listTexts(R.id.sessionslistsingleitem_text));
		((EditText) app.screen().findViewById(R.id.sessionsmail_search)).setText("mood disorders");
		// Search matches part of the title regardless of case: the lower-case text finds Mood
		// Disorders, and sCH finds Schizophrenia.
		assertEquals(List.of("Mood Disorders"), listTexts(R.id.sessionslistsingleitem_text));
		((EditText) app.screen().findViewById(R.id.sessionsmail_search)).setText("sCH");
		assertEquals(List.of("Schizophrenia"), listTexts(R.id.sessionslistsingleitem_text));
		// Position 0 of the filtered list is now Schizophrenia rather than Mood Disorders, so the
		// track opened is the filtered row.
		openTrack(0);
		assertEquals("Schizophrenia", app.text(R.id.eastar_maintext));
		back(SessionsList.class);

		app.click(R.id.sessionsmain_allsessions1);
		app.await(SessionsDates.class);
		assertEquals("All Sessions", app.text(R.id.eastar_maintext));
		back(SessionsList.class);
		app.click(R.id.sessionsmain_educationalanex);
		app.await(EducationAnnex.class);
	}

	@Test
	public void educationalAnnexListsEaTracksAndOpensTheirSessions() {
		openSessionsList();
		app.click(R.id.sessionsmain_educationalanex);
		ExpandableListView list = expandable(R.id.educationannexexpandablelist);
		assertEquals(List.of("Educational Annex: Practice Management, Digital Psychiatry"),
				AppHost.rows(list, R.id.educationannexgroupnames, R.id.educationannexchildsnames));
		// Group 0, child 1 is Digital Psychiatry, the second name in the group's title.
		app.clickChild(list, 0, 1);
		awaitSessionsDates();
		assertEquals("Digital Psychiatry", app.text(R.id.eastar_maintext));
		assertEquals("Tuesday, Nov 8", app.text(R.id.eastardate));
		app.click(R.id.eastarlrightarrow);
		app.click(R.id.eastarlrightarrow);
		// After the two right-arrow presses, the list holds only the 1PM session.
		assertEquals(List.of("1PM: Telehealth in Practice"), sessionRows());
	}

	@Test
	public void sessionsByDateGroupByHourPageTheDaysAndOpenDetails() {
		openSessionsList();
		openTrack(0);
		assertEquals("Mood Disorders", app.text(R.id.eastar_maintext));
		assertEquals("Monday, Nov 7", app.text(R.id.eastardate));
		// Groups are by hour, so the session starting at 9:30 sits under 9AM.
		assertEquals(List.of("9AM: New Treatments for Depression"), sessionRows());
		app.click(R.id.eastarlrightarrow);
		app.click(R.id.eastarlrightarrow);
		assertEquals("Tuesday, Nov 8", app.text(R.id.eastardate));
		assertEquals(List.of("9AM: Bipolar Disorder Update"), sessionRows());
		app.click(R.id.eastarleftarrow);
		assertEquals("Monday, Nov 7", app.text(R.id.eastardate));
		// The schedules' parse has stored rows by this point.
		assertTrue(dao().getScheduleDataCount() > 0);

		back(SessionsList.class);
		back(More.class);
		TracksDataTypes sleep = new TracksDataTypes();
		sleep.setTrackId("3");
		sleep.setTitle("Sleep Medicine");
		sleep.setTypeofxml("cme");
		// Adds a third cme track with no sessions; it appears at position 2, after the two
		// existing tracks.
		dao().tracksData(new ArrayList<TracksDataTypes>(List.of(sleep)));
		openSessionsList();
		openTrack(2);
		assertEquals("Sleep Medicine", app.text(R.id.eastar_maintext));
		assertEquals("Monday, Nov 7", app.text(R.id.eastardate));
		// With no sessions the list is empty, while the date still starts at Monday, Nov 7.
		assertEquals(List.of(), sessionRows());
	}

	@Test
	public void allSessionsOpenTheSessionShownOnTheDay() {
		openSessionsList();
		app.click(R.id.sessionsmain_allsessions1);
		awaitSessionsDates();
		assertEquals(List.of("9AM: New Treatments for Depression", "11AM: Early Psychosis"), sessionRows());
		app.click(R.id.eastarlrightarrow);
		assertEquals(List.of("9AM: Bipolar Disorder Update"), sessionRows());
		// The group index is the hour of day, so group 9 holds the 9AM sessions and child 0 is the
		// first of them.
		app.clickChild(expandable(R.id.eastarexpandablelist), 9, 0);
		app.await(EventInfo.class);
		assertEquals("Bipolar Disorder Update", app.text(R.id.events_title));
	}

	private void openFirstMoodSession() {
		openSessionsList();
		openTrack(0);
		app.clickChild(expandable(R.id.eastarexpandablelist), 9, 0);
		app.await(EventInfo.class);
	}

	@Test
	public void sessionDetailsAddToMyScheduleAndAskBeforeReplacing() {
		openFirstMoodSession();
		assertEquals("New Treatments for Depression", app.text(R.id.events_title));
		assertEquals("Mood Disorders", app.text(R.id.events_track));
		assertEquals("9:30 AM on 11/7/11", app.text(R.id.events_date));
		assertEquals("Hall A", app.text(R.id.events_location));
		assertEquals("Anna Berg", app.text(R.id.events_speaker));

		app.click(R.id.events_addtomyschedule);
		assertEquals("Session is succesfully added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The stored entry's totaltime key is checked as one whole string.
		assertEquals("Mon Nov7930AMbefore30", dao().getMyScheduleItems().get(0).getTotaltime());
		app.click(R.id.events_addtomyschedule);
		assertEquals("already exits overwrite?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Yes overwrites, so the entry count stays at 1 instead of growing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle(20);
		assertEquals(1, dao().getMyScheduleItems().size());

		app.tab(2);
		ListView hours = (ListView) app.await(MySchedule.class).findViewById(R.id.list);
		// MySchedule's list row 9 is the 9AM hour, where the added session appears.
		View row = hours.getAdapter().getView(9, null, hours);
		assertEquals("New Treatments for Depression", ((TextView) row.findViewById(R.id.myscheduletimelist_text1)).getText());
	}

	@Test
	public void sessionSpeakerOpensTheSpeakerOrSaysThereIsNone() {
		openFirstMoodSession();
		app.click(R.id.events_speaker);
		app.await(Speaker.class);
		assertEquals("Anna Berg", app.text(R.id.speaker_name));
		back(EventInfo.class);
		back(SessionsDates.class);
		back(SessionsList.class);
		app.click(R.id.sessionsmain_educationalanex);
		app.clickChild(expandable(R.id.educationannexexpandablelist), 0, 1);
		awaitSessionsDates();
		app.click(R.id.eastarlrightarrow);
		app.click(R.id.eastarlrightarrow);
		// Group 13 is the 1PM hour. This session has no speaker, so tapping the speaker field
		// shows a toast instead of opening a screen.
		app.clickChild(expandable(R.id.eastarexpandablelist), 13, 0);
		app.await(EventInfo.class);
		app.click(R.id.events_speaker);
		assertEquals("No Speaker is Available", ShadowToast.getTextOfLatestToast());
	}

	/** Opens Speakers from the dashboard and waits for its list. */
	private ExpandableListView openSpeakers() {
		app.click(R.id.more_speakers);
		app.await(Speakers.class);
		ExpandableListView list = expandable(R.id.speakerslist);
		app.runUntil(() -> list.getExpandableListAdapter() != null, 10000);
		return list;
	}

	/** Whether the speakers list shows the letter header of a group. */
	private int header(int group) {
		ExpandableListView list = expandable(R.id.speakerslist);
		// Builds the group view from the adapter and reads the visibility of its letter header,
		// VISIBLE or GONE.
		return list.getExpandableListAdapter().getGroupView(group, true, null, list)
				.findViewById(R.id.exhibitorsgroupnames).getVisibility();
	}

	/** The session rows of the speaker screen. */
	private List<String> speakerSessions() {
		LinearLayout sessions = (LinearLayout) app.screen().findViewById(R.id.speaker_eventlayout);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < sessions.getChildCount(); i++) {
			// Only TextView children count; any other children of the layout are skipped.
			if (sessions.getChildAt(i) instanceof TextView) {
				titles.add(((TextView) sessions.getChildAt(i)).getText().toString());
			}
		}
		return titles;
	}

	private static void sql(String statement) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("GraphExpoDataBase").getPath(), null, 0);
		db.execSQL(statement);
		db.close();
	}

	/** Opens Carl Dunn, whose sessions are 103 and 201, and taps his first session row. */
	private String openCarlsFirstSession() {
		// Speaker groups are indexed by letter, A as 0 and C as 2, so group 2, child 0 is Carl
		// Dunn.
		app.clickChild(openSpeakers(), 2, 0);
		app.await(Speaker.class);
		app.runUntil(() -> !speakerSessions().isEmpty(), 10000);
		assertEquals(List.of("Billing Basics"), speakerSessions());
		((LinearLayout) app.screen().findViewById(R.id.speaker_eventlayout)).getChildAt(0).performClick();
		app.settle(20);
		// Returns the session id the details screen was opened with, so callers can check which
		// session the tap led to.
		return app.await(EventInfo.class).getIntent().getStringExtra("sessionid");
	}

	@Test
	public void speakerListsOnlyStoredSessionsAndOpensTheTappedOne() {
		sql("delete from Sessions where sessionId = '103'");
		// With session 103 gone and every association removed, Carl's list can only show 201,
		// Billing Basics.
		sql("delete from SpeakersAssoc");
		// The associations are parsed again while the speaker screen opens.
		assertEquals("201", openCarlsFirstSession());
		back(Speaker.class);
		back(Speakers.class);
		back(More.class);
		// Opening him a second time must give the same single session.
		assertEquals("201", openCarlsFirstSession());
	}

	@Test
	public void speakersAreGroupedSearchedAndShowTheirSessions() {
		ExpandableListView list = openSpeakers();
		// Speakers group under the first letter of their name as shown: Anna Berg under A, Carl
		// Dunn under C.
		assertEquals(List.of("A: Anna Berg", "C: Carl Dunn"), AppHost.rows(list, R.id.exhibitorsgroupnames, R.id.exhibitorschildsnames));
		assertEquals(View.VISIBLE, header(0));
		((EditText) app.screen().findViewById(R.id.speakers_search)).setText("car");
		assertEquals(List.of("C: Carl Dunn"), AppHost.rows(expandable(R.id.speakerslist), R.id.exhibitorsgroupnames, R.id.exhibitorschildsnames));
		// After filtering, group 0 still builds a view but hides its header, while C's header at
		// index 2 still shows.
		assertEquals(View.GONE, header(0));
		assertEquals(View.VISIBLE, header(2));

		app.clickChild(expandable(R.id.speakerslist), 2, 0);
		app.await(Speaker.class);
		assertEquals("2", app.text(R.id.speaker_speakerid));
		assertEquals("Carl Dunn", app.text(R.id.speaker_name));
		assertEquals("MD", app.text(R.id.speaker_title));
		assertEquals("North Clinic", app.text(R.id.speaker_company));
		// Carl's sessions are listed in this order, so the first row opens Early Psychosis.
		assertEquals(List.of("Early Psychosis", "Billing Basics"), speakerSessions());
		((LinearLayout) app.screen().findViewById(R.id.speaker_eventlayout)).getChildAt(0).performClick();
		app.settle(20);
		app.await(EventInfo.class);
		assertEquals("Early Psychosis", app.text(R.id.events_title));
		// The track text fills in after the details screen appears, so the test waits for it.
		app.runUntil(() -> "Schizophrenia".equals(app.text(R.id.events_track)), 10000);
	}

	@Test
	public void selectSessionOpensTheListsInsideTheTab() {
		TabGroupActivity more = (TabGroupActivity) app.tabGroup();
		// Started directly in the More tab group as a child under the id selectsession.
		more.startChildActivity("selectsession", new Intent(more, SelectSession.class));
		app.await(SelectSession.class);
		app.click(R.id.selectsession_cmesessions);
		app.await(SessionsList.class);
		back(SelectSession.class);
		app.click(R.id.selectsession_educationalanex);
		app.await(SessionsList.class);
		back(SelectSession.class);
		app.click(R.id.selectsession_Dashboard);
		app.await(More.class);
	}

	@Test
	public void eventPagesItsSevenDatesWithTheTracksEvents() {
		ArrayList<ScheduleDatatypes> rows = new ArrayList<ScheduleDatatypes>();
		// Two schedule dates two days apart, for sessions 101 and 102.
		String[][] data = {{"101", "2010-10-02 00:00:00"}, {"102", "2010-10-04 00:00:00"}};
		for (String[] d : data) {
			ScheduleDatatypes row = new ScheduleDatatypes();
			row.setSessionId(d[0]);
			row.setDate(d[1]);
			rows.add(row);
		}
		dao().scheduleData(rows);
		TabGroupActivity more = (TabGroupActivity) app.tabGroup();
		// Event takes the track id and title as extras; track 1 here is Mood Disorders.
		more.startChildActivity("event", new Intent(more, Event.class).putExtra("trackid", "1").putExtra("title", "Mood Disorders"));
		app.await(Event.class);
		assertEquals("Mood Disorders", app.text(R.id.event_track1));
		assertEquals(List.of("New Treatments for Depression"), listTexts(R.id.singleeventitem_text));
		app.click(R.id.event_rightarrow);
		// The right arrow steps one day: 2010-10-03 has no events, and the next press reaches
		// 2010-10-04.
		assertEquals(List.of(), listTexts(R.id.singleeventitem_text));
		app.click(R.id.event_rightarrow);
		assertEquals("2010-10-04 00:00:00", app.text(R.id.event_maintext));
		assertEquals(List.of("Bipolar Disorder Update"), listTexts(R.id.singleeventitem_text));
		// Back closes Event and returns to the More screen beneath it.
		app.click(R.id.event_back);
		app.await(More.class);
	}
}
