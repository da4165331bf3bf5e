package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * A date range of a trip, kept in ApprovalCache.dateFragments. No caller reads a field of it yet.
 */
public class TravelAndApprovalDateRangeinfos implements Serializable {
}
