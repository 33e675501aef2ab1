/*
 * Tab container that starts Home as its first child screen, by tag, when it is created. It also
 * receives activity results and passes them to the current child, cast to MyProfile, which started
 * its image picker through this parent.
 */
package com.soldevik.graphexpo.home;

import android.content.Intent;
import android.os.Bundle;

import com.soldevik.uspsychiatric.TabGroupActivity;

public class HomeTabActivity extends TabGroupActivity {
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent home = new Intent(this,Home.class);
      
        startChildActivity("Home",home);
   
    
       
    }
    
    
   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	   super.onActivityResult(requestCode, resultCode, data);
	
        MyProfile myProfile = (MyProfile)getLocalActivityManager().getCurrentActivity() ;
        	myProfile.handleActivityResult(requestCode, resultCode, data);
       
        
    }

 
}
