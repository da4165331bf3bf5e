/*
 * Holds one FilghtB2CTicketListingInfo so a listing result can be stored and read back later. The
 * setter keeps the passed reference, not a copy.
 */
package cn.fenritor.android.flight.entity.b2centity;

public class FlightB2CTicketOrderCache {
    private FilghtB2CTicketListingInfo cachelistinfo;

    public FilghtB2CTicketListingInfo getCachelistinfo() {
        return cachelistinfo;
    }

    public void setCachelistinfo(FilghtB2CTicketListingInfo cachelistinfo) {
        this.cachelistinfo = cachelistinfo;
    }
}
