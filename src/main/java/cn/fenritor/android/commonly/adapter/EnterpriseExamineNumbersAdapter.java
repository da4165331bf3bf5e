/*
 * Paged list of travel application records. Each updateData call flags the item whose sqdh matches
 * the previously chosen record as checked, then appends the page to alltlf. Only alltlf drives
 * getCount and getView. cleanAllData empties it before a fresh load. Rows show the traveller, the
 * examine status text, a date-and-destination sentence and the travel reason. Tapping a row
 * returns that record to EnterpriseExamineNumbersActivity as result code 203 and finishes it.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseExamineNumbersAdapter extends BaseAdapter {
	
	/**
	 * Holds only the latest page passed to updateData; rows are read from alltlf.
	 */
	private List<TravelListInfo> tlf;
	private TravelListInfo haschoosedlistinfo;
	private List<TravelListInfo> alltlf = new ArrayList<TravelListInfo>();	//保存加载到的所有数据
	private Context context;
	
	public EnterpriseExamineNumbersAdapter(Context context){
		
		this.context = context;
	}

	@Override
	public int getCount() {
		return alltlf == null ? 0 : alltlf.size();
	}

	@Override
	public Object getItem(int positon) {
		return null;
	}

	@Override
	public long getItemId(int positon) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TravelListInfo travelListInfo = alltlf.get(position);
		CommonViewHolder cvh =  CommonViewHolder.getCVH(convertView, context,R.layout.enterpriseexaminenumbersadapter_items);
		ImageView check_img = cvh.getView(R.id.numbersadapter_itemscheckimg, ImageView.class);
		TextView itemsname = cvh.getView(R.id.numbersadapter_itemsname, TextView.class);
		TextView examine_status = cvh.getView(R.id.examine_status, TextView.class);
		TextView traveltimes_tv= cvh.getView(R.id.traveltimes_tv, TextView.class);
		TextView travelreason_tv= cvh.getView(R.id.travelreason_tv, TextView.class);
		LinearLayout view = cvh.getView(R.id.gotoshendetail_lineral, LinearLayout.class);
		itemsname.setText(travelListInfo.getCxry()==null ? "":travelListInfo.getCxry());
		examine_status.setText(FlightCommonLogic.getExamineStatusZw(travelListInfo.getZt()));
		// The image is set in both branches so a recycled row never keeps another record's check
		// state.
		if(travelListInfo.ischecked()){
			check_img.setImageResource(R.mipmap.button_checked);
		}else{
			check_img.setImageResource(R.mipmap.button_unchecked);
		}
		String det = travelListInfo.getMdd();
		String std = travelListInfo.getCxrq();
		// Builds "于{cxrq}到{mdd}出差", with null parts replaced by empty strings. For example, a null
		// cxrq with mdd "X" gives "于到X出差".
		StringBuffer traveltimebuffer = new StringBuffer();
		traveltimebuffer.append("于");
		traveltimebuffer.append(std==null?"":std).append("到");
		traveltimebuffer.append(det == null ? "":det).append("出差");
		traveltimes_tv.setText(traveltimebuffer.toString());
		String tlr = travelListInfo.getCcsy();
		StringBuffer travelpersonbuffer = new StringBuffer();
		travelpersonbuffer.append("出差事由 :").append(tlr == null ? "" :tlr);
		travelreason_tv.setText(travelpersonbuffer.toString());
		// The handler casts context to EnterpriseExamineNumbersActivity, so the adapter must be
		// built with that activity as its context.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("currenttravelinfo", travelListInfo);
				((EnterpriseExamineNumbersActivity)context).setResult(203, intent);
				((EnterpriseExamineNumbersActivity)context).finish();
			}
		});
		return cvh.convertView;
	}
	
	public void updateData(List<TravelListInfo> tlf){
		
		this.tlf = tlf;
		// setHasChoosedlistinfo must be called before a page arrives for its check mark to apply.
		// Only the incoming page is scanned. For example, if the chosen sqdh is A and the page
		// holds A and B, only A is flagged, and rows appended earlier are not revisited.
		if(haschoosedlistinfo!=null){
			for(int  i=0;i<tlf.size();i++){
				TravelListInfo travelListInfo = tlf.get(i);
				if(haschoosedlistinfo.getSqdh().equals(travelListInfo.getSqdh())){
					travelListInfo.setIschecked(true);
				}
			}
		}
		// Pages accumulate: two calls with 10 items each give 20 rows until cleanAllData runs.
		alltlf.addAll(tlf);
		notifyDataSetChanged();
	}
	
	
	public void cleanAllData(){
		alltlf.clear();
		notifyDataSetChanged();
	}
	
	public List<TravelListInfo> getAlltlfs(){
		
		// Returns the live list, so changes the caller makes affect the adapter's rows.
		return alltlf;
	}

	public void setHasChoosedlistinfo(TravelListInfo haschoosedlistinfo) {
	
		this.haschoosedlistinfo = haschoosedlistinfo;
	}
}
