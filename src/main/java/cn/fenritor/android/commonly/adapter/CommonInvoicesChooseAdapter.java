/*
 * Lists invoice headers and marks the one whose title text matches a preselected invoice. The edit
 * icon opens the header editor for a result. When type is not 10, tapping a row returns that
 * invoice to the caller and finishes the activity. When type is 10, rows instead swipe open to
 * reveal delete, which confirms and then hands the invoice to the callback. Open swipe rows are
 * tracked so only one stays open, and cleanAdapter closes all of them. The casts require the
 * context to be an Activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class CommonInvoicesChooseAdapter extends BaseAdapter{
    /**
     * Null before refreshData and after cleanAdapter, which gives zero rows.
     */
    private List<CommonInvoiceInfo> commonInvoicesFailData;
    /**
     * Swipe rows that are moving or open. onSwiping adds a row without checking, so the same row
     * can appear more than once.
     */
    private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();
    private  Context context;
    private  int type;
    private  int scenarios;
    /**
     * A null value hides the check image (GONE) on every row. Otherwise non-matching rows keep
     * their space with INVISIBLE.
     */
    private final CommonInvoiceInfo choosedinvoiceinfo;
    private final CommonInvoicesChooseListFragment.CommonInvoiceInter commonInvoiceInter;
    public CommonInvoicesChooseAdapter(Context context, int type, int scenarios, CommonInvoiceInfo choosedinvoiceinfo, CommonInvoicesChooseListFragment.CommonInvoiceInter commonInvoiceInter){
        this.context=context;
        this.type=type;
        this.scenarios=scenarios;
        this.choosedinvoiceinfo=choosedinvoiceinfo;
        this.commonInvoiceInter=commonInvoiceInter;
    }
    @Override
    public int getCount() {
        return commonInvoicesFailData==null?0:commonInvoicesFailData.size() ;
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
        final  CommonInvoiceInfo commonInvoiceInfo = commonInvoicesFailData.get(position);

        CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.commoninvoiceschooseadapter_item);
        final  ImageView chooseimg = viewholder.getView(R.id.commoninvoiceschooseadapter_item_chooseimg,ImageView.class);
        TextView item_invoicename = (TextView)viewholder. getView(R.id.commoninvoiceschooseadapter_item_invoicename);
        final  ImageView item_editimg = (ImageView)viewholder. getView(R.id.commoninvoiceschooseadapter_item_editimg);
        final  SwipeView lxr_swipview = (SwipeView)viewholder.getView(R.id.lxr_swipview);
        final LinearLayout view1 = (LinearLayout)viewholder.getView(R.id.lxr_delete_layout);
        final TextView lxr_delete =(TextView) viewholder. getView(R.id.lxr_delete);
        LinearLayout item_lineral =(LinearLayout) viewholder. getView(R.id.commoninvoiceschooseadapter_item_lineral);
        // Only type 10 allows swiping. The same value also decides below whether a row tap returns
        // a result.
        if (type==10){
            lxr_swipview.setScrollAble(true);
        }else {
            lxr_swipview.setScrollAble(false);
        }
        // A null or empty title becomes "" so the equals call cannot throw. Because matching is by
        // title text alone, two headers with the same title both show the check.
        String fptt="";
        if (!TextUtils.isEmpty(commonInvoiceInfo.getFptt())){
            fptt=commonInvoiceInfo.getFptt();
        }
        if (choosedinvoiceinfo!=null){
            String fptt1 = choosedinvoiceinfo.getFptt();
            if (fptt.equals(fptt1)){
                chooseimg.setVisibility(View.VISIBLE);
            }else {
                chooseimg.setVisibility(View.INVISIBLE);
            }
        }else {
            chooseimg.setVisibility(View.GONE);
        }
        // A fplx of "2" is labelled personal. Any other value, null included, is labelled company.
        SetViewUtils.setView(item_invoicename,("2".equals(commonInvoiceInfo.getFplx()) ?"(个人)":"(公司)")+"  "+ fptt);
            //==========================发票抬头监听================================
        item_editimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the type, scenario, FLAG 1 and the invoice. Its result comes
                // back to the hosting activity under request code 101.
                Intent intent = new Intent(context, AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE",type);
                intent.putExtra("SCENARIOS",scenarios);
                intent.putExtra("FLAG",1);
                intent.putExtra("commonInvoiceInfo",commonInvoiceInfo);
                ((Activity)context).startActivityForResult(intent,101);
            }
        });
        // In selection mode a tap returns the invoice with result code 102 and closes the screen.
        if (type!=10){
            item_lineral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("commonInvoiceInfo",commonInvoiceInfo);
                    ((Activity)context).setResult(102, intent);
                    ((Activity)context).finish();
                }
            });
        }
        //===========================侧滑删除===========================================
        lxr_swipview.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {
            @Override
            public void onSwiping(SwipeView swipingSwipeView) {
                unClosedSwipeView.add(swipingSwipeView);
            }
            @Override
            public void onOpen(SwipeView openedSwipeView) {
                // Opening one row closes every other tracked row, so at most one delete button
                // stays visible.
                for (int i = 0; i < unClosedSwipeView.size(); i++) {
                    if (unClosedSwipeView.get(i) != openedSwipeView) {
                        unClosedSwipeView.get(i).close();
                    }
                }
                if (!unClosedSwipeView.contains(openedSwipeView)) {
                    unClosedSwipeView.add(openedSwipeView);
                }
            }

            @Override
            public void onClose(SwipeView closedSwipeView) {
                unClosedSwipeView.remove(closedSwipeView);
            }
        });
        lxr_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only confirming dismisses the dialog and passes the invoice to the callback. The
                // adapter does not remove the row itself, so the row stays until refreshData
                // supplies a new list.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定",
                        new HotelInter.SimpleDialogCallBack() {
                            @Override
                            public void execut(CustomDialog dialog) {
                                dialog.dismiss();
                                if (commonInvoiceInter!=null){
                                    commonInvoiceInter.deletaCommonInfo(commonInvoiceInfo);
                                }
                            }
                        });

            }
        });
        return viewholder.convertView;
    }

    /**
     * Replaces the backing list by reference and redraws.
     */
    public void refreshData(List<CommonInvoiceInfo> commonInvoicesFailData) {
        this.commonInvoicesFailData=commonInvoicesFailData;
        notifyDataSetChanged();
    }

    public List<CommonInvoiceInfo> getData() {
        return commonInvoicesFailData;
    }

    /**
     * The list is dropped and every tracked swipe row is closed before the tracker is cleared. The
     * redraw then shows zero rows.
     */
    public void cleanAdapter() {
        commonInvoicesFailData=null;
        if (unClosedSwipeView!=null&&!unClosedSwipeView.isEmpty()){
            for (int i = 0; i < unClosedSwipeView.size(); i++) {
                SwipeView swipeView = unClosedSwipeView.get(i);
                swipeView.close();
            }
        }
        unClosedSwipeView.clear();
        notifyDataSetChanged();
    }
}
