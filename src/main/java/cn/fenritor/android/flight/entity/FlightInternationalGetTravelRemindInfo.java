package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * One entry and exit reminder of an international journey. No screen reads its fields yet.
 */
public class FlightInternationalGetTravelRemindInfo implements Serializable {
}
