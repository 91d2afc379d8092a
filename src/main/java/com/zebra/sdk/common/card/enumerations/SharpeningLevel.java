/*
 * Maps sharpening level names to codes, and the numbering is not in strength order, since Low is 3
 * while High is 2.
 */
package com.zebra.sdk.common.card.enumerations;

public enum SharpeningLevel {
  Off(0), Normal(1), High(2), Low(3);

  private int value;

  private SharpeningLevel(int i) {
    value = i;
  }

  public static SharpeningLevel fromString(String type) {
    // Case is ignored, and null, empty or unmatched text returns null.
    if (type != null && !type.isEmpty()) {
      for (SharpeningLevel sharpeningLevel : SharpeningLevel.values()) {
        if (type.equalsIgnoreCase(sharpeningLevel.name())) {
          return sharpeningLevel;
        }
      }
    }

    return null;
  }

  public int getValue() {
    return value;
  }
}
