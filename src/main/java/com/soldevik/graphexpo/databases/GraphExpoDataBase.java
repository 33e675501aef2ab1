/*
 * Keeps the expo data (booths, exhibitors, categories, schedule, sessions, speakers, tracks), the
 * user's own details and saved schedule items in one local SQLite database of twelve tables, with
 * every column stored as text. A caller builds the object with a Context and calls open(), which
 * puts a writable handle in mysql; every add and get method then uses that shared handle, and
 * close() releases it. Each add method copies a data object's getters into ContentValues and
 * inserts one row. The user-info and schedule-item adds first try an update and fall back to an
 * insert. Each get method returns a Cursor whose columns follow the matching selection array.
 */
package com.soldevik.graphexpo.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldevik.graphexpo.datasets.BoothsDataTypes;
import com.soldevik.graphexpo.datasets.CategoriesDataTypes;
import com.soldevik.graphexpo.datasets.Categories_ExhibitorsDataTypes;
import com.soldevik.graphexpo.datasets.ExhibitorsDataTypes;
import com.soldevik.graphexpo.datasets.ScheduleDatatypes;
import com.soldevik.graphexpo.datasets.SessionsParserDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersAssocDataTypes;
import com.soldevik.graphexpo.datasets.SpeakersDataTypes;
import com.soldevik.graphexpo.datasets.TracksAssocDataTypes;
import com.soldevik.graphexpo.datasets.TracksDataTypes;
import com.soldevik.graphexpo.home.UserDetailsStrings;
import com.soldevik.graphexpo.schedule.MyScheduleItems;

public class GraphExpoDataBase {

    // DATABASE_NAME is "GraphExpoDataBase"
    private static final String DATABASE_NAME = "GraphExpoDataBase";

    /**
     * SQLiteOpenHelper stores this number in the database file and calls onUpgrade when it is
     * higher than the stored one. Raising it therefore wipes and rebuilds every table.
     */
    private static final int DATABASE_VERSION = 2;

    // TABLE_BOOTHS is "Booths"
    private static final String TABLE_BOOTHS = "Booths";
    // TABLE_CATEGORIES_EXHIBITORS is "CategoriesExhibitors"
    private static final String TABLE_CATEGORIES_EXHIBITORS = "CategoriesExhibitors";
    // TABLE_CATEGORIES is "Categories"
    private static final String TABLE_CATEGORIES = "Categories";
    // TABLE_EXHIBITORS is "Exhibitors"
    private static final String TABLE_EXHIBITORS = "Exhibitors";
    // TABLE_SCHEDULE is "Schedule"
    private static final String TABLE_SCHEDULE = "Schedule";
    // TABLE_SESSIONS is "Sessions"
    private static final String TABLE_SESSIONS = "Sessions";
    // TABLE_SPEAKERSASSOC is "SpeakersAssoc"
    private static final String TABLE_SPEAKERSASSOC = "SpeakersAssoc";
    // TABLE_SPEAKERS is "Speakers"
    private static final String TABLE_SPEAKERS = "Speakers";
    // TABLE_TRACKSASSOC is "TracksAssoc"
    private static final String TABLE_TRACKSASSOC = "TracksAssoc";
    // TABLE_TRACKS is "Tracks"
    private static final String TABLE_TRACKS = "Tracks";

    //TABLE_USERINFO is "UserInformation"
    private static final String TABLE_USERINFO = "UserInformation";
    //TABLE_MYSCHEDULEITEMS is "MyScheduleItems"
    private static final String TABLE_MYSCHEDULEITEMS = "MyScheduleItems";

    // KEY_EXHID is "exhid"
    private static final String KEY_EXHID = "exhid";
    // KEY_TYPE is "type"
    private static final String KEY_TYPE = "type";
    // KEY_BOOTH is "booth"
    private static final String KEY_BOOTH = "booth";
    // KEY_PAVID is "pavid"
    private static final String KEY_PAVID = "pavid";
    // KEY_HALLID is "hallid"
    private static final String KEY_HALLID = "hallid";
    // KEY_XCORD is "xcord"
    private static final String KEY_XCORD = "xcord";
    // KEY_YCORD is "ycord"
    private static final String KEY_YCORD = "ycord";

    // KEY_PROID is "proid"
    private static final String KEY_PROID = "proid";

    // KEY_DISPLAY is "display"
    private static final String KEY_DISPLAY = "display";

    // KEY_PARENTID is "parentid"
    private static final String KEY_PARENTID = "parentid";

    // KEY_PARENTDISPLAY is "parentdisplay"
    private static final String KEY_PARENTDISPLAY = "parentdisplay";

