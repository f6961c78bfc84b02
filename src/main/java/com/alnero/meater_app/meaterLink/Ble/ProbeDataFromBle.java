/*
 * Plain holder for one probe's serial number, temperatures, firmware version and battery level.
 */
package com.alnero.meater_app.meaterLink.Ble;

public class ProbeDataFromBle {
    public long serialNumber;

    public int internalTemperature;
    public int ambientTemperature;

    public String version;
    public int battery;
}
