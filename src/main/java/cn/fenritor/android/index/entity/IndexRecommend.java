package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One recommendation panel of the home page: its title, main image and the image of its strip.
 */
public class IndexRecommend implements Serializable {

    private String name;
    private int imgRes;
    private int listImgRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getListImgRes() {
        return listImgRes;
    }

    public void setListImgRes(int listImgRes) {
        this.listImgRes = listImgRes;
    }
}
