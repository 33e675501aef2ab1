/*
 * Stand-in for Twitter's posting service (not rebuilt): the service's refusal of a request past
 * its limits.
 */
package com.twitterapime.search;

public class LimitExceededException extends Exception {

	private static final long serialVersionUID = 1L;

	public LimitExceededException(String message) {
		super(message);
	}
}
