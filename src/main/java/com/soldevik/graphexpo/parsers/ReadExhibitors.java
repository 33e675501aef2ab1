/*
 * Parses an exhibitor list from XML into a list of ExhibitorsDataTypes. The XML comes from a
 * remote source or from a bundled asset, depending on UrlData.remoteXML. A SAX handler keeps one
 * boolean per known tag: startElement raises the flag and creates a new record on an item,
 * characters writes text into the current record through the matching setter, and endElement
 * lowers the flag and appends the record when an item closes. The handler writes into this
 * instance's list and current-record fields, so those fields only hold meaningful data during and
 * after a readExhibitorsxml call.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;
import android.content.res.AssetManager;

import com.soldevik.graphexpo.datasets.ExhibitorsDataTypes;
import com.soldevik.uspsychiatric.utils.UrlData;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadExhibitors {

	/**
	 * Result list, replaced with a fresh list on every call to readExhibitorsxml and returned to
	 * the caller as it stands.
	 */
	private ArrayList<ExhibitorsDataTypes> exhibitorsArrayList=null;
	/**
	 * Record for the item being parsed. The handler replaces it at each item start tag and adds it
	 * to the list at the matching end tag.
	 */
	private ExhibitorsDataTypes edt=null;
	
	/**
	 * Element name from the latest start or end event. It is static, so every ReadExhibitors
	 * instance shares it, and both handler methods rewrite it before reading it.
	 */
	static String validName;
	/**
	 * Builds and returns a new exhibitor list. On any failure the stack trace is printed and the
	 * items completed before the failure are returned; the result is never null because the list
	 * is created first.
	 */
	public ArrayList<ExhibitorsDataTypes> readExhibitorsxml(Context ctx){
		
		   try {
			   
			   
			   exhibitorsArrayList = new ArrayList<ExhibitorsDataTypes>();
			   SAXParserFactory factory  =SAXParserFactory.newInstance();
			   try {
				   // Turns off loading of external general and parameter entities, so entity
				   // references in the XML are not resolved against outside files or URLs. A
				   // factory that rejects either feature keeps its defaults.
				   factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				   factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			   } catch (Exception ignored) {
				   // parser does not support these features
			   }
		   	
			   SAXParser saxParser = factory .newSAXParser();
		   	
			   
			   
			   // A flag stays set from an element's start tag to its end tag. Any text seen in
			   // between, including text of nested children, goes to that element's setter.
			   DefaultHandler handler = new DefaultHandler()
			   {
				   
				   boolean itemxml =false;
				   boolean exhid = false;
				   boolean exhname=false;
				   boolean div = false;
				   boolean alpha =false;
				   boolean password=false;
				   boolean advind = false;
				   boolean Package = false;
				   boolean address1 = false;
				   boolean address2 =false;
				   boolean address3 = false;
				   boolean city = false;
				   boolean state = false;
				   boolean zip =false;
				   boolean country = false;
				   boolean email  = false;
				   boolean phone = false;
				   boolean fax = false;
				   boolean website = false;
				   boolean description = false;
				   boolean logoname=false;
				   boolean graphcompanyid=false;
				   boolean type=false;
				   boolean booth=false;
				   boolean pavid=false;
				   boolean hallid=false;

				   // The text of the element being read, which may come in several chunks: the
				   // String fields take it whole, the others append each chunk themselves.
				   StringBuilder text = new StringBuilder();

				   @Override
				   
				   public void startElement(String uri, String localName, String qName, Attributes attributes)
				   throws SAXException 
				   {
				   	// Clearing the buffer here makes it hold only the text that arrived after the
				   	// most recent start tag.
				   	text.setLength(0);
					   
					   
					   // A parser that is not namespace aware may report an empty localName and
					   // carry the name only in qName, so qName is used as the fallback.
					   validName = localName.equals("")? qName : localName;
					    // Tags are matched without regard to case, and each check is independent,
					    // so one element name can set more than one flag.
					    if (validName.equalsIgnoreCase("item"))
				    	 {
					    	  
				    		 edt = new ExhibitorsDataTypes(); 
				    		 itemxml=true;
				    	 }
					    // Because of the case-insensitive match, a Booth element also sets the
					    // booth flag further down, so its text reaches both setExhid and setBooth.
					    if(validName.equalsIgnoreCase("Booth"))
				    	{
					    	exhid=true;
				    	
				    	}
					    if(validName.equalsIgnoreCase("Exhibitor"))
				    	{
					    	exhname=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Div"))
				    	{
					    	div = true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Alpha"))
				    	{
					    	alpha=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Password"))
				    	{
					    	password=true;
				    	   
				    	}
					    if(validName.equalsIgnoreCase("AdvInd"))
				    	{
					    	advind=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Package"))
				    	{
					    	Package=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address1"))
				    	{
					    	address1=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address2"))
				    	{
					    	address2=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address3"))
				    	{
					    	address3=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("City"))
				    	{
					    	city=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("State"))
				    	{
					    	state=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Zip"))
				    	{
					    	zip=true;
				    		
				    	}
					    // The element named County, not Country, is the one that feeds setCountry.
					    if(validName.equalsIgnoreCase("County"))
				    	{
					    	country=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Email"))
				    	{
					    	email=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Phone"))
				    	{
					    	phone=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Fax"))
				    	{
					    	fax=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("URL1"))
				    	{
					    	website=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Description"))
				    	{
					    	description=true;
				    		
				    	}
					    
					    if(validName.equalsIgnoreCase("logoname"))
				    	{
					    	logoname=true;
				    		
				    	}
					    if(validName.equalsIgnoreCase("graphcompanyid"))
				    	{
					    	graphcompanyid=true;
				    		
				    	}
					  if(validName.equalsIgnoreCase("type"))
				    	{
					    	type=true;
				    		
				    	}
					  
					  if(validName.equalsIgnoreCase("booth"))
				    	{
					    	booth=true;
				    		
				    	}
					  
					  if(validName.equalsIgnoreCase("pavid"))
				    	{
					    	pavid=true;
				    		
				    	}
					  
					  if(validName.equalsIgnoreCase("hallid"))
				    	{
					    	hallid=true;
				    		
				    	}
				    
				   };

				    
				    // Mirrors startElement: the same names, matched the same way, clear the flags
				    // they set.
				    public void endElement(String uri, String localName, String qName) throws SAXException {
				    	
				    	
				    	validName = localName.equals("")? qName : localName;

				    	 if (validName.equalsIgnoreCase("item"))
				    	 {
				    		
				    		 	// A record is added only here, at the item's closing tag. An item
				    		 	// left unclosed by a failed parse is not in the returned list.
				    		 	exhibitorsArrayList.add(edt);
				    		 	itemxml=false;
				    	 }
				    	 
					    if(validName.equalsIgnoreCase("Booth"))
				    	{
					    	exhid=false;
				    	
				    	}
					    if(validName.equalsIgnoreCase("Exhibitor"))
				    	{
					    	exhname=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Div"))
				    	{
					    	div = false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Alpha"))
				    	{
					    	alpha=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Password"))
				    	{
					    	password=false;
				    	   
				    	}
					    if(validName.equalsIgnoreCase("AdvInd"))
				    	{
					    	advind=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Package"))
				    	{
					    	Package=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address1"))
				    	{
					    	address1=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address2"))
				    	{
					    	address2=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Address3"))
				    	{
					    	address3=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("City"))
				    	{
					    	city=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("State"))
				    	{
					    	state=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Zip"))
				    	{
					    	zip=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("County"))
				    	{
					    	country=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Email"))
				    	{
					    	email=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Phone"))
				    	{
					    	phone=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Fax"))
				    	{
					    	fax=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("URL1"))
				    	{
					    	website=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("Description"))
				    	{
					    	description=false;
				    		
				    	}
					    
					    if(validName.equalsIgnoreCase("logoname"))
				    	{
					    	logoname=false;
				    		
				    	}
					    if(validName.equalsIgnoreCase("graphcompanyid"))
				    	{
					    	graphcompanyid=false;
				    		
				    	}
					  if(validName.equalsIgnoreCase("type"))
				    	{
					    	type=false;
				    		
				    	}
					  if(validName.equalsIgnoreCase("booth"))
				    	{
					    	booth=false;
				    		
				    	}
					  if(validName.equalsIgnoreCase("pavid"))
				    	{
					    	pavid=false;
				    		
				    	}
					  if(validName.equalsIgnoreCase("hallid"))
				    	{
					    	hallid=false;
				    		
				    	}
				   }

				    
				    // The parser calls this one or more times per run of text, each call carrying
				    // the slice of ch from start for length characters.
				    public void characters(char ch[], int start, int length)throws SAXException 
				    {
				    	// The chunk is appended before any setter runs, so the buffer-based fields
				    	// below see it included.
				    	text.append(ch, start, length);
				        
				    	// This field, like exhname, email, phone, fax, website and description, is
				    	// given only the current chunk rather than the buffer. Each call therefore
				    	// passes just the text of that slice.
				    	if(exhid)
				    	{
				    	String exhidvalue = new String(ch,start,length);
				    	edt.setExhid(exhidvalue);
				    	}
				    	if(exhname)
				    	{
				    		String exhnamevalue = new String(ch,start,length);
					    	// decode turns any remaining &amp; sequence into a single ampersand
					    	// before storing the name.
					    	edt.setExhname(decode(exhnamevalue));
				    		
				    	}
				    	if(div)
				    	{
				    		// Buffer-based fields call their setter on every chunk with all text
				    		// so far, so the last call carries the element's full text. With
				    		// chunks "Smith " and "& Co", the setter sees "Smith " and then "Smith
				    		// & Co".
				    		String divvalue = text.toString();
					    	edt.setDiv(divvalue);
				    		
				    	}
				    	if(alpha)
				    	{
				    		String alphavalue = text.toString();
					    	edt.setAlpha(alphavalue);
				    	}
				    	if(password)
				    	{
				    		String passwordvalue = text.toString();
					    	edt.setPassword(passwordvalue);
				    	}
				    	if(advind)
				    	{
				    		String advindvalue = text.toString();
					    	edt.setAdvind(advindvalue);
				    		
				    	}
				    	if(Package)
				    	{
				    		String packagevalue = text.toString();
					    	edt.setPackage(packagevalue);
				    		
				    	}
				    	if(address1)
				    	{
				    		String address1value = text.toString();
					    	edt.setAddress1(address1value);
				    		
				    	}
				    	if(address2)
				    	{
				    		String address2value = text.toString();
					    	edt.setAddress2(address2value);
				    		
				    	}
				    	if(address3)
				    	{
				    		String address3value = text.toString();
					    	edt.setAddress3(address3value);
				    		
				    	}
				    	if(city)
				    	{
				    		String cityvalue = text.toString();
					    	edt.setCity(cityvalue);
				    		
				    	}
				    	if(state)
				    	{
				    		String statevalue = text.toString();
					    	edt.setState(statevalue);
				    		
				    	}
				    	if(zip)
				    	{
				    		String zipvalue = text.toString();
					    	edt.setZip(zipvalue);
				    		
				    	}
				    	if(country)
				    	{
				    		String countryvalue = text.toString();
					    	edt.setCountry(countryvalue);
				    		
				    	}
				    	if(email)
				    	{
				    		String emailvalue = new String(ch,start,length);
					    	edt.setEmail(emailvalue);
				    		
				    	}
				    	if(phone)
				    	{
				    		String phonevalue = new String(ch,start,length);
					    	edt.setPhone(phonevalue);
				    		
				    	}
				    	if(fax)
				    	{
				    		String faxvalue = new String(ch,start,length);
					    	edt.setFax(faxvalue);
				    		
				    	}
				    	
				    	if(website)
				    	{
				    		String websitevalue = new String(ch,start,length);
					    	edt.setWebsite(websitevalue);
				    		
				    	}
				    	if(description)
				    	{
				    		String descriptionvalue = new String(ch,start,length);
					    	edt.setDescription(descriptionvalue);
				    		
				    	}
					    
				    	if(logoname)
				    	{
				    		String logonamevalue = text.toString();
					    	edt.setLogoname(logonamevalue);
				    		
				    	}
					    
				    	if(graphcompanyid)
				    	{
				    		String graphcompanyidvalue = text.toString();
					    	edt.setGraphcompanyid(graphcompanyidvalue);
				    		
				    	}
				    	if(type)
				    	{
				    		String typevalue = text.toString();
					    	edt.setType(typevalue);
				    		
				    	}
				    	if(booth)
				    	{
				    		String boothvalue = text.toString();
					    	edt.setBooth(boothvalue);
				    		
				    	}
				    	if(pavid)
				    	{
				    		String pavidvalue = text.toString();
					    	edt.setPavid(pavidvalue);
				    		
				    	}
				    	if(hallid)
				    	{
				    		String hallidvalue = text.toString();
					    	edt.setHallid(hallidvalue);
				    		
				    	}
				    	
				   }

				    
				    
				   
		   	
			   };
			   InputStream is;
			   // The remote path passes UrlData.EXHIBITORS to SAXParser.parse(String, ...), which
			   // treats the string as a URI and opens it itself, so no stream is managed here.
			   if (UrlData.remoteXML) {
					saxParser.parse(UrlData.EXHIBITORS, handler);

				}
			else{
		   	   // Otherwise the list comes from the bundled asset, opened in buffered access mode.
		   	   AssetManager am = ctx.getResources().getAssets();
		   	  is = am.open("ExhibitorsCME.xml",AssetManager.ACCESS_BUFFER);
		   	  // The finally block closes the asset stream even when parsing throws; the exception
		   	  // still reaches the outer catch.
		   	  try {
		   	  	saxParser.parse(is, handler);
		   	  } finally {
		   	  	is.close();
		   	  }
			} 
			  }
			   catch (Exception e) 
			   {
				   // Parse, I/O and configuration errors all end up here and are only printed. The
				   // caller can tell a failure only from a short or empty list.
				   e.printStackTrace();
			   }
			return exhibitorsArrayList;
			   
			   
	};
	
/**
 * Replaces every &amp; with &. The parser has already resolved one level of escaping, so
 * double-escaped source text such as "A &amp;amp; B" reaches here as "A &amp; B" and comes out as
 * "A & B".
 */
private String decode(String url)
{
	
	// Only an escaped ampersand is decoded; the letters a-m-p inside a word stay as they are.
	if(url.contains("&amp;"))
	{
		return url.replace("&amp;", "&");			    		
	}
	else
		return url;
}


	
}
