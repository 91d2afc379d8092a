package com.zebra.sdk.zmotif.device.internal;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.AlarmInfo;
import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.common.card.containers.MemoryInfo;
import com.zebra.sdk.common.card.containers.WirelessAccessPointInfo;
import com.zebra.sdk.common.card.enumerations.LogType;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.comm.internal.ZMTPrn;
import com.zebra.sdk.zmotif.device.DeviceUtilZmotif;
import com.zebra.sdk.zmotif.enumerations.internal.DeviceCmd;
import com.zebra.sdk.zmotif.enumerations.internal.ResetType;
import com.zebra.sdk.zmotif.enumerations.internal.ZMCProcessControl;
import com.zebra.sdk.zmotif.job.internal.ZmotifJobVariables;
import com.zebra.sdk.zmotif.xml.internal.XmlBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link DeviceUtilZmotif}.
 */
public class ZmotifDeviceUtilImpl implements DeviceUtilZmotif
{
	/**
	 * Passed to every checkForError call in this class, so all commands here get the same alarm
	 * handling. clearError still reports the response's alarm code through AlarmInfo.
	 */
	private static final boolean IGNORE_ALARMS = true;

	// The comm connection.
	private final Connection connection;

	// The underlying API
	private ZMTPrn devPrinter;

	// This is the instance of the class that encapsulates the XML and command handling in
	// such a way that it can simplify handling all of the capabilities of the alarms
	private CommandHelperUtil helpers;

	// tracks job variables
	private ZmotifJobVariables jobVariables;

	// private and global to the class, in effect lock/mutex objects
	private MutexLock atomic = null;
	/**
	 * Both lock fields are non-null only between lockMutexes and releaseMutexLocks. Constructing a
	 * MutexLock takes the lock, and the only matching call is unlock in releaseMutexLocks.
	 */
	private MutexLock atomic1 = null;

	/**
	 * Creates the device utility for the given connection and printer objects.
	 * @param connection The connection to the printer
	 * @param devPrinter The underlying printer API
	 * @param helpers The command helper
	 * @param jobVariables The job variables
	 */
	public ZmotifDeviceUtilImpl(Connection connection, ZMTPrn devPrinter, CommandHelperUtil helpers, ZmotifJobVariables jobVariables)
	{
		// None of these are checked for null; a null only shows up when a method first uses it.
		this.connection = connection;
		this.devPrinter = devPrinter;
		this.helpers = helpers;
		this.jobVariables = jobVariables;
	}

	/**
	 * Creates the lock named after the simple connection name.
	 * @throws ConnectionException Throws when a connection error occurs
	 */
	private void ATOMIC_OPERATION() throws ConnectionException
	{
		//Locking this "resource name" is effectively
		//locking the connection.
		atomic = new MutexLock("Global_ZXP-AtomicOperation-" + connection.getSimpleConnectionName());
	}

	/**
	 * Creates the lock named after the full connection description.
	 * @throws ConnectionException Throws when a connection error occurs
	 */
	private void SYMBOLIC_LOCK() throws ConnectionException
	{
		//Symbolic lock taken before ATOMIC_OPERATION() to keep
		//access to the atomic lock orderly between threads.
		atomic1 = new MutexLock("Global_ZXP-Mutex-" + connection.toString());
	}

	/**
	 * Software wrapper for locking to control parallelism
	 * inside the client JVM.
	 * @throws ConnectionException error communicating with the printer
	 */
	public void lockMutexes() throws ConnectionException
	{
		//first lock on the symbolic device reference, then the atomic operation lock
		SYMBOLIC_LOCK();
		// The two names differ: the symbolic lock uses connection.toString() and the atomic lock
		// uses getSimpleConnectionName(). Connections that share a simple name but differ in
		// toString() therefore contend only on the atomic lock.
		ATOMIC_OPERATION();
	}

