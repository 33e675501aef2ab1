/*
 * Shows one conference day's personal schedule as a fixed list of 24 hour rows, with a day label
 * and arrows that step through six days. The shared index count picks the day string, which is
 * both the heading text and the key passed to getMySelectedSchedules. onResume loads that day's
 * schedules into myscheduleitemsarray, and TimesListAdapter reads this list each time it draws a
 * row, placing titles whose hours plus ampm match the row label. Tapping a filled slot copies the
 * matching schedule's fields into an Intent and opens MyOwnSchedule inside the parent
 * TabGroupActivity.
 */
package com.soldevik.graphexpo.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.uspsychiatric.GraphExpoActivity;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;

import kankan.wheel.R;

//My Schedule Showing the Times 
public class MySchedule extends Activity implements OnClickListener {
	private Button items = null;
	Button dashboard;
	private ListView timelist = null;
	/**
	 * 24 labels, one row each, in the day's order as the sessions screens name the hours; a label
	 * must equal hours plus ampm from the database exactly, or that row stays blank.
	 */
	private String[] time = { "0AM", "1AM", "2AM", "3AM", "4AM", "5AM", "6AM",
			"7AM", "8AM", "9AM", "10AM", "11AM", "12PM", "1PM", "2PM", "3PM",
			"4PM", "5PM", "6PM", "7PM", "8PM", "9PM", "10PM", "11PM" };
	/**
	 * Six day keys, indexed by count from 0 to 5; each string is sent unchanged to the database
	 * query, so it must match the stored day values exactly.
	 */
	private String[] days = { "Mon Nov7", "Tue Nov8", "Wed Nov9", "Thu Nov10",
			"Fri Nov11", "Sat Nov12" };

	String[] mainTextDates = { "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday" };
	Button rightarrow, leftarrow;

	TextView mainText;
	/**
	 * Schedules for the day shown; it is replaced on each day change and in onResume, and every
	 * adapter row reads it directly.
	 */
	ArrayList<MyScheduleItems> myscheduleitemsarray;
	MyScheduleItems myscheduleitems;

