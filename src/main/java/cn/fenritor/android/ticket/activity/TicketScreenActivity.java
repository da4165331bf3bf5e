/*
 * Collects ticket filter choices from three fragments (scenic level, price range and theme) and
 * returns them to the caller as a ScreenBean. The fragments are attached in one transaction when
 * the screen is set up. onResume() fetches price ranges into the price fragment when
 * TicketDataCache has no ScreenBean yet. The confirm button turns the fragments' current
 * selections into filter fields, stores the theme choices back into TicketDataCache, and finishes
 * with result code FHM_SCREEN. The top bar's right button resets every fragment to its default.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.fragment.TicketPriceRangeFragment;
import cn.fenritor.android.ticket.fragment.TicketScreenScenicLevelFragment;
import cn.fenritor.android.ticket.fragment.TicketScreenThemeFragment;
import cn.fenritor.android.ticket.response.GetPriceRangeResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 门票筛选
 */
@ContentView(R.layout.ticket_screen_activity)
public class TicketScreenActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ticket_screen_topview)
    TopView ticket_screen_topview;
    @ViewInject(R.id.ticket_sure_btn)
    SubmitButton ticket_sure_btn;
    @ViewInject(R.id.scenic_level_lly)
    LinearLayout scenic_level_lly;
    @ViewInject(R.id.price_range_lly)
    LinearLayout price_range_lly;
    @ViewInject(R.id.scenic_theme_lly)
    LinearLayout scenic_theme_lly;
    private TicketScreenScenicLevelFragment sceniclevelfragment;
    private TicketPriceRangeFragment pricerangefragment;
    private TicketScreenThemeFragment screenthemefragment;
    /**
     * One intent is kept for the whole screen. It carries the "screenList" extra back to the
     * caller on confirm.
     */
    private Intent intent = new Intent();
    public ScreenBean screenList;
    /**
     * Result code passed to setResult, so the calling screen can tell a confirmed filter result
     * apart.
     */
    public static final int FHM_SCREEN = 18;

    @Override
    public void initWidget() {
        ticket_sure_btn.setOnClickListener(this);
        ticket_screen_topview.setTitle("门票筛选");
        ticket_screen_topview.setRightButtontext("恢复默认");
        ticket_screen_topview.setRigthTextSize(12f);
        // The reset button calls each fragment's default method, which requires initWidget to have
        // created all three fragments first.
        ticket_screen_topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                sceniclevelfragment.levelDefaultData();
                pricerangefragment.priceDefaultData();
                screenthemefragment.themeDefaultData();
            }
        });

        // All three fragments share this one transaction. Each is newly created, so isAdded() is
        // false and each container is emptied of any existing child views before replace.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        sceniclevelfragment = new TicketScreenScenicLevelFragment();
        if (!sceniclevelfragment.isAdded()) {
            if (scenic_level_lly.getChildCount() > 0) {
                scenic_level_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.scenic_level_lly, sceniclevelfragment);
        }

        pricerangefragment = new TicketPriceRangeFragment();
        if (!pricerangefragment.isAdded()) {
            if (price_range_lly.getChildCount() > 0) {
                price_range_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.price_range_lly, pricerangefragment);
        }

        screenthemefragment = new TicketScreenThemeFragment();
        if (!screenthemefragment.isAdded()) {
            if (scenic_theme_lly.getChildCount() > 0) {
                scenic_theme_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.scenic_theme_lly, screenthemefragment);
        }

        beginTransaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Price ranges are requested only while TicketDataCache has no ScreenBean, so later
        // resumes with one cached skip the network call.
        if (TicketDataCache.getInstance().getScreenBean() == null) {
            requestData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ticket_sure_btn:
                screenList = new ScreenBean();
                // The price text takes three forms. For example ">500元" drops its first and last
                // characters to give min "500". "0-100元" splits on '-' into min "0" and max "100"
                // with the last character dropped. "不限" leaves the max unset.
                if (pricerangefragment.screenPrice().equals("不限")) {  //价格不作为筛选条件，最低价清空
                    screenList.setMinPrice("");
                } else if (pricerangefragment.screenPrice().startsWith(">")) {
                    screenList.setMinPrice(pricerangefragment.screenPrice().substring(1, pricerangefragment.screenPrice().length() - 1));
                } else {   //字符串 0-100元
                    // This branch expects text of the form min-max followed by a one-character
                    // unit. Text without '-' would leave str with one element.
                    String str[] = pricerangefragment.screenPrice().split("-");
                    screenList.setMinPrice(str[0]);
                    screenList.setMaxPrice(str[1].substring(0,str[1].length()-1));
                }
                screenList.setPriceContent(pricerangefragment.screenPrice());
                if ("不限".equals(sceniclevelfragment.screenLevel())) { //不限时，等级清空
                    screenList.setLevel("");
                } else {
                    // Only the first character of the level text is kept, for example "5A" becomes
                    // "5".
                    screenList.setLevel(sceniclevelfragment.screenLevel().substring(0, 1)); //只取等级的第一位
                }
                // Themes come from TicketDataCache rather than the theme fragment. The adapter's
                // full selection is written back so it can be restored later.
                screenList.setThemes(TicketDataCache.getInstance().getScreenThemeID());
                TicketDataCache.getInstance().allChooseListTheme =screenthemefragment.adapter.allChooseed;
                intent.putExtra("screenList", screenList);
                setResult(FHM_SCREEN, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取价格区间
     */
    public void requestData() {
        // The price-range request carries no fields beyond a plain BaseRequest.
        BaseRequest request = new BaseRequest();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_getPriceRange(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetPriceRangeResponse getPriceRangeResponse = PraseUtils.parseJson(json, GetPriceRangeResponse.class);
                if (getPriceRangeResponse.isSuccess()) {
                    // A successful reply with a null list leaves the price fragment as it is.
                    // Server errors and network failures only show a toast.
                    if (getPriceRangeResponse.getPriceRangeList() != null) {
                        pricerangefragment.refreshPriceRange(getPriceRangeResponse.getPriceRangeList());
                    }
                } else {
                    ToastUtils.Toast_default(getPriceRangeResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
