/*
 * Stand-in for the probe-simulator test tool: no probe is rebuilt. It sends the app's own
 * probe-simulator packets (a ProbeTestMessage, Wire-encoded, one per UDP datagram) to the app's
 * ProbeSimulatorReceiver on UDP port 7887, by default on loopback, so a test can make a simulated
 * probe appear and feed it readings.
 */
package probesim;

import com.alnero.meater_app.protobuf.ProbeTestMessage;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class ProbeSimulator implements Closeable {
    public static final int PORT = 7887;

    private final DatagramSocket socket;
    private final InetAddress target;

    /**
     * Sends to 127.0.0.1.
     */
    public ProbeSimulator() throws IOException {
        this(InetAddress.getLoopbackAddress());
    }

    public ProbeSimulator(InetAddress target) throws IOException {
        this.target = target;
        this.socket = new DatagramSocket();
    }

    /**
     * One reading of a probe. Temperatures are in X units (1/16 °C, 20 °C = 320); the app stores
     * battery / 10 as the battery level. Any field but the serial number may be null, and the
     * app then leaves that value as it was.
     */
    public void sendProbe(long serialNumber, Integer probeId, Integer internalTempX, Integer ambientTempX,
                          Integer battery, Integer signalLevel) throws IOException {
        send(new ProbeTestMessage(serialNumber, probeId, battery, signalLevel, internalTempX, ambientTempX));
    }

    public void send(ProbeTestMessage message) throws IOException {
        byte[] data = message.encode();
        socket.send(new DatagramPacket(data, data.length, target, PORT));
    }

    @Override
    public void close() {
        socket.close();
    }
}
