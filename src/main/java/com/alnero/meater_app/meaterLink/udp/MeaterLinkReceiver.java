/*
 * Receives MeaterLink datagrams on the MeaterLink UDP port through the UdpReceiver loop, which
 * calls decodePackage for each packet not sent from this device. Each payload is cut to the packet
 * length, decoded as a protobuf MeaterLinkMessage, paired with the sender's address and port, and
 * handed to the shared device manager's handleCloudMessage. Packets are dropped while MeaterLink
 * is disabled or no shared manager exists.
 */
package com.alnero.meater_app.meaterLink.udp;

import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkMessageWithAddress;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;

import java.net.DatagramPacket;
import java.util.Arrays;

/* ********************************************************************
*
* receives MeaterLink messages over UDP
* this class also decodes the bytes to messages and passes them to the device manager
*
* */

public class MeaterLinkReceiver extends UdpReceiver {


	public MeaterLinkReceiver() {
		super(ProtocolParameters.MEATER_LINK_UDP_PORT, 3000, "MeaterLink-WiFi");

	}

	/**
	 * Receive package.
	 * Copies the received bytes, decodes them to a MeaterLink message
	 * and hands the message with its sender address to the device manager.
	 *
	 * @param packet
	 * @param buffer
	 */
	@Override
	protected void decodePackage(DatagramPacket packet, byte[] buffer) {
		// Checked before copying, so disabled or unready states cost no decoding work.
		if (!ProtocolParameters.isMeaterLinkEnabled() || MeaterLinkDeviceManager.getSharedManager() == null)
			return;
		// The receive buffer is reused for every packet, so only the first getLength bytes belong
		// to this one; a 120-byte datagram yields 120 bytes and no leftovers from an earlier,
		// longer packet.
		byte[] data = Arrays.copyOfRange(buffer, 0, packet.getLength());
		try {
			MeaterLinkMessage message = MeaterLinkMessage.ADAPTER.decode(data);

			MeaterLinkMessageWithAddress messageWithAddress = new MeaterLinkMessageWithAddress(
					message, new MeaterLinkAddress(packet.getAddress().toString(), packet.getPort())
			);
			MeaterLinkDeviceManager.getSharedManager().handleCloudMessage(messageWithAddress);
		} catch (Exception e) {
			// Any decode or handling failure is only logged; the receive loop keeps running.
			MLdebug.d("[FATAL] Received invalid ML message from " + packet.getAddress().toString());
		}
	}
}
