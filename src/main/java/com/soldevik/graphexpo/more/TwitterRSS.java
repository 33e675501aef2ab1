/*
 * Downloads an RSS feed from a URL and turns each item element into a PodcastItem_eachitem holding
 * its text fields and its guid and enclosure attributes. Parse opens the connection and drives a
 * namespace-aware SAX parser with the inner Parser handler. Parser's startElement and endElement
 * look up each element's local name in mStateMap and switch on the state code they get back.
 * Parser keeps the current item in Podcast and gathers text in ValueOfTag, and it appends each
 * finished item to the outer PodcastsAll, which getPodcastShows hands out. One instance is shared
 * through getPodcastParser.
 */
package com.soldevik.graphexpo.more;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TwitterRSS {

	/**
	 * The state codes are distinct powers of two, but each is only ever used whole, as a switch
	 * label, and never combined as bits.
	 */
	private static final int STATE_IN_ITEM = 8;
	private static final int STATE_IN_CHANNEL = 4;
	private static final int STATE_IN_ITEM_TITLE = 16;
	private static final int STATE_IN_ITEM_LINK = 32;
	private static final int STATE_IN_ITEM_DESC = 64;
	private static final int STATE_IN_ITEM_GUID = 128;
	private static final int STATE_IN_ITEM_PUBDATE = 256;
	private static final int STATE_IN_ITEM_ENCLOSURE = 2048;
	private static final int STATE_IN_ITEM_ITUNE_AUTH = 512;
	private static final int STATE_IN_ITEM_ITUNE_DURATION = 1024;
	/**
	 * The single instance, created on first demand by getPodcastParser.
	 */
	static TwitterRSS objParser = null;
	/**
	 * Maps an element's local name to its state code. Both handler callbacks ignore names that are
	 * absent here, and HashMap lookup is case-sensitive, so pubDate only matches with that exact
	 * casing.
	 */
	private static HashMap<String, Integer> mStateMap = new HashMap<String, Integer>();

	/**
	 * Items from the latest Parse call, in document order. It is null until Parse is first called
	 * and is replaced by a new Vector on every call.
	 */
	Vector<PodcastItem_eachitem> PodcastsAll = null;

	SAXParserFactory spf = null;
	SAXParser sp = null;
	static {
		mStateMap.put("channel", new Integer(STATE_IN_CHANNEL));
		mStateMap.put("item", new Integer(STATE_IN_ITEM));
		mStateMap.put("title", new Integer(STATE_IN_ITEM_TITLE));
		mStateMap.put("link", new Integer(STATE_IN_ITEM_LINK));
		mStateMap.put("description", new Integer(STATE_IN_ITEM_DESC));
		mStateMap.put("guid", new Integer(STATE_IN_ITEM_GUID));
		mStateMap.put("pubDate", new Integer(STATE_IN_ITEM_PUBDATE));
		mStateMap.put("enclosure", new Integer(STATE_IN_ITEM_ENCLOSURE));
		// twitter:source and twitter:place, by their local names
		mStateMap.put("source", new Integer(STATE_IN_ITEM_ITUNE_AUTH));
		mStateMap.put("place",
				new Integer(STATE_IN_ITEM_ITUNE_DURATION));
	}

	private TwitterRSS() {
	}

	/**
	 * The first call creates the instance and later calls return it. So every caller shares
	 * PodcastsAll, and any Parse replaces the results that all of them see.
	 */
	public static TwitterRSS getPodcastParser() {
		TwitterRSS rss;
		if (objParser == null) {
			rss = new TwitterRSS();
			objParser = rss;
		} else
			rss = objParser;
		return rss;
	}

	public void Parse(String SchUrl) {
		try {
			// The Vector is replaced before any network access. If connecting or parsing then
			// throws, the exception is swallowed below and getPodcastShows returns the items
			// completed up to that point, possibly none.
			PodcastsAll = new Vector<PodcastItem_eachitem>();
			// A fresh handler for each call, so Podcast, ValueOfTag and CurElementStr start clean;
			// this local hides the static objParser of the same name.
			Parser objParser = new Parser();
			spf = SAXParserFactory.newInstance();
			// With namespace awareness on, localName is the name without its prefix, so prefixed
			// elements are matched in mStateMap by their local part.
			spf.setNamespaceAware(true);
			sp = spf.newSAXParser();
			URL url = new URL(SchUrl);
			URLConnection c = url.openConnection();
			try (InputStream in = c.getInputStream()) {
				sp.parse(new InputSource(in), objParser);
			}
		} catch (Exception e) {
		}
	}

	public void DisplayDetails() {
		if (PodcastsAll != null && PodcastsAll.size() > 0) {
			for (int i = 0; i < PodcastsAll.size(); i++) {
			}
		}
	}

	public Vector<PodcastItem_eachitem> getPodcastShows() {
		return PodcastsAll;
	}

	class Parser extends DefaultHandler {

		/**
		 * The item being filled. It stays null until the first item starts, so a title, link or
		 * description at channel level before that is read but not stored.
		 */
		PodcastItem_eachitem Podcast = null;
		/**
		 * Text gathered since the last mapped element started. Unmapped elements neither reset nor
		 * skip it, so <description>a<b>x</b>c</description> with b unmapped yields "axc".
		 */
		String ValueOfTag = "";
		String atbval = "";
		int CurElementStr = -1;

		// External entities of the remote feed are never loaded.
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			try {
				// Each chunk is appended as it comes, so "a " followed by "b" gives "a b"; the
				// value is trimmed once, when its element ends.
				String val = "" + new String(ch, start, length);
				if (val != null && !val.equals("")) {
					ValueOfTag += val;
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			try {
				// The namespace URI is ignored, so an element from any namespace with a mapped
				// local name is handled the same way.
				Integer state = TwitterRSS.mStateMap.get(localName);
				if (state == null) {
				} else {
					switch (state) {
					case STATE_IN_ITEM:
						if (PodcastsAll != null) {
							// Adds the object created at this item's start tag; a field whose
							// element never appeared keeps its empty-string default.
							PodcastsAll.add(Podcast);
						}
						break;
					case STATE_IN_ITEM_TITLE:
						if (Podcast != null) {
							// Example: chunks "  Hello" and " world " make ValueOfTag "  Hello
							// world ", and Title is stored as "Hello world".
							Podcast.Title = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_LINK:
						if (Podcast != null) {
							Podcast.Link = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_DESC:
						if (Podcast != null) {
							Podcast.Description = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						CurElementStr = -1;
						break;
					case STATE_IN_ITEM_GUID:
						if (Podcast != null) {
							Podcast.Guid_value = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_PUBDATE:
						if (Podcast != null) {
							Podcast.PubDate = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_ITUNE_AUTH:
						if (Podcast != null) {
							Podcast.Itune_auth = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_ITUNE_DURATION:
						if (Podcast != null) {
							Podcast.Itune_duration = (ValueOfTag != null) ? ValueOfTag
									.toString().trim() : "";
						}
						ValueOfTag = "";
						break;
					case STATE_IN_ITEM_ENCLOSURE:
						// Enclosure data comes only from its attributes, which were read at the
						// start tag.
						break;
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			try {
				Integer state = mStateMap.get(localName);
				if (state == null) {

				} else {
					// Each mapped start tag, item and channel included, discards the text gathered
					// so far, so each mapped value begins empty.
					ValueOfTag = "";
					switch (state) {
					case STATE_IN_ITEM:
						// Replaces the reference to the previous item, which was already added to
						// PodcastsAll at its end tag.
						Podcast = new PodcastItem_eachitem();
						break;
					case STATE_IN_CHANNEL:
						break;
					case STATE_IN_ITEM_DESC:
						CurElementStr = TwitterRSS.STATE_IN_ITEM_DESC;
						break;
					case STATE_IN_ITEM_GUID:
						// A missing attribute is stored as an empty string; atbval is reused as
						// scratch space for each attribute read.
						atbval = attributes.getValue("isPermaLink");
						if (Podcast != null) {
							Podcast.Guid_isPermLink = (atbval != null) ? new String(
									atbval.trim().getBytes("ISO8859_1")) : "";
						}
						break;
					case STATE_IN_ITEM_ENCLOSURE:
						// All three enclosure attributes are taken at the start tag. A
						// self-closing enclosure still fires both the start and the end event.
						atbval = attributes.getValue("length");
						if (Podcast != null) {
							Podcast.Enclosure_len = (atbval != null) ? new String(
									atbval.trim().getBytes("ISO8859_1")) : "";
						}
						atbval = attributes.getValue("url");
						if (Podcast != null) {
							Podcast.Enclosure_url = (atbval != null) ? new String(
									atbval.trim().getBytes("ISO8859_1")) : "";
						}
						atbval = attributes.getValue("type");
						if (Podcast != null) {
							Podcast.Enclosure_type = (atbval != null) ? new String(
									atbval.trim().getBytes("ISO8859_1")) : "";
						}
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Holds one feed item. Every field starts as an empty string, so a field with no matching
	 * element reads as empty, not null. As a non-static inner class it needs an enclosing
	 * TwitterRSS, which Parser supplies implicitly.
	 */
	public class PodcastItem_eachitem {

		public String Itune_duration = "";
		public String Itune_auth = "";
		public String Enclosure_type = "";
		public String Enclosure_url = "";
		public String Enclosure_len = "";
		public String PubDate = "";
		public String Guid_isPermLink = "";
		public String Guid_value = "";
		public String Link = "";
		public String Description = "";
		public String Title = "";

		PodcastItem_eachitem() {
		}
	}
}
