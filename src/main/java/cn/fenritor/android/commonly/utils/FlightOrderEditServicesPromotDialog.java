/*
 * Bottom-anchored notice dialog for flight order services. The constructor inflates the layout and
 * wires the close area to dismiss. showDialog sizes the window, fills in the title and the HTML
 * body, then shows it, and can be called again on the same instance with new text.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.ui.gzby.R;

public class FlightOrderEditServicesPromotDialog extends Dialog {

    private Context context;
    private TextView flight_order_edit_services_title,flight_order_edit_services_context;

    public FlightOrderEditServicesPromotDialog(final Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        init_widget();
    }

    /**
     * 初始化控件
     */
    private void init_widget() {
        View view = getLayoutInflater().inflate(R.layout.flight_order_edit_services_promot_dialog, null);
        flight_order_edit_services_title = (TextView) view.findViewById(R.id.flight_order_edit_services_title);
        flight_order_edit_services_context = (TextView) view.findViewById(R.id.flight_order_edit_services_context);
        view.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * 显示提示弹窗
     *
     * @param title
     * @param context
     */
    public void showDialog(String title, String context) {
        // The context parameter here is the body text, rendered as HTML, not an Android Context.
        // The window fills the screen, its content sits at the bottom, and the enter and exit
        // animations come from the dialogWindowAnim style.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置dialog在底部
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
        //动画效果在window中设置
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        SetViewUtils.setView(flight_order_edit_services_title, title);
        flight_order_edit_services_context.setText(Html.fromHtml(context));
        show();
    }


}
