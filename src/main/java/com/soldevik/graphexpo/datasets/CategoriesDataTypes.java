/*
 * Holds one parsed category row: an id and display text, plus the parent's id and display text,
 * each a plain string with a getter and setter pair.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Class to hold categories parse data
 */
public class CategoriesDataTypes {

	/**
	 * All four fields stay null until their setter runs, and nothing here checks or converts the
	 * values.
	 */
	private String prodId = null;
	private String display = null;
	private String parentId = null;
	private String parentDisplay = null;

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentDisplay() {
		return parentDisplay;
	}

	public void setParentDisplay(String parentDisplay) {
		this.parentDisplay = parentDisplay;
	}

}
