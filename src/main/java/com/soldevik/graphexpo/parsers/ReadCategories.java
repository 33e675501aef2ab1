/*
 * Parses the categories.xml asset into a list of CategoriesDataTypes, one per item element, filled
 * from its ProdID, Display, ParentID and ParentDisplay children. A flag set at a field's start tag
 * sends the text gathered by characters to the matching setter until that field's end tag. Each
 * item is appended when its own end tag arrives. validName holds the element name being compared
 * and falls back to qName when localName is empty.
 */
package com.soldevik.graphexpo.parsers;

import android.content.Context;

import com.soldevik.graphexpo.datasets.CategoriesDataTypes;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadCategories {

	/**
	 * Filled with the instance and never cleared, so repeated reads on one object append to the
	 * same list.
	 */
	public ArrayList<CategoriesDataTypes> categoriesArrayList = new ArrayList<CategoriesDataTypes>();
	/**
	 * The current entry, set only at an item start tag. A field element before any item makes its
	 * setter throw and ends parsing early.
	 */
	CategoriesDataTypes cdt = null;
	/**
	 * Static, so every ReadCategories instance shares this scratch name.
	 */
	static String validName;

	public ArrayList<CategoriesDataTypes> readCategoriesxml(final Context ctx) {
		try {
			/** Handling XML */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();

			/** Send XML file to the DefaultHandler */
			DefaultHandler handler = new DefaultHandler() {
				boolean itemxml = false;
				boolean proid = false;
				boolean display = false;
				boolean parentid = false;
				boolean parentdisplay = false;

				// The text of the element being read; the parser may hand it over in several chunks.
				StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					// Clears text from the previous element so that each field's value starts
					// fresh.
					text.setLength(0);
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					// Matched ignoring case, so Item or ITEM also starts a new entry.
					if (validName.equalsIgnoreCase("item")) {
						cdt = new CategoriesDataTypes();
						itemxml = true;
					}

					if (validName.equalsIgnoreCase("ProdID"))
						proid = true;
					if (validName.equalsIgnoreCase("Display"))
						display = true;
					if (validName.equalsIgnoreCase("ParentID"))
						parentid = true;
					if (validName.equalsIgnoreCase("ParentDisplay"))
						parentdisplay = true;

				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {
					if (localName.equals(""))
						validName = qName;
					else
						validName = localName;

					if (validName.equalsIgnoreCase("item")) {
						categoriesArrayList.add(cdt);
						itemxml = false;
					}

					if (validName.equalsIgnoreCase("ProdID"))
						proid = false;
					if (validName.equalsIgnoreCase("Display"))
						display = false;
					if (validName.equalsIgnoreCase("ParentID"))
						parentid = false;
					if (validName.equalsIgnoreCase("ParentDisplay"))
						parentdisplay = false;
				}

				@Override
				public void characters(char ch[], int start, int length)
						throws SAXException {
					text.append(ch, start, length);
					// Each call sets the field to the element's text so far, so a value split across
					// calls is kept whole.
					if (proid) {
						// Example: a ProdID of 42 delivered as "4" then "2" calls setProdId with
						// "4" and then with "42".
						String proidvalue = text.toString();
						cdt.setProdId(proidvalue);
					}

					if (display) {
						String displayvalue = text.toString();
						cdt.setDisplay(displayvalue);
					}

					if (parentid) {
						String parentidvalue = text.toString();
						cdt.setParentId(parentidvalue);
					}

					if (parentdisplay) {
						String parentdisplayvalue = text.toString();
						cdt.setParentDisplay(parentdisplayvalue);
					}

				}
			};

			/** Get inputStream for xml asset */
			try (InputStream is = ctx.getResources().getAssets().open("categories.xml", 2)) {
				saxParser.parse(is, handler);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the field list itself, holding every item closed before any exception.
		return categoriesArrayList;
	}
}
