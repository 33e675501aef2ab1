/*
 * Holds app-wide static state: the signed-in Twitter user name and password, which TwitterLogin
 * fills and clears and TwitterShare reads, plus fixed application keys.
 */
package com.soldevik.graphexpo.twitter;

public class DataStore {
	
	//twitter login detail
    public static String twitterUserName="";
    public static String twitterPassword="";	    
    //Twitter Credentials
	public static final String TWITTER_CONSUMERKEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMERSECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String APP_ID = "YOUR_APP_ID";
	
    public static String MasterKey = null;

    //Booth Numbers
    public static int currentBoothNumber = 122;
}
