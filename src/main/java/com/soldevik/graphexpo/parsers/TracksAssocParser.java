/*
 * Reads track-to-session links into a list of TracksAssocDataTypes, choosing the CME or EA data
 * set by the type argument. The SAX handler creates a record at each item and sets the track id
 * and session id from the text of trackID and SessionID. It appends the record at item end,
 * writing the instance fields as it goes. Local names are matched exactly, including case.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TracksAssocParser 
{
	/**
	 * The list is recreated on each call. tadt is the record of the item being read.
	 */
	private ArrayList<TracksAssocDataTypes> tracksAssocArrayList=null;
	private TracksAssocDataTypes tadt=null;
	
	public ArrayList<TracksAssocDataTypes> parsingTracksAssoc(final Context ctx,final String typetoparse)
	{
		try
		{
			tracksAssocArrayList = new ArrayList<TracksAssocDataTypes>();
			final String typeofxml=typetoparse;
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities in the parsed XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        final SAXParser saxParser = factory.newSAXParser();
	        	        
			final DefaultHandler handler=new DefaultHandler(){	
				boolean itemXml=false;
				boolean trackIdXml=false;
				boolean sessionIdXml=false;
								
				public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException 
				{
						if (localName.equals("item")) 
						{		
								tadt=new TracksAssocDataTypes();
								itemXml = true;
						}
				        if (localName.equals("trackID")) 
				        {
				        	trackIdXml = true;		
				        }
				        if (localName.equals("SessionID")) 
				        {
				        	sessionIdXml = true;		
				        }
				}  
				
				public void characters(char[] ch,int start,int length)throws SAXException 
				{
					super.characters(ch, start, length);
					if(trackIdXml)
					{
						String trackvalue=new String(ch,start,length);
						tadt.setTrackId(trackvalue);
						// The type is stamped only when trackID text arrives, so an item with no
						// trackID text never gets setTypetoparse called on it.
						tadt.setTypetoparse(typeofxml);
					}
					if(sessionIdXml)
					{
						String sessionvalue=new String(ch,start,length);
						tadt.setSessionId(sessionvalue);
					}
				}	        			        
	           
				public void endElement(String uri,String localName,String qName) throws SAXException 
				{
					super.endElement(uri, localName, qName);
					if(localName.equals("item"))
					{
						// Records enter the list only when their item closes.
						tracksAssocArrayList.add(tadt);
						itemXml=false;
					}
					
					if (localName.equals("trackID")) 
			        {
			        	trackIdXml = false;		
			        }
					if (localName.equals("SessionID")) 
			        {
						sessionIdXml = false;		
			        }
					
				}
			};
			    
	        final AssetManager am=ctx.getResources().getAssets();
	        
	        // Only "cme" picks the CME source. Every other value, including "ea" or an unknown
	        // string, reads the EA data. remoteXML then chooses between the UrlData address and
	        // the bundled asset.
	        if(typetoparse.equals("cme"))
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		saxParser.parse(UrlData.TRACKSASSOCCME, handler);
	        	}
	        	else
	        	{
	        		try (InputStream is = am.open("Tracks_assocCME.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(is, handler);
	        		}
	        	}
	        }
	        else
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		saxParser.parse(UrlData.TRACKSASSOCEA, handler);
	        	}
	        	else
	        	{
	        		try (InputStream is = am.open("Tracks_assocEA.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(is, handler);
	        		}
	        	}
	        }
	        
	        
		}catch(Exception e){e.printStackTrace();}
		
		// Returns the items that closed before any caught exception.
		return tracksAssocArrayList;
	}
}
