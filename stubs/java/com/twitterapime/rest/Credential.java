/*
 * Stand-in for Twitter's sign-in and posting service (not rebuilt): a user's name and password
 * with the application's consumer key and secret.
 */
package com.twitterapime.rest;

public class Credential {

	final String username;
	final String password;

	public Credential(String username, String password, String consumerKey, String consumerSecret) {
		this.username = username;
		this.password = password;
	}
}
