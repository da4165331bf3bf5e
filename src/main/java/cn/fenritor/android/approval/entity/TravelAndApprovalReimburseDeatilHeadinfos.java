/*
 * Holds six text values in a serializable bean, each with a getter and setter that store and
 * return it unchanged. No constructor, validation or derived value exists, so every field stays
 * null until set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * fpfy, sqbxfy and spfy are independent strings. Nothing here keeps them consistent with one
 * another or parses them as numbers.
 */
public class TravelAndApprovalReimburseDeatilHeadinfos implements Serializable{
    private String bxxm;
    private String fysm;
    private String fpfy;
    private String sqbxfy;
    private String spfy;
    private String bz;

    public String getBxxm() {
        return bxxm;
    }

    public void setBxxm(String bxxm) {
        this.bxxm = bxxm;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getFpfy() {
        return fpfy;
    }

    public void setFpfy(String fpfy) {
        this.fpfy = fpfy;
    }

    public String getSqbxfy() {
        return sqbxfy;
    }

    public void setSqbxfy(String sqbxfy) {
        this.sqbxfy = sqbxfy;
    }

    public String getSpfy() {
        return spfy;
    }

    public void setSpfy(String spfy) {
        this.spfy = spfy;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
