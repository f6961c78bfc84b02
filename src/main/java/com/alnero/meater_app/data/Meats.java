/*
 * Builds the meat, cut and cook preset catalog from a raw JSON resource into a tree of Meat, Cut
 * and Cook objects, with every node also kept in one of three shared static lists. loadMeats must
 * run with a Context before any lookup or parcel read; each run clears all lists and parses again.
 * Lookups compare protobuf enum ordinals with the IDs read from the JSON. Meats, cuts and
 * non-custom cooks cross a Parcel as an ID only, and the receiving side resolves the ID against
 * these same lists. Cut adds navigation between presets, ordered by getTargetTempX.
 */
package com.alnero.meater_app.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alnero.meater_app.R;
import com.alnero.meater_app.protobuf.CookType;
import com.alnero.meater_app.protobuf.CutType;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Meats {

    /**
     * These lists back every lookup and are shared by all callers. They are filled only by
     * getMeats and emptied at the start of each load. A given ID is searched across all meats or
     * cuts, so the first match in load order wins.
     */
    private final static List<Meat> meatList = new ArrayList<>();
    private final static List<Cut> cutList = new ArrayList<>();
    private final static List<Cook> COOKS_MUTABLE = new ArrayList<>();
    /**
     * Holds the raw text of the last successful read. If a read fails it keeps its previous value,
     * and getMeats parses that value again.
     */
    private static String json = null;

    /**
     * This is a read-only view over meatList, so it reflects reloads without being reassigned;
     * hasLoaded checks its size.
     */
    public final static List<Meat> meats = Collections.unmodifiableList(meatList);

    /**
     * A linear scan by mlID that returns null when the meat is absent or nothing has loaded yet.
     * Meat.CREATOR uses it to turn a parceled ID back into the shared instance.
     */
    private static Meat getMeatById(int id) {
        for (Meat meat : meatList) {
            if (id == meat.mlID) {
                return meat;
            }
        }
        return null;
    }

    /**
     * A MeatType resolves only if its ordinal equals some meat's JSON ID; otherwise, or before
     * loadMeats, the result is null. meatType must be non-null because ordinal() is called on it.
     */
    public static Meat getMeat(MeatType meatType) {
        for (Meat meat : meatList) {
            if (meatType.ordinal() == meat.mlID) {
                return meat;
            }
        }
        return null;
    }

    /**
     * Cut.CREATOR uses this; it returns the first cut in load order with that ID, or null.
     */
    private static Cut getCutById(int id) {
        for (Cut cut : cutList) {
            if (id == cut.mlID) {
                return cut;
            }
        }
        return null;
    }

    /**
     * Compares id with the decimal text of each cook's mlID, so "12" matches mlID 12. A null or
     * empty id returns null before scanning. Cook.CREATOR passes String.valueOf of the parceled
     * int.
     */
    private static Cook getCookById(@NonNull String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (Cook cook : COOKS_MUTABLE) {
            if (id.equals(String.valueOf(cook.mlID))) {
                return cook;
            }
        }
        return null;
    }

    /**
     * Becomes true once at least one meat has been added. A parse that fails before the first meat
     * completes leaves it false.
     */
    public static boolean hasLoaded() {
        return meats.size() > 0;
    }

    /**
     * Each call replaces every Meat, Cut and Cook object. References kept from an earlier load are
     * no longer in the lists and are no longer returned by lookups.
     */
    public static void loadMeats(Context context) {
        loadJSONFromAsset(context);
    }

    private static void getMeats(Context context) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.optJSONObject("Meats");
            // Each meat's object is found by its localized string resource text, so the JSON keys
            // must match that text for the current locale.
            JSONObject beefJson = jsonObject.optJSONObject(context.getResources().getString(R.string.beef_text));
            JSONObject porkJson = jsonObject.optJSONObject(context.getResources().getString(R.string.pork_text));
            JSONObject poultryJson = jsonObject.optJSONObject(context.getResources().getString(R.string.poultry_text));
            JSONObject lambJson = jsonObject.optJSONObject(context.getResources().getString(R.string.lamb_text));
            JSONObject fishJson = jsonObject.optJSONObject(context.getResources().getString(R.string.fish_text));
            // The fixed order is beef, pork, poultry, lamb, fish. Index i into this array is the
            // same index MeatResTypes.getName(i) uses for the display name, so both orders must
            // stay in step.
            JSONArray meatArray = new JSONArray();
            meatArray.put(beefJson);
            meatArray.put(porkJson);
            meatArray.put(poultryJson);
            meatArray.put(lambJson);
            meatArray.put(fishJson);

            for (int i = 0; i < meatArray.length(); i++) {
                String meatName = context.getString(getMeatNameString(i));
                JSONObject meatinner = meatArray.getJSONObject(i);
                int meatID = meatinner.getInt("ID");
                String color = meatinner.getString("Color");
                // The JSON ID fills both ID fields, and the localized name fills both name and
                // imageUrl.
                Meat meat = new Meat(meatID, meatID, meatName, meatName, color);
                JSONArray cutsArray = meatinner.optJSONArray("Cuts");

                for (int j = 0; j < cutsArray.length(); j++) {
                    JSONObject cuts = (JSONObject) cutsArray.get(j);
                    String cutName = cuts.getString("Name");
                    int cutID = cuts.getInt("ID");
                    // A cut inherits the meat's ID, the meat name (as its imageUrl) and the meat's
                    // color.
                    Cut cut = new Cut(meat, cutID, meatID, cutName, meatName, color);
                    JSONArray tempsArray = cuts.optJSONArray("Temperatures");

                    for (int k = 0; k < tempsArray.length(); k++) {
                        JSONObject temps = (JSONObject) tempsArray.get(k);
                        String cookType = temps.getString("Name");
                        int cookID = temps.getInt("ID");
                        String imageUrl = temps.getString("ImageName");
                        // The temperature is a JSON string parsed to int, in Fahrenheit per
                        // Cook.targetTemp. Values below 1, such as "0", produce no Cook at all.
                        int temperature = Integer.parseInt(temps.getString("Temperature"));
                        if (temperature >= 1) {
                            Cook cook;
                            // USDA entries get an empty image and a name without the cook type,
                            // for example "Beef - Brisket" rather than "Beef - Brisket, Rare".
                            if (cookType.equalsIgnoreCase("USDA")) {
                                cook = new Cook(cut, cookID , meatID, meatName + " - " + cutName, "", meatName, cutName, cookType, temperature, 0.0F, color);
                            } else {
                                cook = new Cook(cut, cookID, meatID, meatName + " - " + cutName + ", " + cookType, imageUrl, meatName, cutName, cookType, temperature, 0.0F, color);
                            }
                            // A cook joins both its cut and the global list right away. A cut
                            // joins its meat and cutList only after all its cooks, and a meat
                            // joins meatList only after all its cuts. A JSONException partway
                            // through therefore leaves already-added cooks and cuts in the global
                            // lists even though their meat never reaches meatList.
                            cut.addCook(cook);
                            COOKS_MUTABLE.add(cook);
                        }
                    }
                    meat.addCut(cut);
                    cutList.add(cut);
                }
                meatList.add(meat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void loadJSONFromAsset(Context context) {
        try {
            // The whole raw resource is read into one buffer and decoded as UTF-8.
            InputStream is = context.getResources().openRawResource(R.raw.meat);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            json = new String(buffer, "UTF-8");

            is.close();

        } catch (IOException ex) {
            ex.printStackTrace();

        }
            // The lists are cleared even when the read failed, then rebuilt from whatever json
            // holds.
            meatList.clear();
        cutList.clear();
        COOKS_MUTABLE.clear();
            getMeats(context);
    }
    private static int getMeatNameString(int i) {
        return MeatResTypes.getName(i);
    }

    /**
     * Returns the loaded meat's localized name when the ordinal matches, otherwise the enum
     * constant's text, and "" for null.
     */
    public static String getMeatName(MeatType meatType) {
        if (meatType != null) {
            for (Meat meat : meatList) {
                if (meat.mlID == meatType.ordinal())
                    return meat.name;
            }
        }
        return meatType == null ? "" : meatType.toString();
    }

    /**
     * The search covers every cut of every meat, so the first cut in load order whose mlID equals
     * the ordinal wins, whatever meat it belongs to.
     */
    public static String getCutName(CutType cutType) {
        if (cutType != null) {
            for (Cut cut : cutList) {
                if (cut.mlID == cutType.ordinal())
                    return cut.name;
            }
        }
        return cutType == null ? "" : cutType.toString();
    }

    /**
     * Returns the matching cook's cookType label, not its composite name; the first match across
     * all cuts in load order wins.
     */
    public static String getCookName(CookType cookType) {
        if (cookType != null) {
            for (Cook cook : COOKS_MUTABLE) {
                if (cook.mlID == cookType.ordinal())
                    return cook.cookType;
            }
        }
        return cookType == null ? "" : cookType.toString();
    }

    /**
     * Falls back to 207,10,44 when no meat matches, including before any load; meatType must be
     * non-null.
     */
    public static int getMeatColor(MeatType meatType) {
        for (Meat meat : meatList) {
            if (meat.mlID == meatType.ordinal())
                return getColorFromHexString(meat.color);
        }
        return getColorFromHexString("207,10,44");
    }

    public static Drawable getMeatDrawable(Context context, MeatType meatType) {
        return Utils.getDrawable(context, getMeatImageResource(meatType));
    }

    public static int getMeatImageResource(MeatType meatType) {
        // Switching on a null enum throws NullPointerException. Any constant other than these five
        // maps to the generic meat icon.
        switch (meatType) {
            case BEEF:
                return R.drawable.beef_icon;
            case PORK:
                return R.drawable.pork_icon;
            case POULTRY:
                return R.drawable.poultry_icon;
            case LAMB:
                return R.drawable.lamb_icon;
            case FISH:
                return R.drawable.fish_icon;
            default:
                return R.drawable.meat;
        }
    }

    /**
     * The constant order must match the meatArray order in getMeats, because getName is indexed by
     * that array position.
     */
    enum MeatResTypes {
        BEEF(R.string.beef_text),
        PORK(R.string.pork_text),
        POULTRY(R.string.poultry_text),
        LAMB(R.string.lamb_text),
        FISH(R.string.fish_text);
        int nameRes;
        MeatResTypes(int imgRes) {
            nameRes = imgRes;
        }
        /**
         * An out-of-range index falls back to LAMB, so getName(5) or getName(-1) returns
         * lamb_text.
         */
        public static int getName(int i) {
            MeatResTypes meat = LAMB;
            if ((i >= 0) && (i < MeatResTypes.values().length))
                meat = MeatResTypes.values()[i];
            return meat.nameRes;
        }
    }

    /**
     * Parses three comma-separated decimal channels, so "207,10,44" gives Color.rgb(207, 10, 44).
     * Fewer than three parts throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException.
     */
    private static int getColorFromHexString(String hexString) {
        String[] rgb = hexString.split(",");
        return Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
    }

    /**
     * These fields are common to meats, cuts and cooks. mLMeatId is the owning meat's ID, so it
     * equals mlID for a Meat.
     */
    public abstract static class Item implements Parcelable {
        public final int mlID;
        public final int mLMeatId;
        public final String name;
        public final String imageUrl;
        public final String color;

        public Item(int mlID, int mLMeatId, String name, String imageUrl, String color) {
            this.mlID = mlID;
            this.mLMeatId = mLMeatId;
            this.name = name;
            this.imageUrl = imageUrl;
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public final static class Meat extends Item {
        /**
         * A read-only view over cutsMutable, which only getMeats fills through addCut.
         */
        public final List<Cut> cuts;

        private final List<Cut> cutsMutable = new ArrayList<>();

        public Meat(int mlID, int mLMeatId, String name, String imageUrl, String color) {
            super(mlID, mLMeatId, name, imageUrl, color);
            cuts = Collections.unmodifiableList(cutsMutable);
        }

        private void addCut(Cut cut) {
            cutsMutable.add(cut);
        }

        /**
         * The hash depends on the name only, so equal names hash equally across loads.
         */
        @Override
        public int hashCode() {
            return name.hashCode();
        }

        /**
         * Only the ID is written to the parcel. The receiver looks it up in meatList, so it gets
         * null unless loadMeats has run in that process.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mlID);
        }

        /**
         * Searches only this meat's cuts and returns null when no cut ID equals the ordinal;
         * cutType must be non-null.
         */
        public Cut getCut(CutType cutType) {
            for (Cut cut : cuts) {
                if (cutType.ordinal() == cut.mlID)
                    return cut;
            }
            return null;
        }

        public static final Creator<Meat> CREATOR = new Creator<Meat>() {
            @Override
            public Meat createFromParcel(Parcel source) {
                return getMeatById(source.readInt());
            }

            @Override
            public Meat[] newArray(int size) {
                return new Meat[size];
            }
        };
    }

    public final static class Cut extends Item {
        public final Meat meat;
        public final List<Cook> cooks;
        private final List<Cook> cooksMutable;


        /**
         * Only getMeats creates cuts, and it adds cooks through addCut before the cut is
         * published.
         */
        private Cut(Meat meat, int mlID, int mLMeatId, String name, String imageUrl, String color) {
            super(mlID, mLMeatId, name, imageUrl, color);
            cooksMutable = new ArrayList<>();
            cooks = Collections.unmodifiableList(cooksMutable);

            this.meat = meat;
        }

        /**
         * Returns null for "Other" and otherwise the text before the first whitespace followed by
         * "(". For example, "Rib (thick)" gives "Rib", and a name without " (" is returned whole.
         */
        public String displayName() {
            if (name.equals("Other"))
                return null;

            return name.split("\\s" + "\\(")[0];
        }

        private void addCook(Cook cook) {
            cooksMutable.add(cook);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        /**
         * Only the ID is written. CREATOR resolves it to the first cut with that ID across all
         * meats, or null if none is loaded.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mlID);
        }

        public static final Creator<Cut> CREATOR = new Creator<Cut>() {
            @Override
            public Cut createFromParcel(Parcel source) {
                return getCutById(source.readInt());
            }

            @Override
            public Cut[] newArray(int size) {
                return new Cut[size];
            }
        };

        /**
         * Returns the first of this cut's cooks whose mlID equals the ordinal, or null.
         */
        public Cook getCook(CookType cookType) {
            for (Cook cook : cooks) {
                if (cookType.ordinal() == cook.mlID)
                    return cook;
            }
            return null;
        }
        /**
         * Finds the smallest target strictly above the given cook's, skipping that same object; on
         * a tie the earlier preset stays. With targets 10, 20 and 30 and the 20 cook passed in, it
         * returns the 30 cook; with the highest passed in, it returns null.
         */
        public Cook slightlyOverDonePresetForPreset(Cook cook) {
            Cook bestPreset = null;
            for (Cook cookPreset : this.cooks) {
                if (cook != cookPreset && cookPreset.getTargetTempX() > cook.getTargetTempX()) {
                    if (bestPreset == null || cookPreset.getTargetTempX() < bestPreset.getTargetTempX()) {
                        bestPreset = cookPreset;
                    }
                }
            }
            return bestPreset;
        }
        /**
         * Finds the highest target below 1440 (in getTargetTempX units). A preset at 1440 or above
         * is never kept, but while nothing is kept the next preset is still tried. Targets 1200,
         * 1500, 1300 give 1300; if every target is 1440 or above, or the list is empty, the result
         * is null.
         */
        public Cook highestNonSmokePreset() {
            Cook highestNonSmokePreset = null;
            for (Cook cook : cooks) {
                if (highestNonSmokePreset == null ||  cook.getTargetTempX() > highestNonSmokePreset.getTargetTempX() ) {
                    if (cook.getTargetTempX() < 1440) {
                        highestNonSmokePreset = cook;
                    }
                }
            }

            return highestNonSmokePreset;
        }
        /**
         * Returns the preset with the highest target and no cap; the first one wins a tie, and the
         * result is null only when the list is empty.
         */
        public Cook highestPresetIncludingSmoke() {
            Cook highestPreset = null;
            for (Cook cook : cooks) {
                if ((highestPreset == null ||  cook.getTargetTempX() > highestPreset.getTargetTempX())) {
                    highestPreset = cook;
                }
             }
            return highestPreset;
        }

        /**
         * Among presets whose whole-degree C value is at or below the given one, this keeps the
         * one closest in X units. Once a kept preset has the same whole-degree C as the input,
         * later ones cannot replace it. With the input at 60 C and presets at 50, 57 and 63 C, 63
         * is skipped, 50 is taken first and then replaced by 57. If every preset is above, the
         * result is null.
         */
        public Cook nearestPresetToTemperature(int temperatureX) {

            int currentBestDiffC = Integer.MAX_VALUE;
            Cook calculatedPreset = null;

            for (Cook nextPreset : cooks){
                // Only presets at or below the given temperature (in whole degrees C) are considered
                if (Temperature.TEMP_X_TO_C_INT(nextPreset.getTargetTempX()) <= Temperature.TEMP_X_TO_C_INT(temperatureX)){
                    if (calculatedPreset == null ||
                            (Temperature.TEMP_X_TO_C_INT(temperatureX) > Temperature.TEMP_X_TO_C_INT(calculatedPreset.getTargetTempX()))){
                        if (calculatedPreset == null || (currentBestDiffC > (Math.abs(nextPreset.getTargetTempX() - temperatureX)))) {
                            currentBestDiffC = (Math.abs(nextPreset.getTargetTempX() - temperatureX));
                            calculatedPreset = nextPreset;
                        }
                    }
                }

            }
            return calculatedPreset;
        }
        /**
         * Finds the list position holding the object that highestNonSmokePreset returns,
         * recomputing it for each element, or -1 when there is none.
         */
        private int highestNonSmokePresetIndex() {
            int highestPresetIndex = -1;
            for (int i =0; i<cooks.size();i++) {
                if (cooks.get(i) == highestNonSmokePreset()) {
                    highestPresetIndex = i;
                }
            }

            return highestPresetIndex;
        }
        /**
         * Returns the next entry in list order only while the preset sits before the highest
         * non-smoke index. With that index at 3, the preset at 1 gives cooks[2], and the preset at
         * 3 or beyond gives null. A preset that is not in this cut also gives null.
         */
        public Cook nextPreset(Cook preset) {
            if (preset == null) {
                return null;
            } else {

                for (int i = 0; i < cooks.size(); i++) {
                    if (cooks.get(i) == preset) {
                        if (i < highestNonSmokePresetIndex() ) {
                            return cooks.get(i + 1);
                        }
                    }
                }

                return null;
            }
        }
        /**
         * Uses the last cook as the reference and returns the first cook in list order whose
         * target exceeds it, or null if none does. It needs a non-empty list, because get(-1)
         * throws on an empty one.
         */
        public Cook nextPresetToUDSA() {
            Cook udsa = cooks.get(cooks.size() - 1);
            for (int i = 0; i < cooks.size(); i++) {
                Cook cookPreset = cooks.get(i);
                if (cookPreset.getTargetTempX() > udsa.getTargetTempX()) {
                    return cookPreset;
                }
            }
            return null;
        }
    }

    public final static class Cook extends Item
     {
        public final Cut cut;
        public final String meatType;
        public final String cutType;
        public final String cookType;
        public final int targetTemp; // always in F
        private final float ambientTemp;

        private Cook(Cut cut, int mlID, int mLMeatId, String name, String imageUrl, String meatType, String cutType, String cookType, int targetTemp, float ambientTemp, String color) {
            super(mlID, mLMeatId, name, imageUrl, color);
            this.cut = cut;
            this.meatType = meatType;
            this.cutType = cutType;
            this.cookType = cookType;
            this.targetTemp = targetTemp;
            this.ambientTemp = ambientTemp;
        }

        /**
         * An ID of -1 marks a custom cook. In this file only CREATOR builds one, from a parcel
         * that carries full fields.
         */
        public boolean isCustom() {
            return mlID == -1;
        }

        /**
         * Converts the stored Fahrenheit value on every call; all the preset comparisons in Cut
         * use this value.
         */
        public int getTargetTempX() {
            return Temperature.TEMP_F_TO_X(targetTemp);
        }

        public String getName() {
            return cookType;
        }

        /**
         * A custom cook combines its cut, name, target and ambient values, with the int target
         * hashed as float bits. Catalog cooks hash by name only.
         */
        @Override
        public int hashCode() {
            if (isCustom()) {
                int hash = cut.hashCode();
                hash = 31 * hash + (name != null ? name.hashCode() : 0);
                hash = 31 * hash + (targetTemp != 0 ? Float.floatToIntBits(targetTemp) : 0);
                hash = 31 * hash + (ambientTemp != 0 ? Float.floatToIntBits(ambientTemp) : 0);
                return hash;
            }
            return name.hashCode();
        }

        /**
         * A one-element boolean array leads the parcel so the reader knows which layout follows.
         * Custom cooks carry every field and catalog cooks carry just the ID.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBooleanArray(new boolean[]{isCustom()});
            if (isCustom()) {
                dest.writeParcelable(cut,0);
                dest.writeString(name);
                dest.writeString(meatType);
                dest.writeString(cutType);
                dest.writeString(cookType);
                dest.writeFloat(targetTemp);
                dest.writeFloat(ambientTemp);
            } else {
                dest.writeInt(mlID);
            }
        }

        public static final Creator<Cook> CREATOR = new Creator<Cook>() {
            @Override
            public Cook createFromParcel(Parcel source) {
                // The array length must match the one-element array written by writeToParcel.
                boolean[] customArr = new boolean[1];
                source.readBooleanArray(customArr);
                if (customArr[0]) {
                    Cut cut = (Cut)source.readParcelable(Cut.class.getClassLoader());
                    // Java evaluates arguments left to right, so the four readString calls take
                    // name, meatType, cutType and cookType in the order they were written. The
                    // target float is cast back to int. A null cut leaves the meat ID at -1 and
                    // the color null.
                    return new Cook(cut, -1, cut != null ? cut.mLMeatId : -1, source.readString(), null, source.readString(), source.readString(), source.readString(), (int) source.readFloat(), source.readFloat(), cut != null ? cut.color : null);
                } else {
                    // A catalog cook resolves through the shared list, so it is null unless
                    // loadMeats has run in this process.
                    return getCookById(String.valueOf(source.readInt()));
                }
            }

            @Override
            public Cook[] newArray(int size) {
                return new Cook[size];
            }
        };
    }
}
