/*
 * Callback handing one spyj string to its implementer.
 */
package cn.fenritor.android.approval.inter;

public interface ApprovalSuggestImpl {
  public  void getSpyj(String spyj);
}
