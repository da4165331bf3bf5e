/*
 * Turns the clksjjh records of a reply into Contact entries. Records are filtered by passenger
 * type, by allowed erk values, by an exclusion list and by a B2G scene rule, and each kept contact
 * is then completed. formatData returns the kept list and also sorts its entries into companyList
 * or unCompanyList by passenger type. Those two lists start empty and only grow, so callers read
 * them after formatData.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContactResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;

    private int sjzts;

    private int toltal;

    /**
     * Filled only by formatData and never cleared, so calling formatData twice on one instance
     * appends the same contacts again.
     */
    private ArrayList<Contact> companyList = new ArrayList<>();
    private ArrayList<Contact> unCompanyList = new ArrayList<>();

    private ArrayList<ClksjdxBen> clksjjh;

    public int getSjzts() {
        return sjzts;
    }

    public void setSjzts(int sjzts) {
        this.sjzts = sjzts;
    }

    public ArrayList<ClksjdxBen> getClksjjh() {
        return clksjjh;
    }

    public void setClksjjh(ArrayList<ClksjdxBen> clksjjh) {
        this.clksjjh = clksjjh;
    }

    public int getToltal() {
        return toltal;
    }

    public void setToltal(int toltal) {
        this.toltal = toltal;
    }


    /**
     * Each record becomes a Contact via changeToContact("1", 1). The checks run in order and the
     * first that matches drops the record: type "2" when canChild is false, type "3" when canBady
     * is false, an erk not found in canChooseErk (checked only when both are non-blank), or a
     * match with any non-null entry in unChoose. unChoose must be non-null whenever a record
     * reaches that last check, because isEmpty is called on it.
     */
    public ArrayList<Contact> formatData(boolean canChild, boolean canBady, ArrayList<Contact> unChoose, ArrayList<ZJDX> canChooseZj, boolean isNational, int sceneType, String canChooseErk, boolean isCheckPhone) {
        ArrayList<Contact> datas = new ArrayList<>();
        boolean isShowEmp = CommonlyLogic.booleanisYsyg(sceneType);
        if (clksjjh != null) {
            for (int i = 0; i < clksjjh.size(); i++) {
                ClksjdxBen mx = clksjjh.get(i);
                boolean isAdd = true;
                Contact contact = mx.changeToContact("1", 1);
                if ((!canChild && "2".equals(contact.getPassengertype()))) {
                    isAdd = false;
                } else if (!canBady && "3".equals(contact.getPassengertype())) {
                    isAdd = false;
                } else if (StringUtils.isNotBlank(canChooseErk) && StringUtils.isNotBlank(contact.getErk()) && -1 == canChooseErk.indexOf(contact.getErk())) {
                    isAdd = false;
                } else {
                    if (!unChoose.isEmpty()) {
                        for (Contact un : unChoose) {
                            if (null != un && un.isSame(contact)) {
                                isAdd = false;
                                break;
                            }
                        }
                    }
                }
                // This runs after the filters and replaces their result. In a B2G session with
                // search type 2, any contact with lx "2" is kept or dropped purely by isShowEmp,
                // even if a check above excluded it.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 2 == CacheB2GData.getSearchType() && "2".equals(contact.getLx())){
                    isAdd = isShowEmp;
                }
                if (isAdd) {
                    // Only kept contacts are completed, and this happens before they are grouped
                    // below.
                    SelectContactLogic.formatContactComplete(contact, sceneType, isNational, canChooseZj, isCheckPhone);
                    datas.add(contact);
                }
            }
        }
        if (!datas.isEmpty()) {
            for (Contact item : datas) {
                if (null != item) {
                    // Passenger type "0" goes to unCompanyList; every other value, including null,
                    // goes to companyList.
                    if ("0".equals(item.getPassengertype())) {
                        unCompanyList.add(item);
                    } else {
                        companyList.add(item);
                    }
                }
            }
        }
        return datas;
    }

    public ArrayList<Contact> getCompanyList() {
        return companyList;
    }

    public ArrayList<Contact> getUnCompanyList() {
        return unCompanyList;
    }
}
