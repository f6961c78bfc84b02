/*
 * Tracks a probe's cook through a state machine and estimates the remaining cook and rest time
 * from internal and ambient temperature readings. Callers set up a cook with cookEst_start, or
 * rebuild one with cookEst_initWithInProgressCook, and then pass each live reading to
 * cookEst_processAndroid. That method times the reading from the wall clock, fills gaps with
 * interpolated readings and hands every reading to cookEst_process. cookEst_process adds the
 * reading to a bounded history, updates the peak, runs the checkMoveTo* transitions in cook order,
 * records the initial and resting reference points and refreshes the stored time estimate. All of
 * this lives in shared instance fields, and temperatures use the units of Temperature.TEMP_C_TO_X,
 * with -1024 meaning no reading.
 */
package com.alnero.meater_app.meaterLink;

import android.util.Log;

import com.alnero.meater_app.data.Temperature;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.Utils;

import java.util.Locale;

/**
 * Holds all cook state in instance fields and has no synchronization, so the start, replay and
 * process calls must not run at the same time on one instance.
 */
class CookEstimate {
    /**
     * Any estimate above one day is replaced by -1 in cookEst_getRemCookTime.
     */
    private static final int CRAZY_ESTIMATE = 24 * 60 * 60;    // secs
    /**
     * This value is also the floor: cookEst_getRemCookTime clamps every negative estimate up to
     * it.
     */
    private static final int INVALID_REMAINING_COOK_TIME = -1;  // secs
    /**
     * The stored estimate changes at most once per more than 30 seconds of cook time.
     */
    private static final int REMAINING_COOK_TIME_MIN_UPDATE_INTERVAL = 30;
    /**
     * A new estimate replaces the stored one only if it differs by more than 47 seconds, so a
     * stored 1304 stays against 1330 but gives way to 1360.
     */
    private static final int REMAINING_COOK_TIME_HYSTERESIS = 47;
    /**
     * When the history is full, compressTempHistory halves it to 60 entries and doubles timeScale.
     */
    private static final int TEMP_HISTORY_MAX_LENGTH = 120;
    /**
     * Window in seconds used by getAverageAmbientTempForLast5min.
     */
    static final int AVG_AMB_INT_DIFF_TIME = 300;
    /**
     * An ambient reading above 40°C moves a configured cook to started.
     */
    private static final int COOK_ESTIMATE__START_COOK_AMBIENT_TEMP = Temperature.TEMP_C_TO_X(40);
    /**
     * A 3°C internal rise over the start temperature fixes initialTime.
     */
    private static final int COOK_ESTIMATE__INITIAL_COOK_STORE_TEMP = Temperature.TEMP_C_TO_X(3);
    /**
     * Half a degree below the peak ends resting.
     */
    private static final int COOK_ESTIMATE__RESTING_COMPLETE_TEMP_DROP = Temperature.TEMP_C_TO_X(1) / 2;
    /**
     * The cook time is only estimated after an 8°C internal rise since the cook started.
     */
    private static final int TEMP_LIMIT_FOR_STARTING_ESTIMATION = Temperature.TEMP_C_TO_X(8);
    /**
     * Default carry-over rise of 3°C, used until there is enough data to compute one.
     */
    private static final int UNDEFINED_RESTING_TEMP_RISE = Temperature.TEMP_C_TO_X(3);
    private CookSetupType cookSetupType; // whether smart cook or custom cook
    private ProbeCookState curCookState;           // main approx state of cook
    private int targetInternalTemperature;          // target internal temp
    /**
     * When set, a rise in ambient during resting no longer sends the cook back to ready for
     * resting.
     */
    boolean userHasMovedToRestingManually; // whether the cook has been moved to rest by the user
    /**
     * The overcook thresholds are compared with the peak internal temperature, not with the
     * current reading.
     */
    private int slightlyOvercookedThresholdTemperature;
    private int overcookedThresholdTemperature;
    /**
     * Time of the latest valid processed reading. It ends the 3°C rise window and paces updates of
     * the stored estimate.
     */
    private int lastTimeStamp;

    /**
     * Tracked only once the cook has left not-started, and reset to the start reading when the
     * cook starts.
     */
    private int peakInternalTemperature;
    private int previousInternalTemperature;
    /**
     * The published cook-time estimate, changed only through the interval and hysteresis rules.
     */
    private int previousRemainingCookTime;
    private int previousTimeStampOfRemCookTimeUpdate;
    /**
     * Starts at 300 s, is recomputed while the cook is started and counts down while resting.
     */
    private int remainingRestingTime;
    private int previousAmbientTemperature;
    /**
     * Wall-clock origin for getElapsedTime; when a cook is replayed it is moved back by the
     * replayed duration.
     */
    private long cookingStartedMs; // start of cooking based on the system time

