/*
 * Renders a scenery summary header from the static SceneryDetailsCacheUtils.response: score text,
 * a read-only rating bar, the A-level badge, the address, and the first picture with a picture
 * count. onViewCreated first wires the click listeners and copies the cached response into a
 * field, then refreshView reads that field. Clicks open the introduction screen, the picture
 * gallery, or HotelMapActivity with the scenery described as a Hotel object.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.activity.TicketDetailsIntroduceActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景区概要
 */
public class TicketSceneryDetailsContentFragment extends BaseFragment implements View.OnClickListener{
    /**
     * A copy of the cached response, taken in initDate. refreshView and onClick read this field,
     * not the cache.
     */
    SceneryDetailsResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_content_fragment,container,false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDate must run first, because it sets the response that refreshView reads.
        initDate();
        refreshView();

    }

    private void initDate(){
        picture_layout.setOnClickListener(this);
        scenery_details_introduce_layout.setOnClickListener(this);
        scenery_details_score_layout.setOnClickListener(this);
        scenery_details_address_layout.setOnClickListener(this);
        response = SceneryDetailsCacheUtils.response;
    }

    //百科按钮
    @ViewInject(R.id.scenery_details_picture_layout)
    RelativeLayout picture_layout;
    //平均分
    @ViewInject(R.id.scenery_details_score_tv)
    TextView scenery_details_score_tv;
    //星级
    @ViewInject(R.id.scenery_details_score_rating_bar)
    RatingBar scenery_details_score_rating_bar;
    //星级 A 级别
    @ViewInject(R.id.scenery_details_score_rating_tv)
    TextView scenery_details_score_rating_tv;
    //评分
    @ViewInject(R.id.scenery_details_score_layout)
    RelativeLayout scenery_details_score_layout;
    //景区概要
    @ViewInject(R.id.scenery_details_introduce_layout)
    RelativeLayout scenery_details_introduce_layout;
    //地图按钮
    @ViewInject(R.id.scenery_details_address_layout)
    RelativeLayout scenery_details_address_layout;
    //地址
    @ViewInject(R.id.scenery_details_address_tv)
    TextView scenery_details_address_tv;
    //景区图片预览图
    @ViewInject(R.id.scenery_details_picture_img)
    ImageView scenery_details_picture_img;
    //景区图片预览（张数）
    @ViewInject(R.id.scenery_details_picture_number_tv)
    TextView scenery_details_picture_number_tv;

    public void refreshView(){
        if(response!=null){
            if(StringUtils.isNotBlank(response.getJdpf())){
                SetViewUtils.setView(scenery_details_score_tv,response.getJdpf()+"分");
            }else{
                SetViewUtils.setView(scenery_details_score_tv,"该景区暂无评分");
            }

            // A grade of "0" counts as no grade and hides the badge. A grade of "5" shows "5A景区".
            if(StringUtils.isNotBlank(response.getJqdj())&&!"0".equals(response.getJqdj())){
                SetViewUtils.setVisible(scenery_details_score_rating_tv, true);
                SetViewUtils.setView(scenery_details_score_rating_tv,response.getJqdj()+"A景区");
            }else{
                SetViewUtils.setVisible(scenery_details_score_rating_tv, false);
            }


            // The progress is the score times ten, truncated. For "4.56": 45.6 is cast to 45, then
            // 45 + 0.5 is cast back to 45, so the progress is 45. A score of exactly 0 hides the
            // bar instead.
            if(StringUtils.isNotBlank(response.getJdpf())){
                try {
                    if(0 == Float.parseFloat(response.getJdpf())){
                        SetViewUtils.setVisible(scenery_details_score_rating_bar, false);
                    }else{
                        SetViewUtils.setVisible(scenery_details_score_rating_bar, true);
                        int scroe = (int)(Float.parseFloat(response.getJdpf())*10);
                        scenery_details_score_rating_bar.setProgress((int) (scroe + 0.5));
                        // Returning true consumes every touch, so the user cannot change the
                        // displayed rating.
                        scenery_details_score_rating_bar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View arg0, MotionEvent arg1) {
                                return true;
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            SetViewUtils.setView(scenery_details_address_tv,response.getJqdz());

            // Only the first picture is loaded as the preview. The count text shows the full list
            // size, for example "3张" for three pictures.
            if (response.getTplb() != null && !response.getTplb().isEmpty()) {

                ImageOptions imageOptions=TravelLogic.getFailedImage(100,90);
                x.image().bind(scenery_details_picture_img, response.getTplb().get(0).getTpdz(), imageOptions);
                SetViewUtils.setView(scenery_details_picture_number_tv, response.getTplb().size() + "张");
                scenery_details_picture_number_tv.setBackgroundResource(R.color.color_black);

            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.scenery_details_introduce_layout://景区介绍
                intent.setClass(getActivity(), TicketDetailsIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.scenery_details_picture_layout://景点百科
                // The gallery opens only when there is at least one picture, and it receives the
                // whole list plus the scenery name as its title.
                if(response != null && response.getTplb() != null && !response.getTplb().isEmpty()){
                    intent.setClass(getActivity(),TicketDetailsPictureInfoActivity.class);
                    intent.putExtra("SceneryDetailsPictures", response.getTplb());
                    intent.putExtra("TOP_VALUE", response.getJqmc());
                    startActivity(intent);
                }
                break;
            case R.id.scenery_details_address_layout://景区导航
                // The map screen gets TYPE 4 and a Hotel built from the scenery's fields.
                Intent mpaIntent = new Intent(getActivity(),HotelMapActivity.class);
                Bundle mapBundle = new Bundle();
                mapBundle.putInt("TYPE",4);
                Hotel hotel = new Hotel();
                // With a null response, an empty Hotel is still sent.
                if(response != null){
                    // Blank coordinates fall back to the device location held in VeApplication.
                    // Double.parseDouble throws on non-numeric text, and nothing here catches it.
                    hotel.setBdjd(StringUtils.isNotBlank(response.getJqjd())?Double.parseDouble(response.getJqjd()):VeApplication.mlontitude);
                    hotel.setBdwd(StringUtils.isNotBlank(response.getJqwd())?Double.parseDouble(response.getJqwd()):VeApplication.mlatitude);
                    hotel.setJdzwmc(response.getJqmc());
                    hotel.setZdj(response.getPj_jqxsj());
                    hotel.setJddz(response.getJqdz());
                    hotel.setXjmc(response.getJdpf() + "分");
                }
                mapBundle.putSerializable("HOTEL",hotel);
                mpaIntent.putExtras(mapBundle);
                // In B2G mode the shared hotel list request gets the current search type as cllx
                // before the map opens.
                if("B2G".equals(VeApplication.getAppTravelType())) //B2G进入地图时给hotellistrequest的cllx赋值
                    HotelCache.getInstance().getHotelListRequest().setCllx(""+ CacheB2GData.getSearchType());
                getActivity().startActivity(mpaIntent);
                break;
        }
    }
}
