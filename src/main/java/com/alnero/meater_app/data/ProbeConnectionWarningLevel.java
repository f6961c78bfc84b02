/*
 * Probe connection warning counts as codes 0 to 2. getValue and fromValue convert in both
 * directions, and null maps to 0.
 */
package com.alnero.meater_app.data;

public enum ProbeConnectionWarningLevel {
    probeConnectionWarningLevelNone, // 0
    probeConnectionWarningLevelOnce, // 1
    probeConnectionWarningLevelMoreThanOnce; // 2

    public static int getValue(ProbeConnectionWarningLevel probeConnectionWarningLevel) {
        if (probeConnectionWarningLevel == null || probeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelNone) {
            return 0;
        }
        if (probeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelOnce) {
            return 0x1;
        }
        if (probeConnectionWarningLevel == ProbeConnectionWarningLevel.probeConnectionWarningLevelMoreThanOnce) {
            return 0x2;
        }
        return 0;
    }

    /**
     * Any value outside 0 to 2 maps to None, so getValue(fromValue(v)) returns v only for 0, 1 and
     * 2, and returns 0 for everything else.
     */
    public static ProbeConnectionWarningLevel fromValue(int value) {
        switch (value) {
            case 0: return ProbeConnectionWarningLevel.probeConnectionWarningLevelNone;
            case 1: return ProbeConnectionWarningLevel.probeConnectionWarningLevelOnce;
            case 2: return ProbeConnectionWarningLevel.probeConnectionWarningLevelMoreThanOnce;
            default: return ProbeConnectionWarningLevel.probeConnectionWarningLevelNone;
        }
    }
}
