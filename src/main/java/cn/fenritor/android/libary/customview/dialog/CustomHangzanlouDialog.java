/*
 * Shows a full-screen search dialog with a text box and a pull-to-refresh list. Typing is forced
 * to upper case, and three or more characters send a DynamicQuickSearchRequest from offset 0. A
 * pull-up fetches the next page of count rows. Results land in the shared gsb list that MyAdapter
 * renders. Tapping a row passes its DynamicQuickBen to QuickSearchInterface.chooseBack and
 * dismisses the dialog. The cancel view dismisses the dialog and hands the trimmed search text to
 * DoRightButton. setCfjc and setSetQuickSearchInterface should be called before the user starts
 * typing or tapping.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CustomHangzanlouDialog extends Dialog {
    private DoRightButton doRightButton;
    /**
     * Also set by setSetQuickSearchInterface. Row clicks call it without a null check, so it must
     * be set before the list can be tapped.
     */
    public QuickSearchInterface SetQuickSearchInterface ;
    private PullToRefreshListView lv_hzl;
	
	private TextView cancel_topview;
	private ClearEditText select_hangzhanlou_search;
    private MyAdapter mYadapter;
    private Context context;
	/**
	 * Paging offset sent as start. It is reset to 0 for a new keyword and advanced by count on
	 * each pull-up, giving 0, 50, 100 and so on.
	 */
	int start = 0;
	int count = 50;
    private String cfjc;
    /**
     * Rows read by MyAdapter. Null until a successful response carries rows; after that it may be
     * the response's own list, which later pages append to.
     */
    private List<DynamicQuickBen> gsb;
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
 	/**
 	 * One request object is reused by every search. The constructors set qfrq and count, setCfjc
 	 * sets cfjc, and each search sets start and gjz.
 	 */
 	DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
     private String hbh;

    /**
     * string becomes the cancel view's text. The callback receives the trimmed search text after
     * the dialog has been dismissed.
     */
    public void setRightButtonListener(String string, DoRightButton doRightButton) {
        SetViewUtils.setView(cancel_topview,string);
        this.doRightButton = doRightButton;
    }
    public interface DoRightButton{
        void doButton(String string);
    }

    /**
     * Must be stored before searching starts, because each search sends the shared request as it
     * then stands.
     */
    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
        request.setCfjc(cfjc);
    }

    public CustomHangzanlouDialog(Context context, String qfrq) {
        super(context, R.style.MyDialog);
        this.context =context;
        initView(context);
        request.setQfrq(qfrq);
        request.setCount(count);
    }
    public CustomHangzanlouDialog(Context context, String qfrq, String hbh) {
        super(context, R.style.MyDialog);
        this.context =context;
        // Assigned before initView so that the search box can be prefilled with it. The other
        // constructor leaves it null.
        this.hbh =hbh ;
        initView(context);
        request.setQfrq(qfrq);
        request.setCount(count);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hangzhanlou_ss,null);
        setContentView(view);
        lv_hzl = (PullToRefreshListView) view.findViewById(R.id.lv_hzl);
        cancel_topview = (TextView)view.findViewById(R.id.cancel_topview);
        select_hangzhanlou_search = (ClearEditText)view.findViewById(R.id.select_hangzhanlou_search);
        mYadapter = new MyAdapter();
        lv_hzl.setAdapter(mYadapter);
        // The plain search icon goes in first; hzlRequest later swaps in the loading animation.
        refreshSearchDrawable(R.mipmap.icon_search);
        cancel_topview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomHangzanlouDialog.this.dismiss();
                if (doRightButton!=null)
                    doRightButton.doButton(select_hangzhanlou_search.getTextTrim().toString());
            }
        });
        // The box is prefilled before the TextWatcher is attached, so this initial text does not
        // start a search.
        SetViewUtils.setView(select_hangzhanlou_search,hbh);
        select_hangzhanlou_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it rewrites the text in upper case. Otherwise
                // setText would call afterTextChanged again and recurse. It is reattached at the
                // end.
                select_hangzhanlou_search.removeTextChangedListener(this);
                select_hangzhanlou_search.setText(s.toString().toUpperCase());
                select_hangzhanlou_search.setSelection(s.length());
                if (s.toString().length()>0){
                    select_hangzhanlou_search.setShowClean(true);
                }
                // Three or more characters start a fresh search from offset 0; for example, "abc"
                // is shown as "ABC" and searched. Two or fewer characters empty the current list
                // instead.
                if (s.toString().length()>2) {
                    // The loading drawable must be installed before hzlRequest runs, because that
                    // method casts the left compound drawable to AnimationDrawable.
                    refreshSearchDrawable(R.drawable.search_loading_anim);
                    hzlRequest(s.toString(), false);
                }else {
                    if (gsb!=null)
                        gsb.clear();
                    if (mYadapter!=null)
                        mYadapter.notifyDataSetChanged();
                }
                select_hangzhanlou_search.addTextChangedListener(this);
            }
        });
        // Only pulling from the end is enabled, so only the pull-up callback loads more rows.
        lv_hzl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_hzl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshSearchDrawable(R.drawable.search_loading_anim);
                // Searches again with the current trimmed, upper-cased text and asks for the next
                // page.
                hzlRequest(CustomHangzanlouDialog.this.select_hangzhanlou_search.getTextTrim().toUpperCase(),true);
            }
        });
    }



    @Override
    public void show() {
        super.show();
    }

    /**
     * Focus is enabled in touch mode before it is requested, so the input method has a focused
     * view to attach to.
     */
    public void showKeyboard(){
        if (select_hangzhanlou_search != null) {
            //设置可获得焦点
            select_hangzhanlou_search.setFocusable(true);
            select_hangzhanlou_search.setFocusableInTouchMode(true);
            //请求获得焦点
            select_hangzhanlou_search.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) select_hangzhanlou_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(select_hangzhanlou_search, 0);
        }
    }

    /**
     * Hides the keyboard through the window token of the Activity's decor view, so the stored
     * context must be an Activity for these casts.
     */
    public void hideSoftInput(EditText input_email){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null  && (((Activity)context).getWindow()!=null)
                && (((Activity)context).getWindow().getDecorView()!=null))
        imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
     * drawable's minimum size.
     */
    private void refreshSearchDrawable(int resDrable){
        Drawable drawable_search = context.getResources().getDrawable(resDrable);
        drawable_search.setBounds(0,0,drawable_search.getMinimumWidth(),drawable_search.getMinimumHeight());
        select_hangzhanlou_search.setCompoundDrawables(drawable_search,null,null,null);
    }

    /**
     * 查询
     */
    private void hzlRequest(String replaceAll , boolean isAdd) {
        // Hides the keyboard, sets the paging offset and keyword on the shared request, starts the
        // loading animation and sends the request. Both callbacks stop the animation and restore
        // the plain search icon.
        hideSoftInput(select_hangzhanlou_search);
        if (isAdd){
            start+=count;
        }else {
            start=0 ;
        }
        request.setStart(start);
        request.setGjz(replaceAll);
        request.setJqcz("0");
        // Index 0 is the left compound drawable, which refreshSearchDrawable replaces.
        final AnimationDrawable animationDrawable = (AnimationDrawable)CustomHangzanlouDialog.this.select_hangzhanlou_search.getCompoundDrawables()[0];
        animationDrawable.start();
        new ProgressDialog(context,false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                // Only a pull-up shows the refresh indicator, so only a pull-up has one to
                // complete.
                if (isAdd)
                    lv_hzl.onRefreshComplete();
                animationDrawable.stop();
                refreshSearchDrawable(R.mipmap.icon_search);
                DynamicQuickSearchResponse response = PraseUtils.parseJson(json,DynamicQuickSearchResponse.class);
                if (response.isSuccess()) {
                    // An appended page adds to the existing list. A new search, or a page with no
                    // list yet, replaces gsb with the response rows. A new search that returns no
                    // rows clears the list.
                    if (response.getHbjh()!=null) {
                        if (isAdd && gsb!=null)
                            gsb.addAll(response.getHbjh());
                        else
                            gsb = response.getHbjh();
                    }else if (!isAdd && gsb!=null) {
                        gsb.clear();
                    }
                    mYadapter.notifyDataSetChanged();
                }else if (gsb!=null){
                    gsb.clear();
                    mYadapter.notifyDataSetChanged();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (isAdd)
                    lv_hzl.onRefreshComplete();
                animationDrawable.stop();
                refreshSearchDrawable(R.mipmap.icon_search);
            }
        });
    }

    private  class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as empty, so the list can be bound before any search.
            return gsb==null?0:gsb.size();
        }

        @Override
        public DynamicQuickBen getItem(int position) {
            return gsb.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row keeps its looked-up child views in a ViewHold tag, so recycled rows skip
            // the findViewById calls.
            ViewHold vh ;
            if (convertView == null) {
                vh = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(R.layout.ly_hzl_list, null);
                vh.hzlitme_flight_dynami_icon = (ImageView)convertView.findViewById(R.id.hzlitme_flight_dynami_icon);
                vh.hzlitme_flight_dynami_Flight_number = (TextView)convertView.findViewById(R.id.hzlitme_flight_dynami_Flight_number);
                vh.hzlitme_flight_dynami_name = (TextView)convertView.findViewById(R.id.hzlitme_flight_dynami_name);
                vh.hzlitme_plan_fil = (TextView)convertView.findViewById(R.id.hzlitme_plan_fil);
                vh.hzlitme_plan_arrive = (TextView)convertView.findViewById(R.id.hzlitme_plan_arrive);
                vh.hzltv_flight_dynam_to_airport = (TextView)convertView.findViewById(R.id.hzltv_flight_dynam_to_airport);
                vh.hzltv_flight_dynam_fo_airport = (TextView)convertView.findViewById(R.id.hzltv_flight_dynam_fo_airport);
                convertView.setTag(vh);
            }else{
                vh = (ViewHold) convertView.getTag();
            }
            // This local shadows the gsb field, so the click listener below captures the row's own
            // item.
            final DynamicQuickBen gsb = getItem(position);
            if (gsb!= null) {
                String sc = gsb.getHbh();
                // The two-character prefix of getHbh with "*" removed picks the icon and the
                // company text. For example, "AB123" gives "AB", the icon key "air_line_ab" and
                // getAirComp("AB"); the full string goes to the name view.
                if (StringUtils.isNotBlank(sc)&&sc.length()>=2){
                    String s= sc.replace("*", "");
                    String si = s.substring(0,2);
                    String code = "air_line_"+si.toLowerCase();
                    SetViewUtils.set_img_icon_flight((Activity)context, vh.hzlitme_flight_dynami_icon, code);
                    SetViewUtils.setView(vh.hzlitme_flight_dynami_Flight_number, cityCompose.getAirComp(si));
                    SetViewUtils.setView(vh.hzlitme_flight_dynami_name, sc);

                }
                SetViewUtils.setView(vh.hzlitme_plan_fil, gsb.getCfcsmc());
                SetViewUtils.setView(vh.hzlitme_plan_arrive, gsb.getDdcsmc());
               // Joins getCfzw and getCfhzl and skips blank parts, so "X" plus a blank gives "X".
               // The arrival text below is built the same way from getDdzw and getDdhzl.
               StringBuilder toAir = new StringBuilder();
                if (StringUtils.isNotBlank(gsb.getCfzw())){
                    toAir.append(gsb.getCfzw());
                }
                if (StringUtils.isNotBlank(gsb.getCfhzl())){
                    toAir.append(gsb.getCfhzl());
                }
                SetViewUtils.setView(vh.hzltv_flight_dynam_to_airport,toAir.toString());
                StringBuilder foAir = new StringBuilder();
                if (StringUtils.isNotBlank(gsb.getDdzw())){
                    foAir.append(gsb.getDdzw());
                }
                if (StringUtils.isNotBlank(gsb.getDdhzl())){
                    foAir.append(gsb.getDdhzl());
                }
                SetViewUtils.setView(vh.hzltv_flight_dynam_fo_airport,foAir.toString());
                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetQuickSearchInterface.chooseBack(gsb);
                        dismiss();
                    }
                });
            }
            return convertView;
        }

        class ViewHold{
            ImageView hzlitme_flight_dynami_icon;
            TextView hzlitme_flight_dynami_Flight_number, hzlitme_flight_dynami_name, hzlitme_plan_fil, hzlitme_plan_arrive, hzltv_flight_dynam_to_airport, hzltv_flight_dynam_fo_airport;
        }
    }

    public void setSetQuickSearchInterface(QuickSearchInterface setQuickSearchInterface){
        SetQuickSearchInterface = setQuickSearchInterface;
    }

    public  interface QuickSearchInterface{
        void chooseBack(DynamicQuickBen gsb);
    }

    /**
     * Makes the window fill the screen, anchors it at the bottom with the dialog animation style,
     * then shows it. Plain show() skips these window settings.
     */
    public void showDialog() {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();  //获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.MATCH_PARENT ;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }
}
