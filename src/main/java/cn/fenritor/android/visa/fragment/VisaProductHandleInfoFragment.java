/*
 * Shows a row of four tabs above a container and swaps one of four child fragments into that
 * container when a tab is tapped. Each child is a single instance created along with this
 * fragment, so switching tabs reattaches the same objects instead of building new ones.
 * onCreateView highlights the first tab and places dataFragment, and onViewCreated routes all four
 * tab clicks to onClick. Each click colours the chosen tab with price_color and the other three
 * black, then replaces the container's content. Only the data tab also pushes the host activity's
 * responseNew into its fragment, which requires the host to be VisaProductDetailActivity.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaProductDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaProductHandleInfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_product_handleinfo_linear)
    LinearLayout data_show_linear;
    @ViewInject(R.id.visa_product_handleinfo_data)
    TextView data_tv;
    @ViewInject(R.id.visa_product_handleinfo_pro)
    TextView pro_tv;
    @ViewInject(R.id.visa_product_handleinfo_know)
    TextView know_tv;
    @ViewInject(R.id.visa_product_handleinfo_note)
    TextView note_tv;

    /**
     * These four instances are reused on every tab switch, so fields set on them earlier are still
     * there when a tab is shown again.
     */
    public VisaProductDataFragment dataFragment = new VisaProductDataFragment();
    public VisaProductProcedureFragment proFragment = new VisaProductProcedureFragment();
    public VisaProductKnowFragment knowFragment = new VisaProductKnowFragment();
    public VisaProductNoteFragment noteFragment = new VisaProductNoteFragment();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_handleinfo_fragment, container, false);
        x.view().inject(this, view);

        // Starts with the data tab highlighted to match the fragment placed on the next line.
        data_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
        // Uses the child fragment manager, so the tab contents belong to this fragment; replace
        // removes whatever already sits in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, dataFragment).commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data_tv.setOnClickListener(this);
        pro_tv.setOnClickListener(this);
        know_tv.setOnClickListener(this);
        note_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id that is not one of the four tabs matches no case and leaves everything
        // unchanged.
        switch (v.getId()){
            case R.id.visa_product_handleinfo_data:
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, dataFragment).commit();
                // commit only schedules the transaction, so these two calls reach the dataFragment
                // object before the replace has taken effect; they give both the fragment and its
                // adapter the activity's responseNew.
                dataFragment.setResponseData(((VisaProductDetailActivity)getActivity()).responseNew);
                dataFragment.adapter.updateData(((VisaProductDetailActivity)getActivity()).responseNew);
                break;
            case R.id.visa_product_handleinfo_pro:
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                // The other three tabs only swap the fragment and pass no data from the activity.
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, proFragment).commit();
                break;
            case R.id.visa_product_handleinfo_know:
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, knowFragment).commit();
                break;
            case R.id.visa_product_handleinfo_note:
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, noteFragment).commit();
                break;
        }
    }
}
