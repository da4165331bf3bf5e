/*
 * Builds the train filter screen as an expandable list of six groups: train type, seat type,
 * departure period, arrival period, departure station and arrival station. splidData scans the
 * train list for distinct train-number prefixes, seat names and stations, and adds fixed time
 * periods. It then calls formatData, which wraps each list in ScreenChildBase items whose first
 * entry, "不限", starts chosen. initExpandableListView keeps at most one group open at a time and
 * wires the on/off icon, whose state lives in istrue and is also painted by refreshViewOnlyCch.
 */
package cn.fenritor.android.train.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScreeAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 列车筛选界面
 * 
 */
@ContentView(R.layout.activity_taint_screen)
public class TrainScreenActivity extends BaseActivity implements View.OnClickListener{
	private static final int SCREENCODE=0x59;	//筛选

	@ViewInject(R.id.eblistview)
	ExpandableListView eblistview;
	@ViewInject(R.id.butDefault)
	Button butDefault;//默认
	
	@ViewInject(R.id.train_screen_activity_topview)
	TopView screenTopView;
	
	@ViewInject(R.id.onlylooksetout)
	ImageView onlylooksetout;
    /**
     * Icon state: true shows table_on and false shows table_off; it starts false, so the screen
     * opens with table_off.
     */
    private boolean istrue;

	private List<TrainCcdx> list=new ArrayList<TrainCcdx>();

	private List<String> traintypeSortList=new ArrayList<String>();
	/**
	 * Holds raw markers such as "G" or "其他" plus repeated "不限" entries; repeats are harmless
	 * because later code only tests membership.
	 */
	private List<String> trainTypeToRepeat=new ArrayList<String>();
	/**
	 * Fixed display order for seat types; seat names missing from this array are dropped from the
	 * seat group.
	 */
	private String[] trainType={"硬座","软座","硬卧","动卧","软卧","高级软卧","二等座","一等座","特等座","商务座","无座"};
	private ArrayList<String> seatTypeList=new ArrayList<String>();
	private List<String> seatNameList=new ArrayList<String>();
	private List<String> seatNameSortList=new ArrayList<String>();
	private List<String> fotimelist=new ArrayList<String>();
	private List<String> totimelist=new ArrayList<String>();
	private List<String> fotationlist=new ArrayList<String>();
	
	private List<String> totationlist=new ArrayList<String>();
	
	/**
	 * Group labels, indexed 0 to 5 in the same order that formatData builds the six groups.
	 */
	private String[] arrayGorupType={"车次类型:","座席类型:","出发时段:","到达时段:","出发站点:","到达站点:"};
	
