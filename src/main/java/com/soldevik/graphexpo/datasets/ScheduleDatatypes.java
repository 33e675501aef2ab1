/*
 * Holds one schedule entry as twelve text fields, each a StringBuffer. Every setter appends to its
 * buffer instead of replacing it, so a value can be built from several calls, and every getter
 * returns the accumulated text as a new String. Fields start empty, so an unset getter returns ""
 * rather than null.
 */
package com.soldevik.graphexpo.datasets;

/**
 * class for holding schedule data
 * 
 * */
public class ScheduleDatatypes {

	private StringBuffer scheduleId = new StringBuffer();
	private StringBuffer sessionId = new StringBuffer();
	private StringBuffer date = new StringBuffer();
	private StringBuffer location = new StringBuffer();
	/**
	 * Seats, cost and times are kept as text with no parsing or checking here; callers convert
	 * them.
	 */
	private StringBuffer seats = new StringBuffer();
	private StringBuffer cost = new StringBuffer();
	private StringBuffer status = new StringBuffer();
	private StringBuffer sponsor = new StringBuffer();
	private StringBuffer startTime = new StringBuffer();
	private StringBuffer endTime = new StringBuffer();
	private StringBuffer allowAdd = new StringBuffer();
	private StringBuffer typetoparse = new StringBuffer();

	public String getTypetoparse() {
		return typetoparse.toString();
	}

	public void setTypetoparse(String typetoparse) {
		// Appending, not assigning: setTypetoparse("a") then setTypetoparse("b") yields "ab", so a
		// reused object carries over earlier values.
		this.typetoparse.append(typetoparse);
	}

	public String getScheduleId() {
		return scheduleId.toString();
	}

	public void setScheduleId(String scheduleId) {
		// Calling with null appends the text "null" to the buffer.
		this.scheduleId.append(scheduleId);
	}

	public String getSessionId() {
		return sessionId.toString();
	}

	public void setSessionId(String sessionId) {
		this.sessionId.append(sessionId);
	}

	public String getDate() {
		return date.toString();
	}

	public void setDate(String date) {
		this.date.append(date);
	}

	public String getLocation() {
		return location.toString();
	}

	public void setLocation(String location) {
		this.location.append(location);
	}

	public String getSeats() {
		return seats.toString();
	}

	public void setSeats(String seats) {
		this.seats.append(seats);
	}

	public String getCost() {
		return cost.toString();
	}

	public void setCost(String cost) {
		this.cost.append(cost);
	}

	public String getStatus() {
		return status.toString();
	}

	public void setStatus(String status) {
		this.status.append(status);
	}

	public String getSponsor() {
		return sponsor.toString();
	}

	public void setSponsor(String sponsor) {
		this.sponsor.append(sponsor);
	}

	public String getStartTime() {
		return startTime.toString();
	}

	public void setStartTime(String startTime) {
		this.startTime.append(startTime);
	}

	public String getEndTime() {
		return endTime.toString();
	}

	public void setEndTime(String endTime) {
		this.endTime.append(endTime);
	}

	public String getAllowAdd() {
		return allowAdd.toString();
	}

	public void setAllowAdd(String allowAdd) {
		this.allowAdd.append(allowAdd);
	}

}
