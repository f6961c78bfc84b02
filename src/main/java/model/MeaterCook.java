/*
 * Holds one stored cook as a Room row and as a Parcelable, and turns its raw protocol integers
 * into display values. Stored integers become enums through fromValue, then the Meats catalogue's
 * meat, cut and preset, each step giving null once an earlier one fails; the display text, colours
 * and overcook thresholds are built on that chain. updateFromProbe refreshes a stored cook from a
 * live probe, and the Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.meaterLink.TemperatureLog;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.views.MeaterSingleton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A cook kept after it started: what was cooked (meat, cut and preset as protocol values, -1 or
 * EOF for none), target and peak in X units, start (epoch seconds) and length (seconds), alarms
 * and the temperature log. Lists sort newest first.
 */
@Entity(tableName = "MeaterCooks")
public class MeaterCook implements Comparable<MeaterCook>, Parcelable {

    /**
     * Plain column, not the key; updateFromProbe leaves it untouched.
     */
    @ColumnInfo(name = "CookId")
    private int cookId;
    /**
     * The Room primary key with no auto-generation, so each stored cook needs its own mlsCookId.
     */
    @PrimaryKey
    private long mlsCookId;
    /**
     * The EOF defaults mark a new cook as having no preset until these are set, which hasPreset
     * and the display methods check.
     */
    @ColumnInfo(name = "MeaterCookType")
    private int cookType = CookType.EOF_COOK.getValue();
    @ColumnInfo(name = "MeaterCutType")
    private int cutType = CutType.EOF_CUT.getValue();
    @ColumnInfo(name = "CookName")
    private String cookName;
    @ColumnInfo(name = "TargetTemperature")
    private int targetTemperature;
    @ColumnInfo(name = "PeakTemperature")
    private int peakTemperature;
    @ColumnInfo(name = "Favourite")
    private boolean favourite;
    @ColumnInfo(name = "CookStartTime")
    private long cookStartTime;
    @ColumnInfo(name = "CookElapsedTime")
    private long cookElapsedTime;
    @ColumnInfo(name = "MeaterCookState")
    private int cookState;
    @ColumnInfo(name = "MeaterMeatType")
    private int meatType = MeatType.EOF_MEAT.getValue();
    @ColumnInfo(name = "NumberOfAlarms")
    private int numberOfAlarms;
    /**
     * These two fields carry no column annotations and are not primitives, so Room needs
     * converters for them, such as those in MEATERTypeConverters.
     */
    private List<UiAlarm> cookAlarms = new ArrayList<>();
    private TemperatureLog temperatureLog;

    /**
     * Room builds rows through this constructor, because the Parcel constructor is marked Ignore.
     */
    public MeaterCook() {
    }

    public int getCookId() { return cookId; }
    public void setCookId(int cookId) { this.cookId = cookId; }
    public long getMlsCookId() { return mlsCookId; }
    public void setMlsCookId(long mlsCookId) { this.mlsCookId = mlsCookId; }
    public int getCookType() { return cookType; }
    public void setCookType(int cookType) { this.cookType = cookType; }
    public int getCutType() { return cutType; }
    public void setCutType(int cutType) { this.cutType = cutType; }
    public String getCookName() { return cookName; }
    public void setCookName(String cookName) { this.cookName = cookName; }
    public int getTargetTemperature() { return targetTemperature; }
    public void setTargetTemperature(int targetTemperature) { this.targetTemperature = targetTemperature; }
    public int getPeakTemperature() { return peakTemperature; }
    public void setPeakTemperature(int peakTemperature) { this.peakTemperature = peakTemperature; }
    public boolean isFavourite() { return favourite; }
    public void setFavourite(boolean favourite) { this.favourite = favourite; }
    public long getCookStartTime() { return cookStartTime; }
    public void setCookStartTime(long cookStartTime) { this.cookStartTime = cookStartTime; }
    public long getCookElapsedTime() { return cookElapsedTime; }
    public void setCookElapsedTime(long cookElapsedTime) { this.cookElapsedTime = cookElapsedTime; }
    public int getCookState() { return cookState; }
    public void setCookState(int cookState) { this.cookState = cookState; }
    public int getMeatType() { return meatType; }
    public void setMeatType(int meatType) { this.meatType = meatType; }
    public int getNumberOfAlarms() { return numberOfAlarms; }
    public void setNumberOfAlarms(int numberOfAlarms) { this.numberOfAlarms = numberOfAlarms; }
    public List<UiAlarm> getCookAlarms() { return cookAlarms; }
    public void setCookAlarms(List<UiAlarm> cookAlarms) { this.cookAlarms = cookAlarms; }
    public TemperatureLog getTemperatureLog() { return temperatureLog; }
    public void setTemperatureLog(TemperatureLog temperatureLog) { this.temperatureLog = temperatureLog; }

