package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.SmartCardEncoderType;

/**
 * Returns the encoder type for the contact and/or contactless smart card encoder devices, or none if
 * a smart card encoder is not installed.
 */
public class SmartCardInfo {
  /** Encoder type for contact smart card device */
  public SmartCardEncoderType contactEncoder;

  /** Encoder type for contactless smart card device */
  public SmartCardEncoderType contactlessEncoder;

  /** Serial number of the contactless smart card reader, if available. */
  public String serialNumber;

  /**
   * Constructs a new instance
   */
  public SmartCardInfo() {
    // A new instance reports no encoder and an empty serial number, never null, until real values
    // are assigned.
    contactEncoder = contactlessEncoder = SmartCardEncoderType.None;
    serialNumber = "";
  }
}
