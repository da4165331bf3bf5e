/*
 * Runs a three-tab travel screen whose tool button strip pages between one
 * MembercentMyTravelItemFragment and two MembercentMyTravelConfirmFragment instances, built with
 * types 0 and 3. Each tab change, by click or by swipe, updates currentPage, rebuilds the TopView
 * right-hand button, recomputes its notice marker and reloads only the tab now shown. currentPage
 * decides what that button does. On tab 0 it opens a bottom dialog that replaces the first tab's
 * request. On tab 1 it launches OrderListScreenActivity, whose edited request comes back through
 * onActivityResult with request code 100. refreshTopView reads each child's request through
 * getRequest to decide whether the marker shows.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTravelFragment extends BaseFragment {
    @ViewInject(R.id.member_cent_fargment_travel_toolbutton)
    HorizontalScrollToolButtom toolButton;
    @ViewInject(R.id.member_cent_fargment_travel_topview)
    TopView topView;
    /**
     * Index of the visible tab, matching the order pages are added to list: 0 is myTravelFragment,
     * 1 noConfirmFragment, 2 confirmFragment; initTopView, the filter handler and refreshTopView
     * all branch on it.
     */
    int currentPage = 0;
    /**
     * The constructor argument matches the type re-set by setType before every reload of this tab,
     * 0 here and 3 for confirmFragment.
     */
    public MembercentMyTravelConfirmFragment noConfirmFragment = new MembercentMyTravelConfirmFragment(0);
    MembercentMyTravelConfirmFragment confirmFragment = new MembercentMyTravelConfirmFragment(3);
    MembercentMyTravelItemFragment myTravelFragment = new MembercentMyTravelItemFragment(false);
    /**
     * Pages handed to CommonFragmentAdapter; their order defines the tab positions the listeners
     * compare against.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Row last picked in the filter dialog, passed back in so reopening it pre-checks that row; 0
     * selects the first option, whose code is the empty string.
     */
    int index = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_mytravel_layout, container, false);
        // Fills the @ViewInject fields from the inflated view; toolButton and topView stay null
        // until this runs, which onViewCreated relies on.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared IndexCache.choosedxcjh list is emptied each time this view is created, when
        // it exists, so entries from an earlier visit don't carry into this one.
        if (IndexCache.choosedxcjh != null) {
            IndexCache.choosedxcjh.clear();
        }

        topView.setTitle("我的行程");
        topView.setLeftImgGone();
        // currentPage is 0 here, so the filter button starts out set up for the first tab.
        initTopView();
        bindFragment();
    }

    private void bindFragment() {
        ArrayList<String> items = new ArrayList<>();
        items.add("我的行程");
        items.add("待确认行程");
        items.add("已确认行程");
        // Cleared first so that a second run, after the view is recreated, doesn't add the three
        // pages twice.
        list.clear();
        list.add(myTravelFragment);
        list.add(noConfirmFragment);
        list.add(confirmFragment);
        // The 0 argument starts on the first page. On a tab click currentPage is read back from
        // toolButton, the top view is rebuilt and its marker recomputed, then only the visible tab
        // reloads: tabs 1 and 2 re-set their type and call doRequest(true), tab 0 calls
        // refreshView(false).
        toolButton.setNoScrollAdapger(items, new CommonFragmentAdapter(getChildFragmentManager(), list), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = toolButton.getCurrentPosition();
                initTopView();
                refreshTopView();
                if (1 == toolButton.getCurrentPosition()) {
                    noConfirmFragment.setType(0);
                    noConfirmFragment.doRequest(true);
                } else if (2 == toolButton.getCurrentPosition()) {
                    confirmFragment.setType(3);
                    confirmFragment.doRequest(true);
                } else if (MemberCentTravelFragment.this.toolButton.getCurrentPosition() == 0) {
                    myTravelFragment.refreshView(false);
                }

            }
        });

        // Swipe path: currentPage takes lastPost, which is also pushed into toolButton with
        // setCurrentItem, so getCurrentPosition below returns that same index and the reload
        // branch follows it.
        toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int post, int lastPost) {
                currentPage = lastPost;
                toolButton.setCurrentItem(lastPost);
                initTopView();
                refreshTopView();
                if (1 == toolButton.getCurrentPosition()) {
                    noConfirmFragment.setType(0);
                    noConfirmFragment.doRequest(true);
                } else if (2 == toolButton.getCurrentPosition()) {
                    confirmFragment.setType(3);
                    confirmFragment.doRequest(true);
                } else if (toolButton.getCurrentPosition() == 0) {
                    myTravelFragment.refreshView(false);
                }

            }
        });


    }

    /**
     * Lets code outside this class reload the first tab, whichever tab is currently shown.
     */
    public void refreshView() {
        myTravelFragment.refreshView(false);

    }

    /**
     * Tabs 0 and 1 get the filter text, the underline and a handler; tab 2 gets empty text and no
     * underline. The handler reads currentPage when tapped, not when installed.
     */
    private void initTopView() {
        if (currentPage != 2) {
            toolButton.setLineShow(true);
            topView.setRighttext("筛选");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    if (currentPage == 0) {
                        // Single-choice bottom dialog; codes lines up with items by position, so
                        // picking the third row sends cllx "2".
                        final CustomDialog dialog = new CustomDialog(getActivity());

                        String[] items = {"全部", "因公", "因私"};
                        final String[] codes = {"", "1", "2"};
                        dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Remembers the pick, then swaps in a brand-new request carrying
                                // only the chosen cllx, so other fields of the old request are not
                                // kept.
                                index = position;
                                MembercentMyTravelRequest request = new MembercentMyTravelRequest();
                                request.setCllx(codes[position]);
                                myTravelFragment.setRequest(request);
                                myTravelFragment.refreshView(false);
                                dialog.dismiss();
                                // Run after setRequest so the marker reflects the new request's
                                // isNoConditions.
                                refreshTopView();

                            }
                        });
                        dialog.setTitleGone();
                        dialog.setType(1);
                        dialog.showDialogBottom();
                    } else if (currentPage == 1) {
                        // Tab 1 filters in a separate screen: the current request goes out under
                        // confirmtravelRequest and the edited one is read back under the same key
                        // in onActivityResult.
                        Intent intent = new Intent(getActivity(), OrderListScreenActivity.class);
                        intent.putExtra("TYPE", 34);
                        intent.putExtra("confirmtravelRequest", noConfirmFragment.getRequest());
                        startActivityForResult(intent, 100);
                    }
                }
            });
        } else {

            topView.setRighttext("");
            toolButton.setLineShow(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips launches that returned no data and any request code other than the 100 used for
        // the filter screen.
        if (data == null||100!=requestCode ) {
            return;
        }

        // The returned request is applied only while tab 1 is still current; the marker is
        // recomputed in either case.
        if (1 == currentPage) {
            MembercentMyTravelRequest refundRequest = (MembercentMyTravelRequest) data.getSerializableExtra("confirmtravelRequest");
            noConfirmFragment.refreshvCurrentView(refundRequest);
        }
        refreshTopView();

    }

    /**
     * Shows the notice marker only when the current tab's request reports conditions; tab 2 has no
     * filter, so its marker is always hidden.
     */
    public  void refreshTopView(){
        if(currentPage==0){
            if(myTravelFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else {
                topView.setRighttextNoticeShow(true);
            }
        }else if(1==currentPage){
            if(noConfirmFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else {
                topView.setRighttextNoticeShow(true);
            }
        }else if(2==currentPage){
            topView.setRighttextNoticeShow(false);

        }
    }
}
