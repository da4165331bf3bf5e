/*
 * Drives the bottom bar of the contact picker. It shows how many contacts are chosen, toggles a
 * popup that lists them, and confirms the choice. The host pushes each new selection in through
 * refreshChoosNumber, which keeps the list, updates the count label and refreshes or closes the
 * popup. The confirm button then hands that same list back, either as an activity result or by
 * starting a follow-up screen. The popup and its adapter are only built in onViewCreated, so
 * before that, taps on the count and refreshChoosNumber leave the popup alone.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactsAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CommonContactBottomFragment extends BaseFragment implements View.OnClickListener {
    private SubmitButton sure;
    private TextView num;
    private LinearLayout num_layout;
    /**
     * Read from the host activity's "REQUEST" intent extra in onViewCreated; it stays null when
     * the extra is absent, and scene then stays null too.
     */
    ApproveOrderRequest request;
    View popuView;
    private PopupWindow mPopWin;
    String scene;
    /**
     * Holds the reference last passed to refreshChoosNumber, so later changes the caller makes to
     * that list show up here and in what confirm sends.
     */
    private ArrayList<Contact> allChooseds;

    private CommonContactsAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_contact_bottom_fragment, container,false);
        sure = (SubmitButton) rootView.findViewById(R.id.common_contact_bootom_sure);
        num_layout = (LinearLayout) rootView.findViewById(R.id.common_contact_bootom_num_layout);
        num = (TextView) rootView.findViewById(R.id.common_contact_bootom_num);
        num_layout.setOnClickListener(this);
        sure.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        request=(ApproveOrderRequest) getActivity().getIntent().getSerializableExtra("REQUEST");
        if(request!=null){
            scene=request.getSpzt();
        }
        popuView = View.inflate(getActivity(), R.layout.common_contact_buttom_choose_pop, null);
        popuView.findViewById(R.id.common_contact_button_choose_default).setOnClickListener(this);
        ListView listView= (ListView) popuView.findViewById(R.id.common_contact_button_choose_listview);
        adapter=new CommonContactsAdapter(getActivity(),1);
        listView.setAdapter(adapter);

        // The popup's height is the screen height minus dp_76, and it is shown with a bottom
        // offset of dp_76, so it fills the screen above that strip; e.g. 1920px screen minus 228px
        // gives 1692px.
        mPopWin = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getActivity()) - getActivity().getResources().getDimension(R.dimen.dp_76)));
        // Focus, outside touch and a non-null background together let a tap outside the popup or
        // Back close it.
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable());

        if(getArguments()!=null){
            // The starting selection comes from the "CHOOSES" argument and is applied only after
            // the popup and adapter exist, so refreshChoosNumber can use them.
            ArrayList<Contact> chooseds =(ArrayList<Contact>) getArguments().getSerializable("CHOOSES");
            if(chooseds!=null){
                refreshChoosNumber(chooseds);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_contact_bootom_sure:
                // In SelectCommonContactsActivity the host's minCount is enforced and the result
                // may be forwarded to jumClass; any other host only needs at least one contact.
                if(getActivity() instanceof SelectCommonContactsActivity){
                    // allChooseds is only set by refreshChoosNumber; confirming before any call
                    // falls through to the minimum-count message.
                    if (allChooseds != null && allChooseds.size() >= ((SelectCommonContactsActivity)getActivity()).minCount) {
                        Intent intent=new Intent();
                        intent.putExtra("contacts", allChooseds);
                        // With a jumClass set, the list goes straight to that screen with the
                        // "Model" flag and the picker closes; otherwise the caller gets result
                        // code 100 with the "contacts" extra.
                        if(((SelectCommonContactsActivity)getActivity()).jumClass!=null){
                            intent.setClass(getActivity(),((SelectCommonContactsActivity)getActivity()).jumClass);
                            intent.putExtra("Model",((SelectCommonContactsActivity) getActivity()).jumClassFlag);
                            startActivity(intent);
                            getActivity().finish();
                        }else{
                            getActivity().setResult(100, intent);
                            getActivity().finish();
                        }
                    }else {
                        ToastUtils.Toast_default("请至少选择"+((SelectCommonContactsActivity) getActivity()).minCount+"个出行人员");
                    }
                }else{
                    if (allChooseds != null && !allChooseds.isEmpty()) {
                        Intent intent=new Intent();
                        intent.putExtra("contacts", allChooseds);
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }else {
                        ToastUtils.Toast_default("请选择出行人员");
                    }
                }
                break;
            case R.id.common_contact_bootom_num_layout:
                // Toggle: opens the popup, loaded with the current list, when it is hidden and
                // closes it when it is showing; with nothing chosen it only shows a toast.
                if(mPopWin!=null){
                    if (allChooseds != null && !allChooseds.isEmpty()) {
                        if (mPopWin != null&& !mPopWin.isShowing()) {
                            adapter.refreshData(true,allChooseds);
                            mPopWin.showAtLocation(num_layout, Gravity.BOTTOM, 0, (int) getActivity().getResources().getDimension(R.dimen.dp_76));
                        } else {
                            mPopWin.dismiss();
                        }
                    }else {
                        ToastUtils.Toast_default("请选择出行人员");
                    }
                }
                break;
            // The default button inside the popup only closes it.
            case R.id.common_contact_button_choose_default:
                if (mPopWin != null && mPopWin.isShowing()) {
                    mPopWin.dismiss();
                }
                break;
        }
    }

    /**
     * A null list is ignored and the previous selection, label and popup stay as they were.
     * Otherwise the count label is set to the size, an open popup is reloaded, and an open popup
     * is closed once the list is empty, since tapping the count would then refuse to open it.
     */
    public void refreshChoosNumber(ArrayList<Contact> allChooseds) {
        if(allChooseds!=null){
            this.allChooseds=allChooseds;
            SetViewUtils.setView(num,String.valueOf(allChooseds.size()));
            if (mPopWin != null && mPopWin.isShowing()) {
                adapter.refreshData(true,allChooseds);
            }
            if (allChooseds.isEmpty() && mPopWin != null && mPopWin.isShowing()) {
                mPopWin.dismiss();
            }
        }
    }
}
