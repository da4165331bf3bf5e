/*
 * Maps one row of the travel_product_history table through xUtils annotations: an integer key and
 * six string columns. The six-argument constructor fills every string column, while the
 * no-argument one leaves them null for values to be set one by one.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "travel_product_history")
public class TravelProductHistory implements Serializable{

	/**
	 * Key column; stays 0 on objects built by either constructor until setId is called.
	 */
	@Column(name = "id",isId = true)
	private int id;
	@Column(name = "cplx")
	private String cplx;
	@Column(name = "cpid")
	private String cpid;
	@Column(name = "cpmc")
	private String cpmc;
	@Column(name = "cpjg")
	private String cpjg;
	@Column(name = "cptp")
	private String cptp;
	@Column(name = "ccsj")
	private String ccsj;


	public TravelProductHistory() {}

	/**
	 * Arguments run cplx, cpid, cpmc, cpjg, cptp, ccsj, which differs from the getter order below;
	 * with six String parameters a swapped pair still compiles, so call sites must follow this
	 * order.
	 */
	public TravelProductHistory(String cplx, String cpid, String cpmc, String cpjg, String cptp, String ccsj) {
		this.cplx = cplx;
		this.cpid = cpid;
		this.cpmc = cpmc;
		this.cpjg = cpjg;
		this.cptp = cptp;
		this.ccsj = ccsj;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCcsj() {
		return ccsj;
	}

	public void setCcsj(String ccsj) {
		this.ccsj = ccsj;
	}

	public String getCpjg() {
		return cpjg;
	}

	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getCptp() {
		return cptp;
	}

	public void setCptp(String cptp) {
		this.cptp = cptp;
	}
}
