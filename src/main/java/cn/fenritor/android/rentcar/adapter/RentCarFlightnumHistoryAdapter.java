/*
 * Lists flight-number history in swipeable rows. Tapping a number makes it the only checked entry
 * and redraws the list; binding a checked row pushes its number into the screen's edit field
 * through refreshNumEdit. Swiping reveals a delete action that, after a confirmation dialog,
 * removes the number through VeDbUtils and asks the screen to rebuild its adapter. The adapter
 * also listens to every row's swipe events and tracks open rows, so opening one closes the others.
 * Both callbacks cast the Context to RentcarChooseFlightDynamicActicity, so it must be that
 * screen.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.rentcar.activity.RentcarChooseFlightDynamicActicity;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class RentCarFlightnumHistoryAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener
{
	private List<RentCarFlightNumHistorys>	list;
	private Context							context;
	/**
	 * Swipe views that are open or being swiped; onOpen closes every other entry here.
	 */
	private ArrayList<SwipeView>			unClosedSwipeView	= new ArrayList<SwipeView>();

	public RentCarFlightnumHistoryAdapter(Context context)
	{
		this.context = context;
	}

	public void refreshAdapter(List<RentCarFlightNumHistorys> list)
	{
		this.list = list;
		// Unlike the station adapters, a refresh here redraws the list at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public RentCarFlightNumHistorys getItem(int position)
	{
		// Throws if called before refreshAdapter supplies a list; with a null list getCount
		// returns zero, so the list view asks for no rows.
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
				R.layout.rentcar_flightnum_history_item);
		TextView num_tv = (TextView) viewHolder.getView(R.id.rentcar_flightnum_tv);
		SwipeView swipeView = (SwipeView) viewHolder.getView(R.id.rentcar_flightnum_swipview);
		TextView delete_tv = (TextView) viewHolder.getView(R.id.rentcar_flightnum_delete_tv);
		final RentCarFlightNumHistorys item = getItem(position);
		SetViewUtils.setView(num_tv, item.getNum());
		// Each bind of a checked row calls refreshNumEdit again, so every redraw re-sends that
		// number to the screen's edit field.
		if (item.isCheck())
		{
			num_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			((RentcarChooseFlightDynamicActicity) context).refreshNumEdit(item.getNum());
		}
		else
		{
			num_tv.setTextColor(Color.parseColor("#6E6E6E"));
		}
		num_tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears the check on every other entry so at most one stays checked; tapping
				// position 2 of four checks 2 and clears 0, 1 and 3, then notifyDataSetChanged
				// rebinds the rows and pushes that number to the edit field.
				int tag = position;
				item.setCheck(true);
				for (int i = 0; i < list.size(); i++)
				{
					if (i != tag)
						list.get(i).setCheck(false);
				}
				notifyDataSetChanged();
			}
		});
		swipeView.setScrollAble(true);
		((SwipeView) viewHolder.convertView).setOnSwipeStatusChangeListener(this);
		delete_tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack()
				{
					@Override
					public void execut(CustomDialog dialog)
					{
						dialog.dismiss();
						// Deletion is keyed by the number text, not the row position; the screen's
						// initAdapter then reloads the list.
						VeDbUtils.deleteSingleHisory(item.getNum());
						((RentcarChooseFlightDynamicActicity) context).initAdapter();
					}
				});

			}
		});
		return viewHolder.convertView;
	}

	@Override
	public void onOpen(SwipeView openedSwipeView)
	{
		// Closes every tracked view except the one just opened, then records that view once, so
		// only one row stays open.
		for (int i = 0; i < unClosedSwipeView.size(); i++)
		{
			if (unClosedSwipeView.get(i) != openedSwipeView)
			{
				unClosedSwipeView.get(i).close();
			}
		}
		if (!unClosedSwipeView.contains(openedSwipeView))
		{
			unClosedSwipeView.add(openedSwipeView);
		}
	}

	@Override
	public void onClose(SwipeView closedSwipeView)
	{
		// remove drops only the first occurrence of the view from the tracking list.
		unClosedSwipeView.remove(closedSwipeView);
	}

	@Override
	public void onSwiping(SwipeView swipingSwipeView)
	{
		unClosedSwipeView.add(swipingSwipeView);
	}
}
