/*
 * Shows session tracks in an expandable list with a single group. The "type" extra chooses the
 * rows: every track, or only the tracks the DAO returns for "ea". onCreate fills groupNames and
 * childsHashMap, and the inner adapter reads both for group titles, child counts and row text.
 * Tapping a child opens SessionsDates inside the parent tab group with that track's id and title,
 * and every group is expanded once the adapter is set.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.R;

public class EducationAnnex extends Activity {
	/**
	 * Rows shown in the one group; the child click handler indexes this list directly by
	 * childPosition.
	 */
	private ArrayList<TracksDataTypes> eaTracksArrayList = null;
	private GraphExpoDataBaseDao mGraphExpoDataBaseDao = null;
	private ExpandableListView eaExpandableListView = null;
	/**
	 * Maps each group name to its child rows, so its size is the group count.
	 */
	private HashMap<String, ArrayList<TracksDataTypes>> childsHashMap = null;
	private Button back = null;
	/** * Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.educationalannex);
		 mGraphExpoDataBaseDao = GraphExpoDataBaseDao.getInstance(this);
		 childsHashMap=new HashMap<String, ArrayList<TracksDataTypes>>();
		back = (Button) findViewById(R.id.educationannex_back);
		
		eaExpandableListView = (ExpandableListView) findViewById(R.id.educationannexexpandablelist);
		// Null removes the expand/collapse arrow from group rows.
		eaExpandableListView.setGroupIndicator(null);
		
		Bundle extras = getIntent().getExtras();
		// Without extras, groupNames stays null and the map stays empty, so the adapter reports
		// zero groups and never reads groupNames.
		if(extras!=null) {
			// A "type" of "allsessions" lists every track; any other value lists the "ea" tracks.
			if(extras.getString("type").equals("allsessions")){
				groupNames=new ArrayList<String>();
				groupNames.add("All Sessions");
				eaTracksArrayList = mGraphExpoDataBaseDao.getTracksData();
				for (int i = 0; i < groupNames.size(); i++) {
					childsHashMap.put(groupNames.get(i), eaTracksArrayList);
				}
				
			}
			else{
				groupNames=new ArrayList<String>();
				groupNames.add("Educational Annex");
				
				eaTracksArrayList = mGraphExpoDataBaseDao.getSelectedTracksDao("ea");
				
				for (int i = 0; i < groupNames.size(); i++) {
					childsHashMap.put(groupNames.get(i), eaTracksArrayList);
				}
		
			}}
		
		eaExpandableListView.setOnChildClickListener( 
				new ExpandableListView.OnChildClickListener() { 
						@Override
						public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) { 
							ArrayList<String> seshId = new ArrayList<String>();
							ArrayList<TracksDataTypes> list=childsHashMap.get("Educational Annex");
							// Uses childPosition alone, which matches the list because there is
							// only one group.
							final String cityNameList=eaTracksArrayList.get(childPosition).getTrackId();
							final String title=eaTracksArrayList.get(childPosition).getTitle();
							// The parent TabGroupActivity serves as both context and starter, so
							// SessionsDates opens inside the current tab.
							Intent sessionsdates = new Intent(getParent(),SessionsDates.class);
							sessionsdates.putExtra("trackid", cityNameList);
							sessionsdates.putExtra("from", "ea");
							sessionsdates.putExtra("title", title);
							((TabGroupActivity) getParent()).startChildActivity("sessionsdates", sessionsdates);
						// Returning false reports the click as not consumed.
						return false; 
	 } 
	 });
		
	eaExpandableListView.setAdapter(new EducationAnnexExpandableList(this)); 
	// With one group, groupCount is 1; with no extras it is 0 and nothing is expanded.
	int groupCount = 0; if (childsHashMap != null) { groupCount = childsHashMap.size(); } 
		for (int i = 0; i < groupCount; i++) { 
			eaExpandableListView.expandGroup(i);
		}
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
}

	/**
	 * Adapter over groupNames and childsHashMap; group and child rows reuse recycled views through
	 * a ViewHolder kept in the view tag.
	 */
	private class EducationAnnexExpandableList extends BaseExpandableListAdapter{
		ArrayList<TracksDataTypes> childsArrayList = null;
		private LayoutInflater mLayoutInflater;
		public EducationAnnexExpandableList(Context context) {
			mLayoutInflater = LayoutInflater.from(context);
		}
		public Object getChild(int groupPosition, int childPosition) {
			return childsHashMap.size();
		}
		public long getChildId(int groupPosition, int childPosition) {
			return groupPosition;
		}
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			
			ViewHolder childHolder= null;
			if (convertView == null) {
				// Inflated only for a new row; later calls reuse convertView and its tagged holder
				// and skip findViewById.
				convertView = mLayoutInflater.inflate(R.layout.educationannexchild, null);
				childHolder= new ViewHolder();
				childHolder.mChildTextView = (TextView) convertView.findViewById(R.id.educationannexchildsnames);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ViewHolder) convertView.getTag();
			}
			// Looks up the group's rows by its name; for example, position 0 gives "All Sessions"
			// or "Educational Annex".
			childsArrayList=childsHashMap.get(groupNames.get(groupPosition));
			
			childHolder.mChildTextView.setText(childsArrayList.get(childPosition).getTitle());
			return convertView;
		}
		
		public int getChildrenCount(int groupPosition) {
			// The child count is the size of the list stored under that group's name.
			ArrayList<TracksDataTypes> childsArrayList =childsHashMap.get(groupNames.get(groupPosition));
			return childsArrayList.size();
		}
		public Object getGroup(int groupPosition) {
			return childsHashMap.size();
		}
		public int getGroupCount() {
			// There is one entry per group name, so this is 1 once onCreate has filled the map.
			return childsHashMap.size();
		}
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			
			ViewHolder mGroupHolder= null;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.educationannexgroup, null);
				mGroupHolder = new ViewHolder();
				mGroupHolder.mGroupTextView = (TextView) convertView.findViewById(R.id.educationannexgroupnames);
				convertView.setTag(mGroupHolder);
			} else {
				mGroupHolder = (ViewHolder) convertView.getTag();
			}
			
			mGroupHolder.mGroupTextView.setText(groupNames.get(groupPosition));
			return convertView;
		}
		public boolean hasStableIds() {
			return true;
		}
		/**
		 * Children must be selectable for the child click listener to fire.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}
	/**
	 * One holder class serves both row kinds; group rows fill only mGroupTextView and child rows
	 * only mChildTextView.
	 */
	private class ViewHolder {
		TextView mGroupTextView;
		TextView mChildTextView;
	}
	
	/**
	 * Group titles in display order, set in onCreate; the adapter turns positions into map keys
	 * through this list.
	 */
	private ArrayList<String> groupNames;
	

}
