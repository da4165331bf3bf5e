/*
 * Bank entry for selection lists that keeps names, codes, card type and an icon string. It
 * converts itself into a new PayTypeBean, BankHistory or SimpleListItem, and getLetter derives an
 * upper-case index letter from the bank name through PinYinUtil.
 */
package cn.fenritor.android.pay.entity;

import android.annotation.SuppressLint;

import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.SimpleListItem;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.PinYinUtil;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PayBankBean extends PinLetterBaseItemEntity implements Serializable {

    //银行名称
    private String yhmc;
    //银行编码
    private String yhbm;
    //银行卡类型
    private String yhklx;
    //银行对应的图标
    private String pic;
    private String ywmc;


    public String getYhmc() {
        return yhmc;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getYhbm() {
        return yhbm;
    }

    public void setYhbm(String yhbm) {
        this.yhbm = yhbm;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getYwmc() {
        return ywmc;
    }

    public void setYwmc(String ywmc) {
        this.ywmc = ywmc;
    }

    public String getYhklx() {
        return yhklx;
    }

    public void setYhklx(String yhklx) {
        this.yhklx = yhklx;
    }

    /**
     * Only model 1 and model 2 get a fixed zfkmmc label; any other value still sets model but
     * leaves zfkmmc null, and no bank fields are copied.
     */
    public PayTypeBean changeTo(int model) {
        PayTypeBean pay = new PayTypeBean();
        pay.setModel(model);
        if (1 == model) {
            pay.setZfkmmc("储蓄卡支付");
        } else if (2 == model) {
            pay.setZfkmmc("信用卡支付");
        }
        return pay;
    }

    /**
     * Copies only yhbm, yhmc and yhklx; pic and ywmc are not carried over.
     */
    public BankHistory changeTo() {
        BankHistory bank = new BankHistory();
        bank.setYhkid(yhbm);
        bank.setYhkmc(yhmc);
        bank.setKlx(yhklx);
        return bank;
    }

    public SimpleListItem changToSimpleItem() {
        SimpleListItem item = new SimpleListItem();
        item.setTitle(yhmc);
        item.setUrl(pic);
        return item;
    }

    @SuppressLint("DefaultLocale")
    public String getLetter() {
        // A blank or null name returns an empty string; otherwise the first character of the
        // upper-cased pinyin is used, so a name whose pinyin starts with "z" yields "Z".
        if (StringUtils.isNotBlank(yhmc)) {
            return PinYinUtil.getPinYin(yhmc).toUpperCase().substring(0, 1);
        }
        return "";
    }

}
