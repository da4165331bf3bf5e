package cn.fenritor.android.commonly.activity;

public class RegularPassengerEditActivity extends BaseActivity {
}
