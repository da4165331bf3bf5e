/*
 * Shows a titled, collapsible list of AirportServiceDetailsInfo entries. onCreateView injects the
 * views and reads the list and title from the arguments, and onViewCreated builds the adapter and
 * fills it. A tap on the title row flips the arrow icon and animates the list layout. A host can
 * call refreshView afterwards to replace the title and entries, once the adapter exists.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceOrderDetailsInfoAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderDetailsInfoFragment extends BaseFragment {
     @ViewInject(R.id.airport_service_order_details_info_fragment_list)
    ListViewForScrollView listView;
     @ViewInject(R.id.airport_service_order_details_info_fragment_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.airport_service_order_details_info_fragment_title_tv)
    TextView title_tv;
    @ViewInject(R.id.airport_service_order_details_info_fragment_img)
    ImageView img;
    @ViewInject(R.id.airport_service_order_details_info_fragment_title_layout)
    RelativeLayout title_layout;

    AirportServiceOrderDetailsInfoAdapter adapter;
    ArrayList<AirportServiceDetailsInfo> list;
    /**
     * Tracks whether the list is meant to be shown. It starts false, so the first tap sets the up
     * arrow and passes true to the animator.
     */
    private boolean isVisible;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_order_details_info_fragment, container, false);
        x.view().inject(this,view);
        if(getArguments() != null){
            // The list is read under the key "AirportServiceDetailsInfo" but handed to the adapter
            // only in onViewCreated, because the adapter is not built yet at this point.
            list  = (ArrayList<AirportServiceDetailsInfo>) getArguments().getSerializable("AirportServiceDetailsInfo");
            String title = getArguments().getString("TITLE");
            // A blank or missing title leaves whatever text the layout gives title_tv.
            if(StringUtils.isNotBlank(title)){
                SetViewUtils.setView(title_tv,title);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the injected listView and the list read from
        // the arguments are both ready here.
        adapter = new AirportServiceOrderDetailsInfoAdapter(getActivity());
        listView.setAdapter(adapter);
        if(list !=null){
            adapter.refreshView(list);
        }
        // Toggles the details list and the arrow icon
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isVisible){
                    SetViewUtils.setImageViewBg(getActivity(),img,R.mipmap.arrow_down);
                    isVisible = false;
                }else{
                    SetViewUtils.setImageViewBg(getActivity(),img,R.mipmap.arrow_top);
                    isVisible = true;
                }
                // The layout is set visible on every tap before animateForVisableOrGone gets the
                // new isVisible value, so the animation call always starts from a shown view.
                list_layout.setVisibility(View.VISIBLE);
                AnimatorUtils.animateForVisableOrGone(list_layout,isVisible,null);
            }
        });
    }

    /**
     * Needs onViewCreated to have run, since adapter is only assigned there. A null list keeps the
     * entries already shown, while the title is still replaced.
     */
    public void refreshView(String title , ArrayList<AirportServiceDetailsInfo> list){
        SetViewUtils.setView(title_tv,title);
        if(list != null){
            adapter.refreshView(list);
        }
    }
}
