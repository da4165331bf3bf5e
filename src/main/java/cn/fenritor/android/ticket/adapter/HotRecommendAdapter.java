/*
 * Binds a list of scenic spots to RecyclerView rows followed by a single footer row, showing at
 * most 20 spots on the home page and 10 elsewhere. resreshHotrecommendView installs the data and
 * triggers a redraw; until it is called the list is null and the adapter reports no rows.
 * getItemCount, getItemViewType and isPositionFooter share the same cap, so the footer lands right
 * after the last shown spot. On the home page the footer button is hidden; elsewhere it opens
 * TicketNearSceneryActivity for the city held in TicketDataCache.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	public Context context;
	private List<NearScenery> list;
	/**
	 * Only passed to TicketLogic.isCurrentCity while binding, to pick how the distance is shown,
	 * so set it before rows are bound.
	 */
	private String csbh;
	/**
	 * Picks the row cap (20 when true, 10 otherwise) and whether the footer button is shown.
	 */
	boolean isHomePage;
	private static final int TYPE_FOOTER = 0;  //说明是带有Footer的
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
    public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public HotRecommendAdapter(Context context, boolean isHomePage) {
        this.context = context;
        this.isHomePage = isHomePage;
    }
    
    /**
     * A null or empty list is replaced by a new empty one, so afterwards the adapter shows just
     * the footer row rather than nothing.
     */
    public void resreshHotrecommendView(List<NearScenery> list) {
    	if (list!=null && !list.isEmpty()) {
			this.list = list;
    	} else {
    		this.list = new ArrayList<NearScenery>();
		}
    	notifyDataSetChanged();
	}
	
	 /** 
     * 没有头部信息和无底部信息 
     */  
    class VHItem extends RecyclerView.ViewHolder {
		TextView brief;
		TextView distance;
		TextView address;
		TextView score;
		TextView rank;
		FlowLayout tv_theme;
		TextView pic; 
		ImageView  brief_icon;
        public VHItem(View itemView) {
            super(itemView);
            brief = (TextView) itemView.findViewById(R.id.scenery_list_name);
            brief_icon = (ImageView) itemView.findViewById(R.id.scenery_list_img);
            pic = (TextView) itemView.findViewById(R.id.scenery_list_price);
            address = (TextView) itemView.findViewById(R.id.scenery_list_addrs);
    		tv_theme = (FlowLayout) itemView.findViewById(R.id.scenery_list_theme_layout);
    		rank = (TextView) itemView.findViewById(R.id.scenery_list_level);
    		score = (TextView) itemView.findViewById(R.id.scenery_list_score);
    		distance = (TextView) itemView.findViewById(R.id.scenery_list_distance);
        }   
    }  
    
    /** 
     * 有底部信息 
     */  
    class VHFooter extends RecyclerView.ViewHolder {  
        Button button;  
  
        public VHFooter(View itemView) { 
            super(itemView);  
            button = (Button) itemView.findViewById(R.id.fragment_ticket_hot_recommend_query_btn);  
        }  
    } 
	
	public interface OnItemClickLitener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    /**
     * Typed with MorThemeAdapter's listener interface, so callers must pass an implementation of
     * that interface.
     */
    private MorThemeAdapter.OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(MorThemeAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener =mOnItemClickLitener;
    }
    
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;  
        View v;  
        // Layouts are inflated without a parent, and any view type other than the two constants
        // fails at once with a RuntimeException.
        if (viewType == TYPE_FOOTER) {  
            v = LayoutInflater.from(context).inflate(R.layout.recycler_footer, null); //加载底部布局  
            holder = new VHFooter(v);
        } else if (viewType == TYPE_ITEM) { 
            v = LayoutInflater.from(context).inflate(R.layout.ticket_scenery_list_item, null); //加载列表布局  
            holder = new VHItem(v);  
        } else {  
            throw new RuntimeException("there is no type that matches the type " +viewType + " + make sure your using types correctly");  
        }  
        return holder;  
    }
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof HotRecommendAdapter.VHItem){
			// The size check keeps an item row from being filled past the end of the data, where
			// getItem would return null.
			if (list!=null && !list.isEmpty()&&position<list.size()) {
        		NearScenery dataItem = getItem(position);
        		if (dataItem != null) {
        			SetViewUtils.setView(((VHItem)holder).brief, dataItem.getJqmc());
        			SetViewUtils.setView(((VHItem)holder).address, dataItem.getSsmc());
        			// A blank grade or "0" shows a single space; otherwise, for example, "5"
        			// becomes "/5A景区".
        			if (StringUtils.isBlank(dataItem.getJqdj()) || "0".equals(dataItem.getJqdj())) {
        				SetViewUtils.setView((((VHItem)holder).rank), " ");
        			}else {
        				SetViewUtils.setView((((VHItem)holder).rank), "/"+dataItem.getJqdj()+"A景区");
					}
					// The first argument to TicketLogic.setDistance is "2" only when csbh is the
					// current city and empty otherwise; the distance value is passed the same way
					// in both cases.
					if (TicketLogic.isCurrentCity(csbh)) {
						TicketLogic.setDistance("2", ((VHItem)holder).distance, dataItem.getJqjl());
					}else {
						TicketLogic.setDistance("", ((VHItem)holder).distance, dataItem.getJqjl());
					}
        			
        			// Only an exact 0.0 rating shows 暂无评分; any other value, for example 4.5, shows
        			// "4.5分".
        			if (0.0 == dataItem.getJqpf()) {
        				SetViewUtils.setView(((VHItem)holder).score, "暂无评分");
					}else {
						SetViewUtils.setView(((VHItem)holder).score, String.valueOf(dataItem.getJqpf())+"分");
    				}
        			// Visibility is set in both branches because holders are recycled and may come
        			// from a row that showed themes.
        			if (StringUtils.isBlank(dataItem.getZtmc())) {
						SetViewUtils.setVisible(((VHItem)holder).tv_theme, false);
					}else {
						SetViewUtils.setVisible(((VHItem)holder).tv_theme, true);
						TravelLogic.addFlowLayoutView(((VHItem)holder).tv_theme, R.layout.list_theme_item_tv, dataItem.getZtmc(), context);
					}
        			ImageOptions imageOptions = TravelLogic.getFailedImage(90, 60);
        			x.image().bind(((VHItem)holder).brief_icon, dataItem.getTpdz(), imageOptions);
        			// With no price the field shows just ¥. For a price "58" the text is "¥58起"
        			// (length 4): the last char 起 turns grey, chars 1 to 3 ("58") are enlarged
        			// 1.4x and bold, and ¥ stays plain.
        			if (StringUtils.isNotBlank(dataItem.getPj_jqxsj())) {
        				String string="¥"+dataItem.getPj_jqxsj()+"起";
        				SpannableString sp = new SpannableString(string);
        				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), string.length()-1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        				sp.setSpan(new RelativeSizeSpan(1.4f), 1, string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数表示起始位置，第三个参数表示结束位置
        				sp.setSpan(new StyleSpan(Typeface.BOLD), 1, string.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体
        				((VHItem)holder).pic.setText(sp);
					}else {
						((VHItem)holder).pic.setText("¥");
					}
        		}
        	}
			// Listeners are attached only if one was registered before binding; getLayoutPosition
			// is read at click time, so the reported position follows the row's current place, not
			// the one it was bound at.
			if(mOnItemClickLitener != null){
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickLitener.onItemClick(holder.itemView, pos);
					}
				});
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int pos =holder.getLayoutPosition();
						mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
						// Returning false leaves the long press unconsumed, so a plain click can
						// still follow.
						return false;
					}
				});
			}

		}else if(holder instanceof HotRecommendAdapter.VHFooter){
			if (isHomePage) {
				SetViewUtils.setVisible(((VHFooter)holder).button, false);
			}else{
				SetViewUtils.setVisible(((VHFooter)holder).button, true);
				SetViewUtils.setView(((VHFooter)holder).button, "查看更多热门景区");
				((VHFooter)holder).button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap does nothing when no current city is cached.
						if (TicketDataCache.getInstance().currentCity !=null) {
							Intent intent = new Intent(context,TicketNearSceneryActivity.class);
							intent.putExtra("Title", TicketDataCache.getInstance().currentCity.getCityName()+"景点");
							intent.putExtra("type", 0);
							intent.putExtra("CityCode", TicketDataCache.getInstance().currentCity.getCityCode());
							context.startActivity(intent);
						}
					}
				});
			}
		}

	}

	@Override
	public int getItemCount() {
        // For example, 25 spots on the home page give 21 rows (20 spots plus the footer), and 7
        // spots elsewhere give 8.
        return list != null ? (list.size() > (isHomePage ? 20:10) ? (isHomePage ? 21 : 11): list.size() + 1) : 0;
    }

	@Override
    public int getItemViewType(int position) {  
        if (isPositionFooter(position)) {  
            return TYPE_FOOTER;
        }   
        return TYPE_ITEM;  
    } 
	
	 private boolean isPositionFooter(int position) {  
	        // The footer sits at the cap index when the list is over the cap, else at list.size();
	        // with 25 home-page spots that is position 20.
	        return list!=null? (list.size() > (isHomePage ? 20:10)? position == (isHomePage ? 20:10): position == list.size()):position == 0;  
	    } 
	
	
	private NearScenery getItem(int position) {
		// Returns null for positions at or past the end, such as the footer's.
		return position<list.size() ? list.get(position) : null;
	}
}
