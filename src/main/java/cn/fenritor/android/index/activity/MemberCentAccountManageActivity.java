/*
 * Lists saved login accounts and lets the user toggle a delete mode or start adding a new account.
 * initWidget loads the account list from MemberLoginLogic into the adapter. The top-right button
 * flips isShowDelete, swaps its label, and sends the same list back to the adapter with the new
 * flag. The add button launches B2CEntryActivity for a result with request code 100.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.index.adapter.MemberCentAccountManageAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_account_manage_layout)
public class MemberCentAccountManageActivity extends BaseActivity {
    @ViewInject(R.id.membercent_account_manage_topview)
    TopView topView;
    @ViewInject(R.id.membercent_account_manage_listview)
    ListView listView;
    @ViewInject(R.id.membercent_account_manage_button)
    Button button;
    MemberCentAccountManageAdapter adapter ;
    boolean isShowDelete = false;

    /**
     * Starts as an empty list and is then replaced in initWidget by whatever getAccountList
     * returns. The edit toggle passes this same reference to the adapter.
     */
    List<LoginResponse> list = new ArrayList<>();

    @Override
    public void initWidget() {
        initTopView();
        // apptraveltype comes from the superclass and is handed to the adapter unchanged.
        adapter = new MemberCentAccountManageAdapter(this,apptraveltype);
        listView.setAdapter(adapter);
        list = MemberLoginLogic.getAccountList();
        // When the list is null or empty, the adapter gets no initial refresh and keeps its
        // starting state.
        if (list != null && !list.isEmpty()){
            adapter.refreshAdapter(list,isShowDelete);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberCentAccountManageActivity.this, B2CEntryActivity.class);
                // type 0, iscratenewaccount true and the three IndexActivity class extras are read
                // by B2CEntryActivity. All three class extras point back to IndexActivity.
                intent.putExtra("type",0);
                intent.putExtra("iscratenewaccount",true);
                intent.putExtra("clzz", IndexActivity.class);
                intent.putExtra("B2C_JUMP",IndexActivity.class);
                intent.putExtra("B2G_JUMP",IndexActivity.class);
                startActivityForResult(intent,100);
            }
        });
    }

    private void initTopView(){
        topView.setTitle("账号管理");
        topView.setRighttext("编辑");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The first tap sets the flag to true and relabels the button "完成". The next tap
                // sets it back to false and restores "编辑". Each tap refreshes the adapter with the
                // new flag.
                if (isShowDelete == true){
                    isShowDelete = false;
                    topView.setRighttext("编辑");
                }else {
                    isShowDelete = true;
                    topView.setRighttext("完成");
                }
                adapter.refreshAdapter(list,isShowDelete);
            }
        });
    }
}
