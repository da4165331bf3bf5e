/*
 * Bean holding two alternative description strings and a product type. The getter for clbzsm falls
 * back between the two description strings.
 */
package cn.fenritor.android.index.entity;

import android.text.TextUtils;

public class MembercentStandardinfos {

    private String clbzms;
    private String clbzsm;
    private String cplx;//当前所选产品类型

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getClbzsm() {
        // Returns clbzms when it is non-null and non-empty, otherwise clbzsm. For example, clbzms
        // "" with clbzsm "A" yields "A".
        if(!TextUtils.isEmpty(clbzms)){
           return clbzms;
        }else{
            return clbzsm;
        }

    }

    public void setClbzsm(String clbzsm) {
        this.clbzsm = clbzsm;
    }

    public String getClbzms() {
        return clbzms;
    }
    public void setClbzms(String clbzms) {
        this.clbzms = clbzms;
    }
}
