/*
 * Lets the user pick travellers for a booking from several tabbed lists and keeps one shared
 * selection in step across them. initWidget reads the limits and the preselected contacts from the
 * launching Intent and puts a search box in the title bar. It then queues initBindFragment, which
 * creates the tabs and their child fragments according to login state, travel type and scene type.
 * Child fragments read and change the public chooseds list, ask isCanChooseContact,
 * isCanChooseContactType and isCanDeleteChoose first, and then call refreshBootomView so the other
 * tabs and the bottom bar redraw. Search text is sent to every list fragment that was created.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonContactBottomFragment;
import cn.fenritor.android.commonly.fragment.CommonContactListFragment;
import cn.fenritor.android.commonly.fragment.Train12306CotactListFragment;
import cn.fenritor.android.commonly.fragment.b2bfragment.MailListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleaguesFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.acp.AcpListener;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常用联系人选择页面
 */
@ContentView(R.layout.select_common_contacts_layout)
public class SelectCommonContactsActivity extends BaseActivity {
    /**
     * Tab strip whose entries are built from tabIds in initBindFragment. Its click view id and
     * getCurrentPosition are both used as indexes into fragments, so tab order and fragment order
     * must stay the same.
     */
    @ViewInject(R.id.select_common_contacts_toolbuttom)
    private HorizontalScrollToolButtom toolbutton;// 切换请求接口
    @ViewInject(R.id.select_common_contacts_topview)
    private TopView topview;
    /**
     * Each tab fragment field stays null when its tab is not created, so refreshListView and
     * doSearch check for null before each call.
     */
    private Train12306CotactListFragment train12306CotactListFragment;
    /**
     * Created with the activity but attached in initBindFragment only when maxCount > 1.
     * refreshBootomView calls it in every case.
     */
    private CommonContactBottomFragment bottomPriceFragment = new CommonContactBottomFragment();// 底部选择人及价格栏
    private ClearEditText search;

    private CommonContactListFragment regularPassengerFragment;
    private CommonContactListFragment regularPassengerFragmentOut;
    private MailListFragment mailListFragment;
    public ColleaguesFragment colleagueFragment;

    /**
     * The single selection list that every tab reads and changes. It is seeded from the "contacts"
     * extra and also given to the bottom fragment under CHOOSES.
     */
    public ArrayList<Contact> chooseds = new ArrayList<Contact>();// 已选乘机人//需跟底部显示已选人员和价格的一次选择联动
    public boolean ischaxunshouye = false;// 是否机票首页查询
    /**
     * Cap on the total size of chooseds. A value of 1 also sets SELECT_TYPE 1 for the list tabs
     * and leaves out the bottom bar.
     */
    public int maxCount = 9;// 传入的最大可继续选择数
    public int minCount = 1;// 传入的最小选择数
    /**
     * Replaced by the MODEL extra in initJumpData, which defaults to 2 rather than this
     * initializer's 1. The values 1/4/6, 2/7 and 3/5/8 choose the flight, hotel-guest and train
     * wording in the limit prompt.
     */
    public int sceneType = 1;// 场景类型
    public ArrayList<Contact> uncontacts = new ArrayList<Contact>();// 需要排除掉不能选择的机票人

    public ArrayList<ZJDX> canChooseZj = new ArrayList<ZJDX>();// 可选的证件类型

    /**
     * These three per-type caps default to -1 from the Intent, and -1 means that type has no limit
     * in isCanChooseContact.
     */
    public int doueCount;// 可选成人人数
    public int childCount;// 可选儿童人数
    public int badyCount;// 可选婴儿人数
    public boolean isCanChooseChild = true;// 是否可选儿童
    public boolean isCanChooseBady = true;// 是否可选婴儿
    public boolean isNational = false;// 是否国内机票
    public boolean isCheckPhone = true;// 如手机号不合法 是否提示
    public boolean phoneIsRequired = true;//手机号是否必填
    public Class jumClass;
    public String jumClassFlag;
    public String canChooseErk;

