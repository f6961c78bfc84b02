/*
 * Holds one probe's live readings and cook setup as a Room row that can also be passed as a
 * Parcel, and derives from them what the screens show: temperatures in either unit, connection
 * state, display names, alert text and over-cook thresholds. Plain getters and setters carry the
 * stored values. The derived methods read only these fields, the Meats catalogue, the app context
 * and the system clock. Cook timing is stored as a start time in epoch seconds, so elapsed time is
 * always worked out against the current clock. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order.
 */
package model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.MLconnectionType;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One probe as the screens see it: live temperatures in X units (1/16 °C), battery and signal,
 * the cook set up on it (state, meat, cut, preset, target, name, alarms) and, for a MEATER Plus
 * (probe id 128), the state of the probe docked in it. Rows live in the in-memory database that
 * the view models observe. Probe ids 1 to 4 are Block probes, 0 a probe on its own.
 */
@Entity(tableName = "MeaterProbes")
public class MeaterProbe implements Parcelable {

    /**
     * isMEATERPlus compares probeId against this value, and the MEATER Plus paths (the displayed
     * probe number, connection state and firmware) depend on that check.
     */
    public static final int MEATER_PLUS_PROBE_ID = 128;

    /**
     * Starts at PROBE_DEFAULT_TEMPERATURE, which needToShowHighTemperatureWarning treats as "no
     * reading yet" for the internal sensor.
     */
    @ColumnInfo(name = "InternalTemp")
    private int internalTempX = ProtocolParameters.PROBE_DEFAULT_TEMPERATURE;
    @ColumnInfo(name = "AmbientTemp")
    private int ambientTempX = ProtocolParameters.PROBE_DEFAULT_TEMPERATURE;
    /**
     * convertToCook takes the larger of this and the current internal temperature, so the recorded
     * peak is never below the latest reading.
     */
    @ColumnInfo(name = "PeakTemp")
    private int peakTempX = ProtocolParameters.PROBE_DEFAULT_TEMPERATURE;
    @ColumnInfo(name = "SignalStrength")
    private int signalStrength;
    @ColumnInfo(name = "BatteryLevel")
    private int batteryLevel;
    // Seconds; -1 when there is no estimate.
    @ColumnInfo(name = "TimeRemaining")
    private int timeRemaining = -1;
    /**
     * Chooses the kind of device: MEATER_PLUS_PROBE_ID marks a MEATER Plus, 1 to 4 a Block slot,
     * and anything else a plain probe in getProbeType.
     */
    @ColumnInfo(name = "ProbeId")
    private int probeId;
    /**
     * Copied into the cook record as its MLS cook id by convertToCook.
     */
    @ColumnInfo(name = "CookId")
    private long cookId;
    // X units.
    @ColumnInfo(name = "TargetTemperature")
    private int targetTemperature;
    /**
     * Defaults to NOT_STARTED, the only state that isCookingOngoing reports as idle.
     */
    @ColumnInfo(name = "CookState")
    private ProbeCookState cookState = ProbeCookState.COOK_STATE_NOT_STARTED;
    /**
     * The EOF_ defaults on these three enums mean "not chosen". isSmartCooking and the
     * display-name methods treat them as a custom cook.
     */
    @ColumnInfo(name = "MeatType")
    private MeatType meatType = MeatType.EOF_MEAT;
    @ColumnInfo(name = "CutType")
    private CutType cutType = CutType.EOF_CUT;
    @ColumnInfo(name = "CookType")
    private CookType cookType = CookType.EOF_COOK;
    /**
     * Has no column annotation. setAlarms keeps it non-null, so addAlarm and convertToCook can use
     * it without a null check.
     */
    private ArrayList<UiAlarm> alarms = new ArrayList<>();
    @ColumnInfo(name = "CookName")
    private String cookName = "";
    public String address;
    public String deviceId;
    /**
     * One row per serial number, so a second row with the same serial replaces the first under
     * Room's usual key rules.
     */
    @PrimaryKey
    public long serialNumber;
    // MLconnectionType value of the link the readings come over.
    public int type;
    public boolean paired;
    public boolean connected;
    /**
     * The fields from here to meaterPlusProbeFirmwareVersion describe the probe docked in a MEATER
     * Plus. Only the MEATER Plus branches read them.
     */
    private int meaterPlusBatteryLevel;
    public boolean meaterPlusProbeConnected;
    private int meaterPlusProbeRSSI;
    private int meaterPlusProbeNumber;
    private long meaterPlusProbeSerialNumber;
    private String meaterPlusProbeFirmwareVersion;
    /**
     * Only stored and carried through the Parcel here. Like timeRemaining, it starts at -1.
     */
    private int prevTimeRemaining = -1;
    // Epoch seconds; 0 when no cook has started.
    private int cookStartTime;
    private String firmwareVersion;

