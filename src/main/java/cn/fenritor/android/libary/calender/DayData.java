/*
 * Represents one day shared by the calendar grid and by day pickers, which read its text through
 * getPickerViewText. The flags are plain fields that the calendar code sets and reads. selectable
 * and currentMonth default to true, so a day built with the short constructors counts as an open
 * in-month day. setPriceData copies price and tour details in from a PriceData, and hasPrice and
 * showPriceValue read the price back.
 */
package cn.fenritor.android.libary.calender;

import cn.fenritor.android.libary.customview.wheel.model.IPickerViewData;
import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.TrafficInfo;

import org.apache.commons.lang.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One day of a calendar or of a day wheel: its date, the text shown for it, whether it lies in
 * the month shown, can be chosen, is today or is chosen, and the price (with tour details) merged
 * in for that date.
 */
public class DayData implements Serializable, IPickerViewData {

    private Date date;
    private String value;
    /**
     * Defaults to true, so a new day stays open until refreshSelectable or a caller closes it.
     */
    private boolean selectable = true;
    private boolean today;
    private boolean currentMonth = true;
    private boolean selected;
    /**
     * The price is kept as text as received, and hasPrice treats null, empty and blank text all as
     * no price.
     */
    private String price;
    private String teamNum;
    private String etjg;
    private String kdsl;
    /**
     * Both lists are stored exactly as the PriceData getters return them.
     */
    private ArrayList<TrafficInfo> jtxxjh;
    private ArrayList<OtherCombinationProduct> qtcpjh;

    public DayData() {
    }

    public DayData(Date date, String value) {
        this.date = date;
        this.value = value;
    }

    /**
     * The arguments run with currentMonth before selectable, so swapping them changes which days
     * can be chosen.
     */
    public DayData(Date date, String value, boolean currentMonth, boolean selectable, boolean today, boolean selected) {
        this.date = date;
        this.value = value;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.today = today;
        this.selected = selected;
    }

    /** Copies the price and tour details of a PriceData onto this day. */
    public void setPriceData(PriceData priceData) {
        // priceData must not be null. All six fields are overwritten, with null where the
        // PriceData has no value, so no part of an earlier price survives.
        price = priceData.getXljg();
        teamNum = priceData.getTddh();
        etjg = priceData.getEtjg();
        kdsl = priceData.getKdsl();
        jtxxjh = priceData.getJtxxjh();
        qtcpjh = priceData.getQtcpjh();
    }

    public boolean hasPrice() {
        // A blank price counts as none, which keeps the day closed in a price model of the
        // calendar.
        return StringUtils.isNotBlank(price);
    }

    /** The price line under the day number: "¥" and the price, or empty without a price. */
    public String showPriceValue() {
        // For example, a price of "128" shows as "¥128"; the text is not reformatted.
        return hasPrice() ? "¥" + price : "";
    }

    @Override
    public String getPickerViewText() {
        // The picker shows value as it is, such as the "今天" or "5月3日 周五" labels made by
        // DataTool.getDays.
        return value;
    }

    @Override
    public String toString() {
        // Returns the same text as getPickerViewText, so a day printed or placed in a plain list
        // shows its label.
        return value;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getEtjg() {
        return etjg;
    }

    public void setEtjg(String etjg) {
        this.etjg = etjg;
    }

    public String getKdsl() {
        return kdsl;
    }

    public void setKdsl(String kdsl) {
        this.kdsl = kdsl;
    }

    public ArrayList<TrafficInfo> getJtxxjh() {
        return jtxxjh;
    }

    public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
        this.jtxxjh = jtxxjh;
    }

    public ArrayList<OtherCombinationProduct> getQtcpjh() {
        return qtcpjh;
    }

    public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
        this.qtcpjh = qtcpjh;
    }
}
