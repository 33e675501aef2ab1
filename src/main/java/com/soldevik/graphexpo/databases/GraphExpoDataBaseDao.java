/*
 * Stores the app's parsed records in a local database and reads them back, through one
 * GraphExpoDataBase helper held by a lazily created static instance. The write methods take a list
 * of parsed records and insert them one row at a time. The read methods run one helper query and
 * copy each cursor row, by column index, into a new record. They return the records as a list, a
 * map, a single object or a row count. Each method that touches the database reopens the shared
 * helper first and closes it again before returning. getSessionsData also fills the sessionHash
 * field that getScheduleHashData hands out.
 */
package com.soldevik.graphexpo.databases;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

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

import java.util.ArrayList;
import java.util.HashMap;

public class GraphExpoDataBaseDao{
	
	
	
	/**
	 * The one helper behind every read and write here. It is opened once by the Context
	 * constructor, then reopened at the start and closed at the end of each operation. It stays
	 * null when the no-argument constructor is used.
	 */
	private GraphExpoDataBase databasehelper;	
	/**
	 * The shared instance returned by both getInstance methods. The first getInstance(Context)
	 * call assigns it once, and after that it never changes.
	 */
	private static GraphExpoDataBaseDao dao;
	
	
	/**
	 * Leaves databasehelper null, so an object made this way has no helper for its read and write
	 * methods. The getInstance methods never call this constructor.
	 */
	public GraphExpoDataBaseDao() {
	}

	/**
	 * Builds the helper and opens it straight away. Any exception thrown by either step is dropped
	 * here, so the object is still created. If the helper's construction itself threw,
	 * databasehelper stays null.
	 */
	public GraphExpoDataBaseDao(Context cxt) {
		try{
		
			this.databasehelper = new GraphExpoDataBase(cxt);
			this.databasehelper.open();
		    
		} catch (Exception e) {}
	}
	
	/**
	 * Lazy singleton. Only the Context passed on the first call is used; every later call returns
	 * that same object, whatever Context it passes.
	 */
	public static GraphExpoDataBaseDao getInstance(Context cxt){
		if(dao==null){
			dao = new GraphExpoDataBaseDao(cxt);
		}
		return dao;
	}
	
	/**
	 * Returns the object built by getInstance(Context), or null when that method has not run yet
	 * in this process.
	 */
	public static GraphExpoDataBaseDao getInstance(){
		return dao;
	}
	
	// booths data
	