	CacheTrainB2GData cache=CacheTrainB2GData.getInstance();
	ArrayList<ScreenChildBase> child;
	ArrayList<ScreenChildBase> seatchild;
	ArrayList<ScreenChildBase> fotimechild;
	ArrayList<ScreenChildBase> totimechild;
	ArrayList<ScreenChildBase> focityChild;
	ArrayList<ScreenChildBase> tocityChild;
	private TrainScreeAdapter newScreeAdapter;
	private TrainZwdx tzw;
	@Override
	public void initWidget() {
		// Paints the icon from istrue before any click can change it.
		refreshViewOnlyCch();
		screenTopView.setTitle("列车筛选");//设置标题
		screenTopView.setRighttext("确定");
		screenTopView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {

			}
		});
    	
    	// Fills the group lists before the adapter is attached to the list view.
    	splidData();
			
		// A ColorDrawable of 0 is fully transparent, so touched rows show no selector highlight.
		eblistview.setSelector(new ColorDrawable(0));		
		eblistview.setAdapter(newScreeAdapter);
		initExpandableListView();
		butDefault.setOnClickListener(this);
	}

	/**
	 * Each group copies its list into ScreenChildBase items, using the same string as both display
	 * text and code. Only index 0 is preselected, and that index is always the "不限" entry that
	 * splidData puts first.
	 */
	private void formatData() {
		SCreenGroupItem parent=new SCreenGroupItem();
		parent.setShowgroup("不限");
		parent.setGroupType(arrayGorupType[0]);
		child=new ArrayList<ScreenChildBase>();
		int len=traintypeSortList.size();
		for(int i=0;i<len;i++){
			ScreenChildBase base=new ScreenChildBase();
			base.setShowValue(traintypeSortList.get(i));
			base.setCode(traintypeSortList.get(i));
			if(i==0){
				base.setChoose(true);
			}
			child.add(base);
		}
		parent.setChildata(child);
		
		SCreenGroupItem parent2=new SCreenGroupItem();
		parent2.setShowgroup("不限");
		parent2.setGroupType(arrayGorupType[1]);
		seatchild=new ArrayList<ScreenChildBase>();
		int seatlen=seatNameSortList.size();
		for(int i=0;i<seatlen;i++){
			ScreenChildBase base=new ScreenChildBase();
			base.setShowValue(seatNameSortList.get(i));
			base.setCode(seatNameSortList.get(i));
			if(i==0){
				base.setChoose(true);
			}
			seatchild.add(base);
		}
		parent2.setChildata(seatchild);
		
		SCreenGroupItem parent3=new SCreenGroupItem();
		parent3.setShowgroup("不限");
		// Screen type "3" marks the departure and arrival period groups, whose children carry a
		// start code and an end code instead of a single value.
		parent3.setScreenType("3");//用于区分选中的是时间段
		
		parent3.setGroupType(arrayGorupType[2]);
		fotimechild=new ArrayList<ScreenChildBase>();
		int fotimelen=fotimelist.size();
		for(int i=0;i<fotimelen;i++){
			ScreenChildBase base=new ScreenChildBase();
			String time=fotimelist.get(i);
			// Index 0 is "不限", which has no time range, so it gets only display text and the
			// chosen flag, with no codes.
			if(i!=0){
				
				// Cutting 3 characters from the front and 1 from the back turns "凌晨(00:00-06:00)"
				// into "00:00-06:00", which gives code "00:00" and end code "06:00". This relies
				// on every period label having a two-character name followed by "(".
				time=time.substring(3,time.length()-1);
				String[] arrtime=time.split("-");
				base.setShowValue(fotimelist.get(i));
				base.setCode(arrtime[0]);
				base.setEndCode(arrtime[1]);
			}else{
				base.setShowValue(fotimelist.get(i));
				base.setChoose(true);
			}
			fotimechild.add(base);
		}
		parent3.setChildata(fotimechild);
		
		SCreenGroupItem parent4=new SCreenGroupItem();
		parent4.setShowgroup("不限");
		parent4.setScreenType("3");//用于区分选中的是时间段
		parent4.setGroupType(arrayGorupType[3]);
		totimechild=new ArrayList<ScreenChildBase>();
		int totimelen=totimelist.size();
		for(int i=0;i<totimelen;i++){
			ScreenChildBase base=new ScreenChildBase();
			String ttime=totimelist.get(i);
			if(i!=0){
				
				ttime=ttime.substring(3,ttime.length()-1);
				String[] toarrtime=ttime.split("-");
				base.setShowValue(totimelist.get(i));
				base.setCode(toarrtime[0]);
				base.setEndCode(toarrtime[1]);
			}else{
				base.setShowValue(totimelist.get(i));
				base.setChoose(true);
			}
			totimechild.add(base);
		}
		parent4.setChildata(totimechild);
		
		SCreenGroupItem parent5=new SCreenGroupItem();
		parent5.setShowgroup("不限");
		parent5.setGroupType(arrayGorupType[4]);
		focityChild=new ArrayList<ScreenChildBase>();
		int focityLen=fotationlist.size();
		for(int i=0;i<focityLen;i++){
			ScreenChildBase base=new ScreenChildBase();
			base.setShowValue(fotationlist.get(i));
			base.setCode(fotationlist.get(i));
			if(i==0){
				base.setChoose(true);
			}
			
			focityChild.add(base);
		}
		parent5.setChildata(focityChild);
		
		SCreenGroupItem parent6=new SCreenGroupItem();
		parent6.setShowgroup("不限");
		parent6.setGroupType(arrayGorupType[5]);
		tocityChild=new ArrayList<ScreenChildBase>();
		int tocityLen=totationlist.size();
		for(int i=0;i<tocityLen;i++){
			ScreenChildBase base=new ScreenChildBase();
			base.setShowValue(totationlist.get(i));
			base.setCode(totationlist.get(i));
			if(i==0){
				base.setChoose(true);
			}
			
			tocityChild.add(base);
		}
		parent6.setChildata(tocityChild);
	}
	private TrainCcdx trainDatas;
	/**
	 * Derives every filter list from the train list and then calls formatData; it assumes each
	 * train number has at least one character.
	 */
	private void splidData() {
		for(int i=0;i<list.size();i++)
		{
			trainDatas= list.get(i);
			// The test uses the first letter, but unknown letters are stored as "其他". Such a train
			// therefore passes this test again each time and re-adds entries, which the membership
			// checks below ignore.
			if(!trainTypeToRepeat.contains(trainDatas.getCch().substring(0,1)))
			{
				trainTypeToRepeat.add("不限");
				if("G".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("G");
				else if("C".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("C");
				else if("D".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("D");
				else if("Z".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("Z");
				else if("T".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("T");
				else if("K".equals(trainDatas.getCch().substring(0,1)))
					trainTypeToRepeat.add("K");
				else 
					trainTypeToRepeat.add("其他");
			}
		}
		// True only when at least one new prefix was found, so an empty train list builds no
		// groups and formatData is never reached.
		if(1<=trainTypeToRepeat.size()){
			if(trainTypeToRepeat.contains("不限"))
				traintypeSortList.add("不限");
			if(trainTypeToRepeat.contains("G"))
				traintypeSortList.add("G/C-高铁/城际");
			if(trainTypeToRepeat.contains("C"))
				traintypeSortList.add("G/C-高铁/城际");
			if(trainTypeToRepeat.contains("D"))
				traintypeSortList.add("D-动车");
			if(trainTypeToRepeat.contains("Z"))
				traintypeSortList.add("Z-直达");
			if(trainTypeToRepeat.contains("T"))
				traintypeSortList.add("T-特快");
			if(trainTypeToRepeat.contains("K"))
				traintypeSortList.add("K-快速");
			if(trainTypeToRepeat.contains("其他"))
				traintypeSortList.add("其他");
			
			//为座席类型集合添值
			for(int i=0;i<list.size();i++){
				// Collects distinct seat names across all trains in first-seen order; trains with
				// a null or empty seat list add nothing.
				List<TrainZwdx> zwjh=list.get(i).getZwjh();
				if(zwjh!=null&&!zwjh.isEmpty()){
					for(int j=0;j<zwjh.size();j++){
						tzw=zwjh.get(j);
						if(!seatNameList.contains(tzw.getZwmc())){
							seatNameList.add(tzw.getZwmc());
						}
					}
				}
			}
			//对座席类型进行排序
			for(int i=0;i<trainType.length;i++){
				
				// Because the outer loop walks trainType, the result follows that array's order.
				// For example, seen names ["无座","二等座","一等座"] become ["二等座","一等座","无座"].
				for(String item:seatNameList){
					if(trainType[i].equals(item)){
						seatTypeList.add(trainType[i]);
					}
				}
			}
			//座席名称排序（只是排序）
			seatNameSortList.add("不限");
			// "不限" must stay first, because formatData preselects index 0 of every group.
			seatNameSortList.addAll(seatTypeList);
			//出发时段
			fotimelist.add("不限");
			fotimelist.add("凌晨(00:00-06:00)");
			fotimelist.add("上午(06:00-12:00)");
			fotimelist.add("下午(12:00-18:00)");
			fotimelist.add("晚上(18:00-24:00)");
			//到达时段
			totimelist.add("不限");
			totimelist.add("凌晨(00:00-06:00)");
			totimelist.add("上午(06:00-12:00)");
			totimelist.add("下午(12:00-18:00)");
			totimelist.add("晚上(18:00-24:00)");
			
			//出发站
			fotationlist.add("不限");
			for(int i=0;i<list.size();i++)
			{
				trainDatas=list.get(i);
				// Stations are deduplicated by exact string, keeping first-seen order after the
				// leading "不限".
				if(!fotationlist.contains(trainDatas.getCfzw()))
				    fotationlist.add(trainDatas.getCfzw());
			}
			//到达站
			totationlist.add("不限");
			for(int i=0;i<list.size();i++)
			{
				trainDatas=list.get(i);
				// Arrival stations use the same dedup rule, based on each train's getDdzw value.
				if(!totationlist.contains(trainDatas.getDdzw()))
				    totationlist.add(trainDatas.getDdzw());
			}
			
			// Runs only inside this branch, so the child lists stay null when no trains were
			// found.
			formatData();
		}
	}
	/***
	 * 设置expandableListView
	 */
	private void initExpandableListView() {
		/*
		 * 展开
		 */
		eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				
					// Reads the count from the adapter at each expansion, so it follows whatever
					// adapter is attached to the list.
					int count=eblistview.getExpandableListAdapter().getGroupCount();
					for(int j=0;j<count;j++){
						// Collapsing every other group leaves only the newly expanded one open.
						if(j!=groupPosition){//将非当前展开过的列表组关闭
							eblistview.collapseGroup(j);
						}
					}
			}
		});
		
		// Null removes the built-in arrow, and the two setDivider calls remove the lines between
		// rows.
		eblistview.setGroupIndicator(null); //去掉ExpandList自带的箭头
		eblistview.setDivider(null);
		eblistview.setChildDivider(null);

		//切换开关图标
		onlylooksetout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips istrue and swaps the icon to match, the same mapping that
				// refreshViewOnlyCch uses.
				if (istrue) {
					onlylooksetout.setImageResource(R.mipmap.table_off);
					istrue=false;
				} else {
					onlylooksetout.setImageResource(R.mipmap.table_on);
					istrue=true;
				}
			}
		});
	}
	/**
	 * 按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butDefault:
			//默认
			break;
		default:
			break;
		}	
	}
	
	/**
	 * 按当前状态刷新开关图标
	 */
	private void refreshViewOnlyCch() {
		// Shares the icon mapping with the click toggle, so the icon and istrue stay in step.
		if (istrue) {
			onlylooksetout.setImageResource(R.mipmap.table_on);
		} else {
			onlylooksetout.setImageResource(R.mipmap.table_off);
		}
	}

}
