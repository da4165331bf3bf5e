/*
 * Shows the special-car products for the search request held in SpecialCache, with a brief-info
 * fragment above a product-list fragment. initWidget attaches both fragments and points the error
 * layout's retry button at getRequestData, and onResume runs the first load. getRequestData posts
 * the request XML and parses the JSON reply. It then either fills both fragments or switches the
 * error layout to a no-data, service-error, system-exception or no-network screen.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarSpecialListFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 专车产品列表
 *
 */
@ContentView(R.layout.act_rent_car_special_model_list)
public class RentCarSpecialModelListActivity extends
        BaseActivity {

    @ViewInject(R.id.act_rent_car_special_model_list_brief_info_lly)
    LinearLayout brief_info_lly;
    @ViewInject(R.id.act_rent_car_special_model_list_success_lly)
    LinearLayout success_lly;
    @ViewInject(R.id.act_rent_car_special_model_list_content_error_layout)
    ContentErrorLayout content_error_layout;

    /**
     * Both fragments are built once, when the activity object is constructed, so the isAdded
     * checks in initWidget stop the same instance from being attached twice.
     */
    RentCarBriefInfoFragment rentCarBriefInfoFragment = new RentCarBriefInfoFragment();
    RentCarSpecialListFragment rentCarSpecialListFragment = new RentCarSpecialListFragment();

    FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Read once at construction, so every load and every retry sends this same request object.
     */
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
    /**
     * Only the first onResume loads data, so coming back from another screen keeps the list
     * already shown instead of fetching again.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!rentCarBriefInfoFragment.isAdded()) {
            // Any views already in the container are removed before the fragment replaces it.
            if (brief_info_lly.getChildCount() > 0) {
                brief_info_lly.removeAllViews();
            }
            Bundle bundle = new Bundle();
            // The brief-info fragment receives TYPE 1 as its argument and must have it before the
            // transaction is committed.
            bundle.putInt("TYPE", 1);
            rentCarBriefInfoFragment.setArguments(bundle);
            transaction.replace(R.id.act_rent_car_special_model_list_brief_info_lly, rentCarBriefInfoFragment);
        }
        if (!rentCarSpecialListFragment.isAdded()) {
            if (success_lly.getChildCount() > 0) {
                success_lly.removeAllViews();
            }
            transaction.replace(R.id.act_rent_car_special_model_list_success_lly, rentCarSpecialListFragment);
        }

        // The fragments attach after commit, and they are filled only later, from the network
        // callback in getRequestData.
        transaction.commit();

        // Ties the error layout to the success container, so later calls can switch between the
        // list and an error message.
        content_error_layout.init(success_lly, 1);
        content_error_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry re-sends the same cached request through the full load path.
                getRequestData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            getRequestData();
            isFirst = false;
        }
    }

    public void getRequestData() {
        // Both callbacks close this dialog through RentCarLogic.dismissDialog before they update
        // the screen.
        RentCarLogic.showParityDialog(RentCarSpecialModelListActivity.this);
        ProgressDialog dialog = new ProgressDialog(RentCarSpecialModelListActivity.this, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_searchSpecialProductList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        RentCarLogic.dismissDialog();
                        RentCarSpecialListResponse response = PraseUtils.parseJson(json, RentCarSpecialListResponse.class);
                        if (response.isSuccess()) {

                            // A successful reply with a null or empty cxjh list still counts as
                            // "no data", and neither fragment is refreshed.
                            if (response.getCxjh() != null && !response.getCxjh().isEmpty()) {
                                content_error_layout.setSuccessViewShow();
                                // The brief-info fragment gets only the xcsm field, while the list
                                // fragment gets the whole response.
                                rentCarBriefInfoFragment.refreshView(response.getXcsm());
                                rentCarSpecialListFragment.refreshView(response);

                            } else {
                                content_error_layout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
                            }
                        } else {
                            // Server-side failures show the rtp message returned in the response.
                            content_error_layout.setFailViewShowMesage(R.mipmap.system_wrong,
                                    getResources().getString(R.string.serviceerror),
                                    response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        RentCarLogic.dismissDialog();
                        // Connected means the request failed on the server side, so a refresh
                        // prompt is shown; otherwise a no-network screen is shown with a "去设置"
                        // button that calls CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(RentCarSpecialModelListActivity.this)) {
                            content_error_layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            content_error_layout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            content_error_layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(RentCarSpecialModelListActivity.this);
                                }
                            });

                        }
                    }
                });
    }

}
