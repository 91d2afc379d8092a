package com.zebra.sdk.common.card.exceptions;

/**
 * Indicates a problem occurred when dealing with a card printer.
 */
public class ZebraCardException extends Exception {
  /**
   * A fixed value keeps serialized instances readable across builds while the fields stay
   * compatible. Change it only to reject earlier serialized forms.
   */
  private static final long serialVersionUID = 3791451210027967941L;
  /**
   * Stays 0 for every constructor without an errorCode argument. A reader therefore cannot tell an
   * explicit code of 0 from no code at all.
   */
  private int errorCode = 0;

  /**
   * Constructs a new instance of ZebraCardException.
   */
  public ZebraCardException() {}

  /**
   * The Zebra Card error code.
   *
   * @return The Zebra Card error code
   */
  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Constructs an instance of ZebraCardException using an error code and a string.
   *
   * @param errorCode The error code
   * @param message The detail message of the error
   */
  public ZebraCardException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  /**
   * Constructs an instance of ZebraCardException using an error code, a string, and a cause.
   *
   * @param errorCode The error code
   * @param message The detail message of the error
   * @param cause The originating throwable cause
   */
  public ZebraCardException(int errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  /**
   * Constructs an instance of ZebraCardException using a string.
   *
   * @param message The detail message of the error
   */
  public ZebraCardException(String message) {
    super(message);
  }

  /**
   * Constructs an instance of Zebra Card Exception using a string and a cause.
   *
   * @param message The detail message of the error
   * @param cause   The originating throwable cause
   */
  public ZebraCardException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an instance of Zebra Card Exception using a cause.
   *
   * @param cause The originating throwable cause
   */
  public ZebraCardException(Throwable cause) {
    super(cause);
  }
}
