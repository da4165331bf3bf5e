/*
 * Lists trains for make-up tickets. It reads a train list response and a seat-type array from the
 * intent and hosts a list fragment. The top bar's right button opens a seat-type dialog. Choosing
 * "全部座席" shows the full ccjh list; any other choice filters the response with doScreen using the
 * fragment's screen data, then refreshes the fragment. initDate must run before initBindFragment,
 * because the response it reads goes into the fragment's arguments.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.widget.ImageView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainMakeUpListTicketFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_list_make_up)
public class TrainListMakeUpTicketActivity extends BaseActivity  {

    @ViewInject(R.id.act_train_list_make_up_topview)
    TopView topView;
    @ViewInject(R.id.act_train_list_make_up_topview_selete_img)
    ImageView       imageView;
    TrainMakeUpListTicketFragment ticketFragment = new TrainMakeUpListTicketFragment();
    TrainListResponse    responset;
    @Override
    public void initWidget() {
        initDate();
        initBindFragment();
    }



    private void initDate() {
        responset  = (TrainListResponse) getIntent().getSerializableExtra("TrainListResponse");
        // Declared final so the dialog listener can capture it. It is null when the intent lacks
        // "TrainZwdx".
        final    String          arr[]    = getIntent().getStringArrayExtra("TrainZwdx");
        topView.setTitle("上车补票");
        topView.setRightButton(R.mipmap.selete_img);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                TrainBookLogic.showDialog(TrainListMakeUpTicketActivity.this, arr, new DataCallBack() {
                        @Override
                        public void execute(String s) {
                            // The response is read again from the fragment on each choice, so
                            // filtering works on the fragment's current data rather than the copy
                            // taken from the intent.
                            responset = ticketFragment.getResponse();
                            // The label "全部座席" means all seat types, so the unfiltered list is
                            // shown; any other label goes through doScreen.
                            if("全部座席".equals(s)) {
                                ticketFragment.refreshDate(responset.getCcjh(),s);
                            } else {
                                ArrayList<TrainCcdx> list = responset.doScreen(ticketFragment.getScreenData(s));
                                ticketFragment.refreshDate(list, s);
                            }

                        }
                    }
                );
            }
        });
    }
    private void initBindFragment() {
        String      chooseContent   = getIntent().getStringExtra("SeatName");
        String          arriveStation   = getIntent().getStringExtra("ArriveStation");
        // Arguments are set only when "SeatName" is non-blank. Otherwise the fragment is added
        // with no arrival station, seat name or response.
        if(StringUtils.isNotBlank(chooseContent)) {
            Bundle b = new Bundle();
            b.putString("ArriveStation",arriveStation);
            b.putString("SeatName",chooseContent);
            b.putSerializable("TrainListResponse",responset);
            ticketFragment.setArguments(b);
        }
        super.getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_train_list_make_up_start_list_info_layout, ticketFragment).commit();
    }


}
