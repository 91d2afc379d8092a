/*
 * Maps the four K optimization names to codes 1 through 4, with no code 0, and parses a name back
 * to its constant.
 */
package com.zebra.sdk.common.card.enumerations;

public enum KOptimizationType {
  Text(0x01), Barcode(0x02), Mixed(0x03), Photo(0x04);

  private int value;

  private KOptimizationType(int i) {
    value = i;
  }

  public static KOptimizationType fromString(String type) {
    // Case is ignored, so "photo" gives Photo (4), while null, empty or unmatched input returns
    // null.
    if (type != null && !type.isEmpty()) {
      for (KOptimizationType typeEnum : KOptimizationType.values()) {
        if (type.equalsIgnoreCase(typeEnum.name())) {
          return typeEnum;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