    public MeatType getMeatTypeObj() { return MeatType.fromValue(meatType); }
    public CutType getCutTypeObj() { return CutType.fromValue(cutType); }
    public CookType getCookTypeObj() { return CookType.fromValue(cookType); }

    /**
     * Returns null for unknown meat values, and getCut and getCook build on it, so any missing
     * link makes the whole chain null.
     */
    public Meats.Meat getMeat() {
        MeatType type = getMeatTypeObj();
        return type == null ? null : Meats.getMeat(type);
    }

    public Meats.Cut getCut() {
        Meats.Meat meat = getMeat();
        CutType type = getCutTypeObj();
        return meat == null || type == null ? null : meat.getCut(type);
    }

    public Meats.Cook getCook() {
        Meats.Cut cut = getCut();
        CookType type = getCookTypeObj();
        return cut == null || type == null ? null : cut.getCook(type);
    }

    /**
     * The EOF and NUM_OF values are sentinels rather than real choices, so a cook whose meat, cut
     * or preset is one of them counts as custom.
     */
    private boolean hasPreset() {
        MeatType meat = getMeatTypeObj();
        CutType cut = getCutTypeObj();
        CookType cook = getCookTypeObj();
        return meat != null && meat != MeatType.EOF_MEAT && meat != MeatType.NUM_OF_MEAT_TYPES
                && cut != null && cut != CutType.EOF_CUT
                && cook != null && cook != CookType.EOF_COOK && cook != CookType.NUM_OF_COOK_TYPES;
    }

    /**
     * X units, graded like the probe's (MeaterProbe.slightlyOvercookedThresholdTemperature).
     */
    public int slightlyOvercookedThresholdTemperature() {
        // The cut is passed only when the full preset is known; getCook is passed regardless and
        // is null whenever its chain breaks.
        return MeaterProbe.slightlyOvercookedThreshold(targetTemperature, hasPreset() ? getCut() : null, getCook());
    }

    public int overcookThresholdTemperature() {
        return MeaterProbe.overcookThreshold(targetTemperature, hasPreset() ? getCut() : null, getCook());
    }

    public int totalAlarms() {
        // Counts the alarm list itself, not the numberOfAlarms column, so the two can disagree.
        return cookAlarms == null ? 0 : cookAlarms.size();
    }

    /**
     * Picks the text by count: 0 gives the no-alerts label, 1 the singular text, and 3 the plural
     * text formatted with 3.
     */
    public String getAlertCountText() {
        Context context = MeaterApp.getAppContext();
        int count = totalAlarms();
        if (count == 0) {
            return context.getString(R.string.no_active_alerts_label);
        } else if (count == 1) {
            return context.getString(R.string.one_alert_text);
        }
        return context.getString(R.string.no_of_alerts_text, count);
    }

    /**
     * The cook's own name if it has one, otherwise the meat and cut, or the custom-cook label.
     */
    public String meatNameForDisplay() {
        // A name of only spaces counts as no name, so the meat and cut are used.
        if (cookName != null && !cookName.trim().isEmpty()) {
            return cookName;
        }
        MeatType meat = getMeatTypeObj();
        CutType cut = getCutTypeObj();
        if (meat == null || meat == MeatType.EOF_MEAT || meat == MeatType.NUM_OF_MEAT_TYPES) {
            return MeaterApp.getAppContext().getString(R.string.setup_screen_custom_cook_button);
        }
        String meatName = Meats.getMeatName(meat);
        if (cut == null || cut == CutType.EOF_CUT) {
            return meatName;
        }
        String cutName = Meats.getCutName(cut);
        // Whole birds already name the meat, so only the cut name is shown, e.g. just the
        // whole-turkey name rather than poultry followed by it.
        if (meat == MeatType.POULTRY && (cut == CutType.WHOLE_DUCK || cut == CutType.WHOLE_TURKEY || cut == CutType.WHOLE_CHICKEN)) {
            return cutName;
        }
        // With the shared short-name flag set, only the cut is shown; otherwise meat and cut are
        // joined with a spaced dash.
        return MeaterSingleton.needToDisplayShorterMeatName ? cutName : meatName + " – " + cutName;
    }

    /**
     * The preset line: the preset's name, or the custom-cook label.
     */
    public String cookNameForDisplay() {
        if (!hasPreset()) {
            return MeaterApp.getAppContext().getString(R.string.setup_screen_custom_cook_button);
        }
        return Meats.getCookName(getCookTypeObj());
    }

    public int meatColor() {
        MeatType meat = getMeatTypeObj();
        // An unknown meat value falls back to the EOF meat's colour, and getMeatImage does the
        // same for the image.
        return Meats.getMeatColor(meat == null ? MeatType.EOF_MEAT : meat);
    }

