/*
 * Sets up the app's main tab bar with five tabs in the order Home, Exhibitors, MySchedule, Map and
 * More, each backed by its own activity. It opens on Home and gives every tab indicator the same
 * background. setCurrentTabForTabHost lets other screens switch tabs by position.
 */
package com.soldevik.uspsychiatric;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.soldevik.graphexpo.home.HomeTabActivity;
import com.soldevik.graphexpo.map.MapTabActivity;
import com.soldevik.graphexpo.more.MoreTabActivity;
import com.soldevik.graphexpo.schedule.MyScheduleTabActivity;

public class GraphExpoActivity extends TabActivity {
	public TabHost 	mTabHost = null;

	/**
	 * Passed to the Map tab as the "TAB" extra when onCreate builds that tab's intent.
	 */
	private int currentTab = 3;
	/** On Create Method */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		TabHost.TabSpec mTabSpec;
		mTabHost = getTabHost();

		Resources res = getResources(); 

		Intent tabintent=new Intent().setClass(this, HomeTabActivity.class);
		mTabSpec = mTabHost.newTabSpec("Home").setContent(tabintent).setIndicator("",res.getDrawable(R.drawable.hometabselector));
		mTabHost.addTab(mTabSpec);

		tabintent=new Intent().setClass(this,ExhibitorsTabActivity.class);
		mTabSpec = mTabHost.newTabSpec("Exhibitors").setContent(tabintent).setIndicator("",res.getDrawable(R.drawable.exhibitortabselector));
		mTabHost.addTab(mTabSpec);

		tabintent=new Intent().setClass(this,MyScheduleTabActivity.class);
		mTabSpec = mTabHost.newTabSpec("MySchedule").setContent(tabintent).setIndicator("",res.getDrawable(R.drawable.myscheduletabselector));
		mTabHost.addTab(mTabSpec);

		tabintent=new Intent().setClass(this,MapTabActivity.class);
		// currentTab is read here only while onCreate builds the tabs, so later calls to
		// setCurrentTabForTabHost do not change this intent.
		tabintent.putExtra("TAB", currentTab);
		tabintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mTabSpec = mTabHost.newTabSpec("Map").setContent(tabintent).setIndicator("",res.getDrawable(R.drawable.maptabselector));
		mTabHost.addTab(mTabSpec);

		tabintent=new Intent().setClass(this,MoreTabActivity.class);
		mTabSpec = mTabHost.newTabSpec("More").setContent(tabintent).setIndicator("",res.getDrawable(R.drawable.moretabselector));
		mTabHost.addTab(mTabSpec);	

		// Positions follow the addTab order: 0 is Home, 3 is Map.
		mTabHost.setCurrentTab(0);
		TabWidget tw = mTabHost.getTabWidget();
		// Replaces each indicator's default background with the same drawable.
		for (int i =0; i<tw.getChildCount(); i++) {
			tw.getChildAt(i).setBackgroundResource(R.drawable.toolbar_one_px);
		}
	}

	/**
	 * Records the source tab and switches to toTabNum by position; does nothing before onCreate
	 * has set mTabHost.
	 */
	public void setCurrentTabForTabHost(int  fromTabNum ,int toTabNum){
		if(mTabHost!=null){
			currentTab = fromTabNum;
			mTabHost.setCurrentTab(toTabNum);
		}
	}
}
