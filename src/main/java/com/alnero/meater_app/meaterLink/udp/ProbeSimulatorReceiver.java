/*
 * Listens on the probe-simulator UDP port, decodes each datagram as a ProbeTestMessage and passes
 * it to MeaterLinkManager; handleSimulatorMsg is where such a message is applied. While a scan is
 * running, the message is reported as a discovered peripheral with a "sim:" address and nothing
 * else changes. Otherwise it updates the matching known probe's id, ambient and internal
 * temperature, battery and signal, and messages for unknown probes are ignored.
 */
package com.alnero.meater_app.meaterLink.udp;

import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkManager;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.meaterLink.TemperatureRecordingX;
import com.alnero.meater_app.protobuf.ProbeTestMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.util.Arrays;

import model.MeaterPeripheral;

public class ProbeSimulatorReceiver extends UdpReceiver {
	private static final String SIMULATED_PROBE_ADDRESS_PREFIX = "sim:";

	private MeaterLinkManager meaterLinkManager;
	private MeaterLinkDeviceManager meaterLinkDeviceManager;

	public ProbeSimulatorReceiver(
			MeaterLinkManager meaterLinkManager,
			MeaterLinkDeviceManager meaterLinkDeviceManager) {
		super(ProtocolParameters.MEATER_PROBE_SIMUL_PORT, 3000, "MeaterProbe-simulator");
		this.meaterLinkManager = meaterLinkManager;
		this.meaterLinkDeviceManager = meaterLinkDeviceManager;
	}

	@Override
	protected void decodePackage(DatagramPacket packet, byte[] buffer) {
		byte[] data = Arrays.copyOfRange(buffer, 0, packet.getLength());
		try {
			ProbeTestMessage message = ProbeTestMessage.ADAPTER.decode(data);
			meaterLinkManager.messageObjectToManager(22, message);
		} catch (IOException e) {
			// A message that fails to decode is dropped after printing the stack trace.
			e.printStackTrace();
		}
	}

	public void handleSimulatorMsg(ProbeTestMessage message) {
		// Looked up before the scan check but only used after it, since a scan returns early.
		MeaterLinkProbe probe = meaterLinkDeviceManager.findProbe(message.probeSerialNum);

		// While scanning, simulated probes are reported as discovered peripherals
		if (meaterLinkDeviceManager.isScanningOngoing()) {

			// The address is the prefix plus the probe id, e.g. id 3 gives "sim:3", which keeps
			// simulated peripherals apart from real ones.
			MeaterPeripheral peripheral = new MeaterPeripheral(
					SIMULATED_PROBE_ADDRESS_PREFIX + message.probeId,
					message.probeSerialNum,
					message.probeId,
					MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_PROBE_SIMULATOR);

			if (message.battery != null) {
				// The raw battery value is divided by ten, e.g. 80 is stored as 8; the same
				// scaling is applied to known probes below.
				peripheral.setBatteryLevel(message.battery / 10);
			}

			DeviceManager deviceManager = DeviceManager.getSharedManager();
			if (deviceManager != null) {
				deviceManager.checkDeviceDiscovered(peripheral);
			}
			// During a scan even a known probe's state is left untouched.
			return;
		} else if (probe == null) {
			return;

		}

		if (message.probeId != null) {
			// The id is written to both the setup and the probe object so the two stay in step.
			probe.getSetup().setProbeId(message.probeId);
			probe.mMeaterProbe.setProbeId(message.probeId);
		}

		if (message.ambientTemp != null) {
			// Stored before the internal temperature so the recording built below pairs the
			// internal reading with this message's ambient value; any field left null keeps its
			// previous value.
			probe.mMeaterProbe.setAmbientTempX(message.ambientTemp);
		}

		if (message.internalTemp != null) {
			probe.updateTemperatureAndConnectionType(
					new TemperatureRecordingX(message.internalTemp, probe.mMeaterProbe.getAmbientTempX()),
					MLconnectionType.probeSimulator);
		}

		if (message.battery != null) {
			probe.storeBattery(message.battery / 10);
		}
		if (message.signalLevel != null) {
			probe.storeSignalLevel(message.signalLevel);
		}
	}
}
