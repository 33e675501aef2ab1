/*
 * Holds one speaker–session pairing plus a job string in three StringBuffer fields. Setters append
 * rather than overwrite, so setJob("Chair") then setJob("Host") gives "ChairHost", and getters
 * return "" until set.
 */
package com.soldevik.graphexpo.datasets;

/**
 * 
 * class for holding speakers and session matching
 * 
 */

public class SpeakersAssocDataTypes {

	private StringBuffer speakerId = new StringBuffer();
	private StringBuffer sessionId = new StringBuffer();
	private StringBuffer job = new StringBuffer();

	public String getSpeakerId() {
		return speakerId.toString();
	}

	public void setSpeakerId(String speakerId) {
		this.speakerId.append(speakerId);
	}

	public String getSessionId() {
		return sessionId.toString();
	}

	public void setSessionId(String sessionId) {
		this.sessionId.append(sessionId);
	}

	public String getJob() {
		return job.toString();
	}

	public void setJob(String job) {
		this.job.append(job);
	}

}
