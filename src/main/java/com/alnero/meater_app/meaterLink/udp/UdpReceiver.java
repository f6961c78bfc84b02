/*
 * Binds a reusable UDP socket on a given port and, when run as a thread, loops receiving datagrams
 * into one 3000-byte buffer while holding a Wi-Fi multicast lock. Packets whose source equals one
 * of this device's non-loopback addresses are skipped; the rest go to decodePackage, which
 * subclasses must override. The own-address list is refreshed at most every five minutes unless
 * forced. The loop ends on interrupt, an IO error or a missing socket, and stopThread interrupts
 * the thread and closes the socket.
 */
package com.alnero.meater_app.meaterLink.udp;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterPlatform.BaseThread;
import com.facebook.FacebookSdk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class UdpReceiver extends BaseThread {
	/**
	 * Static, so it is shared by every receiver: when set, the next refresh happens regardless of
	 * age, and the first receiver to refresh clears it for all.
	 */
	private static boolean forceOwnAddressUpdate;
	private Thread thread;
	private DatagramSocket udp_socket;
	private List<InetAddress> ownAddresses = new ArrayList<>();
	private long lastTimeAddressUpdated = 0;
	private String connectionName;

	UdpReceiver(int udp_port, int receiveBufferSize, String logUdpName) {
		connectionName = "MLS-" + logUdpName;
		try {
			// Created unbound so address reuse can be enabled before binding; failures are only
			// printed and never reach the caller.
			udp_socket = new DatagramSocket(null);
			udp_socket.setReuseAddress(true);
			udp_socket.setReceiveBufferSize(receiveBufferSize);
			udp_socket.bind(new InetSocketAddress(udp_port));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DatagramSocket getSocket() {
		return udp_socket;
	}

	private void updateOwnAddresses() {

		// 300000 ms is five minutes; after a refresh at t=0, a call at t=200000 returns early and
		// one at t=300000 refreshes.
		if (!forceOwnAddressUpdate && System.currentTimeMillis() - lastTimeAddressUpdated < 300000)
			return;
		lastTimeAddressUpdated = System.currentTimeMillis();
		ownAddresses = getOwnIpAddresses();
		forceOwnAddressUpdate = false;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[3000];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		// Recorded so stopThread can interrupt this thread; before run starts, stopThread only
		// logs.
		thread = this;

		WifiManager wifi = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiManager.MulticastLock lock = wifi.createMulticastLock("lock");
		MLdebug.d(connectionName + " started");
		boolean errorHappened = false;

		while (!Thread.interrupted() && !errorHappened) {
			// Acquired on every pass and released before the next, so the lock is held across the
			// blocking receive.
			lock.acquire();

			try {
				if (udp_socket == null) {
					lock.release();
					break;
				}
				updateOwnAddresses();
				udp_socket.receive(packet);
				// Ignore packets sent from this device itself
				boolean ignoreThisIsMyAddress = false;
				for (InetAddress address : ownAddresses) {
					// InetAddress.equals compares the address bytes, so a datagram this device
					// sent to a broadcast address is recognised and ignored.
					if (address.equals(packet.getAddress())) {
						ignoreThisIsMyAddress = true;
						break;
					}
				}

				if (!ignoreThisIsMyAddress) {
					decodePackage(packet, buffer);
				}
			} catch (IOException e) {
				// Any IOException, including the one raised when stopThread closes the socket
				// during a blocking receive, ends the loop.
				errorHappened = true;
			}
			lock.release();
		}
		// Stop udp processor
		if (udp_socket != null) {
			udp_socket.close();
			udp_socket = null;
		}
	}

	/**
	 * This method must be overridden by calling
	 * application :/
	 *
	 * @param packet
	 * @param buffer
	 */
	protected void decodePackage(DatagramPacket packet, byte[] buffer) {
		// An Error is not caught by the loop's IOException handler, so a subclass without an
		// override ends the receive thread on its first packet.
		throw new Error("Calling application have to implement decodePacket()");
	}

	static InetAddress getBroadcastAddress() {
		InetAddress broadCastAddress = null;
		try {
			// The limited broadcast literal; null is returned only if this lookup fails.
			broadCastAddress = InetAddress.getByName("255.255.255.255");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return broadCastAddress;
	}

	private List<InetAddress> getOwnIpAddresses() {
		List<InetAddress> ownIpAddresses = new ArrayList<>();
		try {

			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				// Loopback addresses are skipped because datagrams from them never arrive over the
				// network.
				if (networkInterface.isLoopback())
					continue;    // Skip the loopback interface
				for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
					InetAddress address = interfaceAddress.getAddress();
					if (address != null)
						ownIpAddresses.add(address);
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ownIpAddresses;
	}

	private boolean waitMs(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
			// True means the sleep was interrupted.
			return true;
		}
		return false;
	}

	public void stopThread() {

		if (thread != null) {
			thread.interrupt();
		} else
			MLdebug.e(connectionName + " UdpMessenger trying to stop thread that is not started");

		// The pause gives run a chance to leave its loop and close the socket itself; closing here
		// as well unblocks a receive that is still waiting.
		waitMs(100);
		// Stop udp processor
		if (udp_socket != null) {
			udp_socket.close();
			udp_socket = null;
			MLdebug.d(connectionName + " UdpMessenger socket closed");
		}

		MLdebug.i(connectionName + " UdpMessenger stopped");
	}
}
