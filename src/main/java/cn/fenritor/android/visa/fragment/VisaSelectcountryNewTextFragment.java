/*
 * Builds the letter-indexed country tab: a grid of past picks on top, then one pager page and one
 * tool button tab per island that has a country list. onViewCreated loads the history and wires
 * the error layout's retry, and the first onResume sends the country request. On success
 * refreshView sorts each island's countries, builds the pages and links the tabs to the pager,
 * after which the countries are stored and the reply is cached in VisaCache if none is cached yet;
 * failures show in the error layout. A host can register OnButtonClick to be told of taps on the
 * text layout.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryHorizontalAdapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountryFragmentAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 字母索引方式的熟人国家页签
 */
public class VisaSelectcountryNewTextFragment extends BaseFragment {
    @ViewInject(R.id.visa_selectcountry_newtext_toolbutton)
    ToolButton toolButton;
    @ViewInject(R.id.visa_selectcountry_newtext_layout)
    LinearLayout textLayout;
    @ViewInject(R.id.visa_selectcountry_newtext_viewpager)
    ViewPager viewPager;

    @ViewInject(R.id.visa_selectcountry_history_listview)
    ScrollViewForGridView listView;
    @ViewInject(R.id.visa_country_history_layout)
    LinearLayout history_layout;
    @ViewInject(R.id.visa_selectcountry_newtext_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.newtext_all_layout)
    LinearLayout all_layout;
    private VisaCountryHistoryHorizontalAdapter horizontalAdapter;
    List<VisaCountryHistory> histories;
    /**
     * The last parsed reply; onSuccess assigns it before checking it, while the scroll listener in
     * refreshView captures refreshView's own parameter.
     */
    SupportVisaCountryResponse response;
    /**
     * Null until setOnButtonClick is called; taps on textLayout do nothing while it is null.
     */
    private OnButtonClick onButtonClick;
    /**
     * Limits the automatic request in onResume to the first resume of this instance; the retry
     * button is not gated by it.
     */
    boolean isfirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_selectcountry_newtext_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // History is read from the database before any network request, so the grid can show while
        // countries load.
        refreshHistorylist();
        contentErrorLayout.init(all_layout,1);
        // The error layout's retry button calls doRequest directly.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
    }


    /**
     * getCountryHistory here applies no cap, so every stored pick is shown; with none, the history
     * block is hidden and no adapter is created.
     */
    public void refreshHistorylist(){
        histories=getCountryHistory();
        if(!histories.isEmpty()){
            history_layout.setVisibility(View.VISIBLE);
            horizontalAdapter=new VisaCountryHistoryHorizontalAdapter(getActivity(),histories);
            listView.setAdapter(horizontalAdapter);
        }else {
            history_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(isfirst){
            doRequest();
            isfirst=false;
        }
        // Set on every resume, each time replacing the listener; onButtonClick is read at tap
        // time, so a callback set later still takes effect.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onButtonClick!=null){
                    onButtonClick.onClick(textLayout);
                }
            }
        });
    }

    public interface OnButtonClick{
        void onClick(View view);
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }



    private void doRequest() {
        BaseRequest request=new BaseRequest();
        String requestXml = request.toXML();
        // The success view is shown before the request starts, so a retry clears an earlier
        // failure view while loading.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, SupportVisaCountryResponse.class);
                // The else branch covers both an unsuccessful reply and a missing island list; its
                // message prefers getRtp and falls back to a fixed text.
                if (response.isSuccess() && response.getDzjh()!=null) {
                    refreshView(response);
                    // Called after refreshView has used the reply and before the loop below stores
                    // each island's country list.
                    VeDbUtils.cleanHistory(SupportVisaCountry.class,1);
                    // getDzjh() is null-checked above before refreshView iterates it.
                    for (int i=0;i<response.getDzjh().size();i++){
                        VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
                    }
                    // Only the first successful reply is cached; later replies, retries included,
                    // leave the cached one in place.
                    if(VisaCache.getInstance().supportVisaCountryResponse==null){
                        VisaCache.getInstance().supportVisaCountryResponse=response;
                    }
                }else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp()==null?"获取国家数据失败！":response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialogg) {
                // When a network is connected the failure shows the exception image with the
                // refresh text; offline it shows the no-network image and adds a '去设置' button that
                // calls CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                }else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }

            }
        });
    }

    /**
     * Expects a reply whose getDzjh is not null. Each island's country list goes through
     * SortUtils.sortVisaDataByLetter before any page is built, and its return value is not used.
     */
    public void refreshView(SupportVisaCountryResponse response){
        for (int i=0;i<response.getDzjh().size();i++){
            SortUtils.sortVisaDataByLetter(response.getDzjh().get(i).getGjjh(),1);
        }
        final ArrayList<Fragment> fragments=new ArrayList<>();
        final ArrayList<Integer> islandIndexes=new ArrayList<>();
        // Only islands with a country list get a page, so page positions can differ from island
        // indexes and islandIndexes records the mapping; e.g. for islands [A, B with a null list,
        // C] there are two pages, islandIndexes is [0, 2], and page 1 shows C. Each skipped island
        // raises a toast.
        for (int i=0;i<response.getDzjh().size();i++){
            VisaSelectCountryNewtextSortFragment sortFragment=new VisaSelectCountryNewtextSortFragment();
            if(response.getDzjh().get(i).getGjjh()!=null){
                fragments.add(sortFragment);
                islandIndexes.add(i);
                // The tab is added in the same branch as the page, which keeps tab index equal to
                // page index.
                toolButton.addTextTab(response.getDzjh().get(i).getSszm());
            }else {
                ToastUtils.Toast_default("暂无国家数据，请稍后重试！");
            }
        }

        // The adapter gets the page fragments plus the full island list, including islands skipped
        // above.
        VisaSelectCountryFragmentAdapter adapter=new VisaSelectCountryFragmentAdapter(getChildFragmentManager(),fragments,getActivity(), (ArrayList<SupportVisaIsland>) response.getDzjh());
        viewPager.setAdapter(adapter);
        //让所有页签页面保持缓存，不被销毁
        viewPager.setOffscreenPageLimit(fragments.size()-1);

        // Tapping the tool button moves the pager to the tab position the button reports.
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentposition=toolButton.getCurrentPosition();
                viewPager.setCurrentItem(currentposition);
            }
        });
        // The tool button follows the pager while it scrolls; page selection and scroll state
        // changes do nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each page is filled lazily while it scrolls and refilled on every scroll
                // callback. The page position is mapped to its island's index in getDzjh().
                toolButton.setCurrentItem(position);
                VisaSelectCountryNewtextSortFragment sortFragment=(VisaSelectCountryNewtextSortFragment)fragments.get(position);
                sortFragment.initView(response.getDzjh().get(islandIndexes.get(position)).getGjjh());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * 获取国家选择历史记录
     */
    public ArrayList<VisaCountryHistory> getCountryHistory(){
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<VisaCountryHistory> arrayList=new ArrayList<>();
        try {
            Selector<VisaCountryHistory> selector = xDbManager.selector(VisaCountryHistory.class);
            selector.orderBy("createDate",true);
           List<VisaCountryHistory> histories = selector.findAll();
           if(histories!=null){
               arrayList.addAll(histories);
           }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  arrayList;
    }

    /**
     * 获取国家数据
     */
    public ArrayList<SupportVisaCountry> getCountrys(){
        DbManager xDbManager = VeApplication.getXDbManager(1);
        ArrayList<SupportVisaCountry> arrayList=new ArrayList<>();
        try {
            List<SupportVisaCountry> visaCountries = xDbManager.selector(SupportVisaCountry.class).findAll();
            if(visaCountries!=null){
                arrayList.addAll(visaCountries);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  arrayList;
    }
}
