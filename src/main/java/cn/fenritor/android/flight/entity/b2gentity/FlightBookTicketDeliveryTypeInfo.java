/*
 * Serializable holder of twelve String fields with plain getters and setters. cleanData resets all
 * of them at once. Nothing here checks that the fields fit the chosen type.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * How the travel itinerary of a booking is delivered: type, department, address, recipient, express
 * company and price, as the journey form fills them in.
 */
public class FlightBookTicketDeliveryTypeInfo implements Serializable {
    /**
     * Every field starts as null until set; after cleanData every field is "" instead, so a null
     * and an empty value mean different things to a reader.
     */
    private String deliveryDate;
    private String deliveryDept;
    private String deliveryTime;
    private String deliveryType;
    private String distrRemark;
    private String expCompany;
    private String post;
    private String postPrice;
    private String rcptAddress;
    private String recipient;
    private String deliveryAddress;
    private String recipPhone;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryDept() {
        return deliveryDept;
    }

    public void setDeliveryDept(String deliveryDept) {
        this.deliveryDept = deliveryDept;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDistrRemark() {
        return distrRemark;
    }

    public void setDistrRemark(String distrRemark) {
        this.distrRemark = distrRemark;
    }

    public String getExpCompany() {
        return expCompany;
    }

    public void setExpCompany(String expCompany) {
        this.expCompany = expCompany;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(String postPrice) {
        this.postPrice = postPrice;
    }

    public String getRcptAddress() {
        return rcptAddress;
    }

    public void setRcptAddress(String rcptAddress) {
        this.rcptAddress = rcptAddress;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getRecipPhone() {
        return recipPhone;
    }

    public void setRecipPhone(String recipPhone) {
        this.recipPhone = recipPhone;
    }

    /**
     * Empties every field, so nothing of a delivery type chosen before is sent with a new one.
     */
    public void cleanData() {
        // Fields are set to "" and not to null, so after this call a getter such as getRecipient()
        // returns an empty string. Callers that test for null will see the value as present.
        deliveryDate = "";
        deliveryDept = "";
        deliveryTime = "";
        deliveryType = "";
        distrRemark = "";
        expCompany = "";
        post = "";
        postPrice = "";
        rcptAddress = "";
        recipient = "";
        deliveryAddress = "";
        recipPhone = "";
    }
}
