/*
 * Shows one of three selectable lists (`dajh`, `ssjh` or `ztjh`) as rows, chosen by `flag` values
 * 0, 1 and 2. Each row draws a check image and a highlight colour from the item's checked state. A
 * row click toggles that item and treats position 0 as the list's overall entry. Brand clicks
 * reset checks in the list directly; facility and theme clicks hand clearing to the
 * `HotelBaseDataListResponse`. After every click, both this adapter and the group title adapter
 * redraw. Callers fill a list with the matching `updateData*` method, and must call
 * `updateResponseData` before any click that reaches the response object.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class HotelScreenDataAdapter extends BaseAdapter {

	private final Context context;
	private final HotelGroupDataTitleAdapter groupAdapter;
	//品牌
	public List<BaseDataBrand> dajh;
	//设施
	public List<BaseDataFacilitie> ssjh;
	//主题
	public List<BaseDataTheme> ztjh;
	/**
	 * Picks the list that `getCount`, `getView` and the click handler read: 0 reads `dajh`, 1
	 * reads `ssjh`, 2 reads `ztjh`. Any other value shows no rows.
	 */
	public int flag;
	/**
	 * Stays null until `updateResponseData` is called, and the click handler dereferences it
	 * without a check, so it must be set before a row can be clicked.
	 */
	private HotelBaseDataListResponse baseDataListResponse;

	public HotelScreenDataAdapter(Context context,HotelGroupDataTitleAdapter groupAdapter) {
		this.context = context;
		this.groupAdapter = groupAdapter;
	}
	@Override
	public int getCount() {
		// A null list for the current flag counts as zero rows rather than failing.
		int count=0;
		if(flag==0){//品牌
			if(dajh!=null)
				count = dajh.size();
		}else if(flag==1){//设施
			if(ssjh!=null)
				count = ssjh.size();
		}else if(flag==2){//主题
			if(ztjh!=null)
				count = ztjh.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context,R.layout.hotelbasedatakeywordthreeadapter_layout);
		TextView adapter_layout_name = viewholder.getView(R.id.hotelbasedatakeywordthreeadapter_layout_name, TextView.class);
		ImageView layout_img = viewholder.getView(R.id.hotelbasedatakeywordthreeadapter_layout_img, ImageView.class);
		String zdmc = null;
		String sqmc = null;
		
		BaseDataBrand baseDataBrand = null;
		BaseDataFacilitie baseDataFacilitie = null;
		BaseDataTheme baseDataTheme = null;
		// Each branch uses the same rendering rule. A checked item shows the image and
		// `topview_bg` text. An unchecked item gets black text and an `INVISIBLE` image, which
		// keeps its layout space so the name does not shift.
		if(flag==0){//品牌
			baseDataBrand = dajh.get(position);
			if(baseDataBrand.isChecked()){
				layout_img.setVisibility(View.VISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
			}else{
				layout_img.setVisibility(View.INVISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));
			}
			sqmc = baseDataBrand.getJc();
			SetViewUtils.setView(adapter_layout_name, sqmc);
		}else if(flag==1){//设施
			baseDataFacilitie = ssjh.get(position);
			if(baseDataFacilitie.isChecked()){
				layout_img.setVisibility(View.VISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
			}else{
				layout_img.setVisibility(View.INVISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));
			}
			zdmc = baseDataFacilitie.getSsjc();
			SetViewUtils.setView(adapter_layout_name, zdmc);
		}else if(flag==2){//主题
			baseDataTheme = ztjh.get(position);
			if(baseDataTheme.isChecked()){
				layout_img.setVisibility(View.VISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
			}else{
				layout_img.setVisibility(View.INVISIBLE);
				adapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));
			}
			zdmc = baseDataTheme.getZtjc();
			SetViewUtils.setView(adapter_layout_name, zdmc);
		}
		
		// The anonymous listener can only capture final locals. Only the copy matching `flag` is
		// non-null, and the other two stay null.
		final BaseDataBrand finalBaseDataBrand = baseDataBrand;
		final BaseDataFacilitie finalBaseDataFacilitie = baseDataFacilitie;
		final BaseDataTheme finalBaseDataTheme = baseDataTheme;
		viewholder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(flag==0){//品牌
					// Position 0 unchecks every non-null brand and then checks item 0. For
					// example, with items 0, 2 and 5 checked, a click on 0 leaves only item 0
					// checked.
					if(position==0){//全部
						for (BaseDataBrand item : dajh) {
							if(item!=null)
								item.setChecked(false);
						}
						dajh.get(0).setChecked(true);
					}else{
						// For any other row, item 0 is unchecked first and then the clicked brand
						// toggles. On uncheck, a `pplb` of "30001", "30002" or "30003" passes 2, 3
						// or 4 to `isCancelAll`. Any other `pplb` makes no call.
						dajh.get(0).setChecked(false);//全部取消选中状态
						if(finalBaseDataBrand.isChecked()){//当前店子选中，反选取消
							finalBaseDataBrand.setChecked(false);
							String pplb = finalBaseDataBrand.getPplb();
							if ("30001".equals(pplb)) {
								baseDataListResponse.isCancelAll(2);
							} else if ("30002".equals(pplb)) {
								baseDataListResponse.isCancelAll(3);
							} else if ("30003".equals(pplb)) {
								baseDataListResponse.isCancelAll(4);
							}
						}else{
							finalBaseDataBrand.setChecked(true);
						}
					}
					// The group adapter is refreshed too, so the title list reflects the new
					// selection. A null group adapter is skipped.
					notifyDataSetChanged();
					if(groupAdapter!=null)
					groupAdapter.notifyDataSetChanged();
				}else if(flag==1){
					// Unlike the brand branch, position 0 here only calls `cleanFasChecked`, which
					// does the clearing; no item is checked in this handler.
					if(position==0){//全部设施
						baseDataListResponse.cleanFasChecked();
					}else{
						if(ssjh.get(0).isChecked()){//全部设施取消选中
							ssjh.get(0).setChecked(false);
						}
						// This is the same toggle as for brands, but every uncheck calls
						// `isCancelAll(5)` with no per-item condition.
						if(finalBaseDataFacilitie.isChecked()){//当前店子选中，反选取消
							ssjh.get(position).setChecked(false);
							baseDataListResponse.isCancelAll(5);
						}else{
							finalBaseDataFacilitie.setChecked(true);
						}
					}
					notifyDataSetChanged();
					if(groupAdapter!=null)
					groupAdapter.notifyDataSetChanged();
				}else if(flag==2){
					// Themes follow the facility pattern, using `cleanThemeChecked` for position 0
					// and `isCancelAll(6)` on uncheck.
					if(position==0){//全部主题
						baseDataListResponse.cleanThemeChecked();
					}else{
						if(ztjh.get(0).isChecked()){//全部主题取消选中
							ztjh.get(0).setChecked(false);
						}
						if(finalBaseDataTheme.isChecked()){//当前店子选中，反选取消
							ztjh.get(position).setChecked(false);
							baseDataListResponse.isCancelAll(6);
						}else{
							finalBaseDataTheme.setChecked(true);
						}
					}
					notifyDataSetChanged();
					if(groupAdapter!=null)
					groupAdapter.notifyDataSetChanged();
				}
			}
		});
		return viewholder.convertView;
	}

	/**
	 * The `flag` argument is stored as given, so only a matching value (0 for brands) makes this
	 * list the one displayed. The other two lists keep their earlier contents.
	 */
	public void updateDataBrand(List<BaseDataBrand> brandList,int flag) {
		this.dajh = brandList;
		this.flag = flag;
		notifyDataSetChanged();
	}
	
	public void updateDataSheshi(List<BaseDataFacilitie> facilityList,int flag) {
		this.ssjh = facilityList;
		this.flag = flag;
		notifyDataSetChanged();
	}
	
	public void updateDataZhuti(List<BaseDataTheme> themeList,int flag) {
		this.ztjh = themeList;
		this.flag = flag;
		notifyDataSetChanged();
	}
	/**
	 * 设置基础数据响应对象
	 */
	public void updateResponseData(HotelBaseDataListResponse baseDataListResponse) {
		this.baseDataListResponse = baseDataListResponse;
	}
}
