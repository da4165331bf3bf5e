/*
 * Serializable bundle of a list of OrderInfo entries plus two strings and a boolean flag; every
 * accessor simply stores or returns its field.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PayActivityIntentInfo implements Serializable {

    /**
     * Stored and returned by reference, so changes made through the list from getOrderInfos show
     * up in this object.
     */
    private ArrayList<OrderInfo> OrderInfos;
    private String Introduce;
    private String SceneType;
    /**
     * Defaults to false until setIsPublicTravelType is called.
     */
    private boolean IsPublicTravelType;

    public String getSceneType() {
        return SceneType;
    }

    public void setSceneType(String sceneType) {
        SceneType = sceneType;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public ArrayList<OrderInfo> getOrderInfos() {
        return OrderInfos;
    }

    public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
        OrderInfos = orderInfos;
    }

    public boolean isIsPublicTravelType() {
        return IsPublicTravelType;
    }

    public void setIsPublicTravelType(boolean isPublicTravelType) {
        IsPublicTravelType = isPublicTravelType;
    }
}