    public int getMeatImage() {
        MeatType meat = getMeatTypeObj();
        return Meats.getMeatImageResource(meat == null ? MeatType.EOF_MEAT : meat);
    }

    /**
     * Colour resource of the peak text: the primary colour when the peak went over the target in
     * the user's scale, as on the graph.
     */
    public int getCookTextColor() {
        // Both values go through the user's scale before comparing, and only a strictly higher
        // peak turns primary; an equal peak stays black.
        return Temperature.convertToUserScale(peakTemperature) > Temperature.convertToUserScale(targetTemperature)
                ? R.color.primary_color : R.color.black_color;
    }

    public int getFavouriteBtnImage() {
        return favourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off;
    }

    public String getFormattedPeakTemp() {
        return ValueFormatting.displayTemperature(peakTemperature);
    }

    public String getFormattedTargetTemp() {
        return ValueFormatting.displayTemperature(targetTemperature);
    }

    public String getFormattedTimeText() {
        return ValueFormatting.formatTimeHoursAndMinutes(cookElapsedTime);
    }

    /**
     * The start date in the device's locale, e.g. "12 Mar 2019".
     */
    public String getDateInStringFormat() {
        // cookStartTime is seconds while Date takes milliseconds, hence the multiply by 1000L.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(cookStartTime * 1000L));
    }

    /**
     * Copies the probe's current cook into cook (kept: local id and favourite) and returns it.
     */
    public MeaterCook updateFromProbe(MeaterCook cook, MeaterLinkProbe probe) {
        // An instance method that never reads this: all values come from the probe's setup and are
        // written into the cook argument.
        MeaterCook current = probe.getSetup().convertToCook();
        cook.setMlsCookId(current.getMlsCookId());
        cook.setCookStartTime(current.getCookStartTime());
        cook.setCookElapsedTime(current.getCookElapsedTime());
        cook.setCookState(current.getCookState());
        cook.setCookName(current.getCookName());
        cook.setTargetTemperature(current.getTargetTemperature());
        cook.setPeakTemperature(current.getPeakTemperature());
        cook.setMeatType(current.getMeatType());
        cook.setCutType(current.getCutType());
        cook.setCookType(current.getCookType());
        cook.setCookAlarms(current.getCookAlarms());
        cook.setNumberOfAlarms(current.getNumberOfAlarms());
        // The log comes from the probe itself, not from the converted setup, so the stored cook
        // holds the probe's full samples.
        cook.setTemperatureLog(probe.getTemperatureLog());
        return cook;
    }

    @Override
    public int compareTo(@NonNull MeaterCook other) {
        // Arguments are swapped so a later start sorts first; equal starts compare as 0 and keep
        // no defined order.
        return Long.compare(other.cookStartTime, cookStartTime);
    }

    /**
     * Must read the fields in exactly writeToParcel's order and types; any mismatch shifts every
     * later field.
     */
    @Ignore
    protected MeaterCook(Parcel in) {
        cookId = in.readInt();
        mlsCookId = in.readLong();
        cookType = in.readInt();
        cutType = in.readInt();
        cookName = in.readString();
        targetTemperature = in.readInt();
        peakTemperature = in.readInt();
        favourite = in.readByte() != 0;
        cookStartTime = in.readLong();
        cookElapsedTime = in.readLong();
        cookState = in.readInt();
        meatType = in.readInt();
        numberOfAlarms = in.readInt();
        // Relies on UiAlarm's CREATOR matching the writeTypedList call in writeToParcel.
        cookAlarms = in.createTypedArrayList(UiAlarm.CREATOR);
        // The log crosses the parcel in its text form and is parsed back with the same converter
        // the database uses.
        temperatureLog = MEATERTypeConverters.stringToTemperatureLog(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cookId);
        dest.writeLong(mlsCookId);
        dest.writeInt(cookType);
        dest.writeInt(cutType);
        dest.writeString(cookName);
        dest.writeInt(targetTemperature);
        dest.writeInt(peakTemperature);
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeLong(cookStartTime);
        dest.writeLong(cookElapsedTime);
        dest.writeInt(cookState);
        dest.writeInt(meatType);
        dest.writeInt(numberOfAlarms);
        dest.writeTypedList(cookAlarms);
        dest.writeString(MEATERTypeConverters.temperatureLogToString(temperatureLog));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeaterCook> CREATOR = new Creator<MeaterCook>() {
        @Override
        public MeaterCook createFromParcel(Parcel in) {
            return new MeaterCook(in);
        }

        @Override
        public MeaterCook[] newArray(int size) {
            return new MeaterCook[size];
        }
    };
}
