/*
 * Shows visa products for one destination country. It reads the country id and name from the
 * launching intent and titles the top bar with the name. It then places a list fragment and a
 * bottom filter fragment into two containers. Results returned from other screens are routed to
 * those fragments, and one result code makes the list reload using the bottom fragment's filter.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaListBottomFragment;
import cn.fenritor.android.visa.fragment.VisaListViewFragment;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_list_search_layout)
public class VisaListActivity extends BaseActivity {
    @ViewInject(R.id.visa_list_search_topView)
    TopView topView;
    @ViewInject(R.id.visa_list_listView_part)
    LinearLayout list_layout;
    @ViewInject(R.id.visa_list_bottom_part)
    LinearLayout list_bottom;
    public String countryId;
    public String countryName;

    /**
     * Public callback object; its refreshTitleCount writes the item count under the title, so a
     * size of 12 puts 12 between the fixed prefix and suffix characters.
     */
    public VisaListingInterface visaInterface=new VisaListingInterface(){
        @Override
        public void changeSearchDatas() {


        }

        @Override
        public void refreshProductData(Object productresponsenew) {

        }

        @Override
        public void refreshTitleCount(int listSize) {
            topView.setTitleBelowText("共"+listSize+"条");
        }


    };
    public VisaListViewFragment listFragment=new VisaListViewFragment();
    public VisaListBottomFragment bottomFragment=new VisaListBottomFragment();
    @Override

    public void initWidget() {
        // Needs the launching intent to carry extras; without them getExtras() returns null and
        // this line throws. The id is also stored in the VisaCache singleton two lines below.
        countryId=this.getIntent().getExtras().getString("arriveCountryId");
        countryName=this.getIntent().getExtras().getString("arriveCountryName");
        VisaCache.getInstance().gjdm=countryId;
        topView.setTitle(countryName);
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goback();
            }

        });


        // Both fragments are placed in one transaction, so they are committed together.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.visa_list_listView_part,listFragment)
                .replace(R.id.visa_list_bottom_part,bottomFragment)
                .commit();


    }


    private void goback(){
        finish();
    }

    public static final int  FILTER_CODE=1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent skips the routing, but super still runs in every case.
        if(data!=null) {
            switch (resultCode) {
                case 3:
                    // The bottom fragment handles the result first, then the list reloads from
                    // page 0 with the bottom fragment's filterRequest, so that request is read
                    // only after the bottom fragment has seen the data.
                    bottomFragment.onActivityResult(requestCode,resultCode,data);
                    listFragment.doListRequest(0,false,bottomFragment.filterRequest);
                    break;

                case 10:
                    listFragment.onActivityResult(requestCode,resultCode,data);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
