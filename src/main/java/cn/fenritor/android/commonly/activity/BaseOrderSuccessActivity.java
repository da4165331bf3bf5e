package cn.fenritor.android.commonly.activity;

public class BaseOrderSuccessActivity extends BaseActivity {
}
