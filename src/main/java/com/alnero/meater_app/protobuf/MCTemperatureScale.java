/*
 * Protobuf enum that maps the two temperature scales to wire numbers 0 (Celsius) and 1
 * (Fahrenheit); getValue gives the number to write and fromValue maps a number back.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The temperature scale the user reads, sent with the cloud subscription.
 */
public enum MCTemperatureScale implements WireEnum {
  TEMPERATURE_SCALE_CELSIUS(0),

  TEMPERATURE_SCALE_FAHRENHEIT(1);

  /**
   * Wire's enum adapter writes getValue as a varint and decodes through fromValue, throwing
   * EnumConstantNotFoundException when that returns null.
   */
  public static final ProtoAdapter<MCTemperatureScale> ADAPTER = ProtoAdapter.newEnumAdapter(MCTemperatureScale.class);

  private final int value;

  MCTemperatureScale(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MCTemperatureScale fromValue(int value) {
    switch (value) {
      case 0: return TEMPERATURE_SCALE_CELSIUS;
      case 1: return TEMPERATURE_SCALE_FAHRENHEIT;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
