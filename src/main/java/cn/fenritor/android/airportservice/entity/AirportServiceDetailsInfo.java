package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * One title and content row of the service details of an airport service order, e.g. "营业时间:" and
 * its hours.
 */
public class AirportServiceDetailsInfo implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
