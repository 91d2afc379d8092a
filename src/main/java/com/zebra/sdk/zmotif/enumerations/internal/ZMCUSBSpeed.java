/*
 * Maps two USB speed modes to fixed integer codes, FullSpeed 0 and HighSpeed 1, read back through
 * getValue.
 */
package com.zebra.sdk.zmotif.enumerations.internal;

public enum ZMCUSBSpeed {
	FullSpeed(0x00),
	HighSpeed(0x01);
    
	private int value;
	
	private ZMCUSBSpeed(int enumValue) {
		value = enumValue;
	}
	
	public int getValue() {
		return value;
	}
}
