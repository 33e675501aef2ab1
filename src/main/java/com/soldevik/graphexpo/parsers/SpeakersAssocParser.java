/*
 * Reads speaker-to-session links into a list of SpeakersAssocDataTypes, from a remote address or
 * from the speaker_assoc.xml asset. A SAX handler starts a record at each item. While their flags
 * are raised, it fills the speaker id, session id and job from the text of the matching child
 * elements. It appends the record when the item closes. The handler writes the instance fields
 * directly, and the filled list is returned.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.SpeakersAssocDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SpeakersAssocParser 
{
	/**
	 * The list is recreated on each call. sadt holds the record of the item being read.
	 */
	private ArrayList<SpeakersAssocDataTypes> speakersAssocArrayList=null;
	private SpeakersAssocDataTypes sadt=null;
	
	public ArrayList<SpeakersAssocDataTypes> parsingSpeakersAssoc(final Context ctx)
	{
		try
		{
			speakersAssocArrayList = new ArrayList<SpeakersAssocDataTypes>();
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities in the parsed XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        final SAXParser saxParser = factory.newSAXParser();
	        	        
			final DefaultHandler handler=new DefaultHandler(){	
				boolean itemXml=false;
				boolean speakerIdXml=false;
				boolean scheduleIdXml=false;
				boolean jobXml=false;
			    	
				
				public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException 
				{
						if (localName.equals("item")) 
						{		
								sadt=new SpeakersAssocDataTypes();
								itemXml = true;
						}
				        if (localName.equals("SpeakerID")) 
				        {
				        	speakerIdXml = true;		
				        }
				        // The SessionID element raises scheduleIdXml, and its text is stored with
				        // setSessionId. For <SpeakerID>7</SpeakerID><SessionID>3</SessionID> the
				        // record links speaker 7 to session 3.
				        if (localName.equals("SessionID")) 
				        {
				        	scheduleIdXml = true;		
				        }
				        if (localName.equals("Job")) 
				        {
				        	jobXml = true;		
				        }
				}  
				
				public void characters(char[] ch,int start,int length)throws SAXException 
				{
					if(speakerIdXml)
					{
						String speakervalue=new String(ch,start,length);
						sadt.setSpeakerId(speakervalue);
					}
					if(scheduleIdXml)
					{
						String schedulevalue=new String(ch,start,length);
						sadt.setSessionId(schedulevalue);
					}
					if(jobXml)
					{
						String jobvalue=new String(ch,start,length);
						sadt.setJob(jobvalue);
					}
				}	        			        
	           
				public void endElement(String uri,String localName,String qName) throws SAXException 
				{
					super.endElement(uri, localName, qName);
					if(localName.equals("item"))
					{
						speakersAssocArrayList.add(sadt);						
						itemXml=false;
					}
					
					if (localName.equals("SpeakerID")) 
			        {
			        	speakerIdXml = false;		
			        }
					if (localName.equals("SessionID")) 
			        {
						scheduleIdXml = false;		
			        }
					if (localName.equals("Job")) 
			        {
			        	jobXml = false;		
			        }				
					
				}
			};
			    
	        // remoteXML chooses between fetching the UrlData address and reading the bundled
	        // asset. try-with-resources closes the asset stream.
	        if(UrlData.remoteXML)
	        {
	        	saxParser.parse(UrlData.SPEAKERSASSOC, handler);
	        }
	        else
	        {
	        	try (InputStream is = ctx.getResources().getAssets().open("speaker_assoc.xml",AssetManager.ACCESS_BUFFER)) {
	        		saxParser.parse(is, handler);
	        	}
	        }
	        
		}catch(Exception e){e.printStackTrace();}
		
		// Exceptions are caught and printed above, so the list holds only the items that closed
		// before a failure.
		return speakersAssocArrayList;
	}
}