    /**
     * Request code handled in onRequestPermissionsResult, where a grant reloads the phone contact
     * tab.
     */
    private static final int PERMISSIONS_CONTACT = 201;
    /**
     * Codes 101 and 102 are matched in onActivityResult to reload the frequent traveller or
     * external person list.
     */
    public static final int ADD_OR_UPDATE_COMM_PERSON = 101;
    public static final int ADD_OR_UPDATE_OUT_PERSON = 102;
    public static final int ADD_OR_UPDATE_12306_PERSON = 103;

    @Override
    public void initWidget() {
        // initJumpData runs first because initBindFragment depends on sceneType and maxCount.
        // initTopView must run before the listener below is added, because it creates search.
        initJumpData();
        initTopView();
        // The permission is requested at runtime only from API 23 up; older versions grant it at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.checkBauduPermission(new String[] { "android.permission.READ_CONTACTS" }, PERMISSIONS_CONTACT,
                                      "读取通讯录", new AcpListener() {
                                          public void onGranted() {
                                              // 6.0以上的版本 动态权限获取成功
                                          }

                                          @Override
                                          public void onDenied(List<String> permissions) {
                                              // 6.0以上的版本 动态权限获取失败
                                              ToastUtils.Toast_default(permissions.toString() + "权限拒绝");
                                          }
                                      });
        }
        // 监听搜索输入
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int sta, int befo, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int sta, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the text triggers doSearch, which searches all created tabs at
                // once.
                doSearch(s.toString());// 执行输入框变化
            }
        });
        // Posting to the main-thread Handler defers fragment creation to a later message, so it
        // runs after initWidget returns.
        Handler handler = new Handler();
        handler.postAtTime(new Runnable() {
            public void run() {
                initBindFragment();
            }
        }, 100);
    }

    /** 初始话头布局 */
    private void initTopView() {
        View viewsearch = View.inflate(this, R.layout.common_root_clear_edit, null);
        search = (ClearEditText) viewsearch.findViewById(R.id.common_root_clearet_search);
        topview.addTitleView(viewsearch);
    }

    /** 初始化数据 */
    private void initJumpData() {
        // Both lists are null when the extras are absent; the null checks below then leave
        // chooseds and uncontacts empty.
        ArrayList<Contact> list = (ArrayList<Contact>) this.getIntent().getSerializableExtra("contacts");
        ArrayList<Contact> unlist = (ArrayList<Contact>) this.getIntent().getSerializableExtra("uncontacts");
        ischaxunshouye = this.getIntent().getBooleanExtra("ISCHAXUNSHOUYE", false);
        maxCount = this.getIntent().getIntExtra("MAXCOUNT", 9);
        minCount = this.getIntent().getIntExtra("MIN_COUNT", 1);
        doueCount = this.getIntent().getIntExtra("DOUE_COUNT", -1);
        childCount = this.getIntent().getIntExtra("CHILD_COUNT", -1);
        badyCount = this.getIntent().getIntExtra("BADY_COUNT", -1);
        canChooseZj = (ArrayList<ZJDX>) this.getIntent().getSerializableExtra("ZJJH");
        isCanChooseChild = this.getIntent().getBooleanExtra("CAN_CHOOSE_CHILD", true);
        isCanChooseBady = this.getIntent().getBooleanExtra("CAN_CHOOSE_BADY", true);
        isNational = this.getIntent().getBooleanExtra("IS_NATIIONAL", false);
        isCheckPhone = this.getIntent().getBooleanExtra("TS_CHECK_PHONE", true);
        phoneIsRequired = this.getIntent().getBooleanExtra("PHONE_IS_REQUIRED", true);
        // With no MODEL extra, sceneType becomes 2, which selects the guest wording in
        // isCanChooseContact.
        sceneType = this.getIntent().getIntExtra("MODEL", 2);
        jumClass = (Class) getIntent().getSerializableExtra("JUMP_CLASS");
        jumClassFlag = getIntent().getStringExtra("JUMP_CLASS_FLAG");
        canChooseErk = getIntent().getStringExtra("CAN_CHOOSE_ERK");
        if (list != null && !list.isEmpty()) {
            chooseds.addAll(list);
        }
        if (unlist != null) {
            uncontacts.addAll(unlist);
        }
        // A domestic flight that brings no document types gets a one-entry list holding a fixed
        // default type code.
        if (isNational
            && (canChooseZj == null || canChooseZj.isEmpty())) {// 国内机票没有带证件类型时使用默认证件类型
            canChooseZj = new ArrayList<ZJDX>();
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx("1003402");
            canChooseZj.add(zjdx);
        }
    }

    /** 底部选择费用等 及初始化子页面 */
    private void initBindFragment() {
        // 初始底部价格栏fragment
        if (maxCount > 1) {// 动态加载底部布局
            // Only the reference to chooseds goes into the bundle, so the bottom bar starts from
            // the same selection the tabs edit.
            Bundle bundlebt = new Bundle();
            bundlebt.putSerializable("CHOOSES", chooseds);
            bottomPriceFragment.setArguments(bundlebt);
            getSupportFragmentManager().beginTransaction().replace(R.id.select_common_contacts_bottom_layout,
                                                                   bottomPriceFragment).commit();
        }
        // 初始接口切换
        ArrayList<String> tabIds = new ArrayList<String>();
        // The frequent traveller, colleague and external person tabs need a logged-in member. Tabs
        // are appended in the order frequent traveller, colleague, external, contacts, 12306, and
        // that order becomes their index.
        if (CacheLoginMemberInfo.isLogin()) {
            // Scene 61 has no frequent traveller tab.
            if (61 != sceneType) {
                tabIds.add("常旅客");
                regularPassengerFragment = new CommonContactListFragment();
                // 默认加载常旅客
                Bundle bundle1 = new Bundle();
                // LB is "3" for this list and "2" for the external list below. Both list tabs
                // share the other arguments.
                bundle1.putString("LB", "3");
                bundle1.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                bundle1.putInt("MODEL", 1);
                bundle1.putInt("MAX_COUNT", maxCount);
                // SELECT_TYPE is 1 only when exactly one person may be chosen. For example,
                // maxCount 9 gives 0.
                bundle1.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                regularPassengerFragment.setArguments(bundle1);
                fragments.add(regularPassengerFragment);
                // When this tab's search finishes, the callback stops the spinner started in
                // doSearch and restores the plain search icon. animationDrawable is null until the
                // first search starts a spinner.
                regularPassengerFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        refreshSearchDrawable(R.mipmap.icon_search);
                    }
                });
            }
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // The colleague tab appears unless the search type is 2, except that
                // CommonlyLogic.booleanisYsyg(sceneType) brings it back.
                if (2 != CacheB2GData.getSearchType() || CommonlyLogic.booleanisYsyg(sceneType)) {
                    tabIds.add("同事");
                    colleagueFragment = new ColleaguesFragment();
                    fragments.add(colleagueFragment);
                    colleagueFragment.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            refreshSearchDrawable(R.mipmap.icon_search);
                        }
                    });
                }
                // The external person tab needs either search type 1 with the member's Wlryd flag
                // "1", or search type 2 with isCanChooseExternalPerson "1".
                if ((1 == CacheB2GData.getSearchType() && "1".equals(CacheLoginMemberInfo.getVipMember().getWlryd()))
                    || (2 == CacheB2GData.getSearchType() && "1".equals(CacheB2GData.isCanChooseExternalPerson))) {
                    // 外部人员
                    regularPassengerFragmentOut = new CommonContactListFragment();
                    Bundle bundle1Out = new Bundle();
                    bundle1Out.putString("LB", "2");
                    bundle1Out.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                    bundle1Out.putInt("MODEL", 1);
                    bundle1Out.putInt("MAX_COUNT", maxCount);
                    bundle1Out.putInt("SELECT_TYPE", 1 == maxCount ? 1 : 0);
                    regularPassengerFragmentOut.setArguments(bundle1Out);
                    regularPassengerFragmentOut.setSearchCallBack(new MemberLoginLogic.RequestCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            refreshSearchDrawable(R.mipmap.icon_search);
                        }
                    });
                    tabIds.add("外部人员");
                    fragments.add(regularPassengerFragmentOut);
                }
            }
        }
        // 通讯录
        if (!("B2G".equals(VeApplication.getAppTravelType())
              && ((12 == sceneType || 23 == sceneType) && 1 == CacheB2GData.getSearchType()))) {
            // This block is skipped in B2G for scene 12 or 23 with search type 1. For scene 61 the
            // contacts tab also needs the member's Wlryd flag "1"; every other scene always gets
            // it.
            if (61 == sceneType) {
                if ("1".equals(CacheLoginMemberInfo.getVipMember().getWlryd())) {
                    tabIds.add("通讯录");
                    mailListFragment = new MailListFragment();
                    fragments.add(mailListFragment);
                }
            } else {
                tabIds.add("通讯录");
                mailListFragment = new MailListFragment();
                fragments.add(mailListFragment);
            }
        }
        // 火车12306
        if (3 == sceneType && CacheLoginMemberInfo.isLogin()) {
            // The 12306 tab is only for scene 3 with a logged-in member. A stored 12306 account is
            // passed as GWZH/GWMM, and without one the bundle stays empty.
            tabIds.add("12306");
            train12306CotactListFragment = new Train12306CotactListFragment();
            Bundle bundle1 = new Bundle();
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            if (account != null) {
                bundle1.putString("GWZH", account.getAccount());
                bundle1.putString("GWMM", account.getPassword());
            }
            train12306CotactListFragment.setArguments(bundle1);
            fragments.add(train12306CotactListFragment);
        }
        // The clicked view's id is treated as the tab index when choosing which fragment to show.
        toolbutton.initToolButton(tabIds, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFragmentShow(view.getId());
            }
        });
        toolbutton.setLineShow(false);
        // All tab fragments are added to one container in a single transaction, then every one but
        // the selected tab is hidden. Switching tabs therefore never recreates a fragment or loses
        // its list state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment item : fragments) {
            fragmentTransaction.add(R.id.select_common_contacts_layout, item);
        }
        fragmentTransaction.commit();
        // Shows the first tab. With no tabs, both the loop and the show call do nothing.
        refreshFragmentShow(0);
    }

    /**
     * Fragment order matches tabIds order, so a tab position is also an index here.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /** 各fragment 切换显示 */
    private void refreshFragmentShow(int i) {
        // A single transaction shows index i and hides every other fragment. The hint changes to
        // name-or-job-number only for the colleague tab.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.size(); j++) {
            Fragment f = fragments.get(j);
            if (j == i) {
                fragmentTransaction.show(f);
                if (f instanceof CommonContactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (f instanceof MailListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (f instanceof Train12306CotactListFragment) {
                    search.setHint("输入姓名或手机号搜索");
                } else if (f instanceof ColleaguesFragment) {
                    search.setHint("输入姓名或工号搜索");
                }
            } else {
                fragmentTransaction.hide(f);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_CONTACT:
                // The phone contact list is reloaded only when the first result is a grant and the
                // contacts tab exists.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户同意读取联系人
                    if (mailListFragment != null) {
                        mailListFragment.initPhoneContactData();
                    }
                } else {
                    LogUtils.e("权限被拒绝!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取所有已选乘客
     * 
     * @return
     */
    public ArrayList<Contact> getAllChoose() {
        // Returns the live list itself, so a caller that adds or removes items changes the shared
        // selection directly.
        return chooseds;
    }

    /**
     * Called by a tab after it changes the selection; callfromf is that tab, which has already
     * redrawn itself.
     */
    public void refreshBootomView(BaseFragment callfromf) {
        refreshListView(callfromf);
        bottomPriceFragment.refreshChoosNumber(getAllChoose());
    }

    /** 刷新选择 */
    private void refreshListView(BaseFragment callfromf) {
        // The identity comparison skips only the calling fragment; every other existing tab
        // redraws from chooseds.
        if (regularPassengerFragment != null && regularPassengerFragment != callfromf) {
            regularPassengerFragment.refreshDataChoose();// 普通常旅客
        }
        if (regularPassengerFragmentOut != null && regularPassengerFragmentOut != callfromf) {
            regularPassengerFragmentOut.refreshDataChoose();// 外部人员
        }
        if (mailListFragment != null && mailListFragment != callfromf) {
            mailListFragment.refreshDataChoose();// 通讯录
        }
        if (colleagueFragment != null && colleagueFragment != callfromf) {// 同事
            colleagueFragment.refreshDataChoose();
        }
        if (train12306CotactListFragment != null && train12306CotactListFragment != callfromf) {// 12306
            train12306CotactListFragment.refreshDataChoose();
        }
    }

    /**
     * 执行常旅客搜索
     */
    private void doSearch(String cxtj) {
        // The bounds check guards the index taken from the tab strip. The query then goes to every
        // created tab, not just the visible one.
        if (fragments.size() > toolbutton.getCurrentPosition()) {
            Fragment f = fragments.get(toolbutton.getCurrentPosition());
            if (regularPassengerFragment != null) {
                regularPassengerFragment.doSearch(cxtj);
            }
            if (colleagueFragment != null) {
                colleagueFragment.doSearch(cxtj);
            }
            if (regularPassengerFragmentOut != null) {
                regularPassengerFragmentOut.doSearch(cxtj);
            }
            if (mailListFragment != null) {
                mailListFragment.doSearch(cxtj);
            }
            if (train12306CotactListFragment != null) {
                train12306CotactListFragment.doSearch(cxtj);
            }
            // The spinner starts only when the visible tab is one of the three list tabs given a
            // search callback in initBindFragment, because those callbacks are what stop it.
            if (f != train12306CotactListFragment && f != mailListFragment) {
                refreshSearchDrawable(R.drawable.search_loading_anim);
                // Index 0 is the left drawable that refreshSearchDrawable just set, so the
                // resource must be an animation for this cast to hold.
                animationDrawable = (AnimationDrawable) search.getCompoundDrawables()[0];
                animationDrawable.start();
            }
        }
    }

    /**
     * Holds the running spinner so the search callbacks can stop it; it is null until the first
     * spinner is started.
     */
    AnimationDrawable animationDrawable;

    /**
     * 添加常用联系人成功后触发刷新本地列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the add or edit screen returns, the matching list reloads whatever the resultCode
        // is.
        if (requestCode == ADD_OR_UPDATE_COMM_PERSON) {
            regularPassengerFragment.doCommonContactRequest(true);
        } else if (requestCode == ADD_OR_UPDATE_OUT_PERSON) {
            regularPassengerFragmentOut.doCommonContactRequest(true);
        }
    }

    /**
     * 判断选择的人是否能添加 是否可选或是否在指定的范围类
     * 
     * @param contact
     * @return
     */
    public boolean isCanChooseContactType(Contact contact) {
        // Type "3" is rejected when infants are not allowed, and type "2" when children are not.
        // For scenes 1, 4 and 6 the toast gains the "该产品" prefix. Any other type returns true.
        if (!isCanChooseBady
            && "3".equals(contact.getPassengertype())) {
            StringBuilder promot = new StringBuilder();
            if (1 == sceneType
                || 4 == sceneType
                || 6 == sceneType) {
                promot.append("该产品");
            }
            promot.append("婴儿不能预订");
            ToastUtils.Toast_default(promot.toString());
            return false;
        } else if (!isCanChooseChild
                   && "2".equals(contact.getPassengertype())) {
            StringBuilder promot = new StringBuilder();
            if (1 == sceneType
                || 4 == sceneType
                || 6 == sceneType) {
                promot.append("该产品");
            }
            promot.append("儿童不能预订");
            ToastUtils.Toast_default(promot.toString());
            return false;
        }
        return true;
    }

    /**
     * 判断是否能选该联系人
     * 
     * @param contact
     * @return
     */
    public boolean isCanChooseContact(Contact contact) {
        // Checks run in order: the total cap, then the international infant rule, then the
        // per-type caps. For example, with maxCount 9 and 9 already chosen, any contact is refused
        // with a prompt worded by scene.
        if (chooseds.size() >= maxCount) {
            StringBuilder maxPromot = new StringBuilder();
            maxPromot.append("你能选择的最大");
            if (1 == sceneType
                || 4 == sceneType
                || 6 == sceneType) {
                maxPromot.append("乘机人");
            } else if (2 == sceneType
                       || 7 == sceneType) {
                maxPromot.append("入住人");
            } else if (3 == sceneType
                       || 5 == sceneType
                       || 8 == sceneType) {
                maxPromot.append("乘车人");
            } else {
                maxPromot.append("人数");
            }
            maxPromot.append("不能超过");
            maxPromot.append(maxCount);
            maxPromot.append("个!");
            ToastUtils.Toast_default(maxPromot.toString());
            return false;
        }
        // Applies only to scene 31 entered from the flight search home. The counts come back as
        // adults, children and infants at indexes 0 to 2. For example, 1 adult and 1 infant chosen
        // plus another infant gives 2 > 1, which is refused.
        if (sceneType == 31 && ischaxunshouye) {// 国际机票的判断
            int[] cklxCount = FlightCommonLogic.getCklxCount(chooseds);
            int doueNum = cklxCount[0];
            int childNum = cklxCount[1];
            int badyNum = cklxCount[2];
            if (contact != null
                && "3".equals(contact.getPassengertype()) &&
                (badyNum + 1) > doueNum) {
                ToastUtils.Toast_default("每名成人最多携带一名婴儿");
                return false;
            }
        }
        // Per-type caps apply only when at least one count was passed in. An empty selection skips
        // the check, so the first contact always passes it. For example, with doueCount 2 and two
        // adults chosen, another adult gives 3 > 2 and returns false with no toast.
        if (doueCount != -1
            || childCount != -1
            || badyCount != -1) {// 根据传入的对儿童婴儿的限数进行判断
            if (chooseds != null && !chooseds.isEmpty()) {
                int doueNum = 0;
                int childNum = 0;
                int badyNum = 0;
                for (Contact item : chooseds) {
                    if (item != null) {
                        if ("1".equals(item.getPassengertype())) {
                            doueNum += 1;
                        } else if ("2".equals(item.getPassengertype())) {
                            childNum += 1;
                        } else if ("3".equals(item.getPassengertype())) {
                            badyNum += 1;
                        }
                    }
                }
                if (contact != null) {
                    if ("1".equals(contact.getPassengertype())) {
                        if (doueCount != -1 && doueNum + 1 > doueCount) {
                            return false;
                        }
                    } else if ("2".equals(contact.getPassengertype())) {
                        if (childCount != -1 && childNum + 1 > childCount) {
                            return false;
                        }
                    } else if ("3".equals(contact.getPassengertype())) {
                        if (badyCount != -1 && badyNum + 1 > badyCount) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 判断是否能删除选择
     * 
     * @return
     */
    public boolean isCanDeleteChoose() {
        // Removal is allowed only while more than minCount remain. For example, with minCount 1
        // and one person chosen, it returns false.
        if (chooseds.size() > minCount) {
            return true;
        }
        return false;
    }

    /**
     * 刷新搜索框左侧图片
     *
     * @param resDrable
     */
    private void refreshSearchDrawable(int resDrable) {
        Drawable drawable = getResources().getDrawable(resDrable);
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // intrinsic-bounds variant. Without this call the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 需要调用setBounds方法
        search.setCompoundDrawables(drawable, null, null, null);
    }
}
