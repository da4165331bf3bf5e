/*
 * Binds a list of insurance products to rows showing the selected coverage type, its price, a copy
 * count with minus and plus buttons, and a check image. Every tap changes the shared product and
 * type entities in place, then calls notifyDataSetChanged so getView rebuilds each row from the
 * new state. It then sends the interface a comma-joined title of checked product names and a
 * request to refresh contacts. Forced or given types are shown with their controls hidden and
 * cannot be unchecked. Switching coverage type goes through a bottom dialog that keeps exactly one
 * type checked.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.fragment.InsuranceTypeInfoListDialogAdapter;
import cn.fenritor.android.commonly.inter.CommonInsuranceInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class CommonInsuranceProductChooseAdapter extends BaseAdapter{
    /**
     * Null until refreshData runs. The same list is returned by getProductInfos, so the check
     * flags and counts that taps set are visible to the caller.
     */
    private List<CommonInsuranceProductInfo> productinfos;
    private final CommonInsuranceInterface insuranceinterface;
    private  Context context;

    public CommonInsuranceProductChooseAdapter(Context context, CommonInsuranceInterface insuranceinterface) {
        this.insuranceinterface=insuranceinterface;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a row before refreshData.
        return productinfos==null?0:productinfos.size() ;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The lookup below can mutate the model: if no type is checked, it marks the first one
        // checked while the row is being drawn.
        final CommonInsuranceProductInfo commonInsuranceProductInfo = productinfos.get(position);
        //保险种类信息
        final List<CommonInsuranceTypeInfo> typeinfos = commonInsuranceProductInfo.getCpjh();
        //获取选择类型信息默认第一个
        final CommonInsuranceTypeInfo choosedInsuranceType = getChoosedInsuranceType(typeinfos);
        // Listeners are attached afresh on every bind. Each one captures this row's product, type
        // and counts as they were at bind time.
        final CommonViewHolder viewholder= CommonViewHolder.getCVH(convertView,context, R.layout.commoninsuranceproductchooseadapter_item_new);
        final TextView item_productname = viewholder.getView(R.id.insuranceproductchooseadapter_item_productname, TextView.class);
        LinearLayout insuracetype_chooselineral = viewholder.getView(R.id.insuranceproductchooseadapter_item_insuracetype_chooselineral, LinearLayout.class);
        TextView insurancetypename = viewholder.getView(R.id.insuranceproductchooseadapter_item_insurancetypename, TextView.class);
        TextView item_productnotice = viewholder.getView(R.id.insuranceproductchooseadapter_item_productnotice, TextView.class);
        ImageView productchooseimg = viewholder.getView(R.id.insuranceproductchooseadapter_item_productchooseimg, ImageView.class);
        TextView item_pricetv = viewholder.getView(R.id.insuranceproductchooseadapter_item_pricetv, TextView.class);
        ImageView subimg = viewholder.getView(R.id.insuranceproductchooseadapter_item_insurancesubimg, ImageView.class);
        final TextView item_insurancecount = viewholder.getView(R.id.insuranceproductchooseadapter_item_insurancecount, TextView.class);
        ImageView  insuranceaddimg = viewholder.getView(R.id.insuranceproductchooseadapter_item_insuranceaddimg, ImageView.class);
        ImageView  insuracetype_expandimg = viewholder.getView(R.id.insuranceproductchooseadapter_item_insuracetype_expandimg, ImageView.class);
        final TextView  insuracetype_bxbs = viewholder.getView(R.id.insuranceproductchooseadapter_item_insuracetype_bxbs, TextView.class);
        final TextView forceinsurancecount_tv = viewholder.getView(R.id.insuranceproductchooseadapter_item_forceinsurancecount_tv, TextView.class);
        
        SetViewUtils.setView(item_productname, commonInsuranceProductInfo.getXzmc());
        // The type is null when the product's type list is null or empty, and the row then shows
        // "--" for both name and price.
        if (choosedInsuranceType!=null){
            //默认显示 该类型的价格约束
            SetViewUtils.setView(insurancetypename,choosedInsuranceType.getBxmc());
            SetViewUtils.setView(item_pricetv,"¥"+ FormatUtils.formatPrice(choosedInsuranceType.getBxjg()));
        }else {
            SetViewUtils.setView(insurancetypename,"--");
            SetViewUtils.setView(item_pricetv,"¥"+"--");
        }
        // 设置字体下划线
        item_productnotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        // Opens a prompt titled with the type name and showing its description, using empty
        // strings for whatever is missing.
        item_productnotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bxsm ="";
                // A product whose type list is empty or null has a null type and shows empty text.
                if (choosedInsuranceType!=null&&!TextUtils.isEmpty(choosedInsuranceType.getBxsm())){
                    bxsm= choosedInsuranceType.getBxsm();
                }
                new PromotDialog(context).showDialog(choosedInsuranceType==null||TextUtils.isEmpty(choosedInsuranceType.getBxmc())?"":choosedInsuranceType.getBxmc(),bxsm);
            }
        });
        // False when there is no type, so a product with no types always takes the editable
        // branch.
        final boolean booleanIsForceOrGivenInsurance = choosedInsuranceType!=null&&choosedInsuranceType.booleanIsForceOrGivenInsurance();
        // The count belongs to the selected type, not to the product, so each type keeps its own
        // count.
        final int insurancechooseCount = choosedInsuranceType==null?0:choosedInsuranceType.getInsurancechooseCount();
        SetViewUtils.setView(item_insurancecount,""+insurancechooseCount);
        //解析最大份数失败时默认最多2份
        int maxinsurancecount=2;
        // Example: "3" gives a limit of 3. A non-numeric value, or a null type (its
        // NullPointerException is caught too), leaves the limit at 2.
        try {
            maxinsurancecount=Integer.parseInt(choosedInsuranceType.getDczdfs());
        }catch (Exception e){
            
        }
        // Icon states with a limit of 2: count 0 greys the minus, count 2 greys the plus, and
        // count 1 shows both active.
        if (insurancechooseCount==0){
            subimg.setImageResource(R.mipmap.unsubnumber);
            insuranceaddimg.setImageResource(R.mipmap.addnumber);
        }else if (insurancechooseCount==maxinsurancecount){
            subimg.setImageResource(R.mipmap.subnumber);
            insuranceaddimg.setImageResource(R.mipmap.unaddnumber);
        }else {
            subimg.setImageResource(R.mipmap.subnumber);
            insuranceaddimg.setImageResource(R.mipmap.addnumber);
        }
        // Copied into a final local so the click listeners below can read it.
        final int finalMaxinsurancecount=maxinsurancecount;
        // The type is non-null here because the flag is only true for a non-null type.
        if (booleanIsForceOrGivenInsurance){
            //强制保险 且赠险修改该用户该产品不能进行购买 且被勾选 显示名字 且购买数量 收起展开 按钮消失 加减 份数 消失
            insuracetype_expandimg.setVisibility(View.GONE);
            forceinsurancecount_tv.setVisibility(View.VISIBLE);
            insuracetype_bxbs.setVisibility(View.GONE);
            subimg.setVisibility(View.GONE);
            item_insurancecount.setVisibility(View.GONE);
            insuranceaddimg.setVisibility(View.GONE);
            productchooseimg.setVisibility(View.VISIBLE);
            
            // Forced rows show the stored flag but offer no way to change it.
            final boolean ischecked = commonInsuranceProductInfo.ischecked();
            if (ischecked){
                productchooseimg.setImageResource(R.mipmap.checkone);
            }else {
                productchooseimg.setImageResource(R.mipmap.uncheck_one);
            }
            SetViewUtils.setView(insuracetype_bxbs,choosedInsuranceType.getIsForceOrGivenInsuranceName());
            SetViewUtils.setView(forceinsurancecount_tv,"("+insurancechooseCount+")份");
            //===============================监听事件========================
            insuracetype_chooselineral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //强制勾选并禁止取消
            productchooseimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast_default("该保险为产品组合不能进行取消");
                }
            });
            //保险份数 展开加减选择
            subimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //保险份数 展开加减选择 加
            insuranceaddimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else {
            // Both branches set every control's visibility, so each bind alone decides which
            // controls show.
            insuracetype_expandimg.setVisibility(View.VISIBLE);
            forceinsurancecount_tv.setVisibility(View.GONE);
            insuracetype_bxbs.setVisibility(View.GONE);
            subimg.setVisibility(View.VISIBLE);
            item_insurancecount.setVisibility(View.VISIBLE);
            insuranceaddimg.setVisibility(View.VISIBLE);
            productchooseimg.setVisibility(View.VISIBLE);
            //非强制保险显示可以购买的情况
            //保险种类 点击展开选项
            insuracetype_chooselineral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    showChooseInsuranceTypeInfoListDialog(commonInsuranceProductInfo);
                }
            });
            // This captured value is only correct until the next rebind. Each handler calls
            // notifyDataSetChanged, which rebinds with fresh values.
            final boolean ischecked = commonInsuranceProductInfo.ischecked();
            if (ischecked){
                productchooseimg.setImageResource(R.mipmap.checkone);
            }else {
                productchooseimg.setImageResource(R.mipmap.uncheck_one);
            }
            //===============================监听事件========================
            //非强制勾选
            productchooseimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A product with no type cannot be checked.
                    if (choosedInsuranceType==null)
                        return;
                    commonInsuranceProductInfo.setIschecked(!ischecked);
                    if (!ischecked&&insurancechooseCount==0&&finalMaxinsurancecount>=1){
                        //若勾选 保险份数至少为1份
                        choosedInsuranceType.setInsurancechooseCount(1);
                    }
                    // The model is changed first so the rebind and the title below both read the
                    // updated flags.
                    notifyDataSetChanged();
                    //标题显示
                    insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
                    //刷新常用保险联系人
                    insuranceinterface.refreshChooseContacts();
                }
            });
            //保险份数 展开加减选择
            subimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (insurancechooseCount>0){
                        int insurancecount1 = insurancechooseCount-1;
                        choosedInsuranceType.setInsurancechooseCount(insurancecount1);
                        if (insurancecount1<=0){
                            commonInsuranceProductInfo.setIschecked(false);
                        }
                        notifyDataSetChanged();
                        //标题显示
                        insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
                        //刷新常用保险联系人
                        insuranceinterface.refreshChooseContacts();
                    }
                }
            });
            //保险份数 展开加减选择 加
            insuranceaddimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (choosedInsuranceType==null)
                        return;
                    if (insurancechooseCount>=finalMaxinsurancecount){
                        ToastUtils.Toast_default("最多只能购买"+finalMaxinsurancecount+"份保险");
                    }else {
                        commonInsuranceProductInfo.setIschecked(true);
                        int insurancecount1 = insurancechooseCount+1;
                        choosedInsuranceType.setInsurancechooseCount(insurancecount1);
                        notifyDataSetChanged();
                        //标题显示
                        insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
                        //刷新常用保险联系人
                        insuranceinterface.refreshChooseContacts();
                    }
                }
            });
        }
        // The row view held by the holder is what the ListView shows.
        return viewholder.convertView;
    }
    /**
     *  获取 选择的保险名称
     * @return
     */
    private String gethaschoooseInsuranceProductName() {
        StringBuffer buffer = new StringBuffer();
        if (productinfos!=null&&!productinfos.isEmpty()){
            for (int i = 0; i < productinfos.size(); i++) {
                CommonInsuranceProductInfo commonInsuranceProductInfo = productinfos.get(i);
                boolean ischecked = commonInsuranceProductInfo.ischecked();
                if (ischecked){
                    buffer.append(commonInsuranceProductInfo.getXzmc()+",");
                }
            }
        }
        String titlename = buffer.toString();
        // Drops the trailing comma left by the loop.
        return titlename.length()>1?titlename.substring(0,titlename.length()-1):buffer.toString();
    }
    /**
     *  底部展示选择保险种类dialog
     * @param commonInsuranceProductInfo
     */
    private void showChooseInsuranceTypeInfoListDialog(final CommonInsuranceProductInfo commonInsuranceProductInfo) {
        if (commonInsuranceProductInfo!=null){
            final List<CommonInsuranceTypeInfo> typeInfos = commonInsuranceProductInfo.getCpjh();
            final CustomDialog customdialog = new CustomDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.commoninsurancetypeinfo_choose_dialog, null);
            customdialog.setContentView(view);
            SetViewUtils.setView((TextView) view.findViewById(R.id.dialog_titlename), "请选择保险种类");
            final ListView lv = (ListView)view. findViewById(R.id.dialog_lv);
            final InsuranceTypeInfoListDialogAdapter dialogadapter = new InsuranceTypeInfoListDialogAdapter(context,typeInfos);
            lv.setAdapter(dialogadapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index maps into the same list that was given to the dialog adapter.
                    final CommonInsuranceTypeInfo commonInsuranceTypeInfo = typeInfos.get(i);
                    boolean ischecked = commonInsuranceTypeInfo.ischecked();
                    if (ischecked){
                        customdialog.dismiss();
                    }else {
                        for (int j = 0; j < typeInfos.size(); j++) {
                            CommonInsuranceTypeInfo commonInsuranceTypeInfo1 = typeInfos.get(j);
                            boolean ischecked1 = commonInsuranceTypeInfo1.ischecked();
                            if (ischecked1) {
                                //若被选中则置为未选中
                                commonInsuranceTypeInfo1.setIschecked(false);
                            }
                        }
                        //设置被选 中
                        commonInsuranceTypeInfo.setIschecked(true);
                        //切换种类后 份数大于0则该保险被选中，否则不被选中
                        int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
                        if (insurancechooseCount>0){
                            commonInsuranceProductInfo.setIschecked(true);
                        }else {
                            commonInsuranceProductInfo.setIschecked(false);
                        }
                        // The dialog list is refreshed before it closes, and this adapter is
                        // refreshed after, so the row shows the new type, price and count.
                        dialogadapter.notifyDataSetChanged();
                        customdialog.dismiss();
                        CommonInsuranceProductChooseAdapter.this.notifyDataSetChanged();
                        //标题显示
                        insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
                        //刷新常用保险联系人
                        insuranceinterface.refreshChooseContacts();
                    }
                }
            });
            customdialog.setType(1);
            customdialog.showDialogBottom();
        }
    }

    /**
     *  获取选择的保险信息类型 默认第一个
     * @param typeinfos
     * @return
     */
    private CommonInsuranceTypeInfo getChoosedInsuranceType(List<CommonInsuranceTypeInfo> typeinfos) {
        CommonInsuranceTypeInfo commonInsuranceTypeInfo =null;
        if ( typeinfos!=null&&!typeinfos.isEmpty()){
            for (int i = 0; i < typeinfos.size(); i++) {
                commonInsuranceTypeInfo = typeinfos.get(i);
                if (commonInsuranceTypeInfo!=null){
                    boolean  ischecked = commonInsuranceTypeInfo.ischecked();
                    if (ischecked){
                        return commonInsuranceTypeInfo;
                    }
                }
            }
            commonInsuranceTypeInfo =  typeinfos.get(0);
            commonInsuranceTypeInfo.setIschecked(true);
        }
        return commonInsuranceTypeInfo;
    }

    /**
     * Replaces the list and redraws it. It also pushes the title and contact refresh at once, so
     * the header matches any products that start out checked.
     */
    public void refreshData(List<CommonInsuranceProductInfo> productinfos) {
        this.productinfos=productinfos;
        notifyDataSetChanged();
        insuranceinterface.refreshTitleViewShow(gethaschoooseInsuranceProductName());
        //刷新常用保险联系人
        insuranceinterface.refreshChooseContacts();
    }
    /**
     * Returns the live list, including flags and counts changed by taps.
     */
    public List<CommonInsuranceProductInfo> getProductInfos(){
        return this.productinfos;
    }
}
