/*
 * Holds one alert's settings, copies it between components through Parcel, and turns it into
 * display text from string resources. The three describing methods build on each other:
 * shortDescription words the limit, typeLabel names the watched temperature, and description joins
 * both with the name. Equality and hashing use the same three fields, so an alarm can be found in
 * lists and sets whatever its state.
 */
package com.alnero.meater_app.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.AlarmType;

/**
 * One alert of a cook: its type, its state, its limit (X temperature units for temperature
 * alerts, seconds for time alerts) and an optional name. Two alarms are equal when type, limit
 * and name match; the state and the local id are not compared, so an alarm stays the same alarm
 * while it fires and is dismissed, and when it comes back from another device.
 */
public class UiAlarm implements Parcelable {
    /**
     * Local id only; carried through parcels but ignored by equals and hashCode.
     */
    private long alarmId;
    /**
     * Must not be null: writeToParcel, hashCode and the switch in shortDescription all dereference
     * it.
     */
    private AlarmType type = AlarmType.ALARM_TYPE_MAX_INTERNAL;
    private AlarmState state = AlarmState.ALARM_STATE_NOT_READY;
    private int limit;
    private String name;

    public UiAlarm() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (long id, type value, state
     * value, limit, name); changing one side alone scrambles the alarm.
     */
    protected UiAlarm(Parcel in) {
        alarmId = in.readLong();
        // Enums travel as their protobuf integer values, not as ordinals or names.
        type = AlarmType.fromValue(in.readInt());
        state = AlarmState.fromValue(in.readInt());
        limit = in.readInt();
        name = in.readString();
    }

    public static final Creator<UiAlarm> CREATOR = new Creator<UiAlarm>() {
        @Override
        public UiAlarm createFromParcel(Parcel in) {
            return new UiAlarm(in);
        }

        @Override
        public UiAlarm[] newArray(int size) {
            return new UiAlarm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmId);
        dest.writeInt(type.getValue());
        dest.writeInt(state.getValue());
        dest.writeInt(limit);
        dest.writeString(name);
    }

    public long getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public AlarmType getType() {
        return type;
    }

    public void setType(AlarmType type) {
        this.type = type;
    }

    public AlarmState getState() {
        return state;
    }

    public void setState(AlarmState state) {
        this.state = state;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name, or an empty string when the alarm has none.
     */
    public String getValidAlertName() {
        return name == null ? "" : name;
    }

    public boolean isTemperatureAlarm() {
        // Any type not listed, such as ALARM_TYPE_TIME_FROM_NOW, gives false.
        return type == AlarmType.ALARM_TYPE_MIN_AMBIENT || type == AlarmType.ALARM_TYPE_MAX_AMBIENT
                || type == AlarmType.ALARM_TYPE_MIN_INTERNAL || type == AlarmType.ALARM_TYPE_MAX_INTERNAL;
    }

    /**
     * The limit in words, e.g. "above 60°" or "1h 30m before ready".
     */
    public String shortDescription(Context context) {
        // Minimum types read as below and maximum types as above for both temperatures; time types
        // format the limit as hours and minutes.
        switch (type) {
            case ALARM_TYPE_MIN_AMBIENT:
            case ALARM_TYPE_MIN_INTERNAL:
                return context.getString(R.string.alarm_short_below, ValueFormatting.displayTemperature(limit));
            case ALARM_TYPE_MAX_AMBIENT:
            case ALARM_TYPE_MAX_INTERNAL:
                return context.getString(R.string.alarm_short_above, ValueFormatting.displayTemperature(limit));
            case ALARM_TYPE_TIME_FROM_NOW:
                return context.getString(R.string.alarm_short_after, ValueFormatting.formatTimeHoursAndMinutes(context, limit));
            default:
                // Every type not named above falls here and is worded as time before ready.
                return context.getString(R.string.alarm_short_before_ready, ValueFormatting.formatTimeHoursAndMinutes(context, limit));
        }
    }

    /**
     * Which temperature the alarm watches, "Internal" or "Ambient"; null for a time alarm.
     */
    public String typeLabel(Context context) {
        if (type == AlarmType.ALARM_TYPE_MIN_AMBIENT || type == AlarmType.ALARM_TYPE_MAX_AMBIENT) {
            return context.getString(R.string.alarm_ambient_label);
        }
        // Checked after the ambient case, so a true result here means a minimum or maximum
        // internal alarm.
        return isTemperatureAlarm() ? context.getString(R.string.alarm_internal_label) : null;
    }

    /**
     * The text of the alert when it fires: the name if any (unless it is just the type label),
     * which temperature, and the limit.
     */
    public String description(Context context) {
        String text = shortDescription(context);
        String label = typeLabel(context);
        if (label != null) {
            text = label + " " + text;
        }
        // A name equal to the label is dropped so the text never reads like "Internal: Internal
        // above …"; an empty name is dropped too.
        if (name != null && !name.isEmpty() && !name.equals(label)) {
            // Final shape: name + ": " + label + " " + short description, with each missing part
            // left out.
            text = name + ": " + text;
        }
        return text;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UiAlarm)) {
            return false;
        }
        UiAlarm alarm = (UiAlarm) other;
        // Null names match each other; otherwise names compare case-sensitively.
        return type == alarm.type && limit == alarm.limit
                && (name == null ? alarm.name == null : name.equals(alarm.name));
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal alarms always hash alike; a null name
        // adds 0.
        return (type.hashCode() * 31 + limit) * 31 + (name == null ? 0 : name.hashCode());
    }
}
