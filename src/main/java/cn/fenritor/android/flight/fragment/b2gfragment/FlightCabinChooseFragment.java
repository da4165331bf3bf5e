/*
 * Lets the user pick one or more cabin classes for a flight search and shows the choice on a bar
 * button. When the view is created, it builds ScreenInfo entries from the domestic or
 * international arrays in CacheFlightB2GData, chosen by
 * CacheFlightCommonData.flightisinternational. It publishes those entries into
 * CacheFlightCommonData, where later steps read and change them. Tapping the button opens a bottom
 * dialog whose item taps toggle each entry's chosen flag, keeping the "不限" entry exclusive with
 * the rest. Confirming writes the chosen names to the button and the joined codes to the hosting
 * search activity's b2gbtnsearchfragment.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.adapter.FlightSearchCabinChooseListAdapter;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The annotation silences Android lint's check on fragments with a non-default constructor. The
 * system recreates fragments through the empty constructor, so a value passed to the int
 * constructor is not restored then.
 */
@SuppressLint("ValidFragment")
public class FlightCabinChooseFragment extends BaseFragment implements View.OnClickListener {

    private int type ;
    /**
     * Entries built by initCabinListData. The two helper checks read this list, and it holds the
     * same ScreenInfo objects as CacheFlightCommonData.initscreenCabinList, so flags set through
     * either list show in both.
     */
    private List<ScreenInfo> cabinscreenlist;

    public FlightCabinChooseFragment() {
    }

    /**
     * After a system recreation through the empty constructor, type falls back to 0.
     */
    public FlightCabinChooseFragment(int type) {
        this.type = type;
    }

