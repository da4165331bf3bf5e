/*
 * Lets the user set a room count and a guest count with plus and minus icons and pick an age for
 * each child, then returns the edited HotelChooseRzrCountModel to the caller. initWidget must run
 * initJumpData before refreshViewShow, because the latter reads the model's child list. The submit
 * listener, set up first, reads the model only when tapped. The current counts live in fields
 * while editing and are written back to the model only on submit, together with the number of
 * children given an age.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.ChildrenChooseAgeAdapter;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择房间和入住人
 */
@ContentView(R.layout.hotelchooserzrcountactivity_layout)
public class HotelChooseRzrCountActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomdownimg)
    ImageView roomdownimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomcount)
    TextView roomcount;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomaddimg)
    ImageView roomaddimg;

    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peopledownimg)
    ImageView peopledownimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peoplecount)
    TextView peoplecount;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peopleaddimg)
    ImageView peopleaddimg;

    @ViewInject(R.id.hotel_search_rzrchoose_fragment_submitbtn)
    SubmitButton fragment_submitbtn;

    @ViewInject(R.id.hotelchooserzrcountactivity_layout_childrenchooselist)
    ListView childrenchooselist;

    private ChildrenChooseAgeAdapter ageAdapter;
    /**
     * The buttons keep the room count within 1 to 10, but a value loaded from the model is not
     * clamped.
     */
    private int minroomchooseCount = 1;
    private int currentroomchooseCount = 1;
    private int maxroomchooseCount = 10;

    /**
     * Guest count bounds, 1 to 5, enforced the same way as the room bounds.
     */
    private int minpeoplechooseCount = 1;
    private int currentpeoplechooseCount = 1;
    private int maxpeoplechooseCount = 5;

    private int maxchildrencounteveryroom = 3;

    HotelChooseRzrCountModel model;

    @Override
    public void initWidget() {
        initTopView();
        initJumpData();
        refreshViewShow();
    }

    private void initTopView() {
        layout_topview.setTitle("选择房间和入住人");
        fragment_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts are copied from the fields into the model only here, so leaving without
                // submitting does not write them to the model.
                model.setRoomchooseCount(currentroomchooseCount);
                model.setPeoplechooseCount(currentpeoplechooseCount);
                ArrayList<ChildrenChooseAge> childrenChooseAges = model.getChildrenChooseAges();
                int childrencount = 0;
                if (childrenChooseAges != null && !childrenChooseAges.isEmpty()) {
                    for (int i = 0; i < childrenChooseAges.size(); i++) {
                        ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(i);
                        // An empty or null value is the 不携带 choice, so only children given an age
                        // are counted. For example, values "", "5" and "<1" give 2.
                        if (!TextUtils.isEmpty(childrenChooseAge.getValue())) {
                            childrencount++;
                        }
                    }
                }
                model.setChoosecount(childrencount);
                Intent intent = new Intent();
                intent.putExtra("HotelChooseRzrCountModel", model);
                // The result code is 300 rather than RESULT_OK, so the caller must check for 300.
                // The model travels as a serializable extra under a key whose case differs from
                // the one read in initJumpData.
                setResult(300, intent);
                HotelChooseRzrCountActivity.this.finish();
            }
        });
    }

    private void refreshViewShow() {
        ageAdapter = new ChildrenChooseAgeAdapter(this);
        childrenchooselist.setAdapter(ageAdapter);
        ArrayList<ChildrenChooseAge> childrenChooseAges = model.getChildrenChooseAges();
        // The adapter is given the model's child list; allAges below is the full set of age
        // options.
        ageAdapter.updateData(childrenChooseAges);
        List<ChildrenChooseAge> allAges = new ArrayList<ChildrenChooseAge>();
        for (int i = 1; i <= 17; i++) {
            ChildrenChooseAge chooseage = new ChildrenChooseAge();
            chooseage.setShowvalue(i + "岁");
            chooseage.setValue(i + "");
            allAges.add(chooseage);
        }
        ChildrenChooseAge xiaoyuage = new ChildrenChooseAge();
        xiaoyuage.setValue("<1");
        xiaoyuage.setShowvalue("<1岁");
        // Inserting at index 0 twice puts 不携带 first and <1岁 second, ahead of 1岁 to 17岁, for 19
        // options in all.
        allAges.add(0, xiaoyuage);
        ChildrenChooseAge buxiedaiage = new ChildrenChooseAge();
        buxiedaiage.setValue("");
        buxiedaiage.setShowvalue("不携带");
        allAges.add(0, buxiedaiage);
        ageAdapter.updateAllagesData(allAges);
        roomdownimg.setOnClickListener(this);
        roomaddimg.setOnClickListener(this);
        peopledownimg.setOnClickListener(this);
        peopleaddimg.setOnClickListener(this);
        // Both counters are drawn once here, so the icons match the loaded counts before any tap.
        refreshcurrentroomchooseCount();
        refreshcurrentpeoplechooseCount();
    }

    private void initJumpData() {
        HotelChooseRzrCountModel jumpmodel = (HotelChooseRzrCountModel) getIntent().getSerializableExtra("hotelchooserzrcountmodel");
        if (jumpmodel != null) {
            // A model passed in the intent wins; otherwise the one on the cached search is used.
            model = jumpmodel;
        } else {
            model = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        }
        // Taken as is: a loaded room count of 12 shows 12 with the add icon in its unadd look, and
        // only the minus button changes it.
        currentroomchooseCount = model.getRoomchooseCount();
        currentpeoplechooseCount = model.getPeoplechooseCount();
    }

    public void refreshcurrentroomchooseCount() {
        SetViewUtils.setView(roomcount, currentroomchooseCount + "");
        // At or below the minimum the minus icon takes its unmu look, and at or above the maximum
        // the add icon takes its unadd look. For example, 1 room gives unmu and add, and 10 rooms
        // gives mul and unadd.
        if (currentroomchooseCount <= minroomchooseCount) {
            roomdownimg.setImageResource(R.mipmap.unmu);
        } else {
            roomdownimg.setImageResource(R.mipmap.mul);
        }
        if (currentroomchooseCount >= maxroomchooseCount) {
            roomaddimg.setImageResource(R.mipmap.unadd);
        } else {
            roomaddimg.setImageResource(R.mipmap.add);
        }
    }

    public void refreshcurrentpeoplechooseCount() {
        SetViewUtils.setView(peoplecount, currentpeoplechooseCount + "");
        if (currentpeoplechooseCount <= minpeoplechooseCount) {
            peopledownimg.setImageResource(R.mipmap.unmu);
        } else {
            peopledownimg.setImageResource(R.mipmap.mul);
        }
        if (currentpeoplechooseCount >= maxpeoplechooseCount) {
            peopleaddimg.setImageResource(R.mipmap.unadd);
        } else {
            peopleaddimg.setImageResource(R.mipmap.add);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotelchooserzrcountactivity_layout_roomdownimg:
                // Each change happens only within bounds, and the display is redrawn only when the
                // count actually moves, so a tap on an icon at its limit does nothing.
                if (currentroomchooseCount > minroomchooseCount) {
                    currentroomchooseCount--;
                    refreshcurrentroomchooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_roomaddimg:
                if (currentroomchooseCount < maxroomchooseCount) {
                    currentroomchooseCount++;
                    refreshcurrentroomchooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_peopledownimg:
                if (currentpeoplechooseCount > minpeoplechooseCount) {
                    currentpeoplechooseCount--;
                    refreshcurrentpeoplechooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_peopleaddimg:
                if (currentpeoplechooseCount < maxpeoplechooseCount) {
                    currentpeoplechooseCount++;
                    refreshcurrentpeoplechooseCount();
                }
                break;
        }
    }
}
