/*
 * Pairs each meat kind with a wire number, 0 to 6 without gaps, so ADAPTER, getValue and fromValue
 * can convert in both directions.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The meat of a cook. The value equals the meat ID of the meat catalogue (see Meats); EOF_MEAT is a
 * custom cook.
 */
public enum MeatType implements WireEnum {
  BEEF(0),

  PORK(1),

  POULTRY(2),

  LAMB(3),

  FISH(4),

  /**
   * Its value 5 equals the count of the constants above it, which are numbered 0 to 4.
   */
  NUM_OF_MEAT_TYPES(5),

  EOF_MEAT(6);

  public static final ProtoAdapter<MeatType> ADAPTER = ProtoAdapter.newEnumAdapter(MeatType.class);

  private final int value;

  MeatType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MeatType fromValue(int value) {
    switch (value) {
      case 0: return BEEF;
      case 1: return PORK;
      case 2: return POULTRY;
      case 3: return LAMB;
      case 4: return FISH;
      case 5: return NUM_OF_MEAT_TYPES;
      case 6: return EOF_MEAT;
      // Numbers outside 0 to 6, such as 7 or -1, have no constant and come back as null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
