/*
 * Parses session schedule XML into a list of ScheduleDatatypes. typeofxml chooses between the CME
 * feed and the other schedule feed, and UrlData.remoteXML chooses between the remote source and
 * the bundled asset. A SAX handler raises a boolean per known tag at its start tag, passes text to
 * the matching setter while the flag is up, and lowers the flag at the end tag. Each item start
 * creates a record stamped with the requested type, and each item end appends that record to this
 * instance's list.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadSchedule {

	
	/**
	 * Element name from the latest start or end event. It is static, so all ReadSchedule instances
	 * share it.
	 */
	private static String validName;
	private ArrayList<ScheduleDatatypes> scheduleArrayList=null;
	private ScheduleDatatypes sdt = null;
	
	
	/**
	 * Any typeofxml other than "cme" selects the EA schedule. A null value throws at the
	 * comparison below, and the catch turns that into an empty list.
	 */
	public ArrayList<ScheduleDatatypes> readSchedulexml(Context ctx,final String typeofxml){
		
		   try {
			   
			   
			   
			   // The list is created before anything that can throw, so the method returns an
			   // empty or partial list rather than null.
			   scheduleArrayList = new ArrayList<ScheduleDatatypes>();
			   final String typetoparse = typeofxml;
			   
			   SAXParserFactory factory  =SAXParserFactory.newInstance();
			   try {
				   factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				   factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			   } catch (Exception ignored) {
				   // parser does not support these features
			   }
		   	
			   SAXParser saxParser = factory .newSAXParser();
		   	
			   
			   
			   DefaultHandler handler = new DefaultHandler()
			   
			   {
				   
				   boolean itemxml =false;
				   boolean scheduleid = false;
				   boolean sessionid=false;
				   boolean date = false;
				   boolean location = false;
				   boolean seats = false;
				   boolean cost =false;
				   boolean status = false;
				   boolean sponsor = false;
				   boolean starttime=false;
				   boolean endtime = false;
				   boolean allowadd = false;
				   
				   
				   
				   public void startElement(String uri, String localName,String qName, Attributes attributes)throws SAXException 
		
				   {
					   
					   // localName is empty when the parser is not namespace aware, so the name is
					   // taken from qName in that case.
					   validName = localName.equals("")? qName : localName;
					   if (validName.equalsIgnoreCase("item"))
				    {
					       
				    	   
				    	   
						   sdt  = new ScheduleDatatypes();
						   // Every record is stamped with the requested type string, exactly as
						   // given, before any of its fields are set.
						   sdt.setTypetoparse(typetoparse);
					       itemxml=true;
				   	 }
					   
					    // Each tag test is separate and case-insensitive, so "date" and "DATE"
					    // both set the date flag.
					    if(validName.equalsIgnoreCase("ScheduleID"))
				    		
				    	{
					    	scheduleid = true;
				    	     
				    	}
					    if(validName.equalsIgnoreCase("SessionID"))
				    	
				    	{
					    	sessionid=true;
				    	    
				    	}
					    if(validName.equalsIgnoreCase("Date"))
				    	
				    	{
					    	date = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Location"))
				    	
				    	{
					    	location = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Seats"))
				    	
				    	{
					    	seats = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Cost"))
				    	
				    	{
					    	cost = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Status"))
				    	
				    	{
					    	status = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Sponsor"))
				    	
				    	{
					    	sponsor=true;
				    		
				    	}
					   
					    if(validName.equalsIgnoreCase("StartTime"))
				    	
				    	{
					    	starttime=true;
				    		
				    	}
					    
					    if(validName.equalsIgnoreCase("EndTime"))
				    	
				    	{
					    	endtime=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("AllowAdd"))
				    	
				    	{
					    	allowadd=true;
				    		
				    	}
				     
				   };

				    
				    public void endElement(String uri, String localName, String qName) throws SAXException {
				    	
				    	 validName = localName.equals("")? qName : localName;

				    	 if (validName.equalsIgnoreCase("item"))
					    	 {
					    		
					    		// A record is appended only when its item closes. An item cut
					    		// short by a parse error is left out of the list.
					    		scheduleArrayList.add(sdt);
					    		 	itemxml=false;
					    	 }
					    	 
						    if(validName.equalsIgnoreCase("ScheduleID"))
					    	{
						    	scheduleid=false;
						    	
					    	}
						    if(validName.equalsIgnoreCase("SessionID"))
					    	{
						    	sessionid=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Date"))
					    	{
						    	date=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Location"))
					    	{
						    	location=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Seats"))
					    	{
						    	seats=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Cost"))
					    	{
						    	cost=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Status"))
					    	{
						    	status=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("Sponsor"))
					    	{
						    	sponsor=false;
					    		
					    	}
						   
						    if(validName.equalsIgnoreCase("StartTime"))
					    	{
						    	starttime=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("EndTime"))
					    	{
						    	endtime=false;
					    		
					    	}
						    if(validName.equalsIgnoreCase("AllowAdd"))
					    	{
						    	allowadd=false;
					    		
					    	}
					   }

					    
					    // Unlike the exhibitor reader there is no text buffer: each setter
					    // receives only the chunk in this call. When the parser splits an
					    // element's text over several calls, the setter is called once per chunk.
					    public void characters(char ch[], int start, int length)throws SAXException 
					    {
					        
					    	if(scheduleid)
					    	{
					    	String scheduleidvalue = new String(ch,start,length);
					    	sdt.setScheduleId(scheduleidvalue);
					    	}
					    	
					    	if(sessionid)
					    	{
					    		 String sessionidvalue = new String(ch,start,length);
					    		
					    		sdt.setSessionId(sessionidvalue);
					    	}
					    	
					    	if(date)
					    	{
					    		 String datevalue = new String(ch,start,length);
					    		sdt.setDate(datevalue);
					    		
					    	}
					    	
					    	if(location)
					    	{
					    		 String locationvalue = new String(ch,start,length);
					    		
					    		   sdt.setLocation(locationvalue); 
					    		
					    	}
					    	
					    	if(seats)
					    	{
					    		 String seatsvalue = new String(ch,start,length);
					    		
					    		sdt.setSeats(seatsvalue);
					    	}
					    	
					    	if(cost)
					    	{
					    		 String costvalue = new String(ch,start,length);
					    		
					    		sdt.setCost(costvalue);
					    		
					    	}
					    	
					    	if(status)
					    	{
					    		 String statusvalue = new String(ch,start,length);
					    	     sdt.setStatus(statusvalue);
					    	
					    	}
					    	
					    	
					    	if(sponsor)
					    	{
					    		 String sponsorvalue = new String(ch,start,length);
					    		
					    		sdt.setSponsor(sponsorvalue);
					    	
					    	}
					    	
					    	if(starttime)
					    	{
					    		 String starttimevalue = new String(ch,start,length);
					    		
					    		sdt.setStartTime(starttimevalue);
					    	}
					    	
					    	if(endtime)
					    	{
					    		 String endtimevalue = new String(ch,start,length);
					    		
					    		sdt.setEndTime(endtimevalue);
					    	}
					    	
					    	if(allowadd)
					    	{
					    		 String allowaddvalue = new String(ch,start,length);
					    		
					    		 sdt.setAllowAdd(allowaddvalue); 
					    	
					    	}
					   }

					   
				   
				   
			   };
			   InputStream is;
			   AssetManager am = ctx.getResources().getAssets();
			   
			   // Only the exact lowercase string "cme" picks ScheduleCME; this comparison is
			   // case-sensitive, unlike the tag matching.
			   if(typetoparse.equals("cme"))
			   {
				   // The remote path hands the URI string to the parser, which opens and reads it
				   // itself.
				   if (UrlData.remoteXML) {
						saxParser.parse(UrlData.SCHEDULECME, handler);
					}
				   else{
				   is = am.open("ScheduleCME.xml",AssetManager.ACCESS_BUFFER);
				   // The finally block closes the asset stream whether or not parsing throws.
				   try {
				   	saxParser.parse(is, handler);
				   } finally {
				   	is.close();
				   }
				   }
			   }
			   else
			   {
				   if (UrlData.remoteXML) {
						saxParser.parse(UrlData.SCHEDULEEA,
								handler);
					}
				   else{
				   is = am.open("ScheduleEA.xml",AssetManager.ACCESS_BUFFER);
				   try {
				   	saxParser.parse(is, handler);
				   } finally {
				   	is.close();
				   }
				   }
			   }
			  
			  
		   	
			  }
			   catch (Exception e) 
			   {
				   // Every failure, including a missing asset or an unreadable feed, is only
				   // printed here.
				   e.printStackTrace();
			   }
			return scheduleArrayList;
			   
			   
	};

	

	
	
}
