/*
 * Shows one exhibitor's details, passed in as Intent extras, and turns taps on its rows into
 * actions. onCreate binds the views, reads the extras, sizes and labels the back button, and fills
 * the text views and the HTML description. onClick then reads the values back from those text
 * views, not from the string fields. Taps can open the website screen inside the parent tab group,
 * confirm and place a call, start an email chooser, or jump to the map tab for the booth.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldevik.graphexpo.twitter.DataStore;

public class ExhibitorInfo extends Activity implements View.OnClickListener {

	private Button mBack = null;
	private TextView mName = null;
	private TextView mUrl = null;
	private TextView mPhone = null;
	private TextView mFax = null;
	private TextView mEmail = null;
	private TextView mBooth = null;
	private WebView mDescription = null;
	
	/**
	 * These stay "" only when the Intent has no extras at all. With extras present, any missing
	 * key becomes null, because Bundle.getString returns null for an absent key.
	 */
	private String name = "";
	private String url = "";
	private String phone = "";
	private String fax = "";
	private String email = "";
	private String booth = "";
	private String description = "";
	private String buttonText = "";
	
	private TextView exhibitorName = null;
	
	private LinearLayout phoneLayout = null;
	private LinearLayout urlLayout = null;
	private LinearLayout faxLayout = null;
	private LinearLayout mailLayout = null;
	private LinearLayout boothLayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor);
		
		mBack = (Button)findViewById(R.id.exhibitor_back);
		mName = (TextView)findViewById(R.id.exhibitor_name);
		mUrl = (TextView)findViewById(R.id.exhibitor_url);
		mPhone = (TextView)findViewById(R.id.exhibitor_phone);
		mFax = (TextView)findViewById(R.id.exhibitor_fax);
		mEmail = (TextView)findViewById(R.id.exhibitor_email);
		mBooth = (TextView)findViewById(R.id.exhibitor_booth);
		
		phoneLayout = (LinearLayout)findViewById(R.id.phonelayout);
		urlLayout = (LinearLayout)findViewById(R.id.urllayout);
		faxLayout = (LinearLayout)findViewById(R.id.faxlayout);
		mailLayout = (LinearLayout)findViewById(R.id.maillayout);
		boothLayout = (LinearLayout)findViewById(R.id.boothlayout);
		
		exhibitorName = (TextView)findViewById(R.id.exhibitorname);
		
		mDescription = (WebView)findViewById(R.id.exhibitor_webview);
		// JavaScript is on so that the description HTML loaded at the end of onCreate can run
		// scripts.
		mDescription.getSettings().setJavaScriptEnabled(true);
		
		mBack.setOnClickListener(this);
		
		phoneLayout.setOnClickListener(this);
		urlLayout.setOnClickListener(this);
		faxLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);
		boothLayout.setOnClickListener(this);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			name = extras.getString("Name");
			url = extras.getString("Url");
			phone = extras.getString("Phone");
			fax = extras.getString("Fax");
			email = extras.getString("Email");
			booth = extras.getString("Booth");
			description = extras.getString("Description");
			buttonText = extras.getString("ButtonText");
			
		}
		
		// The label "Map" marks an opening from the map screen, and the back button is narrowed to
		// 90 pixels. Any other label, null included, gets 150. The same test later decides what a
		// booth tap does.
		if("Map".equals(buttonText))
		{
			ViewGroup.LayoutParams button = mBack.getLayoutParams();
			button.width = 90;
			mBack.setLayoutParams(button);
		}
		else
		{
			ViewGroup.LayoutParams button = mBack.getLayoutParams();
			button.width = 150;
			mBack.setLayoutParams(button);
		}
		mBack.setText(buttonText);
		
		mName.setText(name);
		mUrl.setText(url);
		mPhone.setText(phone);
		mFax.setText(fax);
		mEmail.setText(email);
		mBooth.setText(booth);
		
		exhibitorName.setText(name);
		
		// The description string is rendered as HTML markup, not shown as plain text.
		mDescription.loadData(description, "text/html", "utf-8");
		
	}

	@Override
	public void onClick(View v) {
		
		// Every case reads its value from the text views, so it acts on exactly what onCreate
		// displayed.
		switch (v.getId()) {
		case R.id.exhibitor_back:
			finish();
			break;
			
		case R.id.urllayout:
			// Both the Intent's context and the launch go through getParent(). This screen must
			// therefore be hosted in a TabGroupActivity, whose startChildActivity opens the
			// website inside that group.
			Intent exhibitorwebsite = new Intent(getParent(),ExhibitorWebsite.class);
			exhibitorwebsite.putExtra("Website", mUrl.getText().toString());
			exhibitorwebsite.putExtra("exhibitorname", mName.getText().toString());
			((TabGroupActivity)getParent()).startChildActivity("ExhibitorWebsite", exhibitorwebsite);
			break;
			
		case R.id.phonelayout:
			// The empty-string prefix adds nothing. trim drops surrounding spaces, so the tel: URI
			// built in phoneDialog carries only the number text.
			String phonenumber = ""+ mPhone.getText().toString().trim();
			phoneDialog(phonenumber);
			break;
			
		case R.id.faxlayout:
			String faxnumber = ""+ mFax.getText().toString().trim();
			phoneDialog(faxnumber);
			break;
			
		case R.id.maillayout:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The rfc822 type marks the Intent as an email message. EXTRA_EMAIL must be a String
			// array, here holding one address, and the body is a single space.
			emailIntent.setType("message/rfc822");
			String emailBody = " ";
			String[] emailTo = {""+mEmail.getText().toString()};
			emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo);
			startActivity(Intent.createChooser(emailIntent, "Send Mail"));
			break;
			
		case R.id.boothlayout:
			// When opened from the map, finishing returns to it. Otherwise the booth text must be
			// a plain integer to be found on the map; a tap on any other booth does nothing.
			if("Map".equals(buttonText))
			{
				finish();
			}
			else
			{
				// Switch to the map tab with the selected booth
				try {
					// The parsed booth goes into the static DataStore field before the tab
					// changes. For example, "12" stores 12, while "12A" or an empty booth throws,
					// and the break leaves the switch with nothing changed.
					DataStore.currentBoothNumber = Integer.parseInt(mBooth.getText().toString());
				} catch (NumberFormatException e) {
					break;
				}
				// The activity two levels up must be a GraphExpoActivity; its tab 3 is selected.
				GraphExpoActivity mapSwitch = (GraphExpoActivity)getParent().getParent();
				mapSwitch.mTabHost.setCurrentTab(3);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Asks for confirmation before calling. The dialog is built on the parent activity, and
	 * setCancelable(false) means Back cannot dismiss it, so only Yes or No closes it.
	 */
	private void phoneDialog(final String number) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("Are you sure you want to call?")
	       .setCancelable(false)
	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	    // ACTION_CALL places the call directly rather than opening the dialer, which
	        	    // requires the CALL_PHONE permission.
	        	    Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
	                startActivity(phoneIntent);
	           }
	       })
	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	           }
	       });
	AlertDialog alert = builder.create();
	alert.show();
	}
}
