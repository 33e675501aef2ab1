/*
 * Drives the My Schedule tab, the own-entry editor and the exhibitor wheel picker through AppHost
 * under Robolectric. Assertions read views straight off the screen and rows stored by
 * GraphExpoDataBaseDao. Each test starts from launch(), which resets the app and opens tab 2, so
 * the schedule screen is current before anything is clicked. addEntry, turn, row and shown drive
 * the entry screen's wheels and read the hour rows back. addEntry must be called while the
 * schedule screen shows, because it starts from the items button and returns to that screen after
 * saving.
 */
package com.soldevik.graphexpo.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.more.More;
import com.soldevik.uspsychiatric.ExhibitorWheelActivity;
import com.soldevik.uspsychiatric.R;
import com.soldevik.uspsychiatric.host.AppHost;

import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Schedule, an own schedule entry, and the exhibitor wheel picker. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * Reassigned before every test by launch(); all screen access in the tests goes through it.
	 */
	private AppHost app;

	@Before
	public void launch() throws Exception {
		// Reset comes before launch so the item counts asserted later rest on this test's own
		// entries only.
		AppHost.resetApp();
		app = AppHost.launch();
		// Tab 2 must bring up MySchedule, and the await makes every test start on that screen.
		app.tab(2);
		app.await(MySchedule.class);
	}



	/** Turns a wheel to the item, the step before it taking another item so the wheel moves. */
	private void turn(int id, int item) {
		// Setting the target alone could leave the wheel on its current item and fire no change,
		// so it first steps to a neighbour. Item 0 goes to 1 and then 0; item 9 goes to 8 and then
		// 9.
		WheelView wheel = (WheelView) app.screen().findViewById(id);
		wheel.setCurrentItem(item == 0 ? 1 : item - 1);
		wheel.setCurrentItem(item);
	}

	/** The row of My Schedule for the label ("9AM"), as its two titles. */
	private String[] row(String label) {
		ListView list = (ListView) app.screen().findViewById(R.id.list);
		// Each row is built afresh with getView(i, null, list) rather than read from visible
		// children, so rows off screen are found too. The first row whose time label equals the
		// label wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(((TextView) row.findViewById(R.id.timelist)).getText().toString())) {
				return new String[] {((TextView) row.findViewById(R.id.myscheduletimelist_text1)).getText().toString(),
						((TextView) row.findViewById(R.id.myscheduletimelist_text2)).getText().toString()};
			}
		}
		// A missing hour label fails the test instead of returning null.
		throw new AssertionError("no row " + label);
	}

	/**
	 * Opens the editor, fills the title and a fixed location, sets the four wheels by position and
	 * saves. The arguments are wheel positions: day 1 is the day after the first one, hour 9 shows
	 * as 09, minute 45 as 45, and ampm 0 as AM.
	 */
	private void addEntry(String title, int day, int hour, int minute, int ampm) {
		app.click(R.id.itemsbutton);
		app.await(MyOwnSchedule.class);
		((EditText) app.screen().findViewById(R.id.myschedule_title)).setText(title);
		((EditText) app.screen().findViewById(R.id.myschedule_location)).setText("Room 1");
		app.click(R.id.myschedule_dates);
		// The date field opens the wheel panel; bottomlayout must be visible before the wheels are
		// turned.
		assertEquals(View.VISIBLE, app.screen().findViewById(R.id.bottomlayout).getVisibility());
		turn(R.id.myschedule_day, day);
		turn(R.id.myschedule_hour, hour);
		turn(R.id.myschedule_mins, minute);
		turn(R.id.myschedule_ampm, ampm);
		// wheeldone closes the picker and myschedule_done saves. Waiting for MySchedule keeps the
		// next step from running on the editor.
		app.click(R.id.wheeldone);
		app.click(R.id.myschedule_done);
		app.await(MySchedule.class);
	}

	@Test
	public void arrowsPageTheDaysWithinTheCongressWeek() {
		assertEquals("Mon Nov7", app.text(R.id.myscheduletime_datestext));
		// Left on the first day must not move.
		app.click(R.id.myscheduletime_leftarrow);
		assertEquals("Mon Nov7", app.text(R.id.myscheduletime_datestext));
		app.click(R.id.myscheduletime_rightarrow);
		assertEquals("Tue Nov8", app.text(R.id.myscheduletime_datestext));
		// From the second day, four clicks reach the last day of the week. The other two show that
		// the right arrow stops there.
		for (int i = 0; i < 6; i++) {
			app.click(R.id.myscheduletime_rightarrow);
		}
		assertEquals("Sat Nov12", app.text(R.id.myscheduletime_datestext));
	}

	@Test
	public void savedEntriesShowInTheirHourRowAndOpenForEditing() {
		// Both entries fall in the 9 AM hour of the day at wheel position 1, so the schedule pages
		// one day right before the row is read.
		addEntry("Lunch with Ann", 1, 9, 15, 0);
		addEntry("Poster walk", 1, 9, 45, 0);
		app.click(R.id.myscheduletime_rightarrow);
		// One hour row holds both titles: the 15-minute entry in text1 and the 45-minute entry in
		// text2.
		assertArrayEquals(new String[] {"Lunch with Ann", "Poster walk"}, row("9AM"));

		ListView list = (ListView) app.screen().findViewById(R.id.list);
		// Position 9 is the 9AM row, because rows run one per hour from midnight.
		View row = list.getAdapter().getView(9, null, list);
		row.findViewById(R.id.myscheduletimelist_text1).performClick();
		app.await(MyOwnSchedule.class);
		assertEquals("Lunch with Ann", app.text(R.id.myschedule_title));
		assertEquals("Room 1", app.text(R.id.myschedule_location));
		assertEquals("Tue Nov8 9:15 AM", app.text(R.id.myschedule_dateet));
		app.click(R.id.myschedule_dates);
		// When an entry is edited, the day wheel holds a single child, which is the entry's own
		// day.
		assertEquals(1, ((WheelView) app.screen().findViewById(R.id.myschedule_day)).getChildCount());
		assertEquals("Tue Nov8", shown(R.id.myschedule_day));
		app.click(R.id.myschedule_done);
		app.await(MySchedule.class);

		list = (ListView) app.screen().findViewById(R.id.list);
		// The second column opens the second entry. Saving a new title must update that entry in
		// place, and the count of two stored items checks it.
		list.getAdapter().getView(9, null, list).findViewById(R.id.myscheduletimelist_text2).performClick();
		app.await(MyOwnSchedule.class);
		assertEquals("Poster walk", app.text(R.id.myschedule_title));
		app.click(R.id.myschedule_dates);
		assertArrayEquals(new String[] {"Tue Nov8", "09", "45", "AM"},
				new String[] {shown(R.id.myschedule_day), shown(R.id.myschedule_hour), shown(R.id.myschedule_mins), shown(R.id.myschedule_ampm)});
		((EditText) app.screen().findViewById(R.id.myschedule_title)).setText("Poster walk, hall B");
		app.click(R.id.myschedule_done);
		app.await(MySchedule.class);
		assertArrayEquals(new String[] {"Lunch with Ann", "Poster walk, hall B"}, row("9AM"));
		assertEquals(2, GraphExpoDataBaseDao.getInstance().getMyScheduleItems().size());
	}

	/** The item a wheel shows. */
	private String shown(int id) {
		// Looks up R.id.text under the wheel view, which returns the first match among its
		// descendants.
		return ((TextView) app.screen().findViewById(id).findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void hourRowsRunFromMidnightThroughNoon() {
		// Stores a noon entry straight through the DAO. Its key joins the day label, hours,
		// minutes, am/pm and a before30 tail with no separators, the same shape the editor saves.
		MyScheduleItems noon = new MyScheduleItems();
		noon.setTitle("Lunch symposium");
		noon.setDay("Mon Nov7");
		noon.setHours("12");
		noon.setMinutes("00");
		noon.setAmpm("PM");
		noon.setTotaltime("Mon Nov71200PMbefore30");
		GraphExpoDataBaseDao.getInstance().addMyScheduleItems(noon);
		// Paging right and back left reloads the first day, so the entry added through the DAO
		// shows.
		app.click(R.id.myscheduletime_rightarrow);
		app.click(R.id.myscheduletime_leftarrow);

		ListView list = (ListView) app.screen().findViewById(R.id.list);
		// 24 rows, one per hour. Row 12 reads 12PM, so the index equals the hour of the day.
		assertEquals(24, list.getAdapter().getCount());
		View twelve = list.getAdapter().getView(12, null, list);
		assertEquals("12PM", ((TextView) twelve.findViewById(R.id.timelist)).getText().toString());
		assertEquals("Lunch symposium", ((TextView) twelve.findViewById(R.id.myscheduletimelist_text1)).getText().toString());
	}

	@Test
	public void editingWithoutThePickerKeepsTheEntryTime() {
		// Hour 1 with AM puts the entry in the 1AM row. Minute 45 puts the title in the second
		// column and leaves the first empty, as the final check shows.
		addEntry("Coffee", 1, 1, 45, 0);
		app.click(R.id.myscheduletime_rightarrow);
		ListView list = (ListView) app.screen().findViewById(R.id.list);
		list.getAdapter().getView(1, null, list).findViewById(R.id.myscheduletimelist_text2).performClick();
		app.await(MyOwnSchedule.class);
		((EditText) app.screen().findViewById(R.id.myschedule_title)).setText("Coffee, hall B");
		app.click(R.id.myschedule_done);
		app.await(MySchedule.class);
		assertEquals(1, GraphExpoDataBaseDao.getInstance().getMyScheduleItems().size());
		assertArrayEquals(new String[] {"", "Coffee, hall B"}, row("1AM"));
	}

	@Test
	public void entryFollowsTheWheelsAndASecondAtTheSameKeyReplacesIt() {
		app.click(R.id.itemsbutton);
		app.await(MyOwnSchedule.class);
		// A new entry starts with an empty title.
		assertEquals("", app.text(R.id.myschedule_title));
		app.click(R.id.myschedule_dates);
		for (int wheel : new int[] {R.id.myschedule_day, R.id.myschedule_hour, R.id.myschedule_mins, R.id.myschedule_ampm}) {
			assertTrue(app.onScreen(wheel));
		}
		turn(R.id.myschedule_day, 2);
		turn(R.id.myschedule_hour, 10);
		turn(R.id.myschedule_mins, 5);
		turn(R.id.myschedule_ampm, 1);
		// The date text follows the wheels at once, with minutes unpadded: minute 5 reads 10:5.
		assertEquals("Wed Nov9 10:5 PM", app.text(R.id.myschedule_dateet));
		app.click(R.id.wheeldone);
		app.click(R.id.myschedule_done);
		app.await(MySchedule.class);
		// The same wheel positions build the same key, so the store keeps one item, and it carries
		// the later title.
		addEntry("Second", 2, 10, 5, 1);

		List<MyScheduleItems> saved = GraphExpoDataBaseDao.getInstance().getMyScheduleItems();
		assertEquals(1, saved.size());
		assertEquals("Second", saved.get(0).getTitle());
		// The key joins the day label, hour 10, minute 5 and PM with no separators, then before30.
		assertEquals("Wed Nov9105PMbefore30", saved.get(0).getTotaltime());
	}

	@Test
	public void dashboardSwitchesToTheMoreTab() {
		// The dashboard button jumps to tab 4, the More screen.
		app.click(R.id.myscheduletime_dashboard);
		assertEquals(4, app.tabs().mTabHost.getCurrentTab());
		app.await(More.class);
	}

	@Test
	public void exhibitorWheelMailsTheChosenSlotAndCancelOrBackClose() {
		// The EmailId extra becomes the recipient of the mail.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ExhibitorWheelActivity.class)
				.putExtra("EmailId", "sales@acme.example");
		ExhibitorWheelActivity wheels = app.show(ExhibitorWheelActivity.class, start);
		// Each wheel is set twice, ending on a different item, so a change fires with the final
		// values: day 2, hour 5, minute 8, PM.
		for (int[] step : new int[][] {{R.id.day, 3}, {R.id.day, 2}, {R.id.hour, 4}, {R.id.hour, 5},
				{R.id.mins, 7}, {R.id.mins, 8}, {R.id.ampm, 0}, {R.id.ampm, 1}}) {
			((WheelView) wheels.findViewById(step[0])).setCurrentItem(step[1]);
		}
		wheels.findViewById(R.id.exhibitorwheel_ok).performClick();
		app.settle(20);
		// The first recorded external intent wraps the send intent in EXTRA_INTENT, as a chooser
		// does.
		Intent mail = app.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"sales@acme.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The body is the chosen day's date, two spaces, then hour:minute unpadded and AM or PM
		// with no space before it.
		assertEquals("2011:11:8  5:8PM", mail.getStringExtra(Intent.EXTRA_TEXT));

		// Cancel and back must each finish the activity. A fresh instance is shown for back,
		// because the first one is already finishing.
		wheels.findViewById(R.id.exhibitorwheel_cancel).performClick();
		assertTrue(wheels.isFinishing());
		ExhibitorWheelActivity again = app.show(ExhibitorWheelActivity.class, start);
		again.findViewById(R.id.exhibitorwheel_back).performClick();
		assertTrue(again.isFinishing());
	}
}
