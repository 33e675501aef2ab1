/*
 * Lets the user choose between two session lists or close the screen. Either choice opens
 * SessionsList as a child of the hosting tab group and names the chosen list in an extra.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.soldevik.uspsychiatric.TabGroupActivity;

import kankan.wheel.R;

public class SelectSession extends Activity implements View.OnClickListener {
	
	RelativeLayout cmesessions,educationalannex;
	Button dashboard;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectsession);
		
		cmesessions = (RelativeLayout) findViewById(R.id.selectsession_cmesessions);
		educationalannex = (RelativeLayout) findViewById(R.id.selectsession_educationalanex);
		dashboard = (Button) findViewById(R.id.selectsession_Dashboard);
		
		cmesessions.setOnClickListener(this);
		educationalannex.setOnClickListener(this);
		dashboard.setOnClickListener(this);
	}
	public void onClick(View v) {
		 switch(v.getId()) {
		 		case R.id.selectsession_Dashboard:
		 		{
		 			finish();
		 			break;
		 		}
	            case R.id.selectsession_cmesessions:
	            {
	                startSessions("cmesessions");
	                break;
	            }
	            case R.id.selectsession_educationalanex:
	            {
	                startSessions("educationalanex");
	                break;
	            }
	           
	        }
		
	}
	/**
	 * The "extra" key carries either "cmesessions" or "educationalanex". Both choices use the
	 * child id "sessionslist", so the tab group gets the same id whichever list is opened.
	 */
	private void startSessions(String s) {
		Intent sessions = new Intent(getParent(),SessionsList.class);
		sessions.putExtra("extra", s);
		((TabGroupActivity)getParent()).startChildActivity("sessionslist",sessions);
	}

}
