/*
 * Protobuf enum of meat cuts, numbered 0 to 17 in declaration order, so each number equals the
 * constant's ordinal.
 */
package com.alnero.meater_app.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The cut of a cook. The value equals the cut ID of the meat catalogue (res/raw/meat, see Meats);
 * EOF_CUT is a custom cut.
 */
public enum CutType implements WireEnum {
  BEEF_RIBEYE(0),

  BEEF_SIRLOIN(1),

  BEEF_TENDERLOIN(2),

  BEEF_BRISKET(3),

  BEEF_GROUND(4),

  PORK_CHOP(5),

  PORK_TENDERLOIN(6),

  PORK_SHOULDER(7),

  WHOLE_CHICKEN(8),

  CHICKEN_BREAST(9),

  WHOLE_TURKEY(10),

  WHOLE_DUCK(11),

  LAMB_RACK(12),

  LAMB_LEG(13),

  SALMON(14),

  TUNA(15),

  COD(16),

  EOF_CUT(17);

  /**
   * Encodes a cut as its number from getValue and decodes it through fromValue, so changing a
   * number changes what earlier encoded data and the catalogue IDs refer to.
   */
  public static final ProtoAdapter<CutType> ADAPTER = ProtoAdapter.newEnumAdapter(CutType.class);

  private final int value;

  CutType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CutType fromValue(int value) {
    // Listed explicitly rather than by ordinal, so renumbering a constant needs the matching case
    // changed too.
    switch (value) {
      case 0: return BEEF_RIBEYE;
      case 1: return BEEF_SIRLOIN;
      case 2: return BEEF_TENDERLOIN;
      case 3: return BEEF_BRISKET;
      case 4: return BEEF_GROUND;
      case 5: return PORK_CHOP;
      case 6: return PORK_TENDERLOIN;
      case 7: return PORK_SHOULDER;
      case 8: return WHOLE_CHICKEN;
      case 9: return CHICKEN_BREAST;
      case 10: return WHOLE_TURKEY;
      case 11: return WHOLE_DUCK;
      case 12: return LAMB_RACK;
      case 13: return LAMB_LEG;
      case 14: return SALMON;
      case 15: return TUNA;
      case 16: return COD;
      case 17: return EOF_CUT;
      // For example, 18 is past EOF_CUT and gives null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
