/*
 * Shows the train query submit button and a voice-search entry, and forwards their clicks to the
 * hosting TrainQueryActivity. The voice entry is hidden when the app's travel type is "B2G".
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.gzby.R;

/**
 * The view references are assigned in onCreateView, so refreshButtonView and onClick rely on it
 * having run.
 */
public class SubmitButFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private SubmitButton trainquerysub;
    private LinearLayout train_search_voice;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_submit, container, false);
        trainquerysub = (SubmitButton) view.findViewById(R.id.trainquerysub);
        train_search_voice = (LinearLayout) view.findViewById(R.id.train_search_voice);
        trainquerysub.setOnClickListener(this);
        train_search_voice.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is applied once the view exists; refreshButtonView is public, so it can be
        // called again when the travel type changes.
        refreshButtonView();
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the host to TrainQueryActivity, so any other host activity throws
        // ClassCastException on click.
        switch (v.getId()) {
            case R.id.trainquerysub:
                ((TrainQueryActivity) getActivity()).subexecute();
                break;
            case R.id.train_search_voice:
                ((TrainQueryActivity) getActivity()).vicoexecute();
                break;
        }
    }

    /**
     * 刷新按钮布局
     */
    public void refreshButtonView() {
        // The constant goes first, so a null travel type does not throw and simply shows the voice
        // entry.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(train_search_voice, false);
        } else {
            SetViewUtils.setVisible(train_search_voice, true);
        }
    }
}
