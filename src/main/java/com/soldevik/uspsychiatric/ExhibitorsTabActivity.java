/*
 * Tab group for the exhibitors tab: on creation it starts the Exhibitors screen as this group's
 * first child activity.
 */
package com.soldevik.uspsychiatric;

import android.content.Intent;
import android.os.Bundle;

public class ExhibitorsTabActivity extends TabGroupActivity {

	/** On Create Method */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent exhibitorsIntent = new Intent(this,Exhibitors.class );
		exhibitorsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startChildActivity("Exhibitors", exhibitorsIntent);
	}
}
