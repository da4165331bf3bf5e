/*
 * Shows one notice in one of two ways, chosen by the TYPE intent extra. With TYPE 0, the default,
 * it builds a GetNoticeDetailRequest from the notice id and kind extras, fetches the detail over
 * the network and fills the title, body, author and validity views from the response. With TYPE 1
 * it renders a Ggdx object passed in the intent and makes no request. initWidget calls
 * initJumpData first because both the branch and the request fields depend on the values it reads.
 * ContentErrorLayout switches between the filled layout and an error view whose buttons retry the
 * fetch or close the page.
 */
package cn.fenritor.android.index.activity;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.request.GetNoticeDetailRequest;
import cn.fenritor.android.index.response.GetNoticeDetailResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 公告详情页面
 *
 */
@ContentView(R.layout.member_cent_notice_detail_layout)
public class MemberCentNoticeDetailActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_detail_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_notice_detail_title)
    private TextView detail_title;
    @ViewInject(R.id.member_cent_notice_detail_msg)
    private TextView detail_msg;
    @ViewInject(R.id.member_cent_notice_detail_author)
    private TextView detail_author;
    @ViewInject(R.id.member_cent_notice_detail_effective)
    private TextView detail_effective;

    @ViewInject(R.id.member_cent_notice_detail_contentlayout)
    ContentErrorLayout contentlayout;
    @ViewInject(R.id.member_cent_notice_detail_successlayout)
    LinearLayout successlayout;

    /**
     * State read from the intent: type picks the branch, ggbh and lx feed the request in TYPE 0,
     * and response keeps the last parsed detail.
     */
    GetNoticeDetailResponse response;
    GetNoticeDetailRequest request;
    int type;
    String ggbh;
    String lx;
    private Ggdx ggdx;

    @Override
    public void initWidget() {
        topview.setTitle("公告详情");
        initJumpData();
        contentlayout.init(successlayout, 1);
        // The error view's left button sends the same request again, and the right button closes
        // the page.
        contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getNoticeDetail();
            }
        });
        contentlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        // A TYPE other than 0 or 1 takes neither branch, so the views stay as laid out.
        if(type==0) {
            request = new GetNoticeDetailRequest();
            request.setGgid(ggbh);
            request.setLx(lx);
            getNoticeDetail();
        }else if(1==type){
            initShow();
        }
    }

    private void initJumpData() {
        type = getIntent().getIntExtra("TYPE", 0);
        if(type==0) {
            ggbh = getIntent().getStringExtra("GGBH");
            lx = getIntent().getStringExtra("GGLX");
        }else if(1==type){
            // Read only for TYPE 1; if this extra is null, initShow leaves every view untouched.
            ggdx = (Ggdx) getIntent().getSerializableExtra("Ggdx");
        }
    }

    private void initShow() {
        if(ggdx!=null){
            SetViewUtils.setView(detail_title,ggdx.getBt());
            // On this path the body is parsed as HTML, while the network path sets the text as
            // given; the author view is cleared here.
            detail_msg.setText(Html.fromHtml(ggdx.getNr()));
            SetViewUtils.setView(detail_author,"");
            // A null or blank yxq leaves only the label, with nothing after the colon.
            SetViewUtils.setView(detail_effective, "有效期：" + (StringUtils.isNotBlank(ggdx.getYxq()) ? ggdx.getYxq() : ""));
        }
    }

    /**
     * 获取公告详情
     */
    private void getNoticeDetail() {
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNoticeDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The success layout is shown first; on an unsuccessful response the fail view
                // replaces it and carries the server message from getRtp.
                contentlayout.setSuccessViewShow();
                response = PraseUtils.parseJson(json, GetNoticeDetailResponse.class);
                if (response.isSuccess()) {
                    SetViewUtils.setView(detail_title,response.getBt());
                    SetViewUtils.setView(detail_msg,response.getNr());
                    SetViewUtils.setView(detail_author,response.getFbr());
                    SetViewUtils.setView(detail_effective, "有效期：" + (StringUtils.isNotBlank(response.getYxq()) ? response.getYxq() : ""));
                } else {
                    contentlayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A transport failure shows the generic internet-error string rather than msg.
                contentlayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                contentlayout.setOtherButtonOnclickListener("", null);
            }
        });
    }
}
