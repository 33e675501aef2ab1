/*
 * Shows conference sessions one day at a time, grouped under hour headings in an expandable list,
 * and opens a session's detail screen inside the tab group when a row is tapped. onCreate reads
 * the intent extras, picks which days to offer, and loads track associations from the database
 * DAO. If ea or cme schedule rows are missing, an AsyncTask first parses them from XML and stores
 * them. Both paths then load session and schedule lists and call groupSeperation, which fills the
 * hour-keyed map the adapter reads. The field count is the index of the shown day in dates and
 * days; the arrow buttons change it and rebuild the adapter, which filters each hour group to that
 * day.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;
import com.soldevik.graphexpo.parsers.ReadSchedule;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kankan.wheel.R;

public class SessionsDates extends Activity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {
	TextView maintext;
	Button leftarrow, rightarrow, back;
	TextView mainDate;
	ExpandableListView expandablelist;
	private static final int PROGRESS = 1111;
	ProgressDialog mProgressDialog;
	ArrayList<reqdata> arraylistreqdata;
	/**
	 * Key is each label in time; value is every session, across all days, whose start time formats
	 * to that label. Date filtering happens only at display time, against dates.get(count).
	 */
	private HashMap<String, ArrayList<reqdata>> hashmap;
	private HashMap<String, ArrayList<reqdata>> hashmapbasedondate;
	private HashMap<String, SessionsParserDataTypes> sessionHashObj;
	ArrayList<SessionsParserDataTypes> sessionsdataobj;
	ArrayList<String> sessionids;

	/**
	 * Parallel to datesTemp: index i of each array names the same day. The dates strings must
	 * equal the schedule rows' date strings exactly, because every filter uses equals.
	 */
	private String[] daysTemp = { "Monday, Nov 7", "Tuesday, Nov 8",
			"Wednesday, Nov 9", "Thursday, Nov 10" };
	
	private ArrayList<String> days = new ArrayList<String>();
	
	/**
	 * One group per label, 24 in all. These labels are the keys of hashmap and must match gettime
	 * output, e.g. "9:30 AM" becomes "9AM".
	 */
	private String time[] = { "0AM", "1AM", "2AM", "3AM", "4AM", "5AM", "6AM",
			"7AM", "8AM", "9AM", "10AM", "11AM", "12PM", "1PM", "2PM", "3PM",
			"4PM", "5PM", "6PM", "7PM", "8PM", "9PM", "10PM", "11PM", };
	
	private String[] datesTemp = { "11/7/11", "11/8/11", "11/9/11", "11/10/11" };
	
	private ArrayList<String> dates = new ArrayList<String>();
	private ArrayList<String> dynamicdates = null;
	
	/**
	 * Index of the shown day into both dates and days; the arrows keep it within range.
	 */
	int count = 0;
	private ArrayList<TracksAssocDataTypes> tracksAssocArray = null;
	GraphExpoDataBaseDao databasedao = null;
	ArrayList<ScheduleDatatypes> scheduledataobj;
	String trackid;
	/**
	 * Each flag becomes 1 when the DAO already holds schedule rows of that type; a 0 in either
	 * starts the parsing task.
	 */
	int CME_DATA = 0, EA_DATA = 0;
	/**
	 * Chooses the data path: "all", "ea", "cme" or a track value. It must end up non-null, since
	 * it is compared with equals below.
	 */
	String from = "";
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eastar);
		leftarrow = (Button) findViewById(R.id.eastarleftarrow);
		rightarrow = (Button) findViewById(R.id.eastarlrightarrow);
		mainDate = (TextView) findViewById(R.id.eastardate);
		expandablelist = (ExpandableListView) findViewById(R.id.eastarexpandablelist);
		back = (Button) findViewById(R.id.eastarback);
		maintext = (TextView) findViewById(R.id.eastar_maintext);

		expandablelist.setGroupIndicator(null);

		// To get the extra sent from the previous screen
		Bundle ref = getIntent().getExtras();
		// With no extras, from stays "", so neither day-filling branch below runs.
		if (ref != null) {
			trackid = ref.getString("trackid");
			Log.i("trackid is ==== ", trackid);
			from = ref.getString("from");
			title = ref.getString("title");
			Log.i("title is :", title);
			maintext.setText(title);
		}

		if (from.equals("all")) {
			maintext.setText("All Sessions");
			for (int i = 0; i < datesTemp.length; i++) {
				dates.add(datesTemp[i]);
				days.add(daysTemp[i]);
			}

		}

		if (from.equals("ea")) {
			for (int i = 0; i < datesTemp.length; i++) {
				dates.add(datesTemp[i]);
				days.add(daysTemp[i]);
			}
			// The ea listing opens on the second day rather than the first.
			count=1;
		}

		Log.i("SessionsDates", "Dates size is::" + dates.size());

		expandablelist
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// take into an object of ArrayList<String> with the
						// value of the selected position at a time, and pass it
						// to next class.
						// use startChildActivity to start activity.
						Intent eventInfo = new Intent(getParent(),
								EventInfo.class);
						// The parent activity must be a TabGroupActivity, so the detail screen is
						// pushed onto the tab's own stack.
						TabGroupActivity parentTab = (TabGroupActivity) getParent();
						ArrayList<reqdata> childarraylsit = new ArrayList<reqdata>();
						// Only the shown date's sessions, as the adapter lists them.
						for (reqdata req : hashmap.get(time[groupPosition])) {
							if (dates.get(count).equals(req.date)) {
								childarraylsit.add(req);
							}
						}
						Log.d(this.getClass().getSimpleName(),
								"***************************START*****************************"
										+ childarraylsit.size());
						// childPosition indexes the filtered list, which lines up with the
						// adapter's rows because getChildView builds its list from the same hour
						// list with the same date test and in the same order.
						eventInfo.putExtra("sessionid",
								childarraylsit.get(childPosition).sessionid);
						eventInfo.putExtra("title",
								childarraylsit.get(childPosition).title);
						eventInfo
								.putExtra(
										"description",
										childarraylsit.get(childPosition).description);
						eventInfo.putExtra("speakername", "");
						eventInfo
								.putExtra(
										"date",
										childarraylsit.get(childPosition).starttime
												+ " on "
												+ childarraylsit.get(childPosition).date);
						eventInfo.putExtra("startdate",
								childarraylsit.get(childPosition).date);
						eventInfo.putExtra("location",
								childarraylsit.get(childPosition).location);

						eventInfo.putExtra("starttime",
								childarraylsit.get(childPosition).starttime);

						eventInfo.putExtra("from", from);
						eventInfo.putExtra("disable", "yes");
						eventInfo.putExtra("track", title);
						eventInfo.putExtra("FROMWHERE", "SessionDates");
						parentTab.startChildActivity("eventinfo1", eventInfo);
						// Returning false leaves the click unconsumed.
						return false;
					}
				});

		leftarrow.setOnClickListener(this);
		rightarrow.setOnClickListener(this);
		back.setOnClickListener(this);

		databasedao = GraphExpoDataBaseDao.getInstance(this);

		// For "all", every track association and session is loaded. Otherwise associations are
		// fetched by the from value, and sessions are resolved later through the track's session
		// ids.
		if (from.equals("all")) {
			tracksAssocArray = databasedao.getTracksAssocData();

			sessionsdataobj = databasedao.getSessionsData();

		} else {
			tracksAssocArray = databasedao
					.getSelectedTracksAssocDataDao(from);

		}

		if (databasedao.getSelectedScheduleDataSize("ea") > 0) {
			EA_DATA = 1;
		}

		if (databasedao.getSelectedScheduleDataSize("cme") > 0) {
			CME_DATA = 1;
		}

		// Parsing runs only if a schedule type is missing. Its onPostExecute repeats the loading
		// steps of the else branch.
		if (EA_DATA == 0 || CME_DATA == 0) {
			new ScheduleArrayParsing().execute();
		} else {

			// Order matters: session ids need tracksAssocArray, the two lookups need sessionids,
			// and groupSeperation needs both lists (or sessionHashObj for "all").
			if (from.equals("all")) {
				sessionHashObj = databasedao.getScheduleHashData();
				scheduledataobj = databasedao.getScheduleData();
			} else {
				getMultipleSessionIds(trackid);
				getsessionsData();
				getScheduledata();
			}
			groupSeperation();
		}

	}

	/**
	 * Fetches one schedule row per session id, in sessionids order, so index j here pairs with
	 * index j of sessionsdataobj in groupSeperation. A blank start time is replaced with "0:00 PM"
	 * so gettime can still split it on ':'.
	 */
	private void getScheduledata() {
		dynamicdates = new ArrayList<String>();

		scheduledataobj = new ArrayList<ScheduleDatatypes>();

		for (int i = 0; i < sessionids.size(); i++) {
			ScheduleDatatypes sdt = databasedao.getSelectedScheduleDataDaoforsessionid(sessionids
					.get(i));
			if (sdt.getStartTime() == null || "".equals(sdt.getStartTime())) {
				sdt.setStartTime("0:00 PM");
			}
			// dynamicdates is only logged below.
			dynamicdates.add(sdt.getDate());
			scheduledataobj.add(sdt);
		}

		for (int i = 0; i < dynamicdates.size(); i++) {
			Log.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$4", "$$$$$$$$$$$$$$$$$$$$$"
					+ dynamicdates.get(i));

		}

	}

	/**
	 * Builds the session list in sessionids order; a null DAO result is kept, and groupSeperation
	 * skips it.
	 */
	private void getsessionsData() {

		sessionsdataobj = new ArrayList<SessionsParserDataTypes>();

		for (int i = 0; i < sessionids.size(); i++) {
			SessionsParserDataTypes spdt = databasedao.getSelectedSessionForSessionIdDataDao(sessionids
					.get(i));
			sessionsdataobj.add(spdt);
		}
	}

	/**
	 * Matches against the field trackid, not the trackId parameter, collecting each session id
	 * linked to that track.
	 */
	private void getMultipleSessionIds(String trackId) {

		sessionids = new ArrayList<String>();
		int s = tracksAssocArray.size();
		for (int tracksSize = 0; tracksSize < s; tracksSize++) {
			if (trackid.equals(tracksAssocArray.get(tracksSize).getTrackId())) {
				sessionids.add(tracksAssocArray.get(tracksSize).getSessionId());
			}
		}
	}

	private void groupSeperation() {
		// group the sessions by their start hour

		hashmap = new HashMap<String, ArrayList<reqdata>>();
		hashmapbasedondate = new HashMap<String, ArrayList<reqdata>>();
		int size;
		// The pairing loop stops at the shorter list. For example, 5 sessions and 7 schedule rows
		// give size 5, so j runs from 0 to 4.
		if (sessionsdataobj.size() < scheduledataobj.size()) {
			size = sessionsdataobj.size();
		} else {
			size = scheduledataobj.size();
		}
		// Each hour label scans all rows and keeps those whose formatted start time equals it, so
		// a row lands in at most one group.
		for (int i = 0; i < time.length; i++) {
			arraylistreqdata = new ArrayList<reqdata>();
			reqdata req;
			String date = "";
			for (int j = 0; j < size; j++) {
				if (time[i].equals(gettime(scheduledataobj.get(j)
						.getStartTime()))) {
					// The "all" path finds the session text by the schedule row's session id. The
					// other path pairs session j with schedule row j by position.
					if (from.equals("all")) {
						// When sessionHashObj is null, no rows are added for "all", and every
						// group stays empty.
						if (sessionHashObj != null) {
							req = new reqdata();
							SessionsParserDataTypes dataType = sessionHashObj
									.get(scheduledataobj.get(j).getSessionId());
							req.title = dataType.getTitle();
							req.starttime = scheduledataobj.get(j)
									.getStartTime();
							req.endtime = scheduledataobj.get(j).getEndTime();
							req.date = scheduledataobj.get(j).getDate();
							date = req.date;

							req.location = scheduledataobj.get(j)
									.getLocation();

							req.sessionid = scheduledataobj.get(j)
									.getSessionId();
							req.description = dataType.getDescription();
							arraylistreqdata.add(req);
						}
					} else {
						if (sessionsdataobj.get(j) != null) {
							req = new reqdata();
							req.title = sessionsdataobj.get(j).getTitle();

							// to add starttime date n location from schedule
							// parser.

							req.starttime = scheduledataobj.get(j)
									.getStartTime();
							req.endtime = scheduledataobj.get(j).getEndTime();
							req.date = scheduledataobj.get(j).getDate();

							date = req.date;

							req.location = scheduledataobj.get(j)
									.getLocation();

							req.sessionid = sessionsdataobj.get(j)
									.getSessionId();
							req.description = sessionsdataobj.get(j)
									.getDescription();
							arraylistreqdata.add(req);
						}
					}
				}

			}

			// Every label gets a list, possibly empty, so the adapter's lookups by time label find
			// an entry.
			hashmap.put(time[i], arraylistreqdata);

		}

		// For "cme" the date lists are filled only now, after grouping, and keep only days that
		// have at least one session; a track with no session on any day lists every day, as "all"
		// and "ea" do. For any other from value than "all", "ea" or "cme", days stays empty.
		if (from.equals("cme")) {
			for (int i = 0; i < datesTemp.length; i++) {
				int dataCount = checkDataAvailable(datesTemp[i]);
				Log.d(this.getClass().getSimpleName(), "Count @:i:"+i+"@Count:" + count);
				if (dataCount > 0) {
					dates.add(datesTemp[i]);
					days.add(daysTemp[i]);
				}

			}
			if (days.isEmpty()) {
				dates.addAll(Arrays.asList(datesTemp));
				days.addAll(Arrays.asList(daysTemp));
			}
		}

		// days must be non-empty and count below its size, or get throws.
		mainDate.setText(days.get(count));

		// A fresh adapter makes the list requery group and child counts for the current day.
		expandablelist.setAdapter(new SessionsDatesExpandableList(this, hashmap));
		int grps = 0;
		if (time != null) {
			grps = time.length;
		}

		// Expands all 24 groups; groups with no sessions that day only hide their heading text.
		for (int c = 0; c < grps; c++) {
			expandablelist.expandGroup(c);
			expandablelist.setOnItemLongClickListener(this);

		}

	}

	// set time format as required

	private String gettime(String date) {
		// Takes the hour before ':' and the two characters after the minutes and a space. For
		// example, "10:45 PM" splits into "10" and "45 PM", and characters 3 to 5 give "PM", so
		// the result is "10PM".
		String arr[] = date.split(":");
		return arr[0].trim() + arr[1].subSequence(3, 5);
	}

	/**
	 * Go back, or move to the previous or next date
	 * */
	public void onClick(View v) {

		int grps = 0;
		switch (v.getId()) {
		case R.id.eastarback:
			finish();
			break;
		case R.id.eastarleftarrow:
			count--;
			// Stops at the first day: count 0 minus one becomes -1, which is reset to 0.
			if (count <= 0) {
				count = 0;
			}
			mainDate.setText(days.get(count));

			expandablelist.setAdapter(new SessionsDatesExpandableList(this,hashmap));
			grps = 0;
			if (time != null) {
				grps = time.length;
			}

			for (int c = 0; c < grps; c++) {
				expandablelist.expandGroup(c);
				expandablelist.setOnItemLongClickListener(this);

			}

			break;
		case R.id.eastarlrightarrow:
			count++;
			// Stops at the last day. With 4 days, count 3 plus one is 4, which is at least 3, so
			// it goes back to 3.
			if (count >= (days.size()-1)) {
				count =  (days.size()-1);
			}
			mainDate.setText(days.get(count));

			expandablelist.setAdapter(new SessionsDatesExpandableList(this,hashmap));
			grps = 0;
			if (time != null) {
				grps = time.length;

			}

			for (int c = 0; c < grps; c++) {
				expandablelist.expandGroup(c);
				expandablelist.setOnItemLongClickListener(this);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Shared by both row types: group rows use mGroupTextView, and child rows use maintext and
	 * starttimeandendtime.
	 */
	private class ViewHolder {
		TextView mGroupTextView;
		TextView maintext;
		TextView starttimeandendtime;

	}

	/**
	 * Groups are the fixed time labels. Children are the sessions stored under a label whose date
	 * equals dates.get(count), read through the outer fields dates and count at call time.
	 */
	private class SessionsDatesExpandableList extends BaseExpandableListAdapter {

		int childCnt;

		private LayoutInflater mLayoutInflater;

		ArrayList<reqdata> childarraylsit = null;
		int datetoshow = 0;

		public SessionsDatesExpandableList(Context cxt,
				HashMap<String, ArrayList<reqdata>> hashmap1) {

			mLayoutInflater = LayoutInflater.from(cxt);
			expandablehashmap = hashmap1;

		}

		HashMap<String, ArrayList<reqdata>> expandablehashmap = new HashMap<String, ArrayList<reqdata>>();

		public Object getChild(int groupPosition, int childPosition) {

			// Returns the whole list stored under the hour, not the single child at childPosition.
			return expandablehashmap.get(time[groupPosition]);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Every child of a group gets the group position as its id.
			return groupPosition;

		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			Log.d(this.getClass().getSimpleName(),
					"@@@@@@############################  child view is called");

			ViewHolder mChildholder;
			childarraylsit = new ArrayList<reqdata>();

			if (convertView == null) {
				convertView = mLayoutInflater
						.inflate(R.layout.eastarchild, null);
				mChildholder = new ViewHolder();
				// get views
				mChildholder.maintext = (TextView) convertView
						.findViewById(R.id.eastarchildmaintext);
				mChildholder.starttimeandendtime = (TextView) convertView
						.findViewById(R.id.eastarchildtimetext);
				convertView.setTag(mChildholder);
			} else {
				mChildholder = (ViewHolder) convertView.getTag();
			}

			ArrayList<reqdata> local = new ArrayList<reqdata>();

			childarraylsit = expandablehashmap.get(time[groupPosition]);

			// appear only those items which are coming in current date
			if (childarraylsit != null && childarraylsit.size() > 0) {
				for (int i = 0; i < childarraylsit.size(); i++) {
					if (dates.get(count).equals(childarraylsit.get(i).date)) {
						local.add(childarraylsit.get(i));
					}

				}

				mChildholder.maintext.setText((local.get(childPosition).title));
				mChildholder.starttimeandendtime
						.setText(local.get(childPosition).starttime + " - "
								+ local.get(childPosition).endtime);
				return convertView;
			} else {
				return convertView;
			}

		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// counts the items stored against the string that fall on the
			// current date.

			childCnt = 0;

			ArrayList<reqdata> child = expandablehashmap
					.get(time[groupPosition]);
			Log.d(this.getClass().getSimpleName(), "child::" + child.size());
			for (int i = 0; i < child.size(); i++) {
				if (dates.get(count).equals(child.get(i).date)) {
					childCnt++;
				}
			}

			return childCnt;
		}

		@Override
		public Object getGroup(int groupPosition) {
			// returns string
			return time[groupPosition];

		}

		@Override
		public int getGroupCount() {
			// group array size
			return time.length;

		}

		@Override
		public long getGroupId(int groupPosition) {
			// group id
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			ViewHolder mGroupHolder;

			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.eastargroup,
						null);
				mGroupHolder = new ViewHolder();
				// get views
				mGroupHolder.mGroupTextView = (TextView) convertView
						.findViewById(R.id.eastargrouptext);
				convertView.setTag(mGroupHolder);
			} else {
				mGroupHolder = (ViewHolder) convertView.getTag();
			}

			mGroupHolder.mGroupTextView.setText(time[groupPosition]);

			// get the child array and show the data based on the filter

			childCnt = 0;

			ArrayList<reqdata> child = expandablehashmap
					.get(time[groupPosition]);
			// Repeats the getChildrenCount filter, so a heading is visible exactly when its group
			// has rows for the day.
			for (int i = 0; i < child.size(); i++) {
				if (dates.get(count).equals(child.get(i).date)) {
					childCnt++;
				}

			}

			mGroupHolder.mGroupTextView.setText(time[groupPosition]);

			// hide the group if no child is available....

			if (childCnt <= 0) {
				mGroupHolder.mGroupTextView.setVisibility(View.GONE);
			} else {
				mGroupHolder.mGroupTextView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Returns 1 if any grouped session falls on the given date, else 0. Setting i to time.length
	 * ends the outer loop once the inner break leaves, so the first match, such as "11/8/11" under
	 * "9AM", ends the search.
	 */
	private int checkDataAvailable(String dates) {

		ArrayList<reqdata> req1;
		int available = 0;

		for (int i = 0; i < time.length; i++) {
			req1 = hashmap.get(time[i]);
			if (req1 != null) {
				for (int j = 0; j < req1.size(); j++) {

					if (req1.get(j).date.equals(dates)) {
						available = 1;
						i = time.length;
						break;
					} else {
						available = 0;
					}
				}
			}

		}
		Log.i("expandable list to show is :  :  ", ":::::::::::::::::::::"+ available);
		return available;

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS:

			// Built on the parent activity, since this screen runs inside the tab group. The user
			// can cancel it, and it shows no percentage.
			mProgressDialog = new ProgressDialog(getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);
			break;

		default:
			break;
		}
		// For ids other than PROGRESS, this returns whatever dialog the field already holds.
		return mProgressDialog;
	}

	private class reqdata {
		String title;
		String starttime, endtime, date, location, sessionid, description;

	}

	/**
	 * Fills the missing schedule types off the UI thread, then rebuilds the list on it.
	 */
	public class ScheduleArrayParsing extends
			AsyncTask<Void, Void, Void> {
		private ArrayList<ScheduleDatatypes> schedulearray = new ArrayList<ScheduleDatatypes>();

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground, so the dialog is up before parsing
			// starts.
			showDialog(PROGRESS);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Parses cme before ea. Each result is written through scheduleData before the next
			// parse reuses schedulearray.
			if (CME_DATA == 0) {
				ReadSchedule rs = new ReadSchedule();
				schedulearray = rs.readSchedulexml(SessionsDates.this, "cme");
				databasedao.scheduleData(schedulearray);

			}

			if (EA_DATA == 0) {
				ReadSchedule rs = new ReadSchedule();
				schedulearray = rs.readSchedulexml(SessionsDates.this, "ea");
				databasedao.scheduleData(schedulearray);

			}

			return null;
		}

		/**
		 * Runs on the UI thread after both parses, loads the data the same way onCreate's else
		 * branch does, groups it, then dismisses the dialog made in onPreExecute.
		 */
		@Override
		protected void onPostExecute(Void result) {

			if (from.equals("all")) {
				sessionHashObj = databasedao.getScheduleHashData();
				scheduledataobj = databasedao.getScheduleData();
			} else {
				getMultipleSessionIds(trackid);
				getsessionsData();
				getScheduledata();
			}

			groupSeperation();

			mProgressDialog.dismiss();
		}
	}

	/**
	 * Returning false leaves the long press unconsumed, so any other handling of it still runs.
	 */
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		return false;
	}

}
