package cn.fenritor.android.commonly.activity;

public class CityListActivity extends BaseActivity {
}
