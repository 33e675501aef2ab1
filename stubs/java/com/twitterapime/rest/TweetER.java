/*
 * Stand-in for Twitter's posting service (not rebuilt): no request leaves the machine. A tweet
 * of at most 140 characters is printed; a longer one is refused with LimitExceededException.
 */
package com.twitterapime.rest;

import java.io.IOException;

import com.twitterapime.search.LimitExceededException;
import com.twitterapime.search.Tweet;

public class TweetER {

	private static final int LIMIT = 140;

	public static TweetER getInstance(UserAccountManager account) {
		return new TweetER();
	}

	public void post(Tweet tweet) throws IOException, LimitExceededException {
		if (tweet.getString().length() > LIMIT) {
			throw new LimitExceededException("A tweet holds at most " + LIMIT + " characters");
		}
		System.out.println("Tweet posted: " + tweet.getString());
	}
}
