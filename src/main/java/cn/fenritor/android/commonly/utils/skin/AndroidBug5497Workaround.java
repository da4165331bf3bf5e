package cn.fenritor.android.commonly.utils.skin;

public class AndroidBug5497Workaround {
}
