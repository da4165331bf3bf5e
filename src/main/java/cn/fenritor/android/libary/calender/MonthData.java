/*
 * Holds one calendar month as plain serializable data: the constructor sets month, year and first
 * day, and the week rows are attached afterwards through setListweek.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One month of a calendar: month (0-11), year, its first day and its week rows.
 */
public class MonthData implements Serializable {

    private int month;
    private int year;
    private Date date;
    /**
     * Starts null because no constructor sets it, so getListweek returns null until setListweek
     * has been called.
     */
    private List<WeekData> listweek;

    public MonthData(int month, int year, Date date) {
        this.month = month;
        this.year = year;
        this.date = date;
    }

    /** Title such as "2024年5月". */
    public String getLabel() {
        // month is kept 0-based, so 1 is added for the title; month 11 of 2023 gives a label
        // ending in 12月.
        return year + "年" + (month + 1) + "月";
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<WeekData> getListweek() {
        return listweek;
    }

    public void setListweek(List<WeekData> listweek) {
        this.listweek = listweek;
    }
}
