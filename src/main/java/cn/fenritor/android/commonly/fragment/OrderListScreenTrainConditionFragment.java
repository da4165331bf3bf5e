/*
 * Train-number filter for the order list, with one field for the train number and a second for a
 * new train number. The int type sets the label and which rows appear. Type 3 labels the first
 * field "车次" and hides the new-train row, type 8 labels it "原车次" and also hides that row, and any
 * other type leaves the layout as inflated. type is kept in the saved instance state, so a
 * fragment recreated by the system builds the same layout. refreshShow and the two getters move
 * text into and out of the fields.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 车次筛选
 */
public class OrderListScreenTrainConditionFragment extends BaseFragment {


    private RelativeLayout original_train_layout;
    private TextView original_train_tv;
    private ClearEditText original_train;
    private RelativeLayout new_train_layout;
    private ClearEditText new_train;
    /**
     * Chosen at construction and read only by initWidget; a new value takes effect only when the
     * view is created again.
     */
    private int type;

    /**
     * type selects the label layout. The no-argument constructor uses 3; a fragment made anew by
     * the system takes back the type it kept in its saved state.
     */
    public OrderListScreenTrainConditionFragment(int type) {
        this.type = type;
    }

    public OrderListScreenTrainConditionFragment(){
        this(3);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            // The constructor value is the fallback when the bundle holds no "type" key.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate can restore it when the no-argument constructor rebuilds the
        // fragment.
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_train_contition_fragment,container,false);
        original_train_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train_layout);
        original_train_tv = (TextView) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train_tv);
        original_train = (ClearEditText) view.findViewById(R.id.order_list_screen_train_condition_fragment_original_train);
        new_train_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_train_condition_fragment_new_train_layout);
        new_train = (ClearEditText) view.findViewById(R.id.order_list_screen_train_condition_fragment_new_train);
        // Must run after the lookups above, since initWidget writes to original_train_tv and
        // new_train_layout.
        initWidget();
        return view;
    }

    private void initWidget() {
        if(3 == type){
            SetViewUtils.setView(original_train_tv,"车次");
            SetViewUtils.setVisible(new_train_layout,false);
        }else if(8 == type){
            SetViewUtils.setView(original_train_tv,"原车次");
            SetViewUtils.setVisible(new_train_layout,false);
        }
    }

    /**
     * Writes both fields whatever the type; for types 3 and 8 the new-train value goes into a row
     * the user cannot see.
     */
    public void refreshShow(String original,String newTrain){
        SetViewUtils.setView(original_train,original);
        SetViewUtils.setView(new_train,newTrain);
    }

    /**
     * Reads the field even when its row is hidden; for types 3 and 8 it holds only what
     * refreshShow last wrote.
     */
    public String getNewTrain(){
        return new_train.getTextTrim();
    }

    public String getOriginalTrain(){
        return original_train.getTextTrim();
    }
}
