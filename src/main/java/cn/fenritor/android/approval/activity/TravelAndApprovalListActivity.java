/*
 * Shows four instances of TravelAndApprovalListFragment as pages of a tool button strip, typed 0
 * to 3 and titled not submitted, in approval, rejected and approved, and lets the user filter them
 * and open add screens. initWidget builds the top bar and the pages. onResume loads data: on first
 * resume only the first page after a delay, and on later resumes all four. The filter button sends
 * the first page's request to OrderListScreenActivity; the result is copied into every page's
 * request, and each page then reloads when shown. The add button opens a dialog over a blurred
 * screen snapshot whose entries slide in one after another.
 */
package cn.fenritor.android.approval.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.anim.KickBackAnimator;
import cn.fenritor.android.approval.fragment.TravelAndApprovalListFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.FastBlur;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅单据及审批列表activity
 */
@ContentView(R.layout.travelandapprovallistactivity_layout)
public class TravelAndApprovalListActivity extends BaseActivity {
    @ViewInject(R.id.travelandapprovallistactivity_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.travelandapproval_reimbursement_bottom_addmore)
    SubmitButton bottom_addmore;
    @ViewInject(R.id.travelandapprovallistactivity_layout_toolbutton)
    HorizontalScrollToolButtom toolbutton;

    @ViewInject(R.id.travelandapprovallistactivity_fragment_layout)
    LinearLayout fragment_layout;

