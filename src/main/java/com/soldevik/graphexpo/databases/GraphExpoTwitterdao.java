package com.soldevik.graphexpo.databases;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.soldevik.graphexpo.twitter.CryptoHelper;
import com.soldevik.graphexpo.twitter.DataStore;

/**
 * Process-wide access point for the stored Twitter account. Credentials are encrypted before they
 * reach GraphExpoTwitterDB and decrypted into DataStore when read. The master key is kept in the
 * app's private preferences, apart from the database that holds the encrypted values.
 */
public class GraphExpoTwitterdao {

	private static GraphExpoTwitterdao dao = null;
	private static CryptoHelper crypHlpr;
	private GraphExpoTwitterDB databaseHelper;
	private SharedPreferences keyStore;
	private static final String MASTER_KEY = "masterkey";
	
	/** 
	 * 		Encryption/Decryption variables for Twitter access
	 */
	static String EncryptMasterKey = "";
	static String DecryptMasterKey = "";

	/**
	 * Exceptions are swallowed here, so a failed setup leaves fields unset rather than failing
	 * getInstance.
	 */
	private GraphExpoTwitterdao(Context ctx) {
		try {
			keyStore = ctx.getSharedPreferences("TwitterMasterKey", Context.MODE_PRIVATE);
			databaseHelper = new GraphExpoTwitterDB(ctx);

			databaseHelper.open();
			crypHlpr = new CryptoHelper(1);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the shared DAO, creating it with the given context on first
	 * use. The context is used to set up the database.
	 * 
	 * @param ctx
	 *            - context of the caller
	 * @return <b>DAO</b> (object)
	 */
	public static GraphExpoTwitterdao getInstance(Context ctx) {
		// Only the first context passed is kept; later calls ignore their argument.
		if (dao == null) {
			dao = new GraphExpoTwitterdao(ctx);
		}
		return dao;
	}

	/**
	 * Returns the shared DAO, or <b>null</b> if it has not been created yet.
	 * 
	 * @return <b>DAO</b> (object) - if already created <b>null</b> - otherwise
	 */
	public static GraphExpoTwitterdao getInstance() {
		return dao;
	}

	/**
	 * Like the other public methods, this reopens the database on entry and closes it on exit.
	 */
	public void getAccountDetails() {

		if (databaseHelper != null)
			databaseHelper.open();

		Cursor cur = null;

		try {
			cur = databaseHelper.getAllAccountDetails();
			String decDatauser = "";
			String decDatapass = "";
			// Each row overwrites DataStore, so with several rows the last one read wins. With no
			// rows, DataStore is left as it was.
			if (cur.moveToFirst()) {
				do {
					decDatauser = cur.getString(1);
					decDatapass = cur.getString(2);
					// A row stored before the key left the database carries its own key; the others
					// use the key in the preferences. It must be set before decrypting.
					DataStore.MasterKey = cur.getString(3) != null ? cur.getString(3)
							: keyStore.getString(MASTER_KEY, null);
					crypHlpr.setPassword(DataStore.MasterKey);
					decDatauser = crypHlpr.decrypt(decDatauser);
					decDatapass = crypHlpr.decrypt(decDatapass);

					DataStore.twitterUserName = decDatauser;
					DataStore.twitterPassword = decDatapass;

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			databaseHelper.close();
		} finally {
			if (cur != null) {
				cur.close();
				databaseHelper.close();
			}
		}

	}

	public void addAccountDetails(String username, String password) {
		if (databaseHelper != null)
			databaseHelper.open();
		try {
			DataStore.twitterUserName = username;
			DataStore.twitterPassword = password;
			// A new master key is generated for every add and kept in the preferences, not in the
			// row beside the encrypted values.
			DataStore.MasterKey = CryptoHelper.generateMasterKey();
			keyStore.edit().putString(MASTER_KEY, DataStore.MasterKey).commit();
			crypHlpr.setPassword(DataStore.MasterKey);
			String encDatauser = crypHlpr.encrypt(username);
			String encDatapass = crypHlpr.encrypt(password);
			databaseHelper.addAccountDetails(encDatauser,
					encDatapass, null);
		} catch (Exception e) {
		} finally {
			databaseHelper.close();
		}
	}

	public void updateAccountDetails(String username) {
		if (databaseHelper != null)
			databaseHelper.open();
		try {
			databaseHelper.updateAccountDetails(username);
		} catch (Exception e) {
		} finally {
			databaseHelper.close();
		}
	}
	
	public void deleteAccountDetails(String username) {
		if (databaseHelper != null)
			databaseHelper.open();
		try {	
			// Stored usernames are encrypted, so the given name is encrypted with the current
			// DataStore key to compare against the stored form.
			crypHlpr.setPassword(DataStore.MasterKey);
			String encDatauser = crypHlpr.encrypt(username);
			databaseHelper.deleteAccountDetails(encDatauser);
		} catch (Exception e) {
		} finally {
			databaseHelper.close();
		}
	}
	
	
}
