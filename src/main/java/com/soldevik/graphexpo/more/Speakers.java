package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.graphexpo.parsers.SpeakersParser;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kankan.wheel.R;

/**
 * This class is shown when the speakers module is selected from the dash board.
 * It displays the speakers list, grouped by first letter, in an
 * ExpandableListView and consists of an OnChildClickListener and a TextWatcher
 * for searching.
 * @see Activity
 *
 */
public class Speakers extends Activity implements
		ExpandableListView.OnGroupClickListener {
	/**
	 * Id of the progress dialog shown while the speakers are parsed
	 */
	private static final int PROGRESS = 1111;

	/**
	 * Back Button on the page of the speakers 
	 */
	Button back;
	
	ExpandableListView expandablelist;
	
	/**
	 * Created by onCreateDialog when showDialog(PROGRESS) runs, and dismissed once parsing ends.
	 */
	ProgressDialog mProgressDialog;
	
	/**
	 * Search related to the speakers 
	 */
	EditText search;
	
	/**
	 * Declaration for the HashMap<String, ArrayList<SpeakersDataTypes>>.
	 */
	private HashMap<String, ArrayList<SpeakersDataTypes>> mHashMap = null;
	
	/**
	 * Declaration for the ArrayList<SpeakersDataTypes>.
	 */
	ArrayList<SpeakersDataTypes> mSpeakersarray = null;
	
	/**
	 * Declaration for the ArrayList<SpeakersDataTypes>.
	 */
	ArrayList<SpeakersDataTypes> temp;
	
	/**
	 * Declaration for the GraphExpoDataBaseDao.
	 */
	GraphExpoDataBaseDao speakersdao = null;
	
	/**
	 * Declaration for the SpeakersParser.
	 */
	SpeakersParser speakersParser = new SpeakersParser();
	
	
	/**
	 * True while the search field is empty. getGroupView reads it when group rows are built.
	 */
	boolean showParentTab = true;
	
	
	/**
	 * This array holds the strings for the Alphabets
	 */
	private String[] alphabets = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };
	
	/**
	 * Sets up the back Button, the ExpandableListView and the search field
	 * with their listeners.
	 * If the database holds no speakers, the AsyncTask SpeakersXmlParsing
	 * parses them first and then calls groupSeperation.
	 * Else groupSeperation.
	 * @see com.soldevik.graphexpo.more.Speakers.SpeakersXmlParsing
	 * @see com.soldevik.graphexpo.more.Speakers.SpeakersExpandableList
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speakers);
		back = (Button) findViewById(R.id.speakers_back);
		expandablelist = (ExpandableListView) findViewById(R.id.speakerslist);

		search = (EditText) findViewById(R.id.speakers_search);
		expandablelist.setGroupIndicator(null);
		temp = new ArrayList<SpeakersDataTypes>();
		expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group position indexes alphabets, so the groups must stay in the order
				// groupSeperation builds them. The map holds a list for every letter, so this
				// lookup does not return null.
				ArrayList<SpeakersDataTypes> mChildsClickArrayList=mHashMap.
						get(alphabets[groupPosition]);
				String name = mChildsClickArrayList.get(childPosition).getName();
				Log.i("========", name);
				
				Intent speaker = new Intent(getParent(),Speaker.class);
				speaker.putExtra("speakerid", mChildsClickArrayList.get(childPosition).getSpeakerId());
				speaker.putExtra("name", mChildsClickArrayList.get(childPosition).getName());
				speaker.putExtra("title", mChildsClickArrayList.get(childPosition).getTitle());
				speaker.putExtra("company", mChildsClickArrayList.get(childPosition).getCompany());
				// The "bio" extra joins company, bio and photo, each separated by a single space.
				speaker.putExtra("bio", mChildsClickArrayList.get(childPosition).getCompany()+" "+
						mChildsClickArrayList.get(childPosition).getBio()+" "+
						mChildsClickArrayList.get(childPosition).getPhoto());
				((TabGroupActivity)getParent()).startChildActivity("speaker", speaker);
				// Returning false leaves the click unconsumed after the speaker page has been
				// started.
				return false;
			}
		
	});
		

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int textlength = search.getText().length();
				// temp is reused on every keystroke, so it is emptied before the new matches are
				// collected.
				temp.clear();
				if(textlength==0){
					showParentTab=true;
				}else
				{
					showParentTab=false;
				}
				int size = mSpeakersarray.size();
				for (int i = 0; i < size; i++) {
					if(mSpeakersarray.get(i).getName()!=null){
					// Names shorter than the search text are skipped, because subSequence would
					// throw past the end of the name.
					if (textlength <= mSpeakersarray.get(i).getName().length()) {
						// The whole search text is matched case-insensitively against the start of
						// each name. For example, "jo" keeps "John" and "JOAN" but not "Ajo". An
						// empty search has length 0, so it matches every named speaker.
						if (search.getText()
								.toString()
								.equalsIgnoreCase(
										(String) mSpeakersarray
												.get(i)
												.getName()
												.subSequence(0,
														textlength))) {
							// Each match is copied field by field into a new SpeakersDataTypes
							// instead of adding the object held in mSpeakersarray.
							SpeakersDataTypes list = new SpeakersDataTypes();
							list.setBio(mSpeakersarray.get(i).getBio());
							list.setCompany(mSpeakersarray.get(i).getCompany());
							list.setName((mSpeakersarray.get(i).getName()));
							list.setPhoto(mSpeakersarray.get(i).getPhoto());
							list.setSpeakerId(mSpeakersarray.get(i).getSpeakerId());
							list.setTitle(mSpeakersarray.get(i).getTitle());
							
							temp.add(list);
							
						}
					}
					}
				}
				// Rebuilds every letter group from the matches and sets a fresh adapter on the
				// list.
				groupSeperation(temp);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		mHashMap = new HashMap<String, ArrayList<SpeakersDataTypes>>();
		speakersdao = GraphExpoDataBaseDao.getInstance(this);

		mSpeakersarray=speakersdao.getSpeakersData();
		// Parsing runs only while the database holds no speakers. The task stores the parsed
		// speakers through speakersData before grouping them.
		if (mSpeakersarray.size()<=0) {

			/*
			 * parsing the xml when the database holds no speakers
			 */
			new SpeakersXmlParsing().execute();

		} else {
			groupSeperation(mSpeakersarray);
		}

	}

	/**
	 * Sorts the given speakers into one group per alphabet by the first
	 * letter of their names and sets the adapter on the ExpandableListView,
	 * expanding every group.
	 * 
	 * @param localarray i.e., ArrayList<SpeakersDataTypes>
	 */
	private void groupSeperation(ArrayList<SpeakersDataTypes> localarray) {
		// startsWith is case sensitive. A name starting with a lowercase letter, a digit or any
		// other character falls into no group; for example, "alice" is not listed under "A".
		int sizeofalphabets = alphabets.length;
		int sizeofarray = localarray.size();
		for (int i = 0; i < sizeofalphabets; i++) {
			ArrayList<SpeakersDataTypes> mChildsArray = new ArrayList<SpeakersDataTypes>();
			for (int j = 0; j < sizeofarray; j++) {

				if (localarray.get(j).getName()!=null) {
					if(localarray.get(j).getName()!="")
				if (localarray.get(j).getName().startsWith(alphabets[i]))
				{
					mChildsArray.add(localarray.get(j));
				}
				}
			}
			// Sorting within a letter uses the ordering SpeakersDataTypes defines as a Comparable.
			Collections.sort(mChildsArray);
			// Every letter is put, even with an empty list. The map therefore ends with 26
			// entries, and getChildrenCount and the child click listener always find a list.
			mHashMap.put(alphabets[i], mChildsArray);

		}
		Log.i("HashMap", "HashMap size is::" + mHashMap.size());
		// A new adapter is set on each call, so the groups are expanded again below.
		expandablelist.setAdapter(new SpeakersExpandableList(this, mHashMap));
		int grps = 0;
		if (mHashMap != null) {
			grps = mHashMap.size();
		}

		// Expands all 26 groups. onGroupClick returns false, so group clicks keep their default
		// expand and collapse handling.
		for (int c = 0; c < grps; c++) {
			expandablelist.expandGroup(c);
			expandablelist.setOnGroupClickListener(this);
		}
	}

	/**
	 * This method check for the id 
	 * case PROGRESS:
	 * and set to the mProgressDialog.setMessage("Getting the Information");
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {

		case PROGRESS:
			// The parent activity is the context because this activity runs as a child of
			// TabGroupActivity.
			mProgressDialog = new ProgressDialog(getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);

			break;
		}
		// For any other id, the dialog already held in mProgressDialog is returned, and that may
		// be null.
		return mProgressDialog;

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}

	/**
	 * In the class we define an Inflater.
	 * This class shows us 
	 * HashMap hash map
	 * and Instantiates ViewHolder
	 * @see android.widget.LayoutInflater#from(Context)
	 */
	private class SpeakersExpandableList extends BaseExpandableListAdapter {

		ArrayList<SpeakersDataTypes> childsArrayList = new ArrayList<SpeakersDataTypes>();
		HashMap<String, ArrayList<SpeakersDataTypes>> expandablehashmap = new HashMap<String, ArrayList<SpeakersDataTypes>>();
		private LayoutInflater mLayoutInflater;

		public SpeakersExpandableList(Context cxt,
				HashMap<String, ArrayList<SpeakersDataTypes>> hashmap) {
			mLayoutInflater = LayoutInflater.from(cxt);
			expandablehashmap = hashmap;

		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			return expandablehashmap.size();
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			return groupPosition;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder childHolder;
			if (convertView == null) {

				convertView = mLayoutInflater.inflate(R.layout.exhibitorschild,
						null);
				childHolder = new ViewHolder();
				childHolder.mChildTextView = (TextView) convertView
						.findViewById(R.id.exhibitorschildsnames);
				convertView.setTag(childHolder);
			}

			else {

				childHolder = (ViewHolder) convertView.getTag();
			}

			// The group's list is looked up by letter on every bind, so the row reflects the map
			// passed to this adapter.
			childsArrayList = (expandablehashmap.get(alphabets[groupPosition]));
			childHolder.mChildTextView.setText((childsArrayList
					.get(childPosition).getName()));

			return convertView;

		}

		@Override
		public int getChildrenCount(int groupPosition) {

			// Relies on groupSeperation having put a list for every letter.
			return expandablehashmap.get(alphabets[groupPosition]).size();
		}

		/**
		 * Gets the data associated with the given group
		 * 
		 * @param groupPosition
		 *            the position of the group
		 * @return the whole map of groups
		 */
		@Override
		public Object getGroup(int groupPosition) {

			return expandablehashmap;
		}

		@Override
		public int getGroupCount() {
			// The group count is the map size, 26 after groupSeperation, which matches the
			// alphabets indexes used by the other methods.
			return expandablehashmap.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder mGroupHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.exhibitorsgroup,
						null);
				mGroupHolder = new ViewHolder();
				mGroupHolder.mGroupTextView = (TextView) convertView
						.findViewById(R.id.exhibitorsgroupnames);

				convertView.setTag(mGroupHolder);
			} else {
				mGroupHolder = (ViewHolder) convertView.getTag();
			}

			mGroupHolder.mGroupTextView
					.setText(alphabets[groupPosition]);

			if (showParentTab == false) {
				if (expandablehashmap.get(alphabets[groupPosition]).size() == 0) {
					mGroupHolder.mGroupTextView.setVisibility(View.GONE);
				}
				else {
					mGroupHolder.mGroupTextView
							.setText(alphabets[groupPosition]);
					mGroupHolder.mGroupTextView.setVisibility(View.VISIBLE);
				}
			} else {
				mGroupHolder.mGroupTextView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {

			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}
	}

	/**
	 * This class shows us about the ViewHolder.
	 *
	 */
	private class ViewHolder {
		TextView mChildTextView, mGroupTextView;
	}
	
	
	
	/**
	 * Fills the database from the parsed XML when it holds no speakers, then shows the grouped
	 * list.
	 */
	public class SpeakersXmlParsing extends AsyncTask<Void, Void, Void> {
		/**
		 * Shows the progress dialog.
		 * @see AsyncTask<Void, Void, Void>.
		 */
		@Override
		protected void onPreExecute() {
			showDialog(PROGRESS);
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread. The parsed list is saved to the database before
			// onPostExecute groups it.
			mSpeakersarray = speakersParser.parsingSpeakersXml(Speakers.this);
			Log.i("===============================", "" + mSpeakersarray.size());
			speakersdao.speakersData(mSpeakersarray);
			return null;
		}
		
		/**
		 * Here we dismiss the progressDialog.
		 * @param result
		 */
		@Override
		protected void onPostExecute(Void result) {
			// This is the dialog created when onPreExecute called showDialog(PROGRESS).
			mProgressDialog.dismiss();
			groupSeperation(mSpeakersarray);
		}
	}


}
