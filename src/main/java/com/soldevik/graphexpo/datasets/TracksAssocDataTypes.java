/*
 * Holds one track–session pairing with a typetoparse tag in three StringBuffer fields. Setters
 * append rather than replace, so calling setTrackId("7") twice yields "77", and getters return the
 * built text, which is "" until a setter runs.
 */
package com.soldevik.graphexpo.datasets;

/**
 * 
 * Data structure for holding track and session matching
 * 
 */

public class TracksAssocDataTypes {

	private StringBuffer trackId = new StringBuffer();
	private StringBuffer sessionId = new StringBuffer();
	private StringBuffer typetoparse = new StringBuffer();

	public String getTypetoparse() {
		return typetoparse.toString();
	}

	public void setTypetoparse(String typetoparse) {
		this.typetoparse.append(typetoparse);
	}

	public String getTrackId() {
		return trackId.toString();
	}

	public void setTrackId(String trackId) {
		this.trackId.append(trackId);
	}

	public String getSessionId() {
		return sessionId.toString();
	}

	public void setSessionId(String sessionId) {
		this.sessionId.append(sessionId);
	}

}
