/*
 * Decodes a 24-byte probe record into a probe number, a serial number and firmware text.
 */
package com.alnero.meater_app.meaterLink.Ble;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class MEATERPlusProbeInfo
{
    static final int PROBE_INFO_BUFFER_SIZE = 24;

    public int    probeNum;
    public long   serialNumber;
    public String firmwareVersion;

    public static MEATERPlusProbeInfo fromByteBuffer(ByteBuffer data)
    {
        MEATERPlusProbeInfo info = new MEATERPlusProbeInfo();

        data.position(0);
        // Sign-extended, so a byte of 0xFF gives -1.
        info.probeNum = (int)data.get();

        data.position(1);
        // Bytes 1 to 8, in the buffer's byte order.
        info.serialNumber = data.getLong();

        byte[] byteString = new byte[15];

        data.position(9);
        // Bytes 9 to 23; a shorter buffer throws.
        data.get(byteString, 0, 15);

        // trim strips NUL padding and spaces.
        info.firmwareVersion = new String(byteString, Charset.forName("UTF-8")).trim();

        return info;
    }
}
