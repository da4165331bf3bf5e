/*
 * Shows the seat classes of one selected train as list rows, each with seat name, ticket-count
 * text, price and an action button. Each constructor runs the seat list through
 * TrainAssembleListData.screenDisplayData; the third constructor first narrows it by seat name
 * with screenSeat. getView styles a row in a fixed order: a button label from the cached booking
 * mode, then styling by stock, then an override when outside service time, then the violation icon
 * by travel type. A click stores the violation flag and the train in the CacheTrainB2GData
 * singleton, then hands the list and position to TrainBookLogic.executeJump.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 乘车信息：显示选中车次的舱位类型
 */
public class TrainInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows behind the list and the list handed to executeJump on click; null inputs are replaced
	 * by an empty list.
	 */
	private List<TrainZwdx> types;
	/**
	 * Jump target for executeJump; it stays null unless a constructor receives a non-blank
	 * className.
	 */
	String jumpClassName;
	/**
	 * Train whose seats are shown; only the TrainCcdx constructors set it, and a click caches it
	 * only when it is non-null.
	 */
	private TrainCcdx groupItem;

	/**
	 * Keeps no train and no jump target, so a click never updates the cached train.
	 */
	public TrainInfoAdapter(Context context, List<TrainZwdx> types) {
		this.context = context;
		if (types != null) {
			TrainAssembleListData instance = new TrainAssembleListData();
			this.types = instance.screenDisplayData(types);
		} else {
			this.types = new ArrayList<>();
		}
	}

	public TrainInfoAdapter(Context context,TrainCcdx item, String className) {
		this.context = context;
		if (item != null) {
			this.groupItem = item;
			TrainAssembleListData instance = new TrainAssembleListData();
			this.types = instance.screenDisplayData(item.getZwjh());
		} else {
			this.types = new ArrayList<>();
		}
		if(StringUtils.isNotBlank(className)){
			this.jumpClassName = className;
		}
	}

	/**
	 * Unlike the two-argument form, this one keeps only the priced seats that match zwmc before
	 * screening them for display.
	 */
	public TrainInfoAdapter(Context context,TrainCcdx item,String zwmc, String className) {
		this.context = context;
		if (item != null) {
			this.groupItem = item;
			TrainAssembleListData instance = new TrainAssembleListData();
			this.types = instance.screenDisplayData(screenSeat(item.getZwjh(),zwmc));
		} else {
			this.types = new ArrayList<>();
		}
		if(StringUtils.isNotBlank(className)){
			this.jumpClassName = className;
		}
	}
	
	/**
	 * Stores the list exactly as given, without screenDisplayData, and redraws.
	 */
	public  void refreshAdapterData(List<TrainZwdx> infos){
		if (infos != null) {
			this.types = infos;
		} else {
			this.types = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public TrainZwdx getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Row views are recycled. A new view gets a ViewHold saved in its tag, and a reused view
		// gets its holder back from the tag.
		ViewHold vh;
		if (convertView == null) {
			vh = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_info_item, null);
			vh.tvSeatName = (TextView) convertView.findViewById(R.id.tvSeatName);
			vh.tvSeatNum = (TextView) convertView.findViewById(R.id.tvSeatNum);
			vh.tvSeatPrice = (TextView) convertView.findViewById(R.id.tvSeatPrice);
			vh.info_item_submit = (SubmitButton) convertView.findViewById(R.id.info_item_submit);
			vh.traininfo_contrary_to = (ImageView)convertView.findViewById(R.id.traininfo_contrary_to);
			vh.split_line_img = (ImageView)convertView.findViewById(R.id.split_line_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		// The first row hides its divider line.
		if (position==0) {
			SetViewUtils.setVisible(vh.split_line_img, false);
		}
		
		// Default label, in priority order: endorse mode gives "改签", then "预订" when isShowOrder is
		// true, otherwise "代购". The stock checks below may replace it with "抢票".
		if(CacheTrainB2GData.getInstance().isEndorse()){
			SetViewUtils.setView(vh.info_item_submit, "改签");
		}else if(TrainBookLogic.isShowOrder()){
			SetViewUtils.setView(vh.info_item_submit, "预订");
		}else{
			SetViewUtils.setView(vh.info_item_submit, "代购");
		}
		
		// Declared final so the click listener below can capture it.
		final TrainZwdx mSeatTypes = getItem(position);
		SetViewUtils.setView(vh.tvSeatName, mSeatTypes.getZwmc());
		// A blank price still shows the "¥" prefix alone.
		SetViewUtils.setView(vh.tvSeatPrice, "¥" + (StringUtils.isNotBlank(mSeatTypes.getCpjg()) ? mSeatTypes.getCpjg() : ""));
		// Resets the name color on every bind, so a recycled row does not keep the color of an
		// earlier seat.
		vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
		// Ticket count blank, "无", "--" or "*" means the seat cannot be bought now: "*" shows
		// "未起售" and the rest show "已售完". The button keeps its mode label on a dark background in
		// endorse mode or for "无座"; otherwise it becomes "抢票".
		if (StringUtils.isBlank(mSeatTypes.getYpsl()) || mSeatTypes.getYpsl().equals("无") || "--".equals(mSeatTypes.getYpsl()) || mSeatTypes.getYpsl().equals("*")) {
			if ("*".equals(mSeatTypes.getYpsl())) {
				vh.tvSeatNum.setText("未起售");
			}else {
				vh.tvSeatNum.setText("已售完");
			}
			if(CacheTrainB2GData.getInstance().isEndorse()||"无座".equals(mSeatTypes.getZwmc())){
				vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
			}else{
				SetViewUtils.setView(vh.info_item_submit, "抢票");
				vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
			}
			vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
			vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
			vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
		} else if (mSeatTypes.getYpsl().equals("有") || "票量充足".equals(mSeatTypes.getYpsl())) {	
			vh.tvSeatNum.setText("票量充足");
			vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
			vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
			vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
			if(StringUtils.isNotBlank(mSeatTypes.getCpjg()) && Double.parseDouble(mSeatTypes.getCpjg())>0){
				vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
			}else{
				vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
			}
		} else {
			// The count is taken as a number. Text that is not an integer throws
			// NumberFormatException, which is caught and printed, so the row keeps the label and
			// colors set above.
			try {
				int sun = Integer.parseInt(mSeatTypes.getYpsl());
				// A count of 0 gets the same treatment as the sold-out text values above.
				if (sun == 0) {
					vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
					vh.tvSeatNum.setText("已售完");
					if(CacheTrainB2GData.getInstance().isEndorse()||"无座".equals(mSeatTypes.getZwmc())){
						vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
					}else{
						SetViewUtils.setView(vh.info_item_submit, "抢票");
						vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
					}
					vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
					vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
				} else {
					// Counts from 1 to 20 show the exact number in red: for example, "5" becomes
					// "5张". Higher counts show "票量充足".
					if (sun <= 20) {
						vh.tvSeatNum.setText(sun + "张");  
						vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.red));
						if(StringUtils.isNotBlank(mSeatTypes.getCpjg()) && 0<Double.parseDouble(mSeatTypes.getCpjg())){
							vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
						}else{
							vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
						}
					} else if (sun > 20) {
						vh.tvSeatNum.setText("票量充足"); 
						vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
						if(StringUtils.isNotBlank(mSeatTypes.getCpjg()) && 0<Double.parseDouble(mSeatTypes.getCpjg())){
							vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
						}else{
							vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
						}
					} else {
						vh.tvSeatNum.setText("");
						vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.white));
						vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 非改签且不在服务时间内：只能抢票，整行置灰
		if(!CacheTrainB2GData.getInstance().isEndorse()){
			// Runs after the stock styling, so outside service time even a row with tickets is
			// greyed and offers "抢票", except that "无座" keeps its label on the dark background.
			if(!CacheTrainB2GData.getInstance().isServiceTime()){
				if("无座".equals(mSeatTypes.getZwmc())){
					vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
				}else{
					SetViewUtils.setView(vh.info_item_submit, "抢票");
					vh.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
				}
				vh.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
				vh.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6)); 
				vh.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			}
		}
		
		// The violation icon is hidden for "B2C". For "B2G" it follows isWbTravel, and other
		// travel types leave its visibility unchanged.
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(vh.traininfo_contrary_to, false);
		}else if ("B2G".equals(VeApplication.getAppTravelType())) {
			if (mSeatTypes.isWbTravel()) {
				SetViewUtils.setVisible(vh.traininfo_contrary_to, true);
			}else {
				SetViewUtils.setVisible(vh.traininfo_contrary_to, false);
			}
		}
		// Each bind sets a new listener, replacing the one left on a recycled button, and it
		// captures this row's position and seat.
		vh.info_item_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag and train are written to the cache before the jump, so they are in
				// place when executeJump runs.
				CacheTrainB2GData.getInstance().setViolate(mSeatTypes.isWbTravel());
				if(groupItem!=null){
					CacheTrainB2GData.getInstance().setTrainCcdx(groupItem);
				}
				TrainBookLogic.executeJump(context,VeApplication.getAppTravelType(), types, position, jumpClassName);
			}
		});
		return convertView;
	}

	/**
	 * Keeps seats whose price parses above zero and whose name equals zwmc, or every priced seat
	 * when zwmc is "全部座席". Seats priced "0" or blank are always dropped, and seats and zwmc must
	 * not be null.
	 */
	public ArrayList<TrainZwdx> screenSeat(List<TrainZwdx> seats,String zwmc){
		ArrayList<TrainZwdx> screenSeats = new ArrayList<>();
		for (int i = 0; i < seats.size(); i++) {
			if(StringUtils.isNotBlank(seats.get(i).getCpjg()) && 0<Double.parseDouble(seats.get(i).getCpjg())){
				if ("全部座席".equals(zwmc)||zwmc.equals(seats.get(i).getZwmc())) {
					screenSeats.add(seats.get(i));
				}
			}
		}
		return screenSeats;
	}
	
	/**
	 * Holds the row's child views so a recycled row skips findViewById; getView stores it in the
	 * view tag.
	 */
	class ViewHold {
		TextView tvSeatName;
		TextView tvSeatNum;
		TextView tvSeatPrice;
		SubmitButton info_item_submit;
		ImageView traininfo_contrary_to;
		ImageView split_line_img;
	}

}
