/*
 * Lists what a probe alarm can watch, four temperature limits and two time triggers, each with a
 * fixed protobuf number.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What a probe alarm watches: a temperature limit or a time.
 */
public enum AlarmType implements WireEnum {
  ALARM_TYPE_MIN_AMBIENT(0),

  ALARM_TYPE_MAX_AMBIENT(1),

  ALARM_TYPE_MIN_INTERNAL(2),

  ALARM_TYPE_MAX_INTERNAL(3),

  ALARM_TYPE_TIME_FROM_NOW(4),

  ALARM_TYPE_TIME_BEFORE_READY(5);

  /**
   * Decoding goes through fromValue, so the switch below must list every constant for it to be
   * readable from the wire.
   */
  public static final ProtoAdapter<AlarmType> ADAPTER = ProtoAdapter.newEnumAdapter(AlarmType.class);

  private final int value;

  AlarmType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AlarmType fromValue(int value) {
    switch (value) {
      case 0: return ALARM_TYPE_MIN_AMBIENT;
      case 1: return ALARM_TYPE_MAX_AMBIENT;
      case 2: return ALARM_TYPE_MIN_INTERNAL;
      case 3: return ALARM_TYPE_MAX_INTERNAL;
      case 4: return ALARM_TYPE_TIME_FROM_NOW;
      case 5: return ALARM_TYPE_TIME_BEFORE_READY;
      // Any number past 5 or below 0 gives null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
