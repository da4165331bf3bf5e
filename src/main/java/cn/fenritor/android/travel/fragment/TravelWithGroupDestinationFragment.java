/*
 * Loads recommended destination categories from the server when the view is built, then shows the
 * first eight as two rows of four image buttons, each row with its own grid panel of destinations
 * beneath it. The network reply is kept in destinationResponse, and the click handlers read it, so
 * the rows are only built after a successful reply. A tap loads that category's destinations into
 * one adapter that both grids share. The click handlers keep at most one panel open: opening one
 * row's panel closes the other's.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.travel.adapter.TravelWithGroupDestinationAdapter;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelSearchCommendDestinationRequest;
import cn.fenritor.android.travel.response.TravelSearchCommendDestinationResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelWithGroupDestinationFragment extends BaseFragment {
    HorizontalScrollToolButtom toolButton2;
    HorizontalScrollToolButtom toolButton;
    ScrollViewForGridView gridView;
    ScrollViewForGridView gridView2;
    LinearLayout gridview_linearl;
    /**
     * Both grids use this one adapter, so each refreshData call changes the contents of gridView
     * and gridView2 together; visibility alone decides which the user sees.
     */
    TravelWithGroupDestinationAdapter adapter;
    TravelSearchCommendDestinationRequest destinationRequest;
    /**
     * Null until the search reply is parsed; the tool-button click handlers index into it, which
     * is safe only because the buttons are created after isSuccess returns true.
     */
    TravelSearchCommendDestinationResponse destinationResponse;
    private final String[] destinations = {"宜昌", "庐山", "武当山", "神龙架", "张家界", "恩施", "长沙", "更多...",};
    private final String[] destinationClassifications = {"热门", "国内", "港澳台", "日韩朝盟", "东南亚", "欧洲", "美洲", "澳中东非"};
    private final String[] destinationClassifications1 = {"热门", "国内", "港澳台", "日韩朝盟"};
    private final String[] destinationClassifications2 = {"东南亚", "欧洲", "美洲", "澳中东非"};
    /**
     * Replaced with a fresh list on every category tap rather than cleared, so the adapter always
     * receives a new list object.
     */
    ArrayList<HotDestinationRecommend> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_with_group_destination_fragment, container, false);
        toolButton = (HorizontalScrollToolButtom) view.findViewById(R.id.travel_with_group_destination_toolbutton);
        gridView = (ScrollViewForGridView) view.findViewById(R.id.travel_with_group_destination_gridview);
        gridview_linearl = (LinearLayout) view.findViewById(R.id.travel_with_group_destination_gridview_lly);
        toolButton2 = (HorizontalScrollToolButtom) view.findViewById(R.id.travel_with_group_destination_toolbutton2);
        gridView2 = (ScrollViewForGridView) view.findViewById(R.id.travel_with_group_destination_gridview2);
        adapter = new TravelWithGroupDestinationAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView2.setAdapter(adapter);
        // Paging must be set before getHotDestination, because the request is serialized with
        // toXML when the call starts: the first page (start 0) with up to 20 entries.
        destinationRequest = new TravelSearchCommendDestinationRequest();
        destinationRequest.setStart(0);
        destinationRequest.setCount(20);
        getHotDestination();
        return view;
    }

    /**
     * Reads categories 0 to 3 for the top row and 4 to 7 for the second, so the reply must hold at
     * least eight categories. Each button gets the category name from getFlmc and its icon URL
     * from getFltb.
     */
    private void initToolButton() {
        List<String> urls = new ArrayList<String>();
        List<String> destinationClassificationList1 = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            destinationClassificationList1.add(destinationResponse.getMddfljh().get(i).getFlmc());
            urls.add(destinationResponse.getMddfljh().get(i).getFltb());
        }
        toolButton.initToolButtonWebPicture(destinationClassificationList1, urls, new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int pos_before, int pos) {
                refreshHotDestinationRecommendData(1, pos);
                // If the second row's panel is open, the tap switches panels: gridView2 closes and
                // this row's panel opens, whichever button was tapped.
                if (gridView2.isShown()) {
                    gridView2.setVisibility(View.GONE);
                    if (!gridview_linearl.isShown()) {
                        gridview_linearl.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Tapping the already selected button toggles the panel and hides or shows its
                    // indicator. Tapping a different button only opens the panel if it was closed,
                    // because the grid data was already refreshed above.
                    if (pos_before == pos) {
                        if (gridview_linearl.isShown()) {
                            gridview_linearl.setVisibility(View.GONE);
                            toolButton.setIndicatorGone(pos_before);
                        } else {
                            gridview_linearl.setVisibility(View.VISIBLE);
                            toolButton.setIndicatorShow();
                        }
                    } else {
                        if (!gridview_linearl.isShown()) {
                            gridview_linearl.setVisibility(View.VISIBLE);
                            toolButton.setIndicatorShow();
                        }
                    }
                }
            }
        });
        toolButton.setLineShow(false);
        List<String> urls2 = new ArrayList<String>();
        List<String> destinationClassificationList2 = new ArrayList<String>();
        for (int i = 4; i < 8; i++) {
            destinationClassificationList2.add(destinationResponse.getMddfljh().get(i).getFlmc());
            urls2.add(destinationResponse.getMddfljh().get(i).getFltb());
        }
        // Works the same way as the top row, but positions 0 to 3 here stand for categories 4 to
        // 7. That mapping is made by passing row id 2.
        toolButton2.initToolButtonWebPicture(destinationClassificationList2, urls2, new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int pos_before, int pos) {
                refreshHotDestinationRecommendData(2, pos);
                if (gridview_linearl.isShown()) {
                    gridview_linearl.setVisibility(View.GONE);
                    if (!gridView2.isShown()) {
                        gridView2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pos_before == pos) {
                        if (gridView2.isShown()) {
                            gridView2.setVisibility(View.GONE);
                            toolButton2.setIndicatorGone(pos_before);
                        } else {
                            gridView2.setVisibility(View.VISIBLE);
                            toolButton2.setIndicatorShow();
                        }
                    } else {
                        if (!gridView2.isShown()) {
                            gridView2.setVisibility(View.VISIBLE);
                            toolButton2.setIndicatorShow();
                        }
                    }
                }
            }
        });
        toolButton2.setLineShow(false);
    }


    private void initData() {
        HotDestinationRecommend hotDestinationRecommend = null;
        for (int i = 0; i < destinations.length; i++) {
            hotDestinationRecommend = new HotDestinationRecommend();
            hotDestinationRecommend.setRmmc(destinations[i]);
            list.add(hotDestinationRecommend);
        }
        adapter.refreshData(list);
    }

    /**
     * Turns a row id and button position into a category index. Row 1 uses the position as is, and
     * row 2 adds 4: row 2, position 2 gives category 6. Any other id falls back to category 0.
     * That category's destination list is passed to TravelLogic.interceptHotDestinationData with 7
     * and true, and the result replaces list and the shared adapter's data.
     */
    private void refreshHotDestinationRecommendData(int id, int tag) {
        int pos = 0;
        if (1 == id) {
            pos = tag;
        } else if (2 == id) {
            pos = tag + 4;
        }
        list = new ArrayList<HotDestinationRecommend>();
        ArrayList<HotDestinationRecommend> hotDestinationRecommends = destinationResponse.getMddfljh().get(pos).getRmmddjh();
        list = TravelLogic.interceptHotDestinationData(7, true, hotDestinationRecommends);
        adapter.refreshData(list);
    }


    /**
     * Sends the destination search through ProgressDialog.startNetWork with the travel type taken
     * from VeApplication. The JSON reply is parsed into destinationResponse. If isSuccess is false
     * the rows are never built, and on failure the screen stays as inflated.
     */
    private void getHotDestination() {

        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType())
                        .searchCommendDestination(destinationRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        destinationResponse = PraseUtils.parseJson(result, TravelSearchCommendDestinationResponse.class);
                        if (destinationResponse.isSuccess()) {
                            initToolButton();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                }
        );
    }
}
