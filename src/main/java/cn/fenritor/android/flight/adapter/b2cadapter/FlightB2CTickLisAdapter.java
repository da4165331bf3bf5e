/*
 * Fills each row of a flight result list from a FilghtB2CTicketListingInfo: airline logo and name,
 * flight number, on-time rate, departure and arrival airports and times, a stop marker, lowest
 * price, seat count, and cabin with discount. Airline and airport names come from a
 * CacheFlightCityCompose held by the adapter. New results arrive through updataFlis, which
 * replaces the row list, reports the new count to the FlightTicketListingInterface set by
 * updateInterface, and redraws. updateInterface therefore has to be called before the first
 * updataFlis.
 */
package cn.fenritor.android.flight.adapter.b2cadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2cresponse.FilghtB2CTicketListingResponseInfo;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightB2CTickLisAdapter extends BaseAdapter{

	public static final String TICKETLISTINGINFO = "ticketListingInfo";
	/**
	 * Resolves airline codes to names and airport codes to airport names for every row that is
	 * drawn.
	 */
	private CacheFlightCityCompose cityCompose=new CacheFlightCityCompose();
	private List<FilghtB2CTicketListingInfo> flis;
	private Context context;
	private FlightTicketListingInterface listingInterface;
	/**
	 * Kept from the last updataFlis call; only its flight list is read in this class.
	 */
	private FilghtB2CTicketListingResponseInfo listingresponse;
	public FlightB2CTickLisAdapter(Context context,List<FilghtB2CTicketListingInfo> flis) {
		this.context=context;
		this.flis=flis;
	}
	@Override
	public int getCount() {
		return flis==null?0:flis.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are read by position straight from flis, so flis must still match the count
        // getCount reported.
        final FilghtB2CTicketListingInfo ticketListingInfo = flis.get(position);
        CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_item);
        ImageView img=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
        TextView hangbanhao=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
        TextView hangbanname=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
        ImageView view = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
        TextView zhundianlv= (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
        TextView chufahangzhanlou=cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
        TextView chufatime=cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
        TextView arrivezhanlou=cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
        TextView arrivetime=cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);
        TextView ticketprice=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
        TextView ticketstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
        TextView discountstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
        TextView ticketrefund=cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
        TextView twotime=cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
        TextView jingting_tv=cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv, TextView.class);

        // Refund text comes from the cabin object returned by getCbn(), which also feeds the seat
        // count and the discount further down, so it must be non-null.
        SetViewUtils.setView(ticketrefund,ticketListingInfo.getCbn().getNts());

        // The lower-cased airline code builds the logo resource name; a code "XY" gives
        // "air_line_xy". The context is cast to Activity for that call, so the adapter must be
        // created with an Activity.
        String twozima=ticketListingInfo.getAwy();

        //航空公司二字码小写
        String xiaoxie=twozima.toLowerCase();
        //igm图标名字
        String flighticonname="air_line_"+xiaoxie;
        //设置logo图
        SetViewUtils.set_img_icon((Activity) context, img, flighticonname);

        //获取航空公司的名字
        String twosimplename=cityCompose.getAirComp(twozima);

        //航空公司信息
		hangbanhao.setText(ticketListingInfo.getFno()+"|");
        String flightnumber=ticketListingInfo.getPmd();
        // Without a cached airline name, only the bracketed getPmd() value is shown. Both forms
        // end in "|" as a separator, like the flight number above.
        if (twosimplename!=null){
            hangbanname.setText(twosimplename+"("+flightnumber+")|");
        }else {
            hangbanname.setText("("+flightnumber+")|");
        }
        //准点率
        if (ticketListingInfo.getFrt()!=null){
            // The rate string is parsed and multiplied by 100 with Arith.mul, so "0.85" becomes 85
            // before formatPrice and the "%" suffix. A null rate shows "0%", while a non-numeric
            // string makes Double.valueOf throw NumberFormatException.
            Double valueOf2 = Double.valueOf(ticketListingInfo.getFrt());
            double mul = Arith.mul(valueOf2, 100);
            zhundianlv.setText(FormatUtils.formatPrice(mul)+"%");
        }else {
            zhundianlv.setText("0%");
        }
		String dpc=ticketListingInfo.getDpc();
		// If the departure airport code has no cached name, the whole field is blank and the
		// terminal text is dropped too. Otherwise the airport name and terminal are joined with no
		// space between them.
		chufahangzhanlou.setText(cityCompose.getAirport(dpc)==null?"":cityCompose.getAirport(dpc)+ticketListingInfo.getDtm());
        chufatime.setText(ticketListingInfo.getDet());
        String arc=ticketListingInfo.getArc();
        // Same rule as departure: an unknown arrival airport blanks the whole field, terminal
        // included.
        arrivezhanlou.setText(cityCompose.getAirport(arc)==null?"":cityCompose.getAirport(arc)+ticketListingInfo.getAtm());
        String art=ticketListingInfo.getArt();
        // split takes a regex, so "+" is escaped. An arrival time such as "01:20+1" puts "01:20"
        // in arrivetime and "+1" in twotime. A time without "+" clears twotime, so a recycled row
        // keeps no old day offset.
        String[] split = art.split("\\+");
        if(split.length > 1) {
            SetViewUtils.setView(arrivetime, split[0]);
            SetViewUtils.setView(twotime,"+"+ split[1]);
        } else {
            SetViewUtils.setView(arrivetime, art);
        	SetViewUtils.setView(twotime, "");
        }

        String sto=ticketListingInfo.getStp();
        // The stop label is shown only when getStp() is exactly "1"; otherwise GONE also removes
        // its space.
        if ("1".equals(sto)){
            jingting_tv.setVisibility(View.VISIBLE);
        }else {
            jingting_tv.setVisibility(View.GONE);
        }


        ticketprice.setText("¥"+FormatUtils.formatPrice(ticketListingInfo.getMinPrice()));
        
        // The raw seat string is first converted by getSeatNumC. getSeatNum then receives that
        // value together with the ticketstate view it fills.
        String ticketcount=ticketListingInfo.getCbn().getRsn();
        String seatNumC = FlightCommonLogic.getSeatNumC(ticketcount);
        FlightCommonLogic.getSeatNum(seatNumC, ticketstate, false, context);

        //舱等及折扣
        String can=ticketListingInfo.getCbn().getCan();
        double zdl=ticketListingInfo.getCbn().getDct();
        FlightUtils.getInstance();
        // The discount text from controrDiscountShow is shown after the cabin name as
        // name(discount).
        String zhekoulv = FlightUtils.controrDiscountShow(zdl);
        discountstate.setText(can+"("+zhekoulv+")");

		View convertView2 = cvh.convertView;
		convertView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
            }
        });
        return cvh.convertView;
    }
	
	private void forward(FilghtTicketListingInfo ticketListingInfo) {
	}
	/**
	 * Takes the flight list out of the response and reports its size to listingInterface (0 for a
	 * null list) before redrawing. This throws if updateInterface has not yet been called.
	 */
	public void updataFlis(FilghtB2CTicketListingResponseInfo listingresponse){
		this.listingresponse = listingresponse;
		this.flis = listingresponse.getFlis();
		listingInterface.refreshTitleHbCount(this.flis == null ? 0 : this.flis.size());
		this.notifyDataSetChanged();
	}
	public void updateInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
}
