/*
 * Shows the materials and booking-notes area of the visa detail screen. It is a tab strip over a
 * ViewPagerForScrollView with four child pages: materials, process, booking info and notice.
 * refreshFragmentShow rebuilds these pages from a detail response. On every resume the fragment
 * asks the server for the needed materials, using the qzid and gysid held by the host
 * VisaInfoDetailActivity, and gives the returned groups to the materials page. While pages scroll,
 * the pager resizes itself to the page in view and that page is refreshed from the fields stored
 * here. The send button opens a bottom dialog that checks an email address and asks the server to
 * mail the materials to it.
 */
package cn.fenritor.android.visa.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Item;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.AdvancedPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaDetailNeedFragmentAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.request.VisaQueryNeedMaterialRequest;
import cn.fenritor.android.visa.request.VisaSendEmilRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.android.visa.response.VisaQueryNeedMaterialResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 	签证详情材料需要与预定须知界面的Fragment
 */
public class VisaInfoDetailMateriFragment extends BaseFragment implements View.OnClickListener {

    private View allview;
    @ViewInject(R.id.visainfodetailmaterifragment_button)
    Button fragment_button;
    @ViewInject(R.id.visainfodetailmaterifragment_button_layout)
    LinearLayout button_layout;
    @ViewInject(R.id.visainfodetailmaterifragment_lineral)
    LinearLayout fragment_lineral;
    @ViewInject(R.id.visainfodetailmaterifragment_tabstrip)
    public AdvancedPagerSlidingTabStrip slidingtabstrip;
    public int[] slidingtabstripheights;
    public boolean islevitate;
    private VisaDetailNeedFragmentAdapter needfragmentadapter;
    @ViewInject(R.id.visainfodetailmaterifragment_viewPager)
    ViewPagerForScrollView viewPager;
    /**
     * Pages in pager order. Each index from 0 to 3 must match the tab title added at the same step
     * in refreshFragmentShow and the position given to that page's constructor, because
     * onPageScrolled and resetHeight pick pages by this index.
     */
    public ArrayList<Fragment> fragmenlist = new ArrayList<Fragment>();
    VisaInfoDetailMateriNeedFragment needfragment;
    VisaInfoDetailMateriProcessFragment processfragment;
    VisaInfoDetailMateriInformationFragment information;
    VisaInfoDetailMateriNoticeFragment notice;
    ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled fires many times during one swipe with the index of the leftmost
            // visible page, so the height reset and page refresh below repeat while dragging. For
            // example, a drag from page 1 toward 2 reports 1 until page 2 is the first page shown.
            viewPager.resetHeight(position);
            if(position==0){
                // Page 0 gets the groups from the last materials query. refreshView ignores a null
                // or empty list, so nothing changes before a query has returned groups.
                needfragment.refreshView(info);

            }else if(1==position){

            }else if(2==position){
                // Calling onResume directly makes the booking-info page refill its texts from the
                // response it was built with.
                information.onResume();
            }else if(3==position){
                // zysx holds the notice text from the last refreshFragmentShow call.
                notice.refreshViewShow(zysx);
            }

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Material groups from the last successful query. The field stays null until a query returns a
     * non-empty list.
     */
    private List<VisaInfoDetailProfessionalListInfo> info;
    String zysx;
    private boolean isfirstgetScroolHeight = true;
    private String qzid;
    private String gysid;
    private List<VisaInfoDetailProfessionalListInfo> jtps;
    /**
     * The scj value of the last detail response, sent along with the email request.
     */
    String scj;


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.visainfodetailmaterifragment_layout, container, false);
        // Binds every @ViewInject field to its view inside allview, so none of those fields can be
        // used before onCreateView has run.
        x.view().inject(this,allview);
        return allview;
    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with the still-empty page list. Pages only appear after
        // refreshFragmentShow fills the list and calls updateFragmentData.
        needfragmentadapter = new VisaDetailNeedFragmentAdapter(getChildFragmentManager(), fragmenlist, getActivity(), null);
        viewPager.setAdapter(needfragmentadapter);
        slidingtabstrip.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(pagerchangerlist);
        fragment_button.setOnClickListener(this);
        // A limit of 3 keeps all four pages alive (the current one plus three others), so the
        // refresh calls in onPageScrolled reach pages whose views already exist.
        viewPager.setOffscreenPageLimit(3); // 设置viewPager加载4个Fragment
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries the materials again on every resume, including each return to this screen.
        getMaterials();
    }

    /**
     * 获取签证所需材料
     */
    private void getMaterials() {
        VisaQueryNeedMaterialRequest request = new VisaQueryNeedMaterialRequest();
        // The ids are read from the host activity, so the cast requires this fragment to sit
        // inside VisaInfoDetailActivity.
        qzid = ((VisaInfoDetailActivity) getActivity()).qzid;
        gysid = ((VisaInfoDetailActivity) getActivity()).gysid;
        request.setQzid(qzid);
        request.setGy_shbh(gysid);
        new ProgressDialog(getActivity(),
                false, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_queryNeedMaterial(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String jsonStr) {
                        VisaQueryNeedMaterialResponse visaQueryNeedMaterialResponse = PraseUtils.parseJson(jsonStr, VisaQueryNeedMaterialResponse.class);
                        if (visaQueryNeedMaterialResponse.isSuccess()) {
                            // Only a non-empty rqfljh replaces info; an empty or missing list
                            // keeps the earlier groups. needfragment stays null until
                            // refreshFragmentShow has run, and in that case the stored list is
                            // shown at the next page scroll instead.
                            if (visaQueryNeedMaterialResponse.getRqfljh() != null && !visaQueryNeedMaterialResponse.getRqfljh().isEmpty()) {
                                info = visaQueryNeedMaterialResponse.getRqfljh();
                                if (needfragment != null) {
                                    needfragment.refreshView(info);
                                }
                            }

                        } else {
                            // A failed response shows the server's rtp text, or a fixed fallback
                            // message when rtp is null.
                            ToastUtils.Toast_default(visaQueryNeedMaterialResponse.getRtp() == null ? "未获取到材料信息！" : visaQueryNeedMaterialResponse.getRtp());
                        }
                        return null;
                    }

                    // Network failures show nothing, and the materials page keeps its previous
                    // content.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null through
            // reflection, so the fragment does not keep the child manager from its previous
            // attachment. If the field name does not exist, the lookup error is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    List<Item> itemlist = new ArrayList<Item>();

    /**
     * Rebuilds all four pages from a new detail response. It stores the scj, qzid, gysid and zysx
     * values first, because page refreshes and the email request read them later.
     */
    public void refreshFragmentShow(VisaInfoDetailResponse reponse) {
        isfirstgetScroolHeight = true;
        scj = reponse.getScj();
        qzid = reponse.getQzid();
        gysid = reponse.getGy_shbh();
        zysx = reponse.getZysx();
        if (viewPager.getAdapter() != null) {
            // Removes every child fragment in one transaction before building new pages, so old
            // page instances are not left attached next to the new ones.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    ft.remove(fragments.get(i));
                }
            }
            ft.commit();
        }
        if (fragmenlist != null && !fragmenlist.isEmpty()) {
            // Empties the page list so that the four pages added below sit at indices 0 to 3.
            fragmenlist.clear();
        }
        String qzid = ((VisaInfoDetailActivity) getActivity()).qzid;
        String gysid = ((VisaInfoDetailActivity) getActivity()).gysid;
        if (true) {
            // Each page receives the pager and its own index, so its onCreateView can register its
            // root view at that position for resizing.
            needfragment = new VisaInfoDetailMateriNeedFragment(viewPager, 0);
            fragmenlist.add(needfragment);
            Item item0 = new Item("所需材料", "");
            itemlist.add(item0);
        }
        if (true) {
            processfragment = new VisaInfoDetailMateriProcessFragment("http://process.example/visa/process.html", viewPager, 1);
            fragmenlist.add(processfragment);
            Item item = new Item("办理流程", "");
            itemlist.add(item);
        }

        if (true) {
            // The booking-info page receives the full response and fills its texts from it when it
            // resumes.
            information = new VisaInfoDetailMateriInformationFragment(reponse == null ? "无" : reponse, viewPager, 2);
            fragmenlist.add(information);
            Item item1 = new Item("预订须知", "");
            itemlist.add(item1);
        }
        // zysx
        if (true) {
            notice = new VisaInfoDetailMateriNoticeFragment(reponse.getZysx(), viewPager, 3);
            fragmenlist.add(notice);
            Item item2 = new Item("温馨提示", "");
            itemlist.add(item2);
        }
        // Hands the pages and titles to the adapter, then redraws the tab strip so it shows the
        // new titles.
        needfragmentadapter.updateFragmentData(fragmenlist, itemlist);
        slidingtabstrip.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visainfodetailmaterifragment_button://发送邮箱
                // The email dialog opens only once refreshFragmentShow has built the pages.
                if (fragmenlist != null && !fragmenlist.isEmpty()) {
                    showEmilDialog();
                }

                break;

        }

    }

    /**
     * Builds the bottom email dialog. Its submit button checks the address, and a text watcher
     * recolors the field and enables or disables submit as the user types.
     */
    private void showEmilDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.visa_sendemil_dialog, null);
        dialog.setContentView(view);
        final LinearLayout edit_layout = (LinearLayout) view.findViewById(R.id.visa_sendemil_layout);
        final ClearEditText editText = (ClearEditText) view.findViewById(R.id.visa_sendemil_edit);
        final SubmitButton submitButton = (SubmitButton) view.findViewById(R.id.visa_sendemil_submitbtn);
        // For a logged-in member, the member's email (or an empty string) is prefilled and submit
        // starts enabled. Otherwise submit keeps the state set in the dialog layout until text is
        // typed.
        if (CacheLoginMemberInfo.getVipMember() != null) {
            SetViewUtils.setView(editText, CacheLoginMemberInfo.getVipMember().getEmail() != null ? CacheLoginMemberInfo.getVipMember().getEmail() : "");
            edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
            submitButton.setBackgroundColor(Color.parseColor("#FF9A00"));
            submitButton.setEnabled(true);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the trimmed text before sending. Empty text and a badly formed address
                // both mark the field red and show a toast; only a well-formed address reaches
                // doSendEmilRequest.
                if (!TextUtils.isEmpty(editText.getTextTrim())) {
                    if (CheckColumn.checkEmail(editText.getTextTrim())) {

                        doSendEmilRequest(dialog, editText.getTextTrim());

                    } else {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                        ToastUtils.Toast_default("请输入正确的邮箱格式！");
                    }
                } else {
                    edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                    ToastUtils.Toast_default("请先输入邮箱地址！");

                }

            }
        });
        editText.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Three states follow each edit. Blank text gives a grey field and disabled
                // submit. A valid address gives a blue field and enabled submit. Any other text
                // gives a red field and disabled submit.
                if (StringUtils.isNotBlank(s.toString())) {
                    if (CheckColumn.checkEmail(s.toString())) {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
                        submitButton.setBackgroundColor(Color.parseColor("#FF9A00"));
                        submitButton.setEnabled(true);
                    } else {
                        edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
                        submitButton.setBackgroundColor(Color.parseColor("#8D8F8E"));
                        submitButton.setEnabled(false);
                    }
                } else {
                    edit_layout.setBackgroundResource(R.drawable.visa_email_greybg);
                    submitButton.setBackgroundColor(Color.parseColor("#8D8F8E"));
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Touching outside the dialog closes it without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setType(1);
        dialog.showDialogBottom();


    }

    /**
     * Sends the email request. It uses the host activity's qzid as cpid and the scj stored by
     * refreshFragmentShow, so the request needs an earlier refreshFragmentShow call for scj to be
     * set.
     */
    private void doSendEmilRequest(final CustomDialog dialog, String email) {

        VisaSendEmilRequest sendemilRequest = new VisaSendEmilRequest();
        sendemilRequest.setCpid(((VisaInfoDetailActivity) getActivity()).qzid);
        sendemilRequest.setEmail(email);
        sendemilRequest.setScj(scj);
        new ProgressDialog(getActivity(),
                true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_sendEmail(sendemilRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String jsonStr) {
                        BaseResponse response = PraseUtils.parseJson(jsonStr, BaseResponse.class);
                        if (response.isSuccess()) {
                            // Only success closes the email dialog. A server error leaves it open
                            // with rtp (or a fallback) shown, so the user can try again.
                            dialog.dismiss();
                            ToastUtils.Toast_default("材料已发送，请查收！");
                        } else {
                            ToastUtils.Toast_default(response.getRtp() == null ? "发送失败！" : response.getRtp());
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常，请重试！");
                    }
                });
    }
}
