/*
 * Home menu screen hosted inside a tab group. One click handler on the activity receives taps from
 * all five registered views and dispatches on the view id. Three buttons push a new child screen
 * into the enclosing TabGroupActivity by tag, so the screen opens inside the same tab. The
 * dashboard button reaches two levels up and switches the outer tab host. Every branch casts
 * getParent() directly, so the screen must run with a parent and grandparent of those types.
 */
package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.soldevik.uspsychiatric.GraphExpoActivity;
import com.soldevik.uspsychiatric.TabGroupActivity;

import kankan.wheel.R;

public class Home extends Activity implements View.OnClickListener 
{
	private Button settings = null;
	private Button dashboard = null;
	private Button aboutcongress = null;
	private Button aboutapp = null;
	private RelativeLayout sponsorimage = null;
	
	@Override
	protected void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
			// requestWindowFeature must run before setContentView, because Android rejects feature
			// requests once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.home);

	
		//Take the References of the controls containing in the layout   
		settings = (Button) findViewById(R.id.home_settingspage);
		dashboard = (Button) findViewById(R.id.dashboard);	// button is used to navigate to graphexpo
		aboutcongress = (Button) findViewById(R.id.aboutthe2011congress);
		aboutapp = (Button) findViewById(R.id.aboutthisapp);
		sponsorimage = (RelativeLayout)findViewById(R.id.sponsorimagelayout);

		settings.setOnClickListener(this);
		dashboard.setOnClickListener(this);
		aboutcongress.setOnClickListener(this);
		aboutapp.setOnClickListener(this);
		sponsorimage.setOnClickListener(this);
  
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);  
	}


	public void onClick(View v) 
    {
 
    	switch (v.getId()) {
    	
    	//Based on click event navigate to respective screen
		case R.id.home_settingspage:
				// The intent is built on the parent's context and handed to the parent's
				// startChildActivity with a tag string, rather than started with startActivity.
				Intent settingsIntent = new Intent(getParent(), SettingsActivity.class);
				((TabGroupActivity) getParent()).startChildActivity("SettingsActivity", settingsIntent);
			break;
			
		case R.id.dashboard:

			 // getParent() is the tab group and its parent owns mTabHost; the index is zero-based,
			 // so 4 selects the fifth tab.
			 GraphExpoActivity graph=(GraphExpoActivity)getParent().getParent();
	            graph.mTabHost.setCurrentTab(4);
			break;
			
		case R.id.aboutthe2011congress:
			Intent aboutcongress = new Intent(getParent(), AboutCongress.class);
			((TabGroupActivity) getParent()).startChildActivity("AboutCongress", aboutcongress);
		break;
		
		case R.id.aboutthisapp:
			Intent aboutapp = new Intent(getParent(), AboutThisApp.class);
			((TabGroupActivity) getParent()).startChildActivity("AboutThisApp", aboutapp);
		break;
		}
    	
    }
}
