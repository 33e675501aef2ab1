/*
 * Tab-group host that starts GraphExpoMap as its child activity and passes on the incoming "TAB"
 * extra.
 */
package com.soldevik.graphexpo.map;

import android.content.Intent;
import android.os.Bundle;

import com.soldevik.uspsychiatric.GraphExpoMap;
import com.soldevik.uspsychiatric.TabGroupActivity;

public class MapTabActivity extends TabGroupActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stays 0 when the launching intent carries no extras.
		int fromTabNum=0;

		Bundle extras = getIntent().getExtras(); 
		if (extras != null)
			fromTabNum = extras.getInt("TAB");
		
		Intent intent = new Intent(getParent(), GraphExpoMap.class);
		
		intent.putExtra("TAB", fromTabNum);
		
		// Clear-top clears activities above an existing instance of the target rather than
		// stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startChildActivity("GraphExpoMap", intent);

		
	}

}