    // Cook State Machine Variables
    private int cookStartTemp;
    private int cookStartTime;
    /**
     * Seconds from cook start until the internal temperature rose 3°C. Zero means not yet reached,
     * and that blocks the resting calculations.
     */
    private int initialTime;                // initial value
    private int initialTempRise;            // initial value
    /**
     * Taken from the newest history entry by setRestingValues until the cook first reaches ready
     * for resting.
     */
    private int restingStartTemp;
    private int restingStartTime;
    /**
     * Previous reading time, so the resting countdown subtracts only the gap between readings.
     */
    private int lastProcessedTimeStamp;
    private int peakAmbient;
    /**
     * Last computed rest rise. It is the fallback in checkMoveToReadyForRest when the history is
     * empty.
     */
    private int previousRestingTemperature;
    /**
     * Ambient baseline that checkMoveToResting uses to detect removal from the heat.
     */
    private int ambientAverageFor3cBelowRestingTemp;
    /**
     * Freezes the resting start values once ready for resting has been reached.
     */
    private boolean haveMovedToReadyForResting;
    /**
     * Lowest ambient seen while resting. It starts at 16000 so the first reading replaces it.
     */
    private int ambientLow;
    // -1024 marks an invalid reading
    private TemperatureRecordingX latestReading = new TemperatureRecordingX(-1024, -1024);
    /**
     * Entries are created lazily and reused; clearing resets only the length.
     */
    private TimeTempRecord[] tempHistory = new TimeTempRecord[TEMP_HISTORY_MAX_LENGTH];
    /**
     * Number of valid entries at the front of tempHistory.
     */
    private int tempHistoryLength;
    /**
     * Minimum gap in seconds between stored samples, and the gap that triggers interpolation. It
     * starts at 10 and doubles with each compression.
     */
    private int timeScale;
    /**
     * Elapsed time of latestReading, where interpolation starts.
     */
    private int lastTimeStoredTemperature;

    /**
     * Copy of previousRemainingCookTime, refreshed each time cookEst_getRemCookTime gets past its
     * early returns.
     */
    private int estimateCookTime = INVALID_REMAINING_COOK_TIME;

    int getEstimateCookTime() {
        return estimateCookTime;
    }

    void setEstimateCookTime(int estimateCookTime) {
        this.estimateCookTime = estimateCookTime;
    }

    /**
     * Timestamp that lies initialTime seconds before the resting start, so the rest rise compares
     * two windows of equal length.
     */
    private int getRestingPreviousTime() {
        return restingStartTime - initialTime;
    }

    /**
     * Internal temperature of the first history entry at or after that timestamp, or 0 if there is
     * none.
     */
    private int getRestingPreviousTemp() {
        int temp = 0;
        for (int ii = 0; ii < tempHistoryLength; ii++) {
            if (tempHistory[ii].timeStamp >= getRestingPreviousTime()) {
                temp = tempHistory[ii].internalTemp;
                break;
            }
        }
        return temp;
    }

    /**
     * Scans from oldest to newest. The start is the first entry no more than 3°C below the current
     * temperature, and the end is the next entry at or above it. With history 50, 55, 57, 58, 60
     * and current 60 the result is 60 - 57 = 3.
     */
    private int getLast3degInternalTempIncrease() {
        int endTemp = previousInternalTemperature;
        int startTemp = 0;
        for (int ii = 0; ii < tempHistoryLength; ii++) {
            if (tempHistory[ii].internalTemp >= previousInternalTemperature - Temperature.TEMP_C_TO_X(3) && startTemp == 0) {
                startTemp = tempHistory[ii].internalTemp;
            } else if (tempHistory[ii].internalTemp >= previousInternalTemperature) {
                endTemp = tempHistory[ii].internalTemp;
                break;
            }
        }
        return endTemp - startTemp;
    }

    /**
     * The start time comes from the same first entry within 3°C as the temperature rise, and the
     * end is always lastTimeStamp, because the break only stops the scan. First qualifying entry
     * at t=600 and lastTimeStamp 900 give 300 s.
     */
    private int getLast3degRiseTime() {
        int endTime = lastTimeStamp;
        int startTime = 0;
        for (int ii = 0; ii < tempHistoryLength; ii++) {
            if (tempHistory[ii].internalTemp >= previousInternalTemperature - Temperature.TEMP_C_TO_X(3) && startTime == 0)
                startTime = tempHistory[ii].timeStamp;
            else if (Utils.isListHasThisPosition(ii, tempHistory.length) && tempHistory[ii].internalTemp >= previousInternalTemperature && lastTimeStamp == tempHistory[tempHistoryLength - 1].timeStamp)
                break;
        }
        return endTime - startTime;
    }

    private void debugEst(String msg) {
        MLdebug.d("EST: " + msg);
    }
    // ------------------------------------------------
    // local store functions

