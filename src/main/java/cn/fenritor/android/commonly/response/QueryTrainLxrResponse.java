/*
 * Converts the ckjh list of TrainPerson records into Contact entries and also collects them in
 * companyList.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.TrainPerson;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.util.ArrayList;

public class QueryTrainLxrResponse extends BaseResponse {
    private ArrayList<TrainPerson> ckjh;

    /**
     * Starts empty and grows only in formatData, which never clears it, so a second call appends
     * the same contacts again.
     */
    private ArrayList<Contact> companyList = new ArrayList<>();

    public ArrayList<TrainPerson> getCkjh() {
        return ckjh;
    }

    public void setCkjh(ArrayList<TrainPerson> ckjh) {
        this.ckjh = ckjh;
    }


    /**
     * Null records are skipped and the rest are converted by changeTo in order.
     * setPassengerTypeone then runs over the whole list before the copy into companyList, so both
     * lists hold the same Contact objects.
     */
    public ArrayList<Contact> formatData() {
        ArrayList<Contact> datas = new ArrayList<>();
        if (ckjh != null) {
            for (TrainPerson item : ckjh) {
                if (null != item) {
                    datas.add(item.changeTo());
                }
            }
        }
        if (!datas.isEmpty()) {
            SelectContactLogic.setPassengerTypeone(datas);
            for (Contact item : datas) {
                if (null != item) {
                    companyList.add(item);
                }
            }
        }
        return datas;
    }

    public ArrayList<Contact> getCompanyList() {
        return companyList;
    }

}
