/*
 * Lets the user pick a day, hour, minute and AM/PM on four wheels, then sends the choice as an
 * email to the address in the "EmailId" extra. The fields start from the current time and the
 * first day. Each wheel's changing listener, attached in onCreate, overwrites its field as the
 * wheel moves, and OK builds the message body from those fields. Back and Cancel both just finish.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class ExhibitorWheelActivity extends Activity implements View.OnClickListener
{
	private Button wheelBack = null;
	private Button ok = null;
	private Button cancel = null;
	
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Seeded from the current time so OK works before any wheel moves. Calendar.HOUR is 0-11; its
	 * 0 is stored as 12, as the hour wheel's listener does. date 6 matches the first entry in days.
	 */
	private int mins = calendar.get(Calendar.MINUTE);
	private int hours = calendar.get(Calendar.HOUR)==0?12:calendar.get(Calendar.HOUR);
	private int date = 6;
	private String day = "";
	private String ampm = calendar.get(Calendar.AM_PM)==0?"AM":"PM";
	/**
	 * Index i in this array maps to date 6 + i in the day listener, so the two must change
	 * together.
	 */
	private String [] days = {"Sun Nov6","Mon Nov7","Tue Nov8","Wed Nov9","Thu Nov10","Fri Nov11","Sat Nov12"};
	private String emailId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitorwheel);
		
		wheelBack = (Button)findViewById(R.id.exhibitorwheel_back);
		ok= (Button)findViewById(R.id.exhibitorwheel_ok);
		cancel = (Button)findViewById(R.id.exhibitorwheel_cancel);
		
		wheelBack.setOnClickListener(this);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		
		Bundle emailextras = getIntent().getExtras();
		if(emailextras!=null)
		{
			// Without this extra, emailId stays "" and the recipient array holds an empty string.
			emailId = emailextras.getString("EmailId");
		}
		
		WheelView day = (WheelView)findViewById(R.id.day);
		ArrayWheelAdapter<String> dayadapter = new ArrayWheelAdapter<String>(this,days);
		dayadapter.setItemResource(R.layout.wheel_text_item);
		dayadapter.setItemTextResource(R.id.text);
		day.setViewAdapter(dayadapter);
		
		WheelView hours = (WheelView)findViewById(R.id.hour);
		// The items show 00 to 11, and each index equals the value shown. The listener treats
		// index 0 as hour 12.
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this,0,11,"%02d");
		hourAdapter.setItemResource(R.layout.wheel_text_item);
		hourAdapter.setItemTextResource(R.id.text);
		hours.setViewAdapter(hourAdapter);
		
		WheelView mins = (WheelView)findViewById(R.id.mins);
		NumericWheelAdapter minAdapter = new NumericWheelAdapter(this,0,59,"%02d");
		minAdapter.setItemResource(R.layout.wheel_text_item);
		minAdapter.setItemTextResource(R.id.text);
		mins.setViewAdapter(minAdapter);
		// Only the minute wheel wraps, so scrolling past 59 continues at 00.
		mins.setCyclic(true);
		
		WheelView ampm = (WheelView)findViewById(R.id.ampm);
		ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(this,new String[]{"AM","PM"});
		ampmAdapter.setItemResource(R.layout.wheel_text_item);
		ampmAdapter.setItemTextResource(R.id.text);
		ampm.setViewAdapter(ampmAdapter);
		
		// Calendar.HOUR is 0-11 and AM_PM is 0 or 1, so both serve directly as item indexes; the
		// day wheel stays at index 0. These calls run before the listeners are attached, so they
		// leave the fields alone, which were already seeded to match.
		hours.setCurrentItem(calendar.get(Calendar.HOUR));
		mins.setCurrentItem(calendar.get(Calendar.MINUTE));
		ampm.setCurrentItem(calendar.get(Calendar.AM_PM));
		
		addChangingListener(day,"day");
		addChangingListener(hours,"hours");
		addChangingListener(mins,"mins");
		addChangingListener(ampm,"ampm");
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.exhibitorwheel_back:
				finish();
				break;
				
			case R.id.exhibitorwheel_ok:
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				// Fields are joined as plain ints. For example, date 8, hours 3, mins 5 and PM
				// give a body ending in "8  3:5PM".
				String emailBody = "2011:11:"+date+"  "+hours+":"+mins+ampm;
				String[] emailTo = {emailId};
				emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, emailTo);
				startActivity(Intent.createChooser(emailIntent, "Send Mail"));
				break;
				
			case R.id.exhibitorwheel_cancel:
				finish();
				break;
					
			default:
				break;
		}
	}
	
	/**
	 * The label picks which field the wheel's new index is written to. Each wheel gets its own
	 * listener, and an unknown label changes nothing.
	 */
	private void addChangingListener(final WheelView wheel, final String label) 
	{
		wheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) 
			{
				try
				{
					// The minute index 0-59 is used as the minute itself.
					if(label.equals("mins"))
						mins = newValue;
					else if(label.equals("hours"))
					{
						hours = newValue;
						// Index 0 is shown as 00 but stored as 12, so index 0 with PM reads as 12
						// PM.
						if(hours==0)
							hours = hours+12;
					}
					else if(label.equals("ampm"))
						ampm = (newValue==0?"AM":"PM");
					else if(label.equals("day"))
						switch (newValue)
						{
							case 0:
								day = "Sun Nov6";
								date = 6;
								break;
								
							case 1:
								day = "Mon Nov7";
								date = 7;
								break;
								
							case 2:
								day = "Tue Nov8";
								date = 8;
								break;
								
							case 3:
								day = "Wed Nov9";
								date = 9;
								break;
								
							case 4:
								day = "Thu Nov10";
								date = 10;
								break;
								
							case 5:
								day = "Fri Nov11";
								date = 11;
								break;
								
							case 6:
								day = "Sat Nov12";
								date = 12;
								break;

							default:
								break;
						}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}
}
