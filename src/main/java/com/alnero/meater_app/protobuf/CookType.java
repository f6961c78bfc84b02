/*
 * Protobuf enum of cook presets whose numbers run 0 to 8 without gaps, in the order declared.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The doneness preset of a cook. The value equals the cook ID of the meat catalogue (res/raw/meat,
 * see Meats); EOF_COOK is a custom target temperature.
 */
public enum CookType implements WireEnum {
  RARE(0),

  MEDIUM_RARE(1),

  MEDIUM(2),

  MEDIUM_WELL(3),

  WELL_DONE(4),

  USDA(5),

  SMOKE(6),

  EOF_COOK(7),

  NUM_OF_COOK_TYPES(8);

  /**
   * Reads and writes the preset as a varint; reading resolves numbers through fromValue, so a
   * preset added above also needs a case in the switch.
   */
  public static final ProtoAdapter<CookType> ADAPTER = ProtoAdapter.newEnumAdapter(CookType.class);

  private final int value;

  CookType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CookType fromValue(int value) {
    switch (value) {
      case 0: return RARE;
      case 1: return MEDIUM_RARE;
      case 2: return MEDIUM;
      case 3: return MEDIUM_WELL;
      case 4: return WELL_DONE;
      case 5: return USDA;
      case 6: return SMOKE;
      case 7: return EOF_COOK;
      case 8: return NUM_OF_COOK_TYPES;
      // Anything above 8, or negative, has no preset and gives null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
