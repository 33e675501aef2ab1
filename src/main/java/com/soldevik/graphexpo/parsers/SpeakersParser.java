/*
 * Reads speaker profiles into a list of SpeakersDataTypes, from a remote address or from the
 * Speakers.xml asset. The SAX handler opens a record at each item and raises a flag when a known
 * child element starts, lowering it when that element ends. It copies text into the record field
 * tied to each raised flag and appends the record at item end. The list and the current record are
 * instance fields that the handler writes during the parse.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SpeakersParser 
{
	/**
	 * The list is recreated on each call. sdt is the record of the item being read.
	 */
	private ArrayList<SpeakersDataTypes> speakersArrayList=null;
	private SpeakersDataTypes sdt=null;
	
	public ArrayList<SpeakersDataTypes> parsingSpeakersXml(final Context ctx)
	{
		try
		{
			speakersArrayList = new ArrayList<SpeakersDataTypes>();
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities in the parsed XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        final SAXParser saxParser = factory.newSAXParser();
	        	        
			final DefaultHandler handler=new DefaultHandler(){	
				boolean itemXml=false;
				boolean speakerIdXml=false;
				boolean nameXml=false;
				boolean titleXml=false;
				boolean companyXml=false;
				boolean bioXml=false;
				boolean photoXml=false;
				
				public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException 
				{
						if (localName.equals("item")) 
						{		
								itemXml = true;
								// Each item gets a new record, so one speaker's values are not
								// carried into the next.
								sdt = new SpeakersDataTypes();
						}
				        if (localName.equals("SpeakerID")) 
				        {
				        	speakerIdXml = true;		
				        }
				        if (localName.equals("Name")) 
				        {
				        	nameXml = true;		
				        }
				        // Elements map to fields through the flags as written: Title1 fills title,
				        // Affiliation1 fills company, Title2 fills bio and Affiliation2 fills
				        // photo. A change to this mapping must be made in startElement and
				        // endElement together.
				        if (localName.equals("Title1")) 
				        {
				        	titleXml = true;		
				        }
				        if (localName.equals("Affiliation1")) 
				        {
				        	companyXml = true;		
				        }
				        if (localName.equals("Title2")) 
				        {
				        	bioXml = true;		
				        }
				        if (localName.equals("Affiliation2")) 
				        {
				        	photoXml = true;		
				        }
				}  
				
				public void characters(char[] ch,int start,int length)throws SAXException 
				{
					super.characters(ch, start, length);
					// Text only reaches a field while that field's flag is raised, so whitespace
					// between elements is dropped.
					if(speakerIdXml)
					{
						String speakervalue=new String(ch,start,length);
						sdt.setSpeakerId(speakervalue);
					}
					if(nameXml)
					{
						String namevalue=new String(ch, start, length);
						sdt.setName(namevalue);
					}
					if(titleXml)
					{
						String titlevalue=new String(ch, start, length);
						sdt.setTitle(titlevalue);
					}
					if(companyXml)
					{
						String companyvalue=new String(ch, start, length);
						sdt.setCompany(companyvalue);;
					}
					if(bioXml)
					{
						String biovalue=new String(ch, start, length);
						sdt.setBio(biovalue);;
					}
					if(photoXml)
					{
						String photovalue=new String(ch, start, length);
						sdt.setPhoto(photovalue);;
					}
				}	        			        
	           
				public void endElement(String uri,String localName,String qName) throws SAXException 
				{
					super.endElement(uri, localName, qName);
					if(localName.equals("item"))
					{
						// The record is appended at item close, so a speaker whose item never
						// closes is left out.
						speakersArrayList.add(sdt);
						itemXml=false;
					}
					
					if (localName.equals("SpeakerID")) 
			        {
			        	speakerIdXml = false;		
			        }
					if (localName.equals("Name")) 
			        {
			        	nameXml = false;		
			        }
					if (localName.equals("Title1")) 
			        {
						titleXml = false;		
			        }
					if (localName.equals("Affiliation1")) 
			        {
			        	companyXml = false;		
			        }
					if (localName.equals("Title2")) 
			        {
			        	bioXml = false;		
			        }
					if (localName.equals("Affiliation2")) 
			        {
			        	photoXml = false;		
			        }	
				}
			};
			    
	        // remoteXML decides whether the UrlData address or the bundled asset is parsed.
	        // try-with-resources closes the asset stream.
	        if(UrlData.remoteXML)
	        {
	        	saxParser.parse(UrlData.SPEAKERS, handler);
	        }
	        else
	        {
	        	try (InputStream is = ctx.getResources().getAssets().open("Speakers.xml",AssetManager.ACCESS_BUFFER)) {
	        		saxParser.parse(is, handler);
	        	}
	        }
	       
		}catch(Exception e){e.printStackTrace();}
		
		// After a caught exception, this returns the speakers completed so far instead of
		// throwing.
		return speakersArrayList;
	}
}
