/*
 * No-argument callback; each implementation decides what refreshViewData reloads.
 */
package cn.fenritor.android.approval.inter;

/**
 * 申请列表重新刷新
 */
public interface ApplyListRefreshImpl {
    public void refreshViewData();
}
