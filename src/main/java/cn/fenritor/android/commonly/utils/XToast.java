package cn.fenritor.android.commonly.utils;

public class XToast {
}
