/*
 * Shows a full-screen picture gallery. The picture list and start index come from the intent, and
 * the pictures page through ZoomHeaderViewPager with an "n/total" label. A save action and a
 * rotate action apply to whichever page is current. The adapter inflates one page view per picture
 * up front. As pages are instantiated, it records each page's image view and Glide request by
 * position. The rotate handler reuses those records. currentPosition is the state shared between
 * the page listener and both click handlers.
 */
package cn.fenritor.android.ticket.activity;

import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RotateTransformation;
import cn.fenritor.android.libary.customview.ZoomHeaderViewPager;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.TouchImageView;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.gzby.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_picture_glance)
public class TicketDetailsPictureGlanceActivity extends BaseActivity {
    @ViewInject(R.id.viewpager)
    ZoomHeaderViewPager mViewPager;
    @ViewInject(R.id.ticket_details_picture_glance_picture_content_tv)
    TextView content_tv;
    @ViewInject(R.id.ticket_details_picture_glance_picture_keep_tv)
    TextView keep_tv;
    @ViewInject(R.id.ticket_details_picture_glance_picture_romot_tv)
    TextView romot_tv;
    @ViewInject(R.id.ticket_details_picture_glance_picture_topview)
    TopView topview;
    /**
     * This is the index of the page on screen. It starts from the "POSITION" extra, is updated by
     * the page listener, and is read at click time by save and rotate.
     */
    int currentPosition;

    @Override
    public void initWidget() {
        topview.setBackgroundTransparent(true);
        final ArrayList<SceneryDetailsPicture> imgs = (ArrayList<SceneryDetailsPicture>) getIntent()
                .getSerializableExtra("SceneryDetailsPicture");
        // The default is 0 when the extra is absent. The value must be a valid index into imgs,
        // because it indexes the list directly further down.
        currentPosition = getIntent().getIntExtra("POSITION", 0);
        // A null or empty list leaves the pager with no adapter and the buttons with no listeners.
        if (imgs != null && !imgs.isEmpty()) {
            final Adapter adapter = new Adapter(imgs, Glide.with(this));
            mViewPager.setAdapter(adapter);
            // The limit exceeds the page count, so the pager instantiates and keeps every page.
            // That fills touchImageViews and builders for all positions, which the rotate handler
            // reads.
            mViewPager.setOffscreenPageLimit(imgs.size() + 1);
            mViewPager.setCurrentItem(currentPosition);
            // With POSITION 2 and five pictures, the label reads "3/5".
            refreshPageNumber((currentPosition + 1) + "/" + imgs.size());
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    refreshPageNumber((position + 1) + "/" + imgs.size());
                }
            });
            // Both buttons are shown or hidden once, from the starting picture's name. Paging does
            // not re-evaluate their visibility.
            SetViewUtils.setVisible(keep_tv, StringUtils.isNotBlank(imgs.get(currentPosition).getTpmc()));
            SetViewUtils.setVisible(romot_tv, StringUtils.isNotBlank(imgs.get(currentPosition).getTpmc()));
            keep_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The call passes the current picture's tpmc and tpdz along with the external
                    // storage Pictures path. currentPosition is read at click time, so the action
                    // follows paging.
                    AppUtils.setIndexImageDonwload(TicketDetailsPictureGlanceActivity.this,
                            Environment.getExternalStorageDirectory() + "/Pictures/", imgs.get(currentPosition).getTpmc(), imgs.get(currentPosition).getTpdz(), "", true);
                }
            });
            romot_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ArrayList<DrawableRequestBuilder> builders = adapter.getBuilders();
                    // builders is indexed by page position, whatever order pages were instantiated in.
                    DrawableRequestBuilder drawableRequestBuilder = builders.get(currentPosition);
                    int rotate = imgs.get(currentPosition).getRotate();
                    // Each tap subtracts 90 and writes the value back to the picture, so taps
                    // accumulate: 0, -90, -180, -270, -360. The value is never wrapped.
                    rotate = (int) (rotate - 90F);
                    imgs.get(currentPosition).setRotate(rotate);
                    // This reuses the request stored for the current page, adds a
                    // RotateTransformation with the accumulated angle, and loads into that page's
                    // recorded image view again.
                    drawableRequestBuilder.transform(new RotateTransformation(TicketDetailsPictureGlanceActivity.this, rotate));
                    drawableRequestBuilder.into(adapter.getTouchImageViews().get(currentPosition));
                    // Because getItemPosition is not overridden, PagerAdapter's default keeps
                    // existing pages, so this call does not recreate them.
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * All page views are built in the constructor, one per picture, and reused for the adapter's
     * lifetime. The two per-position lists start filled with nulls and are populated in whatever
     * order the pager instantiates pages.
     */
    class Adapter extends PagerAdapter {
        ArrayList<View> views = new ArrayList<View>();
        private ArrayList<SceneryDetailsPicture> imgs;
        private RequestManager mGlide;
        ArrayList<TouchImageView> touchImageViews = new ArrayList<TouchImageView>();
        ArrayList<DrawableRequestBuilder> builders;

        public Adapter(ArrayList<SceneryDetailsPicture> imgs, RequestManager glide) {
            this.imgs = imgs;
            this.mGlide = glide;
            this.builders = new ArrayList<DrawableRequestBuilder>();
            if (imgs != null) {
                for (int i = 0; i < imgs.size(); i++) {
                    View view = View.inflate(TicketDetailsPictureGlanceActivity.this,
                            R.layout.ticket_details_picture_glance, null);
                    views.add(view);
                    // The null entries make both lists as long as views, so set(position, …) in
                    // instantiateItem works for any position without an IndexOutOfBoundsException.
                    touchImageViews.add(null);
                    builders.add(null);
                }
            }
        }

        public ArrayList<DrawableRequestBuilder> getBuilders() {
            return builders;
        }
        public ArrayList<TouchImageView> getTouchImageViews() {
            return touchImageViews;
        }

        @Override
        public int getCount() {
            // The count equals the number of pictures, or 0 when the constructor received null.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This identity check works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = (TouchImageView) views.get(position).findViewById(
                    R.id.ticket_details_picture_glance_picture_img);
            // The request shows a 0.1-scale thumbnail first, skips animation and transformation,
            // caps the size at 800×800, and uses the launcher image as both placeholder and error
            // image.
            DrawableRequestBuilder<String> loadParam = mGlide
                    .load(imgs.get(position).getTpdz()).thumbnail(0.1f).dontAnimate().dontTransform()
                    .override(800, 800).placeholder(R.mipmap.default_launcher)
                    .error(R.mipmap.default_launcher);
            loadParam.into(imageView);
            // Set by position, so a page created again replaces its own entry and leaves the
            // others in place.
            touchImageViews.set(position, imageView);
            // The same View object is reused per position. destroyItem removes it, so adding it
            // again on re-creation does not meet an existing parent.
            container.addView(views.get(position));
            builders.set(position, loadParam);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached. The recorded image view and request for this position
            // stay in their lists.
            container.removeView(views.get(position));
        }
    }


    /**
     * The label text is written through SetViewUtils, and both the initial setup and the page
     * listener call this.
     */
    public void refreshPageNumber(String number) {
        SetViewUtils.setView(content_tv, number);
    }
}
