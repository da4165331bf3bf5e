/*
 * Builds a read-only list of related borrow entries from the reimbursement body rows passed in the
 * "bodyinfoses" extra. Only rows whose yelx is "99003" or "99005" are kept. Each kept row is
 * copied into a new TravelAndApprovalRelateBorrowlistinfos, and the result is shown through
 * TravelAndApprovalRelateBorrowlistAdapter.
 */
package cn.fenritor.android.approval.activity;

import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalRelateBorrowlistAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 关联借支单列表
 * 
 * @类名 cn.fenritor.android.approval.activity.TravelAndApprovalRelateBorrowListActivity
 */
@ContentView(R.layout.travelandapproval_relateborrowlist_layout)
public class TravelAndApprovalRelateBorrowListActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_relateborrowlist_topview)
    TopView topView;

    @ViewInject(R.id.travelandapproval_relateborrowlist_listview)
    ListView listView;

    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses;
    List<TravelAndApprovalRelateBorrowlistinfos> list;
    TravelAndApprovalRelateBorrowlistAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("关联借支单列表");

        // Unchecked cast of the serialized extra. If the extra is missing or empty, no adapter is
        // set and the list stays blank.
        bodyinfoses = (List<TravelAndApprovalReimburseDetailBodyinfos>) this.getIntent().getSerializableExtra("bodyinfoses");
        list = new ArrayList<TravelAndApprovalRelateBorrowlistinfos>();
        if(bodyinfoses != null && !bodyinfoses.isEmpty()){
            for(int i = 0;i < bodyinfoses.size();i++){
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = bodyinfoses.get(i);
                // Rows with any other yelx are dropped, so a body that has none of these codes
                // shows an empty list.
                if("99003".equals(bodyinfos.getYelx()) || "99005".equals(bodyinfos.getYelx())){//借支费用
                    TravelAndApprovalRelateBorrowlistinfos borrowlistinfos = new TravelAndApprovalRelateBorrowlistinfos();
                    // ywdh is copied into jzdh; the other two fields are copied as noted on their
                    // lines.
                    borrowlistinfos.setJzdh(bodyinfos.getYwdh());
                    borrowlistinfos.setJzje(bodyinfos.getFyje());//借支金额
                    borrowlistinfos.setCdje(bodyinfos.getBxje());//冲抵金额==报销金额
                    list.add(borrowlistinfos);
                }
            }
            adapter = new TravelAndApprovalRelateBorrowlistAdapter(this, list);
            listView.setAdapter(adapter);
        }
    }
}
