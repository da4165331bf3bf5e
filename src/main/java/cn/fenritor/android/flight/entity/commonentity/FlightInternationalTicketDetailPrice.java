/*
 * Holds a price breakdown as primitive ints and doubles behind get/set pairs, so every value
 * starts at 0 or 0.0 and can never be null. A zero can therefore mean either a real zero or a
 * value nobody set. The class computes nothing: per-type prices, counts and the totals ending in
 * Tal are independent fields, so whoever fills it must set each total to agree with its parts.
 * Doubles carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so totals should
 * be rounded before display or comparison.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * The price breakdown of an international booking by passenger type: fares, taxes, service fee,
 * insurance, delivery and discounts.
 */
public class FlightInternationalTicketDetailPrice implements Serializable {
    /**
     * Counts are plain ints, and the setters accept any int, negative ones included.
     */
    private int adultCount;
    private double babyServicePrice;
    /**
     * Named badyCount, matching ticketPriceBady, while the service, fandian, insurance and Sf
     * fields spell it Baby. Callers must use each accessor name exactly as written.
     */
    private int badyCount;
    private int childrenCount;
    private double childrenServicePrice;
    private double fandianPriceAdult;
    private double fandianPriceBaby;
    private double fandianPriceChildren;
    /**
     * A plain int with no constants or check in this class, so any value is accepted. What each
     * value means is decided by the code that sets and reads it.
     */
    private int flighttraveltype;
    private double insurancePriceAdult;
    /**
     * Each insurance price has its own count field, and nothing multiplies them here. With
     * insurancePriceAdult 30.0 and insurancePriceAdultCount 2, insurancePriceTal stays 0.0 until a
     * caller computes a value and passes it to setInsurancePriceTal.
     */
    private int insurancePriceAdultCount;
    private double insurancePriceBaby;
    private int insurancePriceBabyCount;
    private double insurancePriceChildren;
    private int insurancePriceChildrenCount;
    /**
     * Set independently of the per-type insurance fields, so reading it before
     * setInsurancePriceTal returns 0.0 even when the per-type prices are set.
     */
    private double insurancePriceTal;
    private double journeyPrice;
    /**
     * servicePrice and servicePriceTal are separate from babyServicePrice and
     * childrenServicePrice. No setter updates another, so changing one price leaves every total
     * unchanged.
     */
    private double servicePrice;
    private double servicePriceTal;
    private double ticketPriceAdult;
    /**
     * Each ticket price has a parallel Sf field. The two are stored separately, and neither is
     * derived from the other.
     */
    private double ticketPriceAdultSf;
    private double ticketPriceBabySf;
    private double ticketPriceBady;
    private double ticketPriceChildren;
    private double ticketPriceChildrenSf;
    /**
     * Neither this total nor ticketPriceTal is kept in step by the class. After
     * setTicketPriceAdult(1000.0) with adultCount 2, both still hold whatever was last set, which
     * is 0.0 on a fresh object.
     */
    private double ticketPriceSfTal;
    private double ticketPriceTal;
    /**
     * Another independent total; like the others it reads 0.0 until set.
     */
    private double fandianPriceTal;

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public double getBabyServicePrice() {
        return babyServicePrice;
    }

    public void setBabyServicePrice(double babyServicePrice) {
        this.babyServicePrice = babyServicePrice;
    }

    public int getBadyCount() {
        return badyCount;
    }

