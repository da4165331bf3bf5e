/*
 * A dialog that fills the window, anchored at the bottom, with a title, a text body, a swappable
 * content area, a close control and tap-to-dismiss on its scroll view. The constructor inflates
 * the shell once and keeps the title, body and content container. Each public fill method either
 * writes text into those views or builds a fresh child layout, places it in the container through
 * customContentView, and then calls showDialog(), which sets the window size, gravity and
 * animation before showing. Touches on the scroll view go through onTouch, which uses the dis flag
 * and the last point to tell a tap, which dismisses, from a drag, which does not.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PromotDialog extends Dialog implements View.OnTouchListener{
	Context context;
	private TextView flight_order_edit_services_title;
	private TextView flight_order_edit_services_context;
	private LinearLayout content_layout;
	public PromotDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context=context;
		// Inflating the shell here means every fill method below can rely on the three view fields
		// being set before it runs.
		init_widget();
	}

	private void init_widget() {
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent, so the root's own layout parameters in the XML are not applied.
		View dialog_view=inflater.inflate(R.layout.promot_dialog, null);
		content_layout = (LinearLayout) dialog_view.findViewById(R.id.promoto_dialog_content_layout);
		flight_order_edit_services_title = (TextView) dialog_view.findViewById(R.id.promoto_title);
		flight_order_edit_services_context = (TextView) dialog_view.findViewById(R.id.promoto_context);
		dialog_view.findViewById(R.id.promoto_close_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard keeps a click that arrives after the dialog has already closed from
				// calling dismiss again.
				if(isShowing()){
					dismiss();
				}
			}
		});
		dialog_view.setFocusable(true);
		dialog_view.setLongClickable(true);
		// Routes scroll-view touches to onTouch, where a tap closes the dialog but scrolling does
		// not.
		dialog_view.findViewById(R.id.promoto_dialog_scrollview).setOnTouchListener(this);
		setContentView(dialog_view);
		// Outside touches are ignored, so closing is left to the close control and to the tap
		// handling in onTouch.
		setCanceledOnTouchOutside(false);
	}


	/**
	 * 自定义内容显示
	 */
	public void customContentView(View view) {
		// A null view is ignored and leaves the current content in place; otherwise whatever an
		// earlier call put in the area is replaced by this single view.
		if (null != content_layout && null != view) {
			content_layout.removeAllViews();
			content_layout.addView(view);
		}
	}

	/**
	 * 重新加载车型信息
	 */
	public void refreshCarModel(CarModelDetails carModelDetails) {
		LayoutInflater manager = getLayoutInflater();
		// A new layout is inflated on every call, so sections shown for one car model do not carry
		// over to the next.
		View serviceMainLayout = manager.inflate(R.layout.rentcar_product_description_dialog, null);
		LinearLayout reservationLayout = (LinearLayout) serviceMainLayout.findViewById(R.id.reservation_rule_layout);
		TextView reservation_rule_tv = (TextView) serviceMainLayout.findViewById(R.id.reservation_rule_tv);
		LinearLayout waitLayout = (LinearLayout) serviceMainLayout.findViewById(R.id.wait_rule_layout);
		TextView wait_rule_tv = (TextView) serviceMainLayout.findViewById(R.id.wait_rule_tv);
		LinearLayout cancellationLayout = (LinearLayout) serviceMainLayout.findViewById(R.id.cancellation_rule_layout);
		TextView cancellation_rule_tv = (TextView) serviceMainLayout.findViewById(R.id.cancellation_rule_tv);
		LinearLayout serviceAdvantageLayout = (LinearLayout) serviceMainLayout.findViewById(R.id.service_advantage_layout);
		FlowLayout serviceAdvantageView = (FlowLayout) serviceMainLayout.findViewById(R.id.service_advantage_flowlayout);
		LinearLayout serviceStandardLayout = (LinearLayout) serviceMainLayout.findViewById(R.id.service_standard_layout);
		TextView serviceStandardView = (TextView) serviceMainLayout.findViewById(R.id.service_standard_tv);

		// Each of the five sections is made visible only when its text is non-blank; a blank one
		// keeps the visibility its layout gives it. carModelDetails must be non-null, since its
		// getters are called directly.
		if(StringUtils.isNotBlank(carModelDetails.getYygz())){
			SetViewUtils.setVisible(reservationLayout, true);
			SetViewUtils.setView(reservation_rule_tv, carModelDetails.getYygz());  //预约规则
		}

		if(StringUtils.isNotBlank(carModelDetails.getDdgz())) {
			SetViewUtils.setVisible(waitLayout, true);
			SetViewUtils.setView(wait_rule_tv, carModelDetails.getDdgz()); //等待规则
		}

		if(StringUtils.isNotBlank(carModelDetails.getQxgz())) {
			SetViewUtils.setVisible(cancellationLayout, true);
			SetViewUtils.setView(cancellation_rule_tv, carModelDetails.getQxgz());    //取消规则
		}

		if(StringUtils.isNotBlank(carModelDetails.getFwbz())) {
			SetViewUtils.setVisible(serviceStandardLayout, true);
			SetViewUtils.setView(serviceStandardView, carModelDetails.getFwbz());    //服务标准
		}

		if(StringUtils.isNotBlank(carModelDetails.getFwys())) {
			SetViewUtils.setVisible(serviceAdvantageLayout, true);
			String serviceProject = carModelDetails.getFwys();    //服务优势
			TravelLogic.addFlowLayoutView(serviceAdvantageView, R.layout.service_advantage_dialog_item, serviceProject, context);
		}

		// Content is swapped in before showing, so the window opens with the new sections already
		// attached.
		customContentView(serviceMainLayout);
		showDialog();
	}

	/**
	 * 设置标题和内容并显示
	 */
	public void showDialog
	(String titlestr, String content) {
		// content_layout is not touched here, so views placed there by an earlier call stay.
		SetViewUtils.setView(flight_order_edit_services_title, titlestr);
		SetViewUtils.setView(flight_order_edit_services_context,content);
		showDialog();
	}

	/**
	 * 根据数据刷新dialog显示
	 */
	public void showDialog
		(String title,List<FlightDialogNoticeInfo> datas){

		SetViewUtils.setView(flight_order_edit_services_title, title);
		// The container is cleared first so repeated calls do not stack rows; a null or empty list
		// therefore shows the dialog with an empty content area.
		content_layout.removeAllViews();
		if(null!=datas&& !datas.isEmpty()){
			for(int i=0; i<datas.size();i++){
				FlightDialogNoticeInfo notice=datas.get(i);
				String title1=notice.getTitle();
				String content1=notice.getContent();
				// Entries missing either a title or a content are skipped: a list of three in
				// which one has empty content yields two rows.
				if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(content1))
					addChildydxzView(title1,content1);
			}
		}
		showDialog();
	}

	private void addChildydxzView(String title, String value) {
		// Each row is inflated separately and appended in list order; both texts are forced to
		// white whatever colors the item layout sets.
		View view = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
		TextView ydxz_item_title = (TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
		TextView ydxz_item_value = (TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
		SetViewUtils.setView(ydxz_item_title, title);
		ydxz_item_title.setTextColor(context.getResources().getColor(R.color.white));
		ydxz_item_value.setTextColor(context.getResources().getColor(R.color.white));
		SetViewUtils.setView(ydxz_item_value, value);
		content_layout.addView(view);
	}

	/**
	 * 刷新并重新加载服务通道提示
	 */
	public void refreshServiceInfo(String passagewayName, final ArrayList<String> strings) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.service_info_dialog, null);
		TextView passagewayNameTV = (TextView) view.findViewById(R.id.service_info_dialog_passageway_name);
		SetViewUtils.setView(passagewayNameTV, passagewayName);
		ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.service_info_dialog_listview);
		// The adapter holds the caller's list; getCount and getView below read that same list.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.service_info_dialog_adapter, strings) {
			@Override
			public int getCount() {
				// A null list yields zero rows instead of failing when the list view asks for its
				// size.
				return strings == null ? 0 : strings.size();
			}

			@NonNull
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled row views are reused and only their text is rewritten.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.service_info_dialog_adapter, null);
				}
				TextView contentTV = (TextView) convertView.findViewById(R.id.service_info_dialog_adapter_content);
				SetViewUtils.setView(contentTV, strings.get(position));
				return convertView;
			}
		};
		listView.setAdapter(arrayAdapter);
		customContentView(view);
		// The shared title view is emptied so text from an earlier use of the dialog does not stay
		// above this content.
		SetViewUtils.setView(flight_order_edit_services_title, "");
		showDialog();
	}

	public void showDialog() {
		// Every fill method ends here, so the window is laid out the same way, whichever path
		// filled the dialog.
		WindowManager.LayoutParams lp = getWindow()
				.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		getWindow().setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches are tracked only while showing; false is returned in every case except a
		// dismissing release, so the scroll view still receives and handles the events.
		if (isShowing()) {
			PointF curr = new PointF(event.getX(),event.getY());
			switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					// Only ACTION_DOWN updates last, so each move is measured from the press point
					// and the threshold applies to total displacement, not to the step between
					// moves.
					last.set(curr);
					break;
				case MotionEvent.ACTION_MOVE:
					// Example: press at (100, 200), move to (104, 215): deltaX is 4 and deltaY is
					// 15, and 15 > 10 marks a drag.
					float deltaX = curr.x-last.x;
					float deltaY = curr.y-last.y;
					// Movement of more than 10 px on either axis counts the gesture as a drag, so
					// releasing after it does not dismiss.
					if(Math.abs(deltaX)>10||Math.abs(deltaY)>10){
						dis=false;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// A release with no drag dismisses and consumes the event; otherwise dis is
					// reset so the next gesture starts again as a tap.
					if (dis) {
						dis=true;
						dismiss();
						return true;
					}
					dis=true;
					break;
			}
		}
		return false;
	}

	/**
	 * Starts true so that a plain tap counts as a dismiss. Any drag clears it until
	 * the next release.
	 */
	boolean dis = true;
	/**
	 * Press point of the current gesture, overwritten by each new ACTION_DOWN.
	 */
	private PointF last=new PointF();
}
