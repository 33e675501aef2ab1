/*
 * Shows a Twitter sign-in screen whose one button either signs in or signs out, depending on
 * whether DataStore already holds a user name. On creation, checkTwitterDB asks the
 * GraphExpoTwitterdao singleton for saved account details and sets the button and fields from
 * DataStore. Signing in checks the trimmed fields, shows the progress dialog and verifies the
 * credentials on a worker thread. Results return to the UI thread through myUiHandler and its
 * three Runnables. Dialogs are built on getParent(), so the activity expects to run embedded in a
 * parent activity.
 */
package com.soldevik.graphexpo.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.soldevik.graphexpo.databases.GraphExpoTwitterdao;
import com.twitterapime.rest.Credential;
import com.twitterapime.rest.UserAccountManager;
import com.twitterapime.search.LimitExceededException;

import java.io.IOException;

import kankan.wheel.R;

/**
 * This class is used to display the Twitter Account Login.
 */
public class TwitterLogin extends Activity implements View.OnClickListener{

    private static final int PROGRESSDIALOG=23456;
	String accessToken = null;// App access token
	String accessSecretToken=null;// App Secret access token
	private static final int SHOWTWDIALOG = 12345;
	private static final int SHOWTWEDIALOG = 1234;
	private static final int SHOWTWUNKNOWN = 1232;
	EditText userName_Edit = null;
	EditText passWord_Edit = null;
	Button login = null;
	Button cancel = null;
	String userName = "";
	String passWord = "";
	GraphExpoTwitterdao simrandao = null;
	Button tweeting=null;
	Handler myUiHandler = new Handler();//handler for post tweets
	/**
	 * Runs on the UI thread after a verified login: the button shows the logout image and the
	 * screen closes.
	 */
	Runnable loggedIn = new Runnable() {
		public void run() {
			login.setBackgroundResource(R.drawable.logout_t);
			finish();
		}
	};

