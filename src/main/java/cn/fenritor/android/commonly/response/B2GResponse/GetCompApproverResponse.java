/*
 * Holds approvers as ClkMx records in sprjh with the count sjzts, and turns them into Contact
 * objects.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class GetCompApproverResponse extends BaseResponse{
	private int sjzts;
	private ArrayList<ClkMx> sprjh;
	public ArrayList<ClkMx> getSprjh() {
		return sprjh;
	}
	public void setSprjh(ArrayList<ClkMx> sprjh) {
		this.sprjh = sprjh;
	}
	public int getSjzts() {
		return sjzts;
	}
	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}
	/**
	 * Passes type unchanged to each changeToContact call and skips null entries. A null sprjh
	 * gives an empty list, so the result is never null and may be shorter than sprjh.
	 */
	public ArrayList<Contact> formatData(String type) {
		ArrayList<Contact> result = new ArrayList<Contact>();
		   if(sprjh!=null){
			   for(ClkMx item:sprjh){
				   if(item!=null){
					   result.add(item.changeToContact(type));
				   }
			   }
		   }
		return result;
	}
}
