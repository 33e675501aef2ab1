/*
 * Stand-in for Twitter's posting service (not rebuilt): the text of one tweet.
 */
package com.twitterapime.search;

public class Tweet {

	private final String content;

	public Tweet(String content) {
		this.content = content;
	}

	public String getString() {
		return content;
	}
}
