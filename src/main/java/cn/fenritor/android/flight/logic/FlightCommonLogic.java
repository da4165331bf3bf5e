package cn.fenritor.android.flight.logic;

public class FlightCommonLogic {
}
