/*
 * Static helpers for the travel screens of a booking app. They fetch travel filter and product
 * data, fill caches, and turn server entities into labels, passenger records, calendar price data
 * and image settings. The attachment helpers fill a FlowLayout with thumbnails, and a tap on a
 * thumbnail goes through formatPicture to a gallery, through PhotoPicker to add photos, or through
 * openFileByUrl to download and open a file. openFileByUrl, setFileDonwload and openfile share the
 * downloaded file's path through the SharedPreferences key "FILE_DOWNLOAD_LOCATION", so a path
 * must be stored under that key before openfile runs. Nothing keeps state between calls except
 * TravelCache and that preference.
 */
package cn.fenritor.android.travel.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.DownSuccessImpl;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.UploadDelBaoxiaoDataInter;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FileUtiles;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureGlanceActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.entity.DestinationLabel;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.request.TravelGetTripBasicDataRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelLogic {

    /**
     * Parallel with order_state: the code at index i matches the label at the same index, so the
     * two arrays must keep the same length and order.
     */
    public static String[] order_state_code = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    public static String[] order_state = {"全部", "待确认", "待支付", "采购取消", "已支付", "已成团", "供应拒单", "供应拒单待退款", "供应拒单已退款", "退团申请", "退团审核通过待退款", "退团审核通过已退款"};

    /**
     * 缓存旅游路线筛选条件
     *
     * @param context
     */
    public static void cacheTravelRouteScreenData(final Context context) {
        // Loads the basic trip data and caches it. Callers must not expect a result right away,
        // because the cache is only filled when the request succeeds.
        TravelGetTripBasicDataRequest request = new TravelGetTripBasicDataRequest();
        ProgressDialog dialog = new ProgressDialog(context, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripBasicData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String content) {
                // The response is parsed from JSON. A parse result that is not successful leaves
                // both cache fields as they were.
                TravelGetTripBasicDataResponse response = PraseUtils.parseJson(content, TravelGetTripBasicDataResponse.class);
                if (response.isSuccess()) {
                    // Default entries are added to the response before it is cached, so every
                    // reader of the cache sees them.
                    response.addDefault();
                    // The same response object goes into both cache fields, so a change made
                    // through one field is seen through the other.
                    TravelCache.getInstance().travelRouteScreenResponse = response;
                    TravelCache.getInstance().tripBasicDataResponse = response;
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
            }
        });
    }

    /**
     * Builds one empty Contact per traveller: adults first with passenger type "1", then children
     * with type "2". For example, 2 adults and 1 child give types [1, 1, 2]. Counts of zero or
     * less give an empty list.
     */
    public static ArrayList<Contact> getContacts(int travelAdultNumber, int travelChildNumber) {
        ArrayList<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < travelAdultNumber; i++) {
            Contact adultContact = new Contact();
            adultContact.setPassengertype("1");
            contacts.add(adultContact);
        }
        for (int j = 0; j < travelChildNumber; j++) {
            Contact childContact = new Contact();
            childContact.setPassengertype("2");
            contacts.add(childContact);
        }
        return contacts;
    }

    /**
     * Turns server price ranges into short "k" labels and puts "不限" at index 0, so the result is
     * one longer than the input. The first and last entries are taken as a number followed by two
     * trailing characters that are kept. Any entry in between must have the form "low-high".
     */
    public static String[] formatPriceRange(ArrayList<PriceRange> priceRanges) {
        String[] jgqjsz = new String[priceRanges.size() + 1];
        jgqjsz[0] = "不限";
        for (int i = 0; i < priceRanges.size(); i++) {
            StringBuilder sb = new StringBuilder();
            String jgqj = priceRanges.get(i).getZsjg();
            // Only entries that are neither first nor last are split on "-". With a single range,
            // that range is first and so goes through the suffix branch.
            if (i != 0 && i != priceRanges.size() - 1) {
                String[] jgfwsz = jgqj.split("-");
                double lowestPrice = Double.parseDouble(jgfwsz[0]);
                double highestPrice = Double.parseDouble(jgfwsz[1]);
                // Values under 1000 are divided by 1000 at one decimal, and larger values are
                // truncated to whole thousands. "500-2000" gives 0.5 and 2, so the label is
                // "0.5k-2k".
                if (lowestPrice < 1000) {
                    lowestPrice = Arith.div(lowestPrice, 1000, 1);
                    sb.append(lowestPrice);
                } else {
                    sb.append((int) Arith.div(lowestPrice, 1000, 0));
                }
                sb.append("k").append("-");
                if (highestPrice < 1000) {
                    highestPrice = Arith.div(highestPrice, 1000, 1);
                    sb.append(highestPrice);
                } else {
                    sb.append((int) Arith.div(highestPrice, 1000, 0));
                }
                sb.append("k");
            } else {
                // The number is everything but the last two characters. An entry like "3000以上"
                // gives 3000, which is "3k", and then "以上" is added back.
                double priceRange = Double.parseDouble(jgqj.substring(0, jgqj.length() - 2));
                if (priceRange < 1000) {
                    priceRange = Arith.div(priceRange, 1000, 1);
                    sb.append(priceRange);
                } else {
                    sb.append((int) Arith.div(priceRange, 1000, 0));
                }
                sb.append("k").append(jgqj.substring(jgqj.length() - 2));
            }
            jgqjsz[i + 1] = sb.toString();
        }
        return jgqjsz;
    }

    /**
     * Loading and failure images both use the default launcher icon, stretched with FIT_XY. width
     * and height do not go into these options.
     */
    public static ImageOptions getFailedImage(int width, int height) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.default_launcher)
                .setFailureDrawableId(R.mipmap.default_launcher)
                .build();
        return imageOptions;
    }

    /**
     * Same as the two-argument overload, but the caller picks the drawable used while loading and
     * on failure.
     */
    public static ImageOptions getFailedImage(int width, int height, int resId) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(resId)
                .setFailureDrawableId(resId)
                .build();
        return imageOptions;
    }

    /**
     * Width and height are in dp and are converted to pixels for the decode size. The image gets
     * 5dp rounded corners and center crop, with the car drawable as placeholder.
     */
    public static ImageOptions getCarFailedImage(int width, int height) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.default_car)
                .setFailureDrawableId(R.mipmap.default_car)
                .build();
        return imageOptions;
    }

    /**
     * Same layout as getCarFailedImage (dp size, 5dp radius, center crop), but it shows the
     * code_failed drawable while loading or when the load fails.
     */
    public static ImageOptions getPhoneCodeFailedImage(int width, int height) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.code_failed)
                .setFailureDrawableId(R.mipmap.code_failed)
                .build();
        return imageOptions;
    }

    /**
     * Same layout as getCarFailedImage, with the theme default drawable as placeholder and failure
     * image.
     */
    public static ImageOptions getThemeFailedImage(int width, int height) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.theme_default_launcher)
                .setFailureDrawableId(R.mipmap.theme_default_launcher)
                .build();
        return imageOptions;
    }

    /**
     * Uses a comma as the separator by default.
     */
    public static void addFlowLayoutView(final FlowLayout flowLayout, int id, String text, final Context context) {
        addFlowLayoutView(flowLayout, id, text, context, ",");
    }

    /**
     * Rebuilds the layout from scratch, so calling it again replaces the tags instead of adding
     * more. Each piece of text from the split becomes a TextView inflated from layout id. regex is
     * a Java regular expression, so characters such as "|" or "." must be escaped. Blank text
     * leaves the layout empty.
     */
    public static void addFlowLayoutView(final FlowLayout flowLayout, int id, String text, final Context context, String regex) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (StringUtils.isNotBlank(text)) {
            String[] textArray = text.split(regex);
            for (int i = 0; i < textArray.length; i++) {
                // The view is inflated with attachToRoot false so that the layout params of
                // flowLayout apply. It is added on its own below, which avoids adding it twice.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(id, flowLayout, false);
                SetViewUtils.setView(textView, textArray[i]);
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * Same as the regex overload, but the tag whose index equals currentpager is highlighted. A
     * currentpager outside the range of indexes leaves every tag in the normal grey style.
     */
    public static void addFlowLayoutView(final FlowLayout flowLayout,int id, String text, final Context context, String regex,int currentpager) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (StringUtils.isNotBlank(text)) {
            String[] textArray = text.split(regex);
            for (int i = 0; i < textArray.length; i++) {
                TextView textView= (TextView) LayoutInflater.from(context).inflate(id, flowLayout, false);
                SetViewUtils.setView(textView, textArray[i]);
                if(currentpager==i){
                    textView.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    textView.setBackgroundResource(R.color.white);
                }
                else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.addtravel_line_bg);
                }
                flowLayout.addView(textView);
            }
        }
    }
    /**
     * Shows attachment thumbnails. A null dataCallBack means read-only: at most 3 items and no
     * delete buttons. A non-null dataCallBack means edit mode: every item is shown and can be
     * deleted. Deleting only removes the view and hands the item to dataCallBack, so the caller is
     * responsible for updating imgs.
     */
    public static void addFlowLayoutViewForImages(final FlowLayout flowLayout, final List<TravelAndApprovalAddpicinfos> imgs, final Context context, final UploadDelDataInter dataCallBack) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (imgs != null && !imgs.isEmpty()) {
            int count;
            // In read-only mode, for example, 5 attachments show as 3 thumbnails. In edit mode all
            // 5 are shown.
            if (dataCallBack == null) {
                if (imgs.size() > 3) {
                    count = 3;
                } else {
                    count = imgs.size();
                }
            } else {
                count = imgs.size();
            }
            for (int i = 0; i < count; i++) {
                final View view = View.inflate(context, R.layout.upload_layout, null);
                ImageView pics = view.findViewById(R.id.addapply_upload_img);
                LinearLayout delte_layout = view.findViewById(R.id.addapply_upload_delte_layout);
                final TravelAndApprovalAddpicinfos item = imgs.get(i);
                final String fjlx = item.getFjlx();
                final String scdz = item.getScdz();
                final String name = item.getFjrealname();
                final String bddz = item.getBddz();
                if (dataCallBack == null) {
                    SetViewUtils.setVisible(delte_layout, false);
                    showPicByType(pics, fjlx, scdz);
                } else {
                    // In edit mode, an item with no upload address (scdz) is drawn as the
                    // add-upload icon and gets no delete button.
                    if (scdz == null) {
                        SetViewUtils.setVisible(delte_layout, false);
                        pics.setImageResource(R.mipmap.icon_addapply_upload);
                    } else {
                        SetViewUtils.setVisible(delte_layout, true);
                        showPicByType(pics, fjlx, scdz);
                    }
                }
                final int position = i;
                pics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode, the first slot always opens the photo picker, whatever
                        // that item holds. context must be an Activity because of the cast below.
                        if (dataCallBack != null && position == 0) {
                            // Every local path (bddz) in imgs that is not null is preselected, so
                            // photos the user already chose show as checked in the picker.
                            ArrayList<String> list = new ArrayList<>();
                            if (imgs != null && !imgs.isEmpty()) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    String url = imgs.get(i).getBddz();
                                    if (url != null) {
                                        list.add(url);
                                    }
                                }
                            }
                            // The picker allows up to 100 photos in 3 columns, with the camera on
                            // and GIFs hidden.
                            PhotoPicker.builder()
                                    .setPhotoCount(100)
                                    .setGridColumnCount(3)
                                    .setShowGif(false)
                                    .setShowCamera(true)
                                    .setSelected(list)
                                    .start((Activity) context);
                        } else {
                            // Image types open the gallery at this item's index among the image
                            // items, because formatPicture drops non-image items.
                            if (isPicture(fjlx)) {//若为图片类型，做图片浏览
                                // Counts the image items before this one. For items [jpg, pdf,
                                // png] and a tap at position 2, pictureIndex is 1, which is where
                                // the png sits in formatPicture's list.
                                int pictureIndex = 0;
                                for (int j = 0; j < position; j++) {
                                    if (isPicture(imgs.get(j).getFjlx())) {
                                        pictureIndex++;
                                    }
                                }
                                Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                                intent.putExtra("POSITION", pictureIndex);
                                intent.putExtra("SceneryDetailsPicture", formatPicture(imgs));
                                context.startActivity(intent);

                            } else {//否则行查看
                                // Anything that is not an image is opened as a file: a local copy
                                // if there is one, otherwise a download.
                                openFileByUrl(context, fjlx, scdz, name, bddz);
                            }
                        }
                    }
                });
                delte_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting asks for confirmation first. Only the right-hand "确定" button
                        // removes the view and reports the item.
                        final CustomDialog dialog = new CustomDialog(context);
                        dialog.setTitleGone();
                        dialog.setMessage("确认要删除该附件吗？", R.color.text_pale_dark_gray6);
                        dialog.setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // view is the exact tile inflated for this item, captured as
                                // final, so only that tile is removed.
                                flowLayout.removeView(view);
                                if (dataCallBack != null) {
                                    dataCallBack.execute(item);
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.setButnTextColor(R.color.text_pale_dark_gray6, R.color.topview_bg);
                        dialog.showDialog();
                    }
                });
                flowLayout.addView(view);
            }
        }
    }

    /**
     * Keeps only image attachments, in their original order, as gallery entries built from the
     * upload address, type and real name. The item at index k of the result is the k-th image in
     * imgs.
     */
    public static ArrayList<SceneryDetailsPicture> formatPicture(List<TravelAndApprovalAddpicinfos> imgs) {
        ArrayList<SceneryDetailsPicture> result = new ArrayList<>();
        for (TravelAndApprovalAddpicinfos item : imgs) {
            if (isPicture(item.getFjlx())) {
                SceneryDetailsPicture picture = new SceneryDetailsPicture();
                picture.setTpdz(item.getScdz());
                picture.setTplx(item.getFjlx());
                picture.setTpmc(item.getFjrealname());
                result.add(picture);
            }
        }
        return result;
    }

    /**
     * Matches lowercase extensions exactly. "JPG" or null gives false, so such items are handled
     * as files, not pictures.
     */
    public static boolean isPicture(String fjlx) {
        return "gif".equals(fjlx) ||
                "jpeg".equals(fjlx) ||
                "png".equals(fjlx) ||
                "jpg".equals(fjlx) ||
                "bmp".equals(fjlx);
    }

    /**
     * Works like addFlowLayoutViewForImages for reimbursement attachments, with the same 3-item
     * read-only limit and null-upload placeholder. Here scdz comes from getUrl, and there is no
     * real name. Only the first slot in edit mode responds to a tap, by opening the photo picker.
     * The other thumbnails have no click action.
     */
    public static void addBaoXiaoFlowLayoutViewForImages(final FlowLayout flowLayout, final List<TravelAndApprovalAddFpurlinfos> imgs, final Context context, final UploadDelBaoxiaoDataInter dataCallBack) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (imgs != null && !imgs.isEmpty()) {
            int count;
            if (dataCallBack == null) {
                if (imgs.size() > 3) {
                    count = 3;
                } else {
                    count = imgs.size();
                }
            } else {
                count = imgs.size();
            }
            for (int i = 0; i < count; i++) {
                final View view = View.inflate(context, R.layout.upload_layout, null);
                ImageView pics = view.findViewById(R.id.addapply_upload_img);
                LinearLayout delte_layout = view.findViewById(R.id.addapply_upload_delte_layout);
                final TravelAndApprovalAddFpurlinfos item = imgs.get(i);
                final String fjlx = item.getFjlx();
                final String scdz = item.getUrl();
                final String bddz = item.getBddz();
                if (dataCallBack == null) {
                    SetViewUtils.setVisible(delte_layout, false);
                    showPicByType(pics, fjlx, scdz);
                } else {
                    if (scdz == null) {
                        SetViewUtils.setVisible(delte_layout, false);
                        pics.setImageResource(R.mipmap.icon_addapply_upload);
                    } else {
                        SetViewUtils.setVisible(delte_layout, true);
                        showPicByType(pics, fjlx, scdz);
                    }
                }
                final int position = i;
                if (dataCallBack != null && position == 0) {
                    pics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> list = new ArrayList<>();
                            if (imgs != null && !imgs.isEmpty()) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    String url = imgs.get(i).getBddz();
                                    if (url != null) {
                                        list.add(url);
                                    }
                                }
                            }
                            // context must be an Activity because of this cast. Any other Context
                            // makes the tap fail with a ClassCastException.
                            PhotoPicker.builder()
                                    .setPhotoCount(100)
                                    .setGridColumnCount(3)
                                    .setShowGif(false)
                                    .setShowCamera(true)
                                    .setSelected(list)
                                    .start((Activity) context);
                        }
                    });
                }
                delte_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CustomDialog dialog = new CustomDialog(context);
                        dialog.setTitleGone();
                        dialog.setMessage("确认要删除该附件吗？", R.color.text_pale_dark_gray6);
                        dialog.setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setRightButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flowLayout.removeView(view);
                                if (dataCallBack != null) {
                                    dataCallBack.execute(item);
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.setButnTextColor(R.color.text_pale_dark_gray6, R.color.topview_bg);
                        dialog.showDialog();
                    }
                });
                flowLayout.addView(view);
            }
        }
    }

    /**
     * A local copy (bddz) comes first and is always opened with the image intent. Without one, the
     * type decides: archive and certificate types are refused, other types are downloaded into the
     * FILE_DOWNLOAD_LOCATION folder under DBManager.DB_PATH and then opened. A null type is
     * refused.
     */
    private static void openFileByUrl(final Context context, final String fjlx, String scdz, String name, String bddz) {
        if (bddz != null) {
            Intent intent = FileUtiles.getImageFileIntent(context, bddz);
            context.startActivity(intent);
        } else if (fjlx != null) {
            if ("rar".equals(fjlx) || "zip".equals(fjlx) || "cer".equals(fjlx) || "jks".equals(fjlx) ||
                    "crt".equals(fjlx) || "p12".equals(fjlx) || "p8".equals(fjlx)) {
                ToastUtils.Toast_default("暂不支持打开此类文件");
            } else {
                String url = scdz;
                final String saveName = name;
                // name becomes part of the file path, so the resolved file is checked to stay
                // inside the download folder. A name such as "../x" resolves outside it and the
                // open is stopped with the failure toast.
                File downloadDir = new File(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/");
                File lurfile = new File(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + saveName);
                if (!isInsideFolder(downloadDir, lurfile)) {
                    ToastUtils.Toast_default("文件下载失败");
                    return;
                }
                // A file with the same name that is already on disk is reused without downloading
                // again.
                if (!lurfile.exists()) {
                    setFileDonwload(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/", saveName, url, "FILE_DOWNLOAD_LOCATION", new DownSuccessImpl() {
                        @Override
                        public void isDownLoadSuccess(boolean isok) {
                            if (isok) {
                                openfile(context, fjlx);
                            } else {
                                ToastUtils.Toast_default("文件下载失败");
                            }
                        }

                    });
                } else {
                    // openfile reads the path from this preference, so it must be written before
                    // the call. Otherwise an older download would be opened.
                    SharedPreferencesUtils.put("FILE_DOWNLOAD_LOCATION", DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + saveName);
                    openfile(context, fjlx);
                }
            }
        } else {
            ToastUtils.Toast_default("暂不支持打开此类文件");
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Adding the separator stops
     * a sibling like "FILE_DOWNLOAD_LOCATION2" from matching by prefix, and the folder itself does
     * not count as inside. If a path cannot be resolved, the answer is false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens whatever path was last stored under "FILE_DOWNLOAD_LOCATION", choosing the intent by
     * type. If no path is stored, it does nothing. A type with no viewer shows a toast and no
     * activity is started.
     */
    private static void openfile(Context context, String fjlx) {
        String path = SharedPreferencesUtils.get("FILE_DOWNLOAD_LOCATION");
        if (path != null) {
            Intent intent = new Intent();
            if ("gif".equals(fjlx) || "jpeg".equals(fjlx) || "png".equals(fjlx) || "jpg".equals(fjlx) || "bmp".equals(fjlx) ) {
                intent = FileUtiles.getImageFileIntent(context, path);
            } else if ("doc".equals(fjlx) || "docx".equals(fjlx)) {
                intent = FileUtiles.getWordFileIntent(context, path);
            } else if ("xls".equals(fjlx) || "xlsx".equals(fjlx)) {
                intent = FileUtiles.getExcelFileIntent(context, path);
            } else if ("txt".equals(fjlx)) {
                intent = FileUtiles.getTextFileIntent(context, path);
            } else if ("ppt".equals(fjlx)) {
                intent = FileUtiles.getPPTFileIntent(context, path);
            } else if ("pdf".equals(fjlx)) {
                intent = FileUtiles.getPdfFileIntent(context, path);
            } else {
                ToastUtils.Toast_default("暂不支持打开此类文件");
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Downloads url with xUtils into filesavePath + filename and reports the result through
     * downSuccess. The callback runs on success and on error, but not on cancel, so a cancelled
     * download gives the caller no answer.
     */
    private static void setFileDonwload(final String filesavePath, final String filename, String url, final String sharedPreferencesKey, final DownSuccessImpl downSuccess) {
        RequestParams params = new RequestParams(url);
        // With auto-rename on, xUtils may name the saved file after the server's response headers
        // instead of the given save path.
        params.setAutoRename(true);
        params.setSaveFilePath(filesavePath + filename);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                LogUtils.e(filesavePath + filename, "----------------------onSuccess");
                // The path is stored before downSuccess is called, because the success handler in
                // openFileByUrl calls openfile, which reads this key.
                SharedPreferencesUtils.put(sharedPreferencesKey, filesavePath + filename);
                downSuccess.isDownLoadSuccess(true);
                // Lists the folder contents to the log after a success. This does not change what
                // the caller receives.
                File file = new File(filesavePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null)
                        for (int i = 0; i < files.length; i++) {
                            LogUtils.e("filesavePath", files[i].getName());
                        }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(filesavePath + filename, "----------------------onError");
                downSuccess.isDownLoadSuccess(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.e(filesavePath + filename, "----------------------onCancelled");
            }

            @Override
            public void onFinished() {
                LogUtils.e(filesavePath + filename, "----------------------onFinished");
            }

            @Override
            public void onWaiting() {
                LogUtils.e(filesavePath + filename, "----------------------onWaiting");
            }

            @Override
            public void onStarted() {
                LogUtils.e(filesavePath + filename, "----------------------onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtils.e(filesavePath + filename, current / total * 100 + "%");
            }
        });
    }

    /**
     * Images are loaded from scdz with getFailedImg as the placeholder. Other known types get a
     * fixed icon, and unknown or null types get the unknown icon.
     */
    private static void showPicByType(ImageView pics, String fjlx, String scdz) {
        if ("gif".equals(fjlx) || "jpeg".equals(fjlx) || "png".equals(fjlx) || "jpg".equals(fjlx) || "bmp".equals(fjlx)) {
            x.image().bind(pics, scdz, TravelLogic.getFailedImg());
        } else if ("doc".equals(fjlx) || "docx".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_word);
        } else if ("xls".equals(fjlx) || "xlsx".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_excel);
        } else if ("zip".equals(fjlx) || "rar".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_zip);
        } else if ("txt".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_txt);
        } else if ("ppt".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_ppt);
        } else if ("pdf".equals(fjlx)) {
            pics.setImageResource(R.mipmap.icon_pdf);
        } else {
            pics.setImageResource(R.mipmap.icon_unknown);
        }
    }

    /**
     * Like addFlowLayoutView, but every tag has a delete icon on its right. A tap anywhere on a
     * tag removes it and passes the tag's text to dataCallBack, so the text, not the index,
     * identifies what was removed.
     */
    public static void addFlowLayoutViewAndDelete(final FlowLayout flowLayout, int id, String text, final Context context, String regex, final DataCallBack dataCallBack) {
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (StringUtils.isNotBlank(text)) {
            String[] textArray = text.split(regex);
            for (int i = 0; i < textArray.length; i++) {
                final TextView textView = (TextView) LayoutInflater.from(context).inflate(id, flowLayout, false);
                // The delete drawable is looked up by resource name at runtime. The name
                // "delete_pic" must exist as a resource.
                int resourceName = SetViewUtils.getResourceName("delete_pic");
                Drawable drawable = context.getResources().getDrawable(resourceName);
                //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The gap between the text and the icon is given in pixels, not dp.
                textView.setCompoundDrawablePadding(14);
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flowLayout.removeView(textView);
                        if (dataCallBack != null) {
                            dataCallBack.execute(textView.getText().toString());
                        }
                    }
                });
                SetViewUtils.setView(textView, textArray[i]);
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * type 0 asks for 4 products with tjlx "200201" for the sale-exchange fragment. type 2 asks
     * for 8 products with tjlx "200203" for the hot-product fragment. The fragment for the chosen
     * type must not be null. Any other type sends count 0 and passes the response to neither
     * fragment.
     */
    public static void getSecialTripData(final int type, GetSpecialTripProductListRequest request, Context context,
                                         final TravelSaleExchangeFragment saleExchangeFragment, final TravelHotProductFragment hotProductFragment) {
        new GetSpecialTripProductListResponse();
        int count = 0;
        if (type == 0) {
            request.setTjlx("20020" + (type + 1));
            count = 4;
        } else if (2 == type) {
            request.setTjlx("20020" + (type + 1));
            count = 8;
        }
        request.setCount(count);
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String content) {
                GetSpecialTripProductListResponse productListResponse = PraseUtils.parseJson(content, GetSpecialTripProductListResponse.class);
                if (type == 0) {
                    saleExchangeFragment.refreshView(productListResponse.getCpjh());
                } else if (2 == type) {
                    hotProductFragment.refreshView(productListResponse.getCpjh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
            }
        });
    }

    /**
     * Copies the first count products. count must not be larger than list.size(), or list.get
     * throws.
     */
    private static ArrayList<ProductInfo> interceptDataShow(int count, ArrayList<ProductInfo> list) {
        ArrayList<ProductInfo> interceptList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            interceptList.add(list.get(i));
        }
        return interceptList;
    }

    /**
     * Returns at most 12 hot destinations. A list of 12 or fewer is returned as the same object,
     * not a copy. A longer list gives a new list of its first 12, and null or empty gives a new
     * empty list.
     */
    public static ArrayList<HotDestinationRecommend> getDomesticHotDatas(ArrayList<HotDestinationRecommend> rmmdjh) {
        ArrayList<HotDestinationRecommend> hotDatas = new ArrayList<>();
        if (rmmdjh != null && rmmdjh.size() > 0) {
            if (rmmdjh.size() <= 12) {
                return rmmdjh;
            }
            for (int i = 0; i < 12; i++) {
                hotDatas.add(rmmdjh.get(i));
            }
        }

        return hotDatas;
    }

    /**
     * The result holds one label, "热门", whose destinations come from getDomesticHotDatas, so at
     * most 12 are listed.
     */
    public static ArrayList<DestinationLabel> arrangementDomesticHotDatas(ArrayList<HotDestinationRecommend> rmmdjh) {
        ArrayList<DestinationLabel> destinationLabels = new ArrayList<>();
        destinationLabels.add(new DestinationLabel("热门", getDomesticHotDatas(rmmdjh)));
        if (rmmdjh != null && rmmdjh.size() > 0) {
            for (int i = 0; i < rmmdjh.size(); i++) {
                HotDestinationRecommend recommend = rmmdjh.get(i);
            }
        }
        return destinationLabels;
    }

    /**
     * Reads every saved comparison record from the xUtils database returned by getXDbManager(2),
     * sorted on lssj in descending order. A null result or a DbException gives an empty list
     * instead of an error.
     */
    public static ArrayList<TravelContrastProductHistory> getContrastProductHistory() {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<TravelContrastProductHistory> arrayList = new ArrayList<>();
        try {
            Selector<TravelContrastProductHistory> selector = xDbManager.selector(TravelContrastProductHistory.class);
            selector.orderBy("lssj", true);
            if (selector != null) {
                if (selector.findAll() == null) {

                } else {
                    arrayList.addAll(selector.findAll());
                }

            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * A 10-character date in the form yyyy-MM-dd becomes MM/dd: the dashes turn into slashes and
     * the first five characters (year and slash) are dropped. Strings of any other length come
     * back unchanged. date must not be null.
     */
    public static String formatDate(String date) {
        if (10 == date.length()) {
            String newStr = date.replace("-", "/");
            date = newStr.substring(5, newStr.length());
        }
        return date;
    }

    /**
     * If the list is longer than zts, returns its first zts entries and, when isMore is set, one
     * more entry named "更多...". For example, 10 items with zts 7 give 8 entries. Otherwise the
     * input list itself is returned, which may be null.
     */
    public static ArrayList<HotDestinationRecommend> interceptHotDestinationData(int zts, boolean isMore, ArrayList<HotDestinationRecommend> list) {
        ArrayList<HotDestinationRecommend> result = new ArrayList<>();
        if (list != null && list.size() > zts) {
            for (int i = 0; i < zts; i++) {
                result.add(list.get(i));
            }
            if (isMore) {
                HotDestinationRecommend hotDestinationRecommend = new HotDestinationRecommend();
                hotDestinationRecommend.setRmmc("更多...");
                result.add(hotDestinationRecommend);
            }
        } else {
            return list;
        }
        return result;
    }

    /**
     * Same trimming as interceptHotDestinationData, for hot city keywords. A list no longer than
     * zts, or a null list, is returned as is.
     */
    public static ArrayList<TravelKeywordHotCityinfos> interceptHotCityData(int zts, boolean isMore, ArrayList<TravelKeywordHotCityinfos> list) {
        ArrayList<TravelKeywordHotCityinfos> result = new ArrayList<>();
        if (list != null && list.size() > zts) {
            for (int i = 0; i < zts; i++) {
                result.add(list.get(i));
            }
            if (isMore) {
                TravelKeywordHotCityinfos hotDestinationRecommend = new TravelKeywordHotCityinfos();
                hotDestinationRecommend.setRmmc("更多...");
                result.add(hotDestinationRecommend);
            }
        } else {
            return list;
        }
        return result;
    }

    /**
     * Copies each contact into a PassengerInfo, keeping the order. type 2 also sets lkid from the
     * employee id. When the app travel type is "B2G", type 1 also sets clkbh from the employee id,
     * and every contact gets its cost-centre code and name. A null or empty list gives an empty
     * result.
     */
    public static ArrayList<PassengerInfo> changeToPassengerInfos(ArrayList<Contact> contacts, int type) {
        ArrayList<PassengerInfo> passengerInfos = new ArrayList<>();
        if (contacts == null || contacts.size() == 0) {
            return passengerInfos;
        }
        for (int i = 0; i < contacts.size(); i++) {
            Contact chooseContact = contacts.get(i);
            PassengerInfo passengerInfo = new PassengerInfo();
            passengerInfo.setLkxm(chooseContact.getName());
            passengerInfo.setLklx(chooseContact.getPassengertype());
            passengerInfo.setLxdh(chooseContact.getPhone());
            passengerInfo.setPinyin(chooseContact.geteName());
            passengerInfo.setXb(chooseContact.getSex());
            // OrderLogic picks the certificate to show from the contact's certificate list. If it
            // returns null, the certificate fields are left empty.
            ZJDX zjdx = OrderLogic.getShowZjdx(chooseContact.getZjjh());
            if (zjdx != null) {
                passengerInfo.setZjlx(zjdx.getZjlx());
                passengerInfo.setZjhm(zjdx.getZjhm());
                // Only for certificate type code "1003402" are the validity, issuing field, birth
                // date and the contact's passport number copied as well.
                if ("1003402".equals(zjdx.getZjlx())) {
                    passengerInfo.setHzyxq(zjdx.getZjyxq());
                    passengerInfo.setZjqfg(zjdx.getZjqfg());
                    passengerInfo.setCsrq(chooseContact.getBirthday());
                    passengerInfo.setHzhm(chooseContact.getPassport());
                }
            }
            if (2 == type) {
                passengerInfo.setLkid(chooseContact.getEmpId());
            }
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if (1 == type) {
                    passengerInfo.setClkbh(chooseContact.getEmpId());
                }
                passengerInfo.setCbzx(chooseContact.getCct());
                passengerInfo.setCbzxmc(chooseContact.getCmc());
            }
            passengerInfos.add(passengerInfo);
        }
        return passengerInfos;
    }

    /**
     * Joins every theme number except the "全部" entry, separated by commas, and stores the result
     * in TravelCache.ztbh. A null list stores an empty string, which replaces any earlier value.
     */
    public static void cacheThemeNumber(ArrayList<HotTheme> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if ("全部".equals(list.get(i).getZtmc())) {
                    continue;
                }
                sb.append(list.get(i).getZtbh());
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
        }
        TravelCache.getInstance().ztbh = sb.toString();
    }

    /**
     * Reverses formatRouteNameParam by turning the "&lt;" and "&gt;" entities back into angle
     * brackets. Blank input is returned as is.
     */
    public static String formatRouteName(String xlmc) {
        if (StringUtils.isNotBlank(xlmc)) {
            xlmc = xlmc.replaceAll("&lt;", "<");
            xlmc = xlmc.replaceAll("&gt;", ">");
        }
        return xlmc;
    }

    /**
     * Escapes "<" and ">" as "&lt;" and "&gt;" before the route name is sent. formatRouteName
     * reverses this. Blank input comes back unchanged.
     */
    public static String formatRouteNameParam(String xlmc) {
        if (StringUtils.isNotBlank(xlmc)) {
            xlmc = xlmc.replaceAll("<", "&lt;");
            xlmc = xlmc.replaceAll(">", "&gt;");
        }
        return xlmc;
    }

    /**
     * Splits a comma-separated list of URLs without trimming. Empty pieces at the end are dropped
     * by split, and blank input gives an empty list.
     */
    public static ArrayList<String> getPictureUrls(String pic) {
        ArrayList<String> urls = new ArrayList<>();
        if (StringUtils.isNotBlank(pic)) {
            String[] urlArray = pic.split(",");
            for (int i = 0; i < urlArray.length; i++) {
                urls.add(urlArray[i]);
            }
        }
        return urls;
    }

    /**
     * Maps each team departure to a calendar price entry. The adult price crjg becomes xljg and
     * the departure time becomes the date, while the team number, child price, available count and
     * the two sub-lists are copied as they are. A null list gives an empty list.
     */
    public static ArrayList<PriceData> changeToPriceData(ArrayList<TeamInfo> teamInfos) {
        ArrayList<PriceData> priceDatas = new ArrayList<>();
        if (teamInfos != null) {
            for (int i = 0; i < teamInfos.size(); i++) {
                TeamInfo teamInfo = teamInfos.get(i);
                PriceData priceData = new PriceData();
                priceData.setXljg(teamInfo.getCrjg());
                priceData.setDate(teamInfo.getCfsj());
                priceData.setTddh(teamInfo.getTddh());
                priceData.setEtjg(teamInfo.getEtjg());
                priceData.setKdsl(teamInfo.getKdsl());
                priceData.setJtxxjh(teamInfo.getJtxxjh());
                priceData.setQtcpjh(teamInfo.getQtcpjh());
                priceDatas.add(priceData);
            }
        }

        return priceDatas;
    }

    /**
     * Reverses changeToPriceData for one calendar day, formatting its date with VeDate.dateToStr.
     * A null dayData gives a TeamInfo with no fields set.
     */
    public static TeamInfo changeToTeamInfo(DayData dayData) {
        TeamInfo teamInfo = new TeamInfo();
        if (dayData != null) {
            teamInfo.setTddh(dayData.getTeamNum());
            teamInfo.setCfsj(VeDate.dateToStr(dayData.getDate()));
            teamInfo.setCrjg(dayData.getPrice());
            teamInfo.setEtjg(dayData.getEtjg());
            teamInfo.setKdsl(dayData.getKdsl());
            teamInfo.setJtxxjh(dayData.getJtxxjh());
            teamInfo.setQtcpjh(dayData.getQtcpjh());
        }
        return teamInfo;
    }

    /**
     * Maps a four-digit product type code to its display name. Unknown codes give an empty string,
     * and null makes the String switch throw.
     */
    public static String idChangeToProductName(String cplx) {
        String result = "";
        switch (cplx) {
            case "0100":
                result = "国内机票";
                break;
            case "0200":
                result = "国际机票";
                break;
            case "0300":
                result = "酒店";
                break;
            case "0400":
                result = "保险";
                break;
            case "0500":
                result = "机场服务";
                break;
            case "0600":
                result = "火车票";
                break;
            case "0700":
                result = "旅游";
                break;
            case "0800":
                result = "门票";
                break;
            case "0900":
                result = "签证";
                break;
            case "1000":
                result = "用车";
                break;
        }
        return result;
    }

    /**
     * Collects the advertisement image addresses in order, skipping null entries and blank
     * addresses.
     */
    public static ArrayList<String> getAdvUrls(List<VisaAdavitiseinfos> ggjh) {
        ArrayList<String> imgList = new ArrayList<>();
        if (ggjh != null && ggjh.size() > 0) {
            for (int i = 0; i < ggjh.size(); i++) {
                VisaAdavitiseinfos visaAdavitiseinfos = ggjh.get(i);
                if (visaAdavitiseinfos != null && StringUtils.isNotBlank(visaAdavitiseinfos.getGgtpdz())) {
                    imgList.add(visaAdavitiseinfos.getGgtpdz());
                }
            }
        }
        return imgList;
    }

    /**
     * Uses the loading image for both the placeholder and the failure image, stretched with
     * FIT_XY. showPicByType uses these options for attachment thumbnails.
     */
    public static ImageOptions getFailedImg() {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.loadingimg)
                .setFailureDrawableId(R.mipmap.loadingimg)
                .build();
        return imageOptions;
    }
}
