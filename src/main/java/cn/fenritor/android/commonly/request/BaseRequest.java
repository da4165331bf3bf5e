/*
 * Common parent of the request objects: it holds paging values, member ids and the local IP, and
 * serializes itself to XML. The constructor fills ip and, by app travel type, the ids from the
 * cached login. formatB2GCLLX may later overwrite the ids, and toXML writes every field, subclass
 * ones included, under a root named request.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Serializable;

public class BaseRequest implements Serializable {
	/**
	 * Paging defaults of offset 0 and page size 20, sent as they are unless a caller sets them.
	 */
	public int start = 0;
	public int count = 20;
	private String hyid;
	private String clkid;

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public String getHyid() {
		return hyid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	private String ip;

	/**
	 * Runs as part of every subclass constructor, so the ids reflect the login cache at creation
	 * time and later login changes don't update an existing request.
	 */
	public BaseRequest() {
		String appTravelType = VeApplication.getAppTravelType();
		ip = NetWorkUtils.getLocalIpAddress();
		// B2G copies both ids when a member is cached; otherwise they stay null.
		if ("B2G".equals(appTravelType)) {
			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if (loginResponse != null) {
				this.hyid = loginResponse.getHyid();
				this.clkid = loginResponse.getClkid();
			}
		} else if ("B2B".equals(appTravelType)) {
			// B2B requests carry no member ids
		} else if ("B2C".equals(appTravelType)) {
			// B2C sets only hyid, and only for a member login; clkid stays null.
			if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
				LoginResponse loginResponse = CacheLoginMemberInfo
						.getVipMember();
				this.hyid = loginResponse.getHyid();
			}
		}
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Acts only in B2G with a cached member: cllx "2" sets hyid to the grid and blanks clkid, and
	 * any other value restores hyid and clkid.
	 */
	public void formatB2GCLLX(String cllx) {
		String appTravelType = VeApplication.getAppTravelType();
		if ("B2G".equals(appTravelType)) {
			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if (loginResponse != null) {
				if ("2".equals(cllx)) {
					this.hyid = loginResponse.getGrid();
					this.clkid = "";
				} else {
					this.hyid = loginResponse.getHyid();
					this.clkid = loginResponse.getClkid();
				}
			}
		}
	}

	public String toXML() {
		// Writes underscores in field names singly instead of in XStream's doubled default form.
		XStream xstream = new XStream(new XppDriver(new XmlFriendlyReplacer(
				"__", "_")));
		xstream.alias("request", this.getClass());
		return xstream.toXML(this);
	}
}
