/*
 * Reply that carries the tpdzjh list of UpLoadPhotoResinfos entries. The field is package-private,
 * so classes in this package can set it directly.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;

import java.util.List;

public class UploadPhotoB2GResponse extends BaseResponse{

    List<UpLoadPhotoResinfos> tpdzjh;

    public List<UpLoadPhotoResinfos> getTpdzjh() {
        return tpdzjh;
    }

    public void setTpdzjh(List<UpLoadPhotoResinfos> tpdzjh) {
        this.tpdzjh = tpdzjh;
    }
}
