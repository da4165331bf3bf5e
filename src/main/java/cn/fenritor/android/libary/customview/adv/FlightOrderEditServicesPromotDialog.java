/*
 * Bottom-anchored dialog with a title and an HTML-formatted body, closed by a close area in its
 * layout. The constructor inflates the content view once and caches its text views. showDialog
 * then sizes the window to fill the screen, sets the window animation, fills the texts and shows
 * it, so the same dialog can be shown again with new texts.
 */
package cn.fenritor.android.libary.customview.adv;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

public class FlightOrderEditServicesPromotDialog extends Dialog
{

    private Context context;
    private TextView flight_order_edit_services_title;
    private TextView flight_order_edit_services_context;

    public FlightOrderEditServicesPromotDialog(Context context)
    {
        super(context, R.style.MyDialog);
        this.context = context;
        init_widget();
    }

    private void init_widget()
    {
        View view = getLayoutInflater().inflate(R.layout.flight_order_edit_services_promot_dialog, null);
        flight_order_edit_services_title = (TextView) view.findViewById(R.id.flight_order_edit_services_title);
        flight_order_edit_services_context = (TextView) view.findViewById(R.id.flight_order_edit_services_context);
        view.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        this.setContentView(view);
    }

    public void showDialog(String title, String context)
    {
        // The window attributes are applied on every show, before show() is called.
        WindowManager.LayoutParams l = this.getWindow().getAttributes();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.MATCH_PARENT;
        l.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.getWindow().setAttributes(l);
        this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        SetViewUtils.setView(flight_order_edit_services_title, title);
        // The body is parsed as HTML, so tags render as styling and literal angle brackets or
        // ampersands must be escaped.
        flight_order_edit_services_context.setText(Html.fromHtml(context));
        this.show();
    }
}
