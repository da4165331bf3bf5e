/*
 * Pairs a violation code with its reason text as two strings behind plain getters and setters.
 * Nothing checks that the code is A or B, so any value, including null, is stored as given.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 行程违背信息
 */
public class Violation implements Serializable {

    /**
     * 	说明 A:属于违背政策 B:属于违背差标
     */
    private String violationItemCode;
    /**
     *  违背原因
     */
    private String violationItemReason;

    public String getViolationItemCode() {
        return violationItemCode;
    }

    public void setViolationItemCode(String violationItemCode) {
        this.violationItemCode = violationItemCode;
    }

    public String getViolationItemReason() {
        return violationItemReason;
    }

    public void setViolationItemReason(String violationItemReason) {
        this.violationItemReason = violationItemReason;
    }

}
