/*
 * Sends MeaterLink messages from a dedicated "ML-UDP-sender" HandlerThread: the send methods build
 * a message with MeaterLinkEncoder, and queueUdp wraps it with its destination and posts it to the
 * handler. handleMessage encodes it, resolves the address and sends it on the socket given at
 * creation. The broadcast name is turned into a real broadcast address that is cached and
 * refreshed every seventh lookup. stopSender queues a quit and raises isUpdSenderStopped so that
 * data messages still in the queue are dropped.
 */
package com.alnero.meater_app.meaterLink.udp;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.MeaterLinkEncoder;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterPlatform.BaseHandler;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class UdpSender extends BaseHandler {

	// Handler message types
	private final static int UDP_MSG_DATA = 1;
	private final static int UDP_MSG_STOP = 2;
	private DatagramSocket mSocket;
	// UDP settings
	private InetAddress broadCastAddress = null;
	/**
	 * The counter is compared before it is incremented, so values 0 to 5 pass and the refresh
	 * fires on every seventh lookup.
	 */
	private static final int COUNTER_RENEW_BROADCAST_ADDR = 5;
	private int broadcastQueryCounter;
	/**
	 * Read on the handler thread and written by callers, so a stop takes effect for messages not
	 * yet handled.
	 */
	public boolean isUpdSenderStopped = false;
	/**
	 * When set, messages for "ML.BroadCast" go to this host instead of the interface broadcast
	 * address, e.g. "127.0.0.2" so tests keep the Link on loopback.
	 */
	public static String broadcastHost = null;

	private UdpSender(Looper looper, DatagramSocket socket){
		super(looper);
		mSocket = socket;
	}

	public static UdpSender createThread(DatagramSocket socket) {
		// The thread is started before getLooper so a looper exists to bind the handler to.
		HandlerThread handlerThread = new HandlerThread("ML-UDP-sender");
		handlerThread.start();
		return new UdpSender(handlerThread.getLooper(), socket);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case UDP_MSG_DATA:
				// Checked again at send time so messages queued before MeaterLink was disabled or
				// the sender was stopped are dropped.
				if (!ProtocolParameters.isMeaterLinkEnabled() || isUpdSenderStopped)
					return;
				UdpMessage data = (UdpMessage) message.obj;
				byte[] raw = data.getData().encode();
				DatagramPacket packet = new DatagramPacket(raw, raw.length);
				InetAddress address = null;
				try {

					address = data.getAddress().getIpAddress().equals(ProtocolParameters.MEATER_LINK_BROADCAST_ADDR) ?
							getBroadcastAddress() :
							InetAddress.getByName(data.getAddress().getIpAddress().replace("/", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Null means resolution failed, either for the host or for every broadcast lookup.
				if (address == null) {
					MLdebug.e("UDP send no address");
					return;
				}
				packet.setAddress(address);
				packet.setPort(data.getAddress().getPort());
				try {
					// Send failures are only printed; the message is not retried.
					mSocket.send(packet);
				} catch (IOException e) {
					e.printStackTrace();
				}
				isUpdSenderStopped = false;
				break;
			case UDP_MSG_STOP:
				MLdebug.d("ML UDP sender quit");
				// Quitting the looper ends the HandlerThread, so nothing queued after the stop
				// message is handled.
				getLooper().quit();
				break;
			default:
				break;
		}
	}

	private void queueUdp(MeaterLinkMessage message, MeaterLinkAddress address) {
		if (!ProtocolParameters.isMeaterLinkEnabled())
			return;

		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = obtainMessage();
		UdpMessage data = new UdpMessage(message, address);
		msg.what = UDP_MSG_DATA;
		msg.obj = data;
		sendMessage(msg);
	}

	public boolean isUpdSenderStopped() {
		return isUpdSenderStopped;
	}

	public void setUpdSenderStopped(boolean updSenderStopped) {
		isUpdSenderStopped = updSenderStopped;
	}

	public void stopSender() {
		Message msg = obtainMessage();
		msg.what = UDP_MSG_STOP;
		sendMessage(msg);
		// Set after the stop is queued; data messages still ahead of it are then dropped by the
		// check in handleMessage.
		isUpdSenderStopped = true;
	}

	public void sendSubscribeMessage(MeaterLinkAddress address, String serialNumber, ArrayList<Long> probes) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeSubscribeMessage(serialNumber, probes);
		queueUdp(message, address);
	}

	public void sendDiscoverMasterForProbesMessage(String serialNumber, ArrayList<Long> probes) {
		// Sends the same subscribe message as sendSubscribeMessage, but to the broadcast name so
		// any master on the network can answer.
		MeaterLinkAddress address = new MeaterLinkAddress(ProtocolParameters.MEATER_LINK_BROADCAST_ADDR, ProtocolParameters.MEATER_LINK_UDP_PORT);
		MeaterLinkMessage message = MeaterLinkEncoder.makeSubscribeMessage(serialNumber, probes);
		queueUdp(message, address);
	}

	public void sendProbeDiscoverySubscriptionMessage(String serialNumber) {
		MeaterLinkAddress address = new MeaterLinkAddress(ProtocolParameters.MEATER_LINK_BROADCAST_ADDR, ProtocolParameters.MEATER_LINK_UDP_PORT);
		// An empty probe list subscribes without naming any probe.
		MeaterLinkMessage message = MeaterLinkEncoder.makeSubscribeMessage(serialNumber, new ArrayList<>());
		queueUdp(message, address);
	}

	public void sendSetupMessage(MeaterLinkAddress address, MeaterLinkProbe probe) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeSetupMessage(null, probe);

		MLdebug.d("UDP sendSetupMessage seqnum " + message.setupMessage.setup.setupSeqNum);
		queueUdp(message, address);
	}

	public void sendMasterMessage(MeaterLinkAddress address, List<MeaterLinkProbe> probes) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeMasterMessage(null, probes);

		queueUdp(message, address);
	}

	public void sendTemperatureHistory(MeaterLinkAddress address, MeaterLinkProbe probe) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeTemperatureHistoryMessage(null, probe);

		queueUdp(message, address);
	}

	public void sendTemperatureHistoryRequest(MeaterLinkAddress address, long probeIdentifier) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeTemperatureHistoryRequestMessage(null, probeIdentifier);

		queueUdp(message, address);
	}

	public void sendFirmwareUpdateRequest(MeaterLinkAddress address, String url) {
		MeaterLinkMessage message = MeaterLinkEncoder.makeFirmwareUpdateRequestMessageForURL(null, url);

		queueUdp(message, address);
	}

	/**
	 * Lookup order: while disabled, return the cache as it is; a set broadcastHost is resolved
	 * fresh on every call, giving null on failure; otherwise refresh on the counter, return a
	 * cached value, scan the interfaces, and fall back to 255.255.255.255.
	 */
	private InetAddress getBroadcastAddress() {
		if (!ProtocolParameters.isMeaterLinkEnabled())
			return broadCastAddress;
		if (broadcastHost != null) {
			try {
				return InetAddress.getByName(broadcastHost);
			} catch (UnknownHostException e) {
				return null;
			}
		}
		if (broadcastQueryCounter++ > COUNTER_RENEW_BROADCAST_ADDR) {
			broadcastQueryCounter = 0;
			broadCastAddress = UdpReceiver.getBroadcastAddress();
		}
		if (broadCastAddress != null) {
			return broadCastAddress;
		}

		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				if (networkInterface.isLoopback())
					continue;    // Don't want to broadcast to the loopback interface
				for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
					if (interfaceAddress.getBroadcast() != null) {
						broadCastAddress = interfaceAddress.getBroadcast();
						// This break leaves only the inner loop, so the last non-loopback
						// interface that has a broadcast address wins.
						break;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
			broadCastAddress = null;
		}
			// If no broadcast address was found, use default 255.255.255.255
		try {
			// Used when no interface reported a broadcast address or the scan failed.
			if (broadCastAddress == null)
				broadCastAddress = InetAddress.getByName("255.255.255.255");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return broadCastAddress;
	}

}
