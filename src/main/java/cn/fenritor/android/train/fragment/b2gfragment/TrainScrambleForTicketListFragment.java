/*
 * Shows train runs from the host activity's response in a pull-to-refresh list, lets the adapter
 * track which runs are chosen, and returns the chosen runs to the caller. onCreateView binds the
 * views, then onActivityCreated runs initData, which sets up the list, creates the adapter and
 * loads the activity's ccjh data if the response exists. Because the adapter is only created in
 * initData, refreshDate, refreshScreenDate and getChooseTrainCc must not be called before
 * onActivityCreated. The host switches between the list and the error or empty views through
 * contralFailViewShow and setSuccessViewShow.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketListAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class TrainScrambleForTicketListFragment extends BaseFragment {

    private PullToRefreshListView trainList;
    private TrainScrambleForTicketListAdapter adapter;
    private RelativeLayout fragment_layout;
    private ContentErrorLayout contentLayout;
    @ViewInject(R.id.act_train_scramble_for_ticket_list_fragment_btn)
    SubmitButton submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.act_trainlist_fragment, container, false);
        contentLayout = (ContentErrorLayout) viewContent.findViewById(R.id.cl);
        fragment_layout = (RelativeLayout) viewContent.findViewById(R.id.act_train_scramble_for_ticket_list_fragment_layout);
        trainList = (PullToRefreshListView) viewContent.findViewById(R.id.trainList);
        // Assigned here from the inflated layout, so the button is set whether or not annotation
        // injection runs.
        submitButton = (SubmitButton) viewContent.findViewById(R.id.act_train_scramble_for_ticket_list_fragment_btn);
        SetViewUtils.setVisible(fragment_layout, true);
        return viewContent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        initData();
    }

    private void initData() {
        // BOTH enables pulling from the top and from the bottom of the list.
        trainList.setMode(PullToRefreshBase.Mode.BOTH);
        trainList.getRefreshableView().setDividerHeight(-1);
        trainList.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentLayout.init(fragment_layout, 1);
        adapter = new TrainScrambleForTicketListAdapter(getActivity());
        trainList.setAdapter(adapter);
        // The cast requires the host to be TrainScrambleForTicketListActivity; any other host
        // throws ClassCastException here. With no response yet, the list stays empty until the
        // host calls refreshDate.
        if (((TrainScrambleForTicketListActivity) getActivity()).getResponse() != null) {
            refreshDate(((TrainScrambleForTicketListActivity) getActivity()).getResponse().getCcjh());
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is not used to start an activity; it only carries the chosen runs
                // back to the caller through setResult.
                Intent calterIntent = new Intent(getActivity(),
                        TrainScrambleForTicketsInfoActivity.class);
                // The chosen list goes under the same "TrainCcdx" key that refreshDate reads from
                // the fragment arguments.
                calterIntent.putExtra("TrainCcdx",getChooseTrainCc());
                // Result code 100 is what the caller sees in onActivityResult, and finish closes
                // the host activity right after.
                getActivity().setResult(100, calterIntent);
                getActivity().finish();
            }
        });

    }

    /**
     * Fills the list only when there is data and the fragment has arguments. The list stored under
     * "TrainCcdx" in the arguments is passed to the adapter with the data. A null or empty list,
     * or missing arguments, shows the no-data message instead.
     */
    public void refreshDate(ArrayList<TrainCcdx> trainDate){
        if (trainDate != null && !trainDate.isEmpty() && getArguments() != null) {
            ArrayList<TrainCcdx> trainCcdxes = (ArrayList<TrainCcdx>) getArguments().getSerializable("TrainCcdx");
            adapter.refresh(trainDate,trainCcdxes);
        } else {
            contentLayout.setFailViewShowMesage(R.mipmap.no_data,
                    "抱歉，没有符合条件的车次信息，请重新查询！");
        }
    }

    /**
     * Same gate as refreshDate, but the adapter gets only the new data. Arguments must still be
     * present even though nothing is read from them.
     */
    public void refreshScreenDate(ArrayList<TrainCcdx> trainDate){
        if (trainDate != null && !trainDate.isEmpty() && getArguments() != null) {
            adapter.refresh(trainDate);
        } else {
            contentLayout.setFailViewShowMesage(R.mipmap.no_data,
                    "抱歉，没有符合条件的车次信息，请重新查询！");
        }
    }
    /**
     * A non-null action is installed before the state is handled. State 0 picks a view by network
     * status, 1 shows no data and 2 shows a service error. Any other state changes no message.
     */
    public void contralFailViewShow(String msg, int state,
                                    final ContentErrorLayoutInterface contentAction) {
        if (contentAction != null) {
            contentLayout.setCommonButtonLayout(contentAction);
        }
        if (state == 0) {
            if (CommonlyLogic.isNetworkConnected(getActivity())) {// 如果网络已经连接
                contentLayout.setFailViewShowMesage(R.mipmap.system_exception,
                        getResources().getString(R.string.refresh_data), msg);
            } else {// 没网络
                contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                // Only the offline case adds this second button, which opens the screen chosen by
                // CommonlyLogic.jumpActivity.
                contentLayout.setOtherButtonOnclickListener("去设置",
                        new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(getActivity());
                            }
                        });
            }
        } else if (state == 1) {// 无数据
            contentLayout.setFailViewShowMesage(R.mipmap.no_data,
                    "抱歉，没有符合条件的车次信息，请重新查询！");
        } else if (state == 2) {
            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                    getResources().getString(R.string.serviceerror), msg);
        }
    }

    public void setSuccessViewShow() {
        contentLayout.setSuccessViewShow();
    }

    public ArrayList<TrainCcdx> getChooseTrainCc(){
        // Reads the selection held by the adapter; the adapter is null until initData has run.
        return adapter.getChooseList();
    }
}
