/*
 * Reads track titles and descriptions into a list of TracksDataTypes, using the CME or EA data as
 * the argument selects. Unlike the other parsers here, the SAX handler matches element names
 * without regard to case. It starts a record at each TrackID rather than at an item, and appends
 * the record when a description element closes. Text goes into the current record while the
 * TrackID, title or description flag is raised.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TracksParser 
{
	/**
	 * The list is recreated on each call. tdt is the track being filled, and it is replaced at
	 * each TrackID start.
	 */
	private ArrayList<TracksDataTypes> tracksArrayList=null;
	private TracksDataTypes tdt=null;
	
	public ArrayList<TracksDataTypes> parsingTracksXml(final Context ctx,final String whattoparse) 
	{
		// Logs the requested type at debug level on every call.
		Log.d("Tracks parser ", whattoparse+" hello");
		
		try
		{
			tracksArrayList=new ArrayList<TracksDataTypes>();
			final String typeofxmlfile=whattoparse;
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities in the parsed XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        SAXParser saxParser = factory.newSAXParser();
	        final DefaultHandler handler=new DefaultHandler(){
	        	
	        	boolean tracksIdXml=false;
	        	boolean titleXml=false;
	        	boolean descriptionTracksXml=false;

	        	public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException 
	        	{
	        		super.startElement(uri, localName, qName, attributes);
	        		
	        		if(localName.equalsIgnoreCase("TrackID"))
	        		{
	        			// A new record begins at each TrackID, so TrackID must come before the
	        			// title and description of the same track.
	        			tdt=new TracksDataTypes();
	        			tracksIdXml=true;
	        		}
	        		// TitleTrack1 and Title1 both feed the title field.
	        		if(localName.equalsIgnoreCase("TitleTrack1"))
	        		{
	        			titleXml=true;
	        		}
	        		if(localName.equalsIgnoreCase("Title1"))
	        		{
	        			titleXml=true;
	        		}
	        		if(localName.equalsIgnoreCase("description"))
	        		{
	        			descriptionTracksXml=true;
	        		}
	        	}
	        	
	        	public void characters(char[] ch,int start,int length)throws SAXException 
	        	{
	        		super.characters(ch, start, length);
	            	
	        		if(tracksIdXml)
	            	{
	        			String trackIDValue=new String(ch,start,length);
	        			tdt.setTrackId(trackIDValue);
	        			// The type is stored only when TrackID text arrives.
	        			tdt.setTypeofxml(typeofxmlfile);
	            	}
	            	if(titleXml)
	            	{
	            		String titleValue=new String(ch,start,length);
	            		tdt.setTitle(titleValue);
	            	}
	            	if(descriptionTracksXml)
	            	{
	            		String descriptionValue=new String(ch,start,length);
	            		tdt.setDescriptiontracks(descriptionValue);
	            	}
	        	}
	        	
	        	public void endElement(String uri,String localName,String qName)throws SAXException 
	        	{
	        		super.endElement(uri, localName, qName);
	        		if(localName.equalsIgnoreCase("TrackID"))
	        		{
	        			tracksIdXml=false;
	        		} 
	        		if(localName.equalsIgnoreCase("TitleTrack1"))
	        		{
	        			titleXml=false;
	        		} 
	        		if(localName.equalsIgnoreCase("Title1"))
	        		{
	        			titleXml=false;
	        		} 
	        		if(localName.equalsIgnoreCase("description"))
	        		{
	        			// The record is added when description closes. A track with no description
	        			// element therefore never reaches the list, and a second description after
	        			// one TrackID adds the same record again. For TrackID 4, Title1 Opening
	        			// and description Welcome, the list gets one record holding all three.
	        			tracksArrayList.add(tdt);
	        			descriptionTracksXml=false;
	        		} 
	        	}
	       
	        };
	        
	        AssetManager amTracks=ctx.getAssets();
	        
	        // "cme" in any letter case selects CME, and any other value reads EA. remoteXML
	        // chooses between the UrlData address and the asset, whose stream try-with-resources
	        // closes.
	        if(whattoparse.equalsIgnoreCase("cme"))
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		saxParser.parse(UrlData.TRACKSCME, handler);
	        	}
	        	else
	        	{
	        		try (InputStream isTracks = amTracks.open("TracksCME.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(isTracks, handler);
	        		}
	        	}
	        }
	        else
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		saxParser.parse(UrlData.TRACKSEA, handler);
	        	}
	        	else
	        	{
	        		try (InputStream isTracks = amTracks.open("TracksEA.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(isTracks, handler);
	        		}
	        	}
	        }
	        
	    }
		catch(Exception e){e.printStackTrace();}

		// After a caught exception, the tracks added so far are returned.
		return tracksArrayList;
	}
}
