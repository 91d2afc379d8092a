/*
 * Maps display language names to codes 0 through 9 in declaration order and parses a language name
 * back to its constant, ignoring case.
 */
package com.zebra.sdk.common.card.enumerations;

public enum OCPLanguage {
  English(0x00),
  French(0x01),
  Spanish(0x02),
  German(0x03),
  Portuguese(0x04),
  Italian(0x05),
  Polish(0x06),
  Russian(0x07),
  Chinese(0x08),
  Arabic(0x09);

  private int value;
  private String text;

  private OCPLanguage(int i) {
    value = i;
  }

  public static OCPLanguage fromString(String source) {
    // For example, "german" returns German with value 3, while null, empty or unknown names return
    // null.
    if (source != null && !source.isEmpty()) {
      for (OCPLanguage language : OCPLanguage.values()) {
        if (source.equalsIgnoreCase(language.name())) {
          return language;
        }
      }
    }

    return null;
  }

  OCPLanguage(String value) {
    text = value;
  }

  public String getText() {
    return text;
  }

  public int getValue() {
    return value;
  }
}
