/*
 * Shows the exhibitor list as an expandable list with one group per letter A to Z, each holding
 * the exhibitors whose names start with that letter. On creation it reads exhibitors from the
 * local database. If none are stored, it parses them in a background task under a progress dialog,
 * saves them, then groups them. groupSeperation builds mHashMap and installs a new adapter both
 * for the full list and on every change to the search box, which filters by name prefix into temp.
 * Tapping a child opens that exhibitor's details as a child activity of the enclosing
 * TabGroupActivity.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.ExhibitorsDataTypes;
import com.soldevik.graphexpo.parsers.ReadExhibitors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Exhibitors extends Activity implements ExpandableListView.OnGroupClickListener{

	/**
	 * Letter key to the exhibitors in that group; each groupSeperation call refills it with all 26
	 * keys, and the adapter and the child click handler both read it.
	 */
	private HashMap<String, ArrayList<ExhibitorsDataTypes>> mHashMap = null;
	private ExpandableListView mExpandableListView = null;
	/**
	 * Full, unfiltered list from the database or the XML parse; the search filter reads it but
	 * does not change it.
	 */
	private ArrayList<ExhibitorsDataTypes> mExhibitorsArrayList = null;
	private ReadExhibitors mReadExhibitors = new ReadExhibitors();

	private GraphExpoDataBaseDao mGraphExpoDataBaseDao = null;
	/**
	 * Group keys in display order: group position n maps to alphabets[n], so the adapter and the
	 * click handler both reach a group through this array.
	 */
	private String[] alphabets = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	/**
	 * Reused buffer for search matches; cleared on each keystroke before refilling, then handed to
	 * groupSeperation.
	 */
	private ArrayList<ExhibitorsDataTypes> temp = null;
	private EditText search = null;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final static int PROGRESS                           = 1111;
	ProgressDialog mProgressDialog;
	/**
	 * True while the search box is empty; when false, the adapter hides the headers of letters
	 * with no exhibitors.
	 */
	private boolean showParentTab = true;

	/** On Create Method */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitors);
		mExpandableListView = (ExpandableListView) findViewById(R.id.exhibitorsexpandablelist);
		search = (EditText) findViewById(R.id.exhibitors_search);
		mExpandableListView.setGroupIndicator(null);//Not showing the expanded icon
		search.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,int count) {

				// The filter is a case-insensitive prefix match on the name: with text "ac",
				// "Acme" matches and "Bac" does not. Null names and names shorter than the text
				// are skipped. It relies on temp and mExhibitorsArrayList having been set in
				// onCreate.
				int textlength = search.getText().length();
				if(textlength == 0){
					showParentTab = true;
				} else {
					showParentTab = false;
				}
				temp.clear();
				for (int i = 0; i < mExhibitorsArrayList.size(); i++) {
					if (mExhibitorsArrayList.get(i).getExhname() != null) {
						if (textlength <= mExhibitorsArrayList.get(i).getExhname().length()) {
							if (search.getText().toString().equalsIgnoreCase((String) mExhibitorsArrayList.get(i).getExhname().subSequence(0, textlength))) {

								// Each match is copied field by field into a new object rather
								// than added as the same instance.
								ExhibitorsDataTypes list = new ExhibitorsDataTypes() ; 
								list.setAddress1(mExhibitorsArrayList.get(i).getAddress1());
								list.setAddress2(mExhibitorsArrayList.get(i).getAddress2());
								list.setAddress3(mExhibitorsArrayList.get(i).getAddress3());
								list.setAdvind(mExhibitorsArrayList.get(i).getAdvind());
								list.setAlpha(mExhibitorsArrayList.get(i).getAlpha());
								list.setBooth(mExhibitorsArrayList.get(i).getBooth());
								list.setCity(mExhibitorsArrayList.get(i).getCity());
								list.setCountry(mExhibitorsArrayList.get(i).getCountry());
								list.setDescription(mExhibitorsArrayList.get(i).getDescription());
								list.setDiv(mExhibitorsArrayList.get(i).getDiv());
								list.setEmail(mExhibitorsArrayList.get(i).getEmail());
								list.setExhid(mExhibitorsArrayList.get(i).getExhid());
								list.setExhname(mExhibitorsArrayList.get(i).getExhname());
								list.setFax(mExhibitorsArrayList.get(i).getFax());
								list.setGraphcompanyid(mExhibitorsArrayList.get(i).getGraphcompanyid());
								list.setHallid(mExhibitorsArrayList.get(i).getHallid());
								list.setLogoname(mExhibitorsArrayList.get(i).getLogoname());
								list.setPackage(mExhibitorsArrayList.get(i).getPackage());
								list.setPassword(mExhibitorsArrayList.get(i).getPassword());
								list.setPavid(mExhibitorsArrayList.get(i).getPavid());
								list.setPhone(mExhibitorsArrayList.get(i).getPhone());
								list.setState(mExhibitorsArrayList.get(i).getState());
								list.setType(mExhibitorsArrayList.get(i).getType());
								list.setWebsite(mExhibitorsArrayList.get(i).getWebsite());
								list.setZip(mExhibitorsArrayList.get(i).getZip());

								temp.add(list);
							} 
						}
					}
				} 
				// Regrouping the matches installs a fresh adapter, so the list shows only the
				// filtered exhibitors; empty text matches every exhibitor with a non-null name.
				groupSeperation(temp);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() { 
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Group position picks the letter through alphabets; childPosition indexes that
				// letter's list, which getChildView has sorted in place by name, so it matches the
				// row shown.
				ArrayList<ExhibitorsDataTypes> mChildsClickArrayList = mHashMap.get(alphabets[groupPosition]);
				// The parent context is used because this activity runs inside a TabGroupActivity,
				// which starts ExhibitorInfo through startChildActivity below.
				Intent exhibitor = new Intent(Exhibitors.this.getParent(),ExhibitorInfo.class);
				exhibitor.putExtra("Name", mChildsClickArrayList.get(childPosition).getExhname());
				exhibitor.putExtra("Url", mChildsClickArrayList.get(childPosition).getWebsite());
				exhibitor.putExtra("Phone", mChildsClickArrayList.get(childPosition).getPhone());
				exhibitor.putExtra("Fax", mChildsClickArrayList.get(childPosition).getFax());
				exhibitor.putExtra("Email", mChildsClickArrayList.get(childPosition).getEmail());
				exhibitor.putExtra("Booth", mChildsClickArrayList.get(childPosition).getExhid());
				exhibitor.putExtra("Description", mChildsClickArrayList.get(childPosition).getDescription());
				exhibitor.putExtra("ButtonText", "Exhibitors");
				((TabGroupActivity)Exhibitors.this.getParent()).startChildActivity("ExhibitorInfo", exhibitor);
				// Returning false leaves the click unconsumed.
				return false;
			}
		});

		mHashMap = new HashMap<String, ArrayList<ExhibitorsDataTypes>>();
		temp = new ArrayList<ExhibitorsDataTypes>();

		// Stored exhibitors come first; an empty result starts the background parse, whose
		// onPostExecute saves and groups the parsed list.
		mGraphExpoDataBaseDao = GraphExpoDataBaseDao.getInstance(this);
		mExhibitorsArrayList = mGraphExpoDataBaseDao.getExhibitorsData();
		if (mExhibitorsArrayList.size() <= 0) {
			new ExhibitorsXmlParsing().execute();
		} else {
			groupSeperation(mExhibitorsArrayList);
		}
	}

	/**
	 * This method is used to separate the mExhibitorsArrayList based on their Corporation alphabets and add them into the hash map.
	 * @param localarray
	 */
	private void groupSeperation(ArrayList<ExhibitorsDataTypes> localarray) {
		// This is a single pass that expects localarray ordered by first letter, in A to Z order,
		// ignoring case. Each name must be non-null and non-empty. k holds the index where the
		// previous letter's run stopped. Example: for "Acme","Apex","Beta", A takes indexes 0 and
		// 1, the break at 2 sets k=2, and B starts at index 2. A name that starts with no letter
		// (a digit or a symbol) belongs to no group and is passed over without ending the run.
		ArrayList<ExhibitorsDataTypes> mChildsArray;
		int k = 0;
		for(int i=0;i<alphabets.length;i++){
			mChildsArray = new ArrayList<ExhibitorsDataTypes>();
			loop:for(int j=k;j<localarray.size();j++){
				if(alphabets[i].equalsIgnoreCase(localarray.get(j).getExhname().substring(0, 1))){
					mChildsArray.add(localarray.get(j));
				} else if(Character.isLetter(localarray.get(j).getExhname().charAt(0))) {
					k = j;//assigning the current position as intial child value for consecutive group
					break loop;
				}
			}
			// Every letter gets an entry, even an empty list, so the map holds 26 keys and the
			// adapter can look up any group position.
			mHashMap.put(alphabets[i], mChildsArray);
		}
		mExpandableListView.setAdapter(new ExhibitorsExpandableList(this, mHashMap));
		// Since the map has one key per letter, grps is 26 and every group is expanded.
		int grps = 0;
		if (mHashMap != null) {
			grps = mHashMap.size();
		}
		for (int c = 0; c < grps; c++) {
			mExpandableListView.expandGroup(c);
		}
		mExpandableListView.setOnGroupClickListener(this);
	}

	/**
	 * Adapter class to set Corp First alphabet as parent and childs inner values in the ExpandableListView.
	 */
	private class ExhibitorsExpandableList extends BaseExpandableListAdapter{

		/**
		 * Holds whichever group list getChildView last sorted and read.
		 */
		ArrayList<ExhibitorsDataTypes> childsArrayList = null;
		private LayoutInflater mLayoutInflater;
		HashMap<String, ArrayList<ExhibitorsDataTypes>> localhashmap = new HashMap<String, ArrayList<ExhibitorsDataTypes>>();

		/**
		 * Method to get the parent and child list when calling this method.
		 * @param ctx
		 * @param hashmap
		 */
		public ExhibitorsExpandableList(Context ctx,HashMap<String, ArrayList<ExhibitorsDataTypes>> hashmap){
			mLayoutInflater = LayoutInflater.from(ctx);
			// The adapter keeps a reference to the activity's map, so it shows the groups exactly
			// as groupSeperation built them.
			localhashmap = hashmap;
		}
		public Object getChild(int groupPosition, int childPosition) {
			return localhashmap.size();
		}
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions; a child id repeats its group position, so every child in a group
			// shares one id.
			return groupPosition;
		}
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder childHolder;
			// Rows are inflated once and then reused; the ViewHolder tag caches the name TextView
			// so recycled rows skip findViewById.
			if(convertView == null){
				convertView = mLayoutInflater.inflate(R.layout.exhibitorschild, null);
				childHolder = new ViewHolder();
				childHolder.mChildTextView 	= (TextView) convertView.findViewById(R.id.exhibitorschildsnames);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ViewHolder) convertView.getTag();
			}
			childsArrayList = localhashmap.get(alphabets[groupPosition]);
			// The sort runs each time a child row is bound, in place on the shared group list, and
			// orders names case-insensitively; it assumes no null names in the group.
			Collections.sort( childsArrayList, new Comparator<ExhibitorsDataTypes>(){
				public int compare(ExhibitorsDataTypes object1, ExhibitorsDataTypes object2){
					return object1.getExhname().compareToIgnoreCase(object2.getExhname());
				}
			});

			childHolder.mChildTextView.setText(childsArrayList.get(childPosition).getExhname());
			return convertView;
		}

		public int getChildrenCount(int groupPosition) {
			// After groupSeperation every letter has a list, so this lookup finds one for
			// positions 0 to 25.
			return localhashmap.get(alphabets[groupPosition]).size();
		}

		public Object getGroup(int groupPosition) {
			return localhashmap.size();
		}

		public int getGroupCount() {
			// Equals 26 once groupSeperation has filled the map.
			return localhashmap.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}


		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder mGroupHolder;
			if(convertView == null){
				convertView = mLayoutInflater.inflate(R.layout.exhibitorsgroup, null);
				mGroupHolder = new ViewHolder();
				mGroupHolder.mGroupTextView = (TextView) convertView.findViewById(R.id.exhibitorsgroupnames);
				convertView.setTag(mGroupHolder);
			} else {
				mGroupHolder = (ViewHolder) convertView.getTag();
			}

			mGroupHolder.mGroupTextView.setText(alphabets[groupPosition]);
			// With an empty search the header visibility is left as it is; while filtering,
			// letters with no matches have their header hidden.
			if(!showParentTab){
				if(localhashmap.get(alphabets[groupPosition]).size() == 0){
					mGroupHolder.mGroupTextView.setVisibility(View.GONE);
				} else {
					mGroupHolder.mGroupTextView.setText(alphabets[groupPosition]);
					mGroupHolder.mGroupTextView.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	private class ViewHolder{
		TextView mChildTextView;
		TextView mGroupTextView;
	}

	private class ExhibitorsXmlParsing extends AsyncTask<Void, Void, ArrayList<ExhibitorsDataTypes>> {

		@Override
		protected ArrayList<ExhibitorsDataTypes> doInBackground(Void... params) {
			// The parsed list is stored in the field as well as returned; onPostExecute works from
			// the field.
			mExhibitorsArrayList = mReadExhibitors.readExhibitorsxml(Exhibitors.this);
			return mExhibitorsArrayList;
		}

		@Override
		protected void onPreExecute() {
			// The first showDialog call for PROGRESS goes through onCreateDialog, which sets
			// mProgressDialog for onPostExecute to dismiss.
			Exhibitors.this.showDialog(PROGRESS);
		}

		@Override
		protected void onPostExecute(ArrayList<ExhibitorsDataTypes> result) {
			// Saving first lets a later onCreate find the exhibitors in the database instead of
			// parsing again.
			mGraphExpoDataBaseDao.exhibitorsData(mExhibitorsArrayList);
			groupSeperation(mExhibitorsArrayList);
			mProgressDialog.dismiss();
		}  
	}

	/*********************
	 * Creating the dialog
	 ****************************/

	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS:
			// The dialog is built on the parent activity, since this activity is hosted inside a
			// tab group.
			mProgressDialog = new ProgressDialog(Exhibitors.this.getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting Exhibitors Data");
			mProgressDialog.setIndeterminate(true);
			break;
		default:
			break;
		}
		// For any id other than PROGRESS, this returns whatever mProgressDialog already holds,
		// which may be null.
		return mProgressDialog;
	}
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,long id) {
		// Returning false lets the list handle group clicks itself, expanding or collapsing the
		// group.
		return false;
	}
}
