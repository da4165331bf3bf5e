package cn.fenritor.android.commonly.inter;

public abstract class NoDoubleClickListener implements android.view.View.OnClickListener {
}
