/*
 * Stand-in for Twitter's sign-in service (not rebuilt): no request leaves the machine. It
 * accepts any non-empty user name that comes with a non-empty password.
 */
package com.twitterapime.rest;

import java.io.IOException;

import com.twitterapime.search.LimitExceededException;

public class UserAccountManager {

	private final Credential credential;

	private UserAccountManager(Credential credential) {
		this.credential = credential;
	}

	public static UserAccountManager getInstance(Credential credential) {
		return new UserAccountManager(credential);
	}

	public boolean verifyCredential() throws IOException, LimitExceededException {
		return credential.username != null && !credential.username.isEmpty()
				&& credential.password != null && !credential.password.isEmpty();
	}
}