    // KEY_EXHNAME is "exhname"
    private static final String KEY_EXHNAME = "exhname";
    // KEY_DIV is "div"
    private static final String KEY_DIV = "div";
    // KEY_ALPHA is "alpha"
    private static final String KEY_ALPHA = "alpha";
    // KEY_PASSWORD is "password"
    private static final String KEY_PASSWORD = "password";
    // KEY_ADVIND is "advind"
    private static final String KEY_ADVIND = "advind";
    // KEY_PACKAGE is "package"
    private static final String KEY_PACKAGE = "package";
    // KEY_ADDRESS1 is "address1"
    private static final String KEY_ADDRESS1 = "address1";
    // KEY_ADDRESS2 is "address2"
    private static final String KEY_ADDRESS2 = "address2";
    // KEY_ADDRESS3 is "address3"
    private static final String KEY_ADDRESS3 = "address3";
    // KEY_CITY is "city"
    private static final String KEY_CITY = "city";
    // KEY_STATE is "state"
    private static final String KEY_STATE = "state";
    // KEY_ZIP is "zip"
    private static final String KEY_ZIP = "zip";
    // KEY_COUNTRY is "country"
    private static final String KEY_COUNTRY = "country";
    // KEY_EMAIL is "email"
    private static final String KEY_EMAIL = "email";
    // KEY_PHONE is "phone"
    private static final String KEY_PHONE = "phone";
    // KEY_FAX is "fax"
    private static final String KEY_FAX = "fax";
    // KEY_WEBSITE is "website"
    private static final String KEY_WEBSITE = "website";
    // KEY_DESCRIPTION is "description"
    private static final String KEY_DESCRIPTION = "description";
    // KEY_LOGONAME is "logoname"
    private static final String KEY_LOGONAME = "logoname";
    // KEY_GRAPHCOMPANYID is "graphcompanyid"
    private static final String KEY_GRAPHCOMPANYID = "graphcompanyid";


    // KEY_SCHEDULEID is "scheduleId"
    private static final String KEY_SCHEDULEID = "scheduleId";
    // KEY_SESSIONID is "sessionId"
    private static final String KEY_SESSIONID = "sessionId";
    // KEY_DATE is "date"
    private static final String KEY_DATE = "date";
    // KEY_LOCATION is "location"
    private static final String KEY_LOCATION = "location";
    // KEY_SEATS is "seats"
    private static final String KEY_SEATS = "seats";
    // KEY_COST is "cost"
    private static final String KEY_COST = "cost";
    // KEY_STATUS is "status"
    private static final String KEY_STATUS = "status";
    // KEY_SPONSOR is "sponsor"
    private static final String KEY_SPONSOR = "sponsor";
    // KEY_STARTTIME is "startTime"
    private static final String KEY_STARTTIME = "startTime";
    // KEY_ENDTIME is "endTime"
    private static final String KEY_ENDTIME = "endTime";
    // KEY_ALLOWADD is "allowAdd"
    private static final String KEY_ALLOWADD = "allowAdd";
    // KEY_TYPEOFXML is "typeofxml"
    private static final String KEY_TYPEOFXML = "typeofxml";

    // KEY_TITLE is "title"
    private static final String KEY_TITLE = "title";
    // KEY_LEVEL is "level"
    private static final String KEY_LEVEL = "level";


    // KEY_SPEAKERID is "speakerId"
    private static final String KEY_SPEAKERID = "speakerId";
    // KEY_JOB is "job"
    private static final String KEY_JOB = "job";

    // KEY_NAME is "name"
    private static final String KEY_NAME = "name";
    // KEY_COMPANY is "company"
    private static final String KEY_COMPANY = "company";
    // KEY_BIO is "bio"
    private static final String KEY_BIO = "bio";
    // KEY_PHOTO is "photo"
    private static final String KEY_PHOTO = "photo";

    // KEY_TRACKID is "trackId"
    private static final String KEY_TRACKID = "trackId";

    // KEY_DESCRIPTIONTRACKS is "descriptiontracks"
    private static final String KEY_DESCRIPTIONTRACKS = "descriptiontracks";


    /**
     * These three columns belong only to the UserInformation table; email, title, company and
     * phone reuse the shared keys above.
     */
    private static final String KEY_FIRSTNAME = "firstName";
    private static final String KEY_LASTNAME = "lastName";
    private static final String KEY_TWITTER = "twitter";

    /**
     * Columns of the MyScheduleItems table. totaltime is the column addMyScheduleItems matches on
     * to decide between update and insert.
     */
    private static final String KEY_NOTES = "notes";
    private static final String KEY_DAY = "day";
    private static final String KEY_HOURS = "hours";
    private static final String KEY_MINUTES = "minutes";
    private static final String KEY_AMPM = "ampm";
    private static final String KEY_TOTALTIME = "totaltime";


    /**
     * There is no primary key or unique constraint, so inserting the same exhid twice leaves two
     * rows. Reloading data without clearing the table duplicates it.
     */
    private  static final String DATABASE_TABLE_CREATE_BOOTHS = "create table " + TABLE_BOOTHS + "(" + KEY_EXHID + " text," + KEY_TYPE + " text," + KEY_BOOTH + " text," + KEY_PAVID + " text," + KEY_HALLID + " text," + KEY_XCORD + " text," + KEY_YCORD + " text" + ");";

    /**
     * Link rows pairing an exhid with a proid, with the category's display text copied in. Nothing
     * in the schema ties these values to rows in Exhibitors or Categories.
     */
    private  static final String DATABASE_TABLE_CREATE_CATEGORIES_EXHIBITORS = "create table " + TABLE_CATEGORIES_EXHIBITORS + "(" + KEY_EXHID + " text," + KEY_PROID + " text," + KEY_DISPLAY + " text" + ");";

