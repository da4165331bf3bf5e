/*
 * Lists attachments with a file-type icon, swipe-to-delete and tap-to-open. The constructor's tag
 * decides two things: whether rows can be swiped (0 or 1), and whether deleted items that carry an
 * id are recorded in deletePics with opt "2" (only 1). A tap opens the local path bddz directly,
 * or downloads scdz into DB_PATH/FILE_DOWNLOAD_LOCATION with xUtils. The saved path is stored
 * under a shared-preference key that jumpTo(item) reads back before starting an intent built by
 * FileUtiles. The adapter listens to every row's SwipeView and tracks open ones in
 * unClosedSwipeView, so opening one row closes the others.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.DownSuccessImpl;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FileUtiles;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.gzby.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TravelAndApprovalEnclosureAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    private Context context;
    private List<TravelAndApprovalAddpicinfos> list;
    /**
     * Attachments that were deleted while tag is 1 and that have an id, each marked opt "2".
     * Nothing in this class clears this list.
     */
    List<TravelAndApprovalAddpicinfos> deletePics = new ArrayList<>();
    private int tag;
    /**
     * Swipe views reported as open or swiping. onOpen uses it to close every other row.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

    public TravelAndApprovalEnclosureAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Null or empty input is ignored, so this method cannot empty the adapter. The reference is
     * kept as given, and delete removes entries from it directly.
     */
    public void refresAdapter(List<TravelAndApprovalAddpicinfos> list) {
        if (list == null || list.isEmpty())
            return;
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TravelAndApprovalAddpicinfos> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalAddpicinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_enclosure_item);
        final SwipeView swipeView = (SwipeView) viewHolder.getView(R.id.enclosure_swipview);
        LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.enclosure_layout);
        ImageView img = (ImageView) viewHolder.getView(R.id.enclosure_img);
        TextView tv = (TextView) viewHolder.getView(R.id.enclosure_tv);
        TextView delete_tv = (TextView) viewHolder.getView(R.id.enclosure_delete_tv);
        final TextView loading_tv = (TextView) viewHolder.getView(R.id.enclosure_loading_tv);
        final TravelAndApprovalAddpicinfos item = getItem(position);

        // Only tags 0 and 1 allow swiping to reveal delete; any other tag makes the rows
        // read-only.
        if (tag == 0 || 1 == tag) {
            swipeView.setScrollAble(true);
        } else {
            swipeView.setScrollAble(false);
        }
        // The listener is set again on each bind, so a recycled SwipeView still reports to this
        // adapter.
        swipeView.setOnSwipeStatusChangeListener(this);
        SetViewUtils.setView(tv, item.getFjrealname());
        // The icon is picked by exact lowercase matches on fjlx. For example, "JPG" gets the
        // unknown icon.
        if ("gif".equals(item.getFjlx())||"jpeg".equals(item.getFjlx()) || "png".equals(item.getFjlx()) ||"jpg".equals(item.getFjlx())||"bmp".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_picture);
        } else if ("doc".equals(item.getFjlx()) || "docx".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_word);
        } else if ("xls".equals(item.getFjlx()) || "xlsx".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_excel);
        } else if ("zip".equals(item.getFjlx()) || "rar".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_zip);
        } else if ("txt".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_txt);
        } else if ("ppt".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_ppt);
        } else if ("pdf".equals(item.getFjlx())) {
            img.setImageResource(R.mipmap.icon_pdf);
        } else {
            img.setImageResource(R.mipmap.icon_unknown);
        }

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is removed by the position captured at bind. The shortened list then
                // goes to the activity and the rows are rebound.
                list.remove(position);

                // Only in tag 1 mode, and only for items with a server id, is the deletion kept
                // for later. Items without an id simply disappear.
                if (1 == tag) {
                    if (item.getId() != null) {
                        item.setOpt("2");
                        deletePics.add(item);
                    }
                }
                ((TravelAndApprovalEnclosureActivity) context).refreshView(list);
                notifyDataSetChanged();

            }


        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A local bddz path takes priority over the download address scdz. If both are
                // null, the tap does nothing.
                if (item.getBddz() != null) {
                    jumpTo(item, item.getBddz());
                } else if (item.getScdz() != null) {
                    if (item.getFjlx() != null) {
                        // These archive and certificate extensions are rejected before any
                        // download starts.
                        if ("rar".equals(item.getFjlx()) || "zip".equals(item.getFjlx()) || "cer".equals(item.getFjlx()) || "jks".equals(item.getFjlx()) || "crt".equals(item.getFjlx()) || "p12".equals(item.getFjlx()) || "p8".equals(item.getFjlx())) {
                            ToastUtils.Toast_default("暂不支持打开此类文件");
                            return;
                        }
                        final String url = item.getScdz();
                        final String saveName = item.getFjrealname();
                        // The local file is named after fjrealname inside the download folder.
                        final File lurfile = new File(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + saveName);
                        // The canonical-path check refuses names that resolve outside the folder,
                        // such as ones containing "../".
                        if (!isInDirectory(lurfile, DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/")) {
                            ToastUtils.Toast_default("文件下载失败");
                            return;
                        }
                        // An existing file is reused without downloading. Its path is written to
                        // the preference first because jumpTo(item) reads the path from there.
                        if (!lurfile.exists()) {
                            // The download callback opens the file only when isok is true.
                            setFileDonwload(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/", saveName, url, "FILE_DOWNLOAD_LOCATION", loading_tv, new DownSuccessImpl() {
                                @Override
                                public void isDownLoadSuccess(boolean isok) {
                                    if (isok) {
                                        jumpTo(item);
                                    } else {
                                        ToastUtils.Toast_default("文件下载失败");
                                    }
                                }
                            });
                        } else {
                            SharedPreferencesUtils.put("FILE_DOWNLOAD_LOCATION", DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + saveName);
                            jumpTo(item);
                        }


                    } else {
                        ToastUtils.Toast_default("暂不支持打开此类文件");
                    }

                }


            }
        });

        return viewHolder.convertView;
    }

    /**
     * Opens whatever path was last stored under FILE_DOWNLOAD_LOCATION, by either the download
     * callback or the existing-file branch.
     */
    private void jumpTo(TravelAndApprovalAddpicinfos item) {
        String path = SharedPreferencesUtils.get("FILE_DOWNLOAD_LOCATION");
        jumpTo(item, path);
    }

    /**
     * A null path does nothing. The intent builder is chosen by extension, and every other type,
     * including zip and rar, gets only a toast.
     */
    private void jumpTo(TravelAndApprovalAddpicinfos item, String path) {
        if (path != null) {
            if ("gif".equals(item.getFjlx()) || "jpeg".equals(item.getFjlx()) || "png".equals(item.getFjlx()) || "jpg".equals(item.getFjlx()) || "bmp".equals(item.getFjlx())
            ) {
                intent = FileUtiles.getImageFileIntent(context, path);
            } else if ("doc".equals(item.getFjlx()) || "docx".equals(item.getFjlx())) {
                intent = FileUtiles.getWordFileIntent(context, path);
            } else if ("xls".equals(item.getFjlx()) || "xlsx".equals(item.getFjlx())) {
                intent = FileUtiles.getExcelFileIntent(context, path);
            } else if ("txt".equals(item.getFjlx())) {
                intent = FileUtiles.getTextFileIntent(context, path);
            } else if ("ppt".equals(item.getFjlx())) {
                intent = FileUtiles.getPPTFileIntent(context, path);
            } else if ("pdf".equals(item.getFjlx())) {
                intent = FileUtiles.getPdfFileIntent(context, path);
            } else {
                ToastUtils.Toast_default("暂不支持打开此类文件");
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * getCanonicalPath resolves ".." and links before comparing. The appended separator stops a
     * sibling such as FILE_DOWNLOAD_LOCATION2 from matching. An IOException counts as outside the
     * folder.
     */
    private static boolean isInDirectory(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One Intent field is shared by both jumpTo overloads and replaced on each open.
     */
    Intent intent = new Intent();
    /**
     * Downloads url to filesavePath + filename, shows progress in loading_tv, stores the saved
     * path under sharedPreferencesKey and reports the outcome through downSuccess.
     */
    public void setFileDonwload(final String filesavePath, final String filename, String url, final String sharedPreferencesKey, final TextView loading_tv, final DownSuccessImpl downSuccess) {
        // The same containment check is repeated here because callers can pass any path. A
        // rejected path is reported as a failed download.
        if (!isInDirectory(new File(filesavePath + filename), filesavePath)) {
            downSuccess.isDownLoadSuccess(false);
            return;
        }
        RequestParams params = new RequestParams(url);
        // With auto-rename the saved file may get a different name from the server. The stored
        // preference holds the path of the file actually saved.
        params.setAutoRename(true);
        params.setSaveFilePath(filesavePath + filename);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                LogUtils.e(filesavePath + filename, "----------------------onSuccess");
                // result is the file xUtils actually wrote, which auto-rename may have given
                // another name. The requested path is stored only when result is null.
                SharedPreferencesUtils.put(sharedPreferencesKey, result != null ? result.getAbsolutePath() : filesavePath + filename);
                // Success is reported before the folder listing, which only writes file names to
                // the log.
                downSuccess.isDownLoadSuccess(true);
                File file = new File(filesavePath);
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            LogUtils.e("filesavePath", files[i].getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(filesavePath + filename, "----------------------onError");
                // An error reports failure. A cancellation below calls nothing on downSuccess, so
                // the caller is not told about it.
                downSuccess.isDownLoadSuccess(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                LogUtils.e(filesavePath + filename, "----------------------onCancelled");
            }

            @Override
            public void onFinished() {
                LogUtils.e(filesavePath + filename, "----------------------onFinished");
                // Runs after success, error or cancel alike, clearing the progress text.
                SetViewUtils.setView(loading_tv, "");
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
                LogUtils.e(filesavePath + filename, current * 100 / total + "%");
                // Integer percentage, e.g. current 512 of total 2048 gives 512*100/2048 = 25.
                SetViewUtils.setView(loading_tv, "正在下载" + (current * 100 / total) + "%");
            }
        });
    }

    @Override
    public void onOpen(SwipeView openedSwipeView) {
        // Closes every other tracked row, then records the opened one once.
        for(int i = 0; i < unClosedSwipeView.size(); i++) {
            if(unClosedSwipeView.get(i) != openedSwipeView) {
                unClosedSwipeView.get(i).close();
            }
        }
        if(!unClosedSwipeView.contains(openedSwipeView)) {
            unClosedSwipeView.add(openedSwipeView);
        }
    }

    @Override
    public void onClose(SwipeView closedSwipeView) {
            // remove drops a single occurrence of the closed view.
            unClosedSwipeView.remove(closedSwipeView);
    }

    @Override
    public void onSwiping(SwipeView swipingSwipeView) {
        // Adds the swiping view with no containment check, so a later onOpen of another row closes
        // it.
        unClosedSwipeView.add(swipingSwipeView);
    }
}
