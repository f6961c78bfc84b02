/*
 * Pairs a MeaterLinkMessage with its destination address so UdpSender can carry both as one
 * Message.obj from queueUdp to its handler thread; the fields are not reassigned after
 * construction.
 */
package com.alnero.meater_app.meaterLink.udp;

import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;

class UdpMessage {

	private MeaterLinkMessage meaterLinkMessage;
	private MeaterLinkAddress address;

	UdpMessage(MeaterLinkMessage data, MeaterLinkAddress address) {
		this.meaterLinkMessage = data;
		this.address = address;
	}

	MeaterLinkMessage getData() {
		return meaterLinkMessage;
	}

	MeaterLinkAddress getAddress() {
		return address;
	}
}
