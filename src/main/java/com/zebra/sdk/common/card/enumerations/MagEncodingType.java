/*
 * Maps the five magnetic encoding names to codes 0 through 4 in declaration order and parses a
 * name back to its constant.
 */
package com.zebra.sdk.common.card.enumerations;

public enum MagEncodingType {
  ISO(0x00), AAMVA(0x01), JIS(0x02), Custom(0x03), Binary(0x04);

  private int value;

  private MagEncodingType(int i) {
    value = i;
  }

  public static MagEncodingType fromString(String type) {
    // Matching ignores case, so "aamva" returns AAMVA (1), while null, empty or unknown text
    // returns null.
    if (type != null && !type.isEmpty()) {
      for (MagEncodingType encodingType : MagEncodingType.values()) {
        if (type.equalsIgnoreCase(encodingType.name())) {
          return encodingType;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
