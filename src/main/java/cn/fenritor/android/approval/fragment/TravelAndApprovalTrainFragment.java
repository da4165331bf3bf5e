package cn.fenritor.android.approval.fragment;

/**
 * Form for one train journey of a travel application; it works as the flight form, with the
 * train's code, the train number and the seat class.
 */
public class TravelAndApprovalTrainFragment extends TravelAndApprovalFlightFragment {

	@Override
	int getCodeIndex() {
		return 2;
	}

	@Override
	String getJtcplx() {
		return "2";
	}

	@Override
	String getNumberTitle() {
		return "车次";
	}

	@Override
	String getClassTitle() {
		return "席别";
	}

	@Override
	String[] getClassItems() {
		return new String[]{"二等座", "一等座", "商务座", "硬座", "硬卧", "软卧"};
	}
}
