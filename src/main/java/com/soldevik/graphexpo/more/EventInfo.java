/*
 * Shows one conference session's details, passed in through intent extras, and lets the user add
 * the session to a personal schedule or open its speaker. onCreate reads the extras and loads
 * cached track lists and the session's speaker from the shared database object. It finds the track
 * title in two steps: session id to track id, then track id to title. When either cached list is
 * empty, a background task parses and stores it and then repeats that lookup. Adding to the
 * schedule builds a key from the session's day and start time, and asks before storing if entries
 * already exist under that key. Dialogs and child screens use the parent activity as context,
 * because this screen runs inside a tab group.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;
import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.graphexpo.parsers.TracksAssocParser;
import com.soldevik.graphexpo.parsers.TracksParser;
import com.soldevik.graphexpo.schedule.MyScheduleItems;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;

import kankan.wheel.R;

public class EventInfo extends Activity implements View.OnClickListener{
	
	TextView title,track,date,speaker,location;
	Button back,addtoschedule;
	WebView webView;
	LinearLayout speakerlayout;
	/**
	 * trackid starts as "", and getTrackId returns that value when no association matches.
	 */
	String mDate,mSpeaker,mTrack,mTitle,mDescription,startdate,starttime,trackid="",sessionid="";
	MyScheduleItems myscheduleitems;
	ArrayList<MyScheduleItems> myscheduleitemsarray;
	ArrayList<TracksDataTypes> tracksArray=null;
	TracksParser tracksParser=null;
	/**
	 * Staging fields for a schedule entry: onClick and gettime fill the day, hour, minute, AM/PM
	 * and total-time fields, and addDataToDataBase reads them, so they must be set in that order.
	 */
	String from="",locationtoadd="",daytoadd="",hourstoadd="",minstoadd="",totaltimetoadd="",ampmtoadd="",titletoadd="";
	TracksAssocParser tracksAssocParser=null;
	ArrayList<TracksAssocDataTypes> tracksAssocArray=null;
	GraphExpoDataBaseDao databasedao = null;
	Bundle extras = null;
	private String sessionId = "";
	/**
	 * Parallel to dates: the label at index j is used when startdate equals dates[j].
	 */
	private String[] days = {"Sun Nov6","Mon Nov7","Tue Nov8","Wed Nov9","Thu Nov10","Fri Nov11","Sat Nov12"};
	private String[] time = {"0AM","1AM","2AM","3AM","4AM","5AM","6AM","7AM","8AM","9AM","10AM","11AM","12PM","1PM","2PM","3PM","4PM","5PM","6PM","7PM","8PM","9PM","10PM","11PM"};
	private String[] dates = {"11/6/11","11/7/11","11/8/11","11/9/11","11/10/11","11/11/11","11/12/11"};
	private String speakerName = "";
	private String fromWhere = "";
	ProgressDialog mProgressDialog;
	/**
	 * Dialog id shared by showDialog in TracksXmlParsing and the switch in onCreateDialog.
	 */
	private static final int PROGRESS = 1111;
	SpeakersDataTypes speakerDType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		
		title = (TextView) findViewById(R.id.events_title);
		track = (TextView) findViewById(R.id.events_track);
		addtoschedule = (Button) findViewById(R.id.events_addtomyschedule);
		date = (TextView) findViewById(R.id.events_date);
		speaker = (TextView) findViewById(R.id.events_speaker);
		back = (Button) findViewById(R.id.events_back);
		webView = (WebView) findViewById(R.id.events_webview);
		location = (TextView) findViewById(R.id.events_location);
		speakerlayout = (LinearLayout) findViewById(R.id.events_speakerlayout);
		
		myscheduleitems = new MyScheduleItems();
		myscheduleitemsarray = new ArrayList<MyScheduleItems>();
		
		
		back.setOnClickListener(this);
		addtoschedule.setOnClickListener(this);
		speaker.setOnClickListener(this);
		
		extras = getIntent().getExtras();
		if(extras!=null)
		{
			sessionId = extras.getString("sessionid");
			Log.i("title is ", extras.getString("title"));
			Log.i("location is ", extras.getString("location"));
			Log.i("date is ", extras.getString("date"));
			speakerName = extras.getString("speakername");
			Log.i("speakername is ", extras.getString("speakername"));
			Log.i("description is ", extras.getString("description"));
			startdate = extras.getString("startdate");
			starttime = extras.getString("starttime");
			from = extras.getString("from");
			fromWhere = extras.getString("FROMWHERE");
			if(extras.getString("disable").equals("yes"))
			{
				track.setText(extras.getString("track"));
			}
		}
		tracksAssocParser = new TracksAssocParser();
		tracksAssocArray = new ArrayList<TracksAssocDataTypes>();
		databasedao = GraphExpoDataBaseDao.getInstance(EventInfo.this);
		tracksParser = new TracksParser();
		// The immediate track lookup uses whatever the database holds now. TracksXmlParsing
		// refills empty lists and repeats the lookup when it finishes.
		tracksAssocArray = databasedao.getTracksAssocData();
		tracksArray = databasedao.getTracksData();
		// Speaker tied to this session id. Its name is shown only when the screen is opened from
		// SessionDates, and it decides whether a tap on the speaker does anything.
		speakerDType = databasedao.getSpeakerAssoSession(sessionId);
		Log.i("===================================================",""+tracksAssocArray.size());
		Log.i("===================================================",""+tracksArray.size()+"speakerDType.getName()"+speakerDType.getName());
		// Starts the background fetch if either cached list is empty; the task re-parses only the
		// list that is empty.
		if(tracksArray.size()<=0||tracksAssocArray.size()<=0)
		{
			(new TracksXmlParsing()).execute();
		}
		// If no association matches, trackid keeps its previous value (initially ""). If no track
		// matches, mTrack stays as it was, initially null.
		trackid = getTrackId(extras.getString("sessionid"));
		mTrack = getTrack(trackid);
		title.setText(extras.getString("title"));
		track.setText(mTrack);
		// Repeated after the looked-up title is set, so a track name supplied by the caller wins
		// over it.
		if(extras.getString("disable").equals("yes"))
		{
			track.setText(extras.getString("track"));
		}
		// Sessions reached from SessionDates show the database speaker for the session id; other
		// callers pass the name in the speakername extra.
		if(fromWhere.equals("SessionDates"))
		{
			speaker.setText(speakerDType.getName());	
		}
		else
		{
			speaker.setText(speakerName);
		}
		location.setText(extras.getString("location"));
		date.setText(extras.getString("date"));
		mDescription = extras.getString("description");
		// The description extra is rendered as HTML with JavaScript turned off.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.loadData(mDescription, "text/html", "utf-8");
			
	}
	// Turns a time like "9:45 AM" into a schedule key like "945AMafter30"
	private String gettime(String date) {
		String hour = null;
		String min = null;
		// Expects the part after the colon to be two minute digits, one separator and two AM/PM
		// letters, e.g. "45 AM"; a shorter tail makes subSequence throw. The hour, minutes and
		// AM/PM are also stored in the staging fields that addDataToDataBase reads.
		String[] arr = date.split(":");
		hour = arr[0].trim();
		min = arr[1].subSequence(0, 2).toString();
		// Exactly 30 falls into the else branch: "9:30 PM" gives minutes "30", which is not
		// greater than 30, so the key is "930PMbefore30".
		if(Integer.parseInt(min)>30)
		{
			hourstoadd = hour;
			minstoadd = min;
			ampmtoadd = arr[1].subSequence(3, 5).toString();
			hour = hour+min+arr[1].subSequence(3, 5)+"after30";
		}
		else
		{
			hourstoadd = hour;
			minstoadd = min;
			ampmtoadd = arr[1].subSequence(3, 5).toString();
			hour = hour+min+arr[1].subSequence(3, 5)+"before30";
		}
		
		return hour;
	}
	/**
	 * Returns the title of the first track whose id matches and stores it in mTrack. With no
	 * match, mTrack is returned unchanged, which may be a title from an earlier lookup or null.
	 */
	private String getTrack(String trackIdToFind) {
		int size = tracksArray.size();
		for(int i=0;i<size;i++)
		{
			if(trackIdToFind.equals(tracksArray.get(i).getTrackId()))
			{
				mTrack = tracksArray.get(i).getTitle();
				return mTrack;
			}
		}
		return mTrack;
	}
	/**
	 * Returns the track id of the first association whose session id matches and stores it in
	 * trackid. With no match, the previous trackid is returned. equals is called on the argument,
	 * so it must not be null.
	 */
	private String getTrackId(String sessionIdToFind) {
		int size = tracksAssocArray.size();
		for(int i=0;i<size;i++)
		{
			if(sessionIdToFind.equals(tracksAssocArray.get(i).getSessionId()))
			{
				trackid = tracksAssocArray.get(i).getTrackId();
				return trackid;
			}
		}
		return trackid;
	}
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.events_back:
			{
				finish();
				break;
			}
			case R.id.events_addtomyschedule:
			{
				Log.i("]]]]]]]]]]]]]]]]", "kkkkkkk  "+startdate);
				// Maps the start date to the day label at the same index. With no match, daytoadd
				// keeps its last value, initially "".
				for(int j=0;j<dates.length;j++)
				{
					if(startdate.equals(dates[j]))
					{
						daytoadd = days[j];
					}
				}
				String startTimeText = gettime(starttime);
				// The key is the day label followed by the time key from gettime. Sessions with
				// the same day label and start time share a key.
				totaltimetoadd = daytoadd+startTimeText;
				Log.i("====================","total time is : "+totaltimetoadd);
				// Entries already stored under this key lead to a confirmation dialog; otherwise
				// the session is stored at once.
				myscheduleitemsarray = databasedao.getMySelectedSchedulesBasedonTotalTime(totaltimetoadd);
				if(myscheduleitemsarray.size()<=0)
				{
					addDataToDataBase();
					Log.i("=========","items can be added to data base");
					
				}
				else
				{
					// Built on the parent activity because this screen is a tab-group child. "Yes"
					// stores the session through addDataToDataBase, just like the empty case; "No"
					// only closes the dialog.
					AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setMessage("already exits overwrite?")
					     .setCancelable(false)
					     .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					                addDataToDataBase();
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					       AlertDialog alert = builder.create();
					       alert.show();
					Log.i("=========","items cannot be added to data base");
					}
					 
				break;
			}
			case R.id.events_speaker:
			{
				// A missing or empty database speaker name blocks both branches below, even when a
				// speaker name came in the extras.
				if(speakerDType.getName()==null||speakerDType.getName().equals(""))
				{
					Toast.makeText(getParent(), "No Speaker is Available", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(fromWhere.equals("SessionDates"))
					{
						// Opens the speaker screen inside the same tab group. The bio extra is
						// company, bio and photo joined with single spaces.
						Intent speaker = new Intent(getParent(),Speaker.class);
						speaker.putExtra("speakerid", speakerDType.getSpeakerId());
						speaker.putExtra("name", speakerDType.getName());
						speaker.putExtra("title", speakerDType.getTitle());
						speaker.putExtra("company", speakerDType.getCompany());
						speaker.putExtra("bio", speakerDType.getCompany()+" "+speakerDType.getBio()+" "+speakerDType.getPhoto());
						((TabGroupActivity)getParent()).startChildActivity("speakerfromeventinfo",speaker);
					}
					else
					{
						// For other callers, tapping the speaker closes this screen and returns to
						// the previous child.
						finish();
					}
				}
				
				break;
			}
		}
	}
	private void showOkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(EventInfo.this.getParent());
		builder.setMessage("Session is succesfully added")
		     .setCancelable(false)
		     .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		       AlertDialog alert = builder.create();
		       alert.show();
	}
	/**
	 * Copies the staging fields and the title and location extras into the one reused
	 * MyScheduleItems object, hands it to the database, then shows the confirmation. gettime must
	 * have run first so that the hour, minute and AM/PM fields are filled.
	 */
	private void addDataToDataBase() {
		Log.i("title is ", extras.getString("title"));
		Log.i("location is ", extras.getString("location"));
		Log.i("day is  ", daytoadd);
		Log.i("hours is ", hourstoadd);
		Log.i("mins is  ", minstoadd);
		Log.i("ampmtoadd is ", ampmtoadd);
		Log.i("totaltime to add is  ", totaltimetoadd);
		myscheduleitems.setAmpm(ampmtoadd);
		myscheduleitems.setDay(daytoadd);
		myscheduleitems.setHours(hourstoadd);
		myscheduleitems.setMinutes(minstoadd);
		myscheduleitems.setTitle(extras.getString("title"));
		myscheduleitems.setLocation(extras.getString("location"));
		myscheduleitems.setTotaltime(totaltimetoadd);
		databasedao.addMyScheduleItems(myscheduleitems);
		showOkDialog();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only PROGRESS builds a dialog; any other id returns the current mProgressDialog, which
		// is null if none has been built. The Activity calls this once per id and reuses the
		// result for later showDialog calls.
		switch (id) {
		case PROGRESS:
		{
			mProgressDialog = new ProgressDialog(EventInfo.this.getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);
			break;
	    }
	    default:
	        break;
		}
		return mProgressDialog;
	}
	/**
	 * Fills missing track data off the main thread, then redoes the lookup from session to title
	 * on the main thread.
	 */
	public class TracksXmlParsing extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			showDialog(PROGRESS);
		}
		@Override
		protected Void doInBackground(Void... params) {
				databasedao.tracksData(tracksArray);
				// A list is parsed from the source chosen by the from extra and written to the
				// database only when it is still empty.
				if(tracksAssocArray.size() <= 0)
				{
					tracksAssocArray = tracksAssocParser.parsingTracksAssoc(EventInfo.this,from);
					databasedao.tracksAssocData(tracksAssocArray);
				}
				if(tracksArray.size() <=0 )
				{
				tracksArray = tracksParser.parsingTracksXml(EventInfo.this,from);
				databasedao.tracksData(tracksArray);	
				}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Uses the sessionId read in onCreate, updates the track view, and closes the progress
			// dialog opened in onPreExecute.
			trackid = getTrackId(sessionId);
			mTrack = getTrack(trackid);
			track.setText(mTrack);
			mProgressDialog.dismiss();
		}
    }
}
