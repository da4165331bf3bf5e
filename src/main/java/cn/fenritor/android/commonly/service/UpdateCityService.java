package cn.fenritor.android.commonly.service;

public class UpdateCityService extends android.app.Service {
}
