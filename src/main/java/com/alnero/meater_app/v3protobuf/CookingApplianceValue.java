/*
 * Lists cooking appliance kinds and ties each one to a fixed integer, which the Wire enum adapter
 * uses as its protobuf wire value.
 */
package com.alnero.meater_app.v3protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CookingApplianceValue implements WireEnum {
  UNKNOWN_APPLIANCE(0),

  NO_APPLIANCE(1),

  OVEN(2),

  CHARCOAL_GRILL(3),

  GAS_GRILL(4),

  HOB(5),

  SMOKER(6),

  AIR_FRYER(7),

  DEEP_FRYER(8),

  /**
   * Values jump from 8 to 99, so 9 through 98 have no constant.
   */
  OTHER_APPLIANCE(99);

  public static final ProtoAdapter<CookingApplianceValue> ADAPTER = ProtoAdapter.newEnumAdapter(CookingApplianceValue.class);

  private final int value;

  CookingApplianceValue(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CookingApplianceValue fromValue(int value) {
    // Maps a wire integer back to its constant. Any value without a case, such as 9 or -1, returns
    // null instead of throwing, so callers must check for null.
    switch (value) {
      case 0: return UNKNOWN_APPLIANCE;
      case 1: return NO_APPLIANCE;
      case 2: return OVEN;
      case 3: return CHARCOAL_GRILL;
      case 4: return GAS_GRILL;
      case 5: return HOB;
      case 6: return SMOKER;
      case 7: return AIR_FRYER;
      case 8: return DEEP_FRYER;
      case 99: return OTHER_APPLIANCE;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
