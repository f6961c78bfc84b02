/*
 * Plain holder pairing a probe serial number and cook ID with its decoded setup.
 */
package com.alnero.meater_app.meaterLink.Ble;

import com.alnero.meater_app.protobuf.ProbeSetup;

public class ProbeSetupFromBle {
    public long serialNumber;
    public long cookID;

    public ProbeSetup setup;
}
