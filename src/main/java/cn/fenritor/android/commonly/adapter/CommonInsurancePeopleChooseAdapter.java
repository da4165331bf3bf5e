/*
 * Lists the passengers on an order and lets the user tick the ones who buy insurance, with the
 * flag kept on each Contact object. refreshData supplies the list and then reports the
 * comma-joined names of ticked passengers to CommonInsuranceInterface. Each toggle repeats that
 * report, so the host's title stays in step with the rows. The type value changes behaviour: 9
 * shows English names, and 2 adds a certificate line with an edit entry, which opens
 * RegularPassengerEditActivity after telling the edit interface which contact is being edited.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class CommonInsurancePeopleChooseAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so toggles made in this adapter change the Contact objects
     * that the caller and getContacts see.
     */
    private List<Contact>      contactList;
    private final Context      context;
    private final CommonInsuranceInterface      insuranceInterface;
    private CommonOrderInsuranceEditContactInterface contactInterface;
    /**
     * Mode flag: 9 uses eName for display and in the title summary, and 2 enables the completeness
     * check and the certificate and edit area.
     */
    private final int type;

    public CommonInsurancePeopleChooseAdapter(Context context,CommonInsuranceInterface insuranceInterface,int type) {
        this.insuranceInterface = insuranceInterface;
        this.context=context;
        this.type=type;
    }
    
    @Override
    public int getCount() {
        return contactList == null ? 0 : contactList.size();
    }
    
    @Override
    public Object getItem(int i) {
        return null;
    }
    
    @Override
    public long getItemId(int i) {
        return 0;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // getView is reached only after refreshData, since getCount returns 0 while contactList is
        // null.
        final Contact contact=contactList.get(i);
        CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(view,context,R.layout.insurancechoosepeopledapter_item);
        TextView contactname=commonViewHolder.getView(R.id.flightexpress_name,TextView.class);
        ImageView chooseimg=commonViewHolder.getView(R.id.flightexpress_img,ImageView.class);
        LinearLayout editlineral=commonViewHolder.getView(R.id.idcardeditlineral,LinearLayout.class);
        TextView idcardname = commonViewHolder.getView(R.id.idcardname, TextView.class);
        TextView idcardnumber = commonViewHolder.getView(R.id.idcardnumber, TextView.class);
        if(type == 9){
            SetViewUtils.setView(contactname,contact.geteName());
        }else {
            SetViewUtils.setView(contactname,contact.getName());
        }
        // Ineligible passengers get a grey name and an unchecked image whose tap only shows
        // getCannotChooseInsuranceNotice.
        boolean canChooseInsurance=contact.isCanChooseInsurance();
        if(canChooseInsurance){//可以选择保险
            final boolean check = contact.ischeckedInsurance();
            if(check){
                chooseimg.setImageResource(R.mipmap.checkone);
            }else{
                chooseimg.setImageResource(R.mipmap.uncheck_one);
            }
            chooseimg.setVisibility(View.VISIBLE);
            contactname.setTextColor(context.getResources().getColor(R.color.text_pale_black));
            final boolean canCancleCheckedInsurance = contact.isCanCancleCheckedInsurance();
            final String cannotCancleCheckInsuranceNotice =contact.getCannotCancleCheckInsuranceNotice();
            chooseimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In mode 2, ticking needs booleanBuyInsuranceInfoIsComplete to be true, or
                    // the tap is ignored silently. Unticking is not checked for completeness.
                    if(type == 2&&!check){
                        boolean complete= contact.booleanBuyInsuranceInfoIsComplete();
                        if(complete){
                            onclickChooseImg(canCancleCheckedInsurance, contact, check, cannotCancleCheckInsuranceNotice);
                        }
                    }else {
                        onclickChooseImg(canCancleCheckedInsurance, contact, check, cannotCancleCheckInsuranceNotice);
                    }
                }
            });
        }else {
            contactname.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            chooseimg.setImageResource(R.mipmap.uncheck_one);
            chooseimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast_default(contact.getCannotChooseInsuranceNotice());
                }
            });
        }
        // The certificate shown is the one OrderLogic.getShowZjdx picks from zjjh. With none, the
        // area becomes INVISIBLE, so it keeps its space and the rows stay aligned.
        if(type == 2){
            ZJDX showZjdx=OrderLogic.getShowZjdx(contact.getZjjh());
            if(showZjdx != null){
                editlineral.setVisibility(View.VISIBLE);
                String zjlx=showZjdx.getZjlx();
                String certTypeName = OrderLogic.getCardNameByCode(zjlx);
                SetViewUtils.setView(idcardname,certTypeName+":");
                SetViewUtils.setView(idcardnumber,showZjdx.getZjhm());
            }else{
                editlineral.setVisibility(View.INVISIBLE);
            }
            editlineral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(CommonInsurancePeopleChooseAdapter.this.context, RegularPassengerEditActivity.class);
                    i.putExtra("TYPE", 1);
                    i.putExtra("IS_NATIIONAL", false);
                    i.putExtra("MODEL", 1);
                    i.putExtra("YYCJ", 1);
                    i.putExtra("Contact", contact);
                    // contactInterface must be set through setContactEditInterface before this
                    // tap, and the context must be an Activity for the cast below. Request code
                    // 201 routes the edited contact back to that activity.
                    contactInterface.refreshEditontact(contact);
                    ((Activity)CommonInsurancePeopleChooseAdapter.this.context).startActivityForResult(i, 201);
                }
            });
        }
        return commonViewHolder.convertView;
    }

    /**
     * Toggles the insurance flag when checking, or when cancelling is permitted, then refreshes the
     * title summary. Otherwise it shows the notice and leaves the state unchanged.
     */
    private void onclickChooseImg(boolean canCancleCheckedInsurance, Contact contact, boolean check, String cannotCancleCheckInsuranceNotice) {
        // Ticking is always allowed. Unticking is allowed only when canCancleCheckedInsurance is
        // true; for example, a checked contact with that flag false just shows its notice.
        if (canCancleCheckedInsurance || !check) {
            contact.setIscheckedInsurance(!check);
            notifyDataSetChanged();
            insuranceInterface.refreshTitleViewShow(getHasChooseInsurancePeoplename());
        } else {

            ToastUtils.Toast_default(cannotCancleCheckInsuranceNotice);
        }
    }

    /**
     * Replaces the list by reference and immediately pushes the current selection summary to the
     * host, so the title is right even before any tap.
     */
    public void refreshData(List<Contact> contactList) {
        this.contactList =contactList;
        notifyDataSetChanged();
        insuranceInterface.refreshTitleViewShow(getHasChooseInsurancePeoplename());
    }
    /**
     * Joins the names of ticked contacts, each followed by a comma, and then drops the final
     * comma: two ticked contacts, A and B, build "A,B," and return "A,B". No ticks return an empty
     * string.
     */
    private String getHasChooseInsurancePeoplename(){
        StringBuffer buffer=new StringBuffer();
        if(contactList!= null&&!contactList.isEmpty()){
            for(int i=0;i<contactList.size();i++){
                Contact contact=contactList.get(i);
                if(contact.ischeckedInsurance()){
                    if(type == 9){
                        buffer.append(contact.geteName()+",");
                    }else{
                        buffer.append(contact.getName()+",");
                    }
                }
            }
        }
        String titlename=buffer.toString();
        if(titlename.length()>1){
            return titlename.substring(0,titlename.length() - 1);
        }
        return titlename;
    }

    public List<Contact> getContacts(){

        return contactList;
    }

    /**
     * Must be called before a mode 2 edit tap, because the edit listener calls contactInterface
     * without a null check.
     */
    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
        this.contactInterface=contactInterface;
    }
}