    private void setInitialTime(TemperatureRecordingX reading, int timeStamp) {
        // Runs once: it needs the started state, a valid start temperature and a 3°C rise.
        // Starting at 20°C at t=100 and reading 23°C at t=400 gives initialTime 300 and
        // initialTempRise 3, because cookEst_process has already stored the reading in
        // previousInternalTemperature.
        if (initialTime == 0 &&
                reading.internal >= cookStartTemp + COOK_ESTIMATE__INITIAL_COOK_STORE_TEMP &&
                cookStartTemp != -1024 && curCookState == ProbeCookState.COOK_STATE_STARTED) {
            initialTime = timeStamp - cookStartTime;
            initialTempRise = previousInternalTemperature - cookStartTemp;
        }
    }

    /**
     * Compares ProbeCookState by numeric value, so it relies on those values rising as the cook
     * progresses.
     */
    private void setRestingValues() {
        if (curCookState.getValue() > ProbeCookState.COOK_STATE_RESTING.getValue()) {
            return;
        }
        if (initialTime == 0) {
            return;
        }
        if (haveMovedToReadyForResting) {
            return;
        }
        // The flag is set before the values are taken, so the reading that enters ready for
        // resting still updates them one last time.
        if (curCookState.getValue() == ProbeCookState.COOK_STATE_READY_FOR_RESTING.getValue()) {
            haveMovedToReadyForResting = true;
        }
        if (tempHistoryLength <= 0) {
            MLdebug.e("ERR setRestingValues() no samples");
            return;
        }
        restingStartTemp = tempHistory[tempHistoryLength - 1].internalTemp;
        restingStartTime = tempHistory[tempHistoryLength - 1].timeStamp;
    }

    /**
     * Walks backwards to the newest entry at least the rest rise below the latest one and returns
     * the seconds since then, or -1 if there is none. The caller must make sure the history is not
     * empty. Latest 55 at t=1000 and 52 at t=820 with a 3° rise give 180.
     */
    private int getTimeForRestingTemp() {
        int restTemp = cookEst_getRestTemp();
        int latestTemp = tempHistory[tempHistoryLength - 1].internalTemp;
        int latestTime = tempHistory[tempHistoryLength - 1].timeStamp;
        int result = -1;
        for (int ii = tempHistoryLength - 1; ii >= 0; ii--)
            if (tempHistory[ii].internalTemp <= latestTemp - restTemp) {
                result = latestTime - tempHistory[ii].timeStamp;
                break;
            }
        return result;
    }

    /**
     * Averages the ambient over the newest unbroken run of entries whose internal temperature is
     * no more than 3°C below the reading. With no such entry it returns the reading's ambient.
     */
    private int ambientAverageForLast3cResting(TemperatureRecordingX reading) {
        int result = 0;
        int count = 0;
        for (int ii = tempHistoryLength - 1; ii >= 0; ii--) {
            if (tempHistory[ii].internalTemp < reading.internal - Temperature.TEMP_C_TO_X(3))
                break;
            result += tempHistory[ii].ambientTemp;
            count++;
        }
        if (count == 0)
            result = reading.ambient;
        else
            result /= count;

        return result;
    }
    // ----------------------------------------------------
    // code for maintaining record of time since last updated

    private void countRestingTime(int timeStamp) {
        if (cookSetupType.equals(CookSetupType.CUSTOM)) {
            remainingRestingTime = 0;
            return;
        }
        if (tempHistoryLength == 0) {
            remainingRestingTime = 0;
            return;
        }
        if (curCookState == ProbeCookState.COOK_STATE_STARTED && initialTime > 0) {
            int estimatedRestingTime = getTimeForRestingTemp();
            // 180 s to warm by the rest rise gives 342 s of rest. A -1 from getTimeForRestingTemp
            // gives -19/10 = -1.
            remainingRestingTime = estimatedRestingTime * 19 / 10; // 1.9 times
        } else if (curCookState == ProbeCookState.COOK_STATE_RESTING && initialTime > 0 && lastProcessedTimeStamp > 0) {
            // Counts down by the time since the previous reading and stops at 0.
            if (remainingRestingTime - (timeStamp - lastProcessedTimeStamp) > 0)
                remainingRestingTime -= (timeStamp - lastProcessedTimeStamp);
            else
                remainingRestingTime = 0;
        }
        // Updated on every call, including custom cooks and an empty history.
        lastProcessedTimeStamp = timeStamp;
    }

    /**
     * Leaves the record objects in place; later writes overwrite them.
     */
    private void clearTemperatureHistory() {
        tempHistoryLength = 0;
    }
    // ===================================================================
    // initialisation and restart

