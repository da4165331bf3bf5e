package cn.fenritor.android.commonly.utils;

public class SoftKeyBoardListener {
}
