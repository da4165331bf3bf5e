/*
 * Stores one flight search in the local database through xUtils annotations. The departure and
 * arrival city fields, search time, travel type and date each map to a column of the
 * flight_search_history table. The extra clean-button flag has no column, so it is never written
 * to or read from the table and exists only on in-memory instances.
 */
package cn.fenritor.android.flight.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "flight_search_history")
public class FlightBtnSearchHistory {

    /**
     * isId = true makes this column the table's primary key, so each stored search is identified
     * by this value.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "cfcscode")
    private String cfcscode; // 始发城市code

    @Column(name = "cfcsid")
    private String cfcsid; // 始发城市id

    @Column(name = "cfcsname")
    private String cfcsname; // 始发城市名称

    @Column(name = "cfcsgngj")
    private String cfcsgngj; // 始发城市国内国际 1，国内；2国外；3港澳台

    @Column(name = "cfcsiscitycode")
    private String cfcsiscitycode; // 始发城市是否cityCode

    @Column(name = "ddcsname")
    private String ddcsname; // 到达城市名称

    @Column(name = "ddcsid")
    private String ddcsid; // 到达城市id

    @Column(name = "ddcscode")
    private String ddcscode; // 到达城市code

    @Column(name = "ddcsgngj")
    private String ddcsgngj; // 到达城市国内国际 1，国内；2国外；3港澳台

    @Column(name = "ddcsiscitycode")
    private String ddcsiscitycode; // 到达城市是否cityCode

    @Column(name = "createdate")
    private String createdate; // 搜索时间

    /**
     * Unlike the other columns, travel type is an int, so an unset value reads as 0 rather than
     * null.
     */
    @Column(name = "flighttraveltype")
    private int flighttraveltype; //  飞机行程类型

    /**
     * The date is held as free text; no format is enforced here, so whatever string the caller
     * stores is written as is.
     */
    @Column(name = "cfsj")
    private String cfsj; // 日期

    private boolean isCleanButton; // 是否是清除button

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCfcsid() {
        return cfcsid;
    }

    public void setCfcsid(String cfcsid) {
        this.cfcsid = cfcsid;
    }

    public String getCfcscode() {
        return cfcscode;
    }

    public void setCfcscode(String cfcscode) {
        this.cfcscode = cfcscode;
    }

    public String getCfcsname() {
        return cfcsname;
    }

    public void setCfcsname(String cfcsname) {
        this.cfcsname = cfcsname;
    }

    public String getCfcsgngj() {
        return cfcsgngj;
    }

    public void setCfcsgngj(String cfcsgngj) {
        this.cfcsgngj = cfcsgngj;
    }

    public String getCfcsiscitycode() {
        return cfcsiscitycode;
    }

    public void setCfcsiscitycode(String cfcsiscitycode) {
        this.cfcsiscitycode = cfcsiscitycode;
    }

    public String getDdcsname() {
        return ddcsname;
    }

    public void setDdcsname(String ddcsname) {
        this.ddcsname = ddcsname;
    }

    public String getDdcsid() {
        return ddcsid;
    }

    public void setDdcsid(String ddcsid) {
        this.ddcsid = ddcsid;
    }

    public String getDdcscode() {
        return ddcscode;
    }

    public void setDdcscode(String ddcscode) {
        this.ddcscode = ddcscode;
    }

    public String getDdcsgngj() {
        return ddcsgngj;
    }

    public void setDdcsgngj(String ddcsgngj) {
        this.ddcsgngj = ddcsgngj;
    }

    public String getDdcsiscitycode() {
        return ddcsiscitycode;
    }

    public void setDdcsiscitycode(String ddcsiscitycode) {
        this.ddcsiscitycode = ddcsiscitycode;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getFlighttraveltype() {
        return flighttraveltype;
    }

    public void setFlighttraveltype(int flighttraveltype) {
        this.flighttraveltype = flighttraveltype;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public boolean isCleanButton() {
        return isCleanButton;
    }

    /**
     * The setter and the isCleanButton getter drop the is prefix from the field name, following
     * the JavaBean convention for boolean properties.
     */
    public void setCleanButton(boolean cleanButton) {
        isCleanButton = cleanButton;
    }
}
