/*
 * Shows a local HTML floor map in a WebView inside a tab group and links booths on the map to
 * exhibitor details. onCreate loads booth coordinates and exhibitor records from the database, and
 * parses exhibitor XML in the background first if the exhibitor table is empty. onResume sets up
 * the WebView and loads the asset page. When a page finishes, the client reads a booth number from
 * the URL, scrolls the map and opens that exhibitor through the parent TabGroupActivity. A loading
 * dialog starts with the client and is closed when a page finishes or by a ten-second timer
 * thread; both paths share threadToKill and m_prgisShowing.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;
import com.soldevik.graphexpo.datasets.BoothsDataTypes;
import com.soldevik.graphexpo.datasets.ExhibitorsDataTypes;
import com.soldevik.graphexpo.parsers.ReadExhibitors;
import com.soldevik.graphexpo.twitter.DataStore;

import java.util.ArrayList;
import java.util.HashMap;

public class GraphExpoMap extends Activity 
{
	/**
	 * Dialog id for the background parsing dialog; the loading dialog uses id 1000.
	 */
	private static final int PROGRESS = 1111;
	ProgressDialog mProgressDialog;
	private WebView mWebView;
	/**
	 * Exhibitor records keyed by booth number, looked up when a finished URL names a booth;
	 * replaced after background parsing.
	 */
	private HashMap<Integer, ExhibitorsDataTypes> hashMap=null;
	private  ArrayList<ExhibitorsDataTypes> mExhibitorsArrayList=null;
	private ReadExhibitors mReadExhibitors=new ReadExhibitors();
	private Handler mHandler = new Handler();
	private MyWebClient webClient = null;
	/**
	 * The ten-second timer thread, kept so stopThread can interrupt it once the page finishes.
	 */
	private Thread threadToKill = null;
	private ProgressDialog mDialog2 = null;
	/**
	 * True while the loading dialog is meant to be up; dismissDialog closes it only while this is
	 * set, so a second dismiss does nothing.
	 */
	boolean m_prgisShowing = false;
	private String UrlToLoad = "";
	private String HtmlData="";
	private WebSettings webSettings = null;
	private TextView toptitle=null;
	private String title="";
	private GraphExpoDataBaseDao gedb=null;
	private  Button mapback=null;
	private int fromTabNum=0;
	/**
	 * Booth map coordinates keyed by booth number, used to scroll back to the last selected booth.
	 */
	private  HashMap<Integer, BoothsDataTypes> htmlContent=null;
	
	private Runnable showProg = new Runnable() {
		public void run() {
			showProgressBar();
		}
	};

	private Runnable hideProg = new Runnable() {
		public void run() {
			dismissDialog();
		}
	};
	
	@Override
	public void onCreate(Bundle icicle) 
	{
		
		super.onCreate(icicle);
		setContentView(R.layout.webview_layout);
		
		   Bundle extras = getIntent().getExtras();
	       if (extras != null) {
	    	   fromTabNum = extras.getInt("TAB");
	       }
		
		mapback=(Button)findViewById(R.id.map_back);
		mapback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Two steps up: the parent tab group, then its parent GraphExpoActivity; the cast
				// throws ClassCastException under any other hierarchy.
				GraphExpoActivity graph=(GraphExpoActivity)getParent().getParent();
				graph.mTabHost.setCurrentTab(4);
			}
		});
		
		gedb=GraphExpoDataBaseDao.getInstance(GraphExpoMap.this);
		htmlContent=gedb.getBoothsDataForID(0);
		mExhibitorsArrayList=new ArrayList<ExhibitorsDataTypes>();
		
		
		
		hashMap=gedb.getExhibitorsDataForMap();
		// With an empty table, exhibitors are parsed in the background; until onPostExecute
		// refreshes hashMap, booth lookups return null and no details screen opens.
		if(hashMap.size()>0)
		{
			
		}
		else
		{
			new ExhibitorsXmlParsing().execute();
		}
		
		final Bundle myExt = getIntent().getExtras();
		if (myExt != null) 
		{
			UrlToLoad = myExt.getString("WEB_LOAD_URL");
			HtmlData=myExt.getString("WEB_LOAD_DATA");
			title=myExt.getString("FROM");
			
		}
		
		// Set after the extras are read, so onResume loads this asset page.
		UrlToLoad="file:///android_asset/index.html";
		
		mWebView = (WebView)findViewById(R.id.webview);
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Setup and loading happen here rather than in onCreate, so the page reloads each time the
		// activity resumes.
		mWebView = (WebView)findViewById(R.id.webview);
		
		
		webSettings = mWebView.getSettings();
			
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginsEnabled(true);
		// The client is reused across resumes, so its constructor's dialog and timer run once per
		// activity instance.
		if (webClient == null) 
		{
			webClient = new MyWebClient();
		}
		mWebView.setWebViewClient(webClient);
		mWebView.setBackgroundColor(0);
		final MyWebChromeClient mwc = new MyWebChromeClient();

		mWebView.setWebChromeClient(mwc);
		// Page script can reach WfmuJavaScriptInterface under the name WfmuWebViewer.
		mWebView.addJavascriptInterface(new WfmuJavaScriptInterface(),"WfmuWebViewer");
		if (UrlToLoad != null && !UrlToLoad.equals("")) 
		{
			mWebView.loadUrl(UrlToLoad);
		} 
		else if(HtmlData != null && !HtmlData.equals("") )
		{
			mWebView.loadDataWithBaseURL
			("http://webviewer.example/", HtmlData, "text/html", "utf-8", "http://webviewer.example/");
			
		}
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back steps through the WebView's history first; only when there is none does the
		// activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) 
	    {
	        mWebView.goBack();
	        
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	public void showProgressBar()
	{
		
		try 
		{
			m_prgisShowing = true;
			// Id 1000 builds mDialog2 in onCreateDialog; any exception is swallowed.
			showDialog(1000);
		} 
		catch (Exception e)
		{
			
		}
	}
	
	public void	dismissDialog()
	{
		try 
		{
			// mDialog2 stays null until onCreateDialog has run for id 1000.
			if (m_prgisShowing && mDialog2 != null)
			{
				mDialog2.dismiss();
			}
			m_prgisShowing = false;
		} 
		catch (Exception e) 
		{
		}
	}
	
	public void stopThread()
	{
		
			if(threadToKill != null)
			{
				// Interrupting the sleeping timer lands in its catch block, so it skips its own
				// dismissDialog call.
				threadToKill.interrupt();
				threadToKill = null;
			}
			
		}
	
	final class MyWebChromeClient extends WebChromeClient 
	{
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) 
		{
			// Confirms every script alert and returns true, so the WebView shows no alert dialog.
			result.confirm();
			return true;
		}
	}
	
	final class MyWebClient extends WebViewClient 
	{
		final Handler mHandler = new Handler();

		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			super.onPageStarted(view, url, favicon);
			setProgressBarIndeterminateVisibility(true);
		}

		MyWebClient() 
		{
			// The new thread only posts showProg through mHandler, and the handler runs the dialog
			// code on the thread that created the client.
			final Runnable postShowProg = new Runnable () 
			{
				public void run () 
				{
					mHandler.post(showProg);
				}
			};

			new Thread(postShowProg).start();

			if(threadToKill != null)
			{
				threadToKill.interrupt();
			}

			// Dismiss the loading dialog after ten seconds unless the page finishes first
			final Runnable dismissAfterTenSeconds = new Runnable () 
			{
				public void run () 
				{
					try
					{
						// The timer records its own thread so onPageFinished can stop it early.
						threadToKill = Thread.currentThread();

						Thread.sleep(10 * 1000);
						
						dismissDialog();
					} 
					catch (Exception e)
					{

					}
				}
			};

			new Thread(dismissAfterTenSeconds).start();
		}


		public void onPageFinished(WebView view, String url) 
		{
		 	
			super.onPageFinished(view, url);
			ExhibitorsDataTypes bdt=null;
			try
			{
				String st[]= url.split(":///android_asset/index.html#");
				if(url.contains("$")){
					String booth=st[1].substring(0, st[1].indexOf("$"));
					DataStore.currentBoothNumber=Integer.parseInt(booth);
					bdt= hashMap.get(Integer.parseInt(booth));
					// A selected booth scrolls to this fixed point.
					mWebView.loadUrl("javascript:window.scrollTo(428,776)");
				}else{
				// A URL without "$" scrolls to the last stored booth's coordinates; with no entry
				// for it, the NullPointerException is caught and no scroll happens.
				BoothsDataTypes mBoothsDataTypes=htmlContent.get(DataStore.currentBoothNumber);
			mWebView.loadUrl("javascript:window.scrollTo("+mBoothsDataTypes.getXcord()+","+mBoothsDataTypes.getYcord()+")");
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			setProgressBarIndeterminateVisibility(false);
			// The dialog is hidden and the timer stopped, so the timer does not dismiss again
			// later.
			if (m_prgisShowing)
			{
				mHandler.post(hideProg);
				stopThread();
			}
			// bdt is non-null only when the URL named a booth with a loaded record; its details
			// open as a child screen with "Map" as the button text.
			if(bdt!=null){
				try
				{
					  Intent ei=new Intent(getParent(),ExhibitorInfo.class);
					  TabGroupActivity parentActivity = (TabGroupActivity) getParent();
					   ei.putExtra("Name", bdt.getExhname());
					   ei.putExtra("Url", bdt.getWebsite());
					   ei.putExtra("Phone", bdt.getPhone());
					   ei.putExtra("Fax", bdt.getFax());
					   ei.putExtra("Email", bdt.getEmail());
					   ei.putExtra("Booth", bdt.getExhid());
					   ei.putExtra("Description", bdt.getDescription());
					   ei.putExtra("ButtonText", "Map");
					   parentActivity.startChildActivity("ExhibitorInfo", ei);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
		}

		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
		// Every navigation is intercepted, and returning true stops the WebView from loading it.
		// The text after the asset marker goes to ExhibitorInfo as the CLICK extra; with no
		// marker, st[1] throws and nothing opens.
		String st[]= url.split(":///android_asset/index.html#");
			try
			{
				Intent mapIntent = new Intent(getParent(),ExhibitorInfo.class);
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				mapIntent.putExtra("CLICK", st[1]);
				parentActivity.startChildActivity("Map", mapIntent);
			}
			catch(Exception ex)
			{
				
			}
			
	       return true;
		}

		
		@Override
		public void onLoadResource(WebView view, String url) 
		{
			super.onLoadResource(view, url);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog mDialog = null;
		switch (id) 
		{
			case 1000:
				// Built on the parent context too: this activity runs inside a tab group.
				mDialog2 = new ProgressDialog(getParent());
				mDialog2.setMessage("Loading ...");
				mDialog2.setIndeterminate(true);
				mDialog2.setCancelable(true);
				return mDialog2;
			case PROGRESS:
				mProgressDialog = new ProgressDialog(getParent());
				mProgressDialog.setCancelable(true);
				mProgressDialog.setMessage("Getting the Information");
				mProgressDialog.setIndeterminate(true);
				return mProgressDialog;
		}
		// Unknown ids get null, so no dialog is created.
		return mDialog;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		outState.putString("WEB_LOAD_URL", UrlToLoad);
		
		super.onSaveInstanceState(outState);
	}

	void showErrorMsg() 
	{
		try
		{
			Toast.makeText(GraphExpoMap.this, "Channel Currently Not Working", Toast.LENGTH_LONG).show();
			
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * Lets the error toast be posted to a handler from another thread.
	 */
	final Runnable mHandleErrorMsg = new Runnable() 
	{
		public void run() 
		{
			showErrorMsg();
		}
	};

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		if (mWebView != null) 
		{
			try
			{
		    	mWebView.clearHistory();
			}
			catch (Exception e) 
			{
			
			}
		}
	}
	
	private class ExhibitorsXmlParsing extends AsyncTask<Void, Void, Void> 
	{
	        @Override
	        protected void onPreExecute() 
	        {
	            super.onPreExecute();
	        	showDialog(PROGRESS);
	        }

	        @Override
	        protected Void doInBackground(Void... params) 
	        {
	        	// Parsing and the database write run off the UI thread, through the same DAO
	        	// instance as onCreate.
	        	mExhibitorsArrayList = mReadExhibitors.readExhibitorsxml(GraphExpoMap.this);
				gedb.exhibitorsData(mExhibitorsArrayList);
	        
	            return null;
	        }
	        
	        @Override
	        protected void onPostExecute(Void result) 
	        {
	            super.onPostExecute(result);
	      
	            // Reloads the map after the insert so booth lookups see the parsed exhibitors,
	            // then closes the dialog from onPreExecute.
	            hashMap=gedb.getExhibitorsDataForMap();
	            
				mProgressDialog.dismiss();
			}
	
	}

	final class WfmuJavaScriptInterface 
	{
		/**
		 * Page script calls this off the UI thread; posting to the activity's mHandler moves the
		 * WebView call onto the UI thread.
		 */
		public void clickOnAndroid() 
		{
			mHandler.post(new Runnable() 
			{
				public void run() 
				{
					if (mWebView != null) 
					{
						mWebView.loadUrl("javascript:scrollToElement('121')");
					}
				}
			});
		}
	}
	}