	public void boothsData(ArrayList<BoothsDataTypes> boothsDaoObject)
	{
		// The helper is reopened here because every earlier operation in this class closes it
		// before returning. Skipping this step would leave the inserts below running against a
		// closed helper.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// Each record is inserted inside its own try. A record that throws is printed and
			// skipped, and the rest of the list still goes in. An empty list just opens and closes
			// the helper. A null list throws on size(), and the outer catch absorbs that.
			for(int i=0;i<boothsDaoObject.size();i++){
				
			   try{
				databasehelper.addBoothsData(boothsDaoObject.get(i));
			      }catch (Exception e) {
				 e.printStackTrace();
			}
		 }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			// Runs on every path, so the helper ends closed after the batch, whether it finished
			// or failed partway through.
			databasehelper.close();			
		}		
	}
	
	
	// CategoriesExhibitorsData
	
	public void categoriesExhibitorsData(ArrayList<Categories_ExhibitorsDataTypes> categoriesExhibitorsDaoObject)
	{
		// Reopens the helper that the previous operation closed. The pattern and the per-record
		// error handling match boothsData.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// Each association record gets its own try, so one bad record does not stop the
			// records after it.
			for(int i=0;i<categoriesExhibitorsDaoObject.size();i++){
				
			      try{
					databasehelper.addCategoriesExhibitorsData(categoriesExhibitorsDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	//categoriesData
	
	
	public void categoriesData(ArrayList<CategoriesDataTypes> categoriesDaoObject)
	{
		// Same open, insert-each, close sequence as the other list writers, applied to category
		// records.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// A record whose insert throws is printed and skipped, while the loop carries on with
			// the next index.
			for(int i=0;i<categoriesDaoObject.size();i++){
				
			  try{
					databasehelper.addCategoriesData(categoriesDaoObject.get(i));
				 }catch (Exception e) {
				   e.printStackTrace();
				}
		    }
		} catch (Exception e){
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	 }
	
	//exhibitorsData 
	
	public void exhibitorsData(ArrayList<ExhibitorsDataTypes> exhibitorsDaoObject)
	{
		// Reopens the shared helper before inserting exhibitor records. The finally block below
		// closes it again.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// Per-record try: a failing exhibitor insert is printed and skipped, and the remaining
			// records are still stored.
			for(int i=0;i<exhibitorsDaoObject.size();i++){
				
			  try{
					databasehelper.addExhibitorsData(exhibitorsDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
//	scheduleData
	
	
	
	public void scheduleData(ArrayList<ScheduleDatatypes> scheduleDaoObject)
	{
		// Reopens the shared helper before the schedule inserts. The finally block below closes it
		// again.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// Each schedule record is inserted on its own, so an exception affects only that
			// record.
			for(int i=0;i<scheduleDaoObject.size();i++){
				
			  try{
					databasehelper.addScheduleData(scheduleDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
	//sessionsData
	
	
	public void sessionsData(ArrayList<SessionsParserDataTypes> sessionsDaoObject)
	{
		// Reopens the helper for the session inserts. It is closed in finally whatever happens.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// A failing session insert is printed and skipped, and the rest of the list still goes
			// in.
			for(int i=0;i<sessionsDaoObject.size();i++){
				
			  try{
					databasehelper.addSessionsData(sessionsDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
//	speakersAssocData
	
	
	public void speakersAssocData(ArrayList<SpeakersAssocDataTypes> speakersAssocDaoObject)
	{
		// Reopens the helper for the speaker association inserts. It is closed in finally.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		{
			// Each association record is stored in its own try, so a single failure does not end
			// the batch.
			for(int i=0;i<speakersAssocDaoObject.size();i++){
				
			  try{
					databasehelper.addSpeakersAssocData(speakersAssocDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
	//speakersData
	
	
	public void speakersData(ArrayList<SpeakersDataTypes> speakersDaoObject)
	{
		// Reopens the helper before the speaker inserts. It is closed in finally whatever happens.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		
		{
			// A speaker record whose insert throws is printed and skipped, and the loop moves on
			// to the next record.
			for(int i=0;i<speakersDaoObject.size();i++){
				
			 try{
					databasehelper.addSpeakersData(speakersDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
	
//  tracksAssocData
	
	
	public void tracksAssocData(ArrayList<TracksAssocDataTypes> tracksAssocDaoObject)
	{
		// Reopens the helper before the track association inserts, and finally closes it.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		
		{
			// Per-record try, as in the other writers: one bad association does not stop the rest.
			for(int i=0;i<tracksAssocDaoObject.size();i++){
				
			 try{
					databasehelper.addTracksAssocData(tracksAssocDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
	//tracksData
	
	
	public void tracksData(ArrayList<TracksDataTypes> tracksDaoObject)
	{
		// Reopens the helper before the track inserts. The finally block closes it on every path.
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		
		{
			// A track insert that throws is printed and skipped, and the remaining records are
			// still stored.
			for(int i=0;i<tracksDaoObject.size();i++){
				
			 try{
					databasehelper.addTracksData(tracksDaoObject.get(i));
				}catch (Exception e) {
				 e.printStackTrace();
				}
		    }
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	
	
	
	
	
	
	
//   booths data
	
	
	public ArrayList<BoothsDataTypes> getBoothsData(){
		// The list comes back in cursor order. It is empty, never null, when the table has no rows
		// or the query throws before any row is read.
		ArrayList<BoothsDataTypes> boothslist = new ArrayList<BoothsDataTypes>();
		BoothsDataTypes boothsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllBooths();
			// moveToFirst returns false on an empty cursor, which skips the do-while entirely.
			// Without this check the loop body would read from a cursor that has no current row.
			if (cur.moveToFirst()) {
				do {
					boothsparserdatatypes = new BoothsDataTypes();
					try{
						// The indexes 0 to 6 feed the setters in order. They depend on the column
						// order of the cursor from getAllBooths, so reordering those columns
						// shifts every field read here.
						boothsparserdatatypes.setExhid(cur.getString(0));
						boothsparserdatatypes.setType(cur.getString(1));
						boothsparserdatatypes.setBooth(cur.getString(2));
						boothsparserdatatypes.setPavid(cur.getString(3));
						boothsparserdatatypes.setHallid(cur.getString(4));
						boothsparserdatatypes.setXcord(cur.getString(5));
						boothsparserdatatypes.setYcord(cur.getString(6));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// The record is added even when the inner catch fired. Such a record keeps
					// whatever fields were set before the exception.
					boothslist.add(boothsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			// The helper is closed here only when a cursor was obtained. When the query call
			// itself threw, the catch above has already closed it.
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return boothslist;
	}

	
					/**
					 * Counts booth rows by running the full getAllBooths query and taking the
					 * cursor's row count, without reading any row. It returns 0 when the query
					 * throws.
					 */
					public int getBoothsDataCount(){
						if(databasehelper!=null){
							databasehelper.open();
						}
						int count=0;
						
						Cursor cur=null;
						try {
							cur = databasehelper.getAllBooths();
							count=cur.getCount();
							} catch (Exception e) {
							databasehelper.close();
							
						}
						finally{
							if(cur!=null){
								cur.close();
								databasehelper.close();
							}
						}
						return count;
					}
					
		 // booths data for ID
					
					
public HashMap<Integer, BoothsDataTypes> getBoothsDataForID(int number){
		HashMap<Integer, BoothsDataTypes> boothslist = new HashMap<Integer, BoothsDataTypes>();
		BoothsDataTypes boothsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllBooths();
			if (cur.moveToFirst()) {
				do {
					boothsparserdatatypes = new BoothsDataTypes();
					try{
						boothsparserdatatypes.setExhid(cur.getString(0));
						boothsparserdatatypes.setType(cur.getString(1));
						boothsparserdatatypes.setBooth(cur.getString(2));
						boothsparserdatatypes.setPavid(cur.getString(3));
						boothsparserdatatypes.setHallid(cur.getString(4));
						boothsparserdatatypes.setXcord(cur.getString(5));
						boothsparserdatatypes.setYcord(cur.getString(6));
					// Only the test against zero matters: the value of number is never read for
					// anything else.
					if(number==0)
					{
					// Integer.parseInt runs inside the inner try, so a row with a non-numeric key
					// is left out and the read goes on with the next row.
					boothslist.put(Integer.parseInt(cur.getString(2)), boothsparserdatatypes);
					}else{
				    boothslist.put(Integer.parseInt(cur.getString(0)), boothsparserdatatypes);
					}
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return boothslist;
	}
	
	
	
	//getCategories_ExhibitorsData
	
	public ArrayList<Categories_ExhibitorsDataTypes> getCategories_ExhibitorsData(){
		// Returns exhibitor-to-category rows in cursor order, as an empty list when there are none
		// or the query fails.
		ArrayList<Categories_ExhibitorsDataTypes> categoriesexhibitorslist = new ArrayList<Categories_ExhibitorsDataTypes>();
		Categories_ExhibitorsDataTypes categories_exhibitorsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			// Each row fills three fields from indexes 0, 1 and 2. These follow the column order
			// of the getAllCategoriesExhibitors cursor.
			cur = databasehelper.getAllCategoriesExhibitors();
			if (cur.moveToFirst()) {
				do {
					categories_exhibitorsparserdatatypes = new Categories_ExhibitorsDataTypes();
					try{
					   categories_exhibitorsparserdatatypes.setExhid(cur.getString(0));
					   categories_exhibitorsparserdatatypes.setProid(cur.getString(1));
					   categories_exhibitorsparserdatatypes.setDisplay(cur.getString(2));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					categoriesexhibitorslist.add(categories_exhibitorsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return categoriesexhibitorslist;
	}

	
	

	
					                 //getCategoriesData
	
	public ArrayList<CategoriesDataTypes> getCategoriesData(){
		// Returns every category row, in cursor order, as a new record. The list is empty on an
		// empty table or a failed query.
		ArrayList<CategoriesDataTypes> categorieslist = new ArrayList<CategoriesDataTypes>();
		CategoriesDataTypes categoriessparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllCategories();
			if (cur.moveToFirst()) {
				do {
					categoriessparserdatatypes = new CategoriesDataTypes();
					try{
						// Indexes 0 to 3 map in order onto the four setters and depend on the
						// getAllCategories cursor's column order.
						categoriessparserdatatypes.setProdId(cur.getString(0));
						categoriessparserdatatypes.setDisplay(cur.getString(1));
						categoriessparserdatatypes.setParentId(cur.getString(2));
						categoriessparserdatatypes.setParentDisplay(cur.getString(3));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					categorieslist.add(categoriessparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return categorieslist;
	}

	
	
	

	
					//      getExhibitorsData
	
	public ArrayList<ExhibitorsDataTypes> getExhibitorsData(){
		// Returns every exhibitor row as a full record, reading 25 columns at indexes 0 to 24.
		ArrayList<ExhibitorsDataTypes> exhibitorslist = new ArrayList<ExhibitorsDataTypes>();
		ExhibitorsDataTypes exhibitorsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllExhibitors();
			if (cur.moveToFirst()) {
				do {
					exhibitorsparserdatatypes = new ExhibitorsDataTypes();
					try{
					   // The getAllExhibitors cursor must supply its columns in exactly this
					   // order. If a read throws anything other than NumberFormatException, the
					   // outer catch ends the whole read with the rows gathered so far.
					   exhibitorsparserdatatypes.setExhid(cur.getString(0));
					   exhibitorsparserdatatypes.setExhname(cur.getString(1));
					   exhibitorsparserdatatypes.setDiv(cur.getString(2));
					   exhibitorsparserdatatypes.setAlpha(cur.getString(3));
					   exhibitorsparserdatatypes.setPassword(cur.getString(4));
					   exhibitorsparserdatatypes.setAdvind(cur.getString(5));
					   exhibitorsparserdatatypes.setPackage(cur.getString(6));
					   exhibitorsparserdatatypes.setAddress1(cur.getString(7));
					   exhibitorsparserdatatypes.setAddress2(cur.getString(8));
					   exhibitorsparserdatatypes.setAddress3(cur.getString(9));
					   exhibitorsparserdatatypes.setCity(cur.getString(10));
					   exhibitorsparserdatatypes.setState(cur.getString(11));
					   exhibitorsparserdatatypes.setZip(cur.getString(12));
					   exhibitorsparserdatatypes.setCountry(cur.getString(13));
					   exhibitorsparserdatatypes.setEmail(cur.getString(14));
					   exhibitorsparserdatatypes.setPhone(cur.getString(15));
					   exhibitorsparserdatatypes.setFax(cur.getString(16));
					   exhibitorsparserdatatypes.setWebsite(cur.getString(17));
					   exhibitorsparserdatatypes.setDescription(cur.getString(18));
					   exhibitorsparserdatatypes.setLogoname(cur.getString(19));
					   exhibitorsparserdatatypes.setGraphcompanyid(cur.getString(20));
					   exhibitorsparserdatatypes.setType(cur.getString(21));
					   exhibitorsparserdatatypes.setBooth(cur.getString(22));
					   exhibitorsparserdatatypes.setPavid(cur.getString(23));
					   exhibitorsparserdatatypes.setHallid(cur.getString(24));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					exhibitorslist.add(exhibitorsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return exhibitorslist;
	}

	
	

	
					// getExhibitorsDataForMap
	
	public HashMap<Integer,ExhibitorsDataTypes> getExhibitorsDataForMap(){
		// The same 25-column read as getExhibitorsData, but the result is keyed by the integer
		// value of column 0. A second row with the same id replaces the first.
		HashMap<Integer,ExhibitorsDataTypes> exhibitorslist = new HashMap<Integer, ExhibitorsDataTypes>();
		ExhibitorsDataTypes exhibitorsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllExhibitors();
			if (cur.moveToFirst()) {
				do {
					exhibitorsparserdatatypes = new ExhibitorsDataTypes();
					try{
					   exhibitorsparserdatatypes.setExhid(cur.getString(0));
					   exhibitorsparserdatatypes.setExhname(cur.getString(1));
					   exhibitorsparserdatatypes.setDiv(cur.getString(2));
					   exhibitorsparserdatatypes.setAlpha(cur.getString(3));
					   exhibitorsparserdatatypes.setPassword(cur.getString(4));
					   exhibitorsparserdatatypes.setAdvind(cur.getString(5));
					   exhibitorsparserdatatypes.setPackage(cur.getString(6));
					   exhibitorsparserdatatypes.setAddress1(cur.getString(7));
					   exhibitorsparserdatatypes.setAddress2(cur.getString(8));
					   exhibitorsparserdatatypes.setAddress3(cur.getString(9));
					   exhibitorsparserdatatypes.setCity(cur.getString(10));
					   exhibitorsparserdatatypes.setState(cur.getString(11));
					   exhibitorsparserdatatypes.setZip(cur.getString(12));
					   exhibitorsparserdatatypes.setCountry(cur.getString(13));
					   exhibitorsparserdatatypes.setEmail(cur.getString(14));
					   exhibitorsparserdatatypes.setPhone(cur.getString(15));
					   exhibitorsparserdatatypes.setFax(cur.getString(16));
					   exhibitorsparserdatatypes.setWebsite(cur.getString(17));
					   exhibitorsparserdatatypes.setDescription(cur.getString(18));
					   exhibitorsparserdatatypes.setLogoname(cur.getString(19));
					   exhibitorsparserdatatypes.setGraphcompanyid(cur.getString(20));
					   exhibitorsparserdatatypes.setType(cur.getString(21));
					   exhibitorsparserdatatypes.setBooth(cur.getString(22));
					   exhibitorsparserdatatypes.setPavid(cur.getString(23));
					   exhibitorsparserdatatypes.setHallid(cur.getString(24));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Here the parse sits outside the inner try. A non-numeric value in column 0
					// throws to the outer catch, which stops the loop, so the map holds only the
					// rows read before that one.
					exhibitorslist.put(Integer.parseInt(cur.getString(0)), exhibitorsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return exhibitorslist;
	}

	
	
	
					//getScheduleData
	
	public ArrayList<ScheduleDatatypes> getScheduleData(){
		// Returns every schedule row as a record, using 11 columns at indexes 0 to 10, in cursor
		// order.
		ArrayList<ScheduleDatatypes> schedulelist = new ArrayList<ScheduleDatatypes>();
		ScheduleDatatypes schedulesparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllSchedules();
			if (cur.moveToFirst()) {
				do {
					schedulesparserdatatypes = new ScheduleDatatypes();
					try{
					   // The same 11-column mapping is repeated in getSelectedScheduleDataDao and
					   // getSelectedScheduleDataDaoforsessionid. A change to the schedule columns
					   // has to be made in all three.
					   schedulesparserdatatypes.setScheduleId(cur.getString(0));
					   schedulesparserdatatypes.setSessionId(cur.getString(1));
					   schedulesparserdatatypes.setDate(cur.getString(2));
					   schedulesparserdatatypes.setLocation(cur.getString(3));
					   schedulesparserdatatypes.setSeats(cur.getString(4));
					   schedulesparserdatatypes.setCost(cur.getString(5));
					   schedulesparserdatatypes.setStatus(cur.getString(6));
					   schedulesparserdatatypes.setSponsor(cur.getString(7));
					   schedulesparserdatatypes.setStartTime(cur.getString(8));
					   schedulesparserdatatypes.setEndTime(cur.getString(9));
					   schedulesparserdatatypes.setAllowAdd(cur.getString(10));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					schedulelist.add(schedulesparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return schedulelist;
	}

	
	

	
			/**
			 * Stays null until getSessionsData first runs. Each later call of that method replaces
			 * it with a new map.
			 */
			private HashMap<String, SessionsParserDataTypes> sessionHash=null;
						// sessions by session id, filled by getSessionsData
	
	public HashMap<String, SessionsParserDataTypes> getScheduleHashData(){
		
		// Returns the map built by the latest getSessionsData call itself, or null before any such
		// call. The returned object is this field, not a copy, so a change a caller makes to it is
		// visible to the next caller too.
		return sessionHash;
	}
	
	/**
	 * The row count of the full schedule query, found without reading any row. It is 0 when the
	 * query throws.
	 */
	public int getScheduleDataCount(){
		
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getAllSchedules();
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}
	
	
	
	/**
	 * Uses the same row mapping as getScheduleData, applied to the rows getSelectedScheduleItems
	 * yields for type. It returns an empty list when nothing matches.
	 */
	public ArrayList<ScheduleDatatypes> getSelectedScheduleDataDao(String type){
		ArrayList<ScheduleDatatypes> schedulelist = new ArrayList<ScheduleDatatypes>();
		ScheduleDatatypes schedulesparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getSelectedScheduleItems(type);
			if (cur.moveToFirst()) {
				do {
					schedulesparserdatatypes = new ScheduleDatatypes();
					try{
					   schedulesparserdatatypes.setScheduleId(cur.getString(0));
					   schedulesparserdatatypes.setSessionId(cur.getString(1));
					   schedulesparserdatatypes.setDate(cur.getString(2));
					   schedulesparserdatatypes.setLocation(cur.getString(3));
					   schedulesparserdatatypes.setSeats(cur.getString(4));
					   schedulesparserdatatypes.setCost(cur.getString(5));
					   schedulesparserdatatypes.setStatus(cur.getString(6));
					   schedulesparserdatatypes.setSponsor(cur.getString(7));
					   schedulesparserdatatypes.setStartTime(cur.getString(8));
					   schedulesparserdatatypes.setEndTime(cur.getString(9));
					   schedulesparserdatatypes.setAllowAdd(cur.getString(10));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					schedulelist.add(schedulesparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return schedulelist;
	}

	
	
	/**
	 * Counts the rows of the same query getSelectedScheduleDataDao runs, so for a given type the
	 * two agree. A failure is printed and the count stays 0.
	 */
	public int getSelectedScheduleDataSize(String type){
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getSelectedScheduleItems(type);
			count=cur.getCount();
		}catch (Exception ex){
			ex.printStackTrace();
		} 
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}
	
	
	
	/**
	 * Reads only the first matching row and ignores any further matches. When nothing matches, or
	 * the query throws, it returns a blank ScheduleDatatypes instead of null.
	 */
	public ScheduleDatatypes getSelectedScheduleDataDaoforsessionid(String sessionid){
		ScheduleDatatypes schedulesparserdatatypes=new ScheduleDatatypes();
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			
			cur = databasehelper.getSelectedScheduleForSessionid(sessionid);
			if (cur.moveToFirst()) {
				
					schedulesparserdatatypes = new ScheduleDatatypes();
					try{
					   schedulesparserdatatypes.setScheduleId(cur.getString(0));
					   schedulesparserdatatypes.setSessionId(cur.getString(1));
					   schedulesparserdatatypes.setDate(cur.getString(2));
					   schedulesparserdatatypes.setLocation(cur.getString(3));
					   schedulesparserdatatypes.setSeats(cur.getString(4));
					   schedulesparserdatatypes.setCost(cur.getString(5));
					   schedulesparserdatatypes.setStatus(cur.getString(6));
					   schedulesparserdatatypes.setSponsor(cur.getString(7));
					   schedulesparserdatatypes.setStartTime(cur.getString(8));
					   schedulesparserdatatypes.setEndTime(cur.getString(9));
					   schedulesparserdatatypes.setAllowAdd(cur.getString(10));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
				

			}else{
				// This early return still runs the finally block below, so the cursor and helper
				// are closed on the no-match path too.
				return schedulesparserdatatypes;
			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return schedulesparserdatatypes;
	}

	
	
					//getSessionsData
	
	public ArrayList<SessionsParserDataTypes> getSessionsData(){
		ArrayList<SessionsParserDataTypes> sessionslist = new ArrayList<SessionsParserDataTypes>();
		// The map is rebuilt before the query runs. Sessions gone from the table therefore drop
		// out of it, and if the query fails, getScheduleHashData returns an empty map rather than
		// the previous contents.
		sessionHash=new HashMap<String, SessionsParserDataTypes>();
		SessionsParserDataTypes sessionssparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllSessions();
			if (cur.moveToFirst()) {
				do {
					sessionssparserdatatypes = new SessionsParserDataTypes();
					try{
					   // Six columns, indexes 0 to 5, in the order of the getAllSessions cursor.
					   // The same mapping appears in the two other session readers.
					   sessionssparserdatatypes.setSessionId(cur.getString(0));
					   sessionssparserdatatypes.setTitle(cur.getString(1));
					   sessionssparserdatatypes.setDescription(cur.getString(2));
					   sessionssparserdatatypes.setLevel(cur.getString(3));
					   sessionssparserdatatypes.setType(cur.getString(4));
					   sessionssparserdatatypes.setTypetoparse(cur.getString(5));
					   
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					sessionslist.add(sessionssparserdatatypes);
					// Keyed by the raw session id string, with no parsing. A duplicate id leaves
					// both records in the list but only the later one in the map.
					sessionHash.put(cur.getString(0), sessionssparserdatatypes);
					
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return sessionslist;
	}
	/**
	 * The row count of the full session query. Unlike getSessionsData, it leaves sessionHash
	 * untouched.
	 */
	public int getSessionsDataCount(){
		
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getAllSessions();
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}

	
	
	
	
	
	
	//getSelectedSessionsDataDao
	
	public ArrayList<SessionsParserDataTypes> getSelectedSessionsDataDao(String type){
		// Filters sessions through getSelectedSessions(type), using the same six-column mapping.
		// It does not update sessionHash, so getScheduleHashData still reflects the last full
		// read.
		ArrayList<SessionsParserDataTypes> sessionslist = new ArrayList<SessionsParserDataTypes>();
		SessionsParserDataTypes sessionssparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getSelectedSessions(type);
			if (cur.moveToFirst()) {
				do {
					sessionssparserdatatypes = new SessionsParserDataTypes();
					try{
					   sessionssparserdatatypes.setSessionId(cur.getString(0));
					   sessionssparserdatatypes.setTitle(cur.getString(1));
					   sessionssparserdatatypes.setDescription(cur.getString(2));
					   sessionssparserdatatypes.setLevel(cur.getString(3));
					   sessionssparserdatatypes.setType(cur.getString(4));
					   sessionssparserdatatypes.setTypetoparse(cur.getString(5));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					sessionslist.add(sessionssparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return sessionslist;
	}

	
	
	
					//getSpeakerAssocData
	
	public ArrayList<SpeakersAssocDataTypes> getSpeakerAssocData(){
		// Returns every speaker-to-session association row, three columns each, in cursor order.
		ArrayList<SpeakersAssocDataTypes> speakersassoclist = new ArrayList<SpeakersAssocDataTypes>();
		SpeakersAssocDataTypes speakerassocsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllSpeakersAssoc();
			if (cur.moveToFirst()) {
				do {
					speakerassocsparserdatatypes = new SpeakersAssocDataTypes();
					try{
					   speakerassocsparserdatatypes.setSpeakerId(cur.getString(0));
					   speakerassocsparserdatatypes.setSessionId(cur.getString(1));
					   speakerassocsparserdatatypes.setJob(cur.getString(2));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					speakersassoclist.add(speakerassocsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return speakersassoclist;
	}

	
	/**
	 * Counts the association rows by running the full association query and reading its row count.
	 */
	public int getSpeakerAssocDataCount(){
		
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getAllSpeakersAssoc();
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}

	
	
	
	/**
	 * Returns the association rows that multipleSessionIds yields for speakerid, one record per
	 * linked session. A speaker with no sessions gives an empty list.
	 */
	public ArrayList<SpeakersAssocDataTypes> getMultipleSessionIds(String speakerid){
		ArrayList<SpeakersAssocDataTypes> speakersassoclist = new ArrayList<SpeakersAssocDataTypes>();
		SpeakersAssocDataTypes speakerassocsparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.multipleSessionIds(speakerid);
			if (cur.moveToFirst()) {
				do {
					speakerassocsparserdatatypes = new SpeakersAssocDataTypes();
					try{
					   speakerassocsparserdatatypes.setSpeakerId(cur.getString(0));
					   speakerassocsparserdatatypes.setSessionId(cur.getString(1));
					   speakerassocsparserdatatypes.setJob(cur.getString(2));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					speakersassoclist.add(speakerassocsparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return speakersassoclist;
	}
	
	
	
	
	
	
	
	
	
	

	
					// getSelectedSessionForSessionIdDataDao
	
	public SessionsParserDataTypes getSelectedSessionForSessionIdDataDao(String sessionid){
		// Starts as null and stays null when no row matches or the query throws, so callers must
		// check for null. The loop overwrites this variable on each row, so with several matches
		// the last row read is the one returned.
		SessionsParserDataTypes sessionssparserdatatypes=null;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getSelectedSessionForSessionId(sessionid);
			if (cur.moveToFirst()) {
				do {
					sessionssparserdatatypes = new SessionsParserDataTypes();
					try{
					   sessionssparserdatatypes.setSessionId(cur.getString(0));
					   sessionssparserdatatypes.setTitle(cur.getString(1));
					   sessionssparserdatatypes.setDescription(cur.getString(2));
					   sessionssparserdatatypes.setLevel(cur.getString(3));
					   sessionssparserdatatypes.setType(cur.getString(4));
					   sessionssparserdatatypes.setTypetoparse(cur.getString(5));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return sessionssparserdatatypes;
	}
	
	
	
	
	
	
	//getSpeakersData
	
	public ArrayList<SpeakersDataTypes> getSpeakersData(){
		// Returns every speaker row as a record, reading six columns at indexes 0 to 5 in cursor
		// order.
		ArrayList<SpeakersDataTypes> speakerslist = new ArrayList<SpeakersDataTypes>();
		SpeakersDataTypes speakersparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllSpeakers();
			if (cur.moveToFirst()) {
				do {
					speakersparserdatatypes = new SpeakersDataTypes();
					try{
					   speakersparserdatatypes.setSpeakerId(cur.getString(0));
					   speakersparserdatatypes.setName(cur.getString(1));
					   speakersparserdatatypes.setTitle(cur.getString(2));
					   speakersparserdatatypes.setCompany(cur.getString(3));
					   speakersparserdatatypes.setBio(cur.getString(4));
					   speakersparserdatatypes.setPhoto(cur.getString(5));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					speakerslist.add(speakersparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return speakerslist;
	}

	
	
	
	
	
	/**
	 * The row count of the full speaker query. It is 0 when the query throws.
	 */
	public int getSpeakersDataCount(){
		
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getAllSpeakers();
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}
	
	

	
					//getTracksAssocData
	
	public ArrayList<TracksAssocDataTypes> getTracksAssocData(){
		// Returns every track-to-session association row, two columns each, in cursor order.
		ArrayList<TracksAssocDataTypes> tracksassoclist = new ArrayList<TracksAssocDataTypes>();
		TracksAssocDataTypes tracksassocparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllTracksAssoc();
			if (cur.moveToFirst()) {
				do {
					tracksassocparserdatatypes = new TracksAssocDataTypes();
					try{
					   tracksassocparserdatatypes.setTrackId(cur.getString(0));
					   tracksassocparserdatatypes.setSessionId(cur.getString(1));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					tracksassoclist.add(tracksassocparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return tracksassoclist;
	}
	
	/**
	 * The row count of the full track association query, taken without reading any row.
	 */
	public int getTracksAssocDataCount(){
		
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		int count=0;
		try {
			cur = databasehelper.getAllTracksAssoc();
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}
	
	
	
	
	/**
	 * Reads only the association rows that getSelectedtracksAssoc yields for type, with the same
	 * two-column mapping.
	 */
	public ArrayList<TracksAssocDataTypes> getSelectedTracksAssocDataDao(String type){
		ArrayList<TracksAssocDataTypes> tracksassoclist = new ArrayList<TracksAssocDataTypes>();
		TracksAssocDataTypes tracksassocparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getSelectedtracksAssoc(type);
			if (cur.moveToFirst()) {
				do {
					tracksassocparserdatatypes = new TracksAssocDataTypes();
					try{
					   tracksassocparserdatatypes.setTrackId(cur.getString(0));
					   tracksassocparserdatatypes.setSessionId(cur.getString(1));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					tracksassoclist.add(tracksassocparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return tracksassoclist;
	}
	

					//getTracksData
	
	public ArrayList<TracksDataTypes> getTracksData(){
		// Returns every track row, reading three columns at indexes 0 to 2.
		ArrayList<TracksDataTypes> trackslist = new ArrayList<TracksDataTypes>();
		TracksDataTypes tracksparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllTracks();
			if (cur.moveToFirst()) {
				do {
					tracksparserdatatypes = new TracksDataTypes();
					try{
					   tracksparserdatatypes.setTrackId(cur.getString(0));
					   tracksparserdatatypes.setTitle(cur.getString(1));
					   tracksparserdatatypes.setDescriptiontracks(cur.getString(2));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					trackslist.add(tracksparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return trackslist;
	}

	  /**
	   * Reads a fourth column into setTypeofxml, which getTracksData does not read. The
	   * getSelectedTracks cursor must therefore carry at least four columns in this order.
	   */
	  public ArrayList<TracksDataTypes> getSelectedTracksDao(String type){
		ArrayList<TracksDataTypes> trackslist = new ArrayList<TracksDataTypes>();
		TracksDataTypes tracksparserdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getSelectedTracks(type);
			if (cur.moveToFirst()) {
				do {
					tracksparserdatatypes = new TracksDataTypes();
					try{
					   tracksparserdatatypes.setTrackId(cur.getString(0));
					   tracksparserdatatypes.setTitle(cur.getString(1));
					   tracksparserdatatypes.setDescriptiontracks(cur.getString(2));
					   tracksparserdatatypes.setTypeofxml(cur.getString(3));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					trackslist.add(tracksparserdatatypes);
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return trackslist;
	}

	
	
	/**
	 * Stores one user record through addUserInfo. There is no per-record try here, so a failure
	 * ends the call, and the helper is still closed.
	 */
	public void userData(UserDetailsStrings userDaoObject)

	{
		if(databasehelper!=null){
	    	databasehelper.open();
	    }
		try
		
		{
		  databasehelper.addUserInfo(userDaoObject);
			
		} catch (Exception e) {
			databasehelper.close();
		} finally {
			databasehelper.close();			
		}		
	}
	

	/**
	 * Copies every row into the same object, so when several rows are stored, the last row's
	 * values win. An empty table, or a failed query, yields a UserDetailsStrings with no setter
	 * called.
	 */
	public UserDetailsStrings getUserInformation()
	{
		UserDetailsStrings userDetailsStrings=new UserDetailsStrings();
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getUserInfo();
			if (cur.moveToFirst()) {
				do {
					try{
						userDetailsStrings.setFirstName(cur.getString(0));
						userDetailsStrings.setLastName(cur.getString(1));
						userDetailsStrings.setEmail(cur.getString(2));
						userDetailsStrings.setTitle(cur.getString(3));
						userDetailsStrings.setCompany(cur.getString(4));
						userDetailsStrings.setPhone(cur.getString(5));
						userDetailsStrings.setTwitter(cur.getString(6));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return userDetailsStrings;
	}
	/**
	 * Adds one personal schedule entry. A failure is printed rather than passed on, and the
	 * finally block closes the helper on every path.
	 */
	public void addMyScheduleItems(MyScheduleItems obj)
	{
		if(databasehelper != null){
			databasehelper.open();
		}
		
		try
		{
			databasehelper.addMyScheduleItems(obj);
		}catch (Exception e) {
			
			e.printStackTrace();
		}
		finally{
			
			databasehelper.close();
		}
		
	}
	
	/**
	 * Returns every personal schedule entry, reading nine columns at indexes 0 to 8 in cursor
	 * order.
	 */
	public ArrayList<MyScheduleItems> getMyScheduleItems()
	{
		ArrayList<MyScheduleItems> myscheduleitemslist = new ArrayList<MyScheduleItems>();
		MyScheduleItems myscheduleitemsdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getAllMyScheduleItems();
			if (cur.moveToFirst()) {
				do {
					myscheduleitemsdatatypes=new MyScheduleItems();
					try{
					   myscheduleitemsdatatypes.setTitle(cur.getString(0));
					   myscheduleitemsdatatypes.setLocation(cur.getString(1));
					   myscheduleitemsdatatypes.setName(cur.getString(2));
					   myscheduleitemsdatatypes.setNotes(cur.getString(3));
					   myscheduleitemsdatatypes.setDay(cur.getString(4));
					   myscheduleitemsdatatypes.setHours(cur.getString(5));
					   myscheduleitemsdatatypes.setMinutes(cur.getString(6));
					   myscheduleitemsdatatypes.setAmpm(cur.getString(7));
					   myscheduleitemsdatatypes.setTotaltime(cur.getString(8));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					myscheduleitemslist.add(myscheduleitemsdatatypes);
					
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return myscheduleitemslist;
	}
	

	/**
	 * Uses the same nine-column mapping, applied to the entries that getMySelectedScheduleDay
	 * returns for day. It returns an empty list when none match.
	 */
	public ArrayList<MyScheduleItems> getMySelectedSchedules(String day)
	{
		ArrayList<MyScheduleItems> myscheduleitemslist =new ArrayList<MyScheduleItems>();
		MyScheduleItems myscheduleitemsdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getMySelectedScheduleDay(day);
			if (cur.moveToFirst()) {
				do {
					myscheduleitemsdatatypes=new MyScheduleItems();
					try{
					   myscheduleitemsdatatypes.setTitle(cur.getString(0));
					   myscheduleitemsdatatypes.setLocation(cur.getString(1));
					   myscheduleitemsdatatypes.setName(cur.getString(2));
					   myscheduleitemsdatatypes.setNotes(cur.getString(3));
					   myscheduleitemsdatatypes.setDay(cur.getString(4));
					   myscheduleitemsdatatypes.setHours(cur.getString(5));
					   myscheduleitemsdatatypes.setMinutes(cur.getString(6));
					   myscheduleitemsdatatypes.setAmpm(cur.getString(7));
					   myscheduleitemsdatatypes.setTotaltime(cur.getString(8));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					myscheduleitemslist.add(myscheduleitemsdatatypes);
					
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return myscheduleitemslist;
		
	}
	
	/**
	 * Uses the same nine-column mapping, applied to the entries that
	 * getMySelectedScheduleBasedOnTotaltime returns for time.
	 */
	public ArrayList<MyScheduleItems> getMySelectedSchedulesBasedonTotalTime(String time)
	{
		ArrayList<MyScheduleItems> myscheduleitemslist =new ArrayList<MyScheduleItems>();
		MyScheduleItems myscheduleitemsdatatypes;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getMySelectedScheduleBasedOnTotaltime(time);
			if (cur.moveToFirst()) {
				do {
					myscheduleitemsdatatypes =new MyScheduleItems();
					try{
					   myscheduleitemsdatatypes.setTitle(cur.getString(0));
					   myscheduleitemsdatatypes.setLocation(cur.getString(1));
					   myscheduleitemsdatatypes.setName(cur.getString(2));
					   myscheduleitemsdatatypes.setNotes(cur.getString(3));
					   myscheduleitemsdatatypes.setDay(cur.getString(4));
					   myscheduleitemsdatatypes.setHours(cur.getString(5));
					   myscheduleitemsdatatypes.setMinutes(cur.getString(6));
					   myscheduleitemsdatatypes.setAmpm(cur.getString(7));
					   myscheduleitemsdatatypes.setTotaltime(cur.getString(8));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}
					myscheduleitemslist.add(myscheduleitemsdatatypes);
					
				} while (cur.moveToNext());

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return myscheduleitemslist;
		
	}
	
	
	
	
	
	// finds the speaker linked to the session, then reads that speaker's first row
	public SpeakersDataTypes getSpeakerAssoSession(String sessionId)
	{
		// This object is returned as it stands, with no field set, when the session has no linked
		// speaker or that speaker's row is missing. The method therefore never returns null.
		SpeakersDataTypes speakersparserdatatypes=new SpeakersDataTypes();
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		Cursor c=null;
		
		try {
			
			
			// Only the first row of c is used. When several speakers are linked to one session,
			// only the first in the cursor's order is looked up.
			c = databasehelper.getSpeakerAssociatedSession(sessionId);
			Log.d("----------------",""+c.getCount());
			if(c!=null && c.getCount() > 0 && c.moveToFirst()) {
					Log.d("----------------",""+c.getString(0));
					cur =databasehelper.getSelectedSpeakerForSpeakerId(c.getString(0));
			}
			// cur is still null when c had no rows, and then the read is skipped.
			if (cur!=null && cur.moveToFirst()) {
					try{

						Log.d("----------------",""+cur.getString(1));
					 speakersparserdatatypes.setSpeakerId(cur.getString(0));
				     speakersparserdatatypes.setName(cur.getString(1));
				     speakersparserdatatypes.setTitle(cur.getString(2));
				     speakersparserdatatypes.setCompany(cur.getString(3));
				     speakersparserdatatypes.setBio(cur.getString(4));
				     speakersparserdatatypes.setPhoto(cur.getString(5));
					  }catch (NumberFormatException e) {
						e.printStackTrace();
					}

			}
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			// The two cursors are closed separately. Here the helper is closed whether or not a
			// cursor was obtained, while the other readers close it in finally only when their
			// cursor is non-null.
			if(c!=null){
				c.close();
			}
			if(cur!=null){
				cur.close();
			}
			databasehelper.close();
		}
		return speakersparserdatatypes;
	}
	
	/**
	 * Counts the schedule rows that the helper's date query returns for date, without reading
	 * them. It returns 0 when the query throws.
	 */
	public int getScheduleParticularDateCount(String date){
		int count=0;
		if(databasehelper != null){
			databasehelper.open();
		}
		Cursor cur=null;
		try {
			cur = databasehelper.getScheduleParticularDateCount(date);
			count=cur.getCount();
			
		} catch (Exception e) {
			databasehelper.close();
			
		}
		finally{
			if(cur!=null){
				cur.close();
				databasehelper.close();
			}
		}
		return count;
	}
	 
}
