/*
 * Pairs each parity choice with an integer code read through getValue.
 */
package com.zebra.sdk.common.card.enumerations;

public enum DataCharParity {
  Odd(0x00), Even(0x01);

  private int value;

  private DataCharParity(int i) {
    value = i;
  }

  public int getValue() {
    return value;
  }
}
