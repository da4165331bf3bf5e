/*
 * Hosts a ContactChooseFragment for choosing a contact. When the button is pressed and the
 * fragment's checkInput(true) passes, the activity returns the fragment's Contact to the caller
 * under the "contactinfo" extra with result code 100 and closes itself.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.ContactChooseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.contactchooseinfoactivity_layout)
public class ContactChooseInfoActivity extends BaseActivity implements View.OnClickListener
{
	@ViewInject(R.id.contactchooseinfo_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.contactchooseinfo_layout_button)
	SubmitButton layout_button;
	@ViewInject(R.id.contactchooseinfo_layout_liner)
	LinearLayout contactinfo_liner;
	ContactChooseFragment chooseFragment;
	/**
	 * Holds the Contact passed in under the same "contactinfo" key that the result uses; it is
	 * public and is not read inside this class.
	 */
	public Contact choosecontact;

	@Override
	public void initWidget()
	{
		// The fragment is created before initView, which places it into the container.
		chooseFragment = new ContactChooseFragment();// 选择常用联系人
		initJumpData();
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView()
	{
		layout_topview.setTitle(getResources().getString(R.string.contacteditinfotitle));
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.contactchooseinfo_layout_liner, chooseFragment);
		fragmentTransaction.commit();
		layout_button.setOnClickListener(this);
	}

	/**
	 * 处理跳转数据
	 */
	private void initJumpData()
	{
		choosecontact = (Contact) getIntent().getSerializableExtra("contactinfo");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.contactchooseinfo_layout_button:
			// If the input check fails, the activity stays open and sets no result.
			if(chooseFragment.checkInput(true)){
				Contact contact = chooseFragment.getContact();
        		Intent intent = new Intent();
				intent.putExtra("contactinfo", contact);
				// Callers must match result code 100 rather than RESULT_OK to read the returned
				// contact.
				this.setResult(100, intent);
				this.finish();
			}
			break;
		}

	}

}
