/*
 * Profile editor. On create it loads the stored user details through the database DAO into seven
 * text fields, and on resume it shows the picture whose path is saved in shared preferences, or a
 * placeholder. Tapping the picture opens a gallery chooser through the parent activity. The result
 * returns via the tab group, which calls handleActivityResult to resolve the URI to a file path,
 * show a downscaled bitmap and store the path. Done asks for confirmation, checks the three
 * required fields and writes all fields back through the DAO before closing; Back and No close
 * without saving.
 */
package com.soldevik.graphexpo.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;

import java.io.File;

import kankan.wheel.R;

public class MyProfile extends Activity implements View.OnClickListener {

	/**
	 * Preference file name shared by onResume and handleActivityResult; its "imageurl" key holds
	 * the path of the chosen picture.
	 */
	public static final String PREFS_STATUS="PREFS_STATUS";
	private Button backToSettings=null;
	private Button profiledone = null;
	private ImageView selectPhoto = null;
	private Bitmap bm = null;
	private String imageurl = "";
	private EditText userfirstName=null;
	private EditText userlastName=null;
	private EditText useremail=null;
	private EditText usertitle=null;
	private EditText usercompany=null;
	private EditText userphone=null;
	private EditText usertwitter=null;
	private ImageButton questionmark = null;
	/**
	 * The initial empty object is replaced in onCreate by whatever the DAO returns, which may be
	 * null.
	 */
	private UserDetailsStrings userInformation= new UserDetailsStrings();
	private GraphExpoDataBaseDao mGraphExpoDataBaseDao = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.myprofile);

		// The profile is read once per creation, so fields show stored values, not edits from an
		// earlier visit that were never saved.
		mGraphExpoDataBaseDao = GraphExpoDataBaseDao.getInstance(this);
		userInformation = mGraphExpoDataBaseDao.getUserInformation();


	//Take the References of the controls containing in the layout	
		backToSettings = (Button)findViewById(R.id.myprofile_back);
		profiledone = (Button)findViewById(R.id.profiledone);
		selectPhoto = (ImageView) findViewById(R.id.userimage);
		userfirstName = (EditText)findViewById(R.id.firstname);
		userlastName = (EditText)findViewById(R.id.lastname);
		useremail = (EditText)findViewById(R.id.email);
		usertitle = (EditText)findViewById(R.id.title);
		usercompany = (EditText)findViewById(R.id.company);
		userphone=(EditText)findViewById(R.id.phone);
		usertwitter = (EditText)findViewById(R.id.twitter);
		questionmark = (ImageButton)findViewById(R.id.quesmark);

		//Sets the values registered by the user while create account into corresponding edit text controls
		if(userInformation==null){
			userfirstName.setText("" );
        	userlastName.setText("");
        	useremail.setText("");
        	usertitle.setText("");
        	usercompany.setText("");
        	userphone.setText("");
        	usertwitter.setText("");
		}else{
			userfirstName.setText(userInformation.getFirstName());
        	userlastName.setText(userInformation.getLastName());
        	useremail.setText(userInformation.getEmail());
        	usertitle.setText(userInformation.getTitle());
        	usercompany.setText(userInformation.getCompany());
        	userphone.setText(userInformation.getPhone());
        	usertwitter.setText(userInformation.getTwitter());
		}
		
		backToSettings.setOnClickListener(this);
		profiledone.setOnClickListener(this);
		selectPhoto.setOnClickListener(this);
		questionmark.setOnClickListener(this);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		//get the shared preferences
		SharedPreferences statuspreference=getSharedPreferences(PREFS_STATUS, 0);
		// "icon" is the default returned when no path has been saved, and the branch below treats
		// it as "no picture chosen".
		String url=statuspreference.getString("imageurl","icon");
		
		//based on the status preference set the image for the user
		if(url.equals("icon")){
			
			selectPhoto.setBackgroundResource(R.drawable.nopicture);
		}
		else{
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 decodes at half the width and half the height, a quarter of the
			// pixels: a 2000x1500 photo becomes a 1000x750 bitmap.
			options.inSampleSize = 2;
			bm = BitmapFactory.decodeFile(url,options);
			// Clearing the background removes the placeholder drawable so it does not show around
			// or behind the decoded bitmap.
			selectPhoto.setBackgroundResource(0);
			selectPhoto.setImageBitmap(bm);
		}
	}


	@Override
	public void onClick(View v) 
    {
		
			switch (v.getId()) {
		
			case R.id.myprofile_back:
				
            				//close the keyboard
            				if(((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()){
            				InputMethodManager inputManager = (InputMethodManager) this.getParent().getSystemService(
            	                    Context.INPUT_METHOD_SERVICE);
            				// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
            				// SHOW_FORCED; the window token comes from the tapped button.
            				inputManager.hideSoftInputFromWindow(v.getWindowToken(), inputManager.HIDE_NOT_ALWAYS);
            				}
            				finish();

			break;
			
			
		case R.id.profiledone:
			InputMethodManager manager=(InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
    		//close the keyboard
    		if(manager.isActive()){
    			InputMethodManager inputManager = (InputMethodManager) this.getParent().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
    			inputManager.hideSoftInputFromWindow(v.getWindowToken(), inputManager.HIDE_NOT_ALWAYS);
    			}
    		
    		//Create a Dialog Box and display the message to the user
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			builder.setMessage("Do you want to save the details?")
		       .setCancelable(false)
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {

		        		   // Only first name, last name and email are required, and they are
		        		   // checked after trimming, so an entry of "  " counts as empty.
		        		   if(userfirstName.getText().toString().trim().equals("") || userlastName.getText().toString().trim().equals("") || useremail.getText().toString().trim().equals("")){
		        		   // display a dialog which says "Required fields could not be empty"
		        		   AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		      			builder.setMessage("Required fields could not be empty")
		      		       .setCancelable(false)
		      		       .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		      		           public void onClick(DialogInterface dialog, int id) {
		      		        	 dialog.cancel();
		      		           }
		      		       });
		      			
		      			AlertDialog alert = builder.create();
		      			alert.show();
		      			
				   }else{
		        	   
		        	   // All seven values are trimmed before saving, so " Ann " is stored as
		        	   // "Ann".
		        	   userInformation.setFirstName(userfirstName.getText().toString().trim());
		        	   userInformation.setLastName(userlastName.getText().toString().trim());
		        	   userInformation.setEmail(useremail.getText().toString().trim());
		        	   userInformation.setTitle(usertitle.getText().toString().trim());
		        	   userInformation.setCompany(usercompany.getText().toString().trim());
		        	   userInformation.setPhone(userphone.getText().toString().trim());
		        	   userInformation.setTwitter(usertwitter.getText().toString().trim());
        
		        	   // The DAO write happens before finish(), so the profile is saved when the
		        	   // screen closes.
		        	   mGraphExpoDataBaseDao.userData(userInformation);
        
		        	   finish();
				   }
		           }
		       })
		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
		           // No discards any edits and still closes the screen.
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		                finish();
		           }
		       });
			
			AlertDialog alert = builder.create();
			alert.show();

			break;
			
		case R.id.userimage:
			Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);               
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("imageNameToUpload")));
            // The chooser is started from the parent with request code 1, so the result is
            // delivered to the tab group rather than to this activity.
            getParent().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
			break;
						
			
			
		}
    	
    }
	

	//Takes the path of the selected image from users gallery
		private String getPath(Uri uri) {
			  // Resolves a content URI to a file path by asking MediaStore for the DATA column of
			  // the first row.
			  String[] projection = { MediaStore.Images.Media.DATA };
			  Cursor cursor = managedQuery(uri, projection, null, null, null);
			  int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			  cursor.moveToFirst();
			  return cursor.getString(column_index);
			}
				
				
		//finds the selected image from the path and set the bitmap 
		//to the image view
		public void handleActivityResult(int requestCode, int resultCode, Intent data){

			// If the picker returns no data, data.getData() throws, and the catch leaves the shown
			// picture and the stored path unchanged.
			try {
			    Uri selectedImageUri = data.getData();
			    imageurl = getPath(selectedImageUri);

		        BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inSampleSize = 2;
			     Bitmap bm = BitmapFactory.decodeFile(imageurl,options);
			     
			     // Saving the path lets onResume decode the same picture the next time the screen
			     // is shown.
			     SharedPreferences statuspreference=getSharedPreferences(PREFS_STATUS, 0);
			     SharedPreferences.Editor editor=statuspreference.edit();
			     editor.putString("imageurl", imageurl);
			     editor.commit();
			     
			     //set the bitmap to image view
				  selectPhoto.setImageBitmap(bm);
				  
			} catch (Exception e) {
				
			}
		}
	
}
