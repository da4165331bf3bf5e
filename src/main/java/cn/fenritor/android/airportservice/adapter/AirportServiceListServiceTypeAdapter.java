/*
 * Drives a multi-select filter of service types, where index 0 is the catch-all entry named "不限"
 * and the other entries are specific types. Clicks keep the two kinds exclusive: choosing any
 * specific type clears "不限". Clearing the last chosen type, or choosing all of them, falls back to
 * "不限" alone. After each change the hosting AirportServiceScreenActivity is told to refresh its
 * summary, and getChooseServiceTypes turns the current flags into a comma-separated string of ids
 * or names.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceScreenActivity;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 机场服务产品服务类型adapter
 * 
 */
public class AirportServiceListServiceTypeAdapter extends BaseAdapter {

	Context context;
	ArrayList<ServiceType> list;

	public AirportServiceListServiceTypeAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<ServiceType>();
	}

	/**
	 * Copies the elements into the adapter's own list; a null argument leaves the filter empty.
	 */
	public void refreshData(ArrayList<ServiceType> list) {
		this.list.clear();
		if (null != list) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 获取选中的服务类型
	 * 
	 * @param type
	 *            返回结果类型 1:返回的是服务类型id 2:返回的是服务类型文字展示
	 * 
	 * @return 以逗号分隔的选中项
	 */
	public String getChooseServiceTypes(int type) {
		// Expects a non-empty list with "不限" at index 0. When "不限" is chosen, type 1 yields "" (no
		// id filter) and type 2 yields "不限".
		StringBuffer sb = new StringBuffer();

		// 判断是否选中不限
		if (list.get(0).isChoose()) {

			if (2 == type) {
				sb.append("不限");
			}
		} else {

			for (int i = 1; i < list.size(); i++) {
				ServiceType serviceType = list.get(i);
				if (serviceType.isChoose()) {

					if (1 == type) {
						sb.append(serviceType.getLxid());
					} else if (2 == type) {
						sb.append(serviceType.getLxmc());
					}
					sb.append(",");
				}
			}

			// Drops the trailing comma. Example: ids "A" and "C" chosen build "A,C,", which
			// becomes "A,C". With nothing appended the buffer stays empty and is left as is.
			if (StringUtils.isNotBlank(sb.toString())) {
				sb.setLength(sb.length() - 1);
			}
		}

		return sb.toString();
	}

	/**
	 * 重置筛选条件为默认的不限
	 */
	public void resetScreenCondition(){
		
		// Clears every specific type and then sets "不限", which restores the default state.
		for (int i = 1; i < list.size(); i++) {
			ServiceType serviceType = list.get(i);
			if (serviceType.isChoose()) {
				serviceType.setChoose(false);
			}
		}
		list.get(0).setChoose(true);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ServiceType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airport_service_list_service_type_adapter, null);
			holder.name_tv = (TextView) convertView
					.findViewById(R.id.service_type_adapter_product_name);
			holder.choose_img = (ImageView) convertView
					.findViewById(R.id.service_type_adapter_choose_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final ServiceType item = list.get(position); // 当前服务类型item

		SetViewUtils.setView(holder.name_tv, item.getLxmc());

		if (item.isChoose()) { // 当前选中项item,显示√
			SetViewUtils.setVisible(holder.choose_img, true);
		} else {
			SetViewUtils.setVisible(holder.choose_img, false);
		}

		// The tapped item is recognised as the catch-all by its name, while the other steps use
		// index 0, so both must refer to the same entry. The context must be
		// AirportServiceScreenActivity or the cast throws.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item.isChoose()) { // 如果当前项已选中，点击时
					
					//判断当前选中项是否是“不限”项(第一项) 取反
					if(!"不限".equals(item.getLxmc())){     
						// A chosen "不限" cannot be cleared by tapping it, but a specific type can;
						// if it was the last chosen one, "不限" is chosen again.
						item.setChoose(false);

						if (isAllNoChoose()) {  //如果当前选中项不为“不限”时，再取反后，判断是否所有项都未选中,当所有项都未选中时，选中“不限”项
							list.get(0).setChoose(true);
							setAllTypeNoChoose(); //所有的服务类项都选为未选中
						}
					}
				} else {
					// 当前项未选中是，

					if ("不限".equals(item.getLxmc())) {   
						// Choosing "不限" clears all specific types.
						item.setChoose(true);
						setAllTypeNoChoose();
					} else {                                            
						item.setChoose(true);
						list.get(0).setChoose(false);
						
						// Selecting every specific type counts as no filter, so the flags collapse
						// back to "不限" alone.
						if(isAllChoose()){				// 选中后判断是否所有项都选中，若都选中，则所有项选中改为false，“不限”选中
							list.get(0).setChoose(true);
							setAllTypeNoChoose();

						}
					}
				}
				
				// 选中项发生改变，刷新当前选中条件内容
				((AirportServiceScreenActivity) context).refreshProductTypeDataShow();
				// Redraws all rows, since one click can change flags on rows other than the one
				// tapped.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	/**
	 * 判断所有项是否都不选中
	 * @return true 所有项都未选中
	 */
	private boolean isAllNoChoose(){
		boolean isAllNoChoose = true;
		for (int i = 1; i < list.size(); i++) {
			ServiceType serviceType = list.get(i);
			if (serviceType.isChoose()) {
				isAllNoChoose = false;
				break;
			}
		}
		return isAllNoChoose;
	}
	
	/**
	 * 判断所有服务类项是否都选中
	 * @return true 所有项都选中
	 */
	private boolean isAllChoose(){
		boolean isAllChoose = true;
		for (int i = 1; i < list.size(); i++) {
			ServiceType serviceType = list.get(i);
			if (!serviceType.isChoose()) {
				isAllChoose = false;
				break;
			}
		}
		return isAllChoose;
	}
	
	
	/**
	 * 设置所有服务类项都为不选中
	 */
	private void setAllTypeNoChoose(){
		for (int i = 1; i < list.size(); i++) {
			ServiceType serviceType = list.get(i);
			serviceType.setChoose(false);
		}
	}

	private static class HolderView {
		TextView name_tv;
		ImageView choose_img;
	}

}
