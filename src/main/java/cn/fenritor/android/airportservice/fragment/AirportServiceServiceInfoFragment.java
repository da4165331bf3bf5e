/*
 * A list panel that shows one row per string in the list handed to refreshView. Each call builds a
 * fresh ArrayAdapter over that list. Rows use the service_info_dialog_adapter layout, with each
 * string written into its content text view.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceServiceInfoFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_service_info_fragment_listview)
    ListViewForScrollView listView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_service_info_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The list view is injected in onCreateView, so this must be called only after the view has
     * been created; each call replaces the previous adapter.
     */
    public void refreshView(ArrayList<String> datas){
        // A final local lets the anonymous adapter read the list in getCount and getView.
        final ArrayList<String> strings = datas;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.service_info_dialog_adapter,datas){
            @Override
            public int getCount() {
                // A null list counts as zero rows, so getView is never asked for a position.
                return strings == null ? 0 : strings.size();
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is, and only its text is overwritten below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.service_info_dialog_adapter, null);
                }
                TextView content = (TextView) convertView.findViewById(R.id.service_info_dialog_adapter_content);
                SetViewUtils.setView(content, strings.get(position));

                return convertView;
            }
        };
        listView.setAdapter(adapter);
    }

    private ArrayList<String> addServiceInfoDatas() {
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("服务联系人:24小时客服");
        strings.add("服务电话:000000000");
        strings.add("服务内容:娱乐休闲,服务设施,旅行协助-登机服务,硬件设施,食物&饮料,休息区域,商务厅休息");
        strings.add("服务标准:报刊杂志,电视,台式电脑,航班显示器,广播提醒登机,空调,茶水,非酒精性饮料(冷/热),小吃,头等舱休息室");
        strings.add("产品备注:2周岁以下儿童免费使用");
        return strings;
    }
}
