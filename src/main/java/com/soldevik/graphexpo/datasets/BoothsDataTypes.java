/*
 * Holds one booth record as plain strings, each read and written through its own getter and
 * setter. Every field starts as an empty string, so getters return "" rather than null until set,
 * and each setter replaces the previous value.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Class to hold booths parse data
 * 
 */

public class BoothsDataTypes {

	private String exhid = "";
	private String type = "";
	private String booth = "";
	private String pavid = "";
	private String hallid = "";
	/**
	 * Coordinates are kept as text; any numeric conversion is left to callers.
	 */
	private String xcord = "";
	private String ycord = "";

	public String getXcord() {
		return xcord;
	}

	public void setXcord(String xcord) {
		this.xcord = xcord;
	}

	public String getYcord() {
		return ycord;
	}

	public void setYcord(String ycord) {
		this.ycord = ycord;
	}

	public String getExhid() {
		return exhid;
	}

	public void setExhid(String exhid) {
		this.exhid = exhid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBooth() {
		return booth;
	}

	public void setBooth(String booth) {
		this.booth = booth;
	}

	public String getPavid() {
		return pavid;
	}

	public void setPavid(String pavid) {
		this.pavid = pavid;
	}

	public String getHallid() {
		return hallid;
	}

	public void setHallid(String hallid) {
		this.hallid = hallid;
	}

}
