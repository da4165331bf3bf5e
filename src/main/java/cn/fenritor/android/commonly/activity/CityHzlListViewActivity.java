package cn.fenritor.android.commonly.activity;

public class CityHzlListViewActivity extends BaseActivity {
}
