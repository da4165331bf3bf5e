/*
 * Wraps a list of DayData as one calendar row; the no-argument constructor starts with an empty
 * list, while the other constructor and the setter keep the exact list passed in.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a month grid: seven days, Sunday first.
 */
public class WeekData implements Serializable {

    private List<DayData> weekList = new ArrayList<DayData>();

    public WeekData() {
    }

    public WeekData(List<DayData> weekList) {
        this.weekList = weekList;
    }

    public List<DayData> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<DayData> weekList) {
        this.weekList = weekList;
    }
}
