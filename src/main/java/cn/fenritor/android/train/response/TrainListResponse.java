/*
 * Holds a train-list result and filters its train list, ccjh, through a chosen series of screening
 * groups. Each public doScreen runs the groups in order: the first group filters ccjh, each later
 * group filters the previous result, and it stops at the first empty result. Each private doScreen
 * picks a test from the group's type label and keeps the trains whose field matches any chosen
 * entry. The Boolean variants can also require a non-empty SeatBackList result, and the variant
 * without the flag adds a "车次状态:" group.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainListResponse extends BaseResponse implements Serializable {
	private String sffwsj;
	private String gpts;
	private String sfgp;
	private String cch;
	/**
	 * Source list for every screening pass; the filters only build new lists from it and never
	 * modify it.
	 */
	private ArrayList<TrainCcdx> ccjh;

	public String getSffwsj() {
		return sffwsj;
	}

	public void setSffwsj(String sffwsj) {
		this.sffwsj = sffwsj;
	}

	public String getGpts() {
		return gpts;
	}

	public void setGpts(String gpts) {
		this.gpts = gpts;
	}

	public String getSfgp() {
		return sfgp;
	}

	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}


	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
	}

	public ArrayList<TrainCcdx> getCcjh() {
		return ccjh;
	}

	public void setCcjh(ArrayList<TrainCcdx> ccjh) {
		this.ccjh = ccjh;
	}

	/**
	 * Returns a new list and never null: a null tcs, group or chooseData gives an empty list, and
	 * so does a group type that matches no branch below.
	 */
	private ArrayList<TrainCcdx> doScreen(SCreenGroupItem sCreenGroupItem,List<TrainCcdx> tcs,Boolean iSstart) {
		ArrayList<TrainCcdx> list=new ArrayList<TrainCcdx>();
		if(tcs==null||sCreenGroupItem==null){
			return list;
		}
		ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
		if(chooseData==null){
			return list;
		}
		// An empty selection doesn't filter on the group's field: with iSstart true it keeps only
		// trains whose seat list gives a non-empty SeatBackList result, otherwise it copies every
		// train.
		if(chooseData.isEmpty()&&iSstart){
			for (TrainCcdx trainCcdx : tcs) {
				if(!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
					list.add(trainCcdx);
				}
			}
		}else if(chooseData.isEmpty()&&!iSstart){
			list.addAll(tcs);
		}else if("车次类型:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(iSstart){
					// Only the first character of cch is tested, e.g. "G123" is tested as "G".
					if(isConCch(chooseData, trainCcdx.getCch().substring(0,1))&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if(isConCch(chooseData, trainCcdx.getCch().substring(0,1))){
					list.add(trainCcdx);
				}
			}
		}else if("座席类型:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null||trainCcdx.getZwjh()==null){
					continue;
				}
				// Every seat name is tested, and the contains check adds a train only once even
				// when several of its seats match the selection.
				for (int i = 0; i < trainCcdx.getZwjh().size(); i++) {
					if(iSstart){
						if(isCon(chooseData, trainCcdx.getZwjh().get(i).getZwmc())&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()&&!list.contains(trainCcdx)){
							list.add(trainCcdx);
						}
					}else if(isCon(chooseData, trainCcdx.getZwjh().get(i).getZwmc())&&!list.contains(trainCcdx)){
						list.add(trainCcdx);
					}
				}
			}
		}else if("出发时段:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(iSstart){
					// When iSstart is true a train needs both a matching window and a non-empty
					// SeatBackList result; when false, only the window.
					if(isConTime(chooseData, trainCcdx.getCfsj())&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if(isConTime(chooseData, trainCcdx.getCfsj())){
					list.add(trainCcdx);
				}
			}
		}else if("到达时段:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(iSstart){
					if(isConTime(chooseData, trainCcdx.getDdsj())&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if(isConTime(chooseData, trainCcdx.getDdsj())){
					list.add(trainCcdx);
				}
			}
		}else if("出发站点:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(iSstart){
					// Station filters need an exact match between an entry's code and the train's
					// field.
					if(isCon(chooseData,trainCcdx.getCfzw()  )&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if(isCon(chooseData,trainCcdx.getCfzw()  )){
					list.add(trainCcdx);
				}
			}
		}else if("到达站点:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(iSstart){
					if(isCon(chooseData, trainCcdx.getDdzw())&&!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if(isCon(chooseData, trainCcdx.getDdzw())){
					list.add(trainCcdx);
				}
			}
		}
		return list;
	}

	/**
	 * Matches the flagged variant with iSstart false, except that an empty selection always keeps
	 * every train and "车次状态:" groups are handled.
	 */
	private ArrayList<TrainCcdx> doScreen(SCreenGroupItem sCreenGroupItem,List<TrainCcdx> tcs) {
		ArrayList<TrainCcdx> list=new ArrayList<TrainCcdx>();
		if(tcs==null||sCreenGroupItem==null){
			return list;
		}
		ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
		if(chooseData==null){
			return list;
		}
		if(chooseData.isEmpty()){
			list.addAll(tcs);
		}else if("车次状态:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				// Only the first chosen entry is read: code "0" keeps trains with a non-empty
				// SeatBackList result, "1" keeps those with an empty one, and any other code keeps
				// none.
				if("0".equals(chooseData.get(0).getCode())){
					if(!new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}else if("1".equals(chooseData.get(0).getCode())){
					if(new TrainAssembleListData().SeatBackList(trainCcdx.getZwjh()).isEmpty()){
						list.add(trainCcdx);
					}
				}
			}
		}else if("车次类型:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(isConCch(chooseData, trainCcdx.getCch().substring(0,1))){
					list.add(trainCcdx);
				}
			}
		}else if("座席类型:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null||trainCcdx.getZwjh()==null){
					continue;
				}
				for (int i = 0; i < trainCcdx.getZwjh().size(); i++) {
					// The contains check stops a train from being added once for each matching
					// seat.
					if(isCon(chooseData, trainCcdx.getZwjh().get(i).getZwmc())&&!list.contains(trainCcdx)){
						list.add(trainCcdx);
					}
				}
			}
		}else if("出发时段:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(isConTime(chooseData, trainCcdx.getCfsj())){
					list.add(trainCcdx);
				}
			}
		}else if("到达时段:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(isConTime(chooseData, trainCcdx.getDdsj())){
					list.add(trainCcdx);
				}
			}
		}else if("出发站点:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(isCon(chooseData,trainCcdx.getCfzw()  )){
					list.add(trainCcdx);
				}
			}
		}else if("到达站点:".equals(sCreenGroupItem.getGroupType())){
			for (TrainCcdx trainCcdx : tcs) {
				if(trainCcdx==null){
					continue;
				}
				if(isCon(chooseData, trainCcdx.getDdzw())){
					list.add(trainCcdx);
				}
			}
		}
		return list;
	}
	/**
	 * 车次判断是否包含
	 */
	private boolean isConCch(ArrayList<ScreenChildBase> chooseData,String jhcch){
		// Returns at the first entry that matches. Entries other than "其他" match by substring,
		// e.g. code "GD" matches both "G" and "D" prefixes.
		for (ScreenChildBase screenChildBase : chooseData) {
			if("其他".equals(screenChildBase.getCode())){
				// "其他" matches train numbers whose prefix is a digit
				try{
					Integer.valueOf(jhcch);
				}catch (Exception e) {
					// A non-digit prefix moves on to the entries after "其他".
					continue;
				}
				return true;
			}
			if(screenChildBase.getCode().contains(jhcch)){
				return true;
			}

		}
		return false;
	}
	/**
	 * 是否包含
	 */
	private boolean isCon(ArrayList<ScreenChildBase> chooseData,String value){
		// Exact equality against each chosen code, true on the first hit.
		for (ScreenChildBase screenChildBase : chooseData) {
			if(screenChildBase.getCode().equals(value) ){
				return true;
			}
		}
		return false;
	}
	/**
	 * 时间是否在时段内
	 */
	private boolean isConTime(ArrayList<ScreenChildBase> chooseData,String value){
		// A train matches if any window passes both strict tests, so a zero result from
		// getMinutesFromTwoHour at either bound fails that window.
		for (int i = 0; i < chooseData.size(); i++) {
			if(VeDate.getMinutesFromTwoHour(chooseData.get(i).getCode(), value)>0&&VeDate.getMinutesFromTwoHour(chooseData.get(i).getEndCode(), value)<0){
				return true;
			}
		}
		return false;
	}
	/**
	 * 选中的集合数据，筛选的顺序
	 * @param isStart 是否有票
	 */
	public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> sCreenGroupItems,Boolean isStart) {
		// Starting empty makes the first group read from ccjh. An empty group list therefore
		// returns an empty list, not ccjh.
		ArrayList<TrainCcdx> tccs=new ArrayList<TrainCcdx>();
		for (SCreenGroupItem sCreenGroupItem : sCreenGroupItems) {
			// The first group filters the full ccjh; if it matches nothing the empty list is
			// returned.
			if(tccs.isEmpty()){
				tccs=doScreen(sCreenGroupItem,ccjh,isStart);
				if(tccs.isEmpty()){
					break;
				}
				continue;
			}
			// Each group only narrows the list it is given, so the result holds only trains that
			// pass every group up to this one.
			tccs=doScreen(sCreenGroupItem,tccs,isStart);
			if(tccs.isEmpty()){
				break;
			}
		}
		return tccs;
	}
	/**
	 * 选中的集合数据，筛选的顺序
	 */
	public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> sCreenGroupItems) {
		// Same chaining as the Boolean overload; an empty group list also gives an empty result
		// here.
		ArrayList<TrainCcdx> tccs=new ArrayList<TrainCcdx>();
		for (SCreenGroupItem sCreenGroupItem : sCreenGroupItems) {
			if(tccs.isEmpty()){
				tccs=doScreen(sCreenGroupItem,ccjh);
			}else{
				tccs=doScreen(sCreenGroupItem,tccs);
			}
			if(tccs.isEmpty()){
				break;
			}
		}
		return tccs;
	}
}
