package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import kankan.wheel.R;

public class AboutThisApp extends Activity {
	
	private Button aboutAppBack = null;
	private WebView aboutAppWebView = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.aboutapp);

		//Take the References of the controls containing in the layout	
		aboutAppBack = (Button)findViewById(R.id.aboutapp_done);
		aboutAppWebView = (WebView)findViewById(R.id.aboutapp_webview);
		
	 
         // JavaScript is enabled before the first load so the bundled page's scripts run on that
         // load.
         aboutAppWebView.getSettings().setJavaScriptEnabled(true);
         aboutAppWebView.loadUrl("file:///android_asset/aboutapp.html");
         // Set after loadUrl; links followed from the page are routed through HelloWebViewClient
         // and stay in this WebView.
         aboutAppWebView.setWebViewClient(new HelloWebViewClient());
         
         
       //Sets a click listener for back button control
       		   aboutAppBack.setOnClickListener(new View.OnClickListener() {
       			//when user clicks on the button get back to the previous screen
						@Override
						public void onClick(View v) {			
							// finish returns to the screen that opened this one.
							finish();
						}
					});	
		
	}
	// open links inside the web view
		private class HelloWebViewClient extends WebViewClient {
	        /**
	         * Returning true after loading the URL ourselves keeps every followed link in this
	         * view instead of handing it to a browser.
	         */
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            view.loadUrl(url);
	            return true;
	        }  
		}
	
}
