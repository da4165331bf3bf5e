/*
 * Shows the details of the airport service product held in AirportServiceCache. Three child
 * fragments (pictures, service info lines, rules) are added into their layouts, and initData then
 * builds their contents from the cached product and fills them after a short delay. The submit
 * button leads to the order edit screen, but under B2C it first requires a logged-in member whose
 * status is not "0", and otherwise routes through login. When the cached product is null, no
 * content or text is filled in.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceProductPicture;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceServiceInfoFragment;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_product_details_activity)
public class AirportServiceProductDetailsActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.airport_service_product_details_topview)
	TopView topView;
	@ViewInject(R.id.airport_service_product_details_adv_lly) 
	LinearLayout adv_lly;
	@ViewInject(R.id.airport_service_product_details_place_tv)
	TextView place_tv;
	@ViewInject(R.id.airport_service_product_details_price_tv)
	TextView price_tv;
	@ViewInject(R.id.airport_service_product_details_service_info_lly) 
	LinearLayout service_info_lly;
	@ViewInject(R.id.airport_service_product_details_rule_lly)
	LinearLayout rule_lly;
	
	@ViewInject(R.id.airport_service_product_details_submitbutton)
	SubmitButton submitButton;

	/**
	 * Field instances, so the delayed runnable in initData fills the same fragments that
	 * initWidget added.
	 */
	AdvFragment advFragment = new AdvFragment();
	
	AirportServiceServiceInfoFragment serviceInfoFragment = new AirportServiceServiceInfoFragment();
	AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
	
	/**
	 * Read from the cache in initData; it stays null if the cache holds no product.
	 */
	AirportServiceProduct product;

	@Override
	public void initWidget() {
		topView.setTitle("产品详情");
		
		// The rule fragment gets TYPE 1 as its arguments before the transaction adds and commits
		// it.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE",1);
		ruleFragment.setArguments(bundle);
		// commit only schedules the transaction, so the fragments may not be attached yet when
		// initData runs right after; that is why the fill is delayed.
		fragmentTransaction.add(R.id.airport_service_product_details_adv_lly, advFragment).
			add(R.id.airport_service_product_details_service_info_lly, serviceInfoFragment).
				add(R.id.airport_service_product_details_rule_lly, ruleFragment).commit();
		
		submitButton.setOnClickListener(this);
		
		initData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airport_service_product_details_submitbutton:
			//--vip判断是否登录 if 登录 转入 else 转入登录
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			if(CacheLoginMemberInfo.isLogin()){
				String zt = CacheLoginMemberInfo.getVipMember().getZt();
				if("0".equals(zt)){
					//跳转登陆
					MemberLoginLogic.showLoginDialog(this, AirportServiceOrderEditActivity.class, 
							AirportServiceSearchActivity.class, AirportServiceOrderEditActivity.class);
				}else{
					startActivity(new Intent(this, AirportServiceOrderEditActivity.class));
				}
			}else{
				// The login screen class comes from VeApplication; type 1 and the two jump classes
				// tell it where to go after login for B2C and B2G.
				Intent intent = new Intent(this, VeApplication.getInitLoginClass());
				intent.putExtra("type", 1);
				intent.putExtra("B2C_JUMP",AirportServiceOrderEditActivity.class);
				intent.putExtra("B2G_JUMP",AirportServiceSearchActivity.class);
				startActivity(intent);
			}
		}else {
			startActivity(new Intent(this, AirportServiceOrderEditActivity.class));
		}
			break;
		default:
			break;
		}
	}

	private void initData() {
		
		// Product and service place come from the same cache singleton, filled before this screen
		// opens.
		product = AirportServiceCache.getInstance().product;
		if(product!=null){
			ArrayList<AirportServiceProductPicture> tpjh = product.getTpjh();
			// Null picture entries are skipped, and a null picture list leaves urls empty.
			final ArrayList<String> urls = new ArrayList<String>();
			if(tpjh!=null){
				for (int i = 0; i < tpjh.size(); i++) {
					AirportServiceProductPicture pictures = tpjh.get(i);
					if(pictures!=null){
						String url = pictures.getTpdz();
						urls.add(url);
					}
				}
			}
			
			// Each line is added only when its field is not null, empty or whitespace, in fixed
			// order. For example, with only fwsj and yxq set, the list holds two lines: opening
			// hours, then validity.
			final ArrayList<String> serviceInfos = new ArrayList<String>();
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getFwsj())){
				serviceInfos.add("营业时间:" + product.getFwsj());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getAjqh())){
				serviceInfos.add("安检前后:" + product.getAjqh());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getSysj())){
				serviceInfos.add("使用时长:" + product.getSysj());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getYxq())){
				serviceInfos.add("有效期:" + product.getYxq());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getFwdz())){
				serviceInfos.add("服务地址:" + product.getFwdz());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getFwnr())){
				serviceInfos.add("服务内容:" + product.getFwnr());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getFwbz())){
				serviceInfos.add("服务标准:" + product.getFwbz());
			}
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getCpbz())){
				serviceInfos.add("产品备注:" + product.getCpbz());
			}
			// The fixed use rule always comes first. A cancel rule is appended only when qxgz is
			// not blank, so the list holds one or two entries.
			final ArrayList<AirportServiceRule> rules = new ArrayList<AirportServiceRule>();
			AirportServiceRule rule = new AirportServiceRule();
			rule.setGzlxmc("使用规则");
			rule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
			rule.setResId(R.mipmap.use_rule);
			rules.add(rule);
			
			if(org.apache.commons.lang.StringUtils.isNotBlank(product.getQxgz())){
				rule = new AirportServiceRule();
				rule.setGzlxmc("取消规则");
				rule.setGzsm(product.getQxgz());
				rule.setResId(R.mipmap.cancle_rule);
				rules.add(rule);
			}
			
			// Fill the child fragments a little later, once they are attached
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The three lists are final so the runnable can capture them; it runs 100 ms
					// later on the Handler's looper, after the commit has had time to attach the
					// fragments.
					advFragment.initImgView(1, urls);
					
					serviceInfoFragment.refreshView(serviceInfos);
					
					ruleFragment.refreshView(rules);
					
				}
			}, 100);
			// The text is the cached place, then "--", then the product name; place "A" and name
			// "B" give "A--B". The price is shown as String.valueOf of dj with no formatting.
			SetViewUtils.setView(place_tv, AirportServiceCache.getInstance().servicrPlace+"--"+product.getCpmc());
			SetViewUtils.setView(price_tv, String.valueOf(product.getDj()));
		}
			
	}
}
