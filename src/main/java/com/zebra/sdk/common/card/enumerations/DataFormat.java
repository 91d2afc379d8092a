/*
 * Maps the Ascii and Hex format names to codes 0 and 1, and fromString matches a name ignoring
 * case.
 */
package com.zebra.sdk.common.card.enumerations;

public enum DataFormat {
  Ascii(0x00), Hex(0x01);

  private int value;

  private DataFormat(int i) {
    value = i;
  }

  public static DataFormat fromString(String type) {
    // Null, empty or unknown text yields null rather than an exception.
    if (type != null && !type.isEmpty()) {
      for (DataFormat dataFormat : DataFormat.values()) {
        if (type.equalsIgnoreCase(dataFormat.name())) {
          return dataFormat;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
