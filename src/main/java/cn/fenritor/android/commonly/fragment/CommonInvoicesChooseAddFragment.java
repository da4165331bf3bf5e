/*
 * Shows a single "add invoice header" row and opens the add/edit header screen when it is tapped.
 * The type, scenario, search type and current invoice are read from the fragment arguments in
 * onViewCreated. The click then forwards type and scenario with FLAG 0 under request code 100.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonInvoicesChooseAddFragment extends BaseFragment {

    //选择发票抬头页面添加发票
    @ViewInject(R.id.commoninvoiceschooseactivity_layout_lineral)
    LinearLayout add_layout_lineral;

    //当前发票
    private CommonInvoiceInfo choosedinvoiceinfo;

    //类型
    private int type;
    //使用场景
    private int scenarios;
    //搜索类型
    private int searchtype;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commoninvoiceschooseaddfragment_layout, container, false);
        // xUtils fills the @ViewInject field here, so this must run before onViewCreated touches
        // add_layout_lineral, or that field is still null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0 for type and scenario and to 2 for the search type, so a
            // fragment created without arguments still gets usable values.
            type = bundle.getInt("TYPE", 0);
            scenarios = bundle.getInt("SCENARIOS", 0);
            searchtype = bundle.getInt("SEARCHTYPE", 2);
            choosedinvoiceinfo = (CommonInvoiceInfo) bundle.getSerializable("invoiceinfo");
        }

        add_layout_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转增加发票抬头页面
                Intent intent = new Intent(getActivity(), AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("FLAG", 0);
                // Request code 100 matches the code used by the list fragment's add buttons, so
                // the add screen sees the same launch from either fragment.
                startActivityForResult(intent, 100);
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }


}
