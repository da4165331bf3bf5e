/*
 * Response that holds a list of ClkMx entries, several string fields and an int total, and turns
 * that list into Contact objects. formatData converts each non-null entry and filters it first
 * against the canChooseErk string, then against the exclusion list. Each surviving contact is
 * completed through SelectContactLogic before it is added, so the result keeps the list's order.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class BookRangeResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private String iof;
	private String oft;
	private String ofb;
	private String bun;
	private int total;
	private ArrayList<ClkMx>ygjh;

	public ArrayList<ClkMx> getYgjh() {
		return ygjh;
	}

	public void setYgjh(ArrayList<ClkMx> ygjh) {
		this.ygjh = ygjh;
	}

	public String getIof() {
		return iof;
	}

	public void setIof(String iof) {
		this.iof = iof;
	}

	public String getOft() {
		return oft;
	}

	public void setOft(String oft) {
		this.oft = oft;
	}

	public String getOfb() {
		return ofb;
	}

	public void setOfb(String ofb) {
		this.ofb = ofb;
	}

	public String getBun() {
		return bun;
	}

	public void setBun(String bun) {
		this.bun = bun;
	}

	/**
	 * getTol and setTol read and write the field named total, so the accessor names differ from
	 * the field name.
	 */
	public int getTol() {
		return total;
	}

	public void setTol(int tol) {
		this.total = tol;
	}
	
	/**
	 * 将返回数据转为标准联系人数据结构
	 * @param unChoose 排除在外的乘机人
	 * @param canChooseZj 可选证件类型
	 * @param isNational 是否是国际
	 * @param sceneType 场景枚举
	 * @param canChooseErk 非空时只保留单位ID包含在其中的乘机人
	 * @param isCheckPhone 是否校验手机号码
	 */
	public ArrayList<Contact> formatData(ArrayList<Contact> unChoose,ArrayList<ZJDX> canChooseZj,boolean isNational, int sceneType, String canChooseErk, boolean isCheckPhone){
		// The result is an empty list, never null, when ygjh is null or every entry is filtered
		// out.
		ArrayList<Contact> result = new ArrayList<Contact>();
		if(ygjh != null){
			for(ClkMx item :ygjh){
				if(item != null){
					// Each entry is converted with "2", and lx is then set to "2" on the resulting
					// contact.
					Contact contact = item.changeToContact("2");
					contact.setLx("2");
					boolean isAdd = true;
					if(StringUtils.isNotBlank(canChooseErk)){//判断单位ID
						// The check is a substring search. With canChooseErk "A1,B2", an erk of
						// "B2" is kept and "C3" is dropped. A contact with a blank erk is always
						// kept.
						if(StringUtils.isNotBlank(contact.getErk()) &&
								-1 == canChooseErk.indexOf(contact.getErk())){
							isAdd = false;
						}
					}
					// unChoose must not be null because isEmpty is called on it. The first isSame
					// match excludes the contact and ends the scan.
					if(isAdd && !unChoose.isEmpty()){//排除在外的乘机人
						for (Contact un : unChoose) {
							if(contact.isSame(un)){
								isAdd = false;
								break;
							}
						}
					}
					if(isAdd){
						// Completion runs only for contacts that passed both filters.
						SelectContactLogic.formatContactComplete(contact,sceneType,isNational,canChooseZj,isCheckPhone);
						result.add(contact);
					}
					
				}
				
			}
		}
		
		
		return result;
		
	}

	


}
