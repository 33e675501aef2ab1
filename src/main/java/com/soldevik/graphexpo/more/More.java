/*
 * Dashboard screen of the More tab. Its rows and bottom icon bar either switch the outer tab host
 * or push child screens into the tab group that hosts this activity. On creation it checks the
 * session count in the shared database. If no sessions are stored, it parses two session feeds in
 * a background task behind a progress dialog and saves each one. Tab switching goes through the
 * activity two levels up, which must be a GraphExpoActivity or the cast in onCreate throws.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.graphexpo.home.SettingsActivity;
import com.soldevik.graphexpo.parsers.SessionsParser;
import com.soldevik.uspsychiatric.GraphExpoActivity;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;

import kankan.wheel.R;

public class More extends Activity implements View.OnClickListener {
	
	ImageView home_db,exhibitors_db,myschedule_db,maps_db,sessions_db
	,speakers_db,alerts_db,twitter_db;
	Button settings;
	RelativeLayout myschedule_rl,sessions_rl,speakers_rl,alerts_rl,downloads_rl;
	GraphExpoActivity obj;
	ArrayList<SessionsParserDataTypes> sessionsArray = null;
	ArrayList<SessionsParserDataTypes> sessionsEAArray = null;
	SessionsParser sessionsParser = null;
	GraphExpoDataBaseDao sessionsAssocdao = null;
	ProgressDialog mProgressDialog;
	private static final int PROGRESS = 1111;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		// The parent is the tab group; its parent is the outer activity whose tab host the
		// dashboard icons switch.
		obj = (GraphExpoActivity)this.getParent().getParent();
		settings = (Button) findViewById(R.id.more_settings);
		
		myschedule_rl = (RelativeLayout) findViewById(R.id.more_myschedule);
		sessions_rl = (RelativeLayout) findViewById(R.id.more_sessions);
		speakers_rl = (RelativeLayout) findViewById(R.id.more_speakers);
		alerts_rl = (RelativeLayout) findViewById(R.id.more_speakers);
		downloads_rl = (RelativeLayout) findViewById(R.id.more_downloads);
			
		//bottom images
		home_db = (ImageView) findViewById(R.id.dashboard_home);
		exhibitors_db = (ImageView) findViewById(R.id.dashboard_exhibitors);
		myschedule_db = (ImageView) findViewById(R.id.dashboard_myschedule);
		maps_db = (ImageView) findViewById(R.id.dashboard_maps);
		sessions_db = (ImageView) findViewById(R.id.dashboard_sessions);
		speakers_db = (ImageView) findViewById(R.id.dashboard_speakers);
		alerts_db = (ImageView) findViewById(R.id.dashboard_alerts);
		twitter_db = (ImageView) findViewById(R.id.dashboard_twitter);
		
		settings.setOnClickListener(this);
		myschedule_rl.setOnClickListener(this);
		sessions_rl.setOnClickListener(this);
		speakers_rl.setOnClickListener(this);
		alerts_rl.setOnClickListener(this);
		downloads_rl.setOnClickListener(this);
		
		
		exhibitors_db.setOnClickListener(this);
		myschedule_db.setOnClickListener(this);
		maps_db.setOnClickListener(this);
		home_db.setOnClickListener(this);
		sessions_db.setOnClickListener(this);
		speakers_db.setOnClickListener(this);
		alerts_db.setOnClickListener(this);
		twitter_db.setOnClickListener(this);
		
		sessionsArray = new ArrayList<SessionsParserDataTypes>();
		sessionsParser = new SessionsParser();
		sessionsAssocdao = GraphExpoDataBaseDao.getInstance(More.this);
		// Only an empty sessions table triggers parsing, so later visits reuse the stored data.
		int session_count = sessionsAssocdao.getSessionsDataCount();
		if(session_count <= 0)
		{
			(new SessionsXmlParsing()).execute();
		}
		// execute returns at once, so this logs the list as created above, before the task fills
		// it.
		Log.i("after getting data size of array : ",""+sessionsArray.size());
		
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS:
			mProgressDialog = new ProgressDialog(More.this.getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);
			break;
		default:
			break;

		}
		return mProgressDialog;
	}
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.more_settings:
		{
			Intent settingsIntent = new Intent(getParent(),SettingsActivity.class);
			((TabGroupActivity)getParent()).startChildActivity("Settings",settingsIntent);
			break;
		}
		case R.id.more_myschedule:
		{
			// Index 2 is the same tab that the dashboard schedule icon selects.
			obj.mTabHost.setCurrentTab(2);
			break;
		}
		case R.id.more_sessions:
		{
			startSessions();
			break;
		}
		case R.id.more_speakers:
		{
			startSpeakers();
			break;
		}
		case R.id.dashboard_home:
		{
			obj.mTabHost.setCurrentTab(0);
			break;
		}
		case R.id.dashboard_exhibitors:
		{
			obj.mTabHost.setCurrentTab(1);
			break;
		}
		case R.id.dashboard_myschedule:
		{
			obj.mTabHost.setCurrentTab(2);
			break;
		}
		case R.id.dashboard_maps:
		{
			obj.setCurrentTabForTabHost(4,3);
			break;
		}
		case R.id.dashboard_sessions:
		{
			startSessions();
			break;
		}
		case R.id.dashboard_speakers:
		{
			startSpeakers();
			break;
		}
		case R.id.dashboard_twitter:
		{
			Intent tweets = new Intent(getParent(),Tweets.class);
			((TabGroupActivity)getParent()).startChildActivity("tweets",tweets);
			break;
		}
		}
	}
	/**
	 * The sessions row and the dashboard sessions icon both call startSessions, and the two
	 * speaker controls both call startSpeakers. Each pair therefore opens the same child screen
	 * under the same id.
	 */
	private void startSpeakers() {
		Intent speakers = new Intent(getParent(),Speakers.class);
		((TabGroupActivity)getParent()).startChildActivity("speakers",speakers);
	}
	private void startSessions() {
		Intent selectsessions = new Intent(getParent(),SessionsList.class);
		((TabGroupActivity)getParent()).startChildActivity("selectsession",selectsessions);
	}
	public class SessionsXmlParsing extends AsyncTask<Void, Void, ArrayList<SessionsParserDataTypes>> {

		@Override
		protected void onPreExecute() {
			showDialog(PROGRESS);
		}

		@Override
		protected ArrayList<SessionsParserDataTypes> doInBackground(Void... params) {
			// Parses the "ea" feed, then the "cme" feed, storing each in the database before the
			// next one starts.
			sessionsEAArray = sessionsParser.parsingSessionsXml(More.this,"ea");
			sessionsAssocdao.sessionsData(sessionsEAArray);
			sessionsArray = sessionsParser.parsingSessionsXml(More.this,"cme");
			sessionsAssocdao.sessionsData(sessionsArray);
			return sessionsArray;
		}
		@Override
		protected void onPostExecute(ArrayList<SessionsParserDataTypes> result) {
			mProgressDialog.dismiss();
			// The returned list is ignored; sessionsArray is reloaded from the database instead.
			sessionsArray = sessionsAssocdao.getSessionsData();
		}
     }

}
