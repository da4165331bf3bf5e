/*
 * Shows the details of one scenic spot and lets the user collect it or share it. resquestData()
 * loads the details from the network for the id passed in the "scenerId" extra. On success it
 * swaps in two fragments, caches the response in SceneryDetailsCacheUtils and calls
 * refreshTitle(). refreshTitle() sets the title and wires the collect and share buttons, all of
 * which read the shared response field. The retry button and a return from the login screen both
 * run the same load again.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.SceneryDetailsFatherPageFragment;
import cn.fenritor.android.ticket.fragment.TicketSceneryDetailsContentFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.request.SceneryDetailsRequest;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ticket_scenery_details_layout)
public class TicketSceneryDetailsActivity extends BaseActivity {
    @ViewInject(R.id.scenery_details_topview)
    TopView scenery_details_tp;
    @ViewInject(R.id.scenery_details)
    LinearLayout scenery_details_lly;
    @ViewInject(R.id.scenery_details_content_layout)
    LinearLayout scenery_details_content_layout;
    @ViewInject(R.id.scenery_details_content_info_layout)
    public PullToRefreshScrollView scenery_details_content_info_lly;
    @ViewInject(R.id.scenery_details_error_deal)
    ContentErrorLayout contentErrorLayout;
    /**
     * Both fragments are created once per activity and reused, because every successful load
     * replaces the two containers with these same instances.
     */
    public TicketSceneryDetailsContentFragment SceneryDetailsContentFragment = new TicketSceneryDetailsContentFragment();
    public SceneryDetailsFatherPageFragment sceneryDetailsFatherPageFragment = new SceneryDetailsFatherPageFragment();
    /**
     * Holds the last parsed details and stays null until a load is parsed. The title, share and
     * collect handlers all read it at the moment they run.
     */
    private SceneryDetailsResponse response;
    private SceneryDetailsRequest request;
    /**
     * Set from the details' sfsc code ("1" gives true, "0" gives false) and later from each
     * collect result. It chooses both the store icon and whether the next tap sends "D" or "A".
     */
    boolean isCanStore;

    @Override
    public void initWidget() {
        // Pull-to-refresh is off, so the page reloads only through the error view's button or
        // after returning from login.
        scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED);
        scenery_details_content_info_lly.setVerticalScrollBarEnabled(false);
        resquestData();
        contentErrorLayout.init(scenery_details_content_info_lly, 1);
        // The retry button runs the same request again with the current intent extra.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                resquestData();
            }
        });
    }

    /**
     * Called only after a successful parse, so response is non-null here. The store and share
     * handlers it installs read the same response each time they fire.
     */
    private void refreshTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            scenery_details_tp.setTitle(title);
        } else {
            // A blank or null scenic name falls back to a fixed default title.
            scenery_details_tp.setTitle("景点详情");
        }

        // A sfsc value other than "0" or "1" leaves isCanStore unchanged, so it keeps the value
        // from an earlier load or collect call, or false on the first load.
        if ("0".equals(response.getSfsc())) {
            isCanStore = false;
        } else if ("1".equals(response.getSfsc())) {
            isCanStore = true;
        }
        refreshStoreView(isCanStore);
        scenery_details_tp.setStoreButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // A logged-in member sends "D" while isCanStore is true and "A" otherwise. Anyone
                // else is sent to the login screen with type 1 and request code 111, which
                // onActivityResult uses to reload.
                if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                    if (isCanStore) {
                        store("D");
                    } else {
                        store("A");
                    }
                } else {
                    Intent in = new Intent(TicketSceneryDetailsActivity.this, VeApplication.getInitLoginClass());
                    in.putExtra("type", 1);
                    startActivityForResult(in, 111);
                }
            }
        });

        scenery_details_tp.setRightButtonBg(R.mipmap.share);
        scenery_details_tp.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The share image is the address of the first picture, or an empty string when the
                // picture list is null or empty.
                String imgUrl = "";
                if(response.getTplb()!=null&&!response.getTplb().isEmpty()){
                    imgUrl = response.getTplb().get(0).getTpdz();
                }
                // The link joins the base address stored under WXXTFWDZ, a fixed share page path,
                // and the scenic id, ztbh and jdpf (sent as jqpf) taken from the current response.
                String sharedUrl = SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ) + "/webs/mticket/showMore.jsp?jqid=" + response.getJqid() + "&ztbh=" + response.getZtbh() + "&jqpf=" + response.getJdpf() + "&undefined";
                SharedUtils.showShareNomal(TicketSceneryDetailsActivity.this,
                        response.getJqmc(),
                        response.getJqjj(),
                        imgUrl, sharedUrl);
            }
        });
    }


    /**
     * Each call builds a new request from the "scenerId" extra and replaces the request field. All
     * view changes happen in the network callbacks.
     */
    public void resquestData() {
        String sceneryId = getIntent().getStringExtra("scenerId");
        request = new SceneryDetailsRequest();
        request.setJqid(sceneryId);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryScenicDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, SceneryDetailsResponse.class);
                if (response.isSuccess()) {
                    if (response != null) {
                        contentErrorLayout.setSuccessViewShow();
                        // Both containers are replaced in one transaction. The response is cached
                        // before refreshTitle() rebinds the top bar.
                        getSupportFragmentManager().beginTransaction().replace(R.id.scenery_details, sceneryDetailsFatherPageFragment).replace(R.id.scenery_details_content_layout, SceneryDetailsContentFragment).commit();
                        SceneryDetailsCacheUtils.setSceneryDetailsResponseResponse(response);  //增加一个SceneryDetailsResponse 的缓存
                        refreshTitle(response.getJqmc());
                    }
                } else {
                    // A parsed but unsuccessful reply shows the error view with the server's rtp
                    // message.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The icon and button text depend on whether a network connection exists. The
                // second button is cleared in both cases.
                if (CommonlyLogic.isNetworkConnected(TicketSceneryDetailsActivity.this)) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                }
                contentErrorLayout.setOtherButtonOnclickListener("", null);
            }
        });
    }

    /**
     * Builds a collect request from the loaded details. The operation code comes from the store
     * button handler.
     */
    private void store(String what) {
        CollectProductRequest request = new CollectProductRequest();
        // When no response has loaded, none of the fields below are set, but the request is still
        // sent.
        if (response != null) {
            // Which id field is filled depends on the inherited apptraveltype. Any value other
            // than "B2C" or "B2G" leaves both id fields unset.
            if ("B2C".equals(apptraveltype)) {
                request.setCpid(response.getJqid());
            } else if ("B2G".equals(apptraveltype)) {
                request.setCpbh(response.getJqid());
            }
            request.setCplx("0800");
            request.setCzlx(what);
            request.setCpmc(response.getJqmc());
            request.setZdj(response.getPj_jqxsj());
            // A thumbnail is attached only when the first picture has a non-blank address.
            if (response.getTplb() != null && !response.getTplb().isEmpty() && StringUtils.isNotBlank(response.getTplb().get(0).getTpdz())) {
                request.setTbtp(response.getTplb().get(0).getTpdz());
            }
        }
        CommonlyLogic.collectProductNet(TicketSceneryDetailsActivity.this, request, new ResultImpl() {
            @Override
            public void onResult(boolean isSuccess) {
                // The flag and the icon both take the reported success value, so the next tap's
                // operation code follows it.
                isCanStore = isSuccess;
                refreshStoreView(isSuccess);
            }
        });
    }

    /**
     * true shows the has_store icon, and false shows the plain store icon.
     */
    private void refreshStoreView(boolean isSuccess) {
        if (isSuccess) {
            scenery_details_tp.setRightStoreButtonBg(R.mipmap.has_store);
        } else {
            scenery_details_tp.setRightStoreButtonBg(R.mipmap.store);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries a data intent for request code 111 reloads the page. This
        // lets the sfsc flag reflect the member who just logged in.
        if (data != null && 111 == requestCode) {
            resquestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this screen clears all data held by the HotelCache singleton.
        HotelCache.getInstance().cleanAllData();
    }

}