	GraphExpoDataBaseDao databasedao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myscheduletime);
		/* Getting objects by reference */
		count = 0;

		// The view ids come from the myscheduletime layout, so each lookup must name an id from
		// that layout for the casts and later calls to work.
		items = (Button) findViewById(R.id.itemsbutton);
		timelist = (ListView) findViewById(R.id.list);
		dashboard = (Button) findViewById(R.id.myscheduletime_dashboard);

		// Attaching the adapter before any schedules are loaded works because rows are built only
		// at layout time, after onResume has filled myscheduleitemsarray.
		timelist.setAdapter(new TimesListAdapter(this));

		leftarrow = (Button) findViewById(R.id.myscheduletime_leftarrow);
		rightarrow = (Button) findViewById(R.id.myscheduletime_rightarrow);

		mainText = (TextView) findViewById(R.id.myscheduletime_datestext);
		databasedao = GraphExpoDataBaseDao.getInstance(this);

		// Resetting count to 0 above means a newly created screen always opens on the first day,
		// even though count is static and outlives the instance.
		mainText.setText(days[count]);

		leftarrow.setOnClickListener(this);
		rightarrow.setOnClickListener(this);

		// should open items tab
		items.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Intent is built from the parent because this activity runs inside a
				// TabGroupActivity, which starts MyOwnSchedule as a child under the id
				// "MyOwnSchedule".
				Intent itemsIntent = new Intent(MySchedule.this.getParent(),
						MyOwnSchedule.class);
				((TabGroupActivity) MySchedule.this.getParent())
						.startChildActivity("MyOwnSchedule", itemsIntent);
			}
		});

		dashboard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The grandparent is cast to GraphExpoActivity so its tab host can switch directly
				// to tab index 4.
				GraphExpoActivity parentActivity = (GraphExpoActivity) MySchedule.this
						.getParent().getParent();
				parentActivity.mTabHost.setCurrentTab(4);
			}
		});
	}

	// Attached to Next and Previous buttons to load the Schedules

	public static int count = 0;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.myscheduletime_leftarrow:
			// Decrement then clamp keeps count at or above 0; pressing left on the first day
			// reloads that same day.
			count--;
			if (count <= 0) {
				count = 0;
			}

			/*
			 * Refreshing the Activity
			 */myscheduleitemsarray = databasedao.getMySelectedSchedules(days[count]);
			// A new adapter makes the ListView rebuild all 24 rows from the freshly queried list.
			timelist.setAdapter(new TimesListAdapter(this));

			mainText.setText(days[count]);
			break;
		case R.id.myscheduletime_rightarrow:
			count++;
			// The upper clamp of 5 is the last index of days, so count stays inside the array; for
			// example, count 5 plus one press stays 5.
			if (count >= 5) {
				count = 5;
			}
			/*
			 * Refreshing the activity
			 */myscheduleitemsarray = databasedao.getMySelectedSchedules(days[count]);
			timelist.setAdapter(new TimesListAdapter(this));

			mainText.setText(days[count]);
			break;
		}
	}

	/**
	 * Caches a row's three TextViews on the recycled row view so getView avoids repeated
	 * findViewById calls.
	 */
	private class ViewHolder {
		TextView time;
		TextView text1;
		TextView text2 = null;
	}

	public static String listviewtime = "";
	public static String listviewdate = "";

	private class TimesListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public TimesListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Always 24 rows, one per time label, whatever the number of schedules.
		 */
		public int getCount() {
			return time.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so every call rebinds the label, clears both slots and attaches new
		 * click listeners that capture this row's holder.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.myscheduletimelist,
						null);
				holder = new ViewHolder();
				holder.time = (TextView) convertView.findViewById(R.id.timelist);
				holder.text1 = (TextView) convertView.findViewById(R.id.myscheduletimelist_text1);
				holder.text2 = (TextView) convertView.findViewById(R.id.myscheduletimelist_text2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.time.setText(time[position]);
			// size is captured here and reused by the text1 listener, so that loop covers the list
			// as it was when the row was bound.
			final int size = myscheduleitemsarray.size();
			Log.d(" :  ", "=================================================="
					+ position);
			// clear the row once, then fill in every schedule that falls in this hour
			holder.text1.setText("");
			holder.text2.setText("");
			// Every schedule is checked against this row; if several share an hour and slot, the
			// last one in list order is the title shown.
			for (int i = 0; i < size; i++) {
				Log.d(getClass().getSimpleName(), "Time:[" + myscheduleitemsarray.get(i).getHours() + myscheduleitemsarray.get(i).getAmpm() + "]" + "Time Local:[" + time[position] + "]");

				// Matching joins hours and ampm with no separator; for example, hours "1" and ampm
				// "PM" give "1PM", which matches position 13.
				if (time[position].trim().equals(myscheduleitemsarray.get(i).getHours() + myscheduleitemsarray.get(i).getAmpm())) {
					// A totaltime containing "before30" goes in the first slot, and any other
					// value goes in the second.
					if (myscheduleitemsarray.get(i).getTotaltime().contains("before30"))
						holder.text1.setText(myscheduleitemsarray.get(i).getTitle());
					else
						holder.text2.setText(myscheduleitemsarray.get(i).getTitle());
				}

			}

			holder.text1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itemsIntent = new Intent(MySchedule.this.getParent(), MyOwnSchedule.class);
					TabGroupActivity parentActivity = (TabGroupActivity) MySchedule.this.getParent();
					Log.i("item is clicked ", holder.text1.getText()
							+ "hahaha");
					Log.i("item is clicked ", "hahaha");
					// Titles are compared against the slot's text; each match overwrites the
					// extras, so with duplicate titles the last match wins, and an empty slot
					// matches nothing and opens MyOwnSchedule with no extras.
					for (int i = 0; i < size; i++) {
						if (myscheduleitemsarray.get(i).getTitle()
								.equals(holder.text1.getText())) {
							itemsIntent.putExtra("title", myscheduleitemsarray
									.get(i).getTitle());
							Log.i("item is clicked ",
									myscheduleitemsarray.get(i).getTitle()
											+ "extra put");
							itemsIntent.putExtra("location",
									myscheduleitemsarray.get(i).getLocation());
							itemsIntent.putExtra("name",
									myscheduleitemsarray.get(i).getName());
							itemsIntent.putExtra("notes",
									myscheduleitemsarray.get(i).getNotes());

							// Builds a readable timestamp as day, space, hours, colon, minutes,
							// space, ampm; for example, hours "9", minutes "30" and ampm "AM" give
							// the day followed by " 9:30 AM".
							itemsIntent.putExtra("dates",
									myscheduleitemsarray.get(i).getDay()
											+ " "
											+ myscheduleitemsarray.get(i)
													.getHours()
											+ ":"
											+ myscheduleitemsarray.get(i)
													.getMinutes()
											+ " "
											+ myscheduleitemsarray.get(i)
													.getAmpm());
							// The same time also goes out field by field so the next screen need
							// not parse the combined dates string.
							itemsIntent.putExtra("hours",
									myscheduleitemsarray.get(i).getHours());
							itemsIntent.putExtra("mins",
									myscheduleitemsarray.get(i).getMinutes());
							itemsIntent.putExtra("ampm",
									myscheduleitemsarray.get(i).getAmpm());
							itemsIntent.putExtra("date",
									myscheduleitemsarray.get(i).getDay());

							Log.i("dates is ",
									"jj "
											+ myscheduleitemsarray.get(i)
													.getDay()
											+ myscheduleitemsarray.get(i)
													.getHours()
											+ myscheduleitemsarray.get(i)
													.getMinutes()
											+ myscheduleitemsarray.get(i)
													.getAmpm());
						}
					}
					parentActivity.startChildActivity("MyOwnSchedule",
							itemsIntent);
				}
			});
			holder.text2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent itemsIntent = new Intent(MySchedule.this.getParent(), MyOwnSchedule.class);
					TabGroupActivity parentActivity = (TabGroupActivity) MySchedule.this.getParent();
					Log.i("item is clicked ", holder.text2.getText() + "hahaha");
					Log.i("item is clicked ", "hahaha");
					// This loop reads the live list size at click time, unlike the text1 handler,
					// which uses the size captured when the row was bound.
					for (int i = 0; i < myscheduleitemsarray.size(); i++) {
						if (myscheduleitemsarray.get(i).getTitle()
								.equals(holder.text2.getText())) {
							itemsIntent.putExtra("title", myscheduleitemsarray.get(i).getTitle());
							Log.i("item is clicked ", myscheduleitemsarray.get(i).getTitle() + "extra put");
							itemsIntent.putExtra("location", myscheduleitemsarray.get(i).getLocation());
							itemsIntent.putExtra("name", myscheduleitemsarray.get(i).getName());
							itemsIntent.putExtra("notes", myscheduleitemsarray.get(i).getNotes());
							itemsIntent.putExtra("dates", myscheduleitemsarray.get(i).getDay() + " "
											+ myscheduleitemsarray.get(i).getHours()
											+ ":" + myscheduleitemsarray.get(i).getMinutes()
											+ " " + myscheduleitemsarray.get(i).getAmpm());
							itemsIntent.putExtra("hours", myscheduleitemsarray.get(i).getHours());
							itemsIntent.putExtra("mins", myscheduleitemsarray.get(i).getMinutes());
							itemsIntent.putExtra("ampm", myscheduleitemsarray.get(i).getAmpm());
							itemsIntent.putExtra("date", myscheduleitemsarray.get(i).getDay());

							Log.i("dates is ", "jj " + myscheduleitemsarray.get(i).getDay()
											+ myscheduleitemsarray.get(i).getHours()
											+ myscheduleitemsarray.get(i).getMinutes()
											+ myscheduleitemsarray.get(i).getAmpm());
						}
					}
					parentActivity.startChildActivity("MyOwnSchedule", itemsIntent);
				}
			});

			return convertView;
		}
	}

	/**
	 * Reloading here picks up schedules added or changed on MyOwnSchedule when the user returns,
	 * and the query uses whatever day count currently points to.
	 */
	protected void onResume() {
		super.onResume();
		try {
			// The empty list is assigned first, so if the query throws, the rows draw blank
			// instead of reading a null list.
			myscheduleitemsarray = new ArrayList<MyScheduleItems>();
			myscheduleitemsarray = databasedao.getMySelectedSchedules(days[count]);
			for (int i = 0; i < myscheduleitemsarray.size(); i++) {
				Log.i("from data basae title and ",
						myscheduleitemsarray.get(i).getTitle());
				Log.i("from database date is ",
						myscheduleitemsarray.get(i).getTotaltime()+ "  "
								+ myscheduleitemsarray.get(i).getAmpm());
			}
		} catch (final Exception e) {
			// Any load failure is only printed, and the screen keeps running with the empty list.
			e.printStackTrace();
		}
	}

}