    @ViewInject(R.id.flight_search_cabin)
    BarButton flight_search_cabin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcabinchoosefragment, container, false);
        // Binds the @ViewInject fields such as flight_search_cabin, which onViewCreated uses right
        // after.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        flight_search_cabin.setOnClickListener(this);
        // Builds the entries as soon as the view exists, so the shared cache and the helper list
        // are filled before the first tap can open the dialog.
        this.initCabinListData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_search_cabin:
                this.showCabinChooseListDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Pairs index i of each name array with index i of its key array, so a key array shorter than
     * its name array throws. Each call discards earlier selections, and only the entry named "不限"
     * starts chosen, so a fresh list means no cabin restriction.
     */
    private void initCabinListData() {
        cabinscreenlist = new ArrayList<ScreenInfo>();
        if (CacheFlightCommonData.flightisinternational) {
            for (int i = 0; i < CacheFlightB2GData.internationalCabinItems.length; i++) {
                ScreenInfo screeninfo = new ScreenInfo();
                screeninfo.setName(CacheFlightB2GData.internationalCabinItems[i]);
                screeninfo.setCode(CacheFlightB2GData.internationalCabinItems_key[i]);
                cabinscreenlist.add(screeninfo);
                if ("不限".equals(CacheFlightB2GData.internationalCabinItems[i])) {
                    screeninfo.setIschoosed(true);
                }
            }
        } else {
            for (int i = 0; i < CacheFlightB2GData.cabinItems.length; i++) {
                ScreenInfo screeninfo = new ScreenInfo();
                screeninfo.setName(CacheFlightB2GData.cabinItems[i]);
                screeninfo.setCode(CacheFlightB2GData.cabinItems_key[i]);
                cabinscreenlist.add(screeninfo);
                if ("不限".equals(CacheFlightB2GData.cabinItems[i])) {
                    screeninfo.setIschoosed(true);
                }
            }
        }
        // screenCabinList gets this very list, while initscreenCabinList gets a new list holding
        // the same ScreenInfo objects. The dialog edits those objects, so all three lists see the
        // same flags.
        CacheFlightCommonData.screenCabinList = cabinscreenlist;
        List<ScreenInfo> initscreenCabinList=new ArrayList<ScreenInfo>();
        initscreenCabinList.addAll(cabinscreenlist);
        CacheFlightCommonData.initscreenCabinList=initscreenCabinList;
    }

    private void showCabinChooseListDialog() {
        // An empty cached list is rebuilt before use. A non-empty one keeps the user's earlier
        // flags, so reopening the dialog shows the last selection.
        if(CacheFlightCommonData.initscreenCabinList.size()==0){
            this.initCabinListData();
        }
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        final TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
        final TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
        final ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        final FlightSearchCabinChooseListAdapter chooselistadapter = new FlightSearchCabinChooseListAdapter(getActivity());
        cabinlist_lv.setAdapter(chooselistadapter);
        chooselistadapter.updateData(CacheFlightCommonData.initscreenCabinList);
        dialog.setContentView(view);
        cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position indexes straight into the cached list because the adapter was given
                // that same list, and each branch below edits it before the adapter is refreshed
                // at the end.
                ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(position);
                String name = screenInfo.getName();
                boolean ischoosed = screenInfo.isIschoosed();
                // Tapping "不限" while it is off turns it on and clears every other entry. Tapping
                // it while it is on changes nothing, so it cannot be turned off directly.
                if ("不限".equals(name)) {
                    if (!ischoosed) {
                        screenInfo.setIschoosed(true);
                        for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
                            ScreenInfo screenInfo1 = CacheFlightCommonData.initscreenCabinList.get(i);
                            if (i != position) {
                                screenInfo1.setIschoosed(false);
                            }
                        }
                    }
                } else {
                    // Turning off a cabin: if no entry other than "不限" is left on, "不限" is
                    // switched back on, so the list never ends with nothing chosen.
                    if (ischoosed) {
                        screenInfo.setIschoosed(false);
                        boolean getallcanclechoose = getallcanclechoose();
                        if (getallcanclechoose) {
                            for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
                                ScreenInfo screenInfo1 = CacheFlightCommonData.initscreenCabinList.get(i);
                                if ("不限".equals(screenInfo1.getName())) {
                                    screenInfo1.setIschoosed(true);
                                }
                            }
                        }
                    } else {
                        // Turning on a cabin first clears the flag of the entry at index 0, then
                        // marks the tapped entry.
                        ScreenInfo screenInfo1 = CacheFlightCommonData.initscreenCabinList.get(0);
                        boolean ischoosed1 = screenInfo1.isIschoosed();
                        if (ischoosed1) {
                            screenInfo1.setIschoosed(false);
                        }
                        screenInfo.setIschoosed(true);
                        // When that makes every entry other than "不限" chosen, the selection
                        // collapses to "不限" alone. For example, with "不限" plus three cabins,
                        // choosing the third after the first two leaves only "不限" on.
                        boolean getallverifychoose = getallverifychoose();
                        if (getallverifychoose) {
                            for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
                                ScreenInfo screenInfo2 = CacheFlightCommonData.initscreenCabinList.get(i);
                                if ("不限".equals(screenInfo2.getName())) {
                                    screenInfo2.setIschoosed(true);
                                } else {
                                    screenInfo2.setIschoosed(false);
                                }
                            }
                        }
                    }
                }
                chooselistadapter.updateData(CacheFlightCommonData.initscreenCabinList);
            }
        });
        // Cancel only closes the dialog. Flags already changed in the cached list stay changed,
        // but the button text and search code keep their previous values until a later confirm.
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        verifybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCabinNameViewShow();
                dialog.dismiss();
            }
        });
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * Walks the cached list in order and joins the chosen names for the button and the chosen
     * codes for the search fragment, each with commas, then drops the trailing comma. For example,
     * chosen codes Y and C give "Y,C," which is trimmed to "Y,C". The host must be a
     * FlightTicketSearchActivity. A null or empty cached list leaves both the button and the code
     * untouched.
     */
    public void refreshCabinNameViewShow() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer cabinbuffercode = new StringBuffer();
        if (CacheFlightCommonData.initscreenCabinList != null && !CacheFlightCommonData.initscreenCabinList.isEmpty()) {
            for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
                ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(i);
                if (screenInfo.isIschoosed()) {
                    stringBuffer.append(screenInfo.getName());
                    stringBuffer.append(",");
                    cabinbuffercode.append(screenInfo.getCode());
                    cabinbuffercode.append(",");
                }
            }
            // A length of 1 or less means nothing was appended, or only a lone comma from an empty
            // code. In that case the code filter is set to null and the button shows "不限".
            if (cabinbuffercode.length() > 1) {
                ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.cabincodescreen = cabinbuffercode.substring(0, cabinbuffercode.length() - 1);
                String cabinvalue = stringBuffer.substring(0, stringBuffer.length() - 1);
                flight_search_cabin.setValue(cabinvalue);
            } else {
                ((FlightTicketSearchActivity) getActivity()).b2gbtnsearchfragment.cabincodescreen = null;
                flight_search_cabin.setValue("不限");
            }
        }
    }

    /**
     * Returns true when every entry other than "不限" is chosen, stopping at the first unchosen one.
     * A list holding only "不限", or nothing at all, returns true.
     */
    protected boolean getallverifychoose() {
        boolean flage = true;
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            String name = screenInfo.getName();
            if (!"不限".equals(name)) {
                boolean ischoosed = screenInfo.isIschoosed();
                if (!ischoosed) {
                    flage = false;
                    break;
                }
            }
        }
        return flage;
    }

    /**
     * Returns true when no entry other than "不限" is chosen, stopping at the first chosen one. Like
     * getallverifychoose, it reads cabinscreenlist rather than the cached list the dialog indexes.
     */
    protected boolean getallcanclechoose() {
        boolean flage = true;
        for (int i = 0; i < cabinscreenlist.size(); i++) {
            ScreenInfo screenInfo = cabinscreenlist.get(i);
            String name = screenInfo.getName();
            if (!"不限".equals(name)) {
                boolean ischoosed = screenInfo.isIschoosed();
                if (ischoosed) {
                    flage = false;
                    break;
                }
            }
        }
        return flage;
    }

    /**
     * Rebuilds the list for the current domestic or international flag, which resets the selection
     * to "不限" alone. It then updates the button and search code from that fresh list, giving the
     * "不限" entry's name and code.
     */
    public void refreshInternationalCabinNameViewShow() {
        this.initCabinListData();
        this.refreshCabinNameViewShow();
    }

}
