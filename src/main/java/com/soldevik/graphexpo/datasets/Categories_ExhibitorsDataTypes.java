/*
 * Holds one exhibitor-to-category record as three strings. Fields start as null, so a getter
 * returns null until its setter is called, and setters replace the value.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Class to hold categories exhibitors parse data
 * 
 */
public class Categories_ExhibitorsDataTypes {

	private String exhid = null;
	private String proid = null;
	private String display = null;

	public String getExhid() {
		return exhid;
	}

	public void setExhid(String exhid) {
		this.exhid = exhid;
	}

	public String getProid() {
		return proid;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

}
