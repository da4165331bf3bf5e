/*
 * Lists contacts with a check mark and lets the user pick passengers into choosedcontactlist, a
 * list owned by the caller and changed in place. Rows come from datas, which refreshAdapter fills.
 * When selecttype is 1, a tap appends the contact and returns the whole chosen list to the calling
 * activity. In any other mode, a tap toggles the contact in or out of the list, capped at
 * maxcount. Contacts whose sfgp is "0" cannot be checked and are sent to an edit screen instead.
 * Each bind recomputes a row's checked flag with isChoosed, and each toggle notifies the
 * RangeCallBack and redraws the list.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContact12306Adapter extends BaseAdapter {
    private Activity context;
    private int maxcount;
    private ArrayList<Contact> datas ;
    private ArrayList<Contact> choosedcontactlist;
    private int selecttype;
    private ToBookRangeAdapter.RangeCallBack callback;

    /**
     * datas starts empty and is filled only by refreshAdapter. choosedcontactlist is kept by
     * reference, so additions and removals made by taps are visible to the caller.
     */
    public CommonContact12306Adapter(Activity context, int selecttype,int maxcount, ArrayList<Contact> choosedcontactlist,ToBookRangeAdapter.RangeCallBack callback) {
        this.context = context;
        datas =  new ArrayList<Contact>();
        this.choosedcontactlist = choosedcontactlist;
        this.selecttype = selecttype;
        this.maxcount = maxcount;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.common_people_layout_item_canchoose);
        final Contact contactMx = datas.get(position);
        ImageView checkimageView = viewHolder.getView(R.id.contact_check_img,ImageView.class);
        ImageView noticeview = viewHolder.getView(R.id.contact_check_noticeimg,ImageView.class);
        LinearLayout edit_lineral = viewHolder.getView(R.id.contact_edit_lineral,LinearLayout.class);
        TextView contact_name = viewHolder.getView(R.id.contact_name,TextView.class);
        TextView contact_id = viewHolder.getView(R.id.contact_Id,TextView.class);
        TextView contact_phone = viewHolder.getView(R.id.contact_phone,TextView.class);

        TextView contact_cert_name = viewHolder.getView(R.id.common_contact_cert_name,TextView.class);

        ImageView passengertypeimg = viewHolder.getView(R.id.contact_typeimage,ImageView.class);
        ImageView view = viewHolder.getView(R.id.contact_out,ImageView.class);
        //"0" 信息不完整，不可选择
          if("0".equals(contactMx.getSfgp())){
              noticeview.setVisibility(View.VISIBLE);
              passengertypeimg.setVisibility(View.GONE);
              //不可以选择
              SetViewUtils.setVisible(checkimageView,false);
          }else{
              //信息完整
              SetViewUtils.setVisible(noticeview,false);
              passengertypeimg.setVisibility(View.VISIBLE);

              // The type icon follows getTicketType. Any value other than "2" or "3", null
              // included, gets adult_img.
              if("1".equals(contactMx.getTicketType())){
                  passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
              }else if("2".equals(contactMx.getTicketType())){
                  passengertypeimg.setBackgroundResource(R.mipmap.child_img);
              }else if("3".equals(contactMx.getTicketType())){
                  passengertypeimg.setBackgroundResource(R.mipmap.babyimg);
              }else {
                  passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
              }

              SetViewUtils.setVisible(checkimageView,true);
              // The Contact's check flag is reset on every bind from the chosen list, so the click
              // handler's isCheck test reflects the chosen list as of the last draw.
              if(isChoosed(contactMx)){
                  checkimageView.setImageResource(R.mipmap.approval_checked);
                  contactMx.setCheck(true);
            }else{
                  checkimageView.setImageResource(R.mipmap.checkbox_unchecked_new);
                  contactMx.setCheck(false);
            }
          }


        SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
        edit_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入编辑界面
                jumpToEdit(contactMx);
            }
        });
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When selecttype is 1, there is no maxcount or completeness check: the contact is
                // appended and the full list is returned under "contacts" with result code 301,
                // and the activity closes.
                if(selecttype==1){
                    Intent intent=new Intent();
                    choosedcontactlist.add(contactMx);
                    intent.putExtra("contacts",choosedcontactlist);
                    context.setResult(301,intent);
                    context.finish();
                }else{
                    // An incomplete contact only opens a dialog whose button leads to the editor.
                    // The chosen list stays unchanged and the callback is not called.
                    if( "0".equals(contactMx.getSfgp())){//信息不完整
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setTitle("温馨提示");
                        customDialog.setMessage(context.getResources().getString(R.string.common_people_infonotcomplete));
                        customDialog.setLeftButton("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 进入编辑界面
                                jumpToEdit(contactMx);
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.show();

                    }else {
                        // Unchecking removes every matching chosen entry through removeChoose, not
                        // just this object.
                        if (contactMx.isCheck()) {//点击取消
                            contactMx.setCheck(false);
                            removeChoose(contactMx);
                        } else {
                            //已达到最大可选人数
                            if(choosedcontactlist.size()>=maxcount){
                                ToastUtils.Toast_default("你能选择的最大乘车人不能超过"+maxcount+"个!");
                            }else {
                                //点击选中
                                boolean isCanAdd = true;
                                // Only a SelectCommonContactsActivity host can refuse a contact.
                                // Its notice dialog appears when it refuses and ischaxunshouye is
                                // false. Under any other host, every complete contact below the
                                // cap is added.
                                if (context instanceof SelectCommonContactsActivity){
                                    isCanAdd =((SelectCommonContactsActivity)context).isCanChooseContact(contactMx);
                                    if(!isCanAdd &&  !((SelectCommonContactsActivity)context).ischaxunshouye){
                                        InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                                    }
                                }
                                if(isCanAdd){
                                    contactMx.setCheck(true);
                                    choosedcontactlist.add(contactMx);
                                }
                            }
                        }
                        // The callback and redraw run after every toggle attempt on a complete
                        // contact, including one refused by the cap or the host.
                        if(callback!=null)callback.execut();
                        CommonContact12306Adapter.this.notifyDataSetChanged();
                    }

                }
            }
        });
        // The document type and number views are filled by SelectContactLogic.setIDviewShowone,
        // with no extra argument passed.
        SelectContactLogic.setIDviewShowone(contact_cert_name,contact_id,contactMx,null);
        SetViewUtils.setView(contact_name, contactMx.getName());
        return viewHolder.convertView;
    }


    //是否是选中过的
    private boolean isChoosed(Contact contactMx) {
         // A contact counts as chosen when some entry in the chosen list has the same name and the
         // same document type and number, as picked by OrderLogic.getShowZjdx. Missing document
         // parts compare as empty strings, and phone plays no part in the match. A null name on
         // this contact becomes "", which never equals a chosen entry's null name. A null contact
         // is never chosen.
         if(contactMx != null){
        String name = contactMx.getName()==null?"":contactMx.getName();
        ZJDX zjdx = OrderLogic.getShowZjdx(contactMx.getZjjh());
        String getjpzjlx = zjdx != null && StringUtils.isNotBlank(zjdx.getZjlx()) ? zjdx.getZjlx() : "";
        String getjpzjhm = zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm()) ? zjdx.getZjhm() : "";
        String phone = contactMx.getPhone()==null?"":contactMx.getPhone();
        for (int j = 0; j < choosedcontactlist.size(); j++) {
            Contact contactMx2 = choosedcontactlist.get(j);
            String cnm = contactMx2.getName();
            ZJDX zjdxMx2 = OrderLogic.getShowZjdx(contactMx2.getZjjh());
            String zjlx =  zjdxMx2 != null && StringUtils.isNotBlank(zjdxMx2.getZjlx()) ? zjdxMx2.getZjlx() : "";
            String idn =  zjdxMx2 != null && StringUtils.isNotBlank(zjdxMx2.getZjhm()) ? zjdxMx2.getZjhm() : "";

            String p = contactMx2.getPhone();
            if (name.equals(cnm) && getjpzjlx.equals(zjlx)
                    && getjpzjhm.equals(idn)) {
                return true;
            }
        }
            }
        return false;
    }

    /**
     * Walks the list backwards so that remove(k) does not shift entries not yet visited. It
     * removes every entry matching on name, document type and number, but only when the tapped
     * contact's choosetype is "1" or "4"; any other choosetype removes nothing.
     */
    private void removeChoose(Contact contactMx) {
        for (int k = choosedcontactlist.size() - 1; k >= 0; k--) {
            Contact contactMx2 = choosedcontactlist.get(k);
            String cm = contactMx2.getName() == null ? "" : (contactMx2.getName());
            String cmm = contactMx.getName() == null ? "" : contactMx.getName();
            String EmpId2 = contactMx2.getEmpId() ==null?"" : contactMx2.getEmpId();
            String EmpId = contactMx.getEmpId() ==null?"" : contactMx.getEmpId();
            String phone2 = contactMx2.getPhone()==null?"":contactMx2.getPhone();
            String phone = contactMx.getPhone()==null?"":contactMx.getPhone();
            String choosetype = contactMx.getChoosetype();
            ZJDX zjdx = OrderLogic.getShowZjdx(contactMx2.getZjjh());
            String zjlx = zjdx != null && StringUtils.isNotBlank(zjdx.getZjlx()) ? zjdx.getZjlx() : "";
            String idn = zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm()) ? zjdx.getZjhm() : "";
            ZJDX zjdx1 = OrderLogic.getShowZjdx(contactMx.getZjjh());
            String zjlx1 = zjdx1 != null && StringUtils.isNotBlank(zjdx1.getZjlx()) ? zjdx1.getZjlx() : "";
            String idn1 = zjdx1 != null && StringUtils.isNotBlank(zjdx1.getZjhm()) ? zjdx1.getZjhm() : "";
            if (cm.equals(cmm) && zjlx.equals(zjlx1) && (choosetype.equals("1")||choosetype.equals("4"))&&idn.equals(idn1)){
                choosedcontactlist.remove(k);
            }
        }
    }

    private void jumpToEdit(Contact contactMx) {
        // Opens RegularPassengerEditActivity with MODEL 0, TYPE 1 and the contact, under
        // SelectCommonContactsActivity's ADD_OR_UPDATE_12306_PERSON request code. The result comes
        // back to the hosting activity, not to this adapter.
        Intent in = new Intent(context, RegularPassengerEditActivity.class);
        in.putExtra("MODEL", 0);
        in.putExtra("Contact", contactMx);
        in.putExtra("TYPE",1);
        context.startActivityForResult(in,SelectCommonContactsActivity.ADD_OR_UPDATE_12306_PERSON);
    }

    /**
     * Appends all of data to datas (after clearing it when isClean), then walks the caller's list
     * backwards, removing and counting each contact whose passengertype is "2" or "3". Those
     * contacts were added before the removal, so the adapter still shows them. For example, 4
     * contacts with two of type "3" add 4 rows, shrink the caller's list to 2 and return 2. Null
     * data changes nothing and returns 0.
     */
    public int refreshAdapter(ArrayList<Contact> data,boolean isClean){
        int jiancount = 0;
        if (data != null) {
            if (isClean) {
                datas.clear();
            }
            datas.addAll(data);

            String passengertype ;
            Contact contactMx ;
            for (int i = data.size() - 1; i >= 0; i--) {
               contactMx = data.get(i);
               passengertype = contactMx.getPassengertype();
                if("2".equals(passengertype) || "3".equals(passengertype) ){//从传入列表中去掉类型为2、3的乘客并计数
                    data.remove(contactMx);
                    jiancount++;
                }
            }
            notifyDataSetChanged();
        }
        return jiancount;
    }
}
