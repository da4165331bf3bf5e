/*
 * Feeds a two-level expandable list where each group is a TicketType and its children are the
 * SceneryDetailsProduct entries returned by that type's getCplb(). refreshView swaps in the data
 * and triggers a redraw, and both row kinds recycle their views through HolderView tags. A child
 * row shows the product name, optional booking and return notes split from marks, a struck-through
 * market price and the selling price. Both of its click paths first store the product with
 * SceneryDetailsCacheUtils.setProduct. Only then does the info area open a details dialog, or the
 * book button call executeJump, which routes by app travel type and login state.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketType;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsAdapter extends BaseExpandableListAdapter {
    /**
     * listdatas stays null until refreshView runs, which is why the count methods check for null
     * before reading it.
     */
    Context context;
    ArrayList<TicketType> listdatas;

    public TicketSceneryDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return listdatas == null ? 0 : listdatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int length = 0;
        if (listdatas != null && listdatas.size() != 0) {
            // A group whose product list is null counts as having no children rather than
            // throwing.
            ArrayList<SceneryDetailsProduct> detailsDatas = listdatas.get(groupPosition).getCplb();
            length = detailsDatas == null ? 0 : detailsDatas.size();
        }
        return length;
    }

    @Override
    public TicketType getGroup(int groupPosition) {
        // There is no bounds or null check here, so callers must pass a position below
        // getGroupCount().
        return listdatas.get(groupPosition);
    }

    @Override
    public SceneryDetailsProduct getChild(int groupPosition, int childPosition) {
        // Any failure, such as a null getCplb() list or an index out of range, returns a fresh
        // empty SceneryDetailsProduct so that getChildView binds that instead of crashing.
        try {
            return listdatas.get(groupPosition).getCplb().get(childPosition);
        } catch (Exception e) {
            return new SceneryDetailsProduct();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only childPosition, so children in different groups share ids even
        // though hasStableIds reports true.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Views are created and their widgets looked up only once, then reused through the tag on
        // later calls.
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(context, R.layout.ticket_scenery_details_group_adapter, null);
            holder.ticket_type_img = (ImageView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_img);
            holder.ticket_type_name = (TextView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        TicketType ticketType = getGroup(groupPosition);
        //初始化视图
        SetViewUtils.setView(holder.ticket_type_name, ticketType.getPxmc());
        if (ticketType.getPxtp() != null) {
            // A 16x16 failure-image option set is used, and the image is bound only when the type
            // has a picture address.
            ImageOptions imageOptions = TravelLogic.getFailedImage(16, 16);
            x.image().bind(holder.ticket_type_img, ticketType.getPxtp(), imageOptions);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holder = null;
        if (convertView == null) {
            holder = new HolderView();

            // Child rows fill the second group of HolderView fields, leaving the group-row fields
            // null.
            convertView = View.inflate(context, R.layout.ticket_scenery_details_child_adater, null);
            holder.info_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_info_layout);
            holder.ticket_name = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_name_tv);
            holder.ticket_can_book_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_layout);
            holder.ticket_can_book_time_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_time_layout);
            holder.ticket_can_return_time_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_return_time_layout);
            holder.ticket_can_book_time = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_time_tv);
            holder.ticket_can_return_time = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_return_time_tv);
            holder.ticket_market_price = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_market_price_adapter);
            holder.ticket_pay_price = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_price_tv);
            holder.ticket_book = (SubmitButton) convertView.findViewById(R.id.ticket_scenery_details_child_adater_pbook_btn);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final SceneryDetailsProduct product = getChild(groupPosition, childPosition);
        //初始化视图
        SetViewUtils.setView(holder.ticket_name, product.getCpmc());

        if (StringUtils.isNotBlank(product.getMarks())) {
            SetViewUtils.setVisible(holder.ticket_can_book_layout, true);
            // commons-lang split drops empty tokens, so "a,b" gives two parts and shows both rows,
            // while "a," gives one part and hides the return row. Any count other than two shows
            // only the first token.
            String[] marks = StringUtils.split(product.getMarks(), ",");
            if (2 == marks.length) {
                SetViewUtils.setVisible(holder.ticket_can_return_time_layout, true);
                SetViewUtils.setView(holder.ticket_can_book_time, marks[0]);
                SetViewUtils.setView(holder.ticket_can_return_time, marks[1]);
            } else {
                SetViewUtils.setVisible(holder.ticket_can_return_time_layout, false);
                SetViewUtils.setView(holder.ticket_can_book_time, marks[0]);
            }

        } else {
            SetViewUtils.setVisible(holder.ticket_can_book_layout, false);
        }
        // The "¥" is always present, so a blank gpj shows a lone struck-through "¥". The
        // strikethrough spans the whole string, symbol included.
        String tempPrice = "¥" + (StringUtils.isNotBlank(product.getPj_gpj()) ? product.getPj_gpj() : "");
        SpannableString sp = new SpannableString(tempPrice);
        sp.setSpan(new StrikethroughSpan(), 0, tempPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置中划线
        holder.ticket_market_price.setText(sp);

        // The selling price follows the same rule and falls back to just "¥" when pj_xsj is blank.
        SetViewUtils.setView(holder.ticket_pay_price, "¥" + (StringUtils.isNotBlank(product.getPj_xsj()) ? product.getPj_xsj() : ""));

        //点击相应地方执行操作

        holder.info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is cached before the dialog opens, the same order the book button
                // uses.
                SceneryDetailsCacheUtils.setProduct(product);
                new CustomTicketSceneryDetailsDialog(context, product, 0).showDialog();
            }
        });
        // A blank canBook disables the button and drops its listener, like any value other than
        // "1". Only "1" makes it bookable.
        if (StringUtils.isNotBlank(product.getCanBook())) {
            // The match is exact, so " 1" or "01" leave the button disabled.
            if ("1".equals(product.getCanBook())) {
                holder.ticket_book.setEnabled(true);
                holder.ticket_book.setText("预订");
                holder.ticket_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Caching must come before executeJump, because the jump itself carries no
                        // product data.
                        SceneryDetailsCacheUtils.setProduct(product);
                        executeJump();
                    }
                });
            } else {
                holder.ticket_book.setEnabled(false);
                holder.ticket_book.setText("不可预订");
            }
        } else {
            holder.ticket_book.setEnabled(false);
            holder.ticket_book.setText("不可预订");
            holder.ticket_book.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * One holder type serves both row kinds, and each layout fills only the fields it uses.
     */
    private static class HolderView {
        ImageView ticket_type_img;
        TextView ticket_type_name;

        LinearLayout info_layout;
        TextView ticket_name;
        LinearLayout ticket_can_book_layout;
        LinearLayout ticket_can_book_time_layout;
        LinearLayout ticket_can_return_time_layout;
        TextView ticket_can_book_time;
        TextView ticket_can_return_time;
        TextView ticket_market_price;
        TextView ticket_pay_price;
        SubmitButton ticket_book;
    }


    /**
     * Null or empty input becomes a new empty list. Any other list is kept by reference, so the
     * adapter reads whatever the caller later puts in it.
     */
    public void refreshView(ArrayList<TicketType> data) {
        if (data == null || data.isEmpty()) {
            listdatas = new ArrayList<>();
        } else {
            listdatas = data;
        }
        notifyDataSetChanged();
    }
    /**
     * B2C users who are logged in go straight to order writing unless their member status is "0",
     * which shows the login dialog instead. B2C users who are not logged in go to the app's login
     * screen. B2G goes straight to order writing, and any other travel type does nothing.
     */
    public void executeJump() {
        Intent in = new Intent(context, TicketWriteOrderActivity.class);
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            if (CacheLoginMemberInfo.isLogin()) {
                //已登录
                if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                    //未激活
                    MemberLoginLogic.showLoginDialog(
                            context,
                            TicketWriteOrderActivity.class,
                            TicketQueryActivity.class,
                            TicketWriteOrderActivity.class);
                } else {
                    context.startActivity(new Intent(context, TicketWriteOrderActivity.class));
                }
            } else {
                //未登录
                Intent intent = new Intent(context, VeApplication.getInitLoginClass());
                // The two Class objects travel as Serializable extras, telling the login screen
                // which activity to open next for each travel type.
                intent.putExtra("type", 1);
                intent.putExtra(
                        "B2C_JUMP",
                        TicketWriteOrderActivity.class);
                intent.putExtra(
                        "B2G_JUMP",
                        TicketQueryActivity.class);
                context.startActivity(intent);
            }
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            context.startActivity(in);
        }
    }
}
