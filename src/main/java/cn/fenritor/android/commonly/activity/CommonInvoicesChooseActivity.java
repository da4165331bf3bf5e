/*
 * Hosts an invoice title list fragment and passes it the caller's settings. initWidget reads the
 * TYPE, SCENARIOS, SEARCHTYPE and invoiceinfo extras. initView then sets the title, puts those
 * values in a Bundle under the same keys, and gives it to the fragment before attaching it.
 * Activity results are forwarded to the fragment.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.commoninvoiceschooseactivity_layout)
public class CommonInvoicesChooseActivity extends BaseActivity {
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_topview)
	TopView	 layout_topview;
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_fpchooselineral)
	LinearLayout fpchooselineral;
	/**
	 * 功能
	 */
	private int type;
	/**
	 * 使用场景
	 */
	private int scenarios;
	/**
	 * 查询类型
	 */
	private int searchtype;
	
	private CommonInvoiceInfo choosedinvoiceinfo;
	/**
	 * Its arguments are set in initView before the commit that attaches it.
	 */
	CommonInvoicesChooseListFragment chooseListFragment=new CommonInvoicesChooseListFragment();
	
	@Override
	public void initWidget() {
		initJumpData();
		initView();
	}
	
	private void initView() {
		layout_topview.setTitle("常用发票抬头");
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		Bundle choosebundle=new Bundle();
		choosebundle.putInt("TYPE", type);
		choosebundle.putInt("SCENARIOS", scenarios);
		choosebundle.putInt("SEARCHTYPE", searchtype);
		choosebundle.putSerializable("invoiceinfo", choosedinvoiceinfo);
		chooseListFragment.setArguments(choosebundle);
		fragmentTransaction.replace(R.id.commoninvoiceschooseactivity_layout_fpchooselineral,chooseListFragment);
		fragmentTransaction.commit();
	}
	
	/**
	 * Builds six entries whose only set field, fptt, is the fixed prefix followed by the index 0
	 * through 5.
	 */
	private List<CommonInvoiceInfo> getCommonInvoicesFailData() {
		List<CommonInvoiceInfo> commoninvoicesinfosList = new  ArrayList<CommonInvoiceInfo>();
		for (int i = 0; i < 6; i++) {
			CommonInvoiceInfo commonInvoiceInfo =new CommonInvoiceInfo();
			
			commonInvoiceInfo.setFptt("示例公司"+i);
			
			commoninvoicesinfosList.add(commonInvoiceInfo);
		}
		return commoninvoicesinfosList;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the list fragment whatever its request code; the activity handles
		// none itself.
		chooseListFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void initJumpData() {
		type = getIntent().getIntExtra("TYPE", 0);
		scenarios = getIntent().getIntExtra("SCENARIOS", 0);
		choosedinvoiceinfo=(CommonInvoiceInfo) getIntent().getSerializableExtra("invoiceinfo");
		// SEARCHTYPE defaults to 2 when absent, while TYPE and SCENARIOS default to 0; invoiceinfo
		// may be null.
		searchtype=getIntent().getIntExtra("SEARCHTYPE", 2);
	}
}
