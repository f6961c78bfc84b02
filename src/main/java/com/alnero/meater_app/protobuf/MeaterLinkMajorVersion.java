/*
 * Lists the numbers that the Link header uses for its identifier and major version. The header
 * stores plain integers, so getValue supplies the number that actually goes on the wire.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The Link protocol identifier and major version carried in every MeaterLinkHeader.
 */
public enum MeaterLinkMajorVersion implements WireEnum {
  MEATER_LINK_ID(0),

  MEATER_LINK_MAJOR_LATEST(1);

  public static final ProtoAdapter<MeaterLinkMajorVersion> ADAPTER = ProtoAdapter.newEnumAdapter(MeaterLinkMajorVersion.class);

  private final int value;

  MeaterLinkMajorVersion(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MeaterLinkMajorVersion fromValue(int value) {
    // Only 0 and 1 map to constants; any other number, such as 2, returns null.
    switch (value) {
      case 0: return MEATER_LINK_ID;
      case 1: return MEATER_LINK_MAJOR_LATEST;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
