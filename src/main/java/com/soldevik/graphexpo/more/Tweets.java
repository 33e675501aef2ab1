package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevik.graphexpo.twitter.DataStore;
import com.soldevik.graphexpo.twitter.TwitterLogin;
import com.soldevik.graphexpo.twitter.TwitterShare;
import com.soldevik.uspsychiatric.TabGroupActivity;

import java.util.Vector;

import kankan.wheel.R;

/**
 * Tweets class is used to retrieve the tweets from the twitter rss feed into
 * listview if user click listview item url is retrived from vector at position
 * and redirect to twitter website, if user has not logged in when he clicks on
 * post button, user would be redirected to login twitter page. A user can
 * perform there own tweets.
 * 
 * @see Activity
 */
public class Tweets extends Activity implements View.OnClickListener {

	private Button dashboard = null;
	private Button post = null;
	ProgressDialog mProgressDialog;
	private static final int PROGRESS = 1111;

	/**
	 * object reference for listview
	 * 
	 * @see ListView
	 */
	private ListView mListView = null;

	/**
	 * object reference for the Vector to retrieve and add twitter rss items
	 * 
	 * @see <b>Vector</b><PodcastItem_eachitem>
	 */
	private Vector<TwitterRSS.PodcastItem_eachitem> mVector = null;

