package com.zebra.sdk.common.card.enumerations;

/**
 * Specifies the orientation of the print job received.
 */
public enum OrientationType {
  /**
   * Specifies a portrait orientation.
   */
  Portrait(0x00),

  /**
   * Specifies a landscape orientation.
   */
  Landscape(0x01);

  private int value;

  private OrientationType(int i) {
    value = i;
  }

  /**
   * Looks up by constant name ignoring case, so "landscape" gives Landscape with code 1. Null,
   * empty or unknown input returns null.
   */
  public static OrientationType fromString(String type) {
    if (type != null && !type.isEmpty()) {
      for (OrientationType typeEnum : OrientationType.values()) {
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
