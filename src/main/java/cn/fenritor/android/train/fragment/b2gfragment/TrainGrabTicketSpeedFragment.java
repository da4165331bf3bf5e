/*
 * Lets the user pick a grab-ticket speed package and a grab way, then writes both into the host
 * screen's ScrambleForTicketInfo. When the view is created, it wires two click handlers and calls
 * doRequest. doRequest reads the cached train and query date, fetches prices, and has formatSelect
 * turn the first price entry into two options, the first of which becomes the default model.
 * Tapping the speed row opens the package screen with request code 100, and onActivityResult
 * replaces model with the returned choice. Tapping the way row opens a single-choice dialog that
 * stores index. getScramble requires the host activity to be TrainScrambleForTicketsInfoActivity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainGrabTicketSelectPackageActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainGrabTicketSpeedFragment extends BaseFragment {
    /**
     * Currently chosen speed package. It is null until the price request succeeds or a package
     * comes back from the package screen.
     */
    TrainGrabTicketSelect model;
    /**
     * The two options built by formatSelect. While this is null or empty, tapping the speed row
     * does nothing.
     */
    ArrayList<TrainGrabTicketSelect> canSeleteData;
    MatchTrainBxRequest request=new MatchTrainBxRequest();

    @ViewInject(R.id.train_grabticket_speed_name_tv)
    TextView name_tv;

    @ViewInject(R.id.train_grabticket_speed_price_tv)
    TextView price_tv;

    @ViewInject(R.id.train_grabticket_speed_layout)
    RelativeLayout speed_layout;

    @ViewInject(R.id.train_grabticket_way_layout)
    RelativeLayout way_layout;
    @ViewInject(R.id.train_grabticket_way_name_tv)
    TextView way_name_tv;

    /**
     * Option titles. Entry i pairs with introduceArray[i], and in formatSelect with type i+1.
     */
    String[] array={"极速抢票","普通抢票"};
    /**
     * Grab-way labels. The position chosen here, plus one, is the way code getScramble writes.
     */
    String[] wayArray={"车次优先","座席优先"};
    /**
     * Descriptions, kept parallel to array so the same index describes the same option.
     */
    String[] introduceArray={"插队抢票，每隔1分钟自动刷票","插队抢票，每隔2分钟自动刷票"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.train_grabticket_speed_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        speed_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the package screen only after prices have loaded, so it always receives a
                // non-empty option list.
                if(canSeleteData!=null&&!canSeleteData.isEmpty()){
                    //极速抢票
                    Intent in=new Intent(getActivity(),TrainGrabTicketSelectPackageActivity.class);
                    in.putExtra("MODEL",model);
                    in.putExtra("TrainGrabTicketSelect",canSeleteData);
                    // Request code 100 is the only code onActivityResult handles.
                    startActivityForResult(in,100);
                }
            }
        });

        //车次优先
        SetViewUtils.setView(way_name_tv,wayArray[0]);
        // The way label was preset to wayArray[0], matching the initial index of 0.
        way_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择抢票方式
                showDialog();
            }
        });
        // Prices are requested again each time the view is created.
        doRequest();
    }

    private void doRequest() {
        // No request is sent unless a cached train with a non-empty seat list exists. Otherwise
        // name_tv keeps its layout text and canSeleteData stays null.
        TrainCcdx data = CacheTrainB2GData.getInstance().getTrainCcdx();
        if(data!=null&&data.getZwjh()!=null&&!data.getZwjh().isEmpty()){
            MatchTrainBxRequest bxRequest=new MatchTrainBxRequest();
            bxRequest.setYwlx("1");
            // Departure is the cached query date, a space, then the train's departure time, so
            // date D and time T give "D T".
            bxRequest.setCfsj(CacheTrainB2GData.getInstance().getQueryTime()+" "+data.getCfsj());
            // The vehicle-type field is set only when apptraveltype is "B2G", taken from the
            // shared CacheB2GData.searchType.
            if ("B2G".equals(apptraveltype)){
                bxRequest.setCllx(String.valueOf(CacheB2GData.searchType));
            }

            new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).TRAIN_B2C_matchTrainBx(bxRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    MatchTrainBxResponse response = PraseUtils.parseJson(json, MatchTrainBxResponse.class);
                    if(response.isSuccess()){
                        // Only the first price entry is used, and it must be non-null.
                        if(response.getFyjh()!=null&&!response.getFyjh().isEmpty()&&response.getFyjh().get(0)!=null){
                            canSeleteData = formatSelect(response.getFyjh());
                            //极速抢票
                            model=canSeleteData.get(0);
                            // The label reads title, two spaces, "¥", price, "/份", so price 20
                            // shows as "极速抢票  ¥20/份".
                            SetViewUtils.setView(name_tv,model.getTitle()+"  ¥"+ model.getPrice()+"/份");
                        }
                    }
                    return null;
                }

                // On failure nothing is updated, so the speed row stays inactive.
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }

    }

    /**
     * Returns null for a null or empty list. Otherwise it returns one entry per title in array.
     * Both prices come from the first element: index 0 takes getJsqp with type "1", and every
     * later index takes getPtqp with type "2".
     */
    private ArrayList<TrainGrabTicketSelect> formatSelect(ArrayList<MatchTrainBxPriceInfo> fyjh) {
        ArrayList<TrainGrabTicketSelect> ticketSelects=null;
        if(fyjh!=null&&!fyjh.isEmpty()){
            ticketSelects=new ArrayList<>();
            for(int i=0;i<array.length;i++){
                TrainGrabTicketSelect trainGrabTicketSelect=new TrainGrabTicketSelect();
                trainGrabTicketSelect.setTitle(array[i]);
                trainGrabTicketSelect.setIntroduce(introduceArray[i]);
                if(i==0){
                    //极速抢票
                    trainGrabTicketSelect.setType("1");
                    trainGrabTicketSelect.setPrice(String.valueOf(fyjh.get(0).getJsqp()));
                }else{
                    //普通抢票
                    trainGrabTicketSelect.setType("2");
                    trainGrabTicketSelect.setPrice(String.valueOf(fyjh.get(0).getPtqp()));
                }
                ticketSelects.add(trainGrabTicketSelect);
            }
        }
        return ticketSelects;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as after backing out, leaves the current choice and label
        // unchanged.
        if(data!=null){
            switch (requestCode){
                case 100:
                    //价格套餐
                    model= (TrainGrabTicketSelect) data.getSerializableExtra("MODEL");
                    if(model!=null){
                        SetViewUtils.setView(name_tv,model.getTitle()+"  ¥"+ model.getPrice()+"/份");
                    }
                    break;
            }
        }

    }

    /**
     * Index of the chosen way in wayArray, starting at 0. It is preselected when the dialog
     * reopens.
     */
    int index;
    private void showDialog() {
        CustomDialog customDialog=new CustomDialog(getActivity());
        customDialog.setTitleGone();
        customDialog.setType(1);
        customDialog.showDialogBottom();
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        // Picking a row stores its position, closes the dialog and relabels the way row.
        customDialog.setSingleItems(wayArray, index, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index=position;
                customDialog.dismiss();
                SetViewUtils.setView(way_name_tv,wayArray[position]);
            }
        });
    }

    /**
     * Casts the host to TrainScrambleForTicketsInfoActivity and fills in the info object its
     * ticketsInfoFragment returns. model here is whatever was last chosen or loaded and may still
     * be null.
     */
    public ScrambleForTicketInfo getScramble() {
        ScrambleForTicketInfo scrambleForTicketInfo = ((TrainScrambleForTicketsInfoActivity) getActivity()).ticketsInfoFragment.getScrambleForTicketInfo();
        scrambleForTicketInfo.setGrabTicketSpeed(model);
        // The 0-based index becomes a 1-based code: 0 gives "1" and 1 gives "2".
        scrambleForTicketInfo.setGrabTicketWay(String.valueOf(index+1));
        return scrambleForTicketInfo;
    }
}
