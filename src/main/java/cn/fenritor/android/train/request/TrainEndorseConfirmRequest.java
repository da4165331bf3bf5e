/*
 * Adds a single string field, gqdh, to BaseRequest, exposed through an unchecked getter and
 * setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainEndorseConfirmRequest extends BaseRequest {
    private String gqdh;
    public String getGqdh() {
        return gqdh;
    }
    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
