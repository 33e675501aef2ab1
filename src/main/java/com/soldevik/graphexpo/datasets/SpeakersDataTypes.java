/*
 * Holds one speaker record in six StringBuffer fields and orders speakers by name. Setters append
 * to the existing text instead of replacing it, getters return the accumulated text, and all
 * fields start empty.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Class for holding speakers data
 * 
 */
public class SpeakersDataTypes implements Comparable<SpeakersDataTypes>{

	private StringBuffer speakerId = new StringBuffer();
	private StringBuffer name = new StringBuffer();
	private StringBuffer title = new StringBuffer();
	private StringBuffer company = new StringBuffer();
	private StringBuffer bio = new StringBuffer();
	private StringBuffer photo = new StringBuffer();

	public String getSpeakerId() {
		return speakerId.toString();
	}

	public void setSpeakerId(String speakerId) {
		this.speakerId.append(speakerId);
	}

	public String getName() {
		return name.toString();
	}

	public void setName(String name) {
		this.name.append(name);
	}

	public String getTitle() {
		return title.toString();
	}

	public void setTitle(String title) {
		this.title.append(title);
	}

	public String getCompany() {
		return company.toString();
	}

	public void setCompany(String company) {
		this.company.append(company);
	}

	public String getBio() {
		return bio.toString();
	}

	public void setBio(String bio) {
		this.bio.append(bio);
	}

	public String getPhoto() {
		return photo.toString();
	}

	public void setPhoto(String photo) {
		this.photo.append(photo);
	}
	
	public int compareTo(SpeakersDataTypes another) {
		// Compares names without regard to case, reading the other object's name through its
		// getter. For example, "smith" and "Smith" give 0, and "Adams" sorts before "baker".
		return name.toString().compareToIgnoreCase(another.getName());
	}

}
