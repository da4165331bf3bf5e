/*
 * Shows the home-page bill record screen: a ToolButton with two text tabs above a
 * ViewPagerForScrollView that holds IndexBillFragment at page 0 and IndexRecordListFragment at
 * page 1. Listeners on each control keep the tab and the pager in step. On the first onResume it
 * sends one request for the current year's consumption count. It then hands the parsed result to
 * both children: pie elements go to the bill page and the Cpdx list to the list page, or each page
 * gets an error hint when the data is missing. The children are built in onCreateView, so the
 * request path depends on onCreateView having run first.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.index.request.YearConsumeCountRequest;
import cn.fenritor.android.index.response.YearConsumeCountResponse;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;

/**
 * 首页-账单记录
 */

public class IndexRecordFragment extends BaseFragment {

    private IndexBillFragment billFragment;
    private IndexRecordListFragment listFragment;
    private ToolButton toolButton;
    private ViewPagerForScrollView viewPager;
    /**
     * True until the first onResume, so the yearly request is sent once per instance of this
     * fragment; later resumes keep whatever the children already show.
     */
    boolean isFirst= true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_record_fragment, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        toolButton = (ToolButton) view.findViewById(R.id.index_record_fragment_toolbuttom);
        viewPager = (ViewPagerForScrollView) view.findViewById(R.id.index_record_fragment_viewpager);
        initBindFragment();
    }

    private void initBindFragment() {
        toolButton.addTextTab("年度差旅消费");
        toolButton.addTextTab("年度标准执行情况", R.color.topview_bg);
        toolButton.setTextWarpContent(true);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        // The index passed to each child must equal its place in fragments below, because the list
        // child registers its layout with the pager under that index, and the scroll listener
        // addresses pages by position.
        billFragment=new IndexBillFragment(viewPager,0);
        listFragment=new IndexRecordListFragment(viewPager,1);

        fragments.add(billFragment);
        fragments.add(listFragment);

        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // onPageScrolled passes each scroll position to resetHeight so the pager can adjust for
        // the page under it, and onPageSelected moves the tab highlight to match a swipe.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                toolButton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clicking a tab drives the pager the other way, to whatever position the ToolButton
        // reports as current, so either control can lead.
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
            }
        });
        // Both controls start on the first tab so the highlight and the visible page agree before
        // any user input.
        toolButton.setCurrentItem(0);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst) {
            isFirst = false;
            requestYearConsumeCount();
        }
    }
    /**
     * Needs billFragment and listFragment, which only exist after onCreateView; both show a small
     * 30 by 30 loading image before the request is sent.
     */
    public void requestYearConsumeCount(){
    	YearConsumeCountRequest request=new YearConsumeCountRequest();
    	// The query year is the current calendar year in the device's default time zone, written
    	// as a decimal string.
    	request.setCxnd(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        billFragment.showRequestimg(R.mipmap.requestlittleimg,30,30,true);
        listFragment.showRequestimg(R.mipmap.requestlittleimg,30,30,true);
    	new ProgressDialog(getActivity(),false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).yearConsumeCount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				YearConsumeCountResponse response=PraseUtils.parseJson(result, YearConsumeCountResponse.class);
				// Three outcomes: a failed response, or a null or empty Cpdx list, puts error
				// hints on both pages; a non-empty list fills the list page and then either fills
				// the pie chart or, if formatData yields no elements, shows a hint on the bill
				// page only.
				if(response.isSuccess()){
					ArrayList<Cpdx> list=response.getCpjh();

					if(list!=null&&!list.isEmpty()){
                        listFragment.refreshFragment(list);
						ArrayList<IPieElement> listElements=response.formatData(getActivity());
						if(!listElements.isEmpty()){
							billFragment.refreshFragment(listElements);
						}else{
							billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
						}
					}else{
						billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                        listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
					}
				}else{
					billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                    listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));

                }
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
    }


}