	/**
	 * Posted when Twitter rejects the name or password; hides tweeting when one is set, then shows
	 * the failure alert.
	 */
	Runnable loginRefused = new Runnable() {
		public void run() {
			if(tweeting!=null)tweeting.setVisibility(View.INVISIBLE);
			showDialog(SHOWTWDIALOG);
		}
	};
	/**
	 * Posted for I/O, rate-limit and null-pointer failures, and shows the same alert as a refused
	 * login.
	 */
	Runnable loginFailed = new Runnable() {
		public void run() {
			showDialog(SHOWTWDIALOG);
		}
	};/** Called when the activity is first created. */
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitterlogin);
		userName_Edit = (EditText) findViewById(R.id.username);
		passWord_Edit = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		cancel = (Button) findViewById(R.id.twitterlogincancel);
		// Runs before the click listener is attached, so the button's login or logout image
		// already matches DataStore when the user can first press it.
		checkTwitterDB();
		login.setOnClickListener(this);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v)
			{
				finish();
			}
		});
	}

    
    /**
     * This method is used to Check whether user is exist.
     */
		private void checkTwitterDB()
		{
			// Any exception from the DAO lookup is only logged, and the button and fields are then
			// left as the layout set them.
			try
			{
				if(simrandao==null)simrandao=GraphExpoTwitterdao.getInstance(this);
				 simrandao.getAccountDetails();
				 if(!DataStore.twitterUserName.equals(""))//change of drawable title based on login name
				 {
					login.setBackgroundResource(R.drawable.logout_t);
					userName_Edit.setText(DataStore.twitterUserName);
					passWord_Edit.setText(DataStore.twitterPassword);
				 }
				 else
				 {
					login.setBackgroundResource(R.drawable.login_t);
				 }
			}catch(Exception ex)
			{
				Log.i("",""+ex);
			}
		}


		/**
		 * Acts as logout when DataStore holds a user name: the saved account is deleted, the
		 * shared credentials and both fields are cleared, and the button goes back to the login
		 * image. Otherwise it acts as login.
		 */
		public void onClick(View v) {
			try{
				if(!DataStore.twitterUserName.equals(""))
				{
					  simrandao.deleteAccountDetails(DataStore.twitterUserName);
					  DataStore.twitterUserName="";
					  DataStore.twitterPassword="";
					  userName_Edit.setText("");
					  passWord_Edit.setText("");
					  login.setBackgroundResource(R.drawable.login_t);
				}
				else
				{
					userName = userName_Edit.getText().toString().trim();
					passWord = passWord_Edit.getText().toString().trim();
					
					// Both fields are trimmed first, so a name of only spaces counts as empty and
					// gets the input-error alert instead of a network call.
					if (userName.equals("") || passWord.equals(""))
					{
						showDialog(SHOWTWEDIALOG);
					}
					else
					{	Log.i("onclick", "LogIn clicked entered else in try" );
						// showDialog builds the progress dialog through onCreateDialog before the
						// worker starts, so progress is assigned by the time the worker's finally
						// block dismisses it.
						showDialog(PROGRESSDIALOG);
						doAuthentication();
					}
				}
			}catch(Exception e){
			}
		}
		
		/**
	       * This method is used to Authenticate User Credential.
	       */
		private void doAuthentication() 
		{
			// Runs off the UI thread because verifyCredential contacts Twitter, and every outcome
			// is handed back through myUiHandler; the account is stored through the DAO only after
			// verification succeeds.
			Runnable login = new Runnable() 
			{
				public void run() 
				{
					try 
					{
						Credential c = new Credential(userName, passWord, DataStore.TWITTER_CONSUMERKEY,DataStore.TWITTER_CONSUMERSECRET); // application level with twitter app
						UserAccountManager m = UserAccountManager.getInstance(c);
						if (m.verifyCredential()) 
						{							
							System.out.println("User's credentials are OK! You're now logged in!");
							simrandao.addAccountDetails(userName,passWord);
							myUiHandler.post(loggedIn);
						} else
						{
							System.out.println("User name and/or password are invalid!");
							myUiHandler.post(loginRefused);
						}
					} catch (IOException e) 
					{ 
						Log.i("", "IOException"+e);
						myUiHandler.post(loginFailed);
						return;
					} catch (LimitExceededException e)
					{
						Log.i("", "LimitExceed"+e);
						myUiHandler.post(loginFailed);
						return;
					}catch(NullPointerException ex)
					{
						myUiHandler.post(loginFailed);
						ex.printStackTrace();
					}finally
					{
						// Runs on every path, including the early returns in the catch blocks, so
						// the progress dialog is dismissed whatever the outcome.
						progress.dismiss();
					}
				}
			};

			new Thread(login).start();
		}
		
		ProgressDialog progress = null;
		
		@Override
		protected Dialog onCreateDialog(int id) 
		{
			Dialog dialog=null;
			// The Activity calls this once per id and reuses the result on later showDialog calls,
			// so progress keeps pointing at the first dialog built.
			switch(id) 
			{
			case SHOWTWEDIALOG:
				dialog=new AlertDialog.Builder(getParent())
				.setTitle("Twitter Authentication Error")
				.setMessage(R.string.Twitterloginalert)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    @Override
			    	public void onClick(DialogInterface paramDialogInterface, int paramInt) 
			    	{
			     	}
			    }).create();
				break;
			case SHOWTWDIALOG:
				dialog=new AlertDialog.Builder(getParent())
				.setTitle("Twitter Authentication Error")
				.setMessage(R.string.Twitterloginfailed)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			    @Override
			    	public void onClick(DialogInterface paramDialogInterface, int paramInt) 
			    	{
			     	}
			    }).create();
				break;
				
			case SHOWTWUNKNOWN:
				dialog = new AlertDialog.Builder(getParent())
					.setTitle("Tweeting Error")
					.setMessage(R.string.TwitterloginUnknown)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface paramDialogInterface,int paramInt) {
						}
					}).create();
					break;
					
			  case PROGRESSDIALOG:
				  	  progress = new ProgressDialog(getParent());
				  	  progress.setIndeterminate(true);
				  	  progress.setCancelable(true);
				  	  progress.setMessage("Please wait while Authenticating...");
				  	  dialog= progress;
				  	  break;
				  	  
			default:
				dialog=super.onCreateDialog(id);
				break;
			}
			return dialog;
		}
		
}