	/**
	 * Reference of the TwitterRSS Object
	 * 
	 * @see TwitterRSS
	 */
	private TwitterRSS mTwitterRSS = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitterrsslist);
		mTwitterRSS = TwitterRSS.getPodcastParser();
		// Starts empty so the field is not null before the feed task finishes.
		mVector = new Vector<TwitterRSS.PodcastItem_eachitem>();
		dashboard = (Button) findViewById(R.id.twitterrssxmldashboard);
		post = (Button) findViewById(R.id.twitterrsspost);
		dashboard.setOnClickListener(this);
		post.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.twitterrssxmllistview);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The row position is used as the mVector index, since each adapter row is
						// one mVector element.
						Intent tweetWebsite = new Intent(getParent(),
								TweetsWebsite.class);
						Log.i("TweetWebsite",
								"Tweets url while sending is::"
										+ mVector.elementAt(arg2).Link);
						tweetWebsite.putExtra("TweetUrl",
								mVector.elementAt(arg2).Link);
						((TabGroupActivity) getParent()).startChildActivity(
								"TweetsWebsite", tweetWebsite);
					}

				});

		/*
		 * open url to parse and retrieve the items from rss feed.
		 */
		
		new GettingRSSFeed().execute();
	}

	/*
	 * Method Handlers for the all the buttons
	 */
	public void onClick(View v) {
		// The button id selects the action, and any other view is ignored.
		switch (v.getId()) {
		/*
		 * Button onclick Action it should take us to Previous Page ie.,
		 * Dashboard
		 */
		case R.id.twitterrssxmldashboard: {
			finish();
			break;
		}

		/*
		 * If user is not logged into the twitter then it should move to twitter
		 * login page else it should be moved to twittershare page
		 */
		case R.id.twitterrsspost: {
			/* here user is moved to the twitter Login page */
			if (DataStore.twitterUserName.equals("")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getParent());
				// The dialog cannot be dismissed with Back. Ok opens the login page inside the tab
				// group, and Cancel closes this page.
				builder.setMessage(
						"You must first Login to post your tweet")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										Intent twitterLogin = new Intent(
												getParent(),
												TwitterLogin.class);
										((TabGroupActivity) getParent())
												.startChildActivity(
														"TwitterLogin",
														twitterLogin);
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										/* close the tweets page */
										finish();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				Intent twitterShare = new Intent(getParent(), TwitterShare.class);
				((TabGroupActivity) getParent()).startChildActivity("TwitterShare", twitterShare);
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Which tracks the task status parsing the twitter url and appending item
	 * to the mVector and inflating the listview.
	 * 
	 * @see AsyncTask
	 * @see AsyncTask<Void, Void, Void>
	 */
	private class GettingRSSFeed extends AsyncTask<Void, Void, Void> {
		/**
		 * Shows the progress dialog.
		 * @see AsyncTask<Void, Void, Void>.
		 */
		@Override
		protected void onPreExecute() {
			// The dialog shown here is the one onPostExecute dismisses through mProgressDialog.
			showDialog(PROGRESS);
			
		}

		/**
		 * Which is used to background process to parse the twitter url which is
		 * in joining to the mVector.
		 * 
		 * @see AsyncTask<Void, Void, Void>
		 */
		@Override
		protected Void doInBackground(Void... params) {
				// Runs off the UI thread. The parsed items stay inside mTwitterRSS and are read
				// back in onPostExecute.
				mTwitterRSS.Parse("http://twitter.com/statuses/user_timeline/70717092.rss");
			return null;

		}

	
		@Override
		protected void onPostExecute(Void result) {
			// mVector is replaced by the parser's list here. Until then it is the empty Vector
			// from onCreate, and no adapter is set.
			mVector = mTwitterRSS.getPodcastShows();
			// The adapter reads mVector directly, so it is set only after mVector has been
			// replaced.
			mListView.setAdapter(new TweetsAdapter(Tweets.this));
			mProgressDialog.dismiss();
		}
	}
	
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
	 // For any other id, the dialog already held in mProgressDialog is returned, and that may be
	 // null.
	 return mProgressDialog;

	  }

	/**
	 * To inflate the listview using baseadapter by providing the class rights
	 * to Twitter Adapter class extending the base adapter to inflates the
	 * LayoutInflater, setting image and textview, the base adapter is provided
	 * with its parent class.
	 * 
	 * @see BaseAdapter
	 * @see TweetsAdapter extends BaseAdapter
	 */
	private class TweetsAdapter extends BaseAdapter {
		private LayoutInflater lInflater;

		/**
		 * To Initialize the LayoutInflater
		 * 
		 * @param context
		 *            used to inflate the layout.
		 */
		public TweetsAdapter(Context context) {
			lInflater = LayoutInflater.from(context);
		}

		/**
		 * To Get Item Count of the List
		 * 
		 * @return returns the size of the list.
		 */
		public int getCount() {
			// The count follows mVector, which onPostExecute replaces with the parsed items.
			return mVector.size();
		}

		/**
		 * To Get Item of clicked position
		 * 
		 * @param arg0
		 *            position for which you want to get particular item
		 * @return returns the position to particular clicked item.
		 */
		public Object getItem(int arg0) {
			// Returns the position itself, not the feed item. Item data is read from mVector by
			// position.
			return arg0;
		}

		/**
		 * To Get Item Id of clicked position
		 * 
		 * @param arg0
		 *            position for which you want to get particular id
		 * @return return the position as id.
		 */
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * To retrieve the view at particular position
		 * 
		 * @param arg0
		 *            should be provided to get particular view at clicked
		 *            position in listview.
		 * @param arg1
		 *            the view into which you want to get converted
		 * @param arg2
		 *            ViewGroup to inflate (layout xmls) converted view .
		 */
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder mViewHolder;
			// A layout is inflated only when no recycled row is passed. A recycled row reuses the
			// holder stored in its tag.
			if (arg1 == null) {
				arg1 = lInflater.inflate(R.layout.twitterrsslistitem, null);
				mViewHolder = new ViewHolder();

				mViewHolder.arrowimage = (ImageView) arg1
						.findViewById(R.id.twitterrssinfoimage);
				mViewHolder.tweetsText = (TextView) arg1
						.findViewById(R.id.twitterrsstext);
				arg1.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) arg1.getTag();
			}

			// The arrow image is set on every bind, so recycled rows always show it.
			mViewHolder.arrowimage.setImageResource(R.drawable.rightarrow);
			mViewHolder.tweetsText.setText(mVector.elementAt(arg0).Title);
			return arg1;
		}
	}

	/**
	 * Which is used to save the images into variable of data type ImageView and
	 * the rss items into variable of data type TextView.
	 * 
	 * @see ImageView
	 * @see TextView
	 */
	private class ViewHolder {
		ImageView arrowimage = null;
		TextView tweetsText = null;
	}

}
