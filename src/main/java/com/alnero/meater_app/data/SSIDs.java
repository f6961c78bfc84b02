/*
 * Immutable holder for one scanned network; all three values are fixed in the constructor and only
 * read afterwards.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.protobuf.MEATERSSIDEncryptionType;

import okio.ByteString;

/**
 * One Wi-Fi network a Block reports during Wi-Fi setup: the name as the Block sends it (a buffer
 * padded with zero bytes, read with MEATERBlockBLEConnection.WiFiNetworkNameFromBuffer), the
 * signal strength in dBm and the encryption. An encryption byte that MEATERSSIDEncryptionType
 * does not name gives null, which callers treat as an encrypted network.
 */
public class SSIDs {
    /**
     * Kept as the raw received bytes, padding included; nothing here decodes it.
     */
    private final ByteString name;
    private final int rssi;
    private final MEATERSSIDEncryptionType meaterssidEncryptionType;

    public SSIDs(ByteString name, int rssi, MEATERSSIDEncryptionType meaterssidEncryptionType) {
        this.name = name;
        this.rssi = rssi;
        this.meaterssidEncryptionType = meaterssidEncryptionType;
    }

    public ByteString getName() {
        return name;
    }

    public int getRSSI() {
        return rssi;
    }

    /**
     * May be null, and a switch on a null enum throws NullPointerException, so test for null
     * first.
     */
    public MEATERSSIDEncryptionType getMeaterssidEncryptionType() {
        return meaterssidEncryptionType;
    }
}
