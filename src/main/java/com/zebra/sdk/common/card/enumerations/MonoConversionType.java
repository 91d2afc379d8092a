package com.zebra.sdk.common.card.enumerations;

/**
 * Specifies the type of monochrome conversion, if any, are applied to the selected color panel of
 * the job.
 */
public enum MonoConversionType {
  /**
   * Monochrome conversion using the error diffusion method is performed.
   */
  Diffusion(0x00),

  /**
   * Monochrome conversion using the halftoning method is performed.
   */
  Halftone(0x01),

  /**
   * Monochrome conversion for barcodes only is performed.
   */
  Barcode(0x02),

  /**
   * Monochrome conversion for black text only is performed.
   */
  Text(0x03);

  /**
   * getValue returns this explicit code, which stays fixed if the constants are reordered.
   * ordinal() currently equals it only by declaration order.
   */
  private int value;

  private MonoConversionType(int i) {
    value = i;
  }

  public int getValue() {
    return value;
  }
}