    @Ignore
    public MeaterProbe() {
    }

    /**
     * The parameter names match the field names, which is how Room maps the serialNumber, probeId
     * and address columns onto them.
     */
    public MeaterProbe(long serialNumber, int probeId, String address) {
        this.serialNumber = serialNumber;
        this.probeId = probeId;
        this.address = address;
    }

    // ---------- stored values ----------

    public int getInternalTempX() { return internalTempX; }
    public void setInternalTempX(int internalTempX) { this.internalTempX = internalTempX; }
    public int getAmbientTempX() { return ambientTempX; }
    public void setAmbientTempX(int ambientTempX) { this.ambientTempX = ambientTempX; }
    public int getPeakTempX() { return peakTempX; }
    public void setPeakTempX(int peakTempX) { this.peakTempX = peakTempX; }
    public int getSignalStrength() { return signalStrength; }
    public void setSignalStrength(int signalStrength) { this.signalStrength = signalStrength; }
    public int getBatteryLevel() { return batteryLevel; }
    public void setBatteryLevel(int batteryLevel) { this.batteryLevel = batteryLevel; }
    public int getTimeRemaining() { return timeRemaining; }
    public void setTimeRemaining(int timeRemaining) { this.timeRemaining = timeRemaining; }
    public int getProbeId() { return probeId; }
    public void setProbeId(int probeId) { this.probeId = probeId; }
    public long getCookId() { return cookId; }
    public void setCookId(long cookId) { this.cookId = cookId; }
    public int getTargetTemperature() { return targetTemperature; }
    public void setTargetTemperature(int targetTemperature) { this.targetTemperature = targetTemperature; }
    /**
     * Same field as getTargetTemperature(). Both pairs of accessors read and write X units.
     */
    public int getTargetTemperatureX() { return targetTemperature; }
    public void setTargetTemperatureX(int targetTemperatureX) { this.targetTemperature = targetTemperatureX; }
    public ProbeCookState getCookState() { return cookState; }
    public void setCookState(ProbeCookState cookState) { this.cookState = cookState; }
    public MeatType getMeatType() { return meatType; }
    public void setMeatType(MeatType meatType) { this.meatType = meatType; }
    public CutType getCutType() { return cutType; }
    public void setCutType(CutType cutType) { this.cutType = cutType; }
    public CookType getCookType() { return cookType; }
    public void setCookType(CookType cookType) { this.cookType = cookType; }
    public ArrayList<UiAlarm> getAlarms() { return alarms; }
    /**
     * A null list is replaced with an empty one. A non-null list is kept as given, so later
     * changes the caller makes to it show up here.
     */
    public void setAlarms(ArrayList<UiAlarm> alarms) { this.alarms = alarms != null ? alarms : new ArrayList<UiAlarm>(); }
    public void addAlarm(UiAlarm alarm) { alarms.add(alarm); }
    /**
     * Whitespace-only names are kept as they are, but the display methods treat them as "no name".
     */
    public String getCookName() { return cookName; }
    /**
     * Null is kept as "", so getCookName never returns null.
     */
    public void setCookName(String cookName) { this.cookName = cookName == null ? "" : cookName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public long getSerialNumber() { return serialNumber; }
    public void setSerialNumber(long serialNumber) { this.serialNumber = serialNumber; }
    public boolean isPaired() { return paired; }
    public void setPaired(boolean paired) { this.paired = paired; }
    public boolean isConnected() { return connected; }
    public void setConnected(boolean connected) { this.connected = connected; }

    /**
     * connectionType is an MLconnectionType value (MLconnectionType.getValue, or the ordinal of
     * the matching MeaterPeripheral.ConnectionMethod).
     */
    public void setConnected(boolean connected, int connectionType) {
        this.connected = connected;
        this.type = connectionType;
    }

    /**
     * Converts the stored int back into an enum through MLconnectionType.getEnum each time it is
     * called.
     */
    public MLconnectionType getConnectionType() { return MLconnectionType.getEnum(type); }
    public int getMeaterPlusBatteryLevel() { return meaterPlusBatteryLevel; }
    public void setMeaterPlusBatteryLevel(int level) { this.meaterPlusBatteryLevel = level; }
    public void setMeaterPlusProbeConnected(boolean connected) { this.meaterPlusProbeConnected = connected; }
    public int getMeaterPlusProbeRSSI() { return meaterPlusProbeRSSI; }
    public void setMeaterPlusProbeRSSI(int rssi) { this.meaterPlusProbeRSSI = rssi; }
    public int getMeaterPlusProbeNumber() { return meaterPlusProbeNumber; }
    public void setMeaterPlusProbeNumber(int number) { this.meaterPlusProbeNumber = number; }
    public long getMeaterPlusProbeSerialNumber() { return meaterPlusProbeSerialNumber; }
    public void setMeaterPlusProbeSerialNumber(long serial) { this.meaterPlusProbeSerialNumber = serial; }
    public String getMeaterPlusProbeFirmwareVersion() { return meaterPlusProbeFirmwareVersion; }
    public void setMeaterPlusProbeFirmwareVersion(String version) { this.meaterPlusProbeFirmwareVersion = version; }
    public int getPrevTimeRemaining() { return prevTimeRemaining; }
    public void setPrevTimeRemaining(int prevTimeRemaining) { this.prevTimeRemaining = prevTimeRemaining; }
    public int getCookStartTime() { return cookStartTime; }
    public void setCookStartTime(int cookStartTime) { this.cookStartTime = cookStartTime; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }

    // ---------- derived values ----------

    /**
     * Whole degrees, Celsius when celsius is true, Fahrenheit otherwise.
     */
    public int getInternalTemp(boolean celsius) {
        // Converts to whole degrees through the Temperature helpers, so the screen shows truncated
        // or rounded integers according to those helpers.
        return celsius ? Temperature.TEMP_X_TO_C_INT(internalTempX) : Temperature.TEMP_X_TO_F_INT(internalTempX);
    }

    public int getAmbientTemp(boolean celsius) {
        return celsius ? Temperature.TEMP_X_TO_C_INT(ambientTempX) : Temperature.TEMP_X_TO_F_INT(ambientTempX);
    }

    /**
     * Goes through float Celsius and applies the Fahrenheit formula here. For example, 60.0 °C
     * becomes 60 × 9 / 5 + 32 = 140.0 °F.
     */
    public float getTargetTemperature(boolean celsius) {
        float c = Temperature.TEMP_X_TO_C_FLOAT(targetTemperature);
        return celsius ? c : c * 9f / 5f + 32f;
    }

    public boolean isMEATERPlus() { return probeId == MEATER_PLUS_PROBE_ID; }

    /**
     * True only for ids 1, 2, 3 and 4. Id 0 (a lone probe) and 128 (MEATER Plus) are both
     * excluded.
     */
    public boolean isBlockProbe() { return probeId > 0 && probeId < 5; }

    /**
     * Any id other than 128, Block slots included, is reported as MEATER_PROBE.
     */
    public DevicesType getProbeType() { return isMEATERPlus() ? DevicesType.MEATER_PLUS : DevicesType.MEATER_PROBE; }

    /**
     * A MEATER Plus counts as connected only while it also reaches its own probe.
     */
    public boolean displayAsConnected() {
        // For example, a MEATER Plus that is connected while meaterPlusProbeConnected is false
        // gives false. A plain probe depends on connected alone.
        return connected && (!isMEATERPlus() || meaterPlusProbeConnected);
    }

    /**
     * Upper-case hex.
     */
    public String getSerialNumberString() { return Long.toHexString(serialNumber).toUpperCase(Locale.US); }

    /**
     * The number shown on the dial: the Block slot, or the probe docked in a MEATER Plus.
     */
    public String getProbeIdText() {
        // A MEATER Plus shows the number of its docked probe. A number of 0 or less gives an empty
        // label, so a lone probe with id 0 shows nothing.
        int number = isMEATERPlus() ? meaterPlusProbeNumber : probeId;
        return number > 0 ? String.valueOf(number) : "";
    }

    /**
     * Every state but NOT_STARTED, including a cook only configured, is ongoing.
     */
    public static boolean isCookingOngoing(ProbeCookState cookState) {
        // A null state counts as not ongoing, the same as NOT_STARTED.
        return cookState != null && cookState != ProbeCookState.COOK_STATE_NOT_STARTED;
    }

    public boolean isCookingOngoing() { return isCookingOngoing(cookState); }

    /**
     * A cook on a catalogue meat, cut and preset (not a custom target).
     */
    public boolean isSmartCooking() {
        // Both the EOF_ and NUM_OF_ sentinel values count as "not chosen" for meat and cook type.
        // The cut is checked only against EOF_CUT.
        return meatType != null && meatType != MeatType.EOF_MEAT && meatType != MeatType.NUM_OF_MEAT_TYPES
                && cutType != null && cutType != CutType.EOF_CUT
                && cookType != null && cookType != CookType.EOF_COOK && cookType != CookType.NUM_OF_COOK_TYPES;
    }

    /**
     * Epoch seconds truncated to int, the same unit getCookTimeElapsed subtracts from.
     */
    public void recordCookStartTime() { cookStartTime = (int) (System.currentTimeMillis() / 1000); }

    /**
     * Seconds since recordCookStartTime; 0 with no start time.
     */
    /**
     * Takes the elapsed time another device reports: the start becomes that many seconds ago.
     */
    public void setCookTimeElapsed(int elapsedSeconds) {
        // Works backwards from now. At now = 1000 s with elapsedSeconds = 90, the start becomes
        // 910 s. A value of zero or less clears the start time, so elapsed time then reads 0.
        cookStartTime = elapsedSeconds > 0 ? (int) (System.currentTimeMillis() / 1000) - elapsedSeconds : 0;
    }

    public int getCookTimeElapsed() {
        // A start time of 0 means no cook was timed, so 0 is returned rather than the whole epoch.
        if (cookStartTime == 0) {
            return 0;
        }
        // Clamped at 0, so a start time later than the current clock never gives a negative
        // duration.
        return Math.max(0, (int) (System.currentTimeMillis() / 1000) - cookStartTime);
    }

    public Meats.Cut getCut() {
        // Any null along the meat, cut and cook lookup chain gives null, and the threshold methods
        // use that null to pick their fixed-offset fallback.
        Meats.Meat meat = meatType == null ? null : Meats.getMeat(meatType);
        return meat == null || cutType == null ? null : meat.getCut(cutType);
    }

    public Meats.Cook getCook() {
        Meats.Cut cut = getCut();
        return cut == null || cookType == null ? null : cut.getCook(cookType);
    }

    /**
     * X units. The next hotter preset of the cut for a smart cook, otherwise 5 °C over target.
     */
    public int slightlyOvercookedThresholdTemperature() {
        // The cut is passed only for a smart cook, so a custom target always falls back to target
        // plus 5 °C.
        return slightlyOvercookedThreshold(targetTemperature, isSmartCooking() ? getCut() : null, getCook());
    }

    /**
     * X units. The preset after the slightly-overcooked one, otherwise 10 °C over that threshold.
     */
    public int overcookThresholdTemperature() {
        return overcookThreshold(targetTemperature, isSmartCooking() ? getCut() : null, getCook());
    }

    static int slightlyOvercookedThreshold(int targetX, Meats.Cut cut, Meats.Cook cook) {
        Meats.Cook next = cut == null || cook == null ? null : cut.slightlyOverDonePresetForPreset(cook);
        // Uses the next hotter preset's target when the cut has one. Otherwise it adds 5 °C,
        // converted to X units, to the target.
        return next != null ? next.getTargetTempX() : targetX + Temperature.TEMP_C_TO_X(5);
    }

    static int overcookThreshold(int targetX, Meats.Cut cut, Meats.Cook cook) {
        Meats.Cook next = cut == null || cook == null ? null : cut.slightlyOverDonePresetForPreset(cook);
        // cut is non-null whenever next is, because next is null if cut is null. The second lookup
        // steps one preset further from next.
        Meats.Cook after = next == null ? null : cut.slightlyOverDonePresetForPreset(next);
        // With no presets at all, the result is target + 5 °C + 10 °C, so 15 °C over target. With
        // only one hotter preset, it is that preset's target plus 10 °C.
        return after != null ? after.getTargetTempX() : slightlyOvercookedThreshold(targetX, cut, cook) + Temperature.TEMP_C_TO_X(10);
    }

    /**
     * Internal at or over 99 °C or ambient at or over 275 °C, with a reading present.
     */
    public boolean needToShowHighTemperatureWarning() {
        // Only the internal reading is checked against the default value. Both limits are compared
        // in whole degrees Celsius after integer conversion.
        return displayAsConnected() && internalTempX != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE
                && (getInternalTemp(true) >= 99 || getAmbientTemp(true) >= 275);
    }

    /**
     * Alerts can be set on a connected probe until the cook is ready.
     */
    public boolean shouldEnableAlertsButton() {
        // Compares ordinals, so this relies on ProbeCookState declaring the states up to and
        // including COOK_STATE_STARTED before the later ones. A null state leaves the button
        // enabled.
        return displayAsConnected() && (cookState == null || cookState.ordinal() <= ProbeCookState.COOK_STATE_STARTED.ordinal());
    }

    /**
     * The message raised when the cook reaches cookState; null for states with no message.
     */
    public String cookStateAlertText() {
        // The context and name are fetched before the null check, so getShortCookNameForDisplay
        // runs even when no message is returned.
        Context context = MeaterApp.getAppContext();
        String name = getShortCookNameForDisplay();
        if (cookState == null) {
            return null;
        }
        switch (cookState) {
            // The string resource takes the cook name as its format argument.
            case COOK_STATE_READY_FOR_RESTING:
                return context.getString(R.string.cook_state_remove_from_heat_alert, name);
            // Slightly underdone and finished share the "ready" message.
            case COOK_STATE_SLIGHTLY_UNDERDONE:
            case COOK_STATE_FINISHED:
                return context.getString(R.string.cook_state_ready_alert, name);
            case COOK_STATE_SLIGHTLY_OVERDONE:
                // Built by joining the name with two separate label resources rather than from one
                // format string.
                return name + ": " + context.getString(R.string.cook_is_now_label) + " " + context.getString(R.string.slightly_over_done_label);
            case COOK_STATE_OVERCOOK:
                return name + ": " + context.getString(R.string.cook_is_now_label) + " " + context.getString(R.string.overcooked_label);
            default:
                return null;
        }
    }

    /**
     * Firmware as "v" and its major number, e.g. "v1"; "" when unknown.
     */
    public String humanReadableFirmwareVersion() { return majorVersion(firmwareVersion); }

    public String humanReadableMEATERPlusProbeFirmwareVersion() { return majorVersion(meaterPlusProbeFirmwareVersion); }

    /**
     * Takes the first run of digits after any leading non-digits. For example, "v1.2.3" gives
     * "v1", "12.0" gives "v12", and "beta" or "" gives "".
     */
    static String majorVersion(String version) {
        if (version == null) {
            return "";
        }
        int start = 0;
        while (start < version.length() && !Character.isDigit(version.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        return start == end ? "" : "v" + version.substring(start, end);
    }

    /**
     * The user's name for the cook, otherwise the meat and cut (the cut alone for whole poultry or
     * when MeaterSingleton asks for shorter names), or the custom-cook label.
     */
    public String getShortCookNameForDisplay() {
        // A name that is empty after trim counts as unset, so whitespace-only input falls through
        // to the generated names.
        if (cookName != null && !cookName.trim().isEmpty()) {
            return cookName;
        }
        Context context = MeaterApp.getAppContext();
        // Both meat-type sentinel values mean a custom cook and get the custom-cook label.
        if (meatType == null || meatType == MeatType.EOF_MEAT || meatType == MeatType.NUM_OF_MEAT_TYPES) {
            return context.getString(R.string.setup_screen_custom_cook_button);
        }
        String meatName = Meats.getMeatName(meatType);
        // With a meat but no cut chosen, only the meat name is shown.
        if (cutType == null || cutType == CutType.EOF_CUT) {
            return meatName;
        }
        String cutName = Meats.getCutName(cutType);
        // These whole-bird cuts already name the meat, so the cut name is shown alone.
        if (meatType == MeatType.POULTRY && (cutType == CutType.WHOLE_DUCK || cutType == CutType.WHOLE_TURKEY
                || cutType == CutType.WHOLE_CHICKEN)) {
            return cutName;
        }
        // Reads a static flag in MeaterSingleton at call time, so the same probe can give a
        // different name depending on current UI state. The separator is an en dash.
        return MeaterSingleton.needToDisplayShorterMeatName ? cutName : meatName + " – " + cutName;
    }

    /**
     * The short name followed by the preset, e.g. "Beef – Ribeye, Medium rare".
     */
    public String getCookNameForDisplay() {
        String name = getShortCookNameForDisplay();
        // Because && binds tighter than ||, this reads "has a user name, or is not a smart cook".
        // In either case the preset is not appended.
        if (cookName != null && !cookName.trim().isEmpty() || !isSmartCooking()) {
            return name;
        }
        // Meats.getCookName is given the cook type alone, so only the preset label, for example
        // "Medium rare", is appended.
        return name + ", " + Meats.getCookName(cookType);
    }

    /**
     * A name the user gave is shown whole; generated names are shortened in lists.
     */
    public boolean shouldShowLongCookNameForProbe() {
        // Uses the same trimmed-name test as the display-name methods, so the two stay in
        // agreement.
        return cookName != null && !cookName.trim().isEmpty();
    }

    /**
     * The cook record of what this probe holds now.
     */
    public MeaterCook convertToCook() {
        MeaterCook cook = new MeaterCook();
        cook.setMlsCookId(cookId);
        cook.setCookStartTime(cookStartTime);
        // Elapsed time is measured when the conversion happens, so two calls a few seconds apart
        // give different records.
        cook.setCookElapsedTime(getCookTimeElapsed());
        // The enums are stored as ints through MEATERTypeConverters, the same converters the
        // Parcel code uses.
        cook.setCookState(MEATERTypeConverters.probeCookStateToInt(cookState));
        cook.setCookName(cookName);
        cook.setTargetTemperature(targetTemperature);
        // Takes the larger value, as the peakTempX field may not yet include the latest reading.
        cook.setPeakTemperature(Math.max(peakTempX, internalTempX));
        cook.setMeatType(MEATERTypeConverters.meatTypeToInt(meatType));
        cook.setCutType(MEATERTypeConverters.cutTypeToInt(cutType));
        cook.setCookType(MEATERTypeConverters.cookTypeToInt(cookType));
        // The cook gets its own list, so later alarm changes on the probe do not reach the record.
        // The UiAlarm objects themselves are shared.
        cook.setCookAlarms(new ArrayList<>(alarms));
        cook.setNumberOfAlarms(alarms.size());
        return cook;
    }

    // ---------- Parcelable ----------

    @Ignore
    protected MeaterProbe(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only shifts every value that follows.
        internalTempX = in.readInt();
        ambientTempX = in.readInt();
        peakTempX = in.readInt();
        signalStrength = in.readInt();
        batteryLevel = in.readInt();
        timeRemaining = in.readInt();
        probeId = in.readInt();
        cookId = in.readLong();
        targetTemperature = in.readInt();
        // The enums travel as ints through the same converters used for storage.
        cookState = MEATERTypeConverters.intToProbeCookState(in.readInt());
        meatType = MEATERTypeConverters.intToMeatType(in.readInt());
        cutType = MEATERTypeConverters.intToCutType(in.readInt());
        cookType = MEATERTypeConverters.intToCookType(in.readInt());
        // Rebuilds the alarm list through UiAlarm.CREATOR, matching writeTypedList on the write
        // side.
        alarms = in.createTypedArrayList(UiAlarm.CREATOR);
        cookName = in.readString();
        address = in.readString();
        deviceId = in.readString();
        serialNumber = in.readLong();
        type = in.readInt();
        // Booleans are written as single bytes, and any non-zero byte reads back as true.
        paired = in.readByte() != 0;
        connected = in.readByte() != 0;
        meaterPlusBatteryLevel = in.readInt();
        meaterPlusProbeConnected = in.readByte() != 0;
        meaterPlusProbeRSSI = in.readInt();
        meaterPlusProbeNumber = in.readInt();
        meaterPlusProbeSerialNumber = in.readLong();
        meaterPlusProbeFirmwareVersion = in.readString();
        prevTimeRemaining = in.readInt();
        cookStartTime = in.readInt();
        firmwareVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(internalTempX);
        dest.writeInt(ambientTempX);
        dest.writeInt(peakTempX);
        dest.writeInt(signalStrength);
        dest.writeInt(batteryLevel);
        dest.writeInt(timeRemaining);
        dest.writeInt(probeId);
        dest.writeLong(cookId);
        dest.writeInt(targetTemperature);
        dest.writeInt(MEATERTypeConverters.probeCookStateToInt(cookState));
        dest.writeInt(MEATERTypeConverters.meatTypeToInt(meatType));
        dest.writeInt(MEATERTypeConverters.cutTypeToInt(cutType));
        dest.writeInt(MEATERTypeConverters.cookTypeToInt(cookType));
        dest.writeTypedList(alarms);
        dest.writeString(cookName);
        dest.writeString(address);
        dest.writeString(deviceId);
        dest.writeLong(serialNumber);
        dest.writeInt(type);
        dest.writeByte((byte) (paired ? 1 : 0));
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeInt(meaterPlusBatteryLevel);
        dest.writeByte((byte) (meaterPlusProbeConnected ? 1 : 0));
        dest.writeInt(meaterPlusProbeRSSI);
        dest.writeInt(meaterPlusProbeNumber);
        dest.writeLong(meaterPlusProbeSerialNumber);
        dest.writeString(meaterPlusProbeFirmwareVersion);
        dest.writeInt(prevTimeRemaining);
        dest.writeInt(cookStartTime);
        dest.writeString(firmwareVersion);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are needed.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild probes and to make typed arrays of them.
     */
    public static final Creator<MeaterProbe> CREATOR = new Creator<MeaterProbe>() {
        @Override
        public MeaterProbe createFromParcel(Parcel in) {
            return new MeaterProbe(in);
        }

        @Override
        public MeaterProbe[] newArray(int size) {
            return new MeaterProbe[size];
        }
    };
}
