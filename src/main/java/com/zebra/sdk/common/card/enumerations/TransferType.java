package com.zebra.sdk.common.card.enumerations;

/**
 * Whether or not a printer specifies a transfer type of single or both sides for printing.
 */
public enum TransferType {
  SingleSided("single"), DualSided("dual");

  private String value;

  private TransferType(String i) {
    value = i;
  }

  /**
   * Matches the lowercase text, not the constant name, ignoring case. "Dual" gives DualSided, but
   * "DualSided" gives null.
   */
  public static TransferType fromString(String type) {
    if (type != null && !type.isEmpty()) {
      for (TransferType transferType : TransferType.values()) {
        if (type.equalsIgnoreCase(transferType.value)) {
          return transferType;
        }
      }
    }

    return null;
  }

  public String getValue() {
    return value;
  }
}
