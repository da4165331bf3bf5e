/*
 * Builds a ticket-change application for an existing order and serializes it to XML with XStream.
 * The constructor pre-fills the remark gqbz from a shared flight cache value. Callers then set the
 * order number, reason, date window, application and change types and the segment list gqhdjh.
 * toXML turns the object into a request element whose segments appear as gqhddx children, as in
 * the sample above.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**<b2gbody>
		<request>

			<ddbh>20140801084958159002</ddbh> 订单编号
			<gqyybh>25</gqyybh> 改签原因代码
			<gqyxsm>不想飞了</gqyxsm> 改签原因说明
			<qcgqrq>2014-08-30</qcgqrq>最早改签日期
			<hcgqrq>2014-08-31</hcgqrq>最晚改签日期
			<sqlx>1</sqlx>申请类型（1-快速申请 2-正常申请）
			<gqlx>N</gqlx>改签类型（N-普通改期；S-升舱改签）
			<gqbz></gqbz>改签备注
			<!-- 记录集合-0～n条 -->  
			<gqhdjh>
			<gqhddx>
			<hbh>CZ6101</hbh>航班号<必填>
			<hbrq>2014-08-31</hbrq>航班日期<必填>
			</gqhddx>
			</gqhdjh>

		</request>
		</b2gbody>
 */
public class FlightApplyChangeTicketRequest extends
		BaseRequest {
	private String ddbh;//订单编号
	private String gqyybh;//改签原因代码<必填>
	private String gqyxsm;//改签原因说明<必填>
	private String qcgqrq;//最早改签日期  <必填>
	private String hcgqrq;//最晚改签日期<必填>
	private String sqlx;//申请类型（1-快速申请 2-正常申请）<必填>
	private String gqlx;//改签类型（N-普通改期；S-升舱改签）<必填>
	private String gqbz;//改签备注
	private List<FlightChangeTicketBean> gqhdjh;//改签航段集合 <必填>
	private String ph;//二次改签时同一pnr下的订单编号<必填>
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getGqlx() {
		return gqlx;
	}
	public void setGqlx(String gqlx) {
		this.gqlx = gqlx;
	}
	public String getGqyybh() {
		return gqyybh;
	}
	public void setGqyybh(String gqyybh) {
		this.gqyybh = gqyybh;
	}
	public String getGqyxsm() {
		return gqyxsm;
	}
	public void setGqyxsm(String gqyxsm) {
		this.gqyxsm = gqyxsm;
	}
	public String getSqlx() {
		return sqlx;
	}
	public void setSqlx(String sqlx) {
		this.sqlx = sqlx;
	}
	public String getQcgqrq() {
		return qcgqrq;
	}
	public void setQcgqrq(String qcgqrq) {
		this.qcgqrq = qcgqrq;
	}
	public String getHcgqrq() {
		return hcgqrq;
	}
	public void setHcgqrq(String hcgqrq) {
		this.hcgqrq = hcgqrq;
	}
	public String getGqbz() {
		return gqbz;
	}
	public void setGqbz(String gqbz) {
		this.gqbz = gqbz;
	}
	public List<FlightChangeTicketBean> getGqhdjh() {
		return gqhdjh;
	}
	public void setGqhdjh(List<FlightChangeTicketBean> gqhdjh) {
		this.gqhdjh = gqhdjh;
	}
	
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public FlightApplyChangeTicketRequest()
	{
		// The cached remark is read once, when the object is built; later reassignments of
		// CacheFlightCommonData.endorsereasonedit do not reach this instance unless setGqbz is
		// called again.
		this.gqbz=CacheFlightCommonData.endorsereasonedit;
	}
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("request", getClass());
		// Each FlightChangeTicketBean in gqhdjh is written as a gqhddx element, giving the
		// gqhdjh/gqhddx nesting shown in the sample; a null gqhdjh is left out of the XML
		// entirely.
		xStream.alias("gqhddx", FlightChangeTicketBean.class);
		return xStream.toXML(this);
	}
	
	
	
	
}
