/*
 * Extends BaseResponse with psfsjh, a list of Dlv entries that stays null until set; the fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class DeliveryTypeResponse extends BaseResponse {

    private static final long serialVersionUID = 797305058560614912L;
    private List<Dlv> psfsjh;

    public List<Dlv> getPsfsjh() {
        return psfsjh;
    }

    public void setPsfsjh(List<Dlv> psfsjh) {
        this.psfsjh = psfsjh;
    }

}
