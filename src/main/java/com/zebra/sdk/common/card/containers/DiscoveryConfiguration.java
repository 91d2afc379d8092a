package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.IPVersion;
import com.zebra.sdk.common.card.enumerations.PrinterType;

import java.util.EnumSet;

/**
 * Configured discovery options.
 */
public class DiscoveryConfiguration {

  /** The number of retries to perform when maintaining a connection while in the process of discovery. */
  public Integer retries;

  /** The number of seconds to wait before timing out. */
  public Integer timeout;

  /**
   * Options configured for IP versions of printers being discovered.
   */
  public EnumSet<IPVersion> internetProtocolVersions;

  /**
   * Options configured for types of printers being discovered.
   */
  public EnumSet<PrinterType> printerTypes;

  /**
   * Constructs a new instance with parameters.
   * @param retries The number of retries to perform when maintaining a connection while in the process of discovery.
   * @param timeout The number of seconds to wait before timing out.
   * @param internetProtocolVersions The IP versions of printers being discovered.
   * @param printerTypes The types of printers being discovered.
   */
  public DiscoveryConfiguration(int retries, int timeout, EnumSet<IPVersion> internetProtocolVersions, EnumSet<PrinterType> printerTypes) {
    // The int arguments are boxed into the Integer fields. Only the no-argument constructor leaves
    // retries, timeout and both sets null. Both sets are kept by reference, so a caller's later
    // changes to them show here.
    this.retries = retries;
    this.timeout = timeout;
    this.internetProtocolVersions = internetProtocolVersions;
    this.printerTypes = printerTypes;
  }

  /**
   * Constructs a new instance.
   */
  public DiscoveryConfiguration() {
  }

}
