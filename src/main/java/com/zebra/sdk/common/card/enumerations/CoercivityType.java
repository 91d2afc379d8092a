/*
 * Maps the two coercivity names to integer codes and parses a name back to its constant, matching
 * case-insensitively.
 */
package com.zebra.sdk.common.card.enumerations;

public enum CoercivityType {
  High(0x00), Low(0x01);

  private int value;

  private CoercivityType(int i) {
    value = i;
  }

  public static CoercivityType fromString(String type) {
    // Null, empty or unmatched text returns null rather than a default constant.
    if (type != null && !type.isEmpty()) {
      for (CoercivityType coercivityType : CoercivityType.values()) {
        if (type.equalsIgnoreCase(coercivityType.name())) {
          return coercivityType;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
