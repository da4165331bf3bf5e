/*
 * Public, mutable fields carry one int and six Strings; there are no methods, so nothing checks or
 * defaults them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainOrderScreen implements Serializable {
    public int type;
    public String name;
    public String orderType;
    public String veTraveType;
    public String veDateType;
    public String startTime;
    public String stopTime;
}