    /**
     * parentid and parentdisplay sit on each category row as plain text. Any parent/child
     * structure is left to the code that reads them.
     */
    private  static final String DATABASE_TABLE_CREATE_CATEGORIES = "create table " + TABLE_CATEGORIES + "(" + KEY_PROID + " text," + KEY_DISPLAY + " text," + KEY_PARENTID + " text," + KEY_PARENTDISPLAY + " text" + ");";

    /**
     * Twenty-five columns. The exhibitor row repeats type, booth, pavid and hallid from Booths but
     * not the x and y coordinates, so a map position still needs the Booths table.
     */
    private  static final String DATABASE_TABLE_CREATE_EXHIBITORS = "create table " + TABLE_EXHIBITORS + "(" + KEY_EXHID + " text," + KEY_EXHNAME + " text," + KEY_DIV + " text," + KEY_ALPHA + " text," + KEY_PASSWORD + " text," + KEY_ADVIND + " text," + KEY_PACKAGE + " text," + KEY_ADDRESS1 + " text," + KEY_ADDRESS2 + " text," + KEY_ADDRESS3 + " text," + KEY_CITY + " text," + KEY_STATE + " text," + KEY_ZIP + " text," + KEY_COUNTRY + " text," + KEY_EMAIL + " text," + KEY_PHONE + " text," + KEY_FAX + " text," + KEY_WEBSITE + " text," + KEY_DESCRIPTION + " text," + KEY_LOGONAME + " text," + KEY_GRAPHCOMPANYID + " text," + KEY_TYPE + " text," + KEY_BOOTH + " text," + KEY_PAVID + " text," + KEY_HALLID + " text" + ");";

    /**
     * typeofxml labels the origin of each schedule row. getSelectedScheduleItems filters on it,
     * and getSelectedScheduleForSessionid and getScheduleParticularDateCount filter on sessionId
     * and date.
     */
    private  static final String DATABASE_TABLE_CREATE_SCHEDULE = "create table " + TABLE_SCHEDULE + "(" + KEY_SCHEDULEID + " text," + KEY_SESSIONID + " text," + KEY_DATE + " text," + KEY_LOCATION + " text," + KEY_SEATS + " text," + KEY_COST + " text," + KEY_STATUS + " text," + KEY_SPONSOR + " text," + KEY_STARTTIME + " text," + KEY_ENDTIME + " text," + KEY_ALLOWADD + " text," + KEY_TYPEOFXML + " text" + ");";

    /**
     * Sessions keep their own typeofxml column alongside type, and getSelectedSessions filters by
     * it.
     */
    private  static final String DATABASE_TABLE_CREATE_SESSIONS = "create table " + TABLE_SESSIONS + "(" + KEY_SESSIONID + " text," + KEY_TITLE + " text," + KEY_DESCRIPTION + " text," + KEY_LEVEL + " text," + KEY_TYPE + " text," + KEY_TYPEOFXML + " text" + ");";

    /**
     * One row per speaker-session pairing, so a speaker in three sessions has three rows here. job
     * is kept per pairing rather than per speaker.
     */
    private  static final String DATABASE_TABLE_CREATE_SPEAKERSASSOC = "create table " + TABLE_SPEAKERSASSOC + "(" + KEY_SPEAKERID + " text," + KEY_SESSIONID + " text," + KEY_JOB + " text" + ");";

    /**
     * Speaker details keyed by speakerId. They are reached from a session through the
     * SpeakersAssoc rows.
     */
    private  static final String DATABASE_TABLE_CREATE_SPEAKERS = "create table " + TABLE_SPEAKERS + "(" + KEY_SPEAKERID + " text," + KEY_NAME + " text," + KEY_TITLE + " text," + KEY_COMPANY + " text," + KEY_BIO + " text," + KEY_PHOTO + " text" + ");";

    /**
     * Pairs a trackId with a sessionId, tagged with typeofxml so getSelectedtracksAssoc can filter
     * it.
     */
    private  static final String DATABASE_TABLE_CREATE_TRACKSASSOC = "create table " + TABLE_TRACKSASSOC + "(" + KEY_TRACKID + " text," + KEY_SESSIONID + " text," + KEY_TYPEOFXML + " text" + ");";

    /**
     * The description column is named descriptiontracks here rather than description, so the
     * KEY_DESCRIPTIONTRACKS constant must be used for this table.
     */
    private static final String DATABASE_TABLE_CREATE_TRACKS = "create table " + TABLE_TRACKS + "(" + KEY_TRACKID + " text," + KEY_TITLE + " text," + KEY_DESCRIPTIONTRACKS + " text," + KEY_TYPEOFXML + " text" + ");";

    /**
     * email is the value addUserInfo matches on, but the schema does not declare it unique.
     */
    private static final String DATABASE_TABLE_CREATE_USERINFO = "create table " +TABLE_USERINFO+ "(" +KEY_FIRSTNAME+ " text,"+KEY_LASTNAME+ " text," +KEY_EMAIL+ " text,"+ KEY_TITLE + " text," +KEY_COMPANY+ " text,"+KEY_PHONE+ " text,"+KEY_TWITTER+ " text" + ");";

