package cn.fenritor.android.commonly.utils.onekeyshare;

public class OnekeyShare {
}
