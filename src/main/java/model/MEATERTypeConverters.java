/*
 * Gives Room a pair of static methods per field type, one turning the value into a column and one
 * turning the column back; Room picks them by parameter and return type. Enum pairs go through
 * integers, object pairs use each type's own string form and parser, and alarm lists are written
 * and read with Gson's tree model. Each read method must accept whatever its write method
 * produces, including the value it writes for null.
 */
package model;

import android.arch.persistence.room.TypeConverter;

import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The column forms of the model's non-primitive fields. Protocol enums are stored as their
 * protocol values, with -1 for none (read back as null). Alarm lists are a JSON array of
 * {alarmId, type, state, limit, name}; addresses, firmware versions and temperature logs use
 * their own text forms.
 */
public class MEATERTypeConverters {

    /**
     * Written for a null enum in place of a protocol value, and for a null alarm type or state
     * inside the alarm JSON.
     */
    private static final int NONE = -1;

    @TypeConverter
    public static int probeCookStateToInt(ProbeCookState state) {
        return state == null ? NONE : state.getValue();
    }

    @TypeConverter
    public static ProbeCookState intToProbeCookState(int value) {
        return ProbeCookState.fromValue(value);
    }

    @TypeConverter
    public static int meatTypeToInt(MeatType type) {
        return type == null ? NONE : type.getValue();
    }

    @TypeConverter
    public static MeatType intToMeatType(int value) {
        return MeatType.fromValue(value);
    }

    @TypeConverter
    public static int cutTypeToInt(CutType type) {
        return type == null ? NONE : type.getValue();
    }

    @TypeConverter
    public static CutType intToCutType(int value) {
        return CutType.fromValue(value);
    }

    @TypeConverter
    public static int cookTypeToInt(CookType type) {
        return type == null ? NONE : type.getValue();
    }

    @TypeConverter
    public static CookType intToCookType(int value) {
        return CookType.fromValue(value);
    }

    @TypeConverter
    public static int connectionMethodToInt(MeaterPeripheral.ConnectionMethod method) {
        // Unlike the protocol enums, this stores the ordinal, and a null method is stored as
        // NONE's ordinal 0, so it reads back as NONE rather than null.
        return method == null ? MeaterPeripheral.ConnectionMethod.CONNECTION_METHOD_NONE.ordinal() : method.ordinal();
    }

    @TypeConverter
    public static MeaterPeripheral.ConnectionMethod intToConnectionMethod(int value) {
        // Any stored number outside the enum's ordinals also comes back as NONE, so old or corrupt
        // rows never throw here.
        return MeaterPeripheral.ConnectionMethod.fromValue(value);
    }

    @TypeConverter
    public static String meaterLinkAddressToString(MeaterLinkAddress address) {
        return address == null ? null : address.toString();
    }

    @TypeConverter
    public static MeaterLinkAddress stringToMeaterLinkAddress(String text) {
        return MeaterLinkAddress.fromString(text);
    }

    @TypeConverter
    public static String blockVersionToString(BlockVersion version) {
        // Writes the text the version was parsed from, so stringToBlockVersion re-reads the same
        // numbers.
        return version == null ? null : version.getVersionAsString();
    }

    @TypeConverter
    public static BlockVersion stringToBlockVersion(String text) {
        return BlockVersion.fromString(text);
    }

    @TypeConverter
    public static String temperatureLogToString(TemperatureLog log) {
        return log == null ? null : log.toString();
    }

    @TypeConverter
    public static TemperatureLog stringToTemperatureLog(String text) {
        return TemperatureLog.fromString(text);
    }

    /**
     * A log with no samples, for cooks stored without one.
     */
    public static TemperatureLog emptyTemperatureLog() {
        return new TemperatureLog("");
    }

    /**
     * A null list is written as a null column, but stringToUiAlarm turns that back into an empty
     * list, so null does not survive a round trip.
     */
    @TypeConverter
    public static String UiAlarmListToString(List<UiAlarm> alarms) {
        if (alarms == null) {
            return null;
        }
        JsonArray array = new JsonArray();
        for (UiAlarm alarm : alarms) {
            JsonObject item = new JsonObject();
            item.addProperty("alarmId", alarm.getAlarmId());
            // The type and state are stored as protocol values, with NONE when unset, matching the
            // integers AlarmType.fromValue and AlarmState.fromValue read back.
            item.addProperty("type", alarm.getType() == null ? NONE : alarm.getType().getValue());
            item.addProperty("state", alarm.getState() == null ? NONE : alarm.getState().getValue());
            item.addProperty("limit", alarm.getLimit());
            // Gson's addProperty stores a null name as a JSON null, which the reader checks for.
            item.addProperty("name", alarm.getName());
            array.add(item);
        }
        return array.toString();
    }

    /**
     * Never null: no text gives an empty list.
     */
    @TypeConverter
    public static ArrayList<UiAlarm> stringToUiAlarm(String text) {
        ArrayList<UiAlarm> alarms = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return alarms;
        }
        // Text that is not valid JSON or not an array makes Gson throw here; nothing is caught, so
        // a bad column fails the whole read.
        for (JsonElement element : new JsonParser().parse(text).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            UiAlarm alarm = new UiAlarm();
            // alarmId, type, state and limit must all be present: a missing key makes get return
            // null and the getAs call throw.
            alarm.setAlarmId(item.get("alarmId").getAsLong());
            alarm.setType(AlarmType.fromValue(item.get("type").getAsInt()));
            alarm.setState(AlarmState.fromValue(item.get("state").getAsInt()));
            alarm.setLimit(item.get("limit").getAsInt());
            JsonElement name = item.get("name");
            // Only the name is optional; a missing key and a JSON null both give a null name.
            alarm.setName(name == null || name.isJsonNull() ? null : name.getAsString());
            alarms.add(alarm);
        }
        return alarms;
    }
}
