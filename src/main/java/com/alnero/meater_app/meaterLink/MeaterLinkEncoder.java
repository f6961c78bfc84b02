/*
 * Builds MeaterLink protocol messages from probe state and wraps each in a MeaterLinkMessage. The
 * subscription, setup, master, temperature-history, history-request and firmware-update builders
 * all stamp a header from populateHeader, which draws on one static rolling message number.
 * makeMlSetup and makeMlStatus build the per-probe structures that the setup, master and
 * cook-stats messages reuse. Free-text fields pass through limitedStringLength so their UTF-8 size
 * fits a byte cap, and empty text becomes null.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.protobuf.BlockFirmwareUpdateMessage;
import com.alnero.meater_app.protobuf.ConnectionState;
import com.alnero.meater_app.protobuf.MCCookStatsMessage;
import com.alnero.meater_app.protobuf.MCProbe;
import com.alnero.meater_app.protobuf.MLProbe;
import com.alnero.meater_app.protobuf.MasterMessage;
import com.alnero.meater_app.protobuf.MasterType;
import com.alnero.meater_app.protobuf.MeaterLinkHeader;
import com.alnero.meater_app.protobuf.MeaterLinkMajorVersion;
import com.alnero.meater_app.protobuf.MeaterLinkMessage;
import com.alnero.meater_app.protobuf.MeaterLinkMinorVersion;
import com.alnero.meater_app.protobuf.ProbeAlarm;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.protobuf.ProbeSetup;
import com.alnero.meater_app.protobuf.ProbeStatus;
import com.alnero.meater_app.protobuf.SetupMessage;
import com.alnero.meater_app.protobuf.SubscriptionMessage;
import com.alnero.meater_app.protobuf.TemperatureHistoryMessage;
import com.alnero.meater_app.protobuf.TemperatureHistoryRequestMessage;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class MeaterLinkEncoder {
    /**
     * Message counter shared by every header this class builds; populateHeader advances and wraps
     * it.
     */
    static private int messageNum = 0;
    /**
     * Default UTF-8 byte cap used for alarm names and cook names.
     */
    static private final int MAX_ML_STRING_LENGTH = 31;
    static private final boolean USE_EXCEPTION_TO_LIMIT = false;

    static private MeaterLinkHeader populateHeader(String macAddress) {
        // The counter is post-incremented, so the header carries the old value. Example: a header
        // gets 126, the counter reaches 127 and is reset, and the next header gets 0. Headers
        // therefore cycle through 0 to 126.
        MeaterLinkHeader header = new MeaterLinkHeader(MeaterLinkMajorVersion.MEATER_LINK_ID.getValue()
                , MeaterLinkMajorVersion.MEATER_LINK_MAJOR_LATEST.getValue(), MeaterLinkMinorVersion.MEATER_LINK_MINOR_LATEST.getValue(), messageNum++, macAddress);
        if(messageNum == 127){
            messageNum = 0;
        }
        return header;
    }

    static private String limitedStringLength(final String theString){
        return limitedStringLength(theString, MAX_ML_STRING_LENGTH);
    }

    // Drops trailing characters until the UTF-8 encoding fits in theMaxSize bytes.
    static private String limitedStringLength(final String theString, int theMaxSize) {
        // Null and empty input both return null, so the builder field that receives it stays
        // unset.
        if ((theString == null) || theString.isEmpty()) {
            return null;
        }

        String limitedString = theString;
        ByteString encodedString = ByteString.encodeUtf8(limitedString);
        // Each pass removes one char and re-encodes, so multi-byte characters cost several bytes
        // per pass. Example: a 33-character ASCII name loses two chars to reach 31 bytes.
        while (encodedString.size() > theMaxSize) {
            limitedString = limitedString.substring(0, limitedString.length() - 1);

            encodedString = ByteString.encodeUtf8(limitedString);
        }

        return limitedString;
    }

    /**
     * The value argument is used as the header's MAC address. The email is null when no cloud
     * credentials are stored.
     */
    public static MeaterLinkMessage makeSubscribeMessage(String value, ArrayList<Long> probeIds) {
        String emailAddress = null;
        MEATERCloudAccount cloudAccount = MeaterApp.getUserPref().getCloudCredentials();
        if (cloudAccount != null) {
            emailAddress = limitedStringLength(cloudAccount.email, 256);
        }
        // Only the first 12 probe IDs are sent. With 15 IDs, indices 0 to 11 are copied into a new
        // list and the rest are dropped.
        ArrayList<Long> ids = new ArrayList<>(probeIds.subList(0, Math.min(probeIds.size(), 12)));
        // The constructor arguments are positional: header, IDs, master type, email, device info
        // capped at 64 bytes, fixed app version text, and the OS number as a string.
        SubscriptionMessage subscriptionMessage = new SubscriptionMessage(
                populateHeader(value),
                ids,
                MasterType.MASTER_TYPE_ANDROID,
                emailAddress,
                limitedStringLength(Utils.getDeviceInfo(), 64),
                "1.5.12",
                "" + MeaterSingleton.appOsNumber);
        return new MeaterLinkMessage.Builder().
                subscriptionMessage(subscriptionMessage).
                build();
    }

    static ProbeSetup makeMlSetup(MeaterLinkProbe probe) {
        ArrayList<ProbeAlarm> alarms = new ArrayList<>();
        int totalAlarms = 0;
        for (UiAlarm alarm: probe.getSetup().getAlarms()) {
            // The counter is pre-incremented, so with a maximum of N the first N alarms are kept.
            // The N+1th alarm logs an error and ends the loop, so extra alarms are silently
            // omitted.
            if (++totalAlarms > ProtocolParameters.MAX_NUM_OF_PROBE_ALARMS) {
                MLdebug.e("ML number of alarms exceeded");
                break;
            }

            ProbeAlarm mlAlarm = new ProbeAlarm.Builder().
                    type(alarm.getType()).
                    state(alarm.getState()).
                    limit(alarm.getLimit()).
                    name(limitedStringLength(alarm.getName())).
                    build();
            alarms.add(mlAlarm);
        }

        // The sequence number comes from the probe rather than the setup. The cook name is clipped
        // to 31 bytes the same way as the alarm names.
        return new ProbeSetup.Builder()
                .setupSeqNum(probe.getSeqNum())
                .targetTemperature(probe.getSetup().getTargetTemperatureX())
                .meatType(probe.getSetup().getMeatType())
                .cutType(probe.getSetup().getCutType())
                .cook(probe.getSetup().getCookType())
                .cookName(limitedStringLength(probe.getSetup().getCookName()))
                .cookState(probe.getCookState())
                .cookID(probe.getSetup().getCookId())
                .probeAlarms(alarms)
                .build();
    }

    /**
     * Combines a fresh header, the probe serial number and the setup built by makeMlSetup.
     */
    public static MeaterLinkMessage makeSetupMessage(String macAddress, MeaterLinkProbe probe) {
        SetupMessage setupMessage = new SetupMessage.Builder()
                .header(populateHeader(macAddress))
                .probeSerialNum(probe.getSerialNumber())
                .setup(makeMlSetup(probe))
                .build();
        return new MeaterLinkMessage.Builder()
                .setupMessage(setupMessage)
                .build();
    }

    /**
     * Reads live readings from the wrapped probe object. No header is created here, so the message
     * counter does not move.
     */
    public static ProbeStatus makeMlStatus(MeaterLinkProbe probe) {
        return new ProbeStatus.Builder()
                .internalTemperature(probe.mMeaterProbe.getInternalTempX())
                .ambientTemperature(probe.mMeaterProbe.getAmbientTempX())
                .peakTemperature(probe.mMeaterProbe.getPeakTempX())
                .remainingTime(probe.mMeaterProbe.getTimeRemaining())
                .elapsedTime(probe.mMeaterProbe.getCookState() == ProbeCookState.COOK_STATE_NOT_STARTED ? 0 : probe.mMeaterProbe.getCookTimeElapsed())
                .build();
    }

    public static MeaterLinkMessage makeMasterMessage(String macAddress,  List<MeaterLinkProbe> probes) {
        ArrayList<MLProbe> probeList = new ArrayList<>();

        int totalProbes = 0;
        for (MeaterLinkProbe probe: probes) {
            // The limit counts every probe in the list, including those skipped just below.
            // Inactive probes early in the list therefore use up slots that later active probes
            // cannot take.
            if (++totalProbes > ProtocolParameters.MAX_NUM_OF_ML_PROBES) {
                MLdebug.w("ML number of probes exceeded");
                break;
            }

            // Only probes with an active direct connection are reported.
            if (!probe.hasActiveDirectProbeConnection()) {
                continue;
            }

            MLProbe.Builder mlProbeBuilder = new MLProbe.Builder()
                    .probeSerialNum(probe.getSerialNumber())
                    .probeId(probe.getProbeId())
                    .connectionState(probe.displayConnected() ? ConnectionState.CONNECTION_STATE_CONNECTED : ConnectionState.CONNECTION_STATE_OFFLINE)
                    .battery(probe.mMeaterProbe.getBatteryLevel())
                    .signalLevel(probe.mMeaterProbe.getSignalStrength())
                    .setup(MeaterLinkEncoder.makeMlSetup(probe))
                    .status(MeaterLinkEncoder.makeMlStatus(probe));

            // A negative MEATER Plus battery level is treated as absent and the field is left
            // unset.
            if (probe.mMeaterProbe.getMeaterPlusBatteryLevel() >= 0) {
                mlProbeBuilder.meaterPlusBattery(probe.mMeaterProbe.getMeaterPlusBatteryLevel());
            }

            // A zero RSSI is treated as no reading.
            if (probe.mMeaterProbe.getMeaterPlusProbeRSSI() != 0) {
                mlProbeBuilder.meaterPlusProbeSignalLevel(probe.mMeaterProbe.getMeaterPlusProbeRSSI());
            }

            MLProbe p = mlProbeBuilder.build();
            probeList.add(p);
        }

        // The master message is still built when no probe qualifies, and then carries an empty
        // probe list.
        MasterMessage masterMessage = new MasterMessage.Builder()
                .header(populateHeader(macAddress))
                .masterType(MasterType.MASTER_TYPE_ANDROID)
                .probes(probeList)
                .build();

        return new MeaterLinkMessage.Builder()
                .masterMessage(masterMessage)
                .build();
    }

    /**
     * The history is taken as the probe returns it and is not trimmed here.
     */
    static public MeaterLinkMessage makeTemperatureHistoryMessage(String macAddress, MeaterLinkProbe probe) {
        TemperatureHistoryMessage temperatureHistoryMessage = new TemperatureHistoryMessage.Builder()
                .header(populateHeader(macAddress))
                .probeSerialNum(probe.getSerialNumber())
                .history(probe.getTemperatureHistory())
                .build();

        return new MeaterLinkMessage.Builder()
                .temperatureHistoryMessage(temperatureHistoryMessage)
                .build();
    }

    /**
     * Identifies the probe by its numeric ID rather than by serial number.
     */
    static public MeaterLinkMessage makeTemperatureHistoryRequestMessage(String macAddress, long probeId) {
        return new MeaterLinkMessage.Builder()
                .temperatureHistoryRequestMessage(new TemperatureHistoryRequestMessage(populateHeader(macAddress), probeId))
                .build();
    }

    /**
     * Passes the URL through unclipped, unlike the other text fields.
     */
    public static MeaterLinkMessage makeFirmwareUpdateRequestMessageForURL(String macAddress, String url) {
        return new MeaterLinkMessage.Builder()
                .blockFirmwareUpdateMessage(new BlockFirmwareUpdateMessage(populateHeader(macAddress), url))
                .build();
    }

    /**
     * Unlike the other builders, this message has no header, so it does not consume a message
     * number.
     */
    static MCCookStatsMessage makeCookStatMessage(MeaterLinkProbe probe) {
        int peakTemp = probe.mMeaterProbe.getPeakTempX();
        String emailAddress = null;
        MEATERCloudAccount cloudAccount = MeaterApp.getUserPref().getCloudCredentials();
        if (cloudAccount != null) {
            emailAddress = limitedStringLength(cloudAccount.email, 256);
        }

        MCCookStatsMessage.Builder builder = new MCCookStatsMessage.Builder()
                .masterType(MasterType.MASTER_TYPE_ANDROID)
                .probeID(new MCProbe(probe.getSerialNumberString()))
                .emailAddress(emailAddress)
                .setup(makeMlSetup(probe))
                .history(probe.getTemperatureHistory())
                .countryCode(limitedStringLength(MeaterLinkService.getSharedService().getLocale(), 2))
                .deviceInfo(limitedStringLength(Utils.getDeviceInfo(), 64))
                .peak(peakTemp)
                .appVersion("1.5.12")
                .osVersion("" + MeaterSingleton.appOsNumber)
                .supports2MbitBLE5Connections(probe.isSupports2MbitBLE5Connections())
                .supportsExtendedBLE5Advertsing(probe.isSupportsExtendedBLE5Advertising())
                .supportsLongDistanceBLEConnections(probe.isSupportsLongDistanceBLEConnections());
                // For a MEATER Plus, the device's own firmware goes to meaterPlusFirmwareVersion,
                // and the inserted probe's firmware and number go to the probe fields. Otherwise,
                // the probe's firmware and probe ID fill those probe fields.
                if (probe.isMEATERPlus()) {
                    String firmwareVersion = probe.mMeaterProbe.getFirmwareVersion();
                    // A version string is sent only when it is 1 to 14 characters long; otherwise
                    // the field is omitted rather than clipped.
                    if ((firmwareVersion != null) && (firmwareVersion.length() > 0) && firmwareVersion.length() < 15) {
                        builder.meaterPlusFirmwareVersion(firmwareVersion);
                    }

                    firmwareVersion = probe.mMeaterProbe.getMeaterPlusProbeFirmwareVersion();
                    if ((firmwareVersion != null) && (firmwareVersion.length() > 0)  && firmwareVersion.length() < 15) {
                        builder.probeFirmwareVersion(firmwareVersion);
                    }

                    builder.probeNumber(probe.mMeaterProbe.getMeaterPlusProbeNumber());

                } else {
                    String firmwareVersion = probe.mMeaterProbe.getFirmwareVersion();
                    if ((firmwareVersion != null) && (firmwareVersion.length() > 0)  && firmwareVersion.length() < 15) {
                        builder.probeFirmwareVersion(firmwareVersion);
                    }

                    builder.probeNumber(probe.mMeaterProbe.getProbeId());
                }

            // A nonzero child serial is sent as uppercase hex, so 0xab12 becomes "AB12". Zero
            // means no child probe.
            if (probe.mMeaterProbe.getMeaterPlusProbeSerialNumber() != 0) {
                String probeSerialNumber = Long.toHexString(probe.mMeaterProbe.getMeaterPlusProbeSerialNumber()).toUpperCase();
                builder.childProbeID(new MCProbe(probeSerialNumber));
            }

        return builder.build();
    }
}
