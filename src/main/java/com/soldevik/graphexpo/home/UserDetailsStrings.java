/*
 * Carries the seven My Profile values as plain strings, each with a getter and setter pair, and
 * does no validating or trimming of its own. Every field starts null, so an instance where nothing
 * was set reads null for all of them.
 */
package com.soldevik.graphexpo.home;

/**
 * The user details My Profile shows and stores.
 */
public class UserDetailsStrings {

	private String firstName = null;
	private String lastName = null;
	private String email = null;
	private String title = null;
	private String company = null;
	private String phone = null;
	/**
	 * Stored exactly as given, so a leading @ stays if the caller kept it.
	 */
	private String twitter = null;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

}
