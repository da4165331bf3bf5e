/*
 * A header fragment for the allowance screen. It switches between two filters: trip period (type
 * "1") and month (type "2"). It shows the date selector for the chosen filter and reports the type
 * through MembercentAllowanceInter.changeView. A tap on a selector is handed to the host, which
 * must be MemberCentAllowanceActivity because of the casts. The host later pushes the chosen
 * range, month and totals back through the public refresh methods. setChangeViewCallback must be
 * called before a filter tab is tapped, because refreshViewShow uses the callback without a null
 * check.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.member.activity.MemberCentAllowanceActivity;
import cn.fenritor.android.member.inter.MembercentAllowanceInter;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class MemberCentAllowanceBaseInfoFragment extends BaseFragment implements View.OnClickListener {
    private TextView membercent_allowance_journey_tv;
    private TextView membercent_allowance_date_tv;
    private ImageView membercent_allowance_time_iv;
    // 变更布局
    private LinearLayout membercent_allowance_time_ll;
    private LinearLayout membercent_allowance_time2_ll;
    // 间隔时间
    private TextView membercent_allowance_time_interval_tv;
    private TextView membercent_allowance_time2_interval_tv;
    // 数字显示时间
    private TextView membercent_allowance_chuchai_time_tv;
    private TextView membercent_allowance_total_money_tv;
    private TextView membercent_allowance_buzhu_weifa_tv;
    private TextView membercent_allowance_buzhu_yifa_tv;
    private TextView membercent_allowance_buzhu_weishen_tv;

    /**
     * true 出差时间 false 月份
     */
    private boolean isChecked = false;
    /**
     * Always set together with isChecked in onClick: "1" when isChecked is true and "2" when it is
     * false. This value is what changeView receives.
     */
    private String type = "1";// 1代表出差时间 2代表月份
    /**
     * Set only through setChangeViewCallback.
     */
    private MembercentAllowanceInter allowanceInter;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // The views are bound here from the inflated view, because getView() does not yet return
        // it inside onCreateView.
        View view = inflater.inflate( R.layout.membercent_allowance_baseinfo_layout, null );

        membercent_allowance_journey_tv = (TextView) view.findViewById( R.id.membercent_allowance_journey_tv );
        membercent_allowance_date_tv = (TextView) view.findViewById( R.id.membercent_allowance_date_tv );
        // 实例化 未发放的补助
        membercent_allowance_buzhu_weifa_tv = (TextView) view.findViewById( R.id.membercent_allowance_buzhu_weifa_tv );
        // 实例化已发放的补助
        membercent_allowance_buzhu_yifa_tv = (TextView) view.findViewById( R.id.membercent_allowance_buzhu_yifa_tv );
        // 实例化 未审核的补助
        membercent_allowance_buzhu_weishen_tv = (TextView) view.findViewById( R.id.membercent_allowance_buzhu_weishen_tv );
        // 实例化 累计出差天数
        membercent_allowance_chuchai_time_tv = (TextView) view.findViewById( R.id.membercent_allowance_chuchai_time_tv );
        // 实例化 累计补助金额
        membercent_allowance_total_money_tv = ( TextView ) view.findViewById( R.id.membercent_allowance_total_money_tv );
        membercent_allowance_time_interval_tv = (TextView) view.findViewById( R.id.membercent_allowance_time_interval_tv );
        membercent_allowance_time_iv = (ImageView) view.findViewById( R.id.membercent_allowance_time_iv );
        membercent_allowance_time_ll = (LinearLayout) view.findViewById( R.id.membercent_allowance_time_ll );
        membercent_allowance_time2_interval_tv = (TextView) view.findViewById( R.id.membercent_allowance_time2_interval_tv );
        membercent_allowance_time2_ll = (LinearLayout) view.findViewById( R.id.membercent_allowance_time2_ll );

        // The default range text is VeDate's today string shifted by "-31" days, then " 至 ", then
        // today, which is the same format refreshFragmentTime writes.
        SetViewUtils.setView( membercent_allowance_time_interval_tv, VeDate.getNextDay( VeDate.getStringDateShort(), "-" + 31 ) + " 至 " + VeDate.getStringDateShort() );
        SetViewUtils.setView( membercent_allowance_time2_interval_tv, VeDate.getStringYearAndMonth() );
        // The starting styles highlight the trip-time tab, which matches the starting type "1".
        membercent_allowance_journey_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.white ) );
        membercent_allowance_journey_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_checked_shape ) );
        membercent_allowance_date_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.indicator_blue ) );
        membercent_allowance_date_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_shape ) );

        membercent_allowance_journey_tv.setOnClickListener( this );
        membercent_allowance_date_tv.setOnClickListener( this );
        membercent_allowance_time_ll.setOnClickListener( this );
        membercent_allowance_time2_ll.setOnClickListener( this );


        return view;
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            // The current range text is passed to the host's calendar, presumably so it can open
            // at the present selection.
            case R.id.membercent_allowance_time_ll:// 点击时间变更
                ((MemberCentAllowanceActivity) getActivity()).jumpToCalcender( membercent_allowance_time_interval_tv.getText().toString() );
                break;
            case R.id.membercent_allowance_time2_ll:// 点击时间变更
                ((MemberCentAllowanceActivity) getActivity()).showChooseDateDialog();
                break;
            // The trip-time filter shows the range row and the icon, and hides the month row.
            case R.id.membercent_allowance_journey_tv:// 点击选择按行程时间
                isChecked = true;
                type = "1";
                refreshViewShow(v);
                break;
            // The month filter shows the month row, hides the range row and makes the icon
            // INVISIBLE, so it keeps its space.
            case R.id.membercent_allowance_date_tv:// 点击选择按日期
                isChecked = false;
                type = "2";
                refreshViewShow(v);
                break;
        }
    }

    /**
     * 刷新Fragment的页面显示
     */
    private void refreshViewShow( View v ) {
        // Each branch swaps the white text and checked shape onto the selected tab, gives the
        // other tab the blue text and plain shape, and then notifies the callback.
        if ( isChecked ) {
            membercent_allowance_time_iv.setVisibility( View.VISIBLE );
            membercent_allowance_journey_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.white ) );
            membercent_allowance_journey_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_checked_shape ) );
            membercent_allowance_date_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.indicator_blue ) );
            membercent_allowance_date_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_shape ) );
            membercent_allowance_time_ll.setVisibility( View.VISIBLE );
            membercent_allowance_time2_ll.setVisibility( View.GONE );
            allowanceInter.changeView( type );
        } else {
            membercent_allowance_time_iv.setVisibility( View.INVISIBLE );
            membercent_allowance_date_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.white ) );
            membercent_allowance_date_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_checked_shape ) );
            membercent_allowance_journey_tv.setTextColor( ContextCompat.getColor( getContext(), R.color.indicator_blue ) );
            membercent_allowance_journey_tv.setBackgroundDrawable( getContext().getResources().getDrawable( R.drawable.membercent_allowance_journeydate_shape ) );
            membercent_allowance_time_ll.setVisibility( View.GONE );
            membercent_allowance_time2_ll.setVisibility( View.VISIBLE );
            allowanceInter.changeView( type );
        }
    }

    public void setChangeViewCallback( MembercentAllowanceInter changeViewCallback ) {
        this.allowanceInter = changeViewCallback;
    }

    /**
     * Writes the range in the same "start 至 end" form as the default text, so jumpToCalcender
     * always receives that form.
     */
    public void refreshFragmentTime( String choosestartDate, String chooseendDate ) {
        SetViewUtils.setView( membercent_allowance_time_interval_tv, choosestartDate + " 至 " + chooseendDate );
    }

    public void refreshFragmentdate( String chooseMonth ) {
        SetViewUtils.setView( membercent_allowance_time2_interval_tv, chooseMonth );
    }

    /**
     * Each blank argument shows as "0.00", or "0" for the day count, instead of an empty label.
     */
    public void refreshFragmentAllowanceDate( String sumWshxj, String sumYffxj, String sumYshxj, String sumZccts) {
        membercent_allowance_buzhu_weifa_tv.setText( StringUtils.isNotBlank( sumYshxj) ? sumYshxj : "0.00" );
        membercent_allowance_buzhu_yifa_tv.setText( StringUtils.isNotBlank( sumYffxj) ? sumYffxj : "0.00" );
        membercent_allowance_buzhu_weishen_tv.setText( StringUtils.isNotBlank( sumWshxj) ? sumWshxj : "0.00" );
        membercent_allowance_chuchai_time_tv.setText( StringUtils.isNotBlank( sumZccts ) ? sumZccts : "0" );
        // Blank amounts count as zero in the total. Non-blank text that is not numeric makes
        // Double.valueOf throw NumberFormatException, so the total label is not updated.
        Double wsh = 0.00;
        Double yff = 0.00;
        Double ysh = 0.00;
        if ( StringUtils.isNotBlank( sumWshxj ) ) {
            wsh = Double.valueOf( sumWshxj );
        }
        if ( StringUtils.isNotBlank( sumYffxj ) ) {
            yff = Double.valueOf( sumYffxj );
        }
        if ( StringUtils.isNotBlank( sumYshxj ) ) {
            ysh = Double.valueOf( sumYshxj );
        }
        // The total is built as (sumWshxj + sumYffxj) + sumYshxj through Arith.add. For example,
        // "100", blank and "20.5" give 100 + 0 + 20.5.
        double temp = Arith.add( wsh, yff );

        double total = Arith.add( temp, ysh );

        // String.valueOf on a double gives "120.5" for the example above and "0.0" when everything
        // is blank. That formatting differs from the "0.00" fallback used for the individual
        // labels.
        membercent_allowance_total_money_tv.setText( String.valueOf(total) );
    }

}
