package cn.fenritor.android.commonly.service;

public class UpdateParasService extends android.app.Service {
}