    void cookEst_init(boolean clearEverything) {
        // clean sheet restart

        lastTimeStamp = 0;

        peakInternalTemperature = 0;
        previousInternalTemperature = 0;
        previousAmbientTemperature = 0;
        // The start paths pass false, keep the target and thresholds, and set state and setup type
        // themselves.
        if (clearEverything) {
            targetInternalTemperature = 0;
            slightlyOvercookedThresholdTemperature = 0;
            overcookedThresholdTemperature = 0;
            cookSetupType = CookSetupType.CUSTOM;
            curCookState = ProbeCookState.COOK_STATE_NOT_STARTED;
        }
        tempHistoryLength = 0;
        // Five minutes of rest until real data replaces it.
        remainingRestingTime = 5 * 60;

        ambientLow = 16000;
        timeScale = 10;
        cookingStartedMs = System.currentTimeMillis();
        // start with invalid values
        cookStartTemp = -1024;
        cookStartTime = 0;
        initialTime = 0;
        initialTempRise = 0;
        restingStartTemp = 0;
        restingStartTime = 0;
        previousRemainingCookTime = INVALID_REMAINING_COOK_TIME;
        previousTimeStampOfRemCookTimeUpdate = 0;
        lastProcessedTimeStamp = 0;
        peakAmbient = 0;
        ambientAverageFor3cBelowRestingTemp = 0;
        userHasMovedToRestingManually = false;
        haveMovedToReadyForResting = false;
        lastTimeStoredTemperature = 0;
        latestReading = new TemperatureRecordingX(-1024, -1024);
        previousRestingTemperature = UNDEFINED_RESTING_TEMP_RISE;
    }

    /**
     * Replays stored recordings at timestamps of index × period, without interpolation. With 120
     * recordings every 5 s, cookingStartedMs moves back 600 s so live elapsed times follow on. The
     * target and thresholds are kept from before, because init is called with false.
     */
    void cookEst_initWithInProgressCook(TemperatureRecordingX[] temperatureRecordings,
                                        int numberOfRecordings,
                                        int recordingsPeriod, ProbeCookState cookState, boolean isSmartCook,
                                        boolean hasMovedToResting) {
        cookEst_init(false);
        // Begins at configured so the replay itself finds the cook start from the ambient
        // readings.
        curCookState = ProbeCookState.COOK_STATE_COOK_CONFIGURED;
        int currentTime = numberOfRecordings * recordingsPeriod;
        cookingStartedMs = System.currentTimeMillis() - 1000 * currentTime;
        cookSetupType = isSmartCook ? CookSetupType.SMART : CookSetupType.CUSTOM;

        for (int ii = 0; ii < numberOfRecordings; ii++) {
            cookEst_process(temperatureRecordings[ii], ii * recordingsPeriod);
        }
        // Takes the supplied state only if it is further on than the state the replay reached.
        if (cookState.getValue() > curCookState.getValue()) {
            curCookState = cookState;
        }
        userHasMovedToRestingManually = hasMovedToResting;
        // Reset because the replay's ready-for-rest checks may have overwritten it.
        previousRestingTemperature = UNDEFINED_RESTING_TEMP_RISE;
    }

    /**
     * Call order matters. checkMoveToCookStarted can clear the history, so the first reading is
     * added afterwards at time 0 as the seed sample. A hot ambient on this first reading starts
     * the cook at once.
     */
    void cookEst_start(TemperatureRecordingX reading, int tgtTv, int slightlyOvercookedThreshold, int overcookedThreshold, boolean smartCooking) {
        cookEst_init(false);
        curCookState = ProbeCookState.COOK_STATE_COOK_CONFIGURED;
        slightlyOvercookedThresholdTemperature = slightlyOvercookedThreshold;
        overcookedThresholdTemperature = overcookedThreshold;

        targetInternalTemperature = tgtTv;
        cookSetupType = smartCooking ? CookSetupType.SMART : CookSetupType.CUSTOM;
        checkMoveToCookStarted(reading, 0);
        previousRemainingCookTime = INVALID_REMAINING_COOK_TIME;
        previousRestingTemperature = UNDEFINED_RESTING_TEMP_RISE;
        previousInternalTemperature = reading.internal;
        previousAmbientTemperature = reading.ambient;
        lastTimeStamp = 0;
        addTempRecordToCurrent(reading, 0);
        Log.d("cookEst_start", "  slightlyOvercookedThreshold = " + slightlyOvercookedThreshold + " overcookedThreshold = " + overcookedThreshold+ "targetTemp =  " +tgtTv   );
    }

    /**
     * Only stores the values; the cook state is checked against them on the next reading.
     */
    void cookEst_changeTarget(int tgtTv, int slightlyOvercookedThresholdTemperature, int overcookedThresholdTemperature) {
        this.targetInternalTemperature = tgtTv;
        this.slightlyOvercookedThresholdTemperature = slightlyOvercookedThresholdTemperature;
        this.overcookedThresholdTemperature = overcookedThresholdTemperature;
    }

