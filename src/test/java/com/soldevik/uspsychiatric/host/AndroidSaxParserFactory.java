/*
 * Wraps the JDK's built-in SAX factory and turns namespace processing on in it once, at
 * construction. It then forwards parser creation and the namespace and feature settings to it. A
 * caller that never configures the factory still gets local names, while one that calls
 * setNamespaceAware(false) switches them off again.
 */
package com.soldevik.uspsychiatric.host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Host part: Android's default SAX parser reports each element's local name (its reader
 * processes namespaces unless told otherwise); the JDK's default reports an empty one. This
 * factory, named by the javax.xml.parsers.SAXParserFactory property in the test run, gives the
 * app's parsers Android's behaviour on the JDK's parser.
 */
public class AndroidSaxParserFactory extends SAXParserFactory {

	/**
	 * newDefaultInstance ignores the javax.xml.parsers.SAXParserFactory property, which names this
	 * class, so building the delegate cannot construct this class again.
	 */
	private final SAXParserFactory delegate = SAXParserFactory.newDefaultInstance();

	public AndroidSaxParserFactory() {
		delegate.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		return delegate.newSAXParser();
	}

	@Override
	public void setNamespaceAware(boolean awareness) {
		delegate.setNamespaceAware(awareness);
	}

	@Override
	public void setFeature(String name, boolean value)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		delegate.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name)
			throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
		return delegate.getFeature(name);
	}
}
