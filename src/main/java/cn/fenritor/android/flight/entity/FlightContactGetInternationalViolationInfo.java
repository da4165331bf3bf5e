/*
 * Declares an empty class whose instances carry no fields or behaviour.
 */
package cn.fenritor.android.flight.entity;

public class FlightContactGetInternationalViolationInfo {
}
