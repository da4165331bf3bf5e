/*
 * Fills a grid of travel menu modules with a name and an icon, and sends a tap to a screen chosen
 * by the module's name. The "门票" and "签证" tiles use bundled icons; every other tile loads its
 * image from the module's URL through xUtils. Before launching, most branches write the module's
 * number, name and type codes into the TravelCache singleton rather than into intent extras.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelIndependentQueryActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelThemeQueryActivity;
import cn.fenritor.android.travel.activity.TravelWiithGroupQueryActivity;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MenuGridViewAdapter extends BaseAdapter {

	Context							context;
	ArrayList<Module>	list;

	public MenuGridViewAdapter(ArrayList<Module> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuView menu;
		if (convertView == null) {
			menu = new MenuView();
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, null);
			menu.menu_img = (ImageView) convertView.findViewById(R.id.grid_view_menu_img);
			menu.menu_tv = (TextView) convertView.findViewById(R.id.grid_view_menu_tv);
			convertView.setTag(menu);
		} else {
			menu = (MenuView) convertView.getTag();
		}
		final Module item = list.get(position);
		if (item != null) {
			SetViewUtils.setView(menu.menu_tv, item.getMkmc());
			if ("门票".equals(item.getMkmc())) {
				menu.menu_img.setImageResource(R.mipmap.travel_ticket);
			} else if ("签证".equals(item.getMkmc())) {
				menu.menu_img.setImageResource(R.mipmap.travel_visa);
			} else {
				// Any other module gets its picture from getImg() over the network, and
				// TravelLogic supplies the options used when loading fails, sized from the image
				// view's current dimensions.
				ImageOptions options = TravelLogic.getThemeFailedImage(menu.menu_img.getWidth(), menu.menu_img.getHeight());
				x.image().bind(menu.menu_img, item.getImg(), options);
			}
		}
		// The listener is replaced on each bind, so a recycled cell always acts on the item it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Names are tested before the type code, so a module named "跟团游" opens
				// TravelWiithGroupQueryActivity even if its mklx is "0"; a module matching no
				// branch does nothing on tap.
				if ("门票".equals(item.getMkmc())) {
					Intent intent = new Intent(context, TicketQueryActivity.class);
					context.startActivity(intent);
				} else if ("签证".equals(item.getMkmc())) {
					Intent intent = new Intent(context, VisaMainActivity.class);
					context.startActivity(intent);
				} else if ("跟团游".equals(item.getMkmc())) {
					TravelCache.getInstance().xllx = item.getMkbh();
					TravelCache.getInstance().tittle = item.getMkmc();
					// This branch sets both type and productType to 1; the "自由行" branch below sets
					// 2 for both.
					TravelCache.getInstance().type = 1;
					TravelCache.getInstance().productType = 1;
					Intent intent = new Intent(context, TravelWiithGroupQueryActivity.class);
					context.startActivity(intent);
				} else if ("自由行".equals(item.getMkmc())) {
					TravelCache.getInstance().xllx = item.getMkbh();
					TravelCache.getInstance().tittle = item.getMkmc();
					TravelCache.getInstance().type = 2;
					TravelCache.getInstance().productType = 2;
					Intent intent = new Intent(context, TravelIndependentQueryActivity.class);
					context.startActivity(intent);
				} else if ("主题游".equals(item.getMkmc())) {
					// Only type changes here; xllx, tittle and productType keep whatever an
					// earlier tap left in the cache.
					TravelCache.getInstance().type = 3;

					Intent intent = new Intent(context, TravelThemeQueryActivity.class);
					context.startActivity(intent);
				} else if ("当地游".equals(item.getMkmc())) {
					TravelCache.getInstance().xllx = item.getMkbh();
					TravelCache.getInstance().tittle = item.getMkmc();
					// Sets productType to 2 but leaves type untouched, unlike the branches above.
					TravelCache.getInstance().productType = 2;
					Intent intent = new Intent(context, TravelProductListActivity.class);
					context.startActivity(intent);
				} else if ("包团定制".equals(item.getMkmc())) {
					Intent intent = new Intent(context, TravelCustomMadeActivity.class);
					context.startActivity(intent);
				} else if ("0".equals(item.getMklx()))   {
					TravelCache.getInstance().ztbh = item.getMkbh();
					TravelCache.getInstance().tittle = item.getMkmc();
					Intent intent = new Intent(context, TravelProductListActivity.class);
					Bundle bundle = new Bundle();
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	private static class MenuView {
		ImageView	menu_img;
		TextView	menu_tv;
	}
}
