/*
 * Confirms a completed company registration: initWidget sets the title and makes the button close
 * this screen.
 */
package cn.fenritor.android.member.activity;

import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.establishmentregistrationsuccessactivity_layout)
public class EstablishmentRegistrationSuccessActivity extends BaseActivity {


    @ViewInject(R.id.establishmentregistrationsuccessactivity_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.establishmentregistrationsuccessactivity_layout_submitbutton)
    SubmitButton layout_submitbutton;


    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        layout_topview.setTitle(getResources().getString(R.string.establishmentregistrationsuccessactivity_layout_title));
        layout_submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration form finished itself before opening this screen, so closing
                // here returns past the form to whatever started it.
                finish();
            }
        });
    }
}
