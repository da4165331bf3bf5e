/*
 * Shows travel product modules as paged grids in a ViewPager with a row of dot indicators.
 * onCreateView binds the pager and the dot container, then requests trip products. On success,
 * initView inserts two fixed entries at the front of the module list and builds one
 * MenuGridViewFragment and one dot per page of eight counted from getTct(). The page listener
 * moves the highlighted dot and resets the pager height whenever a page is selected.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.travel.request.GetTripProductsRequest;
import cn.fenritor.android.travel.response.GetTripProductsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@SuppressLint("ValidFragment")
public class TravelMenuFragment extends BaseFragment{
    ViewPagerForScrollView viewpage;
    LinearLayout layout;
    CommonFragmentAdapter adapter;

    /**
     * Local module names. setResponseData builds a response from them, marking entries from index
     * 5 on with type "0", and sets the count to 8.
     */
    private final String[] modelNames = new String[]{"门票","签证","跟团游","自由行","主题游","春节游","滑雪","温泉"};
    /**
     * Index of the currently highlighted dot, so the listener can gray it out before highlighting
     * the next one.
     */
    int lastPostion=0;
    GetTripProductsRequest request;
    GetTripProductsResponse response;

    /**
     * The request is created once here and reused by requestData.
     */
    public TravelMenuFragment() {
        request = new GetTripProductsRequest();
    }
    @Nullable @Override public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        View viewById = inflater.inflate(R.layout.travel_menu_fragment, container, false);
        viewpage = (ViewPagerForScrollView) viewById.findViewById(R.id.travel_view_page);
        layout = (LinearLayout) viewById.findViewById(R.id.travel_menu_lly);//分页圆点的容器
        // The request starts before the view is returned; initView later adds pages and dots to
        // the views bound above.
        requestData();
        return viewById;
    }

    private void setResponseData(){
        response=new GetTripProductsResponse();
        ArrayList<Module> mkjh = new ArrayList<Module>();
        for (int i=0;i<modelNames.length;i++){
            Module module=new Module();
            module.setMkmc(modelNames[i]);
            if(i>=5){
                module.setMklx("0");
            }
            mkjh.add(module);
        }
        response.setMkjh(mkjh);
        response.setTct(8);
    }

    private void initView(GetTripProductsResponse response){
        ArrayList<Fragment> list = new ArrayList<>();
        // Page count is getTct() divided by eight and rounded up: a count of 8 gives 1 page and a
        // count of 9 gives 2.
        double num =Math.ceil(response.getTct()/8.0);
        ArrayList<Module> mkjh = addDefualtData(response.getMkjh());
        for (int i = 1; i <  num+1; i++) {
            // Every page receives the same list. The two leading entries "门票" and "签证" are
            // inserted into that list once, before the loop.
            MenuGridViewFragment fragment = new MenuGridViewFragment(i,mkjh,viewpage);
            list.add(fragment);
            ImageView img=new ImageView(getActivity());
            img.setBackgroundResource(R.mipmap.travel_light_gray_circle);
            layout.addView(img);
            // The dot row is shown only when there is more than one page.
            if(num>1)
                SetViewUtils.setVisible(layout, true);
            else
                SetViewUtils.setVisible(layout, false);
        }
        viewpage.setCurrentItem(0);
        adapter = new CommonFragmentAdapter(getChildFragmentManager(),list);
        viewpage.setAdapter(adapter);
        // Keeps every page alive, so swiping never recreates one.
        viewpage.setOffscreenPageLimit(list.size());
        //给view添加监听事件,在滑动切换的时候执行
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(final int position, final float positionOffset,
                                                 final int positionOffsetPixels) {
                //由于容器里面的第一个ImageView没有设置初始化的颜色,所以这里的颜色的需要手动调整
                layout.getChildAt(lastPostion).setBackgroundResource(R.mipmap.travel_light_gray_circle);
                layout.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
                lastPostion=position;
            }

            @Override public void onPageSelected(final int position) {
                // Each page change passes 0 to the pager's resetHeight.
                viewpage.resetHeight(0);
            }

            @Override public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    /**
     * 获取商旅产品数据
     */
    public void requestData(){
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTripProducts(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override public String onSuccess(String json) {
                        Log.i("json1",json);
                        // The result is parsed into a local variable, so the response field is not
                        // set here.
                        GetTripProductsResponse response = PraseUtils.parseJson(json,GetTripProductsResponse.class);
                        if(response.isSuccess()) {
                            initView(response);
                        }
                        return null;
                    }
                    // On failure nothing is added, so the pager stays empty.
                    @Override public void onFailure(HttpException error, String msg, ProgressDialog intence) {
                    }
                });
    }
    /**
     * Inserts "门票" and "签证" at positions 0 and 1 of the passed list itself and returns that list.
     * A null or empty list comes back unchanged.
     */
    private ArrayList<Module> addDefualtData(ArrayList<Module> array) {
        if(array!=null&&array.size()>0){
            Module module1 = new Module();
            module1.setMkmc("门票");
            array.add(0,module1);
            Module module2 = new Module();
            module2.setMkmc("签证");
            array.add(1,module2);
        }
        return array;
    }
}
