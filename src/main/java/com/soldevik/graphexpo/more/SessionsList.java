/*
 * Lists the conference tracks stored under "cme" and lets the user narrow them by typing a title
 * prefix, then opens SessionsDates for a tapped track, or for all sessions, inside the parent
 * TabGroupActivity. If either the "cme" or the "ea" track set is missing from the database,
 * TracksXmlParsing parses both from XML, stores them through the DAO and reloads the "cme" list. A
 * progress dialog, built in onCreateDialog, is shown before the parse and dismissed after it. The
 * search filter writes matches into the shared temp list and swaps in a new adapter, and item
 * clicks read the track back from whichever adapter is current.
 */
package com.soldevik.graphexpo.more;

import android.app.Dialog;
import android.app.ListActivity;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.graphexpo.parsers.TracksParser;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.ArrayList;

import kankan.wheel.R;

public class SessionsList extends ListActivity implements View.OnClickListener {
	Button back;
	EditText search;
	/**
	 * Reused buffer for search matches: it is cleared on every text change and handed to a new
	 * adapter, so the adapter shown after filtering holds this same list.
	 */
	ArrayList<TracksDataTypes> temp;
	RelativeLayout showeducetionalannex, allsessions;
	ProgressDialog mProgressDialog;
	/**
	 * Dialog id passed to showDialog by the parsing task and matched in onCreateDialog.
	 */
	private static final int PROGRESS = 1111;
	/**
	 * Source list for search filtering, loaded with "cme" tracks in onCreate and reassigned on the
	 * background thread by TracksXmlParsing.
	 */
	ArrayList<TracksDataTypes> tracksArray = null;
	/**
	 * The "ea" tracks are only loaded to check whether they are stored yet; they are never shown
	 * here.
	 */
	private ArrayList<TracksDataTypes> tracksEaArray = null;
	GraphExpoDataBaseDao tracksdao = null;
	TracksParser tracksParser = null;
	ArrayList<TracksDataTypes> arrayadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sessionsmain);
		back = (Button) findViewById(R.id.sessionsmain_back);
		search = (EditText) findViewById(R.id.sessionsmail_search);
		showeducetionalannex = (RelativeLayout) findViewById(R.id.sessionsmain_educationalanex);
		allsessions = (RelativeLayout) findViewById(R.id.sessionsmain_allsessions1);
		temp = new ArrayList<TracksDataTypes>();
		// The "all sessions" row opens SessionsDates with an empty track id and title and from set
		// to "all". getParent() is cast to TabGroupActivity without a check, so this activity must
		// be hosted by one.
		allsessions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent sessionsdates = new Intent(getParent(),
						SessionsDates.class);
				sessionsdates.putExtra("trackid", "");
				sessionsdates.putExtra("from", "all");
				sessionsdates.putExtra("title", "");
				((TabGroupActivity) getParent()).startChildActivity(
						"sessionsdates", sessionsdates);

			}
		});

		showeducetionalannex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent education = new Intent(getParent(),EducationAnnex.class);
				education.putExtra("type", "education");
				((TabGroupActivity) getParent()).startChildActivity(
						"EducationAnnex", education);
			}
		});
	

		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				TracksDataTypes list;
				// A title matches when its first textlength characters equal the search text,
				// ignoring case. For example, "ke" matches "Keynote", and a whole title matches
				// itself.
				int textlength = search.getText().length();
				temp.clear();
				int size = tracksArray.size();
				for (int index = 0; index < size; index++) {

					// Titles that are null or shorter than the query are skipped, which also keeps
					// subSequence(0, textlength) in range; for example, the query "keynotes" (8
					// characters) skips "Keynote" (7).
					if ((tracksArray.get(index).getTitle()) != null
							&& textlength <= tracksArray.get(index).getTitle()
									.length())

						if (search
								.getText()
								.toString()
								.equalsIgnoreCase(
										(String) tracksArray.get(index)
												.getTitle()
												.subSequence(0, textlength))) {
							// The copy carries only the title, description and track id of the
							// matching track.
							list = new TracksDataTypes();
							list.setTitle(tracksArray.get(index).getTitle());
							list.setDescriptiontracks(tracksArray.get(index)
									.getDescriptiontracks());
							list.setTrackId(tracksArray.get(index).getTrackId());
							temp.add(list);
						}
				}
				// An empty query has length 0 and so matches every non-null title, so clearing the
				// box shows the full list again.
				TracksListAdapter TracksAdapter = new TracksListAdapter(
						SessionsList.this, temp);
				setListAdapter(TracksAdapter);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// This empty list is replaced a few lines below by the DAO result.
		tracksArray = new ArrayList<TracksDataTypes>();

		tracksdao = GraphExpoDataBaseDao.getInstance(SessionsList.this);
		tracksParser = new TracksParser();

		tracksArray = tracksdao.getSelectedTracksDao("cme");
		/**
		 * Fetching TracksData for "ea"
		 */
		tracksEaArray =	tracksdao.getSelectedTracksDao("ea");
		Log.i("SessionsList","SessionsList tracksEA size is:::"+tracksEaArray.size());
		// Both sets must already be stored to show the list straight from the database. If either
		// is empty, both are parsed and stored again.
		if (tracksArray.size() > 0 && tracksEaArray.size()>0) {
			TracksListAdapter TracksAdapter = new TracksListAdapter(
					SessionsList.this, tracksArray);
			setListAdapter(TracksAdapter);
		} else {
			TracksXmlParsing tracksxmlParsing = new TracksXmlParsing();
			tracksxmlParsing.execute();
		}

		/**
		 * Opening SessionsDates for the clicked track
		 */

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// arg2 is the row position in the shown adapter, which is used to pick the track from
			// that adapter's list.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The shown list may be filtered, so take the track from the adapter
				ArrayList<TracksDataTypes> shown = ((TracksListAdapter) getListAdapter()).arrlist;
				Intent sessionsdates = new Intent(getParent(),
						SessionsDates.class);
				sessionsdates.putExtra("trackid",
						shown.get(arg2).getTrackId());
				sessionsdates.putExtra("from", "cme");
				sessionsdates.putExtra("title", shown.get(arg2).getTitle());

				((TabGroupActivity) getParent()).startChildActivity(
						"sessionsdates", sessionsdates);
			}

		});

	}

	/**
	 * Base Adapter for displaying TracksData
	 * 
	 */
	public class TracksListAdapter extends BaseAdapter {
		private LayoutInflater lInflater;
		/**
		 * Kept by reference; the item click handler reads it back to map a row position to a
		 * track.
		 */
		ArrayList<TracksDataTypes> arrlist;
		Context context;

		/**
		 * Constructor
		 */
		public TracksListAdapter(Context context, ArrayList<TracksDataTypes> arr) {
			this.context = context;
			lInflater = LayoutInflater.from(context);
			this.arrlist = arr;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			if (arrlist != null && arrlist.size() > 0)
				return arrlist.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int item) {
			// Returns the position, not the track; the code here reads arrlist directly instead.
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row inflates the layout and caches its views in a ViewHolder tag, and a
			// recycled row reuses that tag instead of looking the views up again.
			if (convertView == null) {
				convertView = lInflater.inflate(R.layout.sessionslistsingleitem,
						null);

				holder = new ViewHolder();
				holder.image1 = (ImageView) convertView
						.findViewById(R.id.sessionslistsingleitem_image);
				holder.text1 = (TextView) convertView
						.findViewById(R.id.sessionslistsingleitem_text);
				// Associate the holder with the view for later lookup.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image1.setImageResource(R.drawable.rightarrow);
			holder.text1.setText(arrlist.get(position).getTitle());
			return convertView;
		}

	}

	static class ViewHolder {
		ImageView image1;
		TextView text1;
	}

	/**
	 * Asynctask for parsingTracksXml from given path and return ArrayList of
	 * TracksData
	 * 
	 */
	public class TracksXmlParsing extends
			AsyncTask<Void, Void, ArrayList<TracksDataTypes>> {
		/**
		 * Runs on the UI thread before doInBackground, so mProgressDialog exists by the time
		 * onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			showDialog(PROGRESS);
		}

		@Override
		protected ArrayList<TracksDataTypes> doInBackground(Void... params) {

			// Runs off the UI thread and replaces both list fields. Each set is stored right after
			// it is parsed, "cme" first and then "ea".
			tracksArray = tracksParser.parsingTracksXml(SessionsList.this,
					"cme");
			Log.i("after parsing size of trcaks array is ",
					"" + tracksArray.size());
			tracksdao.tracksData(tracksArray);
			tracksEaArray = tracksParser.parsingTracksXml(SessionsList.this, "ea");
			tracksdao.tracksData(tracksEaArray);
			return tracksArray;
		}

		@Override
		protected void onPostExecute(ArrayList<TracksDataTypes> a) {
			// The list is rebuilt from what the DAO now holds rather than from the parse result a.
			ArrayList<TracksDataTypes> arr = tracksdao
					.getSelectedTracksDao("cme");
			TracksListAdapter tracksAdapter = new TracksListAdapter(
					SessionsList.this, arr);
			setListAdapter(tracksAdapter);
			mProgressDialog.dismiss();

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS:
			// Built with the parent activity as context. It is cancelable, so the user can dismiss
			// it while the task keeps running.
			mProgressDialog = new ProgressDialog(getParent());
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage("Getting the Information");
			mProgressDialog.setIndeterminate(true);

			break;
		default:
			break;
		}
		return mProgressDialog;
	}

	/**
	 * Every view here has its own listener, so this interface method has nothing to do.
	 */
	@Override
	public void onClick(View v) {
	}
}
