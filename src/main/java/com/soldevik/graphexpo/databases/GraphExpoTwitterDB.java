/*
 * Stores account rows (username, password, master key) in a single SQLite table through an inner
 * SQLiteOpenHelper. Callers must call open() first. It closes any earlier helper and its open
 * database, then keeps a fresh writable database in mysql. The add, query, delete and update
 * methods all run against that handle, and close() releases the cursor, helper and database.
 * Exceptions inside open, close, insert and update are caught and become a null return, a silent
 * no-op or a -1 result.
 */
package com.soldevik.graphexpo.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GraphExpoTwitterDB{

	private final Context ctx;
	/**
	 * Column order here sets the cursor indices returned by getAllAccountDetails: 0 is _id, 1
	 * username, 2 password, 3 masterkey. The static final constants are compile-time constants, so
	 * their values are already in place when this instance field is built.
	 */
	private final String[] selectionargs = { KEY_ID, KEY_USERNAME, KEY_PASSWORD, KEY_MASTERKEY};

	private static final String TAG = "iSimranTwitterDB";

	private static final String DATABASE_NAME = "iSimranTwitterDB";
	private static final String TABLE_NAME = "twitteraccount";	
	
	private static final String KEY_ID = "_id";	
	private static final String KEY_USERNAME = "username";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_MASTERKEY = "masterkey";	

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE_CREATE = "create table "
			+ TABLE_NAME
			+ "(" 
			+ KEY_ID + " integer primary key autoincrement,"
			+ KEY_USERNAME + " text, " 
			+ KEY_PASSWORD + " text, " 				
			+ KEY_MASTERKEY + " text" 			
			+ ");";
	
	DataBaseHelper myDBHelper = null;
	SQLiteDatabase mysql = null;
	Cursor mycursor = null;

	public GraphExpoTwitterDB(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Returns this on success, or null if creating the helper or getting the writable database
	 * threw, so a caller may need to check the result before using it.
	 */
	public GraphExpoTwitterDB open() {
		GraphExpoTwitterDB db = null;
		try {
			if (myDBHelper != null) {
				if (mysql != null && mysql.isOpen()) {
					mysql.close();
					mysql = null;
				}
				myDBHelper.close();
				myDBHelper = null;
			}

			myDBHelper = new DataBaseHelper(ctx);
			mysql = myDBHelper.getWritableDatabase();

			db = this;
		} catch (Exception e) {
		}
		return db;
	}

	public void close() {
		try {
			if (mycursor != null) {
				mycursor.deactivate();
				mycursor.close();
			}

			if (myDBHelper != null) {
				myDBHelper.close();
			}

			if (mysql != null) {
				mysql.close();
			}
		} catch (Exception e) {
		}
	}

	class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {			
			db.execSQL(DATABASE_TABLE_CREATE);
		}

		/**
		 * Any version change drops the table and recreates it empty, so every stored row is lost.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);			
		}
	}
	
	public long addAccountDetails(String username, String password, String masterkey) {
		
		long return_value = -1;
		
		ContentValues initial = new ContentValues();
		initial.put(KEY_USERNAME, username);
		initial.put(KEY_PASSWORD, password);
		initial.put(KEY_MASTERKEY, masterkey);				
		
		try {
			
			// insert returns the new row id, or -1 on error; a thrown exception also leaves -1.
			return_value = mysql.insert(TABLE_NAME, null, initial);
			
		} catch (Exception e) {

		}
		
		return return_value;
	}
	
	public Cursor getAllAccountDetails() {
		// Returns a cursor over every row, and the caller must close it. A successful open() is
		// required first, since mysql is null before that.
		Cursor cr = mysql.query(TABLE_NAME, selectionargs, null, null, null, null, null);
		return cr;
	}
	
	public boolean deleteAccountDetails(String username) {
		boolean result = false;
		// The username is bound as a parameter and must equal the stored text exactly; the result
		// is true only if at least one row was removed.
		int rowsAffected = mysql.delete(TABLE_NAME, KEY_USERNAME + " = ?",
				new String[] { username });

		if (rowsAffected > 0)
			result = true;

		return result;
	}
	
	public long updateAccountDetails(String username) {
		long return_value = -1;
		ContentValues initial = new ContentValues();

		initial.put(KEY_USERNAME, username);
		
		try {
			int num_rows = mysql.update(TABLE_NAME, initial, KEY_USERNAME
					+ " = ?", new String[] { username });

			if (num_rows > 0) {

				// -999 is returned when at least one row matched the username; otherwise -1 stays.
				return_value = -999;

			}
		} catch (Exception e) {
		}
		return return_value;
	}

}
