/*
 * Country search screen: while the edit box is blank it shows the saved search history, and on
 * each text change it runs a like-query through VeDbUtils and shows the matching countries or a
 * "没有结果" notice. The history list is taken from the activity's newTextFragment in onViewCreated,
 * and the delete button clears both that list and the stored rows. onResume attaches the click
 * handler that clears the box and forwards the click to an optional callback.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryVerticalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryEditFragment extends BaseFragment {

    @ViewInject(R.id.lv_show)
    ListView hint_listview;

    @ViewInject(R.id.search_under_edit)
    public ClearEditText under_edit;
    @ViewInject(R.id.edit_all_layout)
    LinearLayout  all_layout;
    @ViewInject(R.id.search_under_text)
    RelativeLayout under_text;
    @ViewInject(R.id.visa_selectcountry_search_notice_tv)
    TextView  notice_tv;
    @ViewInject(R.id.visa_selectcountry_list_alllayout)
    LinearLayout list_alllayout;
    @ViewInject(R.id.visa_selectcountry_deletehistory_layout)
    LinearLayout deletehistory_layout;

    /**
     * Replaced by the result of each non-blank search; the history list is the one the delete
     * button clears.
     */
    List<VisaCountryContent> countryname;//元素名称集合
    List<VisaCountryHistory> histories;
    private VisaCountryHistoryVerticalAdapter visaCountryHistoryVerticalAdapter;
    private CountryList_adapter adapter;

    /**
     * Only afterTextChanged does any work, so each edit, including a programmatic setText, re-runs
     * the search or restores the history.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // isBlank treats whitespace-only text as empty, so "  " shows the history; other text
            // is trimmed before the query.
            if (StringUtils.isBlank(s.toString())) {
                isShowHistorylist();
            } else {
                countryname = VeDbUtils.searchVisaCountryBylike(s.toString().trim());
                // When results exist, the delete-history row is hidden and the list's adapter is
                // swapped from history to search results.
                if(! countryname.isEmpty()){
                    list_alllayout.setVisibility(View.VISIBLE);
                    notice_tv.setVisibility(View.GONE);
                    deletehistory_layout.setVisibility(View.GONE);
                    hint_listview.setVisibility(View.VISIBLE);

                    adapter = new CountryList_adapter(getActivity(), countryname);
                    hint_listview.setAdapter(adapter);
                }else{
                    list_alllayout.setVisibility(View.GONE);
                    notice_tv.setVisibility(View.VISIBLE);
                    notice_tv.setText("没有结果");
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_selectcountry_edit_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a VisaSelectCountryActivity whose newTextFragment is ready; histories
        // must not be null, since isShowHistorylist calls isEmpty on it.
        histories = ((VisaSelectCountryActivity)getActivity()).newTextFragment.getCountryHistory();
        isShowHistorylist();
        // The watcher is added after the history is first shown, so the initial display does not
        // depend on any text event.
        under_edit.addTextChangedListener(textWatcher);
    }

    public interface OnEditButtonClick {
        void onClick(View v);
    }

    /**
     * Optional; when it is null, clicks on under_text are ignored.
     */
    private OnEditButtonClick onEditButtonClick;

    public OnEditButtonClick getOnEditButtonClick() {
        return onEditButtonClick;
    }

    public void setOnEditButtonClick(OnEditButtonClick onEditButtonClick) {
        this.onEditButtonClick = onEditButtonClick;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on each resume. Clearing the text fires the watcher, which
        // switches the list back to the history before the callback runs.
        under_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditButtonClick != null) {
                    under_edit.setText("");
                    onEditButtonClick.onClick(under_text);
                }
            }
        });
    }

    /**
     * The adapter and the delete handler are recreated each time the history is shown, so they
     * always point at the current histories list.
     */
    private void isShowHistorylist() {
        if (! histories.isEmpty()) {
            list_alllayout.setVisibility(View.VISIBLE);
            notice_tv.setVisibility(View.GONE);
            hint_listview.setVisibility(View.VISIBLE);
            deletehistory_layout.setVisibility(View.VISIBLE);

            visaCountryHistoryVerticalAdapter = new VisaCountryHistoryVerticalAdapter(getActivity(), histories);
            hint_listview.setAdapter(visaCountryHistoryVerticalAdapter);
            deletehistory_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the list in memory, deletes every stored VisaCountryHistory row, and
                    // then refreshes the adapter, so the list and the database are both empty
                    // afterwards.
                    histories.clear();
                    VeDbUtils.deleteAll(VisaCountryHistory.class);
                    visaCountryHistoryVerticalAdapter.update(histories);
                    list_alllayout.setVisibility(View.GONE);
                    notice_tv.setVisibility(View.VISIBLE);
                    notice_tv.setText("无搜索历史");
                }
            });
        }else{
            list_alllayout.setVisibility(View.GONE);
            notice_tv.setVisibility(View.VISIBLE);
            notice_tv.setText("无搜索历史");
        }
    }

}
