package com.soldevik.graphexpo.schedule;

import android.content.Intent;
import android.os.Bundle;

import com.soldevik.uspsychiatric.TabGroupActivity;

/**
 * Starting point of My Schedule Activity which contains time list field
 * 
 * 
 */
public class MyScheduleTabActivity extends TabGroupActivity {

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// launch my schedule class when called from tab group activity
		Intent myScheduleIntent = new Intent(this.getParent(), MySchedule.class);
		
		// Opens MySchedule as the first screen of this tab group, under the id "MySchedule".
		startChildActivity("MySchedule", myScheduleIntent);
	
	}

	
}
