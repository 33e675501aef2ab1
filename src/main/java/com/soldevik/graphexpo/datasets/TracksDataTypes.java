/*
 * Holds one track in four StringBuffer fields and sorts tracks by title. Setters append instead of
 * replacing, so repeated calls concatenate, and getters return "" until set.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Data structure for holding tracks data
 * 
 */

public class TracksDataTypes implements Comparable<TracksDataTypes> {

	private StringBuffer trackId = new StringBuffer();
	private StringBuffer title = new StringBuffer();
	private StringBuffer descriptiontracks = new StringBuffer();
	private StringBuffer typeofxml = new StringBuffer();

	

	public String getTypeofxml() {
		return typeofxml.toString();
	}

	public void setTypeofxml(String typeofxml) {
		this.typeofxml.append(typeofxml);
	}

	public String getTrackId() {
		return trackId.toString();
	}

	public void setTrackId(String trackId) {
		this.trackId.append(trackId);
	}

	public String getTitle() {
		return title.toString();
	}

	public void setTitle(String title) {
		this.title.append(title);
	}

	public String getDescriptiontracks() {
		return descriptiontracks.toString();
	}

	public void setDescriptiontracks(String descriptiontracks) {
		this.descriptiontracks.append(descriptiontracks);
	}

	public int compareTo(TracksDataTypes another) {
		// Orders titles without regard to case. For example, "Print" and "print" compare equal,
		// and "Design" sorts before "layout".
		return title.toString().compareToIgnoreCase(another.getTitle());
	}

}
