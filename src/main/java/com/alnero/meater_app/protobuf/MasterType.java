/*
 * Maps the two master kinds to and from their wire numbers; ADAPTER encodes a constant as the
 * number getValue returns, and fromValue turns a received number back into a constant.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The kind of device that is master of a probe (holds its direct connection).
 */
public enum MasterType implements WireEnum {
  MASTER_TYPE_BLOCK(0),

  MASTER_TYPE_ANDROID(1);

  public static final ProtoAdapter<MasterType> ADAPTER = ProtoAdapter.newEnumAdapter(MasterType.class);

  private final int value;

  MasterType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MasterType fromValue(int value) {
    // Any number other than 0 or 1 returns null, so a caller has to handle the missing constant
    // itself.
    switch (value) {
      case 0: return MASTER_TYPE_BLOCK;
      case 1: return MASTER_TYPE_ANDROID;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
