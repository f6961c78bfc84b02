package com.alnero.meater_app.meaterLink.Ble;

import java.nio.charset.Charset;

/**
 * The Block's side of Wi-Fi setup over BLE. The Block sends network names as fixed-size buffers
 * padded with zero bytes.
 */
public class MEATERBlockBLEConnection {

    /**
     * The UTF-8 text before the first zero byte.
     */
    public static String WiFiNetworkNameFromBuffer(byte[] buffer) {
        int length = 0;
        while (length < buffer.length && buffer[length] != 0) {
            length++;
        }
        return new String(buffer, 0, length, Charset.forName("UTF-8"));
    }
}