    /**
     * Day and time are split into day, hours, minutes and ampm columns, with totaltime stored
     * alongside as the matching key.
     */
    private static final String DATABASE_TABLE_CREATE_MYSCHEDULEITEMS = "create table " + TABLE_MYSCHEDULEITEMS + "(" + KEY_TITLE + " text," + KEY_LOCATION + " text,"  + KEY_NAME + " text,"  + KEY_NOTES + " text," + KEY_DAY + " text," + KEY_HOURS + " text," + KEY_MINUTES + " text," + KEY_AMPM + " text," + KEY_TOTALTIME + " text" +");";

    /**
     * The context is kept only so open() can build a fresh DataBaseHelper each time it is called.
     */
    private final Context ctx;

    /**
     * These fields are package-private and shared by every method. mysql stays null until open()
     * succeeds. Before that, the query methods throw a NullPointerException, while the add methods
     * catch it and return -1.
     */
    DataBaseHelper myDBHelper = null;
    SQLiteDatabase mysql = null;
    Cursor mycursor = null;

    /**
     * Each selection array is the projection for its table's queries, and its order fixes the
     * column indexes in the returned Cursor. Reordering an array shifts what getString(index)
     * returns to callers. Every name must match a column in the create statement or the query
     * fails.
     */
    private final String[] boothsselectionargs = {KEY_EXHID, KEY_TYPE, KEY_BOOTH, KEY_PAVID, KEY_HALLID, KEY_XCORD, KEY_YCORD};

    private final String[] categoriesExhibitorsselectionargs = {KEY_EXHID, KEY_PROID, KEY_DISPLAY};

    private final String[] categoriesselectionargs = {KEY_PROID, KEY_DISPLAY, KEY_PARENTID, KEY_PARENTDISPLAY};

    private final String[] exhibitorsselectionargs = {KEY_EXHID, KEY_EXHNAME, KEY_DIV, KEY_ALPHA, KEY_PASSWORD, KEY_ADVIND, KEY_PACKAGE, KEY_ADDRESS1, KEY_ADDRESS2, KEY_ADDRESS3, KEY_CITY, KEY_STATE, KEY_ZIP, KEY_COUNTRY, KEY_EMAIL, KEY_PHONE, KEY_FAX, KEY_WEBSITE, KEY_DESCRIPTION, KEY_LOGONAME, KEY_GRAPHCOMPANYID, KEY_TYPE, KEY_BOOTH, KEY_PAVID, KEY_HALLID};

    private final String[] scheduleselectionargs = {KEY_SCHEDULEID, KEY_SESSIONID, KEY_DATE, KEY_LOCATION, KEY_SEATS, KEY_COST, KEY_STATUS, KEY_SPONSOR, KEY_STARTTIME, KEY_ENDTIME, KEY_ALLOWADD, KEY_TYPEOFXML};

    private final String[] sessionsselectionargs = {KEY_SESSIONID, KEY_TITLE, KEY_DESCRIPTION, KEY_LEVEL, KEY_TYPE, KEY_TYPEOFXML};

    private final String[] speakerAssocselectionargs = {KEY_SPEAKERID, KEY_SESSIONID, KEY_JOB};

    private final String[] speakerselectionargs = {KEY_SPEAKERID, KEY_NAME, KEY_TITLE, KEY_COMPANY, KEY_BIO, KEY_PHOTO};

    private final String[] tracksAssocselectionargs = {KEY_TRACKID, KEY_SESSIONID, KEY_TYPEOFXML};

    private final String[] tracksselectionargs = {KEY_TRACKID, KEY_TITLE, KEY_DESCRIPTIONTRACKS, KEY_TYPEOFXML};

    private final String[] userinfoselectionargs = {KEY_FIRSTNAME, KEY_LASTNAME, KEY_EMAIL, KEY_TITLE, KEY_COMPANY, KEY_PHONE, KEY_TWITTER};

    private final String[] myscheduleitemsselectionargs = {KEY_TITLE, KEY_LOCATION, KEY_NAME, KEY_NOTES, KEY_DAY, KEY_HOURS, KEY_MINUTES, KEY_AMPM, KEY_TOTALTIME};

    /**
     * Only stores the context; no database work happens until open() is called.
     */
    public GraphExpoDataBase(Context ctx) {
        this.ctx = ctx;
    }

