package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 特殊要求: a section of the order form that opens on a tap of its title to show a text box.
 * The order reads isopen and the text of layout_edittext; while the section is closed the text is
 * not sent.
 */
public class HotelOrderEditTsYqFragment extends BaseFragment implements View.OnClickListener {

	/** Whether the section is open, so that its text goes with the order. */
	public boolean isopen = false;

	@ViewInject(R.id.hotel_order_edit_tsyq_fragment_edittext)
	public ClearEditText layout_edittext;
	@ViewInject(R.id.hotel_order_edit_tsyq_fragment_arrow)
	private ImageView arrow;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_tsyq_fragment, container, false);
		x.view().inject(this, view);
		view.findViewById(R.id.hotel_order_edit_tsyq_fragment_title_layout).setOnClickListener(this);
		refreshOpenShow();
		return view;
	}

	@Override
	public void onClick(View v) {
		isopen = !isopen;
		refreshOpenShow();
	}

	private void refreshOpenShow() {
		SetViewUtils.setVisible(layout_edittext, isopen);
		arrow.setImageResource(isopen ? R.mipmap.icon_blue_arrow_up : R.mipmap.icon_blue_arrow_down);
	}
}
