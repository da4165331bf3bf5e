package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * A titled notice of a dialog, e.g. "违背事项:" with the policy items.
 */
public class FlightDialogNoticeInfo implements Serializable {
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
