/*
 * Holds one session as six StringBuffer fields whose setters append and whose getters return the
 * joined text, so setTitle("Intro ") followed by setTitle("Day") gives "Intro Day". Fields start
 * empty, not null, and no method clears them, so each new session needs a new object.
 */
package com.soldevik.graphexpo.datasets;

/**
 * class for holding Sessions data
 * 
 * */
public class SessionsParserDataTypes {

	private StringBuffer sessionId = new StringBuffer();
	private StringBuffer title = new StringBuffer();
	private StringBuffer description = new StringBuffer();
	private StringBuffer level = new StringBuffer();
	private StringBuffer type = new StringBuffer();
	/**
	 * Passing null to any setter appends the text "null".
	 */
	private StringBuffer typetoparse = new StringBuffer();

	public String getTypetoparse() {
		return typetoparse.toString();
	}

	public void setTypetoparse(String typetoparse) {
		this.typetoparse.append(typetoparse);
	}

	public String getSessionId() {
		return sessionId.toString();
	}

	public void setSessionId(String sessionId) {
		this.sessionId.append(sessionId);
	}

	public String getTitle() {
		return title.toString();
	}

	public void setTitle(String title) {
		this.title.append(title);
	}

	public String getDescription() {
		return description.toString();
	}

	public void setDescription(String description) {
		this.description.append(description);
	}

	public String getLevel() {
		return level.toString();
	}

	public void setLevel(String level) {
		this.level.append(level);
	}

	public String getType() {
		return type.toString();
	}

	public void setType(String type) {
		this.type.append(type);
	}

}
