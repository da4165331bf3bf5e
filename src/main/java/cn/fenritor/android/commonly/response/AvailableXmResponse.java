/*
 * Converts a reply that carries a list of AvailableXm items into a ProjectResponse, copying the
 * status and message and turning each item into a ProjectMx.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.AvailableXm;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;

import java.util.ArrayList;
import java.util.List;

public class AvailableXmResponse extends BaseResponse {
    private ArrayList<AvailableXm> xmlist;

    public ArrayList<AvailableXm> getXmlist() {
        return xmlist;
    }

    public void setXmlist(ArrayList<AvailableXm> xmlist) {
        this.xmlist = xmlist;
    }

    /**
     * sts is read directly, but rtp goes through getRtp(), so the copy gets emg whenever rtp is
     * blank. Xmjh is set only when xmlist has items and is left unset for a null or empty list.
     * Null items are skipped, so three items with one null give two entries.
     */
    public ProjectResponse changeTo() {
        ProjectResponse response = new ProjectResponse();
        response.setSts(sts);
        response.setRtp(getRtp());
        if (null != xmlist && !xmlist.isEmpty()) {
            List<ProjectMx> xmjh = new ArrayList<>();
            for (AvailableXm item : xmlist) {
                if (null != item) {
                    xmjh.add(item.changTo());
                }
            }
            response.setXmjh(xmjh);
        }
        return response;
    }
}
