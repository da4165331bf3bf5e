/*
 * Contact picker with tabs, each tab holding a fragment for a different source of contacts. The
 * intent extras set the limits and the starting selection. From these, InitViewPager builds
 * parallel tab-title and fragment lists, and the order of the two must match so that a tab index
 * selects the right page. Each fragment loads its data lazily the first time its page is selected.
 * The chosen contacts are shown in a grid with a close icon. doFinish sends a list back with
 * result code 100.
 */
package cn.fenritor.android.commonly.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonContactListFragment;
import cn.fenritor.android.commonly.fragment.ContactListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ColleagueListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.OutsideContactListFragment;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_contact_layout)
public class CommonContactActivity extends BaseActivity {
	@ViewInject(R.id.common_contact_topview)
	private TopView topview;
	@ViewInject(R.id.common_contact_toolbutton)
	private HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.colleague_list_fragment_choolse_grid)
	private ScrollViewForGridView choolse_grid;
	@ViewInject(R.id.common_contact_viewpage)
	private ViewPager viewpage;

	public ColleagueListFragment colleagueFragment;
	public CommonContactListFragment contactListFragment;
	public ContactListFragment contactFragment;
	public OutsideContactListFragment outsideListFragment;
	public ArrayList<Fragment> fragmentList;
	/**
	 * Chosen contacts; they back the grid adapter and are replaced by the "contacts" extra only
	 * when that extra is non-empty.
	 */
	public ArrayList<Contact> haschoosecontactlist = new ArrayList<Contact>();
	public ArrayAdapter<Contact> choosedAdapter;
	public int maxcount;
	public int model;
	public int selecttype;
	public int adultNumber;
	public int childNumber;
	/**
	 * 1 when only colleagues are wanted, otherwise 2; the colleague tab exists only when this is
	 * 1.
	 */
	public int cllx = 2;
	private boolean isOnlyCollenagud;
	private boolean booleanisYuDingrenandCanYuDingOthers;

	/**
	 * Each page loads its data on first selection; the fragment's completion flag prevents the
	 * load from repeating when the page is selected again.
	 */
	ViewPager.OnPageChangeListener pagechangelitener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			Fragment fragment = fragmentList.get(arg0);
			if (fragment instanceof CommonContactListFragment) {
				if (!contactListFragment.docommoncontactrequestcomplete) {
					contactListFragment.doCommonContactRequest(true);
				}
			} else if (fragment instanceof ColleagueListFragment) {
				if (!colleagueFragment.refreshdeptviewcomplete) {
					// The colleague tree starts from the department of the logged-in member.
					colleagueFragment.refreshDeptView(CacheLoginMemberInfo.getVipMember().getBmbh(), true);
				}
			} else if (fragment instanceof ContactListFragment) {
				if (!contactFragment.getphonecontactdata) {
					contactFragment.checkPhonePermissionandgetPhoneContact();
				}
			}else if(fragment instanceof OutsideContactListFragment){
				
			}
			// Keeps the tab strip in step when the user swipes pages.
			toolbutton.setCurrentItem(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void initWidget() {
	}

	private void initJumpData() {
		// Defaults when extras are absent: at most 9 contacts, mode 1, select type 0.
		maxcount = getIntent().getIntExtra("MAXCOUNT", 9);  
		model = getIntent().getIntExtra("MODEL", 1);
		selecttype = getIntent().getIntExtra("SELECTTYPE", 0);
		isOnlyCollenagud = getIntent().getBooleanExtra("IS_ONLE_COLLEAGUD", false);
		if (isOnlyCollenagud) {
			cllx = 1;
		} else {
			cllx = 2;
		}
		// Adult and child counts are read only in mode 4; in any other mode they stay 0.
		if (4 == model) {
			adultNumber = getIntent().getIntExtra("ADULT_NUMBER", 0);
			childNumber = getIntent().getIntExtra("CHILD_NUMBER", 0);
		}
		ArrayList<Contact> contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		if (contacts != null && !contacts.isEmpty()) {
			haschoosecontactlist = contacts;
		}
	}

	private void InitViewPager() {
		// 自动预定人且可预定他人
		booleanisYuDingrenandCanYuDingOthers = SelectContactLogic.booleanisYuDingrenandCanYuDingOthers();

		List<String> tablist = new ArrayList<String>();
		// Only-colleague mode shows exactly the people and colleague tabs, unless the member may
		// book for others. In that case the full set is used, and cllx 1 still adds the colleague
		// tab.
		if (isOnlyCollenagud && !booleanisYuDingrenandCanYuDingOthers) {
			tablist.add(getResources().getString(R.string.common_people));
			tablist.add(getResources().getString(R.string.common_colleague));
		} else {
			SetViewUtils.setVisible(toolbutton, true);
			tablist.add(getResources().getString(R.string.common_people));
			if (cllx == 1) {
				tablist.add(getResources().getString(R.string.common_colleague));
			}
			// The outside-contact tab appears only for the B2G travel type. For example, B2G
			// without only-colleague mode gives the tabs: people, outside contact, member contact.
			if("B2G".equals(VeApplication.getAppTravelType())){
				tablist.add(getResources().getString(R.string.outsidecontact));
			}
			
			tablist.add(getResources().getString(R.string.vip_contact));
		}
		toolbutton.initToolButton(tablist, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});

		fragmentList = new ArrayList<Fragment>();
		contactListFragment = new CommonContactListFragment();
		colleagueFragment = new ColleagueListFragment();
		contactFragment = new ContactListFragment();
		outsideListFragment = new OutsideContactListFragment();
		
		// Must add fragments under the same conditions and in the same order as the tab titles
		// above, or tabs and pages fall out of step.
		if (isOnlyCollenagud && !booleanisYuDingrenandCanYuDingOthers) {
			fragmentList.add(contactListFragment);
			fragmentList.add(colleagueFragment);
		} else {
			fragmentList.add(contactListFragment);
			if (cllx == 1) {
				fragmentList.add(colleagueFragment);
			}
			
			if("B2G".equals(VeApplication.getAppTravelType())){
				fragmentList.add(outsideListFragment);
			}
			
			fragmentList.add(contactFragment);
		}
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// The limit equals the page count, so every fragment stays alive and keeps its loaded
		// state when other pages are shown.
		viewpage.setOffscreenPageLimit(fragmentList.size());
		viewpage.setOnPageChangeListener(pagechangelitener);
		viewpage.setCurrentItem(0);
		toolbutton.setCurrentItem(0);
		// Calls the listener for page 0 directly, so the first page loads its data even though
		// selecting the page already shown need not fire onPageSelected.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pagechangelitener.onPageSelected(0);
			}
		}, 400);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the given contacts to the caller under "contacts" with result code 100 and closes
	 * the picker.
	 */
	public void doFinish(ArrayList<Contact> contacts) {
		Intent i = new Intent();
		i.putExtra("contacts", contacts);
		setResult(100, i);
		finish();
	}

	private void initChooseView() {
		initChooseAnim();
		choosedAdapter = new ArrayAdapter<Contact>(this, R.layout.commoncontactchoose_item, haschoosecontactlist) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(CommonContactActivity.this).inflate(R.layout.commoncontactchoose_item, null);
				}
				TextView tv = (TextView) convertView;
				final Contact con = haschoosecontactlist.get(position);
				if (con != null) {
					SetViewUtils.setView(tv, con.getName());
					Drawable d = getResources().getDrawable(R.mipmap.icon_close);
					// setCompoundDrawables draws nothing without bounds, so they are set here to
					// the drawable's minimum size.
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tv.setCompoundDrawables(null, null, d, null);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				return convertView;
			}
		};
		choolse_grid.setAdapter(choosedAdapter);
	}

	@TargetApi(11)
	private void initChooseAnim() {
		LayoutTransition mTransition = new LayoutTransition();
		PropertyValuesHolder propertyValues1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
		PropertyValuesHolder propertyValues2 = PropertyValuesHolder.ofFloat("alpha", 0.1f, 1f);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValues1, propertyValues2);
		animator.setDuration(mTransition.getDuration(LayoutTransition.APPEARING));
		mTransition.setAnimator(LayoutTransition.APPEARING, animator);
		ObjectAnimator disappearingAnim = ObjectAnimator.ofFloat(this, "scaleY", new float[] { 1, 0 });// 消失
		mTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);
		mTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 20);
		mTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 20);
		choolse_grid.setLayoutTransition(mTransition);
	}

}
