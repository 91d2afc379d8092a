package com.zebra.sdk.common.card.printer.discovery;

import com.zebra.sdk.common.card.containers.DiscoveryConfiguration;
import com.zebra.sdk.common.card.enumerations.IPVersion;
import com.zebra.sdk.common.card.enumerations.PrinterType;

import java.util.EnumSet;

/**
 * This class represents the discovery configuration parameters used during a discovery operation.
 */
public class NetworkDiscoveryConfiguration {
	/**
	 * Bounds are inclusive. For example, retries 20 and timeout 10000 pass, while 21 or 999 throw
	 * IllegalArgumentException.
	 */
	public static final int						MIN_RETRIES				=  0;
	public static final int						MAX_RETRIES				= 20;
	public static final int						MIN_TIMEOUT				= 1000;
	public static final int						MAX_TIMEOUT				= 10000;
	private static final int 						defaultRetries 			= 2;
	private static final int 						defaultTimeout 			= 1500;
	private static final EnumSet<IPVersion> 		defaultProtocolVersions	= EnumSet.of(IPVersion.IPv4);
	private static final EnumSet<PrinterType> 	defaultPrinterTypes 	= EnumSet.allOf(PrinterType.class);
	private static int						userRetries				= defaultRetries;
	private static int						userTimeout				= defaultTimeout;
	/**
	 * These start as the default sets themselves, and restoreDefaultParameters points them back at
	 * the same objects.
	 */
	private static EnumSet<IPVersion>			userProtocolVersions	= defaultProtocolVersions;
	private static EnumSet<PrinterType>		userPrinterTypes		= defaultPrinterTypes;

	/**
	 * Returns the currently set discovery parameters.
	 * @return the currently set discovery parameters
	 */
	public static DiscoveryConfiguration getParameters(){
		// A new object is built on each call, so callers get a snapshot and later setParameters
		// calls do not change it.
		return new DiscoveryConfiguration(
				userRetries, userTimeout, userProtocolVersions, userPrinterTypes
		);
	}

	/**
	 * Restores the discovery parameters to their default values.
	 */
	public static void restoreDefaultParameters(){
		userProtocolVersions	= defaultProtocolVersions;
		userPrinterTypes		= defaultPrinterTypes;
		userRetries				= defaultRetries;
		userTimeout				= defaultTimeout;
	}

	/**
	 * Sets the discovery parameters using the values contained within the specified parameter.
	 * <p>
	 * An {@link IllegalArgumentException} is thrown if
	 * the [retries] or [timeout] values are outside their valid ranges.
	 * <p>
	 * The internetProtocolVersions, printerTypes, retries and timeout properties can also be null.
	 * If any of these property values are null, the existing values of those properties remain in effect.
	 * @param	pParameters						Parameter object with properties representing the active discovery configuration parameters.
	 * @throws	IllegalArgumentException			If the [retries] or [timeout] values are outside their valid ranges.
	 */
	public static void setParameters(DiscoveryConfiguration pParameters) {
		// Validation runs before any assignment, so a rejected call leaves every setting
		// unchanged.
		validateConfigurationValues(pParameters);
		if(pParameters.internetProtocolVersions != null) {
			userProtocolVersions = pParameters.internetProtocolVersions;
		}
		if(pParameters.printerTypes != null) {
			userPrinterTypes = pParameters.printerTypes;
		}
		if(pParameters.retries != null) {
			userRetries = pParameters.retries;
		}
		if(pParameters.timeout != null) {
			userTimeout = pParameters.timeout;
		}
	}

	/**
	 * Validates the configuration values within the specified configuration parameter.
	 * @param pParameters the discovery configuration parameter object
	 * @throws IllegalArgumentException if the parameter value is out of range
	 */
	private static void validateConfigurationValues(DiscoveryConfiguration pParameters) {
		// Only the first out-of-range field is reported. Retries are checked before timeout.
		if(pParameters.retries != null
				&& (pParameters.retries < MIN_RETRIES || pParameters.retries > MAX_RETRIES)) {
			throw new IllegalArgumentException("[retries] value is out of range, use a value between " + MIN_RETRIES
					+ " and " + MAX_RETRIES);
		} else if(pParameters.timeout != null
				&& (pParameters.timeout < MIN_TIMEOUT || pParameters.timeout > MAX_TIMEOUT)) {
			throw new IllegalArgumentException("[timeout] value is out of range, use a value between " + MIN_TIMEOUT
					+ " and " + MAX_TIMEOUT);
		}
	}

	private NetworkDiscoveryConfiguration() {}

}
