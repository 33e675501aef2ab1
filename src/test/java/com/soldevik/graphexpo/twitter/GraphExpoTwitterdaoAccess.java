/*
 * Writes a user and password straight into the Twitter account store of the Robolectric
 * application, so tests can reach the share screen without going through the login screen.
 */
package com.soldevik.graphexpo.twitter;

import com.soldevik.graphexpo.databases.GraphExpoTwitterdao;

import org.robolectric.RuntimeEnvironment;

/** Stores a Twitter account as a login through TwitterLogin does. */
final class GraphExpoTwitterdaoAccess {

	static void login(String user, String password) {
		GraphExpoTwitterdao.getInstance(RuntimeEnvironment.getApplication()).addAccountDetails(user, password);
	}
}
