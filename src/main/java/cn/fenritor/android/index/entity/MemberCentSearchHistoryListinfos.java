/*
 * Maps one browsing-history row to a database table through xUtils column annotations, with a
 * getter and setter per column. codeToName turns a type code into its display name, and
 * changeToHotel builds a Hotel from the columns used for hotels. Every column except id is a
 * string, so values such as price and coordinates are stored as text. The coordinates are parsed
 * into numbers only when a Hotel is built.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览历史: one product the member looked at, kept in the history database and shown in the
 * member centre grouped by day. typeCode picks the product kind (0 flight, 1 train, 2 hotel,
 * 3 travel, 4 ticket, 5 visa).
 */
@Table(name = "member_cent_search_history")
public class MemberCentSearchHistoryListinfos implements Serializable {

    /**
     * isId makes this column the row key, the only int column of the table.
     */
    @Column(name = "id", isId = true)
    private int id;//自增主键
    @Column(name = "typeCode")
    private String typeCode;//业务类型：0机票 1火车票 2酒店 3旅游 4门票 5签证
    @Column(name = "typeName")
    private String typeName;//业务类型名称
    @Column(name = "productCode")
    private String productCode;//产品编号
    @Column(name = "productName")
    private String productName;//产品名称
    @Column(name = "productId")
    private String productId;//产品id(签证的供应商id)
    @Column(name = "price")
    private String price;//价格
    /**
     * As text, two values of milliseconds compare correctly as strings only when they have the
     * same number of digits.
     */
    @Column(name = "createDate")
    private String createDate;//创建时间(毫秒)
    @Column(name = "departureName")
    private String departureName;//出发地
    @Column(name = "arriveName")
    private String arriveName;//到达地
    @Column(name = "orderDate")
    private String orderDate;//出发日期
    @Column(name = "cabinType")
    private String cabinType;//舱位
    /**
     * dz through xj are the columns changeToHotel reads; rows of other kinds may leave them null.
     */
    @Column(name = "dz")
    private String dz;//酒店地址
    @Column(name = "jd")
    private String jd;//经度
    @Column(name = "wd")
    private String wd;//纬度
    @Column(name = "jddh")
    private String jddh;//酒店电话
    @Column(name = "xjmc")
    private String xjmc;//星级名称
    @Column(name = "xj")
    private String xj;//星级

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    /**
     * 业务类型编号转名称, e.g. "2" gives "酒店"; an unknown code gives "".
     */
    public String codeToName(String code) {
        // Calling equals on the constant means a null code falls through to the end instead of
        // throwing.
        if ("0".equals(code)) {
            return "机票";
        } else if ("1".equals(code)) {
            return "火车票";
        } else if ("2".equals(code)) {
            return "酒店";
        } else if ("3".equals(code)) {
            return "旅游";
        } else if ("4".equals(code)) {
            return "门票";
        } else if ("5".equals(code)) {
            return "签证";
        }
        // Any other code, null included, ends here.
        return "";
    }

    /**
     * 将酒店浏览历史转换成酒店, the reverse of Hotel.changeToHistory: id, name, lowest price,
     * address, coordinates, phone and star rating.
     */
    public Hotel changeToHotel() {
        // Only the fields below are set; every other Hotel field keeps what new Hotel() gives it.
        Hotel hotel = new Hotel();
        hotel.setJdid(productCode);
        hotel.setJdzwmc(productName);
        hotel.setZdj(price);
        hotel.setJddz(dz);
        // Blank or non-numeric coordinates become 0.0 instead of failing, so a Hotel always comes
        // back; for example, "abc" gives 0.0 and "113.26" gives 113.26.
        hotel.setBdjd(toDouble(jd));
        hotel.setBdwd(toDouble(wd));
        hotel.setJddh(jddh);
        hotel.setXjmc(xjmc);
        hotel.setXj(xj);
        return hotel;
    }

    private static double toDouble(String value) {
        try {
            // isBlank covers null, empty and whitespace-only text, so parseDouble only sees text
            // with content, and parseDouble trims surrounding spaces itself.
            return StringUtils.isBlank(value) ? 0d : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "N/A", also comes back as 0.
            return 0d;
        }
    }
}
