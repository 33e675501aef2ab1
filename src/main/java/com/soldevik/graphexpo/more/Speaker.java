/*
 * Shows one speaker's details taken from the intent extras, with the bio rendered as HTML in a
 * WebView. It lists the speaker's sessions as tappable rows that open EventInfo inside the parent
 * TabGroupActivity. The session rows come from the DAO: the speaker's association rows give
 * session ids, and each id is looked up to a session. If the schedule or speaker-association table
 * is empty, ScheduleArrayParser parses and stores the empty ones in the background behind a
 * progress dialog, and its onPostExecute then reads the ids again and builds the rows. Tapping the
 * title toggles its selected state.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersAssocDataTypes;
import com.soldevik.graphexpo.parsers.ReadSchedule;
import com.soldevik.graphexpo.parsers.SpeakersAssocParser;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;

import kankan.wheel.R;

public class Speaker extends Activity implements View.OnClickListener 
{
	/**
	 * Empty defaults used when the intent carries no extras. When extras are present, getString
	 * replaces them and returns null for a missing key, except for bio, which has a default.
	 */
	String speakerId="", name="", title="" , company="", bio="";
	String sessionId="", date="" ;
	TextView eventName;
	Button back;
	String description; 
	WebView mWebView;
	int position ;
	TextView speakerName=null;
	TextView tSpeakersId,tName,tTitle,tCompany ;
	private static final int PROGRESS = 1111;
	/**
	 * Row counts read once in onCreate. Zero means the table is empty, and these counts decide
	 * both whether ScheduleArrayParser runs and which tables it parses.
	 */
	int schedule_ass_count, speaker_ass_count;
	String scheduleId="";
	/**
	 * Association rows for speakerId; each one supplies a session id.
	 */
	ArrayList<SpeakersAssocDataTypes> multiplesessionids;
	ProgressDialog mProgressDialog;
	String eventTitle = "";
	LinearLayout sessions; 
	/**
	 * Sessions shown as rows; each row's tag is its index in this list.
	 */
	private ArrayList<SessionsParserDataTypes> sessionsArray=null;
	ArrayList<ScheduleDatatypes> scheduleArray =null;
	/**
	 * Shared scratch field, overwritten by row building, by the click handlers and by
	 * EventListAdapter.
	 */
	SessionsParserDataTypes sessionssparserdatatypes;  
	
	/**
	 * Tracks the title's next toggle: true means the next tap selects it.
	 */
	boolean scrolling=true;
    ArrayList<SpeakersAssocDataTypes> speakersAsscocData = null ; 
    SpeakersAssocParser speakersAssocobj = null ;
    GraphExpoDataBaseDao dataBaseDao = null;
         
	/************************ Overrided Methods *****************************/
    
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speaker);
		Bundle speakersInfo = getIntent().getExtras();
		if (speakersInfo != null) {
			speakerId = speakersInfo.getString("speakerid");
			name = speakersInfo.getString("name");
			title = speakersInfo.getString("title");
			company = speakersInfo.getString("company");
			// A missing bio becomes "" and a space is appended, so the WebView is always given a
			// non-empty string.
			bio = speakersInfo.getString("bio", "")+" ";
			if (bio == null)
			{
				bio = " ";
			}
		}
		Log.d(getClass().getSimpleName(),"Name of Speaker::"+name);
			
	    tSpeakersId = (TextView) findViewById(R.id.speaker_speakerid);
		tName = (TextView) findViewById(R.id.speaker_name);
		tTitle = (TextView) findViewById(R.id.speaker_title);
		tCompany = (TextView) findViewById(R.id.speaker_company);
		mWebView = (WebView) findViewById(R.id.speaker_webview);
		back = (Button) findViewById(R.id.speaker_back);
		sessions = (LinearLayout) findViewById(R.id.speaker_eventlayout);
		speakerName = (TextView) findViewById(R.id.speakername);
		
	    dataBaseDao=  GraphExpoDataBaseDao.getInstance(Speaker.this);	
		speakersAsscocData = new ArrayList<SpeakersAssocDataTypes>();
		sessionsArray = new ArrayList<SessionsParserDataTypes>(); 
		scheduleArray = new ArrayList<ScheduleDatatypes>();
		speaker_ass_count = dataBaseDao.getSpeakerAssocDataCount();
		Log.i("size of speakersAsscocData Array ",
				"" + speaker_ass_count);
		schedule_ass_count = dataBaseDao.getScheduleDataCount();
		Log.i("size of scheduleArray Array ",
				"" + schedule_ass_count);
		// Read before the check below. When the tables are still empty this can come back empty,
		// which is why onPostExecute reads it again.
		multiplesessionids = dataBaseDao
				.getMultipleSessionIds(speakerId);
		Log.d("***********",
				"multiplesessionids::Size::" + multiplesessionids.size());
		// With both tables filled, sessions are built here synchronously, and ids with no stored
		// session are skipped. Otherwise the task fills the tables and builds the rows later.
		if (schedule_ass_count > 0 && speaker_ass_count > 0) {

			for (int i = 0; i < multiplesessionids.size(); i++) {
				SessionsParserDataTypes session = dataBaseDao
						.getSelectedSessionForSessionIdDataDao(multiplesessionids.get(i)
								.getSessionId());
				if (session != null) {
					sessionsArray.add(session);

				}
			}
		} else {
			ScheduleArrayParser scheduleParser = new ScheduleArrayParser();
			scheduleParser.execute();
		}
		
		
		// Both views route to this activity's onClick, which switches on the view id.
		tTitle.setOnClickListener(this);
		back.setOnClickListener(this);

		tSpeakersId.setText(speakerId);
		tName.setText(name);
		tTitle.setText(title);
		tCompany.setText(company);
		speakerName.setText(name);
		 
		// Each session gets a bold black TextView tagged with its index, followed by a 1-pixel
		// black divider except after the last one. For example, 3 sessions give text, line, text,
		// line, text.
		for(int index=0;index<sessionsArray.size();index++)
		{
			TextView text = new TextView(Speaker.this);
			LayoutParams paraPass = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(paraPass);
			text.setTextColor(getResources().getColor(R.color.black));
			text.setTypeface(Typeface.DEFAULT_BOLD);
			text.setPadding(5, 2, 0, 5);
			text.setTag(index);
			sessions.addView(text);
			try{
			sessionssparserdatatypes = sessionsArray.get(index);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (sessionssparserdatatypes != null) {
				text.setText(sessionssparserdatatypes.getTitle());
			}
			
			if(index != sessionsArray.size()-1){
				View v = new View(Speaker.this);
				LayoutParams paraPass1 = new LayoutParams(LayoutParams.FILL_PARENT,1);
				v.setLayoutParams(paraPass1);
				v.setBackgroundColor(getResources().getColor(R.color.black));
				sessions.addView(v);
			}
			
			text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// j indexes sessionsArray, the sessions the rows show, to get the session id.
					// The title and description are then read fresh from the DAO by that id.
					int j = (Integer)v.getTag();

					Log.i("clicked session is ",sessionsArray.get(j).getTitle());
					
					
					Intent eventInfo = new Intent(getParent(), EventInfo.class);
					TabGroupActivity parentTab = (TabGroupActivity) getParent();
					String sessionid = sessionsArray.get(j).getSessionId();
					// The schedule row for the session supplies the time and place. The "date"
					// extra joins them as startTime + " on " + date, for example "10:00" and
					// "Monday" give "10:00 on Monday".
					ScheduleDatatypes scheduledata = dataBaseDao.getSelectedScheduleDataDaoforsessionid(sessionid);
					// The title and description passed on come from this fresh lookup, not from
					// the row's stored object.
					sessionssparserdatatypes = dataBaseDao.getSelectedSessionForSessionIdDataDao(sessionid);
					eventInfo.putExtra("sessionid", sessionid);
					eventInfo.putExtra("title", sessionssparserdatatypes.getTitle());
					eventInfo.putExtra("description", sessionssparserdatatypes.getDescription());
					eventInfo.putExtra("speakername", name);
					eventInfo.putExtra("date", scheduledata.getStartTime()+" on "+scheduledata.getDate());
					eventInfo.putExtra("startdate", scheduledata.getDate());
					eventInfo.putExtra("location", scheduledata.getLocation()); 
					eventInfo.putExtra("starttime",scheduledata.getStartTime());
			        eventInfo.putExtra("from","cme");
			        // EventInfo needs FROMWHERE: it tells where the speaker link leads.
			        eventInfo.putExtra("FROMWHERE","Speaker");
			        eventInfo.putExtra("disable","no");
			        parentTab.startChildActivity("eventinfo",eventInfo);
				}
			});
		}

		
		// The bio is loaded as HTML with JavaScript enabled; its content comes from the intent
		// extras.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadData(bio, "text/html", "utf-8");
				
	}// /Oncreate
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS:
			mProgressDialog = new ProgressDialog(getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);

			break;
		default:
			break;
		}
		return mProgressDialog;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.speaker_back:
				finish();
				break;

		case R.id.speaker_title:
				// Each tap flips both the title's selected state and the flag, so the first tap
				// selects it and the second clears it.
				if(scrolling)
				{
					tTitle.setSelected(true);
					scrolling=false;
				}
				else
				{
					tTitle.setSelected(false);
					scrolling=true;
				}	
				break;
		}
	}// /onClick
	
	/************************ Innerclasses *****************************/
	public class ScheduleArrayParser extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the UI thread, so the dialog exists before onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			showDialog(PROGRESS);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Only the empty tables are parsed and stored. The schedule is read with the "cme"
			// argument.
			if (schedule_ass_count <= 0) {

				ReadSchedule rs = new ReadSchedule();
				scheduleArray = rs.readSchedulexml(Speaker.this,"cme");
				dataBaseDao.scheduleData(scheduleArray);
			}

			if (speaker_ass_count <= 0) {
				SpeakersAssocParser sap = new SpeakersAssocParser();
				speakersAsscocData = sap.parsingSpeakersAssoc(Speaker.this);
				dataBaseDao.speakersAssocData(speakersAsscocData);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void b) {

			// Runs on the UI thread after storing. The speaker's session ids are read again, since
			// onCreate read them before the associations were stored, and sessionsArray is rebuilt
			// from the DAO by session id.
			multiplesessionids = dataBaseDao.getMultipleSessionIds(speakerId);
			for (int i = 0; i < multiplesessionids.size(); i++) {
				SessionsParserDataTypes session = dataBaseDao
						.getSelectedSessionForSessionIdDataDao(multiplesessionids.get(i)
								.getSessionId());
				if (session != null) {
					// When this task runs, onCreate added no sessions, so this list starts empty
					// and row indices begin at 0.
					sessionsArray.add(session);
					Log.d(getClass().getSimpleName(),
							"sessionsArray::Title::"
									+ session.getTitle());
				}
			}
		
		   // Here the rows follow sessionsArray, as in onCreate. Unlike the onCreate rows, these
		   // are not set bold or coloured.
		   for(int i=0;i<sessionsArray.size();i++){
			    TextView text = new TextView(Speaker.this);
				LayoutParams paraPass = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				text.setLayoutParams(paraPass);
				// The tag is the index into sessionsArray that the click handler below reads back.
				text.setTag(i);
				sessions.addView(text);
				text.setText(sessionsArray.get(i).getTitle());
				if(i != sessionsArray.size()-1){
					View v = new View(Speaker.this);
					LayoutParams paraPass1 = new LayoutParams(LayoutParams.FILL_PARENT,1);
					v.setLayoutParams(paraPass1);
					v.setBackgroundColor(getResources().getColor(R.color.black));
					sessions.addView(v);
				}
				text.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Unlike the onCreate rows, these clicks take the title and description
						// from the stored session object instead of looking them up again.
						int j = (Integer)v.getTag();
						Intent eventInfo = new Intent(getParent(), EventInfo.class);
						TabGroupActivity parentTab = (TabGroupActivity) getParent();
						String sessionid = sessionsArray.get(j).getSessionId();
						ScheduleDatatypes scheduledata = dataBaseDao.getSelectedScheduleDataDaoforsessionid(sessionid);
						eventInfo.putExtra("sessionid", sessionid);
						eventInfo.putExtra("title", sessionsArray.get(j).getTitle());
						eventInfo.putExtra("description", sessionsArray.get(j).getDescription());
						eventInfo.putExtra("speakername", name);
					    eventInfo.putExtra("date", scheduledata.getStartTime()+" on "+scheduledata.getDate());
						eventInfo.putExtra("startdate", scheduledata.getDate());
						eventInfo.putExtra("location", scheduledata.getLocation()); 
						eventInfo.putExtra("starttime",scheduledata.getStartTime());
						eventInfo.putExtra("from","cme");
						eventInfo.putExtra("FROMWHERE","Speaker");
						eventInfo.putExtra("disable","no");
				        parentTab.startChildActivity("eventinfo",eventInfo);
					}
				});
		    }
			// Dismissed only after all rows have been added.
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Inflates speakersingleevent rows. The row count comes from multiplesessionids, while each
	 * row's title is read from sessionsArray at the same position.
	 */
	public class EventListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EventListAdapter(Context cxt) {
			this.mInflater = LayoutInflater.from(cxt);
		}

		public int getCount() {
			Log.i("=getcount",""+multiplesessionids.size());
			return multiplesessionids.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.speakersingleevent,
						null);

				holder = new ViewHolder();
				holder
						.setText1((TextView) convertView
								.findViewById(R.id.speakersingleevent_text));
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			sessionssparserdatatypes = sessionsArray.get(position);
			holder.getText1().setText(sessionssparserdatatypes.getTitle());
			return convertView;
		}
	}

	/**
	 * Row holder for EventListAdapter; only text1 is ever assigned, through setText1.
	 */
	private class ViewHolder {
		ImageView image1;

		TextView getText1() {
			return text1;
		}

		void setText1(TextView text1) {
			this.text1 = text1;
		}

		TextView text1;

	}
}// /Finalclass