    /**
     * A sample is stored only if it is more than timeScale seconds after the newest entry. A
     * reading with an invalid internal value is still stored, as a copy of the last entry, but
     * changes no state. The checks run in cook order, so one reading can pass through several
     * states: a custom cook goes from ready for resting through resting to slightly underdone, and
     * to finished if the peak has reached the target.
     */
    private void cookEst_process(TemperatureRecordingX reading, int timeStamp) {
        // method to set cook state and reset cook in case starting again
        countRestingTime(timeStamp);
        if (tempHistoryLength == 0) {
            addTempRecordToCurrent(reading, timeStamp);
        } else if (timeStamp > tempHistory[tempHistoryLength - 1].timeStamp + timeScale)
            addTempRecordToCurrent(reading, timeStamp);
        if (reading.internal == -1024)
            return;
        if (curCookState != ProbeCookState.COOK_STATE_NOT_STARTED && reading.internal > peakInternalTemperature) {
            peakInternalTemperature = reading.internal;
        }
        previousInternalTemperature = reading.internal;
        previousAmbientTemperature = reading.ambient;
        lastTimeStamp = timeStamp;
        checkMoveToCookStarted(reading, timeStamp);
        checkMoveToConfigured(reading);
        checkMoveToReadyForRest(reading);
        checkMoveToResting(reading);
        checkMoveToSlightlyUnderdone(reading);
        checkMoveToFinished();
        checkMoveToSlightly();
        checkMoveToBadly();
        setInitialTime(reading, timeStamp);
        setRestingValues();
        // Refreshes the stored estimate; the return value is not used here.
        cookEst_getRemCookTime();
    }

    private void debugTemperature(String label, TemperatureRecordingX reading, int elapsedTime) {
        debugEst(String.format(Locale.US, "%s  elapsed: %d, int: %.1f, amb: %.1f ", label, elapsedTime, Temperature.TEMP_X_TO_C_FLOAT(reading.internal), Temperature.TEMP_X_TO_C_FLOAT(reading.ambient)));
    }

    /**
     * Readings with either value invalid are dropped before any state changes.
     */
    void cookEst_processAndroid(TemperatureRecordingX reading) { // method to set cook state and reset cook in case starting again

        if ((reading.ambient == -1024) || (reading.internal == -1024)) {
            return;
        }

        int elapsedTime = getElapsedTime();
        if (elapsedTime < 0) {
            elapsedTime = 0;
        }
        // Last stored at 100 and now 130 with timeScale 10: the synthetic readings fall at 105,
        // 110, 115 and 120, then the real one at 130.
        if (elapsedTime - lastTimeStoredTemperature > timeScale && latestReading.internal != -1024) {
            // fill the gap since the last stored reading with interpolated readings
            debugTemperature("Interpolation start", latestReading, lastTimeStoredTemperature);
            debugTemperature("Interpolation end", reading, elapsedTime);
            int ti = lastTimeStoredTemperature;    // interpolation time
            while (ti < elapsedTime - timeScale) {
                ti += 5;

                TemperatureRecordingX interPolateReading = new TemperatureRecordingX(
                        Temperature.interpolate(latestReading.internal, reading.internal, lastTimeStoredTemperature, ti, elapsedTime),
                        Temperature.interpolate(latestReading.ambient, reading.ambient, lastTimeStoredTemperature, ti, elapsedTime));
                debugTemperature("Interpolated", interPolateReading, ti);
                cookEst_process(interPolateReading, ti);
            }

        }
        // Updated in place so the next gap interpolates from this reading.
        latestReading.ambient = reading.ambient;
        latestReading.internal = reading.internal;
        lastTimeStoredTemperature = elapsedTime;
        cookEst_process(reading, elapsedTime);
    }

    /**
     * A manual move from ready for resting to resting sets the flag that stops the automatic
     * return to ready for resting. Any other state is taken as given.
     */
    void cookEst_setCookState(ProbeCookState cookState) {
        if (curCookState == ProbeCookState.COOK_STATE_READY_FOR_RESTING &&
                cookState == ProbeCookState.COOK_STATE_RESTING) {
            userHasMovedToRestingManually = true;
        }
        curCookState = cookState;
    }

    ProbeCookState cookEst_getCookState() {
        return curCookState;
    }

    /**
     * Includes entries timed within the 300 s before lastTimeStamp. The loop stops before the
     * newest entry, and the last ambient value is used when nothing qualifies.
     */
    int getAverageAmbientTempForLast5min() {
        int timestamp = lastTimeStamp;
        int totalTemperature = 0;
        int numberOfAmbientAverage = 0;
        for (int ii = 0; ii < tempHistoryLength - 1; ii++) {
            if (tempHistory[ii].timeStamp >= timestamp - AVG_AMB_INT_DIFF_TIME && tempHistory[ii].timeStamp < timestamp) {
                totalTemperature += tempHistory[ii].ambientTemp;
                numberOfAmbientAverage++;
            }
        }
        return numberOfAmbientAverage == 0 ? previousAmbientTemperature : totalTemperature / numberOfAmbientAverage;
    }

    void updatePreviousRemainingCookTime(int remainingTime, int timeStamp) {
        previousRemainingCookTime = remainingTime;
        previousTimeStampOfRemCookTimeUpdate = timeStamp;
    }

