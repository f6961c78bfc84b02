/*
 * Builds a master message for one Bluetooth probe with MeaterLinkEncoder.makeMasterMessage,
 * encodes it to bytes and decodes them with the Wire adapter. It then checks that the decoded
 * message equals the sent one. It also checks that the device id, serial number, connection state,
 * target temperature and alarm name arrive in their protobuf fields.
 */
package com.alnero.meater_app.protobuf;

import static org.junit.Assert.assertEquals;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.MeaterLinkEncoder;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import model.MeaterPeripheral;

@RunWith(RobolectricTestRunner.class)
public class MeaterLinkMessageTest {

    @Test
    public void masterMessageWithAProbeSurvivesTheWire() throws IOException {
        // 0xA1B2C3D4E5F6 is larger than any int, so the probeSerialNum check at the end shows that
        // the full long value survives.
        MeaterLinkProbe probe = new MeaterLinkProbe(MeaterApp.getAppContext(), new MeaterPeripheral(
                "C0:FF:EE:00:00:01", 0xA1B2C3D4E5F6L, 0, MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_BLUETOOTH));
        // The probe is marked connected so that its connectionState must arrive as
        // CONNECTION_STATE_CONNECTED.
        probe.mMeaterProbe.setConnected(true, MLconnectionType.getValue(MLconnectionType.ble));
        probe.mMeaterProbe.setMeatType(MeatType.BEEF);
        probe.mMeaterProbe.setTargetTemperatureX(1000);
        UiAlarm alarm = new UiAlarm();
        alarm.setType(AlarmType.ALARM_TYPE_MAX_AMBIENT);
        alarm.setState(AlarmState.ALARM_STATE_READY);
        alarm.setLimit(4000);
        alarm.setName("Smoker too hot");
        probe.mMeaterProbe.getAlarms().add(alarm);

        // makeMasterMessage takes the sending device's id and the probe list; "phone-1" must come
        // back as header.deviceID.
        MeaterLinkMessage sent = MeaterLinkEncoder.makeMasterMessage("phone-1", Collections.singletonList(probe));
        byte[] bytes = sent.encode();
        MeaterLinkMessage received = MeaterLinkMessage.ADAPTER.decode(bytes);

        assertEquals(sent, received);
        // The size Wire predicts must match the length of the bytes it actually produced.
        assertEquals(bytes.length, MeaterLinkMessage.ADAPTER.encodedSize(sent));
        assertEquals("phone-1", received.masterMessage.header.deviceID);
        MLProbe mlProbe = received.masterMessage.probes.get(0);
        assertEquals(Long.valueOf(0xA1B2C3D4E5F6L), mlProbe.probeSerialNum);
        assertEquals(ConnectionState.CONNECTION_STATE_CONNECTED, mlProbe.connectionState);
        assertEquals(Integer.valueOf(1000), mlProbe.setup.targetTemperature);
        assertEquals("Smoker too hot", mlProbe.setup.probeAlarms.get(0).name);
    }
}
