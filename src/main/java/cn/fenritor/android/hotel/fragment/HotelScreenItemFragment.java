/*
 * Shows one section of a hotel filter screen as a grid of selectable chips; an integer type from 0
 * to 6 chooses which list from the base data is shown. setShowModel reads the base-data response
 * from HotelCache, picked by the hosting HotelScreenActivity's isinternational flag. It sets the
 * section title and builds an ArrayAdapter over the chosen list. Selection lives in the isChecked
 * flags of the cached entity objects themselves, so each click handler flips those flags, may call
 * back into the response, and redraws with notifyDataSetChanged. The type survives recreation
 * through the saved instance state under the key "type".
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class HotelScreenItemFragment extends Fragment {
	private TextView title;// 标题
	/**
	 * Every section binds its adapter to this grid, and setShowModel replaces that adapter each
	 * time it runs.
	 */
	private ScrollViewForGridView gridview;
	/**
	 * Shared by types 2, 3 and 4: each of them builds a new adapter into this one field, over a
	 * different brand list.
	 */
	private ArrayAdapter<BaseDataBrand> brandAdapter;
	private ArrayAdapter<BaseDataFacilitie> facilitiesAdapter;
	private ArrayAdapter<BaseDataPrice> priceAdapter;
	private ArrayAdapter<BaseDataStar> strAdapter;
    private ArrayAdapter<BaseDataTheme> themeAdapter;
	/**
	 * Set through the constructor. A fragment recreated by the system through the no-argument
	 * constructor takes it back from the saved instance state.
	 */
	int type = 0;

	public HotelScreenItemFragment() {
	}

	/**
	 * Passing the type here fixes which section is shown; a value outside 0 to 6 leaves both the
	 * title and the grid untouched in setShowModel.
	 */
	public HotelScreenItemFragment(int type) {
		super();
		this.type = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Falls back to the current value when the bundle has no "type" key, so a missing key
			// keeps the 0 from the field initializer.
			type = savedInstanceState.getInt("type", type);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can restore the section after the system recreates the fragment
		// through the no-argument constructor.
		outState.putInt("type", type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.hotel_screen_item_fragment, container, false);
		title = (TextView) view.findViewById(R.id.hotel_screen_item_fragment_title);
		gridview = (ScrollViewForGridView) view.findViewById(R.id.hotel_screen_item_fragment_gridview);
		// Must run after both views are found, because setShowModel writes to title and gridview.
		setShowModel(type);
		return view;
	}

	public void setShowModel(int type) {
		// The cast requires the host to be HotelScreenActivity; its flag picks which cached
		// base-data set is read.
		boolean isinternational = ((HotelScreenActivity) getActivity()).isinternational;
		HotelBaseDataListResponse response = HotelCache.getInstance().getBaseData(isinternational);
		// With no cached response the section stays as inflated, with no title text and no
		// adapter.
		if (response != null) {
			if (type == 0) {
				SetViewUtils.setView(title, "价格");
				// Each branch builds its adapter before binding it. If the chosen list is null or
				// empty, the init method returns early and the field keeps the adapter it held
				// before, which is null on first use.
				initPriceAdapter(type, response);
				gridview.setAdapter(priceAdapter);
			} else if (1 == type) {
				SetViewUtils.setView(title, "星级");
				initStrAdapter(type, response);
				gridview.setAdapter(strAdapter);
			} else if (2 == type) {
				SetViewUtils.setView(title, "经济连锁");
				// Types 2, 3 and 4 share one builder and differ only in the title and the brand
				// list passed in.
				initBrandHeighAdapter(type, response, response.getJjppjh());
				gridview.setAdapter(brandAdapter);
			} else if (3 == type) {
				SetViewUtils.setView(title, "高端商务");
				initBrandHeighAdapter(type, response, response.getGjppjh());
				gridview.setAdapter(brandAdapter);

			} else if (4 == type) {// 豪华连锁
				SetViewUtils.setView(title, "豪华酒店");
				initBrandHeighAdapter(type, response, response.getHhppjh());
				gridview.setAdapter(brandAdapter);

			} else if (5 == type) {// 设施
				SetViewUtils.setView(title, "设施");
				init_FacilitiesAdapter(type, response);
				gridview.setAdapter(facilitiesAdapter);

			} else if (6 == type) {// 主题
				SetViewUtils.setView(title, "主题");
				init_ThemeAdapter(type, response);
				gridview.setAdapter(themeAdapter);

			}
		}

	}

	private void initPriceAdapter(int type, HotelBaseDataListResponse response) {
		final ArrayList<BaseDataPrice> datas = response.getJgjh();
		if (datas == null || datas.isEmpty()) {
			return;
		}
		priceAdapter = new ArrayAdapter<BaseDataPrice>(getActivity(), R.layout.hotel_screen_item, datas) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					// Inflated with no parent, so the row is given explicit AbsListView layout
					// params: full width, with the dp_40 dimension as its height. The root of
					// hotel_screen_item is cast to TextView below, so it must be one.
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
									R.dimen.dp_40));
					convertView.setLayoutParams(layoutParams);
				}
				final BaseDataPrice item = datas.get(position);
				// A null entry renders as a disabled, unfocusable row, and this pass gives it no
				// text, colors or click listener.
				convertView.setEnabled(item != null);
				convertView.setFocusable(item != null);
				if (item != null) {
					((TextView) convertView).setText(item.getQc());
					// Checked rows use the top-bar color with the blue border; unchecked rows use
					// dark gray text with the grey border.
					if (item.isChecked()) {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					} else {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
					}
					// A new listener is set on each bind, so a recycled view's listener refers to
					// the position and item of this bind.
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Single choice: after any click, the tapped entry is checked and
							// every other non-null entry is cleared, and tapping the entry that is
							// already checked keeps it checked. For example, with three prices and
							// index 0 checked, tapping index 1 leaves only index 1 checked.
							int len = datas.size();
							for (int i = 0; i < len; i++) {
								if (i == position) {
									if (datas.get(i) != null) {
										if (!datas.get(position).isChecked()) {
											datas.get(position).setChecked(true);
										}
									}
								} else {
									if (datas.get(i) != null) {
										if (datas.get(i).isChecked()) {
											datas.get(i).setChecked(false);
										}
									}
								}
							}
							// Called after every price click, whether or not the selection
							// changed.
							response.isCancelAll(type);
							// Redraws all rows so the new flags show in their colors.
							priceAdapter.notifyDataSetChanged();
						}
					});

				}
				return convertView;
			}
		};
	}

	// 初始化星级
	private void initStrAdapter(int type, HotelBaseDataListResponse response) {
		final ArrayList<BaseDataStar> strs = response.getXjjh();
		if (strs == null || strs.isEmpty()) {
			return;
		}
		strAdapter = new ArrayAdapter<BaseDataStar>(getActivity(), R.layout.hotel_screen_item, strs) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
									R.dimen.dp_40));
					convertView.setLayoutParams(layoutParams);
				}
				final BaseDataStar item = strs.get(position);
				convertView.setEnabled(item != null);
				convertView.setFocusable(item != null);
				if (item != null) {
					((TextView) convertView).setText(item.getXjmc());
					if (item.isChecked()) {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					} else {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
					}
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Index 0 is an exclusive entry: tapping it clears every non-null star
							// and then checks index 0 alone, so entry 0 must not be null.
							if (position == 0) {
								for (BaseDataStar item : strs) {
									if (item != null) {
										item.setChecked(false);
									}
								}
								strs.get(0).setChecked(true);
							} else {
								// Any other tap clears index 0 and toggles the tapped entry, and
								// only turning an entry off calls isCancelAll. For example, with
								// index 0 checked, tapping index 2 leaves only index 2 checked;
								// tapping index 2 again turns it off and calls isCancelAll(1).
								strs.get(0).setChecked(false);
								if (item.isChecked()) {
									item.setChecked(false);
									response.isCancelAll(type);
								} else {
									item.setChecked(true);
								}
							}

							strAdapter.notifyDataSetChanged();
						}
					});

				}
				return convertView;
			}
		};
	}

	// 初始化品牌
	public void initBrandHeighAdapter(int type, HotelBaseDataListResponse response, final ArrayList<BaseDataBrand> brands) {
		// The list comes from the caller, so this one builder serves all three brand sections.
		if (brands == null || brands.isEmpty()) {
			return;
		}
		brandAdapter = new ArrayAdapter<BaseDataBrand>(getActivity(), R.layout.hotel_screen_item, brands) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
									R.dimen.dp_40));
					convertView.setLayoutParams(layoutParams);
				}
				final BaseDataBrand item = brands.get(position);
				convertView.setFocusable(item != null);
				convertView.setEnabled(item != null);
				if (item != null) {
					((TextView) convertView).setText(item.getJc());
					// Reads the flag through the list instead of item; both refer to the same
					// entry at this position.
					if (brands.get(position).isChecked()) {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					} else {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
					}
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Follows the star section's rules: index 0 is exclusive and must be
							// non-null, any other tap clears it and toggles the tapped brand, and
							// only unchecking calls isCancelAll with this section's type.
							if (position == 0) {

								for (BaseDataBrand item : brands) {
									if (item != null) {
										item.setChecked(false);
									}
								}
								brands.get(0).setChecked(true);
							} else {
								brands.get(0).setChecked(false);
								if (item.isChecked()) {
									item.setChecked(false);
									response.isCancelAll(type);
								} else {
									item.setChecked(true);
								}
							}

							brandAdapter.notifyDataSetChanged();
						}
					});

				}
				return convertView;
			}
		};
	}

	/**
	 * Builds the facilities grid, where several entries may be checked at once apart from index 0,
	 * which is reset through the response.
	 */
	public void init_FacilitiesAdapter(int type, HotelBaseDataListResponse response) {
		final ArrayList<BaseDataFacilitie> fas = response.getSsjh();
		if (fas == null || fas.isEmpty()) {
			return;
		}
		facilitiesAdapter = new ArrayAdapter<BaseDataFacilitie>(getActivity(), R.layout.hotel_screen_item, fas) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
									R.dimen.dp_40));
					convertView.setLayoutParams(layoutParams);
				}
				final BaseDataFacilitie item = fas.get(position);
				convertView.setFocusable(item != null);
				convertView.setEnabled(item != null);
				if (item != null) {
					((TextView) convertView).setText(item.getSsjc());
					if (item.isChecked()) {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					} else {
						((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
					}
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Index 0 hands the reset to the response through cleanFasChecked,
							// instead of looping over the list here.
							if (position == 0) {
								response.cleanFasChecked();
							} else {
								// Any other tap clears index 0 if it is set and toggles the tapped
								// facility; as in the star and brand sections, only unchecking
								// calls isCancelAll.
								if (fas.get(0).isChecked()) {
									fas.get(0).setChecked(false);
								}
								if (item.isChecked()) {
									fas.get(position).setChecked(false);
									response.isCancelAll(type);
								} else {
									item.setChecked(true);
								}
							}

							facilitiesAdapter.notifyDataSetChanged();
						}
					});

				}
				return convertView;
			}
		};
	}
	/**
	 * Builds the theme grid with the same click rules as the facilities section.
	 */
	public void init_ThemeAdapter(int type, HotelBaseDataListResponse response) {
        final ArrayList<BaseDataTheme> themes = response.getZtjh();
        if (themes == null || themes.isEmpty()) {
            return;
        }
        themeAdapter = new ArrayAdapter<BaseDataTheme>(getActivity(), R.layout.hotel_screen_item, themes) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(
                                    R.dimen.dp_40));
                    convertView.setLayoutParams(layoutParams);
                }
                final BaseDataTheme item = themes.get(position);
                convertView.setFocusable(item != null);
                convertView.setEnabled(item != null);
                if (item != null) {
                    ((TextView) convertView).setText(item.getZtjc());
                    if (item.isChecked()) {
                        ((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.topview_bg_color));
                        convertView.setBackgroundResource(R.drawable.border_blue_rd3);
                    } else {
                        ((TextView) convertView).setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
                        convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            if (position == 0) {
                                // Resets through the same response method that the facilities
                                // section calls.
                                response.cleanFasChecked();
                            } else {
                                if (themes.get(0).isChecked()) {
                                    themes.get(0).setChecked(false);
                                }
                                if (item.isChecked()) {
                                    themes.get(position).setChecked(false);
                                    response.isCancelAll(type);
                                } else {
                                    item.setChecked(true);
                                }
                            }

                            themeAdapter.notifyDataSetChanged();
                        }
                    });

                }
                return convertView;
            }
        };
    }
	/**
	 * Rebuilds this fragment's own section through its title and grid.
	 */
	public void notifyDatachange() {
		// Looks the response up in the cache again and rebuilds the adapter, so flags changed
		// elsewhere on the shared entity objects are redrawn.
		setShowModel(type);
	}

}