    /**
     * Each call can change the stored estimate, so calling it from getters also moves the estimate
     * forward.
     */
    int cookEst_getRemCookTime() {
        if (tempHistoryLength == 0) {
            return INVALID_REMAINING_COOK_TIME;
        }

        int estimatedCookTime = INVALID_REMAINING_COOK_TIME;
        // An invalid start temperature (-1024) skips the 8°C rise requirement.
        if (curCookState == ProbeCookState.COOK_STATE_STARTED && (this.previousInternalTemperature - this.cookStartTemp >= TEMP_LIMIT_FOR_STARTING_ESTIMATION || this.cookStartTemp == -1024)) {
            int targetTemperature = targetInternalTemperature - cookEst_getRestTemp();
            int deltaTemperature = targetTemperature - this.previousInternalTemperature;
            int averageAmbientTemperature = getAverageAmbientTempForLast5min();
            int deltaAmbientInternalTemperature = averageAmbientTemperature - this.previousInternalTemperature;
            // Ambient gap at the midpoint between the current and the target temperature, standing
            // for the slower heating still to come.
            int averageDeltaAmbientInternal = averageAmbientTemperature - (deltaTemperature / 2 + this.previousInternalTemperature);

            int temperatureRise3C = getLast3degInternalTempIncrease();
            int timeRise3C = getLast3degRiseTime();

            if (temperatureRise3C == 0)
                return previousRemainingCookTime;
            // In whole °C: 300 s per 3° rise and 12° still to go gives 1200 s.
            int preliminaryTimeRise = timeRise3C * deltaTemperature / temperatureRise3C;


            // Target 60, rest rise 3, current 45 and ambient 120 give a gap of 75 now and 69 at
            // the midpoint, so 1200 × 75 / 69 = 1304 s. Any zero factor, or an ambient not above
            // the midpoint, gives -1.
            estimatedCookTime = averageDeltaAmbientInternal == 0 || averageDeltaAmbientInternal <= 0 || preliminaryTimeRise == 0 || deltaAmbientInternalTemperature == 0 ? -1 : preliminaryTimeRise * deltaAmbientInternalTemperature / averageDeltaAmbientInternal;

        }
        // Outside the started state the estimate stays -1; in the started state negative values
        // become -1.
        estimatedCookTime = Math.max(INVALID_REMAINING_COOK_TIME, estimatedCookTime);
        if (estimatedCookTime > CRAZY_ESTIMATE) {
            estimatedCookTime = -1;
            // crazy's got to go
        }
        // check whether the stored estimate should be updated
        boolean doUpdate = lastTimeStamp - previousTimeStampOfRemCookTimeUpdate > REMAINING_COOK_TIME_MIN_UPDATE_INTERVAL;
        if (doUpdate) {
            if (previousRemainingCookTime == INVALID_REMAINING_COOK_TIME) { // first update of this cook
                doUpdate = true;
            } else if (estimatedCookTime > previousRemainingCookTime + REMAINING_COOK_TIME_HYSTERESIS) {
                doUpdate = true;
            } else if (estimatedCookTime < previousRemainingCookTime - REMAINING_COOK_TIME_HYSTERESIS) {
                doUpdate = true;
            } else {
                doUpdate = false;
            }
        }
        if (doUpdate) {
            updatePreviousRemainingCookTime(estimatedCookTime, lastTimeStamp);
        }
        setEstimateCookTime(previousRemainingCookTime);
        return previousRemainingCookTime;
    }

    /**
     * A smart cook whose countdown has reached 0 while still resting reports 60 s.
     */
    int cookEst_getRemRestTime() {
        if (cookSetupType.equals(CookSetupType.CUSTOM))
            return 0;
        if ((remainingRestingTime == 0) && (curCookState == ProbeCookState.COOK_STATE_RESTING) && cookSetupType.equals(CookSetupType.SMART))
            return 60;
        return remainingRestingTime;
    }

    /**
     * Goes through cookEst_getRemCookTime, so it may update the stored estimate.
     */
    int cookEst_getRemTotalTime() {
        return cookEst_getRemCookTime() + cookEst_getRemRestTime();
    }

    /**
     * Expected internal rise during rest. It is 0 for custom cooks or once the target is reached,
     * and 3°C until the initial rise is known, the cook has risen 11°C and the history is not
     * empty.
     */
    private int cookEst_getRestTemp() {
        if (cookSetupType.equals(CookSetupType.CUSTOM)) {
            return 0;
        } else if (previousInternalTemperature >= targetInternalTemperature) {
            return 0;
        } else if (initialTime == 0) {
            return UNDEFINED_RESTING_TEMP_RISE;
        }

        if (previousInternalTemperature - cookStartTemp < TEMP_LIMIT_FOR_STARTING_ESTIMATION + COOK_ESTIMATE__INITIAL_COOK_STORE_TEMP)
            return UNDEFINED_RESTING_TEMP_RISE;
        if (tempHistoryLength == 0) {
            return UNDEFINED_RESTING_TEMP_RISE;
        }
        // Half the rise over the window before resting starts: 50 at the start and 44 earlier give
        // 3, and the result never goes below 0.
        int rawTemperatureRise = (restingStartTemp - getRestingPreviousTemp()) / 2;
        return Math.max(0, rawTemperatureRise);

    }

