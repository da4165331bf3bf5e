package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * A file attached to a refund application: its name and the path it was uploaded to.
 */
public class FlightApplyTicketFjxx implements Serializable {
    private String filename;
    private String filepath;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