    public void setBadyCount(int badyCount) {
        this.badyCount = badyCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public double getChildrenServicePrice() {
        return childrenServicePrice;
    }

    public void setChildrenServicePrice(double childrenServicePrice) {
        this.childrenServicePrice = childrenServicePrice;
    }

    public double getFandianPriceAdult() {
        return fandianPriceAdult;
    }

    public void setFandianPriceAdult(double fandianPriceAdult) {
        this.fandianPriceAdult = fandianPriceAdult;
    }

    public double getFandianPriceBaby() {
        return fandianPriceBaby;
    }

    public void setFandianPriceBaby(double fandianPriceBaby) {
        this.fandianPriceBaby = fandianPriceBaby;
    }

    public double getFandianPriceChildren() {
        return fandianPriceChildren;
    }

    public void setFandianPriceChildren(double fandianPriceChildren) {
        this.fandianPriceChildren = fandianPriceChildren;
    }

    public int getFlighttraveltype() {
        return flighttraveltype;
    }

    public void setFlighttraveltype(int flighttraveltype) {
        this.flighttraveltype = flighttraveltype;
    }

    public double getInsurancePriceAdult() {
        return insurancePriceAdult;
    }

    public void setInsurancePriceAdult(double insurancePriceAdult) {
        this.insurancePriceAdult = insurancePriceAdult;
    }

    public int getInsurancePriceAdultCount() {
        return insurancePriceAdultCount;
    }

    public void setInsurancePriceAdultCount(int insurancePriceAdultCount) {
        this.insurancePriceAdultCount = insurancePriceAdultCount;
    }

    public double getInsurancePriceBaby() {
        return insurancePriceBaby;
    }

    public void setInsurancePriceBaby(double insurancePriceBaby) {
        this.insurancePriceBaby = insurancePriceBaby;
    }

    public int getInsurancePriceBabyCount() {
        return insurancePriceBabyCount;
    }

    public void setInsurancePriceBabyCount(int insurancePriceBabyCount) {
        this.insurancePriceBabyCount = insurancePriceBabyCount;
    }

    public double getInsurancePriceChildren() {
        return insurancePriceChildren;
    }

    public void setInsurancePriceChildren(double insurancePriceChildren) {
        this.insurancePriceChildren = insurancePriceChildren;
    }

    public int getInsurancePriceChildrenCount() {
        return insurancePriceChildrenCount;
    }

    public void setInsurancePriceChildrenCount(int insurancePriceChildrenCount) {
        this.insurancePriceChildrenCount = insurancePriceChildrenCount;
    }

    public double getInsurancePriceTal() {
        return insurancePriceTal;
    }

    public void setInsurancePriceTal(double insurancePriceTal) {
        this.insurancePriceTal = insurancePriceTal;
    }

    /**
     * Returns the stored value only; it is not recomputed from any other field.
     */
    public double getJourneyPrice() {
        return journeyPrice;
    }

    public void setJourneyPrice(double journeyPrice) {
        this.journeyPrice = journeyPrice;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public double getServicePriceTal() {
        return servicePriceTal;
    }

    public void setServicePriceTal(double servicePriceTal) {
        this.servicePriceTal = servicePriceTal;
    }

    public double getTicketPriceAdult() {
        return ticketPriceAdult;
    }

    public void setTicketPriceAdult(double ticketPriceAdult) {
        this.ticketPriceAdult = ticketPriceAdult;
    }

    public double getTicketPriceAdultSf() {
        return ticketPriceAdultSf;
    }

    public void setTicketPriceAdultSf(double ticketPriceAdultSf) {
        this.ticketPriceAdultSf = ticketPriceAdultSf;
    }

    public double getTicketPriceBabySf() {
        return ticketPriceBabySf;
    }

    public void setTicketPriceBabySf(double ticketPriceBabySf) {
        this.ticketPriceBabySf = ticketPriceBabySf;
    }

    public double getTicketPriceBady() {
        return ticketPriceBady;
    }

    /**
     * Stores the value without touching ticketPriceTal or badyCount.
     */
    public void setTicketPriceBady(double ticketPriceBady) {
        this.ticketPriceBady = ticketPriceBady;
    }

    public double getTicketPriceChildren() {
        return ticketPriceChildren;
    }

    public void setTicketPriceChildren(double ticketPriceChildren) {
        this.ticketPriceChildren = ticketPriceChildren;
    }

    public double getTicketPriceChildrenSf() {
        return ticketPriceChildrenSf;
    }

    public void setTicketPriceChildrenSf(double ticketPriceChildrenSf) {
        this.ticketPriceChildrenSf = ticketPriceChildrenSf;
    }

    public double getTicketPriceSfTal() {
        return ticketPriceSfTal;
    }

    public void setTicketPriceSfTal(double ticketPriceSfTal) {
        this.ticketPriceSfTal = ticketPriceSfTal;
    }

    public double getTicketPriceTal() {
        return ticketPriceTal;
    }

    public void setTicketPriceTal(double ticketPriceTal) {
        this.ticketPriceTal = ticketPriceTal;
    }

    public double getFandianPriceTal() {
        return fandianPriceTal;
    }

    /**
     * Also accepts negative values and NaN, since a double setter does no range check.
     */
    public void setFandianPriceTal(double fandianPriceTal) {
        this.fandianPriceTal = fandianPriceTal;
    }
}
