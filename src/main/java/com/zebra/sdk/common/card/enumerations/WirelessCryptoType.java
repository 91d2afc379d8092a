/*
 * Pairs each wireless cipher choice with an integer code from 0 to 3, read through getValue.
 */
package com.zebra.sdk.common.card.enumerations;

public enum WirelessCryptoType {
  NONE(0x00), RC4(0x01), TKIP(0x02), CCMP(0x03);

  private int value;

  private WirelessCryptoType(int i) {
    value = i;
  }

  public int getValue() {
    return value;
  }
}
