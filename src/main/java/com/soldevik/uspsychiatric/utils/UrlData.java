package com.soldevik.uspsychiatric.utils;

public class UrlData {
	/**
	 * Must keep its trailing slash, because each file name below is appended directly. All the URL
	 * constants are fixed when the class loads. The Java system property graphexpo.updateserver
	 * sets it; without it the update server's own address stands.
	 */
	public static final String MAINURL=System.getProperty("graphexpo.updateserver",
			"http://203.0.113.10/upload/iphone/Compiled/Xml/");
	
	public static boolean remoteXML=false;
	
	public static final String EXHIBITORS = MAINURL+"ExhibitorsCME.xml";
	
	public static final String SCHEDULECME = MAINURL+"ScheduleCME.xml";
	public static final String SCHEDULEEA = MAINURL+"ScheduleEA.xml";
	
	public static final String SESSIONCME = MAINURL+"SessionsCME.xml";
	public static final String SESSIONEA = MAINURL+"SessionsEA.xml";
	
	public static final String TRACKSCME = MAINURL + "TracksCME.xml";
	public static final String TRACKSEA = MAINURL + "TracksEA.xml";
	
	public static final String TRACKSASSOCCME = MAINURL + "Tracks_assocCME.xml";
	public static final String TRACKSASSOCEA = MAINURL + "Tracks_assocEA.xml";
	
	public static final String SPEAKERS = MAINURL + "Speakers.xml";
	/**
	 * This name is lowercase, unlike its siblings, and is appended exactly as written.
	 */
	public static final String SPEAKERSASSOC = MAINURL + "speaker_assoc.xml";
	
	public static final String CHECKNEW = MAINURL + "CheckNew.plist";

}
