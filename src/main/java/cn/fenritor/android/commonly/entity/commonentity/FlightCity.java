/*
 * Holds one airport city row, persisted by the xUtils database layer in the airportCitys table
 * through the Column annotations. changeTo turns the row into a CityContent for the shared city
 * list. The airport code is upper-cased and null-guarded both when it is set and when it is read.
 * The first letter used for grouping comes from shoteName, or from cityeName when shoteName is
 * empty.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 
 *@description:机票城市信息
 *
 */
@Table(name="airportCitys")
public class FlightCity extends CityBaseData implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Primary key column (isId=true) of the airportCitys table.
     */
    @Column(name="id", isId=true)
    private int id;//序列ID
    @Column(name="airportcode")
    private String airportCode;// 机场三字码
    @Column(name="citycode")
    private String cityCode;// 城市代码
    @Column(name="cityname")
    private String cityName;// 城市名称
    @Column(name="airportname")
    private String airportName;// 机场名称
    @Column(name="airportshotname")
    private String airportshotName;// 机场简称
    @Column(name="airportename")
    private String cityeName;// 机场英文
    @Column(name="shotename")
    private String shoteName;
    /**
     * Stored in the domeflag column and passed unchanged to CityContent.setGngj.
     */
    @Column(name="domeflag")
    private String gngj;// 是否国际 0是非国际，1是国际，2不限
    @Column(name="iscitycode")
    private String iscitycode;//是否有城市机场 1是城市机场
    @Column(name="country")
    private String country;
    @Column(name="cty")
    private String cty;
    public String getAirportCode() {
        // Returns "" for a null or blank code and upper-cases anything else, for example "pek"
        // gives "PEK". Because the getter repeats the setter's rule, a value put into the field
        // without the setter still comes out upper-cased.
        return StringUtils.isNotBlank(airportCode)? airportCode.toUpperCase():"";
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAirportCode(String airportCode) {
        // Stores "" instead of null for blank input, so after this setter the field is never null.
        this.airportCode = StringUtils.isNotBlank(airportCode)? airportCode.toUpperCase():"";
    }
    public String getCityCode() {
        return cityCode;
    }
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public String getAirportName() {
        return airportName;
    }
    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }
    public String getAirportshotName() {
        return airportshotName;
    }
    public void setAirportshotName(String airportshotName) {
        this.airportshotName = airportshotName;
    }
    public String getCityeName() {
        return cityeName;
    }
    public void setCityeName(String cityeName) {
        this.cityeName = cityeName;
    }
    public String getShoteName() {
        return shoteName;
    }
    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }
    public String getGngj() {
        return gngj;
    }
    public void setGngj(String gngj) {
        this.gngj = gngj;
    }
    public String getIscitycode() {
        return iscitycode;
    }
    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getCty() {
        return cty;
    }
    public void setCty(String cty) {
        this.cty = cty;
    }
    @Override
    public CityContent changeTo() {
        CityContent city = new CityContent();
        // The city code becomes CityContent's cityId, and the airport code becomes its cityCode.
        city.setCityId(this.cityCode);
        city.setCityCode(this.airportCode);
        city.setCityName(this.cityName);
        city.setCityEName(this.cityeName);
        // Computed by getFirstLetter at conversion time, so it reflects shoteName and cityeName as
        // they are now.
        city.setFirstLetter(getFirstLetter());
        city.setAirport(this.airportName);
        city.setGngj(this.gngj);
        // cty is carried over as CityContent's gjmc.
        city.setGjmc(this.cty);
        city.setIscitycode(iscitycode);
        city.setShoteName(shoteName);
        return city;
    }
    public String getFirstLetter() {
        // TextUtils.isEmpty is true only for null or "". For example, shoteName "bj" gives "B".
        // shoteName null with cityeName "beijing" gives "B". Both blank gives "". A shoteName of
        // only spaces is not empty, so it takes the second branch and returns "" without falling
        // back to cityeName.
        return TextUtils.isEmpty(shoteName)?
                StringUtils.isNotBlank(cityeName)? cityeName.substring(0, 1).toUpperCase():"":
                StringUtils.isNotBlank(shoteName)? shoteName.substring(0, 1).toUpperCase():"";
    }
    
}
