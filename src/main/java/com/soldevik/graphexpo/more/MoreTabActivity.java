/*
 * Tab group for the More tab; it opens the More screen as its first child, so later screens stack
 * within this tab.
 */
package com.soldevik.graphexpo.more;

import android.content.Intent;
import android.os.Bundle;

import com.soldevik.uspsychiatric.TabGroupActivity;

public class MoreTabActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startChildActivity("more",new Intent(this,More.class));
	}
}