	/**
	 * This method will release the locks we have taken on resource mutexes that make sure
	 * only one operation or session is happening at a time.
	 * @throws ConnectionException error communicating with the printer
	 */
	private void releaseMutexLocks() throws ConnectionException
	{
		// Each lock is released only if it was taken, so this can follow a lockMutexes call that
		// failed partway. Resetting the fields to null makes a second call do nothing;
		// resetNetwork relies on this after throwOnNonZCSeriesPrinterModel has already released.
		if (atomic1 != null)
		{
			MutexLock held1 = atomic1;
			atomic1 = null;
			held1.unlock();
		}
		if(atomic != null)
		{
			MutexLock held = atomic;
			atomic = null;
			held.unlock();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AlarmInfo clearError() throws ConnectionException, ZebraCardException {
		final String MY_LOCATION = "clearError";

		CardError error = new CardError(MY_LOCATION);

		// The return data object
		AlarmInfo alarms = new AlarmInfo();

		try {
			// Locks are taken before open and released after close, so within this JVM no other
			// locked operation uses the connection between open and close. The same pattern
			// repeats in every public method below.
			lockMutexes();

			connection.open();

			// Only the commands that act on the printer (clear error, clear reject bin, network
			// reset, resume, wireless scan) make this session check; the read-only queries skip
			// it.
			helpers.isDeviceInSession(error);

			ZMCBase.Response response = new ZMCBase.Response();

			// Submit the clear alarm, and make sure we didn't have any errors
			devPrinter.clearError(response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);
			// The alarm code is read only after checkForError returns without throwing, and the
			// description is looked up from that same code.
			alarms.value = response.alarmCode;
			alarms.description = CommandHelperUtil.getStatusMessageString(alarms.value);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return alarms;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clearRejectBinCounter() throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "clearRejectBinCounter";

		CardError error = new CardError(MY_LOCATION);

		try {
			lockMutexes();

			connection.open();

			helpers.isDeviceInSession(error);

			ZMCBase.Response response = new ZMCBase.Response();

			// An empty CLEARREJECTBIN command...
			String command = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.ClearRejectBin, null, 0);
			// ISO-8859-1 is a charset every Java platform must support, so the
			// UnsupportedEncodingException catch below only exists to fit the checked exception
			// into SettingsException.
			devPrinter.deviceControl(command.getBytes("ISO-8859-1"), response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} catch (UnsupportedEncodingException e1) {
			throw new SettingsException(e1.getLocalizedMessage(), e1);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getAvailableCardTypes() throws ConnectionException, SettingsException {
		final String MY_LOCATION = "getAvailableCardTypes";

		CardError error = new CardError(MY_LOCATION);

		List<String> cardNames = new ArrayList<String>();

		try {
			lockMutexes();

			connection.open();

			ZMCBase.Response response = new ZMCBase.Response();

			// Card types are fetched from the printer only while jobVariables.cardValues is empty.
			// After that, later calls return the stored names without a printer round trip, and an
			// empty result is requested again on each call.
			if (jobVariables.cardValues.isEmpty()) {
				helpers.getCardTypes(response, error);
				CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);
			}

			// Names are copied into a new list, so a caller changing the result does not alter
			// jobVariables.cardValues.
			for (int i = 0; i < jobVariables.cardValues.size(); ++i) {
				cardNames.add(jobVariables.cardValues.get(i));
			}

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return cardNames;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MemoryInfo getAvailableMemory() throws ConnectionException, SettingsException {
		final String MY_LOCATION = "getAvailableMemory";

		CardError error = new CardError(MY_LOCATION);

		MemoryInfo memory = new MemoryInfo();

		try {
			lockMutexes();

			connection.open();

			ZMCBase.Response response = new ZMCBase.Response();
			helpers.getMemory(memory, response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return memory;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CardTypeInfo getCardTypeInformation(String cardType) throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "getCardTypeInformation";

		CardError error = new CardError(MY_LOCATION);

		CardTypeInfo info = new CardTypeInfo();

		try {
			lockMutexes();

			connection.open();

			// Validation runs after the lock and open, so a null or empty cardType (error 65008)
			// still goes through the finally block that closes and releases.
			if (cardType == null || cardType.isEmpty()) {
				throw new ZebraCardException(65008, "Invalid [cardType] value.");
			}

			info = helpers.getCardInformation(cardType, error);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return info;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLog(LogType type, boolean clear) throws ConnectionException, ZebraCardException {
		final String MY_LOCATION = "getLog";

		CardError error = new CardError(MY_LOCATION);

		String log = null;

		try {
			lockMutexes();

			connection.open();

			ZMCBase.Response response = new ZMCBase.Response();
			log = helpers.getLog(type, clear, response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return log;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getWirelessRadioStatus() throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "getWirelessRadioStatus";

		CardError error = new CardError(MY_LOCATION);

		Map<String, String> status = new HashMap<String, String>();

		try {
			lockMutexes();

			connection.open();

			helpers.checkForWireless(error);
			ZMCBase.Response response = new ZMCBase.Response();

			// true asks for the radio values; getWirelessStatus below passes false for errors and
			// warnings. The returned map replaces the initial one.
			status = helpers.getWirelessStatus(true, response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return status;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getWirelessStatus() throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "getWirelessStatus";

		CardError error = new CardError(MY_LOCATION);

		Map<String, String> status = new LinkedHashMap<String, String>();

		try {
			lockMutexes();

			connection.open();

			helpers.checkForWireless(error);

			ZMCBase.Response response = new ZMCBase.Response();

			status = helpers.getWirelessStatus(false, response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return status;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasBarcodeReader() throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "hasBarcodeReader";

		CardError error = new CardError(MY_LOCATION);

		boolean hasBarcodeReader = false;

		try {
			lockMutexes();

			connection.open();

			hasBarcodeReader = helpers.hasBarcodeReader(error);

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return hasBarcodeReader;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEncryptionEnabled() throws ConnectionException {
		final String MY_LOCATION = "isEncryptionEnabled";

		CardError error = new CardError(MY_LOCATION);

		boolean bEncryptionEnabled = false;

		try {
			lockMutexes();

			connection.open();

			bEncryptionEnabled = helpers.getSecurityFlags(error).encryptionEnabled;

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return bEncryptionEnabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isHostAuthenticationEnabled() throws ConnectionException {
		final String MY_LOCATION = "isHostAuthenticationEnabled";

		CardError error = new CardError(MY_LOCATION);

		boolean bAuthenticationEnabled = false;

		try {
			lockMutexes();

			connection.open();

			bAuthenticationEnabled = helpers.getSecurityFlags(error).authenticationEnabled;

		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return bAuthenticationEnabled;
	}

	// Throws when the connected printer is not a ZC series model; always releases the connection and locks.
	private void throwOnNonZCSeriesPrinterModel(CardError error) throws ConnectionException, ZebraCardException
	{
	    // Takes its own lock, open and close cycle around the model check. Failures during cleanup
	    // are swallowed so that the 65019 model error, or the original failure, is the one that
	    // propagates.
	    try {
            SYMBOLIC_LOCK();
            ATOMIC_OPERATION();
            connection.open();
            if (!helpers.isZCSeriesPrinter()) {
                throw new ZebraCardException(ZMTError.errorMap.get(65019));
            }
        } finally {
            try {
                connection.close();
            } catch (Exception e) {}
            try {
                releaseMutexLocks();
            } catch (Exception e) {}
        }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resetNetwork() throws ConnectionException, ZebraCardException {
		final String MY_LOCATION = "resetNetwork";

		CardError error = new CardError(MY_LOCATION);

		try {
			// The model check and the reset run under two separate lock holds. The locks are
			// released in between, so another thread may use the printer after the check passes.
			throwOnNonZCSeriesPrinterModel(error);

			lockMutexes();

			connection.open();

			helpers.isDeviceInSession(error);

			ZMCBase.Response response = new ZMCBase.Response();
			devPrinter.reset(ResetType.Network.getValue(), response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);
		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resumeFromStandby() throws ConnectionException, ZebraCardException {
		final String MY_LOCATION = "resumeFromStandby";

		CardError error = new CardError(MY_LOCATION);

		try {
			lockMutexes();

			connection.open();
			helpers.isDeviceInSession(error);
			ZMCBase.Response response = new ZMCBase.Response();
			devPrinter.processControlCmd(ZMCProcessControl.zZMCResumeFromStandby.getValue(), response,
					error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

		} finally {
			connection.close();
			releaseMutexLocks();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<WirelessAccessPointInfo> scanWirelessAccessPoints(int timeoutSeconds) throws ConnectionException, ZebraCardException, SettingsException {
		final String MY_LOCATION = "scanWirelessAccessPoints";

		CardError error = new CardError(MY_LOCATION);

		List<WirelessAccessPointInfo> scannedAccessPoints = new ArrayList<WirelessAccessPointInfo>();

		try {
			lockMutexes();

			connection.open();

			helpers.isDeviceInSession(error);

			helpers.checkForWireless(error);

			ZMCBase.Response response = new ZMCBase.Response();

			// Issue the scan command
			String command = XmlBuilder.buildDeviceCntrlCmd(DeviceCmd.WirelessRadio, "scan", timeoutSeconds);
			// timeoutSeconds is passed unchecked both into the scan command and to the result
			// collection below, so both use the same duration. Results are read through the same
			// response object that was checked above.
			devPrinter.deviceControl(command.getBytes("ISO-8859-1"), response, error);
			CommandHelperUtil.checkForError(error, response, IGNORE_ALARMS);

			// Pick up the returned results and return them.
			scannedAccessPoints = helpers.getWirelessAccessPoints(timeoutSeconds, response, error);

		} catch (UnsupportedEncodingException e) {
			throw new SettingsException(e.getLocalizedMessage(), e);
		} finally {
			connection.close();
			releaseMutexLocks();
		}

		return scannedAccessPoints;
	}

}
