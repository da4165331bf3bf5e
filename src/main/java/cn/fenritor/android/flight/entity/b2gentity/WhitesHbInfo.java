package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A flight of a B2C whitelist check. No screen fills it yet.
 */
public class WhitesHbInfo implements Serializable {
}
