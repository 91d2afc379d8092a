/*
 * Maps data source names to integer codes, with None as 0 and the others as 1, 2, 4 and 8, and
 * parses a name back to its constant.
 */
package com.zebra.sdk.common.card.enumerations;

public enum DataSource {
  None(0x00), Track1(0x01), Track2(0x02), Track3(0x04), Barcode(0x08);

  private int value;
  private String text;

  private DataSource(int i) {
    value = i;
  }

  public static DataSource fromString(String source) {
    // Matching ignores case, so "track2" returns Track2 with value 2, while null, empty or unknown
    // text returns null.
    if (source != null && !source.isEmpty()) {
      for (DataSource dataSource : DataSource.values()) {
        if (source.equalsIgnoreCase(dataSource.name())) {
          return dataSource;
        }
      }
    }

    return null;
  }

  DataSource(String value) {
    text = value;
  }

  public String getText() {
    return text;
  }

  public int getValue() {
    return value;
  }
}
