/*
 * Maps the states of a probe alarm to fixed protobuf numbers, returned by getValue and used by the
 * shared adapter.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The state of a probe alarm.
 */
public enum AlarmState implements WireEnum {
  ALARM_STATE_NOT_READY(0),

  ALARM_STATE_READY(1),

  ALARM_STATE_FIRED(2),

  ALARM_STATE_DISMISSED(3);

  /**
   * The adapter resolves wire numbers through fromValue, so a new constant needs its own case
   * there as well.
   */
  public static final ProtoAdapter<AlarmState> ADAPTER = ProtoAdapter.newEnumAdapter(AlarmState.class);

  private final int value;

  AlarmState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AlarmState fromValue(int value) {
    switch (value) {
      case 0: return ALARM_STATE_NOT_READY;
      case 1: return ALARM_STATE_READY;
      case 2: return ALARM_STATE_FIRED;
      case 3: return ALARM_STATE_DISMISSED;
      // For example 4 gives null, which the adapter turns into an unknown-constant error.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
