/*
 * Shows one range seek bar, either a budget bar or a trip-length bar chosen by the FragmentType
 * argument, and keeps its selected index and label in step with the host screen and the shared
 * TravelCache. On creation the marks of both bars are filled from the cached trip basic data, with
 * "不限" at index 0. On the route-screen entry the previous selection is read back from the cache.
 * Moving the left cursor updates location and textMark and passes the label to the host activity.
 * cacheProgressData writes those fields back to TravelCache, and defaultView resets the bar to
 * index 0.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.entity.DaysRange;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelProgressBarFragment extends BaseFragment {

    @ViewInject(R.id.travel_progress_bar_fragment_num_day_pb)
    RangeSeekbar numDayRangeSeekbar;
    @ViewInject(R.id.travel_progress_bar_fragment_budget_pb)
    RangeSeekbar budgetRangeSeekbar;
    /**
     * Label of the current selection. It is set by the cursor listener or by a cache restore, and
     * defaultView clears it to an empty string.
     */
    private String textMark;
    /**
     * Index of the current selection among the seek bar marks, where 0 is the "不限" entry that
     * refreshView puts first.
     */
    private int location;
    /**
     * 0 picks the budget bar and 1 the days bar; any other value shows neither bar and attaches no
     * listener.
     */
    private int gragmentType;
    private int interfaceType;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_progress_bar_fragment, container, false);
        x.view().inject(this, view);
        // Runs before initView, so both bars already hold their marks when a restored index is
        // selected.
        refreshView();
        //页面入口，4：定制游流程
        interfaceType = getArguments().getInt("InterfaceType", 2);
        //进度条类型：0 预算  1：天数
        gragmentType = getArguments().getInt("FragmentType");

        // Only entry 1 restores a prior selection, and the host must then be
        // TravelRouteScreenActivity because of the casts below.
        if (1 == interfaceType) {
            //预算
            if (gragmentType == 0) {
                location = TravelCache.getInstance().budgetCount;
                textMark = TravelCache.getInstance().travelRouteScreenCacheData.getBudgetContent();
                // Index 0 is "不限", so the host label is only overwritten when a real range was
                // cached.
                if (location != 0) {
                    widgetIsGone();
                    SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).priceContent, textMark);
                }
            } else if (1 == gragmentType) {
                //天数
                location = TravelCache.getInstance().numDayCount;
                textMark = TravelCache.getInstance().travelRouteScreenCacheData.getNumDayContent();

                if (location != 0) {
                    widgetIsGone();
                    SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).numDayContent,
                            TravelCache.getInstance().travelRouteScreenCacheData.getNumDayContent());
                }
            }
        }
        // On other entries location is still 0 here, so the bar starts on "不限".
        initView(location);
        return view;
    }

    /**
     * Shows the bar for gragmentType, selects the given index and attaches a cursor listener. The
     * right cursor is ignored, so the bar yields a single value rather than a range.
     */
    private void initView(int location) {
        if (gragmentType == 0) {
            SetViewUtils.setVisible(budgetRangeSeekbar, true);
            budgetRangeSeekbar.setLeftSelection(location);
            budgetRangeSeekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
                @Override
                public void onLeftCursorChanged(int location, String textMark) {
                    TravelProgressBarFragment.this.location = location;
                    TravelProgressBarFragment.this.textMark = textMark;

                    // Entries 0 and 1 mirror the label into the route screen. Entry 4 hands both
                    // label and index to the custom-made trip screen, guarded by an instanceof
                    // check.
                    if (0 == interfaceType || 1 == interfaceType) {
                        SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).priceContent, textMark);
                    } else if (4 == interfaceType) {
                        if (getActivity() instanceof TravelCustomMadeActivity) {
                            ((TravelCustomMadeActivity) getActivity()).refreshBudgetDataShow(textMark, location);
                        }
                    }
                }

                @Override
                public void onRightCursorChanged(int location, String textMark) {
                }
            });
        } else if (1 == gragmentType) {
            SetViewUtils.setVisible(numDayRangeSeekbar, true);
            numDayRangeSeekbar.setLeftSelection(location);
            numDayRangeSeekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
                @Override
                public void onLeftCursorChanged(int location, String textMark) {
                    TravelProgressBarFragment.this.location = location;
                    TravelProgressBarFragment.this.textMark = textMark;

                    // The days bar only notifies the route screen; on entry 4 the choice is just
                    // held in the fields until cacheProgressData stores it.
                    if (0 == interfaceType || 1 == interfaceType) {
                        SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).numDayContent, textMark);
                    }
                }

                @Override
                public void onRightCursorChanged(int location, String textMark) {
                }
            });
        }
    }


    /**
     * Resets both host labels to "不限" whatever the bar type, then re-runs initView at index 0,
     * which also attaches a new listener. The host must be TravelRouteScreenActivity.
     */
    public void defaultView() {
        SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).numDayContent, "不限");
        SetViewUtils.setView(((TravelRouteScreenActivity) getActivity()).priceContent, "不限");
        initView(0);
        location = 0;
        textMark = "";
    }

    public void widgetIsGone() {

    }

    /**
     * Stores the current selection both in the count field on TravelCache and in the screen cache
     * data, which onCreateView reads back on entry 1. With gragmentType outside 0 and 1 nothing is
     * stored.
     */
    public void cacheProgressData() {
        if (gragmentType == 0) {
            TravelCache.getInstance().budgetCount = location;
            TravelCache.getInstance().travelRouteScreenCacheData.setBudgetContent(textMark);
            TravelCache.getInstance().travelRouteScreenCacheData.setBudgetCount(location);
        } else if (1 == gragmentType) {
            TravelCache.getInstance().numDayCount = location;
            TravelCache.getInstance().travelRouteScreenCacheData.setNumDayContent(textMark);
            TravelCache.getInstance().travelRouteScreenCacheData.setNumDayCount(location);
        }
    }

    private void refreshView() {
        //天数
        TravelGetTripBasicDataResponse travelRouteScreenResponse = TravelCache.getInstance().travelRouteScreenResponse;
        // With no cached basic data, the marks of both bars are left as they are.
        if (travelRouteScreenResponse != null) {
            ArrayList<DaysRange> tsjh = travelRouteScreenResponse.getTsjh();
            // Each mark array is one longer than the server list. For example, three day ranges
            // give four marks: "不限" at 0 and the three zsts labels at 1 to 3, so a cached index of
            // 2 selects the second range.
            String[] tssz = new String[tsjh.size() + 1];
            tssz[0] = "不限";
            for (int j = 0; j < tsjh.size(); j++) {
                tssz[j + 1] = tsjh.get(j).getZsts();
            }
            numDayRangeSeekbar.setTextMarks(tssz);
            //价格
            ArrayList<PriceRange> jgjh = travelRouteScreenResponse.getJgqjjh();
            String[] jgqj = new String[jgjh.size() + 1];
            jgqj[0] = "不限";
            for (int i = 0; i < jgjh.size(); i++) {
                jgqj[i + 1] = jgjh.get(i).getZsjg();
            }
            budgetRangeSeekbar.setTextMarks(jgqj);
        }
    }
}
