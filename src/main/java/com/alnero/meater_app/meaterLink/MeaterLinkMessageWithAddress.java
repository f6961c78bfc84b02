/*
 * Pairs a received link message with its source address; a null address means the message came
 * through the cloud, which fromAddressString reports as "cloud".
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.protobuf.MeaterLinkMessage;

public class MeaterLinkMessageWithAddress {
    private MeaterLinkMessage message;
    private MeaterLinkAddress address;

    public MeaterLinkMessageWithAddress(MeaterLinkMessage message, MeaterLinkAddress address) {

        this.message = message;
        this.address = address;
    }

    public MeaterLinkMessage getMessage() {
        return message;
    }
    public MeaterLinkAddress getAddress() {
        return address;
    }

    boolean fromWiFi() {
        return address != null;
    }

    String fromAddressString() {
        if (fromWiFi()) {
            return address.toString();
        }
        return "cloud";
    }
}
