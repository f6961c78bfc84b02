/*
 * Holds a peer's IP text and UDP port as an immutable value whose identity is its "ip:port" text.
 * Both equals and hashCode use toString, so the value works as a map key. Two addresses are equal
 * only when their IP text matches exactly.
 */
package com.alnero.meater_app.meaterLink;

/**
 * Address of a MEATER Link peer: the IP text as the sender reported it (a received packet gives
 * "/a.b.c.d"; "ML.BroadCast" means the local broadcast address) and the UDP port. toString and
 * fromString are inverse, so an address can travel in an intent extra or a database column.
 */
public class MeaterLinkAddress {
    private final String ipAddress;
    private final int port;

    public MeaterLinkAddress(String ipAddress, int port) {
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    /**
     * Parses the form toString gives, "ip:port". Null, or text without a port, gives null.
     */
    public static MeaterLinkAddress fromString(String address) {
        if (address == null) {
            return null;
        }
        // The split is at the last colon, so any colon inside the IP part stays there. Example:
        // "ML.BroadCast:123" gives "ML.BroadCast" and port 123.
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return null;
        }
        try {
            return new MeaterLinkAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return ipAddress + ":" + port;
    }

    @Override
    public boolean equals(Object other) {
        // Because the text is compared, the "/a.b.c.d" and "a.b.c.d" forms of one host count as
        // different addresses.
        return other instanceof MeaterLinkAddress && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
