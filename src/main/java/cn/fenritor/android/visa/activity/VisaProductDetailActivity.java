/*
 * Shows a visa product's detail screen built from four fragments placed into fixed containers,
 * then fetches the product data from a service using the product id in the launching intent.
 * initWidget attaches the fragments before starting the request. Both the success and failure
 * callbacks store the chosen response in responseNew and then call refreshData, which pushes that
 * field to the fragments. When the request fails or the service reports failure, getFailData
 * supplies a locally built response, so the fragments receive data once the request completes.
 */
package cn.fenritor.android.visa.activity;

import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.entity.VisaNecessaryDataInfo;
import cn.fenritor.android.visa.fragment.VisaProductBaseInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductDetailInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductHandleInfoFragment;
import cn.fenritor.android.visa.fragment.VisaProductPriceSumFragment;
import cn.fenritor.android.visa.request.VisaInfoProductRequest;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_product_detail_layout)
public class VisaProductDetailActivity extends BaseActivity {
    @ViewInject(R.id.visa_product_detail_topview)
    TopView topView;
    @ViewInject(R.id.visa_product_detail_baseinfo)
    LinearLayout baseInfoLinear;
    @ViewInject(R.id.visa_product_detail_detailinfo)
    public LinearLayout detailInfoLinear;
    @ViewInject(R.id.visa_product_detail_handleinfo)
    LinearLayout handleInfoLinear;
    @ViewInject(R.id.visa_product_detail_pricesum)
    LinearLayout priceSumLinear;
    /**
     * Created together with the activity, so the same instances are added in initWidget and later
     * receive data in refreshData.
     */
    VisaProductBaseInfoFragment baseInfoFragment = new VisaProductBaseInfoFragment();
    VisaProductDetailInfoFragment detailInfoFragment = new VisaProductDetailInfoFragment();
    VisaProductHandleInfoFragment handleInfoFragment = new VisaProductHandleInfoFragment();
    VisaProductPriceSumFragment priceSumFragment = new VisaProductPriceSumFragment();
    VisaProductJopDataActivity jobActivity = new VisaProductJopDataActivity();
    /**
     * Holds the response last shown. refreshData reads this field rather than its argument, so it
     * must be assigned before refreshData is called, as both callbacks do.
     */
    public VisaInfoProductResponse responseNew;

    @Override
    public void initWidget() {
        topView.setTitle("美国签证");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        // One transaction swaps each fragment into its container. commit only schedules the
        // transaction, so the fragments may attach after the request below has started; their data
        // arrives later through the callbacks.
        getSupportFragmentManager().beginTransaction().replace(R.id.visa_product_detail_baseinfo, baseInfoFragment).replace(R.id.visa_product_detail_detailinfo, detailInfoFragment)
                .replace(R.id.visa_product_detail_handleinfo, handleInfoFragment).replace(R.id.visa_product_detail_pricesum, priceSumFragment).commit();
        doInfoRequest();

    }

    /**
     * Collapses the detail container entirely, so it takes no space in the layout rather than only
     * being hidden.
     */
    public void refreshView() {
        detailInfoLinear.setVisibility(View.GONE);
    }

    public void doInfoRequest() {
        // Requires the launching intent to carry extras, because getExtras returns null when there
        // are none and this line would then throw. A missing productId yields a null id.
        String proId = getIntent().getExtras().getString("productId");
        VisaInfoProductRequest request = new VisaInfoProductRequest(proId);
        // The request object is serialised to an XML string, which is the form
        // queryVisaProductDetail is given.
        String strTel = request.toXML();
        ProgressDialog pd = new ProgressDialog(this, true);
        RequestForJson requestImpl = new RequestForJson(VeApplication.getAppTravelType());
        // startNetWork runs the query and reports back through the callbacks below, which are the
        // only places responseNew is set.
        pd.startNetWork(requestImpl.queryVisaProductDetail(strTel), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                VisaInfoProductResponse response = PraseUtils.parseJson(result, VisaInfoProductResponse.class);
                // A successful response fills the screen with its data; a service-reported failure
                // uses the fallback data. Returning null leaves any further handling to the dialog.
                if (!response.isSuccess()) {
                    // fall back to sample data when the service reports failure
                    responseNew = getFailData();
                    refreshData(responseNew);
                } else {
                    responseNew = response;
                    refreshData(responseNew);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // Transport-level failures take the same path as a service-reported failure, so
                // the screen is filled with the built-in response either way.
                responseNew = getFailData();
                refreshData(responseNew);
            }

        });

    }

    /**
     * Updates only the base, detail and handle fragments, and the handle fragment receives its
     * data through its dataFragment field. The price sum fragment receives nothing here.
     */
    public void refreshData(VisaInfoProductResponse response) {
        baseInfoFragment.setResponseData(responseNew);
        detailInfoFragment.setResponseData(responseNew);
        handleInfoFragment.dataFragment.setResponseData(responseNew);
    }

    /**
     * Builds a complete response locally with status "1", product name, price, timing fields and
     * four applicant job types. All four job types share one list holding the same four
     * required-material entries, so changing that list through one job type changes it for all of
     * them.
     */
    public VisaInfoProductResponse getFailData() {
        VisaInfoProductResponse response = new VisaInfoProductResponse();
        response.setSts("1");
        ArrayList<VisaApplicantJobInfo> jtps = new ArrayList<VisaApplicantJobInfo>();
        List<VisaNecessaryDataInfo> daps = new ArrayList<VisaNecessaryDataInfo>();
        VisaNecessaryDataInfo dap1 = new VisaNecessaryDataInfo("居民身份证", "sfregrevgfdc");
        VisaNecessaryDataInfo dap2 = new VisaNecessaryDataInfo("户口本", "sfregtrhythgbf");
        VisaNecessaryDataInfo dap3 = new VisaNecessaryDataInfo("结婚证明资料", "tryuthgvfd");
        VisaNecessaryDataInfo dap4 = new VisaNecessaryDataInfo("在校学生", "wsfrehythjyujyu");
        daps.add(dap1);
        daps.add(dap2);
        daps.add(dap3);
        daps.add(dap4);
        VisaApplicantJobInfo tp1 = new VisaApplicantJobInfo("101", "在校学生", daps);
        VisaApplicantJobInfo tp2 = new VisaApplicantJobInfo("102", "在职人员", daps);
        VisaApplicantJobInfo tp3 = new VisaApplicantJobInfo("103", "退休人员", daps);
        VisaApplicantJobInfo tp4 = new VisaApplicantJobInfo("104", "自由职业者", daps);
        jtps.add(tp1);
        jtps.add(tp2);
        jtps.add(tp3);
        jtps.add(tp4);
        response.setImg("http://img4.imgtn.bdimg.com/it/u=1904598108,4072416176&fm=21&gp=0.jpg");
        response.setPnm("美国--加急预约服务（成都）");
        response.setPri("1200");
        response.setAtm("3至7天");
        response.setEnm("3");
        response.setSdt("365");
        response.setEdt("5至8年");
        response.setJtps(jtps);

        return response;
    }

}
