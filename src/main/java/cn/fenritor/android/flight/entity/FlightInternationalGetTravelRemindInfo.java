package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightInternationalGetTravelRemindInfo implements Serializable {
}
