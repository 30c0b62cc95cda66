package com.valtarel.twod_java;

/**
 * The figures that MainActivity's Loading scrapes from the market summary page. Until a page
 * fills it, last is "-": no figure yet.
 */
public class TwoD {

    private String date, time, prefix, last = "-";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
