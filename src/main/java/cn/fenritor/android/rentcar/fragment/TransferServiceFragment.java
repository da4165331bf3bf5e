/*
 * Hosts four child booking fragments in a view pager driven by a tab button, and fills them from
 * the launching intent. onCreateView builds the pager and fires a station lookup for each
 * non-blank "zdbm" or "jcszm" extra. onResume reads "JUMP_TO" once into jump and opens the
 * matching page. The lookup callback reads jump when the response arrives and uses it to pick the
 * result list and the child that takes its first entry. The public refresh methods forward data
 * from the host to the child fragments.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TransferServiceFragment extends BaseFragment {
	/**
	 * Set from the "JUMP_TO" extra in onResume; values 2 to 5 map to pages 0 to 3, and the same
	 * value picks the result list and target child in reqeustData and guards refreshNearbySite.
	 */
	int jump;
    @ViewInject(R.id.transfer_service_btn)
    private ToolButton toolbutton;

    @ViewInject(R.id.transfer_service_viewpage)
    private ViewPagerForScrollView viewpage;
    private ArrayList<Fragment> fragmentList;

    /**
     * The four children are created in initViewPage, so they stay null until onCreateView has run.
     */
    public MeetAirportFragment maf;
    public SendAirportFragment saf;
    public MeetTrainFragment mtf;
    public SendTrainFargment stf;

    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    /**
     * The outer pager and pos let this fragment register its own view with an enclosing pager; the
     * no-arg constructor leaves the pager null, so that registration is skipped.
     */
    public TransferServiceFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    public TransferServiceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_service_fragment, container, false);
        // Injection must come before initViewPage, which uses toolbutton and viewpage.
        x.view().inject(this, view);
        initViewPage();
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        //判断是否有站点编码传入
        zdbm = getActivity().getIntent().getStringExtra("zdbm");
        // A station code is sent with type "2" and an airport code with type "1"; if both extras
        // are present, two requests run and each response is handled separately.
        if (StringUtils.isNotBlank(zdbm)) {
            HzlRequest request = new HzlRequest();
            request.setKey(zdbm);
            request.setType("2");
            reqeustData(request);
        }
        //获取机场三字码
        jcszm = getActivity().getIntent().getStringExtra("jcszm");
        if(StringUtils.isNotBlank(jcszm)){
        	HzlRequest request = new HzlRequest();
        	request.setKey(jcszm);
        	request.setType("1");
        	reqeustData(request);
        }

        // Read after the requests start; the callback only reads isChangeTo once a response
        // arrives.
        isChangeTo = getActivity().getIntent().getBooleanExtra("IsChangeTo",false);
        return view;
    }
    /**
     * 根据站点编码查询机场或者火车站
     *
     * @param stationrequest
     */
    public void reqeustData(HzlRequest stationrequest) {
    // Sends the request as XML through CAR_B2C_getStation behind a progress dialog, and handles
    // the parsed reply in onSuccess.
    new ProgressDialog(getActivity(),true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }

            @Override
            public String onSuccess(String result) {
                HzlResponse htresponse = PraseUtils.parseJson(result, HzlResponse.class);
                if (htresponse.isSuccess()) {
                    // jump 4 or 5 reads getHczjh and jump 2 or 3 reads getHzljh; any other jump
                    // leaves the list null, so nothing is updated. For example, jump 3 takes the
                    // first getHzljh entry into saf.refreshArriveAirportData.
                    ArrayList<HzlBen> hzljh =null;
                    if(4==jump||5==jump){
                    	hzljh = htresponse.getHczjh();
                    }else if(2==jump||3==jump){
                    	hzljh = htresponse.getHzljh();
                    }
                  
                    if (hzljh != null && !hzljh.isEmpty()) {
                        HzlBen hzlBen = hzljh.get(0);
                        if(4==jump){
                        	//将第一个火车站带入出发火车站
                        	mtf.refreshDepartTrainData(hzlBen);
                        }else if(5==jump){
                        	//将第一个火车站带入到目的火车站
                        	stf.refreshArriveTrainData(hzlBen);
                        }else if(2==jump){
                        	//将第一个机场带入到出发机场
                        	maf.refreshDepartAirportData(hzlBen);
                        }else if(3==jump){
                        	//将第一个机场带入到目的机场
                        	saf.refreshArriveAirportData(hzlBen);
                        }
                        // The host activity is cast to RentCarSpecialCarSearchActivity, and its
                        // service fragment gets the same first entry and jump.
                        if(isChangeTo){
                        	RentCarSpecialCarSearchActivity activity = (RentCarSpecialCarSearchActivity) getActivity();
                        	activity.serviceFragmen.refreshDestinationData(hzlBen,jump);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * 根据定位点刷新各页面的附近站点
     *
     * @param response
     */
    public void refreshNearbySite(Dzdx response) {
        //此处判断是否有机场三字码传参，如果有，就不用刷新
        if(StringUtils.isBlank(jcszm)||2!=jump){
            maf.refreshNearbySite(response);
        }
        maf.refreshArrivePlace(response);

        saf.refreshNearbySite(response);
        saf.refreshArriveAirportBySite(response);

        //此处判断是否有站点编码传参，如果有，就不用刷新
        if(4!=jump||StringUtils.isBlank(zdbm)){
            mtf.refreshNearbySite(response);
        }
        mtf.refreshArrivePlace(response);

        stf.refreshNearbySite(response);
        stf.refreshNearTrainbySite(response);
    }

    private void initViewPage() {
        // Only the first tab gets the selected and unselected style arguments. The tab order
        // matches the order of fragmentList, so tab index i and page i refer to the same child.
        toolbutton.addTextTab(getString(R.string.jieji), false, ContextCompat.getColor(getContext(), R.color.white), R.drawable.toolbutton_choose_text_bg_style, R.drawable.toolbutton_no_choose_text_bg_style, false);
        toolbutton.addTextTab(getString(R.string.songji));
        toolbutton.addTextTab(getString(R.string.jiezhan));
        toolbutton.addTextTab(getString(R.string.songzhan));
        fragmentList = new ArrayList<>();
        // Each child gets viewpage and its own page index, which matches its place in
        // fragmentList.
        maf = new MeetAirportFragment(viewpage, 0);
        saf = new SendAirportFragment(viewpage, 1);
        mtf = new MeetTrainFragment(viewpage, 2);
        stf = new SendTrainFargment(viewpage, 3);
        fragmentList.add(maf);
        fragmentList.add(saf);
        fragmentList.add(mtf);
        fragmentList.add(stf);

        viewpage.setAdapter(new CommonFragmentAdapter(getFragmentManager(), fragmentList));
        // A limit of 4 with four pages keeps every child alive, so the refresh methods can reach
        // pages that are not showing.
        viewpage.setOffscreenPageLimit(4);
        toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks move the pager, and page selection moves the tab, which keeps the two
                // in step.
                viewpage.setCurrentItem(toolbutton.getCurrentPosition());
            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Calls resetHeight for the page under the scroll on every scroll step.
                viewpage.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * isFirst makes onResume apply "JUMP_TO" only on the first resume, so later resumes keep the
     * page the user picked.
     */
    boolean isFirst = true;
    boolean isChangeTo;
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
            // Values below 2 fall back to page 0. For example, the default 2 gives page 0 and 4
            // gives page 2 (mtf).
            toolbutton.setCurrentItem(jump >=2 ? jump-2 : 0);
            viewpage.setCurrentItem(jump >=2 ? jump-2 : 0);
        }
    }
    /**
     * Forwards the VIP view refresh to the child fragments in tab order.
     */
    public void refreshVipView(){
        if(maf!=null)
            maf.refreshVipView();
        if(stf!=null)
            saf.refreshVipView();
        if(mtf!=null)
            mtf.refreshVipView();
        if(stf!=null)
            stf.refreshVipView();
    }
    /**
     * Skips any child that is still null, which happens before onCreateView; refreshTravleItems
     * and refreshChoosePerson use the same pattern.
     */
    public void refreshTravleType(int travleType){
        if(maf!=null)
            maf.refreshTravleType(travleType);
        if(saf!=null)
            saf.refreshTravleType(travleType);
        if(mtf!=null)
            mtf.refreshTravleType(travleType);
        if(stf!=null)
            stf.refreshTravleType(travleType);
    }
    public void refreshTravleItems(String travleItems){
        if(maf!=null)
            maf.refreshTravleItems(travleItems);
        if(saf!=null)
            saf.refreshTravleItems(travleItems);
        if(mtf!=null)
            mtf.refreshTravleItems(travleItems);
        if(stf!=null)
            stf.refreshTravleItems(travleItems);
    }
    public void refreshChoosePerson(Contact item){
        if(maf!=null)
            maf.refreshChoosePerson(item);
        if(saf!=null)
            saf.refreshChoosePerson(item);
        if(mtf!=null)
            mtf.refreshChoosePerson(item);
        if(stf!=null)
            stf.refreshChoosePerson(item);
    }
    //站点编码
    String zdbm;
    //机场三字码
    String jcszm;
}
