/*
 * Names the single minor version of the Link header, value 0, and converts between that constant
 * and its wire number through ADAPTER, getValue and fromValue.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The Link protocol minor version carried in every MeaterLinkHeader.
 */
public enum MeaterLinkMinorVersion implements WireEnum {
  MEATER_LINK_MINOR_LATEST(0);

  public static final ProtoAdapter<MeaterLinkMinorVersion> ADAPTER = ProtoAdapter.newEnumAdapter(MeaterLinkMinorVersion.class);

  private final int value;

  MeaterLinkMinorVersion(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MeaterLinkMinorVersion fromValue(int value) {
    // Any number other than 0 returns null, so a minor version this enum does not list has no
    // constant.
    switch (value) {
      case 0: return MEATER_LINK_MINOR_LATEST;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
