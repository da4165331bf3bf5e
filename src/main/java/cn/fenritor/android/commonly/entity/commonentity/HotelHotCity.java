/*
 * Holds one hot hotel city row, persisted by xUtils in the hotelHotCitys table with the same
 * columns as HotelCity. changeTo fills a CityContent with fewer fields than HotelCity.changeTo
 * does. The grouping letter comes from shoteName.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 
 *@description:酒店热门城市信息
 *
 */
@Table(name="hotelHotCitys")
public class HotelHotCity{
    /**
     * Primary key column (isId=true) of the hotelHotCitys table.
     */
    @Column(name="id", isId=true)
    private int id;//序列ID
    @Column(name="hotelid")
    private String hotelId;//酒店代码
    @Column(name="hotelname")
    private String hotelName;//酒店中文名称
    @Column(name="hotelename")
    private String hoteleName;//酒店英文名称
    @Column(name="shotename")
    private String shoteName;//酒店简拼
    @Column(name="provincename")
    private String provinceName;//省份名称
    @Column(name="prefecturelevelcity")
    private String prefecturelevelCity;//地级市
    @Column(name="domeflag")
    private String gngj;// 是否国际 0是非国际，1是国际，2不限
    @Column(name="sycp")
    private String sycp;// 是否提供发票
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getHotelId() {
        return hotelId;
    }
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }
    public String getHotelName() {
        return hotelName;
    }
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }
    public String getHoteleName() {
        return hoteleName;
    }
    public void setHoteleName(String hoteleName) {
        this.hoteleName = hoteleName;
    }
    public String getShoteName() {
        return shoteName;
    }
    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }
    public String getProvinceName() {
        return provinceName;
    }
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    public String getPrefecturelevelCity() {
        return prefecturelevelCity;
    }
    public void setPrefecturelevelCity(String prefecturelevelCity) {
        this.prefecturelevelCity = prefecturelevelCity;
    }
    public String getGngj() {
        return gngj;
    }
    public String getSycp() {
		return sycp;
	}
	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	public void setGngj(String gngj) {
        this.gngj = gngj;
    }
	/**
	 * Creates a new CityContent on each call. hotelId fills both cityId and cityCode. Unlike
	 * HotelCity.changeTo, it leaves cityEName, provinceName, shoteName and gjmc unset, and puts
	 * shoteName only into cityJanpin.
	 */
	public CityContent changeTo() {
		CityContent cityContent = new CityContent();
		cityContent.setCityId(this.hotelId);
		cityContent.setFirstLetter(getFirstLetter());
		cityContent.setCityCode(this.hotelId);
		cityContent.setCityName(this.hotelName);
		cityContent.setSuperCityName(this.prefecturelevelCity);
		cityContent.setCityJanpin(this.shoteName);
		cityContent.setGngj(this.gngj);
		cityContent.setSycp(this.sycp);
		return cityContent;
	}
	public String getFirstLetter() {
		// Takes the upper-cased first character of shoteName. A null or blank shoteName gives "".
		return StringUtils.isNotBlank(shoteName)? shoteName.substring(0, 1).toUpperCase():"";
	}
    
}
