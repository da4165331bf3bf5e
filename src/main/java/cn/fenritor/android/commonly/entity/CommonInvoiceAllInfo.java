/*
 * Gathers the choices made on one invoice and delivery form into a single serializable object: the
 * delivery option, the chosen time slot, courier, address, business office, counter and pickup
 * address, plus the invoice details. Each field is set on its own through its setter with no
 * cross-checks between them, and cleanData clears them all at once, so one instance can be reused
 * for a fresh selection.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;

import java.io.Serializable;

public class CommonInvoiceAllInfo implements Serializable{
	/**
	 * Dlv also carries lists of the same office, counter, pickup-address and courier types that
	 * are held here as single current values.
	 */
	private Dlv currentdlv;
	private String choosetime;//选择的日期和时间段
	private FlightExpressInfo currentexpressinfo;
	private AddressInfo addressInfo;
	private FlightDepartmentInfo currentDepartmentInfo;//当前选择的营业部信息
	private FlightCounterInfo currentFlightCounter;
	private FlightBalletAddressInfo currentflightBalletAddressInfo;
	private CommonInvoiceInfo invoiceinfo;
	
	  public CommonInvoiceInfo  getInvoiceinfo() {
		return invoiceinfo;
	  }

	  public void setInvoiceinfo(CommonInvoiceInfo invoiceinfo) {
		this.invoiceinfo = invoiceinfo;
	  }
	
	public Dlv getCurrentdlv() {
		return currentdlv;
	}
	public void setCurrentdlv(Dlv currentdlv) {
		this.currentdlv = currentdlv;
	}
	 
	public String getChoosetime() {
		return choosetime;
	}
	public void setChoosetime(String choosetime) {
		this.choosetime = choosetime;
	}
	public FlightExpressInfo getCurrentexpressinfo() {
		return currentexpressinfo;
	}
	public void setCurrentexpressinfo(FlightExpressInfo currentexpressinfo) {
		this.currentexpressinfo = currentexpressinfo;
	}
	
	public AddressInfo getAddressInfo() {
		return addressInfo;
	}
	public void setAddressInfo(AddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}
	public FlightDepartmentInfo getCurrentDepartmentInfo() {
		return currentDepartmentInfo;
	}
	public void setCurrentDepartmentInfo(FlightDepartmentInfo currentDepartmentInfo) {
		this.currentDepartmentInfo = currentDepartmentInfo;
	}
	public FlightCounterInfo getCurrentFlightCounter() {
		return currentFlightCounter;
	}
	public void setCurrentFlightCounter(FlightCounterInfo currentFlightCounter) {
		this.currentFlightCounter = currentFlightCounter;
	}
	public FlightBalletAddressInfo getCurrentflightBalletAddressInfo() {
		return currentflightBalletAddressInfo;
	}
	public void setCurrentflightBalletAddressInfo(
			FlightBalletAddressInfo currentflightBalletAddressInfo) {
		this.currentflightBalletAddressInfo = currentflightBalletAddressInfo;
	}
	/**
	 * Sets all eight fields back to null, invoiceinfo included; every getter then returns null
	 * until new values are set, so callers must expect null after a reset.
	 */
	public void cleanData() {
		invoiceinfo=null;
		currentdlv=null;
	    choosetime=null;
	    currentexpressinfo=null;
		addressInfo=null;
		currentDepartmentInfo=null;
		currentFlightCounter=null;
		currentflightBalletAddressInfo=null;
	}
	
}
