/*
 * Shows an exhibitor's web page in a WebView, with the exhibitor's name as its header and a Done
 * button that closes the screen. The URL and name arrive as the "Website" and "exhibitorname"
 * extras that ExhibitorInfo sets.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class ExhibitorWebsite extends Activity {

	private Button done = null;
	private WebView exhibitorWebsite = null;
	private String website = "";
	private TextView websiteurl = null;
	private String exhibitorName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitorwebsite);
		
		done = (Button)findViewById(R.id.exhibitorwebsite_done);
		websiteurl = (TextView)findViewById(R.id.exhibitorurl);
		exhibitorWebsite = (WebView)findViewById(R.id.exhibitorwebsite_webview);
		exhibitorWebsite.getSettings().setJavaScriptEnabled(true);
		
		done.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			website = extras.getString("Website");
			exhibitorName = extras.getString("exhibitorname");
		}
		
		websiteurl.setText(exhibitorName);
		
		if("".equals(website))
			website="http://";
		
		exhibitorWebsite.loadUrl(website);
		// The client is attached after loadUrl starts, and links followed from then on go through
		// it.
		exhibitorWebsite.setWebViewClient(new HelloWebViewClient());
	}
	
	// Keeps followed links inside this WebView
	private class HelloWebViewClient extends WebViewClient {
	       @Override
	       public boolean shouldOverrideUrlLoading(WebView view, String url) {
	           // Returning true tells the WebView this load is already handled, so it starts no
	           // load of its own and passes nothing to another app.
	           view.loadUrl(url);
	           return true;         
	       }
	   }
}
