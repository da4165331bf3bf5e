/*
 * Holds the search criteria for a flight query, including passenger counts, cabin choices, a
 * passenger list and a list of route segments. toXML writes them under the root element request,
 * with passenger entries as cxrdx and segment entries as hcdx. The constructor presets both
 * three-letter-code flags to "0". Every other field starts null, and because XStream skips null
 * fields, it is absent from the XML until set. clone returns a second request whose string fields
 * can be reassigned without touching the original.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 
 * @ClassName:FlightB2GSearchRequest
 * @Description:B2G和国内和国际K100搜索请求信息
 * @PackageName:cn.fenritor.android.flight.request
 */

public class FlightB2GSearchRequest extends BaseRequest implements Cloneable {
	private String cllx;// 材料类型 A:客票，B:行程单，C:发票，D:电子发票行程单
	private String cfcs;// 查询城市
	private String ddcs;// 目的城市
	private String cfrq;// 查询日期
	private String cfszmbs;// 出发三字码标识0：城市 1:机场编码
	private String ddszmbs;// 到达三字码标识0：城市 1:机场编码
	private String hkgs;// 货控公司
	private String cwdj;// 舱位等级
	private String sfsx;// 是否搜寻
	private String sid;// SID的值
	private String cwdjsxtj;// 舱位等级筛选条件
	private String cplxsxtj;// 仓位类型筛选
	private String sfgp;// 排除干预限制
	private String zdzz;// 指定舱位 all为全部：经济舱 Y，高端舱 C，premium 经济舱 W，头等舱 F，公务舱
						// J，超值经济舱 L E
	private String dlygid;// 代理员工ID
	private String clqyid;// 材料区域ID
	private String cjrlx;// 旅客的类型
	/**
	 * setCxrjh stores the caller's list itself, not a copy. Entries the caller adds after setting,
	 * but before toXML runs, still appear in the output.
	 */
	private List<FlightTravelPassengerInfo> cxrjh;// 乘机人集合
	private String ycw;// 优选舱位
	private String ycwzk;// 优选舱位折扣
	private String fhrq;// 返回时间
	private String set;// 是否调用优选舱位
	/**
	 * crsl, etsl and yesl are held as strings. The counts reach the XML exactly as set, with no
	 * numeric check or range limit applied here.
	 */
	private String crsl;// cr的数量
	private String etsl;// et的数量
	private String yesl;// ye的数量
	private String crlx;// 查询类型1为去程2为返程
	private String sfsccx;// 是否首次查询1为首次查2为去程中的返程
	/**
	 * Like cxrjh, hcjh keeps the list reference passed to setHcjh. It is written as a container of
	 * hcdx elements, or left out while null.
	 */
	private List<FlightSearchHdInfo> hcjh;// 航段集合

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public String getSfsx() {
		return sfsx;
	}

	public void setSfsx(String sfsx) {
		this.sfsx = sfsx;
	}

	public String getCwdjsxtj() {
		return cwdjsxtj;
	}

	public void setCwdjsxtj(String cwdjsxtj) {
		this.cwdjsxtj = cwdjsxtj;
	}

	public String getCplxsxtj() {
		return cplxsxtj;
	}

	public void setCplxsxtj(String cplxsxtj) {
		this.cplxsxtj = cplxsxtj;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSfgp() {
		return sfgp;
	}

	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}

	public String getZdzz() {
		return zdzz;
	}

	public void setZdzz(String zdzz) {
		this.zdzz = zdzz;
	}

	public String getDlygid() {
		return dlygid;
	}

	public void setDlygid(String dlygid) {
		this.dlygid = dlygid;
	}

	public String getClqyid() {
		return clqyid;
	}

	public void setClqyid(String clqyid) {
		this.clqyid = clqyid;
	}

	public String getCjrlx() {
		return cjrlx;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public String getYcw() {
		return ycw;
	}

	public void setYcw(String ycw) {
		this.ycw = ycw;
	}

	public String getYcwzk() {
		return ycwzk;
	}

	public void setYcwzk(String ycwzk) {
		this.ycwzk = ycwzk;
	}

	public String getFhrq() {
		return fhrq;
	}

	public void setFhrq(String fhrq) {
		this.fhrq = fhrq;
	}

	public String getSet() {
		return set;
	}

	public void setSet(String set) {
		this.set = set;
	}

	public String getCrsl() {
		return crsl;
	}

	public void setCrsl(String crsl) {
		this.crsl = crsl;
	}

	public String getEtsl() {
		return etsl;
	}

	public void setEtsl(String etsl) {
		this.etsl = etsl;
	}

	public String getYesl() {
		return yesl;
	}

	public void setYesl(String yesl) {
		this.yesl = yesl;
	}

	public String getCrlx() {
		return crlx;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}

	public String getSfsccx() {
		return sfsccx;
	}

	public void setSfsccx(String sfsccx) {
		this.sfsccx = sfsccx;
	}

	public List<FlightSearchHdInfo> getHcjh() {
		return hcjh;
	}

	public void setHcjh(List<FlightSearchHdInfo> hcjh) {
		this.hcjh = hcjh;
	}

	@Override
	public String toXML() {
		// A fresh XStream is configured on every call, so the aliases below apply only to this
		// serialization.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		// Both list types need aliases. Otherwise their entries would appear under fully qualified
		// class names instead of cxrdx and hcdx.
		xStream.alias("cxrdx", FlightTravelPassengerInfo.class);
		xStream.alias("hcdx", FlightSearchHdInfo.class);
		return xStream.toXML(this);
	}

	@Override
	public Object clone() {
		// The result stays null only if super.clone throws CloneNotSupportedException. That
		// exception is printed rather than rethrown, so a caller receiving null gets no other
		// signal.
		FlightB2GSearchRequest stu = null;
		try {
			// This method makes no copies of the cxrjh or hcjh lists beyond what super.clone does.
			// With the plain Object.clone, the copy and the original share both lists, so adding a
			// segment to one shows up in the other.
			stu = (FlightB2GSearchRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return stu;
	}

	public String getCfszmbs() {
		return cfszmbs;
	}

	public void setCfszmbs(String cfszmbs) {
		this.cfszmbs = cfszmbs;
	}

	public String getDdszmbs() {
		return ddszmbs;
	}

	public void setDdszmbs(String ddszmbs) {
		this.ddszmbs = ddszmbs;
	}

	/**
	 * The defaults are set after super(), so they override any value the base constructor might
	 * leave in these two fields.
	 */
	public FlightB2GSearchRequest() {
		super();
		// Presetting the flags means a search built with only the city setters still sends
		// explicit flags. For example, cfszmbs stays "0" unless setCfszmbs("1") is called for an
		// airport code, as the field comments describe.
		this.cfszmbs = "0";
		this.ddszmbs = "0";
	}

}
