/*
 * Holds a page of frequent passengers in clksjjh with the count sjzts, and converts them into the
 * shared Contact and CommonContactResponse types. changeToList maps each FrequentPassenger through
 * its changeToContact and keeps list order.
 */
package cn.fenritor.android.commonly.response.B2CResponse;

import cn.fenritor.android.commonly.entity.b2centity.FrequentPassenger;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;

import java.util.ArrayList;

public class FrequentPassengerSearchResponse extends BaseResponse{
    
    private static final long serialVersionUID = 1L;
    private int sjzts;
    private ArrayList<FrequentPassenger> clksjjh;
    public int getSjzts() {
        return sjzts;
    }
    public void setSjzts(int sjzts) {
        this.sjzts = sjzts;
    }
    public ArrayList<FrequentPassenger> getClksjjh() {
        return clksjjh;
    }
    public void setClksjjh(ArrayList<FrequentPassenger> clksjjh) {
        this.clksjjh = clksjjh;
    }
    /**
     * Returns a new list on each call. A null or empty clksjjh gives an empty list rather than
     * null, and a null element would throw NullPointerException at changeToContact.
     */
    public ArrayList<Contact> changeToList(){
		ArrayList<Contact> result = new ArrayList<Contact>();
		if (clksjjh!=null && !clksjjh.isEmpty()) {
			for (FrequentPassenger item : clksjjh) {
				result.add(item.changeToContact());
			}
		}
		
		return result;
	}
    /**
     * Reads every value from the response argument, not from this object, and returns a newly
     * built CommonContactResponse.
     */
    public CommonContactResponse changeB2CCommondatatoCommon(
    		FrequentPassengerSearchResponse response){
	CommonContactResponse contactresponse = new CommonContactResponse();
	// The header fields rtp, erc, erm and sts are copied one to one, and sjzts goes into
	// setToltal.
	contactresponse.setRtp(response.getRtp());
	contactresponse.setErc(response.getErc());
	contactresponse.setErm(response.getErm());
	contactresponse.setSts(response.getSts());
	contactresponse.setToltal(response.getSjzts());
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	ArrayList<FrequentPassenger> fpis = response.getClksjjh();
	if(null!=fpis && !fpis.isEmpty()){
	    for (int i = 0; i < fpis.size(); i++) {
	    }
	}
	return contactresponse;
    }
}