    /**
     * Order must match the titles list and the tool button positions, because onChange and
     * onActivityResult index this list by position and cast each entry to
     * TravelAndApprovalListFragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TravelAndApprovalListFragment approvalpassFragment;
    private TravelAndApprovalListFragment uncommitFragment;
    private TravelAndApprovalListFragment approvalunpassFragment;
    private TravelAndApprovalListFragment approvalingFragment;
    @Override
    public void initWidget() {
        initTopView();
        initToolButton();
    }

    private void initTopView() {
        layout_topview.setTitle(getResources().getString(R.string.travelandapprovallistactivity_layout_title));
        layout_topview.setRighttext(getResources().getString(R.string.travelandapprovallistactivity_layout_titlescreen));
        layout_topview.setRightStoreButtonBg(R.mipmap.icon_approval_filter);
        //设置右上角按钮的点击事件
        layout_topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalListActivity.this, OrderListScreenActivity.class);
                // The filter screen is seeded only from the not-submitted page's request;
                // onActivityResult writes the same values into all four requests, so that page
                // stands for all of them.
                TravelAndApprovalListRequest detailrequest = uncommitFragment.detailrequest;
                intent.putExtra("travelandapprovallistrequest", detailrequest);
                intent.putExtra("TYPE", 35);
                // Request code 101 must match the case handled in onActivityResult, or the chosen
                // filter is ignored.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Each page gets a type number, 0 to 3, in the same order as its title, so position 2 is both
     * the third fragment and "审批不通过".
     */
    private void initToolButton(){
        uncommitFragment = new TravelAndApprovalListFragment();
        uncommitFragment.setType(0);
        approvalingFragment = new TravelAndApprovalListFragment
                ();
        approvalingFragment.setType(1);
        approvalunpassFragment = new TravelAndApprovalListFragment
                ();
        approvalunpassFragment.setType(2);
        approvalpassFragment = new TravelAndApprovalListFragment
                ();
        approvalpassFragment.setType(3);
        fragments.add(uncommitFragment);
        fragments.add(approvalingFragment);
        fragments.add(approvalunpassFragment);
        fragments.add(approvalpassFragment);
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("未提交");
        titles.add("审批中");
        titles.add("审批不通过");
        titles.add("审批通过");
        toolbutton.setLineShow(false);
        toolbutton.setNoScrollAdapger(titles,new CommonFragmentAdapter(getSupportFragmentManager(), fragments),0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("-------","--------");
            }
        }, !TaveAndapprovalBaseDataLogic.isSHDMSpecial());
        toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int fromPos, int toPos) {
                LogUtils.e("-------","--------");
                // toPos indexes the fragments list; a page reloads on switch only if
                // onActivityResult flagged it after a filter change, so pages without the flag
                // keep their current data.
                TravelAndApprovalListFragment tools = (TravelAndApprovalListFragment) fragments.get(toPos);
                if (tools.isneedrequest) {
                    tools.getRequestData(true);
                }
            }
        });
        bottom_addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddMoreDialog();
            }
        });
    }

    /**
     * Each of the four entries starts its add screen and then dismisses the dialog; the expense
     * screen class is asked from TaveAndapprovalBaseDataLogic at click time. The close button
     * instead runs closeAnimation, which dismisses after the slide-out.
     */
    private void showAddMoreDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.travelandapprovaladdmoredialog_layout, null);
        dialog.setContentView(view);
        final ViewGroup viewById = (ViewGroup) view.findViewById(R.id.travelandapprovaladdmoredialog_layout_addalllineral);
        showAnimation(viewById);
        // blur() runs before showDialog, so the snapshot is of the activity screen beneath, not of
        // the dialog.
        view.setBackgroundDrawable(new BitmapDrawable(getResources(), blur()));
        view.findViewById(R.id.travelandapprovaladdmoredialog_layout_chuchaishenqinglineral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddApplyActivity.class));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.travelandapprovaladdmoredialog_layout_jiekuanlineral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddBorrowActivity.class));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.travelandapprovaladdmoredialog_layout_baoxiaolineral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalListActivity.this, TaveAndapprovalBaseDataLogic.getAddExpenseActivity()));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.travelandapprovaladdmoredialog_layout_fybllineral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TravelAndApprovalListActivity.this, TravelAndApprovalAddSupplyActivity.class));
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.travelandapprovaladdmoredialog_layout_closeimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps a second tap after dismissal from starting another slide-out.
                if (dialog.isShowing()) {
                    closeAnimation(viewById, dialog);
                }
            }
        });

        dialog.setType(1);
        dialog.showDialog();
    }

    /**
     * mBitmap holds the decor view's drawing cache; overlay keeps the blurred result for the life
     * of the activity, so later dialogs reuse the first snapshot even if the list has changed
     * since.
     */
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;

    /**
     * Takes the decor view's drawing cache, draws it at one eighth size into a new ARGB_8888
     * bitmap, then blurs that with FastBlur at radius 10. Blurring the small bitmap means less
     * work, and since the background is stretched back to full size, the blur spreads about eight
     * times wider.
     */
    private Bitmap blur() {
        if (overlay != null) {
            return overlay;
        }

        long startMs = System.currentTimeMillis();
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;
        float radius = 10;

        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // Integer casts truncate: a 1080 by 1917 snapshot gives 135 by 239, since 1917 / 8 =
        // 239.625.
        overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the one-eighth downscale instead of dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        return overlay;
    }

    /**
     * Hides every child at once, then for child i waits 50 * i ms, shows it and slides it up from
     * 600 px below over 300 ms using KickBackAnimator as the evaluator. With four children the
     * starts fall at 0, 50, 100 and 150 ms.
     */
    private void showAnimation(ViewGroup lineral) {
        for (int i = 0; i < lineral.getChildCount(); i++) {
            final View child = lineral.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            // A final copy of the loop index is needed because the anonymous Runnable can only
            // capture final locals.
            final int judgeCurrent = i;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY",600f, 0f);
                    fadeAnim.setDuration(300);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, 50 * judgeCurrent);
        }
    }

    /**
     * Slides children down in reverse order: child i starts after 30 * (count - i - 1) ms, so with
     * four children the delays are 90, 60, 30 and 0 ms. The dialog is dismissed only from the
     * branch for the travel application entry, at 80 + 30 * (count - i) ms; for four children with
     * that entry at index 0, that is 200 ms. If no child has that id, this method never dismisses
     * the dialog.
     */
    private void closeAnimation(ViewGroup lineral, final CustomDialog dialog) {
        for (int i = 0; i < lineral.getChildCount(); i++) {
            final View child = lineral.getChildAt(i);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 0f, 600f);
                    fadeAnim.setDuration(200);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(100);
                    fadeAnim.setEvaluator(kickAnimator);
                    fadeAnim.start();
                }
            }, 30 * (lineral.getChildCount() - i - 1));
            //以差旅申请单的点击，完成退出
            if (child.getId() == R.id.travelandapprovaladdmoredialog_layout_chuchaishenqinglineral) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 80 + 30 * (lineral.getChildCount() - i));
            }
        }
    }

    /**
     * Cleared only inside the delayed Runnable, so a resume within its first 500 ms takes the
     * first-run branch again and posts another load.
     */
    private boolean isfirst = true;
    @Override
    protected void onResume() {
        // The first run loads only the not-submitted page, after 500 ms. Later resumes, such as
        // returning from an add or filter screen, reload all four pages at once.
        if (isfirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uncommitFragment.getRequestData(true);
                    isfirst = false;
                }
            }, 500);
        } else {
            uncommitFragment.getRequestData(true);
            approvalingFragment.getRequestData(true);
            approvalunpassFragment.getRequestData(true);
            approvalpassFragment.getRequestData(true);
        }
        super.onResume();
    }

    //将筛选条件应用到所有列表，并刷新当前列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null Intent is skipped; resultCode is not checked, so any returned Intent for
        // request 101 is applied.
        if (data != null) {
            switch (requestCode) {
                case 101:
                    TravelAndApprovalListRequest detailrequest = (TravelAndApprovalListRequest) data.getSerializableExtra("travelandapprovallistrequest");
                    //true就是不存在筛选条件，false就是存在筛选条件
                    boolean noConditions = detailrequest.isNoConditions();
                    ArrayList<Fragment> fragments = this.fragments;
                    // Only the values set by setKsrq, setJsrq and setDdlx are copied; other fields
                    // of each page's own request, including its type, stay as they were.
                    for(int i=0;i<fragments.size();i++){
                        TravelAndApprovalListFragment tools = (TravelAndApprovalListFragment) fragments.get(i);
                        TravelAndApprovalListRequest detailrequest1 = tools.detailrequest;
                        tools.isneedrequest=true;
                        detailrequest1.setKsrq(detailrequest.getKsrq());
                        detailrequest1.setJsrq(detailrequest.getJsrq());
                        detailrequest1.setDdlx(detailrequest.getDdlx());
                    }
                    layout_topview.setRighttextNoticeShow(!noConditions);
                    // Only the visible page reloads now; the others carry isneedrequest and reload
                    // when the user switches to them.
                    TravelAndApprovalListFragment tools = (TravelAndApprovalListFragment) fragments.get(toolbutton.getCurrentPosition());
                    tools.getRequestData(true);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
