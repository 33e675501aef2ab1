/*
 * Holds one exhibitor record and orders exhibitors by name. Fields come in two kinds. The
 * StringBuffer fields (id, name, email, phone, fax, website, description) have setters that
 * append, so repeated calls build up a value. The String fields have setters that replace the
 * value. Every field starts empty rather than null, and compareTo lets a list of these be sorted
 * by name without regard to case.
 */
package com.soldevik.graphexpo.datasets;

/**
 * Class to hold Exhibitor parse data
 * 
 */
public class ExhibitorsDataTypes implements Comparable<ExhibitorsDataTypes>{

	/**
	 * Appending field: setExhid("12") then setExhid("34") leaves getExhid() returning "1234". No
	 * setter clears the buffer, so starting over needs a new object.
	 */
	private StringBuffer exhid = new StringBuffer();
	private StringBuffer exhname = new StringBuffer();
	/**
	 * Replacing field: each setter call overwrites the value, so only the last call counts.
	 */
	private String div = "";
	private String alpha = "";
	private String password = "";
	private String advind = "";
	private String Package = "";
	private String address1 = "";
	private String address2 = "";
	private String address3 = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String country = "";
	/**
	 * The contact and description buffers append like exhid; passing null appends the four
	 * characters "null", as StringBuffer.append does.
	 */
	private StringBuffer email = new StringBuffer();
	private StringBuffer phone = new StringBuffer();
	private StringBuffer fax = new StringBuffer();
	private StringBuffer website = new StringBuffer();
	private StringBuffer description = new StringBuffer();
	private String logoname = "";
	private String graphcompanyid = "";
	private String type = "";
	private String booth = "";
	private String pavid = "";
	private String hallid = "";

	public String getExhid() {
		// Each call builds a new String from the buffer's current contents, so later appends do
		// not change a string already returned.
		return exhid.toString();
	}

	public void setExhid(String exhid) {
		this.exhid.append(exhid);
	}

	public String getExhname() {
		return exhname.toString();
	}

	public void setExhname(String exhname) {
		this.exhname.append(exhname);
	}

	public String getDiv() {
		return div;
	}

	public void setDiv(String div) {
		this.div = div;
	}

	public String getAlpha() {
		return alpha;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAdvind() {
		return advind;
	}

	public void setAdvind(String advind) {
		this.advind = advind;
	}

	public String getPackage() {
		return Package;
	}

	/**
	 * The parameter is named pkg because package is a Java keyword and cannot be used as an
	 * identifier.
	 */
	public void setPackage(String pkg) {
		this.Package = pkg;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmail() {
		return email.toString();
	}

	public void setEmail(String email) {
		this.email.append(email);
	}

	public String getPhone() {
		return phone.toString();
	}

	public void setPhone(String phone) {
		this.phone.append(phone);
	}

	public String getFax() {
		return fax.toString();
	}

	public void setFax(String fax) {
		this.fax.append(fax);
	}

	public String getWebsite() {
		return website.toString();
	}

	public void setWebsite(String website) {
		this.website.append(website);
	}

	public String getDescription() {
		return description.toString();
	}

	public void setDescription(String description) {
		this.description.append(description);
	}

	public String getLogoname() {
		return logoname;
	}

	public void setLogoname(String logoname) {
		this.logoname = logoname;
	}

	public String getGraphcompanyid() {
		return graphcompanyid;
	}

	public void setGraphcompanyid(String graphcompanyid) {
		this.graphcompanyid = graphcompanyid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBooth() {
		return booth;
	}

	public void setBooth(String booth) {
		this.booth = booth;
	}

	public String getPavid() {
		return pavid;
	}

	public void setPavid(String pavid) {
		this.pavid = pavid;
	}

	public String getHallid() {
		return hallid;
	}

	public void setHallid(String hallid) {
		this.hallid = hallid;
	}

	/**
	 * Used to sort the Exhibitors List alphabetically by name, ignoring case
	 * 
	 * @param another
	 *            - passed to compare objects
	 * */
	public int compareTo(ExhibitorsDataTypes another) {
		// Compares the name buffers without regard to case. For example, "acme" vs "ACME" gives 0,
		// and "Beta" vs "alpha" gives a positive result, so Beta sorts after alpha.
		return exhname.toString().compareToIgnoreCase(another.exhname.toString());
	}

}
