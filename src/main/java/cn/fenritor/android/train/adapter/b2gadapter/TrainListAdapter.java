/*
 * Renders one list row per train entry: train number, times, stations with start, pass or end
 * markers, travel time, lowest price and a seat-availability area. Data arrives through the
 * refresh overloads, which replace the list and notify the list view; the three-argument form also
 * stores the tip text and the sfgp flag that jumpActivity reads when a row is tapped. getView
 * reuses rows through a ViewHolder and picks a row state from the seat list, the results of
 * screenDisplayData and SeatBackList, and the endorse flag of the CacheTrainB2GData singleton.
 * Bookable states route taps to jumpActivity, which either stores the train in that cache and
 * opens TrainInfoActivity or shows a dialog; the seat grid is handed to TrainListZwAdapter through
 * refreshZW.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<TrainCcdx> trainList;
	/**
	 * Read from the "JUMP_CLASS" extra of the hosting Activity's intent and passed on unchanged to
	 * TrainInfoActivity, so the next screen receives the same value.
	 */
	private String jumpClassName;
	/**
	 * This one instance serves SeatBackList; screenDisplayData is called on fresh instances
	 * instead.
	 */
	private TrainAssembleListData assembleListData;
	/**
	 * Tip text shown by jumpActivity when sfgp is not "1" or outside service time; only the
	 * three-argument refresh sets it, so it stays null if only the one-argument form has been
	 * called.
	 */
	private String gpts;
	private int trainListPosition;
	/**
	 * Only "1" enables the booking path in jumpActivity; any other value, null included, shows the
	 * gpts tip.
	 */
	String sfgp;
	/**
	 * Replaces the rows but keeps the gpts and sfgp from any earlier three-argument call.
	 */
	public void refresh(ArrayList<TrainCcdx> trainList) {
		this.trainList = trainList;
		this.notifyDataSetChanged();
	}

	public void refresh(ArrayList<TrainCcdx> trainList, String gpts, String sfgp) {
		this.trainList = trainList;
		this.gpts = gpts;
		this.sfgp = sfgp;
		this.notifyDataSetChanged();
	}

	/**
	 * The context must be an Activity, since it is cast to read the launching intent; any other
	 * Context throws ClassCastException here.
	 */
	public TrainListAdapter(Context context) {
		this.context = context;
		jumpClassName = ((Activity)context).getIntent().getStringExtra("JUMP_CLASS");
		assembleListData=new TrainAssembleListData();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before the first
		// refresh.
		return trainList != null ? trainList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the train, so callers of getItem get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TrainCcdx train = trainList.get(position);
		ViewHolder viewHolder;
		// Rows are recycled, so a reused view still carries the previous train's texts, colours,
		// visibilities and click listener; each branch below must set whatever it relies on.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// resolved against the list.
			convertView = inflater.inflate(R.layout.train_list_itme_changs, null);
			viewHolder.tvCheci = (TextView) convertView.findViewById(R.id.tvCheci);
			viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
			viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
			viewHolder.tv_f_city = (TextView) convertView.findViewById(R.id.tv_f_city);
			viewHolder.tv_t_city = (TextView) convertView.findViewById(R.id.tv_t_city);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tv_t_tig = (ImageView) convertView.findViewById(R.id.tv_t_tig);
			viewHolder.tv_b_tig = (ImageView) convertView.findViewById(R.id.tv_b_tig);
			viewHolder.tv_haoshi = (TextView) convertView.findViewById(R.id.tv_haoshi);
			viewHolder.ard = (TextView) convertView.findViewById(R.id.tv_b_ard);
			viewHolder.iv_train = (ImageView) convertView.findViewById(R.id.iv_train);
			viewHolder.no_ticket_layout = (RelativeLayout) convertView
					.findViewById(R.id.train_list_itme_changs_no_ticket_layout);
			viewHolder.no_ticket_tv = (TextView) convertView.findViewById(R.id.train_list_itme_changs_no_ticket_tv);
			viewHolder.no_ticket_btn = (TextView) convertView
					.findViewById(R.id.train_list_itme_changs_no_ticket_btn);
			viewHolder.recycler_view_layout = (LinearLayout) convertView
					.findViewById(R.id.train_list_itme_changs_layout);
			viewHolder.recycler_view = (RecyclerView) convertView
					.findViewById(R.id.train_list_itme_changs_recycler_view);
			viewHolder.v_gray = convertView.findViewById(R.id.v_gray);
			viewHolder.train_need_card_img = (ImageView) convertView.findViewById(R.id.train_need_card_img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tvCheci.setText(StringUtils.trimToEmpty(train.getCch()));
		SetViewUtils.setView(viewHolder.tv_start_time, train.getCfsj());
		SetViewUtils.setView(viewHolder.tv_end_time, train.getDdsj());
		viewHolder.tv_f_city.setText(train.getCfzw());

		// A yxts of "0" hides the day label; otherwise it shows "+" and the value, e.g. "1" gives
		// "+1", and a blank value leaves the label visible without setting its text.
		if ("0".equals(train.getYxts())) {
			// +1天标签,+天数
			SetViewUtils.setVisible(viewHolder.ard, false);
		} else {
			SetViewUtils.setVisible(viewHolder.ard, true);
			if (StringUtils.isNotBlank(train.getYxts())) {
				SetViewUtils.setView(viewHolder.ard, "+" + train.getYxts());
			}
		}

		// The card icon is shown only when bycard is exactly "1".
		SetViewUtils.setVisible(viewHolder.train_need_card_img, "1".equals(train.getBycard()));
		/** 图片加载 **/
		TrainBookLogic.setImagerView(context, train, viewHolder.iv_train);
		// Both sides are trimmed so stray whitespace does not break the match; a match with sfzd
		// shows the start marker, anything else the pass-through marker, and the arrival side
		// below does the same against zdzd with the end marker.
		if (StringUtils.trimToEmpty(train.getCfzw()).equals(StringUtils.trimToEmpty(train.getSfzd()))) {
			viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_start));
		} else {
			viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
		}
		viewHolder.tv_t_city.setText(train.getDdzw());
		if (StringUtils.trimToEmpty(train.getDdzw()).equals(StringUtils.trimToEmpty(train.getZdzd()))) {
			viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_end));
		} else {
			viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
		}
		// yxsj is read as total minutes, e.g. "135" gives 2 and 15, shown as 2时15分; a null or
		// non-numeric value throws NumberFormatException out of getView.
		int iRtm = Integer.parseInt(train.getYxsj());
		int hour = iRtm / 60;
		int minute = iRtm % 60;
		SetViewUtils.setView(viewHolder.tv_haoshi, hour + "时" + minute + "分");
		// For "¥120起" (length 5) the last character, index 4 to 5, is greyed and indices 1 to 4,
		// the digits, are enlarged 1.4 times, leaving the currency sign at normal size; a blank
		// price shows only "¥".
		if(StringUtils.isNotBlank(train.getPxjg())){
			String string = "¥" + train.getPxjg() + "起";
			SpannableString sp = new SpannableString(string);
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new RelativeSizeSpan(1.4f),1, string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.tv_price.setText(sp);
		}else {
			viewHolder.tv_price.setText("¥");
		}
		// A null or empty seat list falls to the final branch, which marks the train as not
		// running.
		if (train.getZwjh() != null && !train.getZwjh().isEmpty()) {

			ArrayList<TrainZwdx> SeatBackList = assembleListData.SeatBackList(train.getZwjh());

			// When no seat survives screenDisplayData, the row is greyed, the seat area hidden,
			// and a tap only shows the no-price tip instead of reaching jumpActivity.
			if (new TrainAssembleListData().screenDisplayData(train.getZwjh()).size()==0){
				SetViewUtils.setVisible(viewHolder.v_gray,true);
				SetViewUtils.setVisible(viewHolder.recycler_view_layout,false);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TrainLogic.TextTipDialog(context, "", "该车次暂无可用价格");
					}
				});
			}else {
				if (SeatBackList != null && !SeatBackList.isEmpty()) {
					// In endorse mode a train whose sfyd is not "1" shows "暂停销售" with the price
					// cleared and greyed and the grid hidden, yet the click listener set below
					// still sends taps to jumpActivity.
					if (CacheTrainB2GData.getInstance().isEndorse() && !"1".equals(train.getSfyd())) {
						viewHolder.no_ticket_tv.setText("暂停销售");
						viewHolder.tv_price.setText("");
						viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
						SetViewUtils.setVisible(viewHolder.v_gray,true);
						SetViewUtils.setVisible(viewHolder.no_ticket_layout,true);
						SetViewUtils.setVisible(viewHolder.no_ticket_btn,false);
						SetViewUtils.setVisible(viewHolder.recycler_view_layout,true);
						SetViewUtils.setVisible(viewHolder.recycler_view,false);
					}else {
						viewHolder.tv_price.setTextColor(Color.parseColor("#FD7E15"));
						SetViewUtils.setVisible(viewHolder.recycler_view_layout,true);
						SetViewUtils.setVisible(viewHolder.recycler_view,true);
						SetViewUtils.setVisible(viewHolder.no_ticket_layout,false);
						// The grid gets the full seat list and refreshZW filters it again; the
						// cast throws ClassCastException if getZwjh returns a list that is not an
						// ArrayList.
						refreshZW(viewHolder.recycler_view,(ArrayList<TrainZwdx>) train.getZwjh());
						SetViewUtils.setVisible(viewHolder.v_gray,false);
					}
				} else {
					// An empty SeatBackList shows the no-ticket message; in endorse mode without a
					// button, otherwise with the "去抢票" button.
					viewHolder.tv_price.setTextColor(Color.parseColor("#FD7E15"));
					SetViewUtils.setVisible(viewHolder.v_gray,false);
					SetViewUtils.setVisible(viewHolder.recycler_view_layout,true);
					SetViewUtils.setVisible(viewHolder.recycler_view,false);
					SetViewUtils.setVisible(viewHolder.no_ticket_layout,true);
					if (CacheTrainB2GData.getInstance().isEndorse()) {
						viewHolder.no_ticket_tv.setText("暂无余票");
						SetViewUtils.setVisible(viewHolder.no_ticket_btn,false);
					} else {
						viewHolder.no_ticket_tv.setText("暂无余票，建议抢票");
						SetViewUtils.setVisible(viewHolder.no_ticket_btn,true);
						viewHolder.no_ticket_btn.setText("去抢票");
					}
				}
				// Both seat-list outcomes above share this listener, so booking decisions are made
				// in jumpActivity at tap time, not at bind time.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpActivity(train);
					}
				});
			}
		} else {
			// Not-running state: seat grid hidden, price cleared and greyed, and a tap shows tsyy,
			// or a default text when tsyy is blank.
			SetViewUtils.setVisible(viewHolder.no_ticket_layout,true);
			SetViewUtils.setVisible(viewHolder.no_ticket_btn,false);
			SetViewUtils.setVisible(viewHolder.recycler_view,false);
			SetViewUtils.setVisible(viewHolder.recycler_view_layout,true);
			viewHolder.no_ticket_tv.setText("列车停运");
			SetViewUtils.setVisible(viewHolder.v_gray,true);
			SetViewUtils.setView(viewHolder.tv_price,"");
			viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrainLogic.TextTipDialog(context,"",StringUtils.isNotBlank(train.getTsyy())?train.getTsyy():"当前车次已停售");
				}
			});
		}
		return convertView;
	}

	/**
	 * Decision order: sfgp first, then service time, then sfyd and the endorse flag. With sfgp "1"
	 * in service time, sfyd "1" opens details, endorse mode shows the stop tip, and otherwise
	 * details open; outside service time endorse mode shows gpts, and otherwise a dialog offers
	 * "抢票" before opening details. Every path that opens details first stores the train in
	 * CacheTrainB2GData and also passes it as the "trainCcdx" extra.
	 */
	private void jumpActivity(final TrainCcdx train) {

		if ("1".equals(sfgp)) {
			if (CacheTrainB2GData.getInstance().isServiceTime()) {
				if ("1".equals(train.getSfyd())) {
					CacheTrainB2GData.getInstance().setTrainCcdx(train);
					Intent intent = new Intent(context, TrainInfoActivity.class);
					intent.putExtra("JUMP_CLASS", jumpClassName);
					intent.putExtra("trainCcdx", train);
					context.startActivity(intent);
				} else if (CacheTrainB2GData.getInstance().isEndorse()) {
					TrainLogic.TextTipDialog(context, "", StringUtils.isNotBlank(train.getTsyy())?train.getTsyy():"当前车次已停售");
				} else {
					CacheTrainB2GData.getInstance().setTrainCcdx(train);
					Intent intent = new Intent(context, TrainInfoActivity.class);
					intent.putExtra("JUMP_CLASS", jumpClassName);
					intent.putExtra("trainCcdx", train);
					context.startActivity(intent);
				}
			} else if (CacheTrainB2GData.getInstance().isEndorse()) {
				TrainLogic.TextTipDialog(context, "", gpts);
			} else {
				TrainLogic.TextDialog(context, "", gpts, "抢票", new DialogInterface() {
					@Override
					public void execute() {
						CacheTrainB2GData.getInstance().setTrainCcdx(train);
						Intent intent = new Intent(context, TrainInfoActivity.class);
						intent.putExtra("JUMP_CLASS", jumpClassName);
						intent.putExtra("trainCcdx", train);
						context.startActivity(intent);
					}
				});
			}
		} else {
			TrainLogic.TextTipDialog(context, "", gpts);
		}
	}

	/**
	 * 重置座位
	 * @param recycler_view
	 * @param listzwdx
	 */
	private void refreshZW(RecyclerView recycler_view, ArrayList<TrainZwdx> listzwdx) {
		// Four columns with vertical scrolling disabled so the grid does not scroll inside the
		// list row; TrainListZwAdapter shows at most four seats, so the grid fills one line.
		GridLayoutManager mgr = new GridLayoutManager(context, 4){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		// A new adapter and layout manager are created on every bind, so a recycled row never
		// keeps the previous train's seats.
		TrainListZwAdapter adapter = new TrainListZwAdapter(context,new TrainAssembleListData().screenDisplayData(listzwdx) );
		recycler_view.setLayoutManager(mgr);
		recycler_view.setAdapter(adapter);
	}

	/**
	 * Caches the findViewById results once per inflated row; it is stored as the row view's tag
	 * and read back on reuse.
	 */
	class ViewHolder {
		public TextView tvCheci;
		public TextView tv_start_time;
		public TextView tv_end_time;
		// 出发站公用
		public TextView tv_f_city;
		// 到达站公用
		public TextView tv_t_city;
		// 价格
		public TextView tv_price;
		/**
		 * Image views that receive the start, pass-through or end marker as their background.
		 */
		public ImageView tv_t_tig;
		public ImageView tv_b_tig;
		public TextView tv_haoshi;
		public TextView ard;
		public ImageView iv_train;
		public RelativeLayout no_ticket_layout;
		public TextView no_ticket_tv;
		public TextView no_ticket_btn;
		public LinearLayout recycler_view_layout;
		public RecyclerView recycler_view;
		public View v_gray;
		public ImageView train_need_card_img;


	}
}
