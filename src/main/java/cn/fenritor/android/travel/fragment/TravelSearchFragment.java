/*
 * Shows the departure city for travel searches and opens either the city picker or keyword search.
 * When the view is created, the city is read from TravelCache, xUtils injects the views, and then
 * the label is filled. Tapping the city label starts CityListActivity for a result. On return, the
 * chosen city replaces currentCity and is written back to the cache. The hosting query activity is
 * told to update its request, and the label is redrawn. Tapping the search row starts
 * TravelKeywordSearchActivity without expecting a result.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.travel.activity.TravelIndependentQueryActivity;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelWiithGroupQueryActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 跳转常量
     */
    private final int TRAVEL_CITY_JUMP = 101;
    @ViewInject(R.id.travel_search_fragment_set_out_city_name_tv)
    private TextView set_out_city_name_tv;//地点
    @ViewInject(R.id.travel_search_rly)
    private RelativeLayout layout;
    /**
     * Stays null when the cache held no city at creation, so every reader checks it before use.
     */
    public CityContent currentCity;//当前城市

    public CityContent getCurrentCity() {
        return currentCity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_search_fragment, container, false);
        // The cache is read before injection, but refreshCityShow must run after x.view().inject,
        // because it writes into the injected TextView.
        currentCity = TravelCache.getInstance().cityContent;
        x.view().inject(this, view);
        refreshCityShow();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The listeners rely on the fields injected in onCreateView, so this method must run after
        // it.
        set_out_city_name_tv.setOnClickListener(this);
        layout.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.travel_search_fragment_set_out_city_name_tv:
                // 国内城市
                intent = new Intent(getActivity(), CityListActivity.class);
                // CityListActivity reads these extras; CURRENT_CITY passes the current selection,
                // which may be null.
                bundle.putInt("MODEL", 2);
                bundle.putString("TOPVIEW_TITLE", "选择出发地");
                bundle.putSerializable("CURRENT_CITY", currentCity);
                intent.putExtras(bundle);
                // The request code ties this launch to the TRAVEL_CITY_JUMP case in
                // onActivityResult.
                startActivityForResult(intent, TRAVEL_CITY_JUMP);
                break;
            case R.id.travel_search_rly:
                intent = new Intent();
                intent.setClass(getActivity(), TravelKeywordSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the request through ProgressDialog.startNetWork and reports the outcome only as a
     * toast and, on success, a log line; returning null from onSuccess hands nothing back to the
     * dialog.
     */
    private void netTest() {
        RequestParams requestParams = new RequestParams("http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.6.5.6&format=json&method=baidu.ting.search.hot");
        new ProgressDialog(getActivity()).startNetWork(requestParams, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                ToastUtils.Toast_default("sucuess");
                Log.i("json", json);
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String error, ProgressDialog progressDialog) {
                ToastUtils.Toast_default("failed");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent that carries a non-null cityContent extra changes the city.
        if (data != null) {
            switch (requestCode) {
                case TRAVEL_CITY_JUMP:
                    CityContent cityContent = (CityContent) data.getSerializableExtra("cityContent");
                    if (cityContent != null) {
                        // currentCity may still be null if nothing was cached at creation.
                        String lastCityId = currentCity != null ? currentCity.getCityId() : null;
                        // The new city is applied only when the previous city had a non-empty id.
                        // With no city cached at creation, a pick is dropped and the label stays
                        // as it was.
                        if (!TextUtils.isEmpty(lastCityId)) {
                            currentCity = cityContent;
                            // The cache is updated before the host is notified, so a host that
                            // reads TravelCache during the update sees the new city.
                            TravelCache.getInstance().cityContent = currentCity;
                            // Only TravelQuerySearchActivity receives the previous city id. The
                            // other two hosts are called without arguments, and any other host
                            // gets no notice.
                            if (getActivity() instanceof TravelQuerySearchActivity) {
                                ((TravelQuerySearchActivity) getActivity()).updateRequestCityId(lastCityId);
                            } else if (getActivity() instanceof TravelWiithGroupQueryActivity) {
                                ((TravelWiithGroupQueryActivity) getActivity()).updateRequestCityId();
                            } else if (getActivity() instanceof TravelIndependentQueryActivity) {
                                ((TravelIndependentQueryActivity) getActivity()).updateRequestCityId();
                            }
                            refreshCityShow();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshCityShow() {
        // This skips drawing when the fragment is detached, the activity is finishing, or no city
        // is known; the label then keeps its layout text.
        if (getActivity() != null && !getActivity().isFinishing() && currentCity != null) {
            SetViewUtils.setView(set_out_city_name_tv, currentCity.getCityName());
        }
    }
}
