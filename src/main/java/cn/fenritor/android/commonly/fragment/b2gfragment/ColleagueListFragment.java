/*
 * Lets the user pick colleagues to book for by walking a department tree and paging through each
 * department's employees, or by searching all employees by keyword. Department queries fill a
 * horizontal list. Picking a department loads page one of its staff into a pull-to-refresh list,
 * and pulling up adds further pages. A stack of earlier department lists drives the back button,
 * and each section's sfyxjjd value drives the next button. Picks go into a contact list shared
 * with the hosting CommonContactActivity, which receives it when the submit button is pressed.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.adapter.ColleagudDeptAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.b2glogic.ContactLogic;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SearchDeptResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 同事列表：按部门查询可代订的同事
 */
public class ColleagueListFragment extends BaseFragment{

    /////////////第一部分 部门没有就只显示人员/////////
    /**
     * 存放部门的控件
     */
    private HorizontalListView deptListView;
    /**
     * 部门的适配器
     */
    private ColleagudDeptAdapter deptAdapter;
    /**
     * 返回原来集合的按钮
     */
    SubmitButton back_button;
    /**
     * 进入下一层的按钮
     */
    SubmitButton next_button;

    /**
     * 存放现在的部门的数据
     */
    private ArrayList<BookSection> bookdepartmentlist = new ArrayList<>();
    /**
     * 存放具体哪个部门没有
     */
    private ArrayList<BookSection> beforebookdepartmentlist = new ArrayList<>();

    ///////////联系人列表相关
    /**
     * 显示数据的ListView
     */
    private PullToRefreshListView listView;
    /**
     * Paging state: start is the offset of the last page asked for and total is the record count
     * the server last reported; pages are assumed to be 20 records long.
     */
    private int start;
    private int total;
    /**
     * 员工查询请求
     */
    private BookRangeRequest request = new BookRangeRequest();
    /**
     * 数据显示的适配器
     */
    private ToBookRangeAdapter mAdapter;

    /**
     * 错误的情况下的显示
     */
    private ContentLayout contentLayout;
    private int model;//人员选择的模式 单选，多选
    private int selecttype;//选择员工类型 1.不限,2.内部员工,3.非内部员工
    private int maxcount;//最大选择员工个数

    /**
     * 已选员工
     */
    private ArrayList<Contact> choosedEmp;

    /////////////搜索相关
    /**
     * 搜索按钮
     */
    private TextView contact_search_btn;
    /**
     * 全局输入搜索框
     */
    private ClearEditText contact_search_edit;

    /**
     * 进入下级部门前保存的上一层部门列表
     */
    private Stack<ArrayList<BookSection>> stack = new Stack<>();

    /**
     * Set to true once a department query succeeds; nothing in this class sets it back to false.
     */
    public boolean refreshdeptviewcomplete;

