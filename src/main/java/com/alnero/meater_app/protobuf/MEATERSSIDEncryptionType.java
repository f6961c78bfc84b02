/*
 * Protobuf enum for Wi-Fi network encryption with a single constant, no encryption, numbered 0;
 * getValue and fromValue convert between it and the wire number.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The encryption of a Wi-Fi network offered during Wi-Fi setup.
 */
public enum MEATERSSIDEncryptionType implements WireEnum {
  MEATER_SSID_ENCRYPTION_TYPE_NONE(0);

  public static final ProtoAdapter<MEATERSSIDEncryptionType> ADAPTER = ProtoAdapter.newEnumAdapter(MEATERSSIDEncryptionType.class);

  private final int value;

  MEATERSSIDEncryptionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MEATERSSIDEncryptionType fromValue(int value) {
    switch (value) {
      case 0: return MEATER_SSID_ENCRYPTION_TYPE_NONE;
      // Only 0 is known, so every other number returns null, and decoding it through ADAPTER
      // throws EnumConstantNotFoundException.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
