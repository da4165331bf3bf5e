package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import org.apache.commons.lang.StringUtils;

public class EditContacLogic {
	/**
	 * Lazily created singleton; the synchronized getter prevents two instances from being created
	 * under concurrent first calls.
	 */
	private static EditContacLogic instance;

	private EditContacLogic(){}

	public static synchronized EditContacLogic getInstance(){	
		if(instance==null){
			instance=new EditContacLogic();
		}
		return instance;
	}
	
	/**
	 * 获得对应证件在数组中对应下标
	 * @param data
	 * @param value
	 * @return
	 */
	public  int GetArraySubscript(String [] data ,String value){
		// Returns the last matching index, or 0 when nothing matches or data is empty, so "not
		// found" cannot be told apart from a match at index 0. A null element throws.
		int  st = 0;
		if(data != null && data.length>0){
			for (int i = 0; i < data.length; i++) {
				if(data[i].equals(value)){
					st = i;
				}
			}
		}
		return st;
	}
	
	/**
	 * 根据Code 获取值
	 * @param code
	 * @return
	 */
	public  String  getIdTypeForValue(String code){
		// A blank code defaults to 身份证; an unknown non-blank code returns an empty string. PP maps
		// to 护照 and ID maps to 其他.
		String idtypeValue ="身份证";
		if(StringUtils.isNotBlank(code)){
			switch (code) {
			case "NI":
				 idtypeValue ="身份证";
				break;

			case "PP":
				idtypeValue ="护照";
				break;

			case "GA":
				idtypeValue ="港澳通行证";
				break;

			case "TW":
				idtypeValue ="台胞证";
				break;

			case "ID":
				idtypeValue ="其他";
				break;

			default:
				idtypeValue ="";
				break;
			}
		}
		
		
		return  idtypeValue;
	}

	public  String  getIdTypeForCode(String idType){
		// A blank name defaults to NI, while an unrecognized name gives an empty string. 其他 maps
		// to ID, which getIdTypeForValue turns back into 其他.
		String idTypeCode ="NI";  //默认身份证
		if(StringUtils.isNotBlank(idType)){
			switch (idType) {
			case "身份证":
				 idTypeCode ="NI";
				break;
				
			case "护照":
				idTypeCode ="PP";
				break;
				
			case "港澳通行证":
				idTypeCode ="GA";
				break;
				
			case "台胞证":
				idTypeCode ="TW";
				break;
				
			case "其他":
				idTypeCode ="ID";
				break;

			default:
				idTypeCode ="";
				break;
			}
		}

		return  idTypeCode;
	}

	//获取火车证件号码
	public  String  getTrainIdNomer(Contact   ct){
		String IdNumber= "";
		if(ct != null && ct.getZjjh() != null &&!ct.getZjjh().isEmpty()){
			// Uses only the first document, and assumes the list holds ZJDX elements.
			IdNumber = ct.getZjjh().get(0).getZjhm();
		}
		return IdNumber;
	}
	
	public String getTickCode(String idType){
		String tickcode = "";
		// A null idType throws here. GA and TW are not handled and give an empty string.
		if(idType.equals("身份证")){
			tickcode = "NI";
		}else if(idType.equals("护照")){
			tickcode = "PP";
		}else if(idType.equals("其他")){
			tickcode = "ID";
		}
		return tickcode;
		
	}

}
