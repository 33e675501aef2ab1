/*
 * Shows a full-screen splash while making sure the local event database is filled before
 * GraphExpoActivity opens. With a network, a worker thread posts to a remote check URL and reads a
 * flag and a version number from the XML reply. Depending on these it may delete the database and
 * set UrlData.remoteXML, and then the UI handler runs the database check. Without a network the
 * check runs at once on the UI thread. The check reads four record counts: if all are positive a
 * one-second timer opens the next screen, otherwise SpeakerAssocParsing fills the empty tables
 * while an intro video plays. The timers, the video's end, the skip button and the task's end all
 * go through openTabs and share the flags _active and dataLoaded.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.BoothsDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersAssocDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;
import com.soldevik.graphexpo.parsers.ReadBooths;
import com.soldevik.graphexpo.parsers.SpeakersAssocParser;
import com.soldevik.graphexpo.parsers.SpeakersParser;
import com.soldevik.graphexpo.parsers.TracksAssocParser;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GraphExpoSplashScreen extends Activity {

	/**
	 * Created in onCreate and attached to the video only when showLayouts plays it.
	 */
	private MediaController ctlr;
	/**
	 * These three are overwritten on every doPostRequest call, and the response is also returned,
	 * so callers use the return value.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	private HttpResponse httpResponse;
	
	/**
	 * Every timer loop polls this every 100 ms, so once openTabs clears it the waiting threads
	 * stop within one step.
	 */
	protected boolean _active = true;
    /**
     * In milliseconds and counted in 100 ms steps, so 1000 means ten sleeps, about one second.
     */
    protected int _splashTime = 1000;
    
	private ArrayList<TracksAssocDataTypes> tracksAssocArray = null;
	private ArrayList<TracksAssocDataTypes> tracksAssocEAArray = null;
	private ArrayList<SpeakersDataTypes> mSpeakersarray = null;
	private ArrayList<SpeakersAssocDataTypes> speakersAsscocData = null;
	private SpeakersParser speakersParser = new SpeakersParser();
	private ArrayList<BoothsDataTypes> boothsArray = null;
	private TracksAssocParser tracksAssocParser = null;
	private GraphExpoDataBaseDao dataBaseDao = null;
	private ReadBooths mReadBooths = null;
	/**
	 * Row counts read by the database check before SpeakerAssocParsing starts; a count of zero or
	 * less makes doInBackground refill that table.
	 */
	private int trackCount = 0;
	private int speakerCount = 0;
	private int boothCount = 0;
	private int speakerAsso = 0;
	private ProgressBar mProgressBar = null;
	private VideoView splashscreenvideo = null;
	/**
	 * Starts true so that when the database is already filled the timer opens the next screen; the
	 * check sets it false before loading and onPostExecute sets it true again.
	 */
	private boolean dataLoaded = true;
	private Button skip = null;
	private RelativeLayout mainimagelayout = null;
	private RelativeLayout videoviewlayout = null;
	/**
	 * Created along with the activity on the main thread, so the runnables posted to it run on the
	 * UI thread.
	 */
	final Handler myUiHandler = new Handler();
	/**
	 * Holds the text of the last string element in the remote reply; it stays empty if the request
	 * or parse fails, which counts as not YES.
	 */
	private String urlResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
		
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        skip = (Button)findViewById(R.id.videoviewskip);
        mainimagelayout = (RelativeLayout)findViewById(R.id.mainimagelayout);
        videoviewlayout = (RelativeLayout)findViewById(R.id.videoviewlayout);
        splashscreenvideo = (VideoView)findViewById(R.id.splashscreenVideoView);
        ctlr = new MediaController(this);
        
		// The network only decides whether the remote version check runs first; either way the
		// database check follows, through the UI handler after the worker thread or directly in
		// the else branch.
		if(isNetworkAvailable() == true){
	    	doCheckRemote(UrlData.CHECKNEW);
		}
		else{
			getEvaluateDB();
		}
        
        // When the video ends, this opens the next screen directly, without checking dataLoaded.
        splashscreenvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			public void onCompletion(MediaPlayer mp) {
				openTabs();
			}
		});
        
       
        skip.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Before loading ends, skipping swaps the video for the image and progress bar;
				// with the video layout gone, onPostExecute sees it not shown and opens the next
				// screen itself.
				if(dataLoaded == true){
					openTabs();
				}
				else{
					splashscreenvideo.stopPlayback();
					mainimagelayout.setVisibility(View.VISIBLE);
					mProgressBar.setVisibility(View.VISIBLE);
					videoviewlayout.setVisibility(View.GONE);
				}
				
			}
		});
        
	}
	
	/**
	 * Opens the main screen once: the timers, the skip button, the video's end and the loading
	 * task may each ask, and only the first does it; _active then ends the waiting timers.
	 */
	private synchronized void openTabs() {
		if (_active) {
			_active = false;
			startActivity(new Intent(GraphExpoSplashScreen.this, GraphExpoActivity.class));
		}
	}

	/**
	 * A connected network only selects the remote check; the POST can still fail, which
	 * doPostRequest reports by returning null.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null, otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnected()) {
	        return true;
	    } 
	    return false;
	} 
	
	
	 /**
	  * Finishing here removes the splash once another activity covers it, so Back from the next
	  * screen does not return to it; it also ends the splash if the user leaves during loading.
	  */
	 @Override
	    protected void onStop() {
	        super.onStop();
	        finish();
	    }
	 
	/**
	 * Runs on the worker thread from doCheckRemote. Any failure, such as a null response, an
	 * element without a text child or an unparsable version, lands in the catch and leaves
	 * UrlData.remoteXML and the stored version unchanged.
	 */
	public void WhichData(String req_url) {
		HttpResponse response = doPostRequest(req_url);
		try {
			HttpEntity r_entity = response.getEntity();
			String xmlString = EntityUtils.toString(r_entity);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Turns off external entity loading where the parser supports these features; if
				// it does not, the exception is ignored and parsing goes on with defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inStream = new InputSource();
			inStream.setCharacterStream(new StringReader(xmlString));
			Document doc = db.parse(inStream);

			// The string elements are read before the version elements because the version branch
			// compares urlResponse; with several string elements the last one wins.
			NodeList nl = doc.getElementsByTagName("string");
			for (int i = 0; i < nl.getLength(); i++) {
				if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element e = (Element) nl.item(i);
					String node = e.getFirstChild().getNodeValue().trim();
					urlResponse = node;
					Log.i("SplashScreen", "Parser Response is::" + urlResponse);
				}
			}
			NodeList nl2 = doc.getElementsByTagName("version");
			for (int i = 0; i < nl2.getLength(); i++) {
				if (nl2.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element e = (Element) nl2.item(i);
					String node = e.getFirstChild().getNodeValue().trim();
					// Example: stored 1.0 and reply 1.1 with YES deletes the database, sets
					// remoteXML true and stores 1.1; the next launch with 1.1 again sets remoteXML
					// false and keeps the database. With no stored value the comparison is against
					// 0.
					float version = Float.parseFloat(node);
					SharedPreferences statuspreference = getSharedPreferences(
							"remotexml", 0);
					float versionLocal = statuspreference.getFloat("version", 0);
					if (version != versionLocal) {
						if (urlResponse.equalsIgnoreCase("YES")) {
							UrlData.remoteXML = true;
							// The deletion happens on this worker thread before evaluateDB is
							// posted, so the counts are read after it.
							deleteDatabase("GraphExpoDataBase");
						} else {
							UrlData.remoteXML = false;
						}
						SharedPreferences.Editor editor = statuspreference.edit();
						editor.putFloat("version", version);
						editor.commit();
					} else {
						UrlData.remoteXML = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new client for each call and posts a form body holding one pair with an empty name
	 * and value. Any exception is swallowed and null is returned.
	 */
	public HttpResponse doPostRequest(String req_url){
		HttpResponse response=null;
		try{       
		    httpClient = new DefaultHttpClient();
		    httpPost = new HttpPost(req_url);
		    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
		    nameValuePairs.add(new BasicNameValuePair("",""));
		    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            httpResponse = httpClient.execute(httpPost);
            response = httpResponse;					
		}catch(Exception e){
			
		}
		return response;
	}

	/**
	 * Network I/O runs off the UI thread. evaluateDB is posted back only after WhichData returns,
	 * so the database check and the AsyncTask start on the UI thread and after any deletion.
	 */
	private void doCheckRemote (final String  req_url) {
		Runnable signup = new Runnable () {
					public void run () {
						 WhichData(req_url);
						 myUiHandler.post(evaluateDB);
					}
				};
		new Thread(signup).start();
	}

	/**
	 * isShown also requires every ancestor to be visible, so the video only starts when its layout
	 * is really on screen.
	 */
	Runnable showLayouts  = new Runnable (){
		public void run () {
			mainimagelayout.setVisibility(View.GONE);
			videoviewlayout.setVisibility(View.VISIBLE);
			if(videoviewlayout.isShown()){
				// Builds an android.resource URI to the raw video in this app's package so
				// VideoView can play it.
				Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sunovionloopnoad);
			    splashscreenvideo.setMediaController(ctlr);
			    splashscreenvideo.setVideoURI(uri);
			    splashscreenvideo.start();
			}
		}
	};
	
	/**
	 * Same steps as getEvaluateDB, run through the UI handler after the remote check.
	 */
	Runnable evaluateDB = new Runnable(){
		public void run() {
			
			/**
			 * Create DataBase Object 
			 */
			dataBaseDao = GraphExpoDataBaseDao.getInstance(GraphExpoSplashScreen.this);

			/**
			 * Create Parering Object for BOOTHS
			 */
			mReadBooths = new ReadBooths();

			/**
			 * Create ArrayList for TRACKSASSOC and Parsing Data.
			 */
			tracksAssocArray = new ArrayList<TracksAssocDataTypes>();
			tracksAssocParser = new TracksAssocParser();
			
			/**
			 * Getting count from DataBase
			 */
			trackCount = dataBaseDao.getTracksAssocDataCount();
			Log.i("SplashScreen","tracksAssocArray size getting from DB::"+ dataBaseDao.getTracksAssocData().size());
			boothCount = dataBaseDao.getBoothsDataCount();
			speakerAsso = dataBaseDao.getSpeakerAssocDataCount();
			speakerCount = dataBaseDao.getSpeakersDataCount();
			Log.d("===============================", "speakerAsso=" + speakerAsso+ "::speakerCount=" + speakerCount);

			/**
			 * Checking for Count from DataBase
			 */
			if (speakerCount > 0 && trackCount >0 && boothCount >0 && speakerAsso >0) {
				// All four counts are positive, so there is nothing to load: wait up to
				// _splashTime, then open the next screen, since dataLoaded is still true here.
				Thread splashTread = new Thread() {
					@Override
					public void run() {
						try {
							int waited = 0;
							// waited only advances while _active is true, and the loop exits once
							// it is false, so a skip or the video's end ends the wait within 100
							// ms.
							while (_active && (waited < _splashTime)) {
								sleep(100);
								if (_active) {
									waited += 100;
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							// If loading is still running, opening is left to onPostExecute, the
							// skip button or the video.
							if(dataLoaded == false){
							}
							else{
								openTabs();
							}
						}
					}
				};
				splashTread.start();
			}
			
			/**
			 * IF records not present in DB then go for ASYNCTASK.
			 */
			else {
				// Cleared before execute so the skip button and onPreExecute's timer wait for the
				// load to finish.
				dataLoaded = false;
				new SpeakerAssocParsing().execute();
				Thread splashTread = new Thread() {
					@Override
					public void run() {
						try {
							int waited = 0;
							while (_active && (waited < _splashTime)) {
								sleep(100);
								if (_active) {
									waited += 100;
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
					}
				};
				splashTread.start();
			}


		}
	};
	
	/**
	 * Runs the database check directly on the UI thread when there is no network; the body matches
	 * evaluateDB.
	 */
	private void getEvaluateDB(){
		/**
		 * Create DataBase Object 
		 */
		dataBaseDao = GraphExpoDataBaseDao.getInstance(GraphExpoSplashScreen.this);

		/**
		 * Create Parering Object for BOOTHS
		 */
		mReadBooths = new ReadBooths();

		/**
		 * Create ArrayList for TRACKSASSOC and Parsing Data.
		 */
		tracksAssocArray = new ArrayList<TracksAssocDataTypes>();
		tracksAssocParser = new TracksAssocParser();
		
		/**
		 * Getting count from DataBase
		 */
		trackCount = dataBaseDao.getTracksAssocDataCount();
		Log.i("SplashScreen","tracksAssocArray size getting from DB::"+ dataBaseDao.getTracksAssocData().size());
		boothCount = dataBaseDao.getBoothsDataCount();
		speakerAsso = dataBaseDao.getSpeakerAssocDataCount();
		speakerCount = dataBaseDao.getSpeakersDataCount();
		Log.d("===============================", "speakerAsso=" + speakerAsso+ "::speakerCount=" + speakerCount);

		/**
		 * Checking for Count from DataBase
		 */
		if (speakerCount > 0 && trackCount >0 && boothCount >0 && speakerAsso >0) {
			Thread splashTread = new Thread() {
				@Override
				public void run() {
					try {
						int waited = 0;
						while (_active && (waited < _splashTime)) {
							sleep(100);
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						if(dataLoaded == false){
						}
						else{
							openTabs();
						}
					}
				}
			};
			splashTread.start();
		}
		
		/**
		 * IF records not present in DB then go for ASYNCTASK.
		 */
		else {
			// execute is called on the UI thread, and onPreExecute runs on that thread before
			// execute returns.
			dataLoaded = false;
			new SpeakerAssocParsing().execute();
			Thread splashTread = new Thread() {
				@Override
				public void run() {
					try {
						int waited = 0;
						while (_active && (waited < _splashTime)) {
							sleep(100);
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} 
				}
			};
			splashTread.start();
		}
	}

	/**
	 * Fills each table whose count was zero or less from the parsers on a background thread while
	 * the intro video plays; onPreExecute and onPostExecute run on the UI thread.
	 */
	public class SpeakerAssocParsing extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressBar.setVisibility(View.VISIBLE);
			// Posted rather than run directly, so the layout switch and video start happen after
			// the current UI message finishes.
			myUiHandler.post(showLayouts);
			// This timer opens the next screen after about one second only if loading has already
			// finished by then; otherwise it exits without acting.
			Thread splashTread = new Thread() {
				@Override
				public void run() {
					try {
						int waited = 0;
						while (_active && (waited < _splashTime)) {
							sleep(100);
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						if(dataLoaded == false){
						}
						else{
							openTabs();
						}

					}
				}
			};
			splashTread.start();
		}

		@Override
		protected Void doInBackground(Void... params) {

			/**
			 * BOOTHS Parsing and Adding records into DB
			 */
			if (boothCount <= 0) {
				boothsArray = mReadBooths
						.readBoothsxml(GraphExpoSplashScreen.this);
				Log.v("size", "Size of booths array is::" + boothsArray.size());
				dataBaseDao.boothsData(boothsArray);
			}
			/**
			 * TrackAssoc Parsing and Adding records into DB
			 */
			if (trackCount<=0) {
				// Both the ea and the cme track sets go through the same tracksAssocData call, one
				// after the other.
				tracksAssocEAArray = tracksAssocParser.parsingTracksAssoc(
						GraphExpoSplashScreen.this, "ea");
				dataBaseDao.tracksAssocData(tracksAssocEAArray);
				tracksAssocArray = tracksAssocParser.parsingTracksAssoc(
						GraphExpoSplashScreen.this, "cme");
				Log.v("size", "Size of tracksassoc array is::"+ tracksAssocArray.size());
				dataBaseDao.tracksAssocData(tracksAssocArray);

			}

			/**
			 * Speakers Parsing and Adding records into DB
			 */
			if (speakerCount<=0) {
				mSpeakersarray = speakersParser.parsingSpeakersXml(GraphExpoSplashScreen.this);
				Log.i("===============================", "" + mSpeakersarray.size());
				dataBaseDao.speakersData(mSpeakersarray);
			}

			/**
			 * SpeakersAssoc Parsing and Adding records into DB 
			 */
			if (speakerAsso<=0) {
				SpeakersAssocParser sap = new SpeakersAssocParser();
				speakersAsscocData = sap.parsingSpeakersAssoc(GraphExpoSplashScreen.this);
				dataBaseDao.speakersAssocData(speakersAsscocData);
			}
		return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Set before the layout check so a later skip press opens the next screen directly.
			dataLoaded = true;
			mProgressBar.setVisibility(View.GONE);
			// While the video layout is shown the video is still on screen, so opening waits for
			// its end or the skip button; if skip already hid it, the next screen opens now.
			if(videoviewlayout.isShown()){
			}
			else{
				mProgressBar.setVisibility(View.GONE);
				openTabs();
			}
		}
	}
}
