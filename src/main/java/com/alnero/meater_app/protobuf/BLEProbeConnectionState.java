/*
 * Pairs the two BLE connection events of a probe with the protobuf numbers 0 and 1.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * A BLE connection event of a probe, for the probe event log.
 */
public enum BLEProbeConnectionState implements WireEnum {
  BLE_PROBE_DISCONNECTED(0),

  BLE_PROBE_CONNECTED(1);

  /**
   * Decoding looks up constants through fromValue; any number other than 0 or 1 is reported as
   * unknown.
   */
  public static final ProtoAdapter<BLEProbeConnectionState> ADAPTER = ProtoAdapter.newEnumAdapter(BLEProbeConnectionState.class);

  private final int value;

  BLEProbeConnectionState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BLEProbeConnectionState fromValue(int value) {
    switch (value) {
      case 0: return BLE_PROBE_DISCONNECTED;
      case 1: return BLE_PROBE_CONNECTED;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
