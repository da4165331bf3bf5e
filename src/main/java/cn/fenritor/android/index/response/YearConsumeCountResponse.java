/*
 * Turns a server response's list of Cpdx records into pie-chart elements, keeping only records
 * whose getXfje value is above zero.
 */
package cn.fenritor.android.index.response;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.cake.IPieElement;

import java.util.ArrayList;

public class YearConsumeCountResponse extends BaseResponse{
    private ArrayList<Cpdx> cpjh;

    public ArrayList<Cpdx> getCpjh() {
        return cpjh;
    }

    public void setCpjh(ArrayList<Cpdx> cpjh) {
        this.cpjh = cpjh;
    }

    /**
     * Returns an empty list when cpjh is null or empty and skips null items, so records valued 5
     * and 0 yield one element.
     */
    public ArrayList<IPieElement> formatData(Context context) {
        ArrayList<IPieElement> entities = new ArrayList<>();
        if (cpjh != null && !cpjh.isEmpty()) {
            for (Cpdx item : cpjh) {
                if (item != null && item.getXfje() > 0) {
                    entities.add(item.changTo(context));
                }
            }
        }

        return entities;
    }
}
