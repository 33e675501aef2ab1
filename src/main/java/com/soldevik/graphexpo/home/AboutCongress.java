package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import kankan.wheel.R;

public class AboutCongress extends Activity {
	
	private Button aboutCongressback=null;
	private WebView aboutCongressWebsite=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.aboutcongress);


		//Take the References of the controls containing in the layout				   
		aboutCongressback = (Button)findViewById(R.id.aboutcongress_done);
		aboutCongressWebsite = (WebView) findViewById(R.id.aboutcongress_webview);
		
	
        // JavaScript is switched on before the first load so scripts in the bundled page run on
        // that load.
        aboutCongressWebsite.getSettings().setJavaScriptEnabled(true);
        aboutCongressWebsite.loadUrl("file:///android_asset/aboutcongress.html");
        // The client is set after loadUrl. Links followed from the page go through
        // HelloWebViewClient and stay in this view instead of opening another app.
        aboutCongressWebsite.setWebViewClient(new HelloWebViewClient());
        
        
        //Sets a click listener for back button control
       		   aboutCongressback.setOnClickListener(new View.OnClickListener() {
       			//when user clicks on the button get back to the previous screen
						@Override
						public void onClick(View v) {			
							// Closing this screen returns to the one that opened it.
							finish();
						}
					});
		
	}
	// open links inside the web view
	private class HelloWebViewClient extends WebViewClient {
        /**
         * Loading the URL here and returning true tells WebView the navigation is handled, so
         * every followed link opens inside this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
           
          		         
        }
    }
	
}