    /**
     * Submit button that hands the activity's chosen list back through doFinish.
     */
    private SubmitButton colleagesubmitbutton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The casts require the fragment to be hosted by CommonContactActivity; any other host
        // throws ClassCastException here.
        selecttype=((CommonContactActivity)getActivity()).selecttype;
        model=((CommonContactActivity)getActivity()).model;
        maxcount=((CommonContactActivity)getActivity()).maxcount;
        // Runs after model was read from the activity, so the intent extra MODEL (default 1)
        // replaces that value; it also binds choosedEmp to the activity's own list.
        initJumpData();
        View view = inflater.inflate(R.layout.colleague_list_fragment_layout,null);
        contentLayout = (ContentLayout) view.findViewById(R.id.colleague_list_fragment_content);
        ////////////搜索相关///////////////
        contact_search_edit = (ClearEditText) view.findViewById(R.id.contact_search_edit);
        contact_search_btn = (TextView) view.findViewById(R.id.contact_search_btn);
        ///////////部门相关//////////////////
        deptListView = (HorizontalListView) view.findViewById(R.id.colleague_list_fragment_dept_listview);
        back_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_back_button);
        next_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_next_button);
        colleagesubmitbutton = (SubmitButton) view.findViewById(R.id.colleague_submitbutton);
        // contentLayout must already be found, because initDataListView puts the new list inside
        // it.
        initDataListView();
        initDeptView();

        colleagesubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the activity's list, which is the same object as choosedEmp and as the
                // list given to the employee adapter.
                if (((CommonContactActivity)getActivity()).haschoosecontactlist.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一人!");
                    return;
                }
                ((CommonContactActivity)getActivity()).doFinish(((CommonContactActivity)getActivity()).haschoosecontactlist);
            }
        });

        contact_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        contact_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; any other action returns false so
                // the editor handles it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) contact_search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                    handled = true;
                }
                return handled;
            }
        });
        return view;

    }

    private void initJumpData() {
        // Reference assignment, not a copy, so clearing or filling choosedEmp changes the
        // activity's list too.
        choosedEmp = ((CommonContactActivity)getActivity()).haschoosecontactlist;
        model=getActivity().getIntent().getIntExtra("MODEL",1);
    }

    private void initDataListView() {
        // The list is created in code rather than inflated, and contentLayout then hosts it as its
        // content view.
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        mAdapter = new ToBookRangeAdapter(model, selecttype,
                getActivity(), choosedEmp, maxcount, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                ((CommonContactActivity)getActivity()).choosedAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(mAdapter);
        // Only pulling up from the bottom is enabled, so a refresh always means loading the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves the offset one page ahead before checking it. For example, with total 45
                // the pulls go 0→20 (fetch), 20→40 (fetch), 40→60 (no fetch, toast).
                start = start + 20;
                if (start < total) {
                    request.setStart(start);
                    refreshView(true, "");
                } else {
                    // When no page is left, the refresh indicator is closed and the toast shown
                    // after 500 ms, not inside the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("未查询到更多员工");
                        }
                    }, 500);
                }
            }
        });
    }

    // 初始化部门view的监听
    private void initDeptView() {
        deptAdapter = new ColleagudDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookSection bookSection = deptAdapter.getItem(position);
                // Marks the tapped section, loads page one of its staff, updates the back and next
                // buttons for it, and moves the adapter's highlight to this position.
                bookSection.setIschecked(true);
                refreshView(false, bookSection.getBmbh());
                refreshBottomButonShow(bookSection);
                deptAdapter.refreshCurrentDepId(position);
            }
        });
    }

    /**
     * 刷新员工的view
     * @param isAdd 是否是追加数据
     * @param deptid 部门编号，空则不限部门
     */
    private void refreshView(boolean isAdd, String deptid) {
        // A fresh load starts again from offset 0; an append keeps the offset set by the refresh
        // listener.
        if (!isAdd) {
            start = 0;
            request.setStart(start);
        }
        // A blank department number tells the server not to filter by department. The keyword in
        // cxtj is not changed here, so a search term set earlier stays in the request.
        if (StringUtils.isNotBlank(deptid)) {
            request.setBmbh(deptid);
        } else {
            request.setBmbh("");
        }
        contentLayout.hideErrorView();
        ContactLogic.getBookRangeData(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The indicator is closed first so it never stays spinning, even when the fragment
                // has gone.
                listView.onRefreshComplete();
                // The reply can arrive after the activity has gone, so the views are not touched
                // then.
                if(getActivity() == null || getActivity().isFinishing()){
                    return null;
                }
                BookRangeResponse response = PraseUtils.parseJson(json, BookRangeResponse.class);
                if (response.isSuccess()) {
                    // The offset and total are taken from the request that was answered, which
                    // keeps the next pull-up counting from this page.
                    start = request.getStart();
                    total = response.getTol();
                    ArrayList<ClkMx> cls = response.getYgjh();
                    ArrayList<Contact> contacts = new ArrayList<>();
                    if (cls != null) {
                        for (ClkMx item : cls) {
                            if (item != null) {
                                // Null records are skipped and each employee becomes a Contact
                                // tagged with type "2".
                                contacts.add(item.changeToContact("2"));
                            }
                        }
                    }
                    // isAdd decides whether the page is added to the end of the list or replaces
                    // it.
                    mAdapter.addAll(contacts, 1, isAdd);
                    if (cls == null || cls.isEmpty()) {
                        // The search wording is used only for a first page with a keyword; an
                        // empty appended page or a plain department load shows the generic text.
                        if (!isAdd && StringUtils.isNotBlank(request.getCxtj())) {
                            contentLayout.showErrorMessage("未搜索到与" + request.getCxtj() + "相关的员工");
                        } else {
                            contentLayout.showErrorMessage("暂无可代订员工");
                        }
                    }
                } else {
                    // On a failure reply, the server's own message text is shown in the content
                    // area.
                    contentLayout.showErrorMessage(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 查询部门并刷新部门列表，选中与deptId相同的部门
     * @param isfirst 是否从顶层重新加载
     */
    public void refreshDeptView(final String deptId, final boolean isfirst) {
        // A local request, apart from the employee request field. A blank number asks for the
        // top-level departments and a department number asks for its children.
        BookRangeDeptRequest request = new BookRangeDeptRequest();
        if(isfirst){

            request.setBmbh("");
        }else{

            request.setBmbh(deptId);
        }
        ContactLogic.getDeptData(getActivity(), request,new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String json) {
                SearchDeptResponse response= PraseUtils.parseJson(json,SearchDeptResponse.class);
                ArrayList<BookSection> deps = new ArrayList<>();
                if(response.isSuccess()){
                    // Set for any successful reply, even one with no departments.
                    refreshdeptviewcomplete = true;
                    ArrayList<BookSection> datas = response.getBmjh();
                    if (datas != null && !datas.isEmpty()) {
                        deps.addAll(datas);
                    } else {
                        // On a top-level load, an empty or failed reply falls back to one section
                        // built from the logged-in member's own department, so the list is not
                        // empty then.
                        if (isfirst) {
                            deps.add(getDeptFailFormatData());
                        }
                    }
                }else{
                    if (isfirst) {
                        deps.add(getDeptFailFormatData());
                    }
                }
                // The list is empty only on a drill-down that found nothing or failed.
                if(!deps.isEmpty()){
                    deptListView.setVisibility(View.VISIBLE);
                }else{
                    if(isfirst){
                        bookdepartmentlist.clear();
                        beforebookdepartmentlist.clear();
                        stack.clear();
                    }
                    if(!isfirst){
                        // The current list is pushed, so back returns to it even though this level
                        // shows no departments.
                        stack.push(bookdepartmentlist);
                    }
                    bookdepartmentlist=deps;
                    deptListView.setVisibility(View.GONE);
                    contentLayout.showErrorMessage("暂无可代订员工");
                    // Passing null greys the next button, and the back button is enabled because
                    // the stack now has an entry.
                    refreshBottomButonShow(null);
                    return null;
                }
                // 将与deptId相同的部门移到第一位
                BookSection choosebookSection = null;
                // Scans from the end and stops at the first hit, so the last section whose number
                // equals deptId goes to the front; a null number counts as an empty string.
                for (int i = deps.size()-1; i >=0 ; i--) {
                    BookSection bookSection = deps.get(i);
                    String dpn = bookSection.getBmbh() == null ? "" : bookSection.getBmbh();
                    if(dpn.equals(deptId)){
                        choosebookSection = bookSection;
                        deps.remove(i);
                        break;
                    }

                }
                if(choosebookSection!=null){
                    deps.add(0, choosebookSection);
                }
                // A top-level load starts navigation over with an empty history; a drill-down
                // pushes the list being left so the back button can restore it.
                if(isfirst){
                    bookdepartmentlist.clear();
                    beforebookdepartmentlist.clear();
                    stack.clear();
                }
                if(!isfirst){
                    stack.push(bookdepartmentlist);
                }
                bookdepartmentlist=deps;
                boolean isfindmemberdep = false;
                // After the move, the match, if any, is at index 0. There it is checked, shown,
                // its staff loaded and the buttons set, all for deptId.
                for (int i = 0; i < bookdepartmentlist.size(); i++) {
                    BookSection bookSection = bookdepartmentlist.get(i);
                    String dpn=bookSection.getBmbh()==null?"":bookSection.getBmbh();
                    bookSection.setIschecked(false);
                    if(dpn.equals(deptId)){
                        isfindmemberdep = true;
                        bookSection.setIschecked(true);
                        deptAdapter.refrshAdd(false, bookdepartmentlist);
                        refreshView(false, deptId);
                        refreshBottomButonShow(bookSection);
                        break;
                    }
                }
                if(!isfindmemberdep){
                    // Only on a top-level load is the member's department looked up by name, since
                    // the match by number failed.
                    if (isfirst) {
                        // 本人部门按名称查找，放到第一位
                        boolean isfindmembersen = false;
                        BookSection deptFailFormatData = getDeptFailFormatData();
                        BookSection findsendepart = null;
                        // Every section named like the member's department is removed. Scanning
                        // downward leaves findsendepart as the match nearest the start, and only
                        // that one is put back at the front.
                        for (int i = bookdepartmentlist.size()-1; i >=0; i--) {
                            BookSection bookSection = bookdepartmentlist.get(i);
                            String sectionName = bookSection.getBmmc() == null ? "" : bookSection.getBmmc();
                            if (sectionName.equals(deptFailFormatData.getBmmc())) {
                                isfindmembersen = true;
                                findsendepart = bookSection;
                                bookdepartmentlist.remove(i);
                            }
                        }
                        if(!isfindmembersen){
                            // If no name matches, the built section is put first. For example, [X,
                            // Y] becomes [own department, X, Y].
                            bookdepartmentlist.add(0, deptFailFormatData);
                        }else{
                            bookdepartmentlist.add(0,findsendepart);
                        }
                    }
                    // Without a match the first section is selected. When drilling into A returns
                    // [B, C] and neither has number A, B is checked and its staff load.
                    bookdepartmentlist.get(0).setIschecked(true);
                    deptAdapter.refrshAdd(false, bookdepartmentlist);
                    refreshView(false, bookdepartmentlist.get(0).getBmbh());
                    refreshBottomButonShow(bookdepartmentlist.get(0));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Replaces the shared picks with the non-null entries of list that have a name; a null or
     * empty list leaves the current picks as they are.
     */
    private void initChoosedData(ArrayList<Contact> list) {
        if (list != null && list.size() > 0) {
            choosedEmp.clear();
            for (int i=0;i<list.size();i++) {
                Contact con = list.get(i);
                if(con==null || StringUtils.isBlank(con.getName())){//去掉空值 添加进去
                    continue;
                }
                choosedEmp.add(con);
            }
        }
    }

    /**
     * 获取已选择的联系人
     * @return
     */
    public ArrayList<Contact> getChoose() {
        // Returns the shared list itself, so callers see and can change the live picks.
        return choosedEmp;
    }

    // 以登录会员本人部门构造的部门数据
    private BookSection getDeptFailFormatData() {
        // Built from the cached login member; a null department number becomes an empty string.
        LoginResponse memberLogin = CacheLoginMemberInfo.getVipMember();
        BookSection section = new BookSection();
        String deptNo = memberLogin.getBmbh() == null ? "" : memberLogin.getBmbh();
        section.setBmbh(deptNo);
        String deptname = memberLogin.getBmmc();
        if (!TextUtils.isEmpty(deptname)) {
            section.setBmmc(deptname);
        } else {
            section.setBmmc(memberLogin.getBmmc());
        }
        // sfyxjjd "1" makes refreshBottomButonShow grey out the next button for this section.
        section.setSfyxjjd("1");
        return section;
    }
    private void refreshBottomButonShow(final BookSection bookSection) {

        // With no history the back button is greyed and given a click listener that does nothing.
        if (stack.isEmpty()) {
            back_button.setBackgroundColor(Color.GRAY);
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            back_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops the list saved before the last drill-down and makes it current again,
                    // showing or hiding the department strip by whether it is empty.
                    ArrayList<BookSection> deps=stack.pop();
                    bookdepartmentlist=deps;
                    if(deps!=null && !deps.isEmpty()){
                        deptListView.setVisibility(View.VISIBLE);
                    }else{
                        deptListView.setVisibility(View.GONE);
                    }
                    deptAdapter.refrshAdd(false, deps);
                    // Reloads staff for the section the adapter reports as chosen, then calls this
                    // method again so the back state matches the now shorter stack.
                    BookSection choosedDepartMent=deptAdapter.getChoosedDepartMent();
                    if (choosedDepartMent != null) {
                        refreshView(false, choosedDepartMent.getBmbh());
                        refreshBottomButonShow(choosedDepartMent);
                    }
                }
            });
        }
        // Drilling down is offered only for a real section whose sfyxjjd is not "1".
        if (bookSection != null && !"1".equals(bookSection.getSfyxjjd())) {
            next_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            next_button.setText(bookSection.getBmmc() + "下属部门");
            next_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = bookSection.getBmbh() == null ? "" : bookSection.getBmbh();
                    // Drills one level down; refreshDeptView pushes the current list before
                    // showing the children.
                    refreshDeptView(id, false);
                }
            });
        } else {
            next_button.setBackgroundColor(Color.GRAY);
            next_button.setText("无可代订下属部门");
            // Clearing the listener makes taps on the greyed button do nothing.
            next_button.setOnClickListener(null);
        }
    }

    /**
     * mAdapter exists only after onCreateView, so calls made before that are ignored.
     */
    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void doSearch() {
        String keyword = contact_search_edit.getText().toString();
        // A keyword search covers all departments, so department navigation is hidden and page one
        // of matches is loaded.
        if (!TextUtils.isEmpty(keyword)) {
            start=0;
            request.setStart(start);
            request.setCxtj(keyword);
            request.setBmbh("");
            deptListView.setVisibility(View.GONE);
            back_button.setVisibility(View.GONE);
            next_button.setVisibility(View.GONE);
            refreshView(false, "");
        } else {
            // An empty box clears the keyword, shows navigation again and reloads the top-level
            // departments with the member's department preselected. That reload also loads its
            // staff.
            start=0;
            request.setStart(start);
            request.setBmbh("");
            request.setCxtj("");
            deptListView.setVisibility(View.VISIBLE);
            back_button.setVisibility(View.VISIBLE);
            next_button.setVisibility(View.VISIBLE);
            refreshDeptView(CacheLoginMemberInfo.getVipMember().getBmbh(), true);
        }
    }
}
