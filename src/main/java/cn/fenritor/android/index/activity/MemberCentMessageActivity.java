/*
 * Loads message categories from the server on every resume and shows them in a list, falling back
 * to an empty, failure or no-network view when needed. The parsed response is kept in a field, so
 * refreshAdapter can redraw the list after another activity returns without sending a new request.
 * The success path of doRequest calls refreshAdapter, and both the retry button and onResume call
 * doRequest.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageAdapter;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.android.index.response.MembercentMessageTypeResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息列表页面
 */
@ContentView(R.layout.membercent_message_layout)
public class MemberCentMessageActivity extends BaseActivity{
    @ViewInject(R.id.membercent_message_topview)
    TopView topView;//头布局
    @ViewInject(R.id.membercent_message_contentErrorLayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.membercent_message_listview)
    ListView listView;//列表布局
    MembercentMessageAdapter adapter;//列表适配器
    MembercentMessageTypeResponse response;//响应对象
    @Override
    public void initWidget() {
        initTopView();
        // The error layout wraps the list so it can switch between the list and a status view.
        contentErrorLayout.init(listView,1);
        // The common button on the status view retries the request.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        adapter=new MembercentMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化头布局
     */
    private void initTopView() {
        topView.setTitle("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        doRequest();
    }

    /**
     * 进行网络请求
     */
    private void doRequest(){
        // Clears any earlier status view before the new call.
        contentErrorLayout.setSuccessViewShow();
        // Uses the application-wide travel type and a bare BaseRequest body.
        new ProgressDialog(this,true,true).startNetWork( new RequestForJson(VeApplication.getAppTravelType()).messageType(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String t) {
                // Stored before the success check, so a later refreshAdapter works on whatever was
                // parsed last.
                response=PraseUtils.parseJson(t,MembercentMessageTypeResponse.class);
                if(response.isSuccess()){
                    refreshAdapter();
                }else{
                    // A missing rtp becomes an empty message instead of null.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp()==null?"":response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // If connected, shows the generic error view with the refresh text. If offline,
                // also adds a settings button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(MemberCentMessageActivity.this)) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(MemberCentMessageActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新适配器
     */
    private void refreshAdapter(){
        // Before the first parse, response is null and nothing changes.
        if(response!=null){
            List<MembercentMessageTypeinfos> xxjh=response.getXxjh();
            if(xxjh==null||xxjh.isEmpty()){
                // A missing or empty list shows the no-data view with the data_null string.
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,this.getResources().getString(R.string.data_null));
            }else{
                adapter.upDate(response.getXxjh());

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this just before onResume. The list is redrawn from the cached
        // response, and then onResume reloads it from the server.
        refreshAdapter();//更新当前消息列表
    }
}
