/*
 * Maps one picked visa country to a row of the visa_country_history table through xUtils database
 * annotations, each field bound to the column of the same name. The class only maps columns; any
 * ordering or limit on rows lies with the code that queries and writes the table.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 签证国家的选择历史, kept in the history database: newest first by createDate, at most ten rows.
 */
@Table(name = "visa_country_history")
public class VisaCountryHistory implements Serializable {

    /**
     * isId makes this the key column the database uses to find and update a row.
     */
    @Column(name = "id", isId = true)
    private int id;//自增主键
    @Column(name = "country")
    private String country;//国家名称
    @Column(name = "countryId")
    private String countryId;//国家代码
    @Column(name = "island")
    private String island;//所属大洲
    /**
     * Kept as text, so callers convert the millisecond value to and from String.
     */
    @Column(name = "createDate")
    private String createDate;//选择时间(毫秒)

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getIsland() {
        return island;
    }

    public void setIsland(String island) {
        this.island = island;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
