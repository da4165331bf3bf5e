/*
 * Fragment for the sort-and-filter bar above the train list in TrainListActivity. Each of the
 * three sort headers flips its own direction counter on every click, resets the other two, and
 * sets trainFlag and keyWord; sortList then sorts trainCcdxes with SortUtils and pushes the result
 * to the activity's trainListFragment and title count. The filter row opens a dialog that edits
 * items. On confirm, refershView recomputes isScreen, updates the showchik indicator and calls
 * screenList. screenList rebuilds trainCcdxes from the response, either filtered or whole, and
 * then reapplies the current sort. The response must be set through setResponse before filtering
 * can do anything.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainSortFragment extends BaseFragment implements View.OnClickListener {
    private static final int TRAINSCREECODE = 0x59;
    /**
     * Each ranking counter holds the direction of that header's next click. For example,
     * timeRanking 1 sorts with trainFlag 1 and then becomes 2, and the next click sorts with
     * trainFlag 2 and goes back to 1.
     */
    private int priceRanking = 1;
    private int timeRanking = 1;
    private int consumingRanking = 1;
    private TextView iVconsumingTime, iVpriceIcn, iVstartTimeIco;
    private ImageView showchik;
    private View view;
    /**
     * True when TrainBookLogic.isHaveSceen finds a chosen filter child in items; screenList
     * branches on it.
     */
    public boolean isScreen;
    /**
     * Filter groups edited in place by the dialog and passed to response.doScreen.
     */
    ArrayList<SCreenGroupItem> items = new ArrayList<>();
    private TrainListResponse response;
    /**
     * List currently shown. It is null until screenList has run and after a filter with no
     * results, and sortList does nothing while it is null.
     */
    private ArrayList<TrainCcdx> trainCcdxes;
    /**
     * A value of 0 means no sort has been chosen, so sortList skips sorting.
     */
    int trainFlag;
    String keyWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept because onActivityCreated looks up its children.
        view = inflater.inflate(R.layout.act_train_sort_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view.findViewById(R.id.ll_trainStartTime).setOnClickListener(this);
        iVstartTimeIco = view.findViewById(R.id.iVstartTimeIco);
        view.findViewById(R.id.ll_trainPrice).setOnClickListener(this);
        iVpriceIcn = view.findViewById(R.id.iVpriceIcn);
        view.findViewById(R.id.ll_trainTime).setOnClickListener(this);
        iVconsumingTime = view.findViewById(R.id.iVconsumingTime);
        view.findViewById(R.id.ll_trainSelect).setOnClickListener(this);
        showchik = view.findViewById(R.id.showchik);
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trainStartTime:
                // Resets the other two headers' labels and counters, so clicking one of them later
                // starts again with flag 1.
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                priceRanking = 1;
                consumingRanking = 1;
                keyWord = "cfsj";
                // trainFlag must be assigned before sortList, which reads the field; the counter
                // is flipped only after the sort.
                if (1 == timeRanking) {
                    iVstartTimeIco.setText(R.string.congzaodaowan);
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking = 2;
                } else if (2 == timeRanking) {
                    iVstartTimeIco.setText(R.string.congwandaozao);
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking = 1;
                }
                // The clicked header gets the highlight colour and the other two go back to white.
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);

                break;
            case R.id.ll_trainPrice:
                SetViewUtils.setView(iVstartTimeIco, "出发");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                timeRanking = 1;
                consumingRanking = 1;
                keyWord = "pxjg";
                if (1 == priceRanking) {
                    iVpriceIcn.setText(R.string.congdidaogao);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking = 2;
                } else if (2 == priceRanking) {
                    iVpriceIcn.setText(R.string.conggaodaodi);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking = 1;
                }
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);

                break;
            case R.id.ll_trainTime:
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVstartTimeIco, "出发");
                timeRanking = 1;
                priceRanking = 1;
                keyWord = "yxsj";
                if (1 == consumingRanking) {
                    iVconsumingTime.setText(R.string.congduandaochang);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking = 2;
                } else if (2 == consumingRanking) {
                    iVconsumingTime.setText(R.string.congchangdaoduan);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking = 1;
                }
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);

                break;
            case R.id.ll_trainSelect:
                // The dialog opens only when the response has a non-empty ccjh list.
                if(response!=null&&response.getCcjh()!=null&&!response.getCcjh().isEmpty()) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Shows or hides the showchik filter indicator.
     */
    public void isShowChket(boolean s) {
        SetViewUtils.setVisible(showchik, s);
    }

    /**
     * 告诉 筛选显示状态
     */

    private void refershView() {
        // isScreen must be recomputed before screenList, which decides whether to filter from it.
        isScreen = TrainBookLogic.isHaveSceen(items); //判断筛选项中是否有用户选中
        isShowChket(isScreen);
        screenList();
    }

    /**
     * Carries earlier choices into a new set of groups by index. Each child of screenItems group i
     * whose show value equals a chosen child of old group i is marked chosen, and child 0 of that
     * group is unmarked. For example, if the old group chose X and the new children are [c0, X,
     * Y], X becomes chosen and c0 unchosen. screenItems needs at least as many groups as items.
     */
    public void refreshData(ArrayList<SCreenGroupItem> screenItems) {
        if(items==null){
            items = screenItems;
        }else {
            for (int i = 0; i < items.size(); i++) {
                SCreenGroupItem gtoupItem = items.get(i);
                for (int k = 0; k < screenItems.get(i).getChildata().size(); k++) {
                    for (ScreenChildBase childItem : gtoupItem.getChooseData()) {
                        ScreenChildBase base = screenItems.get(i).getChildata().get(k);
                        if (base.getShowValue().equals(childItem.getShowValue())) {
                            base.setChoose(true);
                            screenItems.get(i).getChildata().get(0).setChoose(false);
                        }
                    }
                }
            }
            items = screenItems;
        }
        // Only the flag is refreshed here; the indicator and the list change only when isShowChket
        // or screenList is called.
        isScreen = TrainBookLogic.isHaveSceen(items);
   }
    /**
     * 按当前排序条件排序
     */

    public void sortList() {
        // All three conditions are needed. After refreshDefaultView sets trainFlag to 0 and
        // keyWord to blank, no sort happens until a header is clicked again.
        if (trainCcdxes != null && trainFlag != 0 &&StringUtils.isNotBlank(keyWord)) {
            SortUtils.sortTrainList(trainCcdxes, trainFlag, keyWord);
            ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
            ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);

        }
    }

    /**
     * 对列表进行筛选
     */
    public void screenList() {
        if(response!=null&&response.getCcjh()!=null&&!response.getCcjh().isEmpty()) {
        if (isScreen) {
            // Filters the full ccjh list by the chosen children in items.
            ArrayList<TrainCcdx> arrayList = response.doScreen(items);
            // An empty filter result shows the empty view and count 0 and clears trainCcdxes,
            // so a later sort leaves the empty view as it is.
            if (arrayList != null && !arrayList.isEmpty()) {
                ((TrainListActivity) getActivity()).trainListFragment.setSuccessViewShow();
                trainCcdxes = arrayList;
                ((TrainListActivity) getActivity()).trainListFragment.refreshDate(arrayList);
                ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(arrayList.size()));
                // Reapplies the active sort, if any, to the newly filtered list.
                sortList();
            } else {
                ((TrainListActivity) getActivity()).trainListFragment.setFailContentView();
                trainCcdxes = null;
                // The indicator stays on because a filter is still active even though nothing
                // matched.
                isShowChket(true);
                ((TrainListActivity) getActivity()).setTitleCount("0");
            }
        } else {
            if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                // With no filter active, the whole ccjh list becomes the shown list.
                trainCcdxes = response.getCcjh();
                ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
                ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
                sortList();
            }
        }
        // Brings the indicator in line with the final isScreen value for both branches.
        isShowChket(isScreen);
        }
    }

    /**
     * Puts the bar back to its unsorted state: default labels, white text, every counter at 1, and
     * no trainFlag or keyWord, so sortList becomes a no-op.
     */
    public void refreshDefaultView(){
        SetViewUtils.setView(iVpriceIcn, "价格");
        SetViewUtils.setView(iVconsumingTime, "耗时");
        SetViewUtils.setView(iVstartTimeIco, "出发");
        SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
        timeRanking = 1;
        priceRanking = 1;
        consumingRanking = 1;
        trainFlag = 0;
        keyWord="";
    }
    private void showDialog() {
         CacheTrainB2GData.getInstance();
        // The dialog edits items, and its execute callback runs refershView, which applies the new
        // filter and re-sorts.
        TrainBookLogic.showScreenDialog(getActivity(), items, new DialogInterface() {
            @Override
            public void execute() {
                refershView();
            }
        });
    }
    public void cleanScreenData() {
        // Restores items to their defaults only; isScreen, the indicator and the list are not
        // updated here.
        FlightYudingCommonLogic.getInstance().restoreDefaults(items);
    }

    /**
     * Until this is called, screenList does nothing and the filter dialog will not open.
     */
    public void setResponse(TrainListResponse response) {
        this.response = response;
    }
}
