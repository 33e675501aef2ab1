/*
 * Loads categories_exhibitors.xml from the app's assets with SAX and collects one
 * Categories_ExhibitorsDataTypes per item element, holding the text of its ExhID, ProdID and
 * Display children. startElement creates the object and sets a flag for each field element.
 * characters writes the gathered text into the flagged fields, and endElement clears the flags and
 * appends the finished item. Names are compared ignoring case, with qName used when localName is
 * empty.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;

import com.soldevik.graphexpo.datasets.Categories_ExhibitorsDataTypes;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadCategorie_Exhibitors {
	/**
	 * Created with the instance and never cleared. Calling readCategories_Exhibitorsxml twice on
	 * one object appends the second read after the first, and both calls return this same list.
	 */
	public ArrayList<Categories_ExhibitorsDataTypes> categories_ExhibitorsArrayList = new ArrayList<Categories_ExhibitorsDataTypes>();

	/**
	 * Set only when an item opens. An ExhID, ProdID or Display outside an item makes its setter
	 * throw, which ends parsing with the items collected so far.
	 */
	Categories_ExhibitorsDataTypes cedt = null;
	private static String validName;

	public ArrayList<Categories_ExhibitorsDataTypes> readCategories_Exhibitorsxml(
			final Context ctx) {
		try {
			/** Handling XML */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();

			/** Send XML file to the DefaultHandler */
			DefaultHandler handler = new DefaultHandler() {
				boolean itemxml = false;
				boolean exhid = false;
				boolean proid = false;
				boolean display = false;

				// The text of the element being read; the parser may hand it over in several chunks.
				StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					// Drops text left over from the previous element, so each field starts from
					// its own first chunk.
					text.setLength(0);
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					// Matched ignoring case, so Item or ITEM also begins a new entry.
					if (validName.equalsIgnoreCase("item")) {
						cedt = new Categories_ExhibitorsDataTypes();
						itemxml = true;
					}
					if (validName.equalsIgnoreCase("ExhID"))
						exhid = true;
					if (validName.equalsIgnoreCase("ProdID"))
						proid = true;
					if (validName.equalsIgnoreCase("Display"))
						display = true;
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					if (validName.equalsIgnoreCase("item")) {
						// The object is added only when its item closes, after its fields were
						// set.
						categories_ExhibitorsArrayList.add(cedt);
						itemxml = false;
					}

					if (validName.equalsIgnoreCase("ExhID"))
						exhid = false;
					if (validName.equalsIgnoreCase("ProdID"))
						proid = false;
					if (validName.equalsIgnoreCase("Display"))
						display = false;
				}

				@Override
				public void characters(char ch[], int start, int length)
						throws SAXException {
					text.append(ch, start, length);
					// Each call sets the field to the element's text so far, so a value split across
					// calls is kept whole.
					if (exhid) {
						String exhidvalue = text.toString();
						cedt.setExhid(exhidvalue);
					}

					if (proid) {
						String proidvalue = text.toString();
						cedt.setProid(proidvalue);
					}

					if (display) {
						String displayvalue = text.toString();
						cedt.setDisplay(displayvalue);
					}

				}
			};

			/** Get inputStream for xml asset */
			try (InputStream is = ctx.getResources().getAssets().open("categories_exhibitors.xml", 2)) {
				saxParser.parse(is, handler);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// After an exception the trace is printed and this list is still returned, holding the
		// items closed before the failure.
		return categories_ExhibitorsArrayList;
	}
}
