package com.zebra.sdk.zmotif.job;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.containers.BarcodeReadInfo;
import com.zebra.sdk.common.card.containers.ReservationInfo;
import com.zebra.sdk.common.card.enumerations.ReservationType;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.SettingsException;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Job operations for the printer: printing test cards, listing test card images, device
 * reservations, aborting or rejecting a card, reading barcodes and retrying smart cards.
 * printTestCard(byte, int, boolean) expects an index into the list returned by
 * getTestPrintImageNames, so that list should be read first. It returns a job number that can be
 * used to query the job. reserveDevice returns a reservation ID. That ID is the value passed to
 * getReservationStatus and releaseDeviceReservation. According to its description, abort also
 * releases any existing reservations. After an abort, a previously returned reservation ID should
 * therefore be checked with getReservationStatus before it is reused. isDeviceInSession reports
 * whether any reservation exists, and getReservationStatus checks one specific ID. readBarcodeData
 * can fail with a TimeoutException as well as connection, card and settings errors.
 */
public interface JobUtilZmotif {
    /**
	 * Prints the test card based on the current configurations on the printer.
	 * 
	 * @param reserved
	 *            reserved
	 * @throws ZebraIllegalArgumentException
	 * @throws ZebraCardException
	 * @throws ConnectionException
	 */
	public void printTestCard(String reserved) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException;

	// ZMOTIF
	/**
	  * Prints the test card based on the current configurations on the printer.
	  *  
	  * @param index - The zero-based index of the desired test card image, obtained from the <c>GetTestPrintImageNames()</c> method.  Specify zero to print an image in the current test card image set. 
	  * @param waitForCard
	  *            <code>true</code> if you want to wait for a card, otherwise <code>false</code>.
	  * @return int int value of job number that can be used to get the status of job
	  * @throws ZebraIllegalArgumentException
	  * @throws ZebraCardException
	  * @throws ConnectionException
	  */
	 public int printTestCard(byte index, int reserve, boolean waitForCard) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException;

	 // ZMOTIF
	 /**
	  * Returns a list of the test card image file names stored on the printer.
	  * 
	  * @return List<String> - List of zero-based index of the desired test card image stored on the printer.
	  * @throws ConnectionException
	  * @throws ZebraCardException
	  * @throws SettingsException
	  */
	 public List<String> getTestPrintImageNames() throws ConnectionException, ZebraCardException, SettingsException;

	 // ZMOTIF
	 /**
	 * Reserves the device for the client. When a device is reserved, only that 
	 * client can send commands to the printer.
	 * 
	 * @param reservationType Element of the ReservationType enumeration indicating 
	 * the type of device reservation.
	 * @return int ID of the reservation.
	 * @throws ConnectionException
	 */
	public int reserveDevice(ReservationType reservationType) throws ConnectionException;

	 // ZMOTIF
	 /**
	  * Gets a value indicating if the specified reservation for the client still exists.
	  * 
	  * @param reservationNumber ID of the reservation being requested
	  * @return ReservationInfo True, if reservationNumber is found. Also contains a value of the reservation type
	  * @throws ConnectionException
	  */
	 public ReservationInfo getReservationStatus(int reservationNumber) throws ConnectionException, ZebraIllegalArgumentException;

	 // ZMOTIF
	 /**
	  * Releases the device reservation specified by id.
	  * 
	  * @param reservationNumber Reservation number to release
	  * @return None.
	  * @throws ConnectionException
	  * @throws ZebraIllegalArgumentException 
	  */
	 public void releaseDeviceReservation(int reservationNumber) throws ConnectionException, ZebraIllegalArgumentException;

	 // ZMOTIF
	 /**
	  * Aborts the current job, and resets the powered on flag if set. It will 
	  * also release any device reservations that exist.
	  *  
	  * @param  abortActiveJob - true to abort any active job on the printer; otherwise false.
	  * @return None.
	  * @throws ConnectionException
	  * @throws ZebraCardException 
	  */
	 public void abort(boolean abortActiveJob) throws ConnectionException, ZebraCardException;

	 // ZMOTIF
	 /**
	  * When the printer is in manual feed mode, this method ejects the card. If the printer is accepting a card, 
	  * or in card feed mode, it will reject the card. This method has no effect in ready mode.
	  * 
	  * @return None.
	  * @throws ConnectionException
	  * @throws ZebraCardException 
	  */
	 public void reject() throws ConnectionException, ZebraCardException;

	 // ZMOTIF
	 /**
	  * Determines whether the device has any current reservations.
	  * 
	  * @return ReservationInfo True, if the printer is reserved. Also contains a value of the reservation type
	  * @throws ConnectionException
	  */
	 public ReservationInfo isDeviceInSession() throws ConnectionException;

	 // ZMOTIF
	 /**   
	  * Reads barcode data that exists on the card.
	  * 
	  * @return BarcodeReadInfo Barcode read data. If timeout is true, data is NULL.
	  * @throws ConnectionException
	  * @throws ZebraCardException 
	  * @throws SettingsException
	  * @throws TimeoutException
	  */
	 public BarcodeReadInfo readBarcodeData() throws ConnectionException, ZebraCardException, SettingsException, TimeoutException;

	 // ZMOTIF
	 /**
	  * Indicates to the printer if a smart card is present. This command is useful for indicating a second smart card in the hopper.
	  * 
	  * @param smartCardType Type of card being retried
	  * @return None
	  * @throws ConnectionException
	  * @throws ZebraCardException 
	  * @throws SettingsException 
	  * @throws ZebraIllegalArgumentException 
	  */
	 public void retrySmartCard(SmartCardType smartCardType) throws ConnectionException, ZebraCardException, ZebraIllegalArgumentException, SettingsException;
}
