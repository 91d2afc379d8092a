/*
 * Maps magnetic encoder names to codes, where None holds -1, keeping an absent encoder apart from
 * ISO at 0 and JIS at 2.
 */
package com.zebra.sdk.common.card.enumerations;

public enum MagEncoderType {
  None(-1), ISO(0x00), JIS(0x02);

  private int value;

  private MagEncoderType(int i) {
    value = i;
  }

  public static MagEncoderType fromString(String type) {
    // Null, empty or unmatched text yields null, not None.
    if (type != null && !type.isEmpty()) {
      for (MagEncoderType encoderType : MagEncoderType.values()) {
        if (type.equalsIgnoreCase(encoderType.name())) {
          return encoderType;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