    // Open the database connection
    public GraphExpoDataBase open() {
        // Calling open() again first closes the previous handle and helper, so the object never
        // holds two helpers. getWritableDatabase runs onCreate when the file does not exist yet,
        // and onUpgrade when DATABASE_VERSION has risen. The method returns this for chaining, but
        // returns null after any exception, so callers have to check the result.
        try {

            if (myDBHelper != null) {
                // The handle is closed only if it is still open. After close() the field keeps a
                // closed handle, and isOpen() stops it from being closed a second time here.
                if (mysql != null && mysql.isOpen()) {
                    mysql.close();
                    mysql = null;
                }

                myDBHelper.close();
                myDBHelper = null;
            }

            // A new helper is created on every open rather than reused, so the helper and the
            // handle it gives out always match.
            myDBHelper = new DataBaseHelper(ctx);
            mysql = myDBHelper.getWritableDatabase();
            return this;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Close the database connection
    public void close() {
        // close() keeps its references, so a later open() sees a non-null helper and takes the
        // re-open branch. Exceptions are printed and swallowed, so close() never throws.
        try {
            if (mycursor != null) {
                // The cursor is deactivated before it is closed, and this only happens if the
                // field was set.
                mycursor.deactivate();

                mycursor.close();
            }

            if (myDBHelper != null) {
                // Closing the helper also closes the database it handed out. The following
                // mysql.close() then acts on a handle that is already closed.
                myDBHelper.close();
            }

            if (mysql != null) {
                mysql.close();
            }

        } // try end
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Add a new record to the Booths table
    public long addBoothsData(BoothsDataTypes boothsObject) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. Starting at
        // -1 means a caught exception also yields -1, so callers see one failure value for both
        // cases.
        long return_value = -1L;

        // Every key put here must be a column of Booths, or the insert fails and the method
        // returns -1.
        ContentValues initial = new ContentValues();

        initial.put(KEY_EXHID, boothsObject.getExhid());
        initial.put(KEY_TYPE, boothsObject.getType());
        initial.put(KEY_BOOTH, boothsObject.getBooth());
        initial.put(KEY_PAVID, boothsObject.getPavid());
        initial.put(KEY_HALLID, boothsObject.getHallid());
        initial.put(KEY_XCORD, boothsObject.getXcord());
        initial.put(KEY_YCORD, boothsObject.getYcord());
        try {
            return_value = mysql.insert(TABLE_BOOTHS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Stores one exhibitor-category link, following the same insert pattern and -1 failure result
     * as addBoothsData.
     */
    public long addCategoriesExhibitorsData(Categories_ExhibitorsDataTypes categoriesExhibitorsObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_EXHID, categoriesExhibitorsObject.getExhid());
        initial.put(KEY_PROID, categoriesExhibitorsObject.getProid());
        initial.put(KEY_DISPLAY, categoriesExhibitorsObject.getDisplay());
        try {
            return_value = mysql.insert(TABLE_CATEGORIES_EXHIBITORS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * getProdId feeds the proid column, the same column name that CategoriesExhibitors uses for
     * the category side of a link.
     */
    public long addCategoriesData(CategoriesDataTypes categoriesObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_PROID, categoriesObject.getProdId());
        initial.put(KEY_DISPLAY, categoriesObject.getDisplay());
        initial.put(KEY_PARENTID, categoriesObject.getParentId());
        initial.put(KEY_PARENTDISPLAY, categoriesObject.getParentDisplay());
        try {
            return_value = mysql.insert(TABLE_CATEGORIES, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Copies all twenty-five exhibitor fields. A null getter result is stored as SQL NULL, because
     * ContentValues accepts null values.
     */
    public long addExhibitorsData(ExhibitorsDataTypes exhibitorsObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_EXHID, exhibitorsObject.getExhid());
        initial.put(KEY_EXHNAME, exhibitorsObject.getExhname());
        initial.put(KEY_DIV, exhibitorsObject.getDiv());
        initial.put(KEY_ALPHA, exhibitorsObject.getAlpha());
        initial.put(KEY_PASSWORD, exhibitorsObject.getPassword());
        initial.put(KEY_ADVIND, exhibitorsObject.getAdvind());
        initial.put(KEY_PACKAGE, exhibitorsObject.getPackage());
        initial.put(KEY_ADDRESS1, exhibitorsObject.getAddress1());
        initial.put(KEY_ADDRESS2, exhibitorsObject.getAddress2());
        initial.put(KEY_ADDRESS3, exhibitorsObject.getAddress3());
        initial.put(KEY_CITY, exhibitorsObject.getCity());
        initial.put(KEY_STATE, exhibitorsObject.getState());
        initial.put(KEY_ZIP, exhibitorsObject.getZip());
        initial.put(KEY_COUNTRY, exhibitorsObject.getCountry());
        initial.put(KEY_EMAIL, exhibitorsObject.getEmail());
        initial.put(KEY_PHONE, exhibitorsObject.getPhone());
        initial.put(KEY_FAX, exhibitorsObject.getFax());
        initial.put(KEY_WEBSITE, exhibitorsObject.getWebsite());
        initial.put(KEY_DESCRIPTION, exhibitorsObject.getDescription());
        initial.put(KEY_LOGONAME, exhibitorsObject.getLogoname());
        initial.put(KEY_GRAPHCOMPANYID, exhibitorsObject.getGraphcompanyid());
        initial.put(KEY_TYPE, exhibitorsObject.getType());
        initial.put(KEY_BOOTH, exhibitorsObject.getBooth());
        initial.put(KEY_PAVID, exhibitorsObject.getPavid());
        initial.put(KEY_HALLID, exhibitorsObject.getHallid());
        try {
            return_value = mysql.insert(TABLE_EXHIBITORS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * getTypetoparse is what lands in typeofxml, so the value given to the data object decides
     * which getSelectedScheduleItems call will return this row.
     */
    public long addScheduleData(ScheduleDatatypes scheduleObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_SCHEDULEID, scheduleObject.getScheduleId());
        initial.put(KEY_SESSIONID, scheduleObject.getSessionId());
        initial.put(KEY_DATE, scheduleObject.getDate());
        initial.put(KEY_LOCATION, scheduleObject.getLocation());
        initial.put(KEY_SEATS, scheduleObject.getSeats());
        initial.put(KEY_COST, scheduleObject.getCost());
        initial.put(KEY_STATUS, scheduleObject.getStatus());
        initial.put(KEY_SPONSOR, scheduleObject.getSponsor());
        initial.put(KEY_STARTTIME, scheduleObject.getStartTime());
        initial.put(KEY_ENDTIME, scheduleObject.getEndTime());
        initial.put(KEY_ALLOWADD, scheduleObject.getAllowAdd());
        initial.put(KEY_TYPEOFXML, scheduleObject.getTypetoparse());
        try {
            return_value = mysql.insert(TABLE_SCHEDULE, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Same pattern for sessions, with typeofxml again coming from getTypetoparse.
     */
    public long addSessionsData(SessionsParserDataTypes sessionsObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_SESSIONID, sessionsObject.getSessionId());
        initial.put(KEY_TITLE, sessionsObject.getTitle());
        initial.put(KEY_DESCRIPTION, sessionsObject.getDescription());
        initial.put(KEY_LEVEL, sessionsObject.getLevel());
        initial.put(KEY_TYPE, sessionsObject.getType());
        initial.put(KEY_TYPEOFXML, sessionsObject.getTypetoparse());
        try {
            return_value = mysql.insert(TABLE_SESSIONS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Each call adds one speaker-session pairing, and calling it twice for the same pair stores
     * two rows.
     */
    public long addSpeakersAssocData(SpeakersAssocDataTypes speakersAssocObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_SPEAKERID, speakersAssocObject.getSpeakerId());
        initial.put(KEY_SESSIONID, speakersAssocObject.getSessionId());
        initial.put(KEY_JOB, speakersAssocObject.getJob());
        try {
            return_value = mysql.insert(TABLE_SPEAKERSASSOC, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Inserts one speaker row; nothing stops a second row with the same speakerId.
     */
    public long addSpeakersData(SpeakersDataTypes speakersObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_SPEAKERID, speakersObject.getSpeakerId());
        initial.put(KEY_NAME, speakersObject.getName());
        initial.put(KEY_TITLE, speakersObject.getTitle());
        initial.put(KEY_COMPANY, speakersObject.getCompany());
        initial.put(KEY_BIO, speakersObject.getBio());
        initial.put(KEY_PHOTO, speakersObject.getPhoto());
        try {
            return_value = mysql.insert(TABLE_SPEAKERS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Adds one track-session pairing tagged with its typeofxml.
     */
    public long addTracksAssocData(TracksAssocDataTypes tracksAssocObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_TRACKID, tracksAssocObject.getTrackId());
        initial.put(KEY_SESSIONID, tracksAssocObject.getSessionId());
        initial.put(KEY_TYPEOFXML, tracksAssocObject.getTypetoparse());
        try {
            return_value = mysql.insert(TABLE_TRACKSASSOC, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    /**
     * Here the typeofxml value comes from getTypeofxml, not getTypetoparse as in the other tables.
     */
    public long addTracksData(TracksDataTypes tracksObject) {
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_TRACKID, tracksObject.getTrackId());
        initial.put(KEY_TITLE, tracksObject.getTitle());
        initial.put(KEY_DESCRIPTIONTRACKS, tracksObject.getDescriptiontracks());
        initial.put(KEY_TYPEOFXML, tracksObject.getTypeofxml());
        try {
            return_value = mysql.insert(TABLE_TRACKS, null, initial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }

    // Updates the row with the same email, or inserts a new one; returns -999 on update
    public long addUserInfo(UserDetailsStrings mUserDetailsStrings){
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_FIRSTNAME, mUserDetailsStrings.getFirstName());
        initial.put(KEY_LASTNAME, mUserDetailsStrings.getLastName());
        initial.put(KEY_EMAIL, mUserDetailsStrings.getEmail());
        initial.put(KEY_TITLE, mUserDetailsStrings.getTitle());
        initial.put(KEY_COMPANY, mUserDetailsStrings.getCompany());
        initial.put(KEY_PHONE, mUserDetailsStrings.getPhone());
        initial.put(KEY_TWITTER, mUserDetailsStrings.getTwitter());

        try {

            if (mysql.update(TABLE_USERINFO, initial, KEY_EMAIL+" = ?", new String[]{String.valueOf(mUserDetailsStrings.getEmail())})>0){
                return_value = -999;
            }else{
                // Reached only when no row matched, so the first save for each distinct email adds
                // a row. getUserInfo can then return several rows.
                return_value = mysql.insert(TABLE_USERINFO, null, initial);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }


    // Updates the row with the same total time, or inserts a new one; returns -999 on update
    public long addMyScheduleItems(MyScheduleItems obj){
        long return_value = -1L;

        ContentValues initial = new ContentValues();

        initial.put(KEY_TITLE, obj.getTitle());
        initial.put(KEY_LOCATION, obj.getLocation());
        initial.put(KEY_NAME, obj.getName());
        initial.put(KEY_NOTES, obj.getNotes());
        initial.put(KEY_DAY, obj.getDay());
        initial.put(KEY_HOURS, obj.getHours());
        initial.put(KEY_MINUTES, obj.getMinutes());
        initial.put(KEY_AMPM, obj.getAmpm());
        initial.put(KEY_TOTALTIME, obj.getTotaltime());

        try {

            // Matching on totaltime means two different items with the same totaltime value
            // collapse into one row, with the later save overwriting the earlier. An update
            // returns -999, an insert returns the row id, and a failure returns -1.
            if (mysql.update(TABLE_MYSCHEDULEITEMS, initial, KEY_TOTALTIME+" = ?", new String[]{String.valueOf(obj.getTotaltime())})>0){
                return_value = -999;
            }else{
                return_value = mysql.insert(TABLE_MYSCHEDULEITEMS, null, initial);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return return_value;
    }


    /**
     * Query results start positioned before the first row. The caller must move the cursor and
     * close it, because these get methods do not track the cursors they return.
     */
    public Cursor getAllMyScheduleItems() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_MYSCHEDULEITEMS, myscheduleitemsselectionargs, null, null, null, null, null);
    }

    /**
     * The selection uses the literal text "day" rather than KEY_DAY, so renaming that constant
     * would not update this filter. The day argument is bound as a parameter, not concatenated
     * into the SQL.
     */
    public Cursor getMySelectedScheduleDay(String day) {
        return mysql.query(TABLE_MYSCHEDULEITEMS, myscheduleitemsselectionargs, "day= ?", new String[]{String.valueOf(day)}, null, null, null);
    }

    /**
     * Returns the rows addMyScheduleItems would overwrite for this totaltime; an empty cursor
     * means a save would insert a new row.
     */
    public Cursor getMySelectedScheduleBasedOnTotaltime(String totaltime)
    {
        return mysql.query(TABLE_MYSCHEDULEITEMS, myscheduleitemsselectionargs, "totaltime= ?", new String[]{String.valueOf(totaltime)}, null, null, null);
    }


    /**
     * Filters Tracks on the literal column name typeofxml, which must stay in line with
     * KEY_TYPEOFXML.
     */
    public Cursor getSelectedTracks(String typeoftrack) {
        return mysql.query(TABLE_TRACKS, tracksselectionargs, "typeofxml= ?", new String[]{String.valueOf(typeoftrack)}, null, null, null);
    }


    /**
     * Returns every booth row in table order, including duplicates from repeated loads.
     */
    public Cursor getAllBooths() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_BOOTHS, boothsselectionargs, null, null, null, null, null);
    }

    /**
     * Returns every exhibitor-category link unfiltered; matching them to exhibitors is up to the
     * caller.
     */
    public Cursor getAllCategoriesExhibitors() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_CATEGORIES_EXHIBITORS, categoriesExhibitorsselectionargs, null, null, null, null, null);
    }

    /**
     * Returns all category rows; parent rows and child rows come back together.
     */
    public Cursor getAllCategories() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_CATEGORIES, categoriesselectionargs, null, null, null, null, null);
    }

    /**
     * Returns all twenty-five columns for every exhibitor, in the order of
     * exhibitorsselectionargs.
     */
    public Cursor getAllExhibitors() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_EXHIBITORS, exhibitorsselectionargs, null, null, null, null, null);
    }



    /**
     * Returns schedule rows of every typeofxml; use getSelectedScheduleItems for one kind.
     */
    public Cursor getAllSchedules() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_SCHEDULE, scheduleselectionargs, null, null, null, null, null);
    }

    /**
     * Equality match on typeofxml, so the argument must equal the stored text exactly, case
     * included.
     */
    public Cursor getSelectedScheduleItems(String type) {
        return mysql.query(TABLE_SCHEDULE, scheduleselectionargs, "typeofxml= ?", new String[]{String.valueOf(type)}, null, null, null);
    }

    /**
     * A session can have several schedule rows, so this cursor may hold more than one row.
     */
    public Cursor getSelectedScheduleForSessionid(String sessionid) {
        return mysql.query(TABLE_SCHEDULE, scheduleselectionargs, "sessionId= ?", new String[]{String.valueOf(sessionid)}, null, null, null);
    }

    /**
     * Returns session rows of every typeofxml.
     */
    public Cursor getAllSessions() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_SESSIONS, sessionsselectionargs, null, null, null, null, null);
    }

    /**
     * Same typeofxml equality filter as the schedule query, applied to Sessions.
     */
    public Cursor getSelectedSessions(String type)
    {
        return mysql.query(TABLE_SESSIONS, sessionsselectionargs, "typeofxml= ?", new String[]{String.valueOf(type)}, null, null, null);
    }


    /**
     * Filters on the literal column name sessionId, which has to match KEY_SESSIONID.
     */
    public Cursor getSelectedSessionForSessionId(String sessionid) {
        return mysql.query(TABLE_SESSIONS, sessionsselectionargs, "sessionId= ?", new String[]{String.valueOf(sessionid)}, null, null, null);
    }

    /**
     * Returns all speaker-session links.
     */
    public Cursor getAllSpeakersAssoc() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_SPEAKERSASSOC, speakerAssocselectionargs, null, null, null, null, null);
    }


    /**
     * Returns one row per session the speaker is linked to; the caller reads sessionId from column
     * index 1 of speakerAssocselectionargs.
     */
    public Cursor multipleSessionIds(String speakerid)
    {
        return mysql.query(TABLE_SPEAKERSASSOC, speakerAssocselectionargs, "speakerId= ?", new String[]{String.valueOf(speakerid)}, null, null, null);
    }



    /**
     * Returns all speakers, each with its photo field as stored text.
     */
    public Cursor getAllSpeakers() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_SPEAKERS, speakerselectionargs, null, null, null, null, null);
    }

    /**
     * Returns all track-session links of every typeofxml.
     */
    public Cursor getAllTracksAssoc() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_TRACKSASSOC, tracksAssocselectionargs, null, null, null, null, null);
    }

    /**
     * Same typeofxml filter as getSelectedTracks, applied to the link table.
     */
    public Cursor getSelectedtracksAssoc(String type) {
        return mysql.query(TABLE_TRACKSASSOC, tracksAssocselectionargs, "typeofxml= ?", new String[]{String.valueOf(type)}, null, null, null);
    }

    /**
     * Unfiltered counterpart of getSelectedTracks.
     */
    public Cursor getAllTracks() {
        // Strings should match with Column name in the table
        return mysql.query(TABLE_TRACKS, tracksselectionargs, null, null, null, null, null);
    }



    /**
     * Returns every stored user row. Because addUserInfo matches only on email, a changed email
     * leaves the older row here as well.
     */
    public Cursor getUserInfo() {
        return mysql.query(TABLE_USERINFO, userinfoselectionargs, null, null, null, null, null);
    }



    /**
     * Returns the speaker links for one session. The speakers themselves come from
     * getSelectedSpeakerForSpeakerId.
     */
    public Cursor getSpeakerAssociatedSession(String sessionId){
       // Unlike the other selections, the argument is passed without String.valueOf. A null
       // sessionId makes Android's bind step throw an IllegalArgumentException instead of matching
       // the text "null".
       return mysql.query(TABLE_SPEAKERSASSOC, speakerAssocselectionargs,KEY_SESSIONID+" = ?", new String[]{sessionId},null,null,null);
    }

    /**
     * Expects a speakerId read from the rows above, and has the same null-argument behaviour.
     */
    public Cursor getSelectedSpeakerForSpeakerId(String speakerId){
        return mysql.query(TABLE_SPEAKERS, speakerselectionargs,KEY_SPEAKERID+" = ?",new String[]{speakerId},null,null,null);
    }

    /**
     * Returns the full schedule rows for the date; a caller needing a count uses getCount() on the
     * cursor. The date must match the stored text exactly.
     */
    public Cursor getScheduleParticularDateCount(String date){
        return mysql.query(TABLE_SCHEDULE, scheduleselectionargs, KEY_DATE+" = ?",new String[]{String.valueOf(date)},null,null,null);
    }

    /**
     * A non-static inner class, so each helper is tied to the GraphExpoDataBase that built it and
     * reads its table constants.
     */
    class DataBaseHelper extends SQLiteOpenHelper {
        // Constructor for this inner Class
        public DataBaseHelper(Context context) {
            // A null CursorFactory selects the default cursor type; the file name and version come
            // from the outer constants.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the database file does not exist yet. The order of the create statements
         * is free because no table declares a foreign key.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            //Create a Database
            db.execSQL(DATABASE_TABLE_CREATE_BOOTHS);

            db.execSQL(DATABASE_TABLE_CREATE_CATEGORIES);

            db.execSQL(DATABASE_TABLE_CREATE_CATEGORIES_EXHIBITORS);

            db.execSQL(DATABASE_TABLE_CREATE_EXHIBITORS);

            db.execSQL(DATABASE_TABLE_CREATE_SCHEDULE);

            db.execSQL(DATABASE_TABLE_CREATE_SESSIONS);

            db.execSQL(DATABASE_TABLE_CREATE_SPEAKERS);

            db.execSQL(DATABASE_TABLE_CREATE_SPEAKERSASSOC);

            db.execSQL(DATABASE_TABLE_CREATE_TRACKSASSOC);

            db.execSQL(DATABASE_TABLE_CREATE_TRACKS);

            db.execSQL(DATABASE_TABLE_CREATE_USERINFO);
            db.execSQL(DATABASE_TABLE_CREATE_MYSCHEDULEITEMS);
        }

        /**
         * Any version increase drops all twelve tables and recreates them empty, so downloaded
         * data and the user's own entries are both lost. The expo data must be reloaded
         * afterwards. A lower version triggers SQLiteOpenHelper's default onDowngrade, which
         * throws.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //Upgrade a Database
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOTHS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES_EXHIBITORS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXHIBITORS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHEDULE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSIONS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPEAKERSASSOC);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPEAKERS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKSASSOC);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKS);
            // User details and saved schedule items are dropped along with the downloaded tables,
            // with no copy made first.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERINFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYSCHEDULEITEMS);
            // Rebuilds the full schema through the same path as a first install.
            onCreate(db);
        }
    }
}
