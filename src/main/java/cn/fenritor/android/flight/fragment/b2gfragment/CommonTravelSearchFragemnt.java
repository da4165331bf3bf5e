/*
 * Reads the incoming search arguments before BaseFragment builds the view. These are a type, a
 * travel category (default 1), a RentCarTravelInfo and an optional contact list. Any passed
 * contacts are appended to defaultContacts.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonTravelSearchFragemnt extends BaseFragment {
    private int type;
    private int traveltype;
    /**
     * Created eagerly, so it is an empty list rather than null when no contacts are passed.
     */
    private List<Contact> defaultContacts = new ArrayList<>();
    private RentCarTravelInfo jumptravelInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before the superclass creates the view.
        initArguementData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化接收到的参数
     */
    private void initArguementData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0 when TYPE is absent.
            type = arguments.getInt("TYPE");
            traveltype = arguments.getInt("SEARCHTYPE", 1);
            jumptravelInfo = (RentCarTravelInfo) arguments.getSerializable("jumptravelinfo");
            // Null when the Contact key is absent, which is guarded below.
            ArrayList<Contact> result = (ArrayList<Contact>) getArguments().getSerializable("Contact");
            //如果前一个界面有联系人，将联系人加入默认联系人
            if (result != null) {
                defaultContacts.addAll(result);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