    int cookEst_getPeakTemp() {
        return peakInternalTemperature;
    }

    /**
     * Empties the history, so cookEst_getRemCookTime then returns -1 and the ready-for-rest check
     * uses its fallback. The peak is not updated here.
     */
    public void checkMoveCookStateWithoutUpdatingHistory(TemperatureRecordingX reading) {

        int elapsedTime = getElapsedTime();

        if (elapsedTime < 0) {
            elapsedTime = 0;
        }


        clearTemperatureHistory();

        previousInternalTemperature = reading.internal;
        previousAmbientTemperature = reading.ambient;
        checkMoveToCookStarted(reading, elapsedTime);
        checkMoveToConfigured(reading);
        checkMoveToReadyForRest(reading);
        checkMoveToResting(reading);
        checkMoveToSlightlyUnderdone(reading);
        checkMoveToFinished();
        checkMoveToSlightly();
        checkMoveToBadly();
    }


    /**
     * A later ambient reading above 40°C restarts the cook through checkMoveToCookStarted, which
     * clears the history and the start values.
     */
    private void checkMoveToConfigured(TemperatureRecordingX reading) {
        if (curCookState.equals(ProbeCookState.COOK_STATE_STARTED) && (reading.internal < peakInternalTemperature - Temperature.TEMP_C_TO_X(1))) {
            // more than 1C below peak -> back to configured
            curCookState = ProbeCookState.COOK_STATE_COOK_CONFIGURED;
        }
    }

    /**
     * Resets the history, the start reference, the initial values, the peak and the stored
     * estimate, so the estimates are built only from readings taken after the start.
     */
    private void checkMoveToCookStarted(TemperatureRecordingX reading, int timeStamp) {
        if (curCookState == ProbeCookState.COOK_STATE_COOK_CONFIGURED && reading.ambient > COOK_ESTIMATE__START_COOK_AMBIENT_TEMP) {
            // trigger on ambient, but ignore otherwise
            curCookState = ProbeCookState.COOK_STATE_STARTED;

            clearTemperatureHistory();

            cookStartTemp = reading.internal;
            cookStartTime = timeStamp;
            initialTime = 0;
            initialTempRise = 0;
            peakInternalTemperature = reading.internal;
            previousRemainingCookTime = INVALID_REMAINING_COOK_TIME;
            previousTimeStampOfRemCookTimeUpdate = 0;
        }
    }

    /**
     * With history, the threshold is the target minus the computed rest rise, and that rise is
     * remembered. Without history it uses the smaller of the remembered rise and 3°C.
     */
    private void checkMoveToReadyForRest(TemperatureRecordingX reading) {
        if (curCookState == ProbeCookState.COOK_STATE_STARTED) {
            int readyforRestTemp; //Temperature of the probe at or above which it goes to ready for rest state.
            if (tempHistoryLength > 0) {
                int restingTemp = cookEst_getRestTemp();
                readyforRestTemp = (targetInternalTemperature - restingTemp);
                previousRestingTemperature = restingTemp;
            } else
                readyforRestTemp = Math.max(targetInternalTemperature - previousRestingTemperature, targetInternalTemperature - UNDEFINED_RESTING_TEMP_RISE);
            MLdebug.d("Resting-temp:" + readyforRestTemp + " Initial-time:" + initialTime + " Initial-temp-rise:" + initialTempRise + " Resting-start-temp:" + restingStartTemp + " Resting-start-time:" + restingStartTime);
            if (reading.internal >= readyforRestTemp) {
                curCookState = ProbeCookState.COOK_STATE_READY_FOR_RESTING;
                // Ambient baseline taken while the cook is still on the heat, for the resting
                // check.
                ambientAverageFor3cBelowRestingTemp = ambientAverageForLast3cResting(reading);
            }
        }
        if (curCookState == ProbeCookState.COOK_STATE_RESTING && reading.ambient < ambientLow) {
            ambientLow = reading.ambient;
        }
        if (curCookState == ProbeCookState.COOK_STATE_RESTING && !userHasMovedToRestingManually) {
            // An ambient more than 20°C above the resting low means the cook is back on the heat,
            // unless the user moved it to resting.
            if (reading.ambient > ambientLow + Temperature.TEMP_C_TO_X(20)) {
                curCookState = ProbeCookState.COOK_STATE_READY_FOR_RESTING;
                peakAmbient = reading.ambient;
                ambientAverageFor3cBelowRestingTemp = reading.ambient;
            }
        }
    }

    private void checkMoveToResting(TemperatureRecordingX reading) {
        if (curCookState == ProbeCookState.COOK_STATE_READY_FOR_RESTING && reading.ambient > peakAmbient)
            peakAmbient = reading.ambient;

        if (curCookState == ProbeCookState.COOK_STATE_READY_FOR_RESTING) {
            // The cook counts as off the heat once ambient drops three quarters of the way from
            // the baseline to the internal temperature: internal 55 and baseline 155 give a
            // threshold of 130.
            int threshold = reading.internal + ((int) ((float) (ambientAverageFor3cBelowRestingTemp - reading.internal) * 0.75));
            debugEst("Ambient must reach " + (threshold / 16) + " c, now " + reading.ambient / 16 + " c");

            if ((reading.ambient != -1024 && reading.ambient < threshold) || (cookSetupType == CookSetupType.CUSTOM))
                curCookState = ProbeCookState.COOK_STATE_RESTING;
        }
    }

