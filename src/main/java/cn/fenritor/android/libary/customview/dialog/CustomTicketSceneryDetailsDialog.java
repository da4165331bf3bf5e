/*
 * Shows a SceneryDetailsProduct in a dialog: name, optional detail rows, price and a booking
 * button. Rows whose value is blank are hidden. The type argument decides whether the button area
 * appears, and canBook decides whether the button is enabled. Booking calls back into the
 * TicketSceneryDetailsActivity that owns the dialog and then dismisses. showDialog places the
 * window below the top edge with the dialog animation.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class CustomTicketSceneryDetailsDialog extends Dialog {

	/**
	 * This constructor sets no content view; only the three-argument one builds the layout.
	 */
	public CustomTicketSceneryDetailsDialog(Context context) {
		super(context, R.style.CustomTicketSceneryDetailsDialog);
	}

	public CustomTicketSceneryDetailsDialog(Context context, SceneryDetailsProduct sceneryDetailsProduct ,int type) {
		super(context, R.style.CustomTicketSceneryDetailsDialog);
		initView(context, sceneryDetailsProduct ,type);
    }
	
	/**
	 * 初始化dialog布局
	 */
	private void initView(final Context context, SceneryDetailsProduct sceneryDetailsProduct , int type){
		View view = getLayoutInflater().inflate(R.layout.custom_ticket_scenery_details_dialog, null);
		TextView ticket_name_tv = (TextView) view.findViewById(R.id.order_ticket_name_tv); // 产品名称
		TextView ticket_time_tv = (TextView) view.findViewById(R.id.order_ticket_time_tv); // 预订时间
		TextView ticket_come_way_tv = (TextView) view.findViewById(R.id.order_ticket_come_way_tv); // 入园方式
		TextView ticket_have_project_tv = (TextView) view.findViewById(R.id.order_ticket_have_project_tv); // 包含项目
		TextView retire_rule_tv = (TextView) view.findViewById(R.id.order_ticket_retire_rule_tv); // 退票规则
		
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.custom_ticket_scenery_details_dialog_layout);
		RelativeLayout order_button_layout = (RelativeLayout) view.findViewById(R.id.order_button_layout);
		SubmitButton order_button_btn = (SubmitButton) view.findViewById(R.id.order_button_btn);
		
		TextView order_price_tv = (TextView) view.findViewById(R.id.order_price_tv);
		
		// A row is hidden when its value is null, empty or whitespace, but its text is still set
		// below either way.
		SetViewUtils.setVisible(view.findViewById(R.id.order_ticket_time_layout), StringUtils.isNotBlank(sceneryDetailsProduct.getYdsj())); // 预订时间
		SetViewUtils.setVisible(view.findViewById(R.id.order_ticket_come_way_layout), StringUtils.isNotBlank(sceneryDetailsProduct.getRyfs())); // 入园方式
		SetViewUtils.setVisible(view.findViewById(R.id.order_ticket_have_project_layout), StringUtils.isNotBlank(sceneryDetailsProduct.getBhxm())); // 包含项目
		SetViewUtils.setVisible(view.findViewById(R.id.order_ticket_retire_rule_layout), StringUtils.isNotBlank(sceneryDetailsProduct.getTgsm())); // 退票规则
		// The "¥" sign is always shown: "120" gives "¥120", and a blank price gives just "¥".
		SetViewUtils.setView(order_price_tv, "¥"+(StringUtils.isNotBlank(sceneryDetailsProduct.getPj_xsj())?sceneryDetailsProduct.getPj_xsj():""));
		
		SetViewUtils.setView(ticket_name_tv, sceneryDetailsProduct.getCpmc()); // 产品名称
		SetViewUtils.setView(ticket_time_tv, sceneryDetailsProduct.getYdsj()); // 预订时间
		SetViewUtils.setView(ticket_come_way_tv, sceneryDetailsProduct.getRyfs()); // 入园方式
		SetViewUtils.setView(ticket_have_project_tv, sceneryDetailsProduct.getBhxm()); // 包含项目
		SetViewUtils.setView(retire_rule_tv, sceneryDetailsProduct.getTgsm()); // 退票规则
		
		// type 1 hides the whole button area; any other value shows it.
		if (1 == type) {
			SetViewUtils.setVisible(order_button_layout, false); 
		}else {
			SetViewUtils.setVisible(order_button_layout, true);
		}
		
		// A blank canBook leaves the button as inflated. "1" enables booking, and any other value
		// disables the button and relabels it.
		if (StringUtils.isNotBlank(sceneryDetailsProduct.getCanBook())) { // 是否可预订
			if ("1".equals(sceneryDetailsProduct.getCanBook())) { // 可预订
				order_button_btn.setEnabled(true); 
				order_button_btn.setText("预订");
				
				order_button_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					// 跳转预订填写页面
						((TicketSceneryDetailsActivity)context).sceneryDetailsFatherPageFragment.sceneryDetailsTicketFragment.detailsFragment.adapter.executeJump();
						CustomTicketSceneryDetailsDialog.this.dismiss();
					}
				});
			}else { // 不可预订
				order_button_btn.setEnabled(false); 
				order_button_btn.setText("不可预订");
			}
		}

		// 点击主背景，隐藏
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomTicketSceneryDetailsDialog.this.dismiss();
			}
		});
		
		setContentView(view);
	}
	
	/**
	 * Anchors the window at the top left, 50dp down, full width, with the dialog animation, then
	 * shows it. Plain show() skips these settings.
	 */
	public void showDialog() {
		Window dialogWindow = getWindow(); //获取dialog当前的显示窗体
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.TOP|Gravity.LEFT); //此处可以设置dialog显示的位置
        lp.y = ScreenUtils.dip2px(getContext(),50);
        lp.x = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        // The height is the screen minus the status bar; for example, a 1920px screen with a 72px
        // status bar gives 1848.
        int cutheight = screenHeight - ScreenUtils.getStatusHeight(getContext());
        lp.height = cutheight;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }
}
