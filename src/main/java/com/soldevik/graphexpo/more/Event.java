/*
 * Lists the session titles of one track for a day picked with left and right arrows. onCreate
 * loads track-session links, schedule rows and sessions from the DAO. It then runs getSessionIds,
 * getDates and getEvents in that order, each reading what the one before it built, to fill data,
 * which maps a date string to session titles. The adapter shows data's entry for
 * datesMainText[count], and each arrow click moves count and installs a new adapter.
 */
package com.soldevik.graphexpo.more;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.R;

public class Event extends ListActivity implements View.OnClickListener {

	ImageView left, right;
	TextView mainText;
	/**
	 * Index into datesMainText, kept between 0 and 6 by onClick.
	 */
	int count = 0;
	Button back;

	ArrayList<String> sessionid,dates,events;
	TextView track;
	String trackid = "";
	HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
	GraphExpoDataBaseDao databasedao = null;
	ArrayList<TracksAssocDataTypes> tracksAssocArray=null;
	ArrayList<ScheduleDatatypes> scheduleArray =null;
	ArrayList<SessionsParserDataTypes> sessionsArry =null; 
	/**
	 * Maps a date string to session titles; getEvents fills it and the adapter reads it.
	 */
	HashMap<String,ArrayList<String>> data;
	 /**
	  * Seven day keys; they must equal the schedule date strings exactly, or data lookups find
	  * nothing.
	  */
	 String[] datesMainText =
	          new String[]{"2010-10-02 00:00:00","2010-10-03 00:00:00","2010-10-04 00:00:00","2010-10-05 00:00:00","2010-10-06 00:00:00","2010-10-07 00:00:00","2010-10-08 00:00:00"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event);
		left = (ImageView) findViewById(R.id.event_leftarrow);
		right = (ImageView) findViewById(R.id.event_rightarrow);
		mainText = (TextView) findViewById(R.id.event_maintext);
		track = (TextView) findViewById(R.id.event_track1);
		back = (Button) findViewById(R.id.event_back);
		mainText.setText("Sunday");
		sessionid=new ArrayList<String>();
		 data = new HashMap<String, ArrayList<String>>();
		 sessionsArry = new ArrayList<SessionsParserDataTypes>();
		 scheduleArray = new ArrayList<ScheduleDatatypes>(); 
		
		
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		back.setOnClickListener(this);
		mainText.setText(datesMainText[count]);

      databasedao=GraphExpoDataBaseDao.getInstance(this);
       tracksAssocArray=databasedao.getTracksAssocData();
      Log.i("event.java", "size of tracks assocarray is :"+tracksAssocArray.size());
      scheduleArray=databasedao.getScheduleData();
      Log.i("event.java", "size of schedule array is :"+scheduleArray.size());
      sessionsArry=databasedao.getSessionsData();
      Log.i("event.java", "size of sessions array is :"+sessionsArry.size());
		Bundle extras = getIntent().getExtras();
		// Needs "trackid" and "title" extras; the trackid field must be set before getSessionIds
		// reads it.
		trackid = extras.getString("trackid");
		track.setText(extras.getString("title"));
		getSessionIds(trackid);
		getDates();
		getEvents();
		setListAdapter(new EventsListAdapter(this));
		Log.i("size of hash map",""+data.size());
		
	}
	/**
	 * For each session id in order, collects the date of every schedule row with that id, so an id
	 * with two rows adds two dates and an id with none adds nothing.
	 */
	private void getDates() {
    	dates=new ArrayList<String>();
   
    int size=scheduleArray.size();
    	for(int i=0;i<sessionid.size();i++){
    		for(int j=0;j<size;j++){
    			if(sessionid.get(i).equals(scheduleArray.get(j).getSessionId())){
    				dates.add(scheduleArray.get(j).getDate());
    			}
    		}
    	}
      	Log.i("size of dates array is ",""+dates.size());
    for(int k=0;k<dates.size();k++)
    	Log.i("dates elements",""+dates.get(k));
    
    }
	/**
	 * For each session id i, gathers the titles of sessions with that id into a fresh list and
	 * stores it under dates.get(i). This relies on dates holding exactly one entry per session id,
	 * in the same order. When two ids share a date, the later list replaces the earlier one.
	 */
	private void getEvents(){
		int size=sessionsArry.size();
		Log.i("774367436743 ",""+size);
		int size1=sessionid.size();
		Log.i("774367436743 ",""+size1);
		for(int i=0;i<size1;i++){
			events=new ArrayList<String>();
			for(int j=0;j<size;j++){
				if(sessionid.get(i).equals(sessionsArry.get(j).getSessionId())){
				events.add(sessionsArry.get(j).getTitle());
				Log.i("events are ..", sessionsArry.get(j).getTitle());
				}
			}
			data.put(dates.get(i),events);
		}
		
		
		
	}

    /**
     * Appends the session id of each link row whose track id equals the trackid field; duplicates
     * are kept.
     */
    private void getSessionIds(String track) {
     int size=tracksAssocArray.size();
     for(int i=0;i<size;i++){
    	 if(trackid.equals(tracksAssocArray.get(i).getTrackId())){
    		 sessionid.add(tracksAssocArray.get(i).getSessionId());
    	 }
     }
    	 
    	
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.event_leftarrow:
			// Clamped at 0: pressing left on the first day gives -1, which is reset to 0, so the
			// same day is shown again.
			--count;
			if (count < 0)
				count = 0;
			mainText.setText(datesMainText[count]);
			// A new adapter is needed because the adapter reads count only in its constructor.
			setListAdapter(new EventsListAdapter(this));

			break;

		case R.id.event_rightarrow:
			++count;
			// 6 is the last index of the seven-entry datesMainText.
			if (count > 6)
				count = 6;
			mainText.setText(datesMainText[count]);
			setListAdapter(new EventsListAdapter(this));

			break;

		case R.id.event_back:
			finish();
			break;
		}

	}

	/**
	 * Holds the events for the day that was selected when the adapter was built.
	 */
	public class EventsListAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater lInflater;
		int arraysize;
		ArrayList<String> dayEvents = new ArrayList<String>();
		
		public EventsListAdapter(Context ctx) {
			context = ctx;
			lInflater = LayoutInflater.from(ctx);
			// A date with no entry makes data.get return null, so size() throws and the catch sets
			// arraysize to 0, which gives an empty list.
			try {
				dayEvents = data.get(datesMainText[count]);
				arraysize = dayEvents.size();
			} catch (Exception e) {
				arraysize = 0;
			}
		}

		@Override
		public int getCount() {
			return arraysize;
			
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and reused, with the TextView cached in the tagged holder.
			if (convertView == null) {
				convertView = lInflater.inflate(R.layout.singleeventitem, null);
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView.findViewById(R.id.singleeventitem_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text1.setText(dayEvents.get(position));
			return convertView;
		}

	}

	static class ViewHolder {
		TextView text1;
		ImageView image1;
	}
}
