/*
 * Opens a UDP socket on loopback, with a daemon thread that decodes every datagram into received
 * until close() makes the receive fail. header() numbers outgoing messages, send() encodes one and
 * sends it to the engine's port, and sendMaster() and probe() build master messages for it. last()
 * then picks the newest received part that a test asks about. received is a CopyOnWriteArrayList
 * because the reader thread appends while test code reads.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.protobuf.ConnectionState;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MasterMessage;
import com.alnero.meater_app.protobuf.MasterType;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;
import com.alnero.meater_app.protobuf.ProbeSetup;
import com.alnero.meater_app.protobuf.ProbeStatus;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * A second Link engine on loopback, speaking the program's Wire messages: bound to
 * 127.0.0.2:7878, where the engine's broadcasts go once UdpSender.broadcastHost is "127.0.0.2",
 * and sending to the engine at 127.0.0.1:7878. It keeps every message it receives.
 */
public class LinkPeer implements Closeable {
    public static final String HOST = "127.0.0.2";
    /**
     * Written only by the reader thread.
     */
    public final List<MeaterLinkMessage> received = new CopyOnWriteArrayList<>();
    private final DatagramSocket socket;
    private int messageNum;

    public LinkPeer() throws IOException {
        this(HOST);
    }

    /**
     * A peer at another loopback address, which gets only the engine's answers, no broadcasts.
     */
    public LinkPeer(String host) throws IOException {
        // Created unbound so SO_REUSEADDR can be set before bind, letting peers on other loopback
        // addresses bind the same port.
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(host, ProtocolParameters.MEATER_LINK_UDP_PORT));
        Thread reader = new Thread(() -> {
            // One buffer sized to the largest message and one packet are reused for every
            // datagram.
            byte[] buffer = new byte[ProtocolParameters.MEATER_LINK_MAX_MSG_LENGTH];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                while (true) {
                    socket.receive(packet);
                    // copyOf trims to this datagram's length, since the buffer may still hold
                    // bytes from a longer earlier one.
                    received.add(MeaterLinkMessage.ADAPTER.decode(Arrays.copyOf(buffer, packet.getLength())));
                }
            } catch (IOException closed) {
                // the peer was closed
            }
        });
        // A daemon thread does not keep the JVM alive if a test forgets close().
        reader.setDaemon(true);
        reader.start();
    }

    public MeaterLinkHeader header(int major, int minor, String deviceId) {
        // Pre-incremented, so the first header carries message number 1.
        return new MeaterLinkHeader(0, major, minor, ++messageNum, deviceId);
    }

    public void send(MeaterLinkMessage message) {
        byte[] data = message.encode();
        try {
            // Goes to the engine's port on the loopback address, sent from the address this peer
            // is bound to.
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), ProtocolParameters.MEATER_LINK_UDP_PORT));
        } catch (IOException e) {
            // A failed send fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * A master message from a phone (deviceId "peer", no battery) or a Block ("BLK-..." with its
     * battery level).
     */
    public void sendMaster(MeaterLinkHeader header, Integer battery, MLProbe... probes) {
        // A null battery selects an Android master; a battery level selects a Block.
        send(new MeaterLinkMessage.Builder().masterMessage(new MasterMessage(header,
                battery == null ? MasterType.MASTER_TYPE_ANDROID : MasterType.MASTER_TYPE_BLOCK,
                Arrays.asList(probes), battery, null, null)).build());
    }

    public void sendMaster(long serial, int internalX) {
        // A phone master with header 1.0 carrying one connected probe with ID 0.
        sendMaster(header(1, 0, "peer"), null, probe(serial, 0, true, internalX, null));
    }

    public static MLProbe probe(long serial, int probeId, boolean connected, int internalX, ProbeSetup setup) {
        // A null setup becomes an empty ProbeSetup; the status is built from internalX, with one
        // field 160 X above it.
        return new MLProbe(serial, probeId,
                connected ? ConnectionState.CONNECTION_STATE_CONNECTED : ConnectionState.CONNECTION_STATE_OFFLINE,
                80, 60, setup == null ? new ProbeSetup.Builder().build() : setup,
                new ProbeStatus(internalX, internalX + 160, internalX, -1, 0), null, null);
    }

    /**
     * The newest received message part that field picks out, or null.
     */
    public <T> T last(Function<MeaterLinkMessage, T> field) {
        T found = null;
        // Iterates a snapshot in arrival order, so the last non-null part wins and messages
        // arriving during the scan are not seen.
        for (MeaterLinkMessage message : received) {
            T part = field.apply(message);
            if (part != null) {
                found = part;
            }
        }
        return found;
    }

    @Override
    public void close() {
        // Closing the socket ends the reader thread's blocked receive.
        socket.close();
    }
}
