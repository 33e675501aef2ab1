/*
 * Reads the bundled mapCords.xml asset with SAX and returns one BoothsDataTypes per exhibitor
 * element, holding the text of its ExhID, Type, booth, PavID, HallID, xcord and ycord children.
 * startElement creates the current object and raises the flag of the field being opened.
 * characters copies the gathered text into every field whose flag is up, and endElement lowers the
 * flag and, for exhibitor, appends the object to the list. Element names pass through the static
 * validName and are compared ignoring case.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;

import com.soldevik.graphexpo.datasets.BoothsDataTypes;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadBooths {
	/**
	 * Recreated on each readBoothsxml call, so results do not pile up across calls on one
	 * instance.
	 */
	private ArrayList<BoothsDataTypes> boothsArrayList = null;
	/**
	 * The current exhibitor, set only when an exhibitor element opens. A field element outside any
	 * exhibitor makes its setter throw, which ends parsing with the list read so far.
	 */
	private BoothsDataTypes bdt = null;

	public ArrayList<BoothsDataTypes> readBoothsxml(final Context ctx) {
		try {
			boothsArrayList = new ArrayList<BoothsDataTypes>();

			/** Handling XML */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();

			/** Send XML file to the DefaultHandler */
			DefaultHandler handler = new DefaultHandler() {
				boolean itemxml = false;
				boolean exid = false;
				boolean type = false;
				boolean booth = false;
				boolean pavid = false;
				boolean hallid = false;
				boolean xcord = false;
				boolean ycord = false;

				// The text of the element being read; the parser may hand it over in several chunks.
				StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					// Because the buffer is reset only at start tags, it holds just this element's
					// text as long as the field elements have no children.
					text.setLength(0);
					// Without namespace awareness localName can be empty, so the qualified name is
					// used instead.
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					if (validName.equalsIgnoreCase("exhibitor")) {
						itemxml = true;
						bdt = new BoothsDataTypes();
					}
					if (validName.equalsIgnoreCase("ExhID"))
						exid = true;
					if (validName.equalsIgnoreCase("Type"))
						type = true;
					if (validName.equalsIgnoreCase("booth"))
						booth = true;
					if (validName.equalsIgnoreCase("PavID"))
						pavid = true;
					if (validName.equalsIgnoreCase("HallID"))
						hallid = true;
					if (validName.equalsIgnoreCase("xcord"))
						xcord = true;
					if (validName.equalsIgnoreCase("ycord"))
						ycord = true;
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					if (validName.equalsIgnoreCase("exhibitor")) {
						// Appended once, at its own end tag, after all its field values have been
						// set.
						boothsArrayList.add(bdt);
						itemxml = false;
					}
					if (validName.equalsIgnoreCase("ExhID"))
						exid = false;
					if (validName.equalsIgnoreCase("Type"))
						type = false;
					if (validName.equalsIgnoreCase("booth"))
						booth = false;
					if (validName.equalsIgnoreCase("PavID"))
						pavid = false;
					if (validName.equalsIgnoreCase("HallID"))
						hallid = false;
					if (validName.equalsIgnoreCase("xcord"))
						xcord = false;
					if (validName.equalsIgnoreCase("ycord"))
						ycord = false;

				}

				@Override
				public void characters(char ch[], int start, int length)
						throws SAXException {
					text.append(ch, start, length);
					// Each call sets the field to the element's text so far, so a value delivered in
					// several chunks is kept whole.
					if (exid) {
						String exidvalue = text.toString();
						bdt.setExhid(exidvalue);
					}
					if (type) {
						String typevalue = text.toString();
						bdt.setType(typevalue);
					}

					if (booth) {
						String boothvalue = text.toString();
						bdt.setBooth(boothvalue);
					}

					if (pavid) {
						String pavidvalue = text.toString();
						bdt.setPavid(pavidvalue);
					}

					if (hallid) {
						String hallidvalue = text.toString();
						bdt.setHallid(hallidvalue);
					}

					if (xcord) {
						String xcordvalue = text.toString();
						bdt.setXcord(xcordvalue);
					}

					if (ycord) {
						String ycordvalue = text.toString();
						bdt.setYcord(ycordvalue);
					}
				}
			};

			/** Get inputStream for xml asset */
			try (InputStream is = ctx.getResources().getAssets().open("mapCords.xml", 2)) {
				saxParser.parse(is, handler);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Holds every exhibitor closed before any exception, or nothing if the asset could not be
		// opened.
		return boothsArrayList;
	}

	/**
	 * Static, so it is shared by every instance and rewritten on each start and end event.
	 */
	static String validName;
}
