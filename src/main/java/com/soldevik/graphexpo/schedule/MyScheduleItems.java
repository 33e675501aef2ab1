/*
 * Holds one My Schedule entry as plain strings: what it is, where, who, notes, and its time split
 * into day, hours, minutes and an am/pm marker. Nothing here ties the parts together. totaltime is
 * set on its own, so callers must keep it in step with the other time fields.
 */
package com.soldevik.graphexpo.schedule;

/**
 * One entry of My Schedule; totaltime is its day-and-time key.
 */
public class MyScheduleItems {

	private String title = null;
	private String location = null;
	private String name = null;
	private String notes = null;
	private String day = null;
	private String hours = null;
	private String minutes = null;
	private String ampm = null;
	/**
	 * Set independently of day, hours, minutes and ampm; calling those setters never updates it.
	 */
	private String totaltime = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}

	public String getAmpm() {
		return ampm;
	}

	public void setAmpm(String ampm) {
		this.ampm = ampm;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public void setTotaltime(String totaltime) {
		this.totaltime = totaltime;
	}

}
