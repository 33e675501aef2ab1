/*
 * Lets the user create or edit a personal schedule entry, with text fields for title, location,
 * name and notes and a wheel panel for day, hour, minute and AM/PM. When launched with extras,
 * onCreate fills the fields and the stored time pieces; otherwise the defaults and the clock are
 * used. Tapping the dates row sets the wheels and slides the panel in, and each wheel move,
 * through addChangingListener, rewrites the *toadd strings and the date text. Pressing done copies
 * those strings and the text fields into a MyScheduleItems, builds a key from day, time and
 * half-hour slot, saves it through the DAO and closes the activity.
 */
package com.soldevik.graphexpo.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soldevik.graphexpo.databases.GraphExpoDataBaseDao;

import java.util.Calendar;

import kankan.wheel.R;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class MyOwnSchedule extends Activity {
	Button done;
	GraphExpoDataBaseDao databasedao;
	/**
	 * dateet shows the picked time as day, hour:minute and AM/PM; whether it is empty tells the
	 * dates handler to seed the wheels from the clock or from the stored values.
	 */
	EditText Title,location,name,notes,dateet;
	MyScheduleItems myscheduleitems;
	LinearLayout showdates;
	RelativeLayout wheel;
	/**
	 * For a new entry, these defaults are what done saves for any piece the user never changes on
	 * a wheel or through the date field.
	 */
	String datetoadd = "Mon Nov7";
	String hourstoadd = "00";
	String minstoadd = "29";
	String timetoadd = "";
	String ampmtoadd="PM";
	/**
	 * Set by done to "before30" or "after30" and appended to FILENAME, which is saved as the
	 * entry's total time.
	 */
	String positionoftime = "";
	String FILENAME = "";
	private Button wheelBack=null;
    private Button wheelMap=null;
    private Button ok=null;
    private Button cancel=null;
    private Button wheeldone=null;
    /**
     * Read once when the activity object is built and never refreshed, so every clock default
     * reflects that moment.
     */
    private Calendar calendar = Calendar.getInstance();
    private Animation  animShow, animHide;
    /**
     * Starting minute and hour come from the clock, or the minute from the entry being edited; the
     * minute decides the half-hour slot if the minute wheel is never moved.
     */
    private int mins = calendar.get(Calendar.MINUTE);
    /**
     * Calendar.HOUR runs 0 to 11, the same range and index order as the hour wheel.
     */
    private int hours=calendar.get(Calendar.HOUR);
    private int date=2;
    private String day="";
    /**
     * These stay empty for a new entry, because only the extras branch fills them.
     */
    private String hrstoset="";
    private String minstoset="";
    private String ampmtoset="";
    private String datetoset="";
    private String ampm=(calendar.get(Calendar.AM_PM) == Calendar.AM)?"AM":"PM";
    /**
     * Array order is the day wheel's index order; the dates handler finds datetoset here to choose
     * the index.
     */
    private String[] days={"Mon Nov7","Tue Nov8","Wed Nov9","Thu Nov10","Fri Nov11","Sat Nov12"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myschedule1);
		myscheduleitems = new MyScheduleItems();
		done = (Button)findViewById(R.id.myschedule_done);
		Title = (EditText)findViewById(R.id.myschedule_title);
		location = (EditText)findViewById(R.id.myschedule_location);
		name = (EditText)findViewById(R.id.myschedule_name);
		notes = (EditText)findViewById(R.id.myschedule_notes);
		showdates = (LinearLayout)findViewById(R.id.myschedule_dates);
		wheel=(RelativeLayout)findViewById(R.id.bottomlayout);
		wheeldone=(Button)findViewById(R.id.wheeldone);
		 animShow = AnimationUtils.loadAnimation(this, R.layout.popup_show);
         animHide = AnimationUtils.loadAnimation(this, R.layout.popup_hide);
        
		dateet=(EditText)findViewById(R.id.myschedule_dateet);
		// Hiding the panel keeps whatever the wheels last wrote into the *toadd fields.
		wheeldone.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				wheel.startAnimation(animHide);
				wheel.setVisibility(View.INVISIBLE);
				}
			});
		databasedao = GraphExpoDataBaseDao.getInstance(this);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			Title.setText(extras.getString("title"));
			location.setText(extras.getString("location"));
			name.setText(extras.getString("name"));
			notes.setText(extras.getString("notes"));
			// When editing an existing entry, the stored time pieces are kept in the *toset fields,
			// which the picker applies to its wheels, and are what done saves until a wheel moves.
			dateet.setVisibility(View.VISIBLE);
			dateet.setText(extras.getString("dates"));
			datetoset=extras.getString("date");
			hrstoset=extras.getString("hours");
			minstoset=extras.getString("mins");
			ampmtoset=extras.getString("ampm");
			datetoadd=datetoset;
			hourstoadd=hrstoset;
			minstoadd=minstoset;
			ampmtoadd=ampmtoset;
			// Integer.parseInt throws NumberFormatException if the "mins" extra is missing or not
			// numeric, which stops onCreate.
			mins=Integer.parseInt(minstoset);
			
			
		}
		//new wheel for date,minutes,hours,ampm
		 WheelView day = (WheelView) findViewById(R.id.myschedule_day);
	        ArrayWheelAdapter<String> dayadapter =
	            new ArrayWheelAdapter<String>(this, days);
	        dayadapter.setItemResource(R.layout.wheel_text_item);
	        dayadapter.setItemTextResource(R.id.text);
	        day.setViewAdapter(dayadapter);
	        NumericWheelAdapter hourAdapter = 
		            new NumericWheelAdapter(this, 0, 11, "%02d");
		        hourAdapter.setItemResource(R.layout.wheel_text_item); 
		        hourAdapter.setItemTextResource(R.id.text);
		        WheelView hours = (WheelView) findViewById(R.id.myschedule_hour);
		        hours.setViewAdapter(hourAdapter);
		        
		        
		        
		       
		        
		        NumericWheelAdapter minAdapter = 
			            new NumericWheelAdapter(this, 00, 59, "%02d");
			        minAdapter.setItemResource(R.layout.wheel_text_item);
			        minAdapter.setItemTextResource(R.id.text);
			        WheelView mins = (WheelView) findViewById(R.id.myschedule_mins);
			        mins.setViewAdapter(minAdapter);
			        // Cyclic, so scrolling past 59 wraps to 00.
			        mins.setCyclic(true);
			        
			        WheelView ampm = (WheelView) findViewById(R.id.myschedule_ampm);
			        ArrayWheelAdapter<String> ampmAdapter =
		                    new ArrayWheelAdapter<String>(this, new String[] {"AM", "PM"});
		            ampmAdapter.setItemResource(R.layout.wheel_text_item);
		            ampmAdapter.setItemTextResource(R.id.text);
		            ampm.setViewAdapter(ampmAdapter);  
		           
		        // The labels must match the strings compared in addChangingListener.
		        addChangingListener(day, "day");
		        addChangingListener(hours, "hours");
		        addChangingListener(mins, "mins");
		        
		            addChangingListener(ampm, "ampm");
		            showdates.setOnClickListener(new View.OnClickListener(){
		            	public void onClick(View arg0){
		            		
		            		 // For a clock time of 9:05 AM this gives "9", "5" and "AM", without
		            		 // zero padding.
		            		 if(dateet.getText().toString().equals("")){
		            			 hourstoadd=""+calendar.get(Calendar.HOUR);
		            			 minstoadd = ""+calendar.get(Calendar.MINUTE);
		            			 ampmtoadd = calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
		            		}
		            		 else{
		            			
		            			 // Restores the values from the extras.
		            			 hourstoadd=hrstoset;
		            			 minstoadd=minstoset;
		            			 ampmtoadd=ampmtoset;
		            		 }
		            		
		                    // The empty checks leave a wheel where it is when no stored value
		                    // exists.
		                    if(!hourstoadd.equals("")){
		                    	
		                        hours.setCurrentItem(Integer.parseInt(hourstoadd));
		                    }
		                    if(!minstoadd.equals("")){
		                        mins.setCurrentItem(Integer.parseInt(minstoadd));
		                    }
		                    // The day always comes from datetoset, not from an earlier wheel move;
		                    // no match, including an empty datetoset, falls back to index 0.
		                    int datetoSetIndex=0;
		                    for(int i=0;i<days.length;i++){
		                    	if(days[i].equalsIgnoreCase(datetoset)){
		                    		datetoSetIndex=i;
		                    		break;
		                    	}
		                    }
		                    day.setCurrentItem(datetoSetIndex);
		                    if(ampmtoadd.equals("AM")){
		                        ampm.setCurrentItem(0);	
		                    }
		                    else{
		                    	ampm.setCurrentItem(1);	
		                    }
		            		dateet.setVisibility(View.VISIBLE);
		            		wheel.setVisibility(View.VISIBLE);
		            		wheel.startAnimation(animShow);
		            		wheel.setFocusable(true);
		             }
		            });
		            
		// Saves whatever the text fields and the *toadd strings hold at the moment of the press.
		done.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				
				myscheduleitems.setTitle(Title.getText().toString());
				myscheduleitems.setLocation(location.getText().toString());
				myscheduleitems.setName(name.getText().toString());
				myscheduleitems.setNotes(notes.getText().toString());
				timetoadd=hourstoadd+minstoadd;
				
				
				  // half-hour slot the entry falls into
				  if(MyOwnSchedule.this.mins<30){
					  positionoftime="before30";
					  
				  }
				  else{
					  positionoftime="after30";
				  }
				// Pieces join without separators: "Tue Nov8", "9", "45", "AM" and "after30" give
				// "Tue Nov8945AMafter30".
				FILENAME=datetoadd+hourstoadd+minstoadd+ampmtoadd+positionoftime;
				myscheduleitems.setDay(datetoadd);
				myscheduleitems.setHours(hourstoadd);
				myscheduleitems.setMinutes(minstoadd);
				myscheduleitems.setTotaltime(FILENAME);
				myscheduleitems.setAmpm(ampmtoadd);
				databasedao.addMyScheduleItems(myscheduleitems);	
				// Closes only after the DAO call returns.
				finish();
					
			}
		});
		
		
	}

	/**
	 * Each listener writes only the piece named by label into its *toadd field and rebuilds the
	 * date text from all four pieces.
	 */
	private void addChangingListener(final WheelView wheel, final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            	// Any exception is printed and swallowed, so a failing update leaves the earlier
            	// values in place.
            	try{
            	if(label.equals("mins")){
            		mins=newValue;
            		// Unpadded, so index 7 is stored as "7".
            		minstoadd=""+mins;
            		dateet.setText(datetoadd+" "+hourstoadd+":"+minstoadd+" "+ampmtoadd);
        		}
            	else if(label.equals("hours")){
            		hours=newValue;
            		hourstoadd=""+hours;
            		dateet.setText(datetoadd+" "+hourstoadd+":"+minstoadd+" "+ampmtoadd);
            		// Runs after hourstoadd is taken, so a 0 becomes 12 only in the int field.
            		if(hours == 0){
            			hours+=12;
                	}
            	}
            	else if(label.equals("ampm")){
            		ampm=(newValue == 0)?"AM":"PM";
            		ampmtoadd=ampm;
            		dateet.setText(datetoadd+" "+hourstoadd+":"+minstoadd+" "+ampmtoadd);
            	}
            	else if(label.equals("day")){
            		// the day wheel starts at "Mon Nov7", which is case 1
            		switch(newValue + 1){
            		case 0:
            			day="Sun Nov6";
            			break;
                	case 1:
                		day="Mon Nov7";
                		date=3;
                		break;
                	case 2:
                		day="Tue Nov8";
                		date=4;
                		break;
                	case 3:
                		day="Wed Nov9";
                		date=5;
                		break;
                	case 4:
                		day="Thu Nov10";
                		date=6;
                		break;
                	case 5:
                		day="Fri Nov11";
                		date=6;
                		break;
                	case 6:
                		day="Sat Nov12";
                		date=6;
                		break;
                	
                	}
                	// newValue 2 gives case 3, "Wed Nov9"; an index without a case leaves day
                	// unchanged.
                	datetoadd=day;		
            		dateet.setVisibility(View.VISIBLE);
            		dateet.setText(datetoadd+" "+hourstoadd+":"+minstoadd+" "+ampmtoadd);
            	}
            	}catch(Exception ex){
            		ex.printStackTrace();
            	}
            }
        });
}
}
