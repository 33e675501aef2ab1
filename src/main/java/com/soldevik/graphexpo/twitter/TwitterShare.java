/*
 * Lets a signed-in user write and post a tweet with the name and password kept in DataStore. A
 * TextWatcher updates a remaining-character count as the user types. Pressing share rejects empty
 * text; otherwise it shows the progress dialog and posts on a worker thread. Failures come back to
 * the UI thread through myUiHandler as the limit alert or the unknown-error alert, while success
 * closes the activity. Dialogs are built lazily on getParent(), so the activity expects a parent
 * activity.
 */
package com.soldevik.graphexpo.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.twitterapime.rest.Credential;
import com.twitterapime.rest.TweetER;
import com.twitterapime.rest.UserAccountManager;
import com.twitterapime.search.LimitExceededException;
import com.twitterapime.search.Tweet;

import java.io.IOException;

import kankan.wheel.R;

public class TwitterShare extends Activity 
{
		EditText edittext=null;
	    TextView textview=null;
	    TextView loginas=null;
	    Button share=null;
	    Button cancel_share=null;
	    private static final int SHOWTWDIALOG = 1111;
	    private static final int SHOWTWEMPTY = 1123;
	    private static final int SHOWTWUNKNOWN = 11234;
	    private static final int PROGRESSDIALOG=23433;
	    
	    /**
	     * The text is not trimmed here, so input made only of spaces passes and is posted as
	     * typed.
	     */
	    View.OnClickListener tweetingListener=new View.OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				if(edittext.getText().toString().equals(""))
					showDialog(SHOWTWEMPTY);
				else {
					// Shown before the worker starts, so onCreateDialog has assigned progress
					// before the worker's finally block cancels it.
					showDialog(PROGRESSDIALOG);
					postTweets();
				}
				
			}
		};
		
		Handler myUiHandler = new Handler();//handler for post tweets
		/**
		 * Shown for rate-limit and null-pointer failures from the worker.
		 */
		Runnable limitExceeded = new Runnable() 
		{
			public void run() 
			{
				showDialog(SHOWTWDIALOG);
			}
		};
		/**
		 * Shown when credential verification fails or posting throws IOException.
		 */
		Runnable unknownError = new Runnable() 
		{
			public void run() 
			{
				showDialog(SHOWTWUNKNOWN);
			}
		};
		 	
	    /** Called when the activity is first created. */
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.twittershare);
	        edittext=(EditText)findViewById(R.id.edittext);
	        textview=(TextView)findViewById(R.id.textView);
	        loginas=(TextView)findViewById(R.id.loginas);
	        cancel_share=(Button)findViewById(R.id.cancel_share);
	        share=(Button)findViewById(R.id.share);
	        // Reads the user name the login screen stored in DataStore; an empty name shows as
	        // nothing after the label.
	        loginas.setText("Logged in as: "+DataStore.twitterUserName);
	       edittext.addTextChangedListener(myTextWatcher);
	       cancel_share.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v)
			{
				TwitterShare.this.finish();
			}
		});
	       share.setOnClickListener(tweetingListener);
	    }
	    
	    TextWatcher myTextWatcher = new TextWatcher() 
		 {
			 public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				 Log.i("============","count::::"+count+"before::"+before+"start::"+start);
				 // Counts from the whole current text, not from the change arguments: 10
				 // characters give 130 remaining, and past 140 the number goes negative, so 150
				 // gives -10.
				 textview.setText(140-edittext.getEditableText().toString().length()+" characters remaining");
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			public void afterTextChanged(Editable s) {
				
			}
		};
	    
			private void postTweets() 
			{
				Runnable tweet = new Runnable() 
				{
					public void run() 
					{
						try 
						{
							// Credentials are rebuilt and verified again on each post from the
							// static DataStore values, so posting depends on an earlier successful
							// login having filled them.
							Credential c = new Credential(DataStore.twitterUserName, DataStore.twitterPassword, DataStore.TWITTER_CONSUMERKEY,DataStore.TWITTER_CONSUMERSECRET); // application level with twitter app
							UserAccountManager m = UserAccountManager.getInstance(c);
					
							// The fallback text applies only when the field is empty at this
							// moment, since the click listener already rejects empty input.
							Tweet t = new Tweet((edittext.getText().toString().equals("")?"From iSimran Android App":edittext.getText().toString()));
					
							if (m.verifyCredential())
							{
								// Posts only after verification succeeds; the activity then closes
								// and no success dialog is shown.
								TweetER.getInstance(m).post(t);
								finish();
							}
							else
								myUiHandler.post(unknownError);
							return;
						} 
						catch (IOException e) 
						{
							myUiHandler.post(unknownError);
						} 
						catch (LimitExceededException e) 
						{
							myUiHandler.post(limitExceeded);
							return;
						}
						catch(NullPointerException e) 
						{
							myUiHandler.post(limitExceeded);
							return;
						}
						finally
						{
							// Runs for every outcome, including the early returns, so the progress
							// dialog is closed once the worker ends.
							progress.cancel();
						}
					}
				};
				new Thread(tweet).start();
		    }
			ProgressDialog progress=null;
			/**
			 * There is no default branch, so an unrecognised id returns null; each id is built
			 * once and reused on later showDialog calls.
			 */
			protected Dialog onCreateDialog(int id) 
			{
				Dialog dialog=null;
				switch (id) 
				{
						case SHOWTWDIALOG:
							dialog = new AlertDialog.Builder(getParent())
								.setTitle("Tweeting Error")
								.setMessage(R.string.Twittersharelimit)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() 
								{
									@Override
									public void onClick(DialogInterface paramDialogInterface,int paramInt) {
									}
								}).create();
								break;
								
						case SHOWTWUNKNOWN:
							dialog = new AlertDialog.Builder(getParent())
								.setTitle("Tweeting Error")
								.setMessage(R.string.TwittershareUnknown)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() 
								{
									@Override
									public void onClick(DialogInterface paramDialogInterface,int paramInt) {
									}
								}).create();
								break;
								
						case SHOWTWEMPTY:
							dialog = new AlertDialog.Builder(getParent())
								.setTitle("Tweeting Error")
								.setMessage(R.string.TwittershareEmpty)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() 
								{
									@Override
									public void onClick(DialogInterface paramDialogInterface,int paramInt) 
									{
										
									}
								}).create();
							break;
						case PROGRESSDIALOG:
							progress = new ProgressDialog(getParent());
							progress.setIndeterminate(true);
							progress.setCancelable(true);
							progress.setMessage("Please wait while Posting Tweet...");
							dialog= progress;
					   	  	break;	
				}
				return dialog;
			}
}