    private void checkMoveToSlightlyUnderdone(TemperatureRecordingX reading) {
        if (curCookState == ProbeCookState.COOK_STATE_RESTING) {
            // Carry-over has ended once the internal temperature is half a degree below the peak;
            // custom cooks skip this wait.
            int restingCompleteTemperature = peakInternalTemperature - COOK_ESTIMATE__RESTING_COMPLETE_TEMP_DROP;
            if ((reading.internal <= restingCompleteTemperature) || (cookSetupType == CookSetupType.CUSTOM))
                curCookState = ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE;
        }
    }

    private void checkMoveToFinished() {
        // is peak target
        if (curCookState == ProbeCookState.COOK_STATE_SLIGHTLY_UNDERDONE && peakInternalTemperature >= targetInternalTemperature)
            curCookState = ProbeCookState.COOK_STATE_FINISHED;
    }

    private void checkMoveToSlightly() {
        // is peak at the slightly overcooked threshold
        if (curCookState == ProbeCookState.COOK_STATE_FINISHED && peakInternalTemperature >= slightlyOvercookedThresholdTemperature)
            curCookState = ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE;
    }

    private void checkMoveToBadly() {
        // is peak at the overcooked threshold
        if (curCookState == ProbeCookState.COOK_STATE_SLIGHTLY_OVERDONE && peakInternalTemperature >= overcookedThresholdTemperature)
            curCookState = ProbeCookState.COOK_STATE_OVERCOOK;
    }
    // ------------------------------------------------
    // local helper functions

    private void compressTempHistory() {
        // throw out alternate readings and double time scale
        for (int index = 0; index < TEMP_HISTORY_MAX_LENGTH; index += 2) {
            // Each pair keeps the later internal value and timestamp and averages the ambient.
            // Entries 0 and 1 become entry 0, and 118 and 119 become entry 59. Writes go to
            // index/2, which never passes an entry not yet read.
            int internal = tempHistory[index + 1].internalTemp;
            int ambient = (tempHistory[index].ambientTemp + tempHistory[index + 1].ambientTemp) / 2;

            int timeStamp = tempHistory[index + 1].timeStamp;
            tempHistory[index / 2].internalTemp = internal;
            tempHistory[index / 2].ambientTemp = ambient;
            tempHistory[index / 2].timeStamp = timeStamp;
        }
        tempHistoryLength = TEMP_HISTORY_MAX_LENGTH / 2;
        // The history now spans twice the time at the same length.
        timeScale *= 2;
    }

    /**
     * Compressing first ensures the write position is inside the array.
     */
    private void addTempRecordToCurrent(TemperatureRecordingX reading, int timeStamp) {
        // add a record to the current temperature history
        int internal = reading.internal;
        int ambient = reading.ambient;
        if (tempHistoryLength >= TEMP_HISTORY_MAX_LENGTH) {
            compressTempHistory();
        }
        // An invalid internal value repeats the previous entry, ambient included, so the stored
        // series has no gaps.
        if ((internal == -1024) && (tempHistoryLength > 0)) {
            ambient = tempHistory[tempHistoryLength - 1].ambientTemp;
            internal = tempHistory[tempHistoryLength - 1].internalTemp;
        }

        // Records are created on first use and reused after a clear or compression.
        if (tempHistory[tempHistoryLength] == null) {
            tempHistory[tempHistoryLength] = new TimeTempRecord();
        }

        tempHistory[tempHistoryLength].ambientTemp = ambient;
        tempHistory[tempHistoryLength].internalTemp = internal;
        tempHistory[tempHistoryLength].timeStamp = timeStamp;
        if (tempHistoryLength < TEMP_HISTORY_MAX_LENGTH)
            tempHistoryLength++;
    }

    private int getElapsedTime() {
        long currentTime = System.currentTimeMillis();
        // The millisecond difference is cast to int before the division, giving whole seconds
        // truncated toward zero.
        return (int) (currentTime - cookingStartedMs) / 1000;
    }

    /**
     * CUSTOM sets the rest rise and rest time to zero and passes through the resting states on the
     * next reading.
     */
    private enum CookSetupType {
        SMART, CUSTOM
    }
    // ============================================================

    private class TimeTempRecord {
        /**
         * One history sample: seconds since the cook timer origin, plus internal and ambient
         * temperatures.
         */
        int timeStamp;
        int internalTemp;
        int ambientTemp;

        TimeTempRecord() {
            init();
        }

        protected void init() {
            timeStamp = 0;
            internalTemp = 0;
            ambientTemp = 0;
        }
    }
}
