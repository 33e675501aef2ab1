/*
 * Settings menu within a tab group. Back closes the screen, and the two rows push MyProfile or
 * TwitterLogin as child screens of the enclosing TabGroupActivity under the tags "MyProfile" and
 * "Twitter". A single onClick on the activity handles all three views by id, so each listener
 * registration below needs a matching case.
 */
package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.soldevik.graphexpo.twitter.TwitterLogin;
import com.soldevik.uspsychiatric.TabGroupActivity;

import kankan.wheel.R;

public class SettingsActivity extends Activity implements View.OnClickListener
{
	private RelativeLayout myProfile=null;
	private RelativeLayout twitter=null;
	private Button back=null;
	@Override
	protected void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
             this.setContentView(R.layout.settings);
		//Take the References of the controls containing in the layout
			myProfile = (RelativeLayout) findViewById(R.id.myprofilelayout);
			twitter = (RelativeLayout) findViewById(R.id.twitterlayout);
			back =(Button) findViewById(R.id.settings_back);
			
			myProfile.setOnClickListener(this);
			twitter.setOnClickListener(this);
			back.setOnClickListener(this);
	}

	public void onClick(View v) {
	
		switch(v.getId())
		{
		//Based on click event navigate to respectve screen
		case R.id.settings_back:finish();
		break;
		
		//Intent to navigate to myprofile screen
		case R.id.myprofilelayout:
			// As in Home, the intent uses the parent's context and the cast requires this screen
			// to be hosted in a TabGroupActivity.
			Intent profileIntent = new Intent(getParent(), MyProfile.class);
			((TabGroupActivity) getParent()).startChildActivity("MyProfile", profileIntent);
		break;
		
		//Intent to navigate to twitter page
		case R.id.twitterlayout:
			Intent twitter = new Intent(getParent(), TwitterLogin.class);
			((TabGroupActivity) getParent()).startChildActivity("Twitter", twitter);
		break;
		}
	}
}
