/*
 * Reads session records from XML, either from a remote address or from a bundled asset, and
 * returns them as a list of SessionsParserDataTypes. parsingSessionsXml builds a SAX parser and an
 * anonymous handler. The handler opens a record at each item start, copies element text into it
 * while a field flag is raised, and appends the record when the item ends. The list and the
 * current record are instance fields that the handler writes during the parse. The type argument
 * picks the source and is stamped on every record.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SessionsParser 
{
	/**
	 * Rebuilt at the start of each parse call and returned to the caller. spdt is the record being
	 * filled and is replaced at every item start.
	 */
	private ArrayList<SessionsParserDataTypes> sessionsArrayList=null;
	private SessionsParserDataTypes spdt=null;
	
	public ArrayList<SessionsParserDataTypes> parsingSessionsXml(final Context ctx, final String typetoparse)
	{
		final String typeofxml=typetoparse;
		try
		{
			sessionsArrayList = new ArrayList<SessionsParserDataTypes>();
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities in the parsed XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        final SAXParser saxParser = factory.newSAXParser();
	        	        
			// Each flag is raised when its element starts and lowered when it ends, so characters
			// only writes text inside that element. For
			// <item><SessionID>12</SessionID><Title>Intro</Title></item> the record gets session
			// id 12 and title Intro, and the whitespace between the elements is dropped.
			final DefaultHandler handler=new DefaultHandler(){	
				boolean itemxml=false;
				boolean sessionIdXml=false;
				boolean titleXml=false;
				boolean descriptionXml=false;
		    	boolean levelXml=false;
		    	boolean typeXml=false;
				
				public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException 
				{
						if (localName.equals("item")) 
						{		
								itemxml = true;
								// Each item gets a new record, so values from one session do not
								// carry into the next. The type is set here, so the record has it
								// even when no child element has text.
								spdt = new SessionsParserDataTypes();
								spdt.setTypetoparse(typeofxml);
						}
				        if (localName.equals("SessionID")) 
				        {
				        	sessionIdXml = true;		
				        }
				        if (localName.equals("Title")) 
				        {
				        	titleXml = true;		
				        }
				        if (localName.equals("Description")) 
				        {
				        	descriptionXml = true;		
				        }
				        if (localName.equals("Level")) 
				        {
				        	levelXml = true;		
				        }
				        if (localName.equals("Type")) 
				        {
				        	typeXml = true;		
				        }
				}  
				
				public void endElement(String uri,String localName,String qName) throws SAXException 
				{
					super.endElement(uri, localName, qName);
					if(localName.equals("item"))
					{
						// A record is appended only when its item closes, so an item cut off by a
						// parse error is not in the list.
						sessionsArrayList.add(spdt);
						itemxml=false;
					}
					
					if (localName.equals("SessionID")) 
			        {
			        	sessionIdXml = false;		
			        }
					if (localName.equals("Title")) 
			        {
						titleXml = false;		
			        }
					if (localName.equals("Description")) 
			        {
			        	descriptionXml = false;		
			        }
					if (localName.equals("Level")) 
			        {
			        	levelXml = false;		
			        }
					if (localName.equals("Type")) 
			        {
			        	typeXml = false;		
			        }
				}
			
				public void characters(char[] ch,int start,int length)throws SAXException 
				{
					super.characters(ch, start, length);
					if(sessionIdXml)
					{
						String sessionvalue=new String(ch,start,length);
						spdt.setSessionId(sessionvalue);
					}
					if(titleXml)
					{
						String titlevalue=new String(ch, start, length);
						spdt.setTitle(titlevalue);
					}
					if(descriptionXml)
					{
						String descriptionvalue=new String(ch, start, length);
						spdt.setDescription(descriptionvalue);
					}
					if(levelXml)
					{
						String levelvalue=new String(ch, start, length);
						spdt.setLevel(levelvalue);;
					}
					if(typeXml)
					{
						String typevalue=new String(ch, start, length);
						spdt.setType(typevalue);
					}
				}	        			        
	           
	        };
			    
	        final AssetManager am=ctx.getResources().getAssets();
	        
	        // Only "cme" and "ea" select a source. Any other value parses nothing, and the method
	        // returns an empty list.
	        if(typeofxml.equals("cme"))
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		// When remoteXML is set, the UrlData constant is passed to the parser as a URI
	        		// to fetch. Otherwise the bundled asset is read.
	        		saxParser.parse(UrlData.SESSIONCME, handler);
	        	}
	        	else
	        	{
	        		try (InputStream is = am.open("SessionsCME.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(is, handler);
	        		}
	        	}
	        }
	        else if(typeofxml.equals("ea"))
	        {
	        	if(UrlData.remoteXML)
	        	{
	        		saxParser.parse(UrlData.SESSIONEA, handler);
	        	}
	        	else
	        	{
	        		try (InputStream is = am.open("SessionsEA.xml",AssetManager.ACCESS_BUFFER)) {
	        			saxParser.parse(is, handler);
	        		}
	        	}
	        }
	        
	        
		}catch(Exception e){e.printStackTrace();}
		
		// Exceptions are caught and printed above, so the caller gets the records completed before
		// a failure, possibly none, instead of an exception.
		return sessionsArrayList;
	}
}
