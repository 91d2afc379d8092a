/*
 * Pairs each wireless security mode with an integer code, from 0 for OPEN to 4 for WPA2.
 */
package com.zebra.sdk.common.card.enumerations;

public enum WirelessSecurityType {
  OPEN(0x00), WEP40(0x01), WEP104(0x02), WPA(0x03), WPA2(0x04);

  private int value;

  private WirelessSecurityType(int i) {
    value = i;
  }

  public int getValue() {
    return value;
  }
}
