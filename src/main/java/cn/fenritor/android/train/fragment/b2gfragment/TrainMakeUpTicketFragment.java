/*
 * Shows the cached train's start and end in a header and, when the submit button is tapped, lets
 * the user pick a seat option, queries remaining seats for that train, and opens the make-up
 * ticket list. initData reads the TrainCcdx from the CacheTrainB2GData singleton and wires the
 * button only when one is present; the seat dialog's callback passes the chosen option string to
 * updateList. updateList sends a GetLeftSeatsRequest built from the cached train and query time,
 * and keeps a comparison dialog open until the success or failure callback closes it.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainListMakeUpTicketActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainMakeUpTicketFragment extends BaseFragment {

    /**
     * Train taken from the cache in initData; its fields fill the header text and the left-seats
     * request, and its cch and lch are copied onto every returned train.
     */
    TrainCcdx trainCcdx;

    @ViewInject(R.id.train_list_make_up_fragment_start_end_state_tv)
    TextView start_end_state_tv;

    @ViewInject(R.id.train_list_make_up_fragment_submit_btn)
    Button submitButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_list_make_up_fragment
                , container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the xUtils-injected views exist before initData writes to
        // them.
        initData();

    }

    private void initData() {
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // With no cached train the header stays unset and the button gets no listener, so
        // updateList is never reached from this screen.
        if (trainCcdx != null) {
            SetViewUtils.setView(start_end_state_tv, trainCcdx.getCfzw() + " - " + trainCcdx.getDdzw());
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // formatList converts the train's getZwjh() into the options offered in the
                    // dialog; the same conversion is passed on later as the TrainZwdx extra.
                    TrainBookLogic.showDialog(getActivity(), TrainBookLogic.formatList(trainCcdx.getZwjh()), new DataCallBack() {
                        @Override
                        public void execute(String data) {
                            updateList(data);
                        }
                    });
                }
            });
        }
    }

    /**
     * 查询余票并打开上车补票列表
     */
    public void updateList(final String screenData) {
        // The message names the same cfzw and ddzw as the header, and the dialog stays open until
        // a response or a failure arrives.
        final String content = "正在为您分析" + trainCcdx.getCfzw() + " - " + trainCcdx.getDdzw() + "上车补票方案...";
        final CustomDialog compareDialog = TrainLogic.showCompareDialog(getActivity(), content);
        GetLeftSeatsRequest request = new GetLeftSeatsRequest();
        if (trainCcdx != null) {
            request.setCch(trainCcdx.getCch());
            // The date comes from the cached query time rather than from the train object.
            request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
            request.setCfzd(trainCcdx.getCfzd());
            request.setDdzd(trainCcdx.getDdzd());
        }
        ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(requestForJson.getLeftSeats(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The callback fires after the request finishes, when the activity may already be
                // gone; in that case nothing is touched, not even the comparison dialog.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    compareDialog.dismiss();
                    TrainListResponse train = PraseUtils.parseJson(result, TrainListResponse.class);
                    if (train.isSuccess()) {
                        try {
                            // A missing or empty ccjh list leaves the user on this screen with the
                            // dialog closed and no message.
                            if (train.getCcjh() != null && !train.getCcjh().isEmpty()) {
                                // Every returned entry is stamped with the cached train's cch and
                                // lch, so the next activity sees them on each item.
                                for (TrainCcdx ccdx : train.getCcjh()) {
                                    ccdx.setCch(trainCcdx.getCch());
                                    ccdx.setLch(trainCcdx.getLch());
                                }
                                Intent intent = new Intent(getActivity(), TrainListMakeUpTicketActivity.class);
                                // SeatName carries the string that the seat dialog passed to
                                // updateList.
                                intent.putExtra("SeatName", screenData);
                                intent.putExtra("TrainListResponse", train);
                                intent.putExtra("ArriveStation", trainCcdx.getDdzw());
                                intent.putExtra("TrainZwdx", TrainBookLogic.formatList(trainCcdx.getZwjh()));
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //请求出错
                        ToastUtils.Toast_default(train.getRtp());
                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    compareDialog.dismiss();
                }
            }
        });

    }
}
