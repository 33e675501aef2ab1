/*
 * onCreate wires Done to finish(), reads the link from the launching intent and loads it. An inner
 * client then sends every link followed later back into the same view.
 */
package com.soldevik.graphexpo.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import kankan.wheel.R;

/**
 * Shows a tweet's link, the "TweetUrl" extra, in an embedded WebView. Done closes it.
 */
public class TweetsWebsite extends Activity {

	private Button done = null;
	private WebView tweetWebsite = null;
	/**
	 * Keeps the empty default when the intent has no extras; a bundle that lacks the key makes
	 * getString return null instead.
	 */
	private String tweetUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tweetswebsite);

		done = (Button)findViewById(R.id.tweetswebsite_done);
		tweetWebsite = (WebView)findViewById(R.id.tweetswebsite_webview);
		tweetWebsite.getSettings().setJavaScriptEnabled(true);

		done.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			tweetUrl = extras.getString("TweetUrl");
		}

		tweetWebsite.loadUrl(tweetUrl);
		// The client is set after the first load and governs the links followed afterwards.
		// Returning true after loading a link itself marks the link as handled by this view.
		tweetWebsite.setWebViewClient(new HelloWebViewClient());
	}

	// Keeps followed links inside this WebView
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
