/*
 * Maps the generic card-printer job-control calls onto named string job settings held by a
 * ZmotifZebraPrinter. Most getters read one setting through the printer and parse it into an enum,
 * an int, a flag or a per-track map, throwing SettingsException when a number will not parse.
 * Setters format a value as text and write it either singly or as a batch map, and the per-track
 * magnetic setters build keys from "mag.", a track part and a suffix. The card-type and whole-job
 * or magnetic configuration calls talk to the printer directly: they create the two named mutexes,
 * open the connection, do their work and then close the connection and release the mutexes in a
 * finally block. The card-type list cache, the encryption flags and the keys live in the job
 * variables object shared with the printer.
 */
package com.zebra.sdk.zmotif.job.internal;

import util.ErrorDiffusion;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.common.card.comm.internal.CardError;
import com.zebra.sdk.common.card.comm.internal.ZMTError;
import com.zebra.sdk.common.card.containers.JobConfigInfo;
import com.zebra.sdk.common.card.containers.MagConfigInfo;
import com.zebra.sdk.common.card.containers.MagSentinel;
import com.zebra.sdk.common.card.enumerations.CardDestination;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CardSource;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataCharParity;
import com.zebra.sdk.common.card.enumerations.DataFormat;
import com.zebra.sdk.common.card.enumerations.DataSource;
import com.zebra.sdk.common.card.enumerations.ImageRotation;
import com.zebra.sdk.common.card.enumerations.KOptimizationType;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.enumerations.OrientationType;
import com.zebra.sdk.common.card.enumerations.PrintOptimizationMode;
import com.zebra.sdk.common.card.enumerations.SharpeningLevel;
import com.zebra.sdk.common.card.enumerations.SmartCardType;
import com.zebra.sdk.common.card.enumerations.TrackNumber;
import com.zebra.sdk.common.card.exceptions.ZebraCardException;
import com.zebra.sdk.common.card.job.JobControlProvider;
import com.zebra.sdk.common.card.mutex.internal.MutexLock;
import com.zebra.sdk.common.card.printer.ZebraCardPrinter;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.settings.Setting;
import com.zebra.sdk.settings.SettingsException;
import com.zebra.sdk.zmotif.comm.internal.CommandHelperUtil;
import com.zebra.sdk.zmotif.comm.internal.ZMCBase;
import com.zebra.sdk.zmotif.job.JobControlHelperUtilZmotif;
import com.zebra.sdk.zmotif.printer.internal.ZmotifZebraPrinter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZmotifJobControlUtilImpl implements JobControlHelperUtilZmotif {

    /**
     * Kept as a class constant with the value true; no method in this class reads it.
     */
    private static final boolean IGNORE_ALARMS = true;

    /**
     * Command helpers, job-settings provider and job variables all come from the printer in the
     * constructor, so this object shares that state with the printer rather than owning its own
     * copy.
     */
    private CommandHelperUtil helpers = null;
    private Connection connection = null;
    private JobControlProvider jobSettings = null;
    private ZmotifJobVariables jobVariables = null;
    /**
     * Both mutex fields are null while no locked operation is running; lockMutexes fills them and
     * releaseMutexLocks clears them again.
     */
    private MutexLock atomicOperation = null;
    private MutexLock symbolicLock = null;
    private ZebraCardPrinter printer = null;

    /**
     * The printer must be a ZmotifZebraPrinter, since three of these lines cast to it and any
     * other implementation fails here with a ClassCastException.
     */
    public ZmotifJobControlUtilImpl(ZebraCardPrinter printer) {
        this.printer = printer;
        this.connection = printer.getConnection();
        this.helpers = ((ZmotifZebraPrinter) printer).getHelpers();
        this.jobSettings = ((ZmotifZebraPrinter) printer).getJobControlSettings();
        this.jobVariables = ((ZmotifZebraPrinter) printer).getJobVariables();
    }

    /**
     * Create a new {@link MutexLock} for the {@link #ATOMIC_OPERATION()}
     */
    private void ATOMIC_OPERATION() throws ConnectionException {
        // The mutex name is built from the connection's simple name, so every instance working
        // over the same connection name asks for the same global mutex.
        this.atomicOperation = new MutexLock("Global_ZXP-AtomicOperation-" + connection.getSimpleConnectionName());
    }

    /**
     * Create a new {@link MutexLock} for the {@link #SYMBOLIC_LOCK()}
     */
    private void SYMBOLIC_LOCK() throws ConnectionException {
        // Unlike the atomic-operation mutex, this name uses the connection's toString form, so the
        // two mutexes are keyed by different text even for one connection.
        this.symbolicLock = new MutexLock("Global_ZXP-Mutex-" + connection.toString());
    }

    ///////////////////////////////
    // Helper methods //
    ///////////////////////////////

    /**
     * Helper method to build Mag/Bits setting
     */
    private void buildMagBitsPerCharacterMap(TrackNumber trackNum, Integer bitsPerCharacter, Map<String, String> settings) {
        // Only Track1 to Track3 set a prefix; any other track value leaves it empty, so the key is
        // joined from "mag.", an empty part and ".bits".
        String trackPrefix = "";

        switch (trackNum) {
            case Track1:
                trackPrefix = "track1";
                break;
            case Track2:
                trackPrefix = "track2";
                break;
            case Track3:
                trackPrefix = "track3";
                break;
            default:
                break;
        }

        // A null bit count adds nothing, so a caller map holding only null values leaves the
        // settings map empty and the caller then sends nothing.
        if (null != bitsPerCharacter)
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".bits"), Integer.toString(bitsPerCharacter));
    }

    /**
     * Helper method to build mag/parity settings
     */
    private void buildMagDataParityMap(TrackNumber trackNum, DataCharParity parity, Map<String, String> settings) {
        // Same track-to-prefix switch as the bits helper, so the keys match the ones
        // getMagDataParity reads, such as mag.track2.parity.
        String trackPrefix = "";

        switch (trackNum) {
            case Track1:
                trackPrefix = "track1";
                break;
            case Track2:
                trackPrefix = "track2";
                break;
            case Track3:
                trackPrefix = "track3";
                break;
            default:
                break;
        }

        // The parity is stored by its string form, which getMagDataParity later turns back with
        // DataCharParity.valueOf.
        if (null != parity)
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".parity"), parity.toString());
    }

    /**
     * Helper method to build mag density setting
     */
    private void buildMagDensity(TrackNumber trackNum, Integer trackDensity, Map<String, String> settings) {
        // Same track-to-prefix switch as the other per-track helpers; the density key ends in
        // ".density".
        String trackPrefix = "";

        switch (trackNum) {
            case Track1:
                trackPrefix = "track1";
                break;
            case Track2:
                trackPrefix = "track2";
                break;
            case Track3:
                trackPrefix = "track3";
                break;
            default:
                break;
        }

        if (null != trackDensity)
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".density"), trackDensity.toString());
    }

    /**
     * Writes up to three keys per track; each part is written only when present, so a sentinel
     * with a format and empty start and end strings produces just the ".sentinel.format" key. The
     * sentinel object itself must not be null, because its fields are read directly.
     */
    private void buildMagSentinelMap(TrackNumber trackNum, MagSentinel sentinel, Map<String, String> settings) {
        String trackPrefix = "";

        switch (trackNum) {
            case Track1:
                trackPrefix = "track1";
                break;
            case Track2:
                trackPrefix = "track2";
                break;
            case Track3:
                trackPrefix = "track3";
                break;
            default:
                break;
        }

        if (null != sentinel.format)
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".sentinel.format"), sentinel.format.toString());

        // Null and empty start strings are both skipped, leaving any value already set on the
        // printer for that key unchanged by this call.
        if (null != sentinel.start && !sentinel.start.isEmpty())
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".sentinel.start"), sentinel.start);

        if (null != sentinel.end && !sentinel.end.isEmpty())
            settings.put(ErrorDiffusion.join("mag.", trackPrefix, ".sentinel.end"), sentinel.end);
    }

    /**
     * Release the {@link MutexLock}s required for locking
     */
    private void releaseMutexLocks() throws ConnectionException {
        // Each field is cleared before unlock is called, so the field already reads null even if
        // unlock throws, and a repeated call finds nothing to release.
        if (null != this.symbolicLock) {
            MutexLock heldSymbolicLock = this.symbolicLock;
            this.symbolicLock = null;
            heldSymbolicLock.unlock();
        }

        // The symbolic mutex is released before the atomic one, in the same order lockMutexes
        // created them.
        if (null != this.atomicOperation) {
            MutexLock heldAtomicOperation = this.atomicOperation;
            this.atomicOperation = null;
            heldAtomicOperation.unlock();
        }
    }

    /**
     * Resolves a card type name or number to the printer's numeric id. The card list is fetched
     * only when the cached cardValues list is empty, so later calls reuse the cache. A string
     * whose first character is a digit goes through the integer overload, otherwise the name
     * overload is used. A non-zero error id on the CardError becomes a ZebraCardException whose
     * text comes from ZMTError.errorMap. Printers without card-type support get the fixed id 2.
     * Example: "12abc" starts with a digit, parseInt fails, and the NumberFormatException is
     * rethrown as SettingsException.
     */
    private int setCardType(String cardType, CardError e) throws ZebraCardException, SettingsException {
        int id;
        try {
            if (helpers.supportsCardTypes(e)) {
                ZMCBase.Response r = new ZMCBase.Response();

                if (jobVariables.cardValues.isEmpty()) {
                    helpers.getCardTypes(r, e);
                    CommandHelperUtil.checkForError(e, r, true);
                }

                if (Character.isDigit(cardType.charAt(0))) {
                    id = helpers.setCardType(Integer.parseInt(cardType), e);
                } else {
                    id = helpers.setCardType(cardType, e);
                }

                if (e.getID() != 0)
                    throw new ZebraCardException(e.getID(), ZMTError.errorMap.get(e.getID()));
            } else {
                id = 2;
            }
        } catch (NumberFormatException e1) {
            throw new SettingsException(e1.getLocalizedMessage(), e1);
        }
        return id;
    }

    /**
     * Set the encryption of the graphics data
     *
     * @param shouldEncrypt if true, the graphics data WILL be encrypted, if false, it will NOT be encrypted
     */
    @Override
    public void encryptGraphicsData(boolean shouldEncrypt) {
        // Only records the choice in the shared job variables; nothing is sent to the printer
        // here.
        jobVariables.shouldEncryptGraphicsData(shouldEncrypt);
    }

    /**
     * Set the encryption of the job control data
     *
     * @param shouldEncrypt if true, the job control data WILL be encrypted, if false, it will NOT be encrypted
     */
    @Override
    public void encryptJobControlData(boolean shouldEncrypt) {
        jobVariables.shouldEncryptJobControlData(shouldEncrypt);
    }

    @Override
    public CardDestination getCardDestination() throws SettingsException {
        // Uses valueOf, so the stored text must match a CardDestination constant name exactly or
        // an IllegalArgumentException is thrown.
        return CardDestination.valueOf(printer.getJobSettingValue("card.destination"));
    }

    @Override
    public CardSource getCardSource() throws SettingsException {
        // Goes through CardSource.fromString rather than valueOf, so the accepted text is whatever
        // that method maps.
        return CardSource.fromString(printer.getJobSettingValue("card.source"));
    }

    @Override
    public int getCardThickness() throws SettingsException {
        // Any value that is not a plain integer, including an empty one, ends in
        // SettingsException.
        try {
            return Integer.parseInt(printer.getJobSettingValue("card.thickness"));
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public String getCardType() throws ConnectionException, SettingsException {
        // Reads the numeric card.type setting and turns it back into a card-type name from the
        // printer's list. The setting is parsed before the mutexes are created, so a bad value
        // throws without touching the printer; the finally block still runs, and releaseMutexLocks
        // then has nothing to release.
        CardError e = new CardError("getCardType");
        try {
            int value = Integer.parseInt(printer.getJobSettingValue("card.type"));
            lockMutexes();
            connection.open();

            // The card list is loaded only when the shared cache is empty, the same rule
            // setCardType follows, so both paths fill and reuse one cache.
            if (this.jobVariables.cardValues.isEmpty()) {
                ZMCBase.Response r = new ZMCBase.Response();
                helpers.getCardTypes(r, e);
                CommandHelperUtil.checkForError(e, r, true);
            }

            // The search runs only when the stored id is below the list size. Example: id 3 with
            // five cached names scans availableCards for type 3 and returns the name at the
            // matching index; id 5 with five names skips the scan and the method returns
            // "Unknown".
            if (value + 1 <= this.jobVariables.cardValues.size()) {
                for (int i = 0; i < this.jobVariables.cardValues.size(); i++) {
                    if (this.jobVariables.availableCards[i].type == value) {
                        // Returning from inside try still runs the finally block, so the
                        // connection is closed and the mutexes released on this path too.
                        return jobVariables.cardValues.get(i);
                    }
                }
            }
        } catch (NumberFormatException e1) {
            throw new SettingsException(e1.getLocalizedMessage(), e1);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
        return "Unknown";
    }

    @Override
    public int getColorPreheatLevel() throws SettingsException {
        // A missing or empty setting reads as level 0 instead of failing; only non-empty text that
        // will not parse throws.
        String ret = printer.getJobSettingValue("image.color_preheat");
        int value = 0;
        if (null == ret || ret.isEmpty()) {
            return value;
        }

        try {
            value = Integer.parseInt(ret);
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return value;
    }

    @Override
    public EnumSet<DataSource> getDataSource() throws SettingsException {
        // Decodes the data_source bitmask into the set of sources whose value shares at least one
        // bit with it. Example: a stored mask equal to the OR of two sources' values yields a set
        // holding both.
        EnumSet<DataSource> enums = EnumSet.noneOf(DataSource.class);

        try {
            int bitmask = Integer.parseInt(printer.getJobSettingValue("data_source"));

            for (DataSource source : DataSource.values()) {
                if ((source.getValue() & bitmask) != 0) {
                    enums.add(source);
                }
            }

            // When no source's bits match, the result is the set containing only None rather than
            // an empty set, so callers always get at least one entry.
            if (enums.isEmpty()) {
                enums.add(DataSource.None);
            }
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return enums;
    }

    @Override
    public OrientationType getImageOrientation(CardSide sideToPrint) throws SettingsException {
        // Any side other than Front, including a null side, reads the back orientation.
        String orientation = (sideToPrint == CardSide.Front) ?
                printer.getJobSettingValue("image.front.orientation") :
                printer.getJobSettingValue("image.back.orientation");
        OrientationType val = OrientationType.valueOf(orientation);
        return val;
    }

    @Override
    public ImageRotation getImageRotation(CardSide sideToPrint) throws SettingsException {
        try {
            // The stored value is the integer written by setImageRotation from angle.getValue(),
            // so the two calls round-trip through ImageRotation.fromInteger.
            if (sideToPrint == CardSide.Front)
                return ImageRotation.fromInteger(Integer.parseInt(printer.getJobSettingValue("image.front.rotation")));
            else
                return ImageRotation.fromInteger(Integer.parseInt(printer.getJobSettingValue("image.back.rotation")));
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public SharpeningLevel getImageSharpening(CardSide index) throws SettingsException {
        // The Off default is always replaced by the ternary below, so a setting whose text matches
        // no constant makes valueOf throw instead of yielding Off.
        SharpeningLevel val = SharpeningLevel.Off;
        val = (index == CardSide.Front) ?
                SharpeningLevel.valueOf(printer.getJobSettingValue("image.front.sharpening")) :
                SharpeningLevel.valueOf(printer.getJobSettingValue("image.back.sharpening"));
        return val;
    }

    @Override
    public KOptimizationType getKPanelOptimization(CardSide index) throws SettingsException {
        // As with sharpening, the Text default is overwritten on every path, so the method either
        // returns the parsed value or throws.
        KOptimizationType val = KOptimizationType.Text;
        val = (index == CardSide.Front) ?
                KOptimizationType.valueOf(printer.getJobSettingValue("image.front.monochrome_optimization")) :
                KOptimizationType.valueOf(printer.getJobSettingValue("image.back.monochrome_optimization"));
        return val;
    }

    @Override
    public int getKPreheatLevel(CardSide index) throws SettingsException {
        // Same empty-means-zero rule as the color preheat, but chosen per side, with anything
        // other than Front reading the back key.
        String ret = (index == CardSide.Front) ?
                printer.getJobSettingValue("image.front.monochrome_preheat") :
                printer.getJobSettingValue("image.back.monochrome_preheat");
        int value = 0;
        if (null == ret || ret.isEmpty()) {
            return value;
        }

        try {
            value = Integer.parseInt(ret);
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return value;
    }

    @Override
    public Map<TrackNumber, Integer> getMagBitsPerCharacter() throws SettingsException {
        // Reads all three tracks every time; if any one value fails to parse, the whole call
        // throws and no partial map is returned.
        Map<TrackNumber, Integer> bitsPerCharMap = new HashMap<TrackNumber, Integer>();

        try {
            bitsPerCharMap.put(TrackNumber.Track1, Integer.parseInt(printer.getJobSettingValue("mag.track1.bits")));
            bitsPerCharMap.put(TrackNumber.Track2, Integer.parseInt(printer.getJobSettingValue("mag.track2.bits")));
            bitsPerCharMap.put(TrackNumber.Track3, Integer.parseInt(printer.getJobSettingValue("mag.track3.bits")));
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return bitsPerCharMap;
    }

    @Override
    public CoercivityType getMagCoercivity() throws SettingsException {
        return CoercivityType.valueOf(printer.getJobSettingValue("mag.coercivity"));
    }

    @Override
    public Map<TrackNumber, DataFormat> getMagDataFormat() throws SettingsException {
        // Takes one snapshot of all job settings and reads the three data-format entries from it
        // rather than querying the printer once per track.
        Map<String, Setting> settings = printer.getAllJobSettings();
        Map<TrackNumber, DataFormat> values = new HashMap<TrackNumber, DataFormat>();
        values.put(TrackNumber.Track1, DataFormat.valueOf(settings.get("mag.track1.data_format").getValue()));
        values.put(TrackNumber.Track2, DataFormat.valueOf(settings.get("mag.track2.data_format").getValue()));
        values.put(TrackNumber.Track3, DataFormat.valueOf(settings.get("mag.track3.data_format").getValue()));
        return values;
    }

    @Override
    public Map<TrackNumber, DataCharParity> getMagDataParity() throws SettingsException {
        // Each track's parity is parsed with valueOf, so one unmatched value fails the whole call.
        Map<TrackNumber, DataCharParity> values = new HashMap<TrackNumber, DataCharParity>();

        values.put(TrackNumber.Track1, DataCharParity.valueOf(printer.getJobSettingValue("mag.track1.parity")));
        values.put(TrackNumber.Track2, DataCharParity.valueOf(printer.getJobSettingValue("mag.track2.parity")));
        values.put(TrackNumber.Track3, DataCharParity.valueOf(printer.getJobSettingValue("mag.track3.parity")));

        return values;
    }

    /**
     * Gets the MAG side
     *
     * @return the CardSide value of the MAG side
     */
    @Override
    public CardSide getMagEncodeSide() throws SettingsException {
        // The stored side text must match a CardSide constant name, which is the form
        // setMagEncodeSide writes with side.toString().
        return CardSide.valueOf(printer.getJobSettingValue("mag.side"));
    }

    /**
     * Gets the MAG encoding type
     *
     * @return a MagEncodingType value corresponding to mag.encoding_type
     */
    @Override
    public MagEncodingType getMagEncodingType() throws SettingsException {
        // Reads the single global encoding type; the per-track encoding_type keys written by the
        // map overload of setMagEncodingType are not read here.
        return MagEncodingType.valueOf(printer.getJobSettingValue("mag.encoding_type"));
    }

    @Override
    public Map<TrackNumber, MagSentinel> getMagSentinelFormat() throws SettingsException {
        // Like getMagDataFormat, this works from one snapshot of all job settings.
        Map<String, Setting> settings = printer.getAllJobSettings();
        MagSentinel s = new MagSentinel();
        Map<TrackNumber, MagSentinel> sentinelValues = new HashMap<TrackNumber, MagSentinel>();

        s.format = DataFormat.valueOf(settings.get("mag.track1.sentinel.format").getValue());
        s.start = settings.get("mag.track1.sentinel.start").getValue();
        s.end = settings.get("mag.track1.sentinel.end").getValue();
        sentinelValues.put(TrackNumber.Track1, s);

        // A new MagSentinel is made for each track so the three map entries never share one
        // object.
        s = new MagSentinel();
        s.format = DataFormat.valueOf(settings.get("mag.track2.sentinel.format").getValue());
        s.start = settings.get("mag.track2.sentinel.start").getValue();
        s.end = settings.get("mag.track2.sentinel.end").getValue();
        sentinelValues.put(TrackNumber.Track2, s);

        s = new MagSentinel();
        s.format = DataFormat.valueOf(settings.get("mag.track3.sentinel.format").getValue());
        s.start = settings.get("mag.track3.sentinel.start").getValue();
        s.end = settings.get("mag.track3.sentinel.end").getValue();
        sentinelValues.put(TrackNumber.Track3, s);

        return sentinelValues;
    }

    /**
     * Returns the Magnetic Track(s) Density
     */
    @Override
    public Map<TrackNumber, Integer> getMagTrackDensity() throws SettingsException {
        // All three densities are parsed, and one bad value fails the whole call with
        // SettingsException.
        Map<TrackNumber, Integer> trackDensityMap = new HashMap<TrackNumber, Integer>();

        try {
            trackDensityMap.put(TrackNumber.Track1, Integer.parseInt(printer.getJobSettingValue("mag.track1.density")));
            trackDensityMap.put(TrackNumber.Track2, Integer.parseInt(printer.getJobSettingValue("mag.track2.density")));
            trackDensityMap.put(TrackNumber.Track3, Integer.parseInt(printer.getJobSettingValue("mag.track3.density")));
        } catch (NumberFormatException e) {
            throw new SettingsException(e.getLocalizedMessage(), e);
        }

        return trackDensityMap;
    }

    @Override
    public PrintOptimizationMode getPrintOptimizationMode() throws SettingsException {
        // Parsing is left to PrintOptimizationMode.fromString, so what text is accepted depends on
        // that method.
        PrintOptimizationMode val = PrintOptimizationMode.fromString(printer.getJobSettingValue("image.print_optimization"));
        return val;
    }

    @Override
    public boolean isDeleteAfter() throws SettingsException {
        // The comparison is case-sensitive, so a stored "YES" reads as false here, while the OCP
        // reprint and overwrite getters ignore case.
        return printer.getJobSettingValue("delete_after").equals("yes");
    }

    @Override
    public boolean isEnableOCPReprint() throws SettingsException {
        // Case-insensitive, unlike isDeleteAfter and isMagVerification.
        return printer.getJobSettingValue("ocp_reprint").equalsIgnoreCase("yes");
    }

    @Override
    public boolean isKPanelOverwrite(CardSide index) throws SettingsException {
        // Anything other than the text "yes" in any case, such as "no" or "true", reads as false.
        return (index == CardSide.Front) ?
                printer.getJobSettingValue("image.front.monochrome_overwrite").equalsIgnoreCase("yes") :
                printer.getJobSettingValue("image.back.monochrome_overwrite").equalsIgnoreCase("yes");
    }

    @Override
    public boolean isMagVerification() throws SettingsException {
        // Case-sensitive match on "yes", the text setMagVerification writes.
        return printer.getJobSettingValue("mag.verify").equals("yes");
    }

    /**
     * Locks the two mutexes used for accessing the printer
     */
    public void lockMutexes() throws ConnectionException {
        // Creates the symbolic mutex first and the atomic-operation mutex second;
        // releaseMutexLocks relies on the fields set here, and every locked call pairs this with a
        // release in its finally block.
        SYMBOLIC_LOCK();
        ATOMIC_OPERATION();
    }

    @Override
    public void setCardDestination(CardDestination dest) throws SettingsException {
        // Written as the enum's string form, which getCardDestination reads back with valueOf.
        printer.setJobSetting("card.destination", dest.toString());
    }

    @Override
    public void setCardSource(CardSource source) throws SettingsException {
        printer.setJobSetting("card.source", source.toString());
    }

    @Override
    public void setCardThickness(int thickness) throws SettingsException {
        // No range check is made here; the value is written as given.
        printer.setJobSetting("card.thickness", Integer.toString(thickness));
    }

    @Override
    public void setColorPreheatLevel(int level) throws SettingsException {
        printer.setJobSetting("image.color_preheat", Integer.toString(level));
    }

    @Override
    public void setDataSource(EnumSet<DataSource> source) throws SettingsException {
        // Builds the same bitmask getDataSource decodes by OR-ing each source's value; an empty
        // set writes "0".
        int bitmask = 0;
        for (DataSource src : source) {
            bitmask |= src.getValue();
        }

        printer.setJobSetting("data_source", Integer.toString(bitmask));
    }

    @Override
    public void setDeleteAfter(boolean delete) throws SettingsException {
        printer.setJobSetting("delete_after", (delete ? "yes" : "no"));
    }

    @Override
    public void setEnableOCPReprint(boolean enabled) throws SettingsException {
        printer.setJobSetting("ocp_reprint", (enabled ? "yes" : "no"));
    }

    /**
     * Set the encryption key
     *
     * @param key 16 byte hexadecimal array used for message encryption
     * @throws SettingsException if less or more then 16 bytes are passed in.
     */
    @Override
    public void setEncryptionKey(byte[] key) throws SettingsException {
        // The key must be exactly 16 bytes; null and any other length are rejected before the
        // shared job variables change.
        if (null == key || key.length != 16) {
            throw new SettingsException("Invalid value, must be 16 hexadecimal bytes.");
        }
        jobVariables.setEncryptionKey(key);
    }

    /**
     * Set the host authentication key
     *
     * @param key 16 byte hexadecimal array with the key to use
     * @throws SettingsException if less or more then 16 bytes are passed in.
     */
    @Override
    public void setHostAuthenticationKey(byte[] key) throws SettingsException {
        // Same 16-byte rule as the encryption key, checked before anything is stored.
        if (null == key || key.length != 16) {
            throw new SettingsException("Invalid value, must be 16 hexadecimal bytes.");
        }
        jobVariables.setHostAuthenticationKey(key);
    }

    @Override
    public void setImageOrientation(CardSide side, OrientationType orientation) throws SettingsException {
        // The key is built from the side's string form lower-cased with the default locale, so a
        // Front side is expected to produce image.front.orientation, the key getImageOrientation
        // reads.
        printer.setJobSetting("image." + side.toString().toLowerCase() + ".orientation", orientation.toString());
    }

    @Override
    public void setImageRotation(CardSide side, ImageRotation angle) throws SettingsException {
        // Stores the rotation's integer value rather than its name, which is the form
        // getImageRotation parses.
        printer.setJobSetting("image." + side.toString().toLowerCase() + ".rotation", Integer.toString(angle.getValue()));
    }

    @Override
    public void setImageSharpening(CardSide ind, SharpeningLevel level) throws SettingsException {
        // Any side other than Front writes the back key.
        if (ind == CardSide.Front)
            printer.setJobSetting("image.front.sharpening", level.toString());
        else
            printer.setJobSetting("image.back.sharpening", level.toString());
    }

    @Override
    public void setJobConfiguration(JobConfigInfo jobConfig) throws ConnectionException, ZebraCardException, SettingsException {
        // Writes the whole job configuration in one batch. The mutexes are created and the
        // connection opened first because resolving the card type talks to the printer. The
        // finally block closes the connection and releases the mutexes even when the card-type
        // lookup or the batch write throws.
        CardError e = new CardError("setJobConfiguration");

        try {
            lockMutexes();
            connection.open();

            // A LinkedHashMap keeps insertion order, so card.type is first in the batch, followed
            // by source, destination, data source, delete flag and thickness, all pushed together
            // through the job-settings provider.
            Map<String, String> map = new LinkedHashMap<String, String>();

            /* Printers that don't support card types use an id of 2 */
            map.put("card.type", Integer.toString(setCardType(jobConfig.cardType, e)));
            map.put("card.source", jobConfig.cardSource.toString());
            map.put("card.destination", jobConfig.cardDestination.toString());

            // Same OR-ing as setDataSource; an empty data-source set is written as "0".
            int bitmask = 0;
            for (DataSource src : jobConfig.dataSource) {
                bitmask |= src.getValue();
            }
            map.put("data_source", Integer.toString(bitmask));

            map.put("delete_after", (jobConfig.deleteJob ? "yes" : "no"));
            map.put("card.thickness", Integer.toString(jobConfig.cardThickness));

            ((ZmotifJobControl) jobSettings).setSettingValues(map);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * Set the monochrome panel optimization (K panel)
     */
    @Override
    public void setKPanelOptimization(CardSide ind, KOptimizationType optType) throws SettingsException {
        if (ind == CardSide.Front) {
            // Written as the enum's string form, which getKPanelOptimization reads back with
            // valueOf.
            printer.setJobSetting("image.front.monochrome_optimization", optType.toString());
        } else {
            printer.setJobSetting("image.back.monochrome_optimization", optType.toString());
        }
    }

    /**
     * Sets if the black panel will overwrite the color panel
     */
    @Override
    public void setKPanelOverwrite(CardSide ind, boolean overwrite) throws SettingsException {
        if (ind == CardSide.Front) {
            // Stored as "yes" or "no", the text isKPanelOverwrite compares against ignoring case.
            printer.setJobSetting("image.front.monochrome_overwrite", (overwrite ? "yes" : "no"));
        } else {
            printer.setJobSetting("image.back.monochrome_overwrite", (overwrite ? "yes" : "no"));
        }
    }

    @Override
    public void setKPreheatLevel(CardSide index, int level) throws SettingsException {
        if (index == CardSide.Front) {
            // No range check is made; the level is written as text for the chosen side.
            printer.setJobSetting("image.front.monochrome_preheat", Integer.toString(level));
        } else {
            printer.setJobSetting("image.back.monochrome_preheat", Integer.toString(level));
        }
    }

    @Override
    public void setMagBitsPerCharacter(Map<TrackNumber, Integer> bitsPerChar) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected before any settings are built.
        if (null == bitsPerChar || bitsPerChar.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [bitsPerChar] value, must contain at least one entry.");
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<TrackNumber, Integer> entry : bitsPerChar.entrySet()) {
            buildMagBitsPerCharacterMap(entry.getKey(), entry.getValue(), map);
        }

        // Entries whose value is null add nothing, so if all are null the printer is not called at
        // all.
        if (map.size() > 0)
            printer.setJobSettings(map);
    }

    @Override
    public void setMagCoercivity(CoercivityType coercivity) throws SettingsException {
        printer.setJobSetting("mag.coercivity", coercivity.toString());
    }

    /**
     * @throws ConnectionException           thrown when an error occurs when connecting/disconnecting to the printer
     * @throws ZebraIllegalArgumentException thrown if the argument info is null
     */
    @Override
    public void setMagConfiguration(MagConfigInfo info) throws ConnectionException, ZebraIllegalArgumentException, SettingsException {
        // The null check on info happens after the mutexes are taken and the connection is opened,
        // so a null argument still passes through the finally block that closes and releases them.
        CardError err = new CardError("setMagConfiguration");

        try {
            lockMutexes();
            connection.open();

            if (null == info) {
                throw new ZebraIllegalArgumentException("MagConfigInfo cannot be null.");
            }

            Map<String, String> map = new LinkedHashMap<String, String>();

            // The model text comes from the printer's device info; for the two listed models
            // mag.side is always forced to Back and info.side is ignored.
            String model = (String) helpers.getDeviceInfo(err).get("printer_model");
            if (model.equalsIgnoreCase("ZXP Series 8") || model.equalsIgnoreCase("ZXP Series 9")) {
                map.put("mag.side", CardSide.Back.toString());
            } else {
                if (null != info.side)
                    map.put("mag.side", info.side.toString());
            }

            // Optional parts of info are written only when set, so a null field leaves that
            // printer setting as it was.
            if (null != info.coercivity)
                map.put("mag.coercivity", info.coercivity.toString());

            if (null != info.encodingType)
                map.put("mag.encoding_type", info.encodingType.toString());

            if (null != info.track1Format) {
                map.put("mag.track1.data_format", info.track1Format.toString());
            }

            if (null != info.track2Format) {
                map.put("mag.track2.data_format", info.track2Format.toString());
            }

            if (null != info.track3Format) {
                map.put("mag.track3.data_format", info.track3Format.toString());
            }

            // The verify flag is always written, as "yes" or "no", and then the batch goes out
            // through the job-settings provider in insertion order.
            map.put("mag.verify", (!info.verify ? "no" : "yes"));

            ((ZmotifJobControl) jobSettings).setSettingValues(map);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    @Override
    public void setMagDataFormat(Map<TrackNumber, DataFormat> dataFormat) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected before any key is built.
        if (null == dataFormat || dataFormat.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [dataFormat] value, must contain at least one entry.");
        }

        String settingsKey = "";
        String settingsValue = "";
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<TrackNumber, DataFormat> entry : dataFormat.entrySet()) {
            // Tracks outside Track1 to Track3 are skipped with continue, so the shared key and
            // value from an earlier entry are not written twice.
            switch (entry.getKey()) {
                case Track1:
                    settingsKey = "mag.track1.data_format";
                    settingsValue = entry.getValue().toString();
                    break;

                case Track2:
                    settingsKey = "mag.track2.data_format";
                    settingsValue = entry.getValue().toString();
                    break;

                case Track3:
                    settingsKey = "mag.track3.data_format";
                    settingsValue = entry.getValue().toString();
                    break;

                default:
                    continue;
            }
            map.put(settingsKey, settingsValue);
        }
        // Unlike the bits, parity, sentinel and density setters, this sends the map even when no
        // entry produced a key.
        printer.setJobSettings(map);
    }

    @Override
    public void setMagDataParity(Map<TrackNumber, DataCharParity> parity) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected up front.
        if (null == parity || parity.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [parity] value, must contain at least one entry.");
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<TrackNumber, DataCharParity> entry : parity.entrySet()) {
            buildMagDataParityMap(entry.getKey(), entry.getValue(), map);
        }

        // Null parity values add nothing, and an empty result skips the printer call.
        if (map.size() > 0)
            printer.setJobSettings(map);
    }

    /**
     * Sets the MAG side
     *
     * @param side CardSide value for setting MAG side.
     */
    @Override
    public void setMagEncodeSide(CardSide side) throws SettingsException {
        // The side is stored as its string form, which getMagEncodeSide reads back with
        // CardSide.valueOf.
        printer.setJobSetting("mag.side", side.toString());
    }

    /**
     * Sets the MAG encoding type
     *
     * @param type MagEncoding value for setting MAG encoding type
     */
    @Override
    public void setMagEncodingType(MagEncodingType type) throws SettingsException {
        printer.setJobSetting("mag.encoding_type", type.toString());
    }

    @Override
    public void setMagSentinelFormat(Map<TrackNumber, MagSentinel> sentinel) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected up front; each entry can add up to three keys.
        if (null == sentinel || sentinel.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [sentinel] value, must contain at least one entry.");
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<TrackNumber, MagSentinel> entry : sentinel.entrySet()) {
            buildMagSentinelMap(entry.getKey(), entry.getValue(), map);
        }

        if (map.size() > 0)
            printer.setJobSettings(map);
    }

    /**
     * Sets the Magnetic Track(s) Density
     */
    @Override
    public void setMagTrackDensity(Map<TrackNumber, Integer> density) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected up front.
        if (null == density || density.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [density] value, must contain at least one entry.");
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<TrackNumber, Integer> entry : density.entrySet()) {
            buildMagDensity(entry.getKey(), entry.getValue(), map);
        }

        // Null densities add nothing, and an empty result skips the printer call.
        if (map.size() > 0)
            printer.setJobSettings(map);
    }

    @Override
    public void setMagVerification(boolean verify) throws SettingsException {
        // Stored as "yes" or "no", the exact text isMagVerification compares against.
        printer.setJobSetting("mag.verify", (verify ? "yes" : "no"));
    }

    @Override
    public void setPrintOptimizationMode(PrintOptimizationMode mode) throws SettingsException {
        printer.setJobSetting("image.print_optimization", mode.toString());
    }

    @Override
    public void setSmartCardConfiguration(List<SmartCardType> scType) throws ZebraIllegalArgumentException, SettingsException {
        // The ZC-series check comes before the argument check, so those printers are refused even
        // for a null list, with the message taken from ZMTError.errorMap.
        if (helpers.isZCSeriesPrinter()) {
            throw new ZebraIllegalArgumentException(ZMTError.errorMap.get(65019));
        }

        if (null == scType || scType.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [scConfig] value, must contain at least one entry.");
        }

        // The type text is declared once outside the loop and is not reset for Contact or None, so
        // None writes whatever an earlier entry left. Example: Contactless then None writes
        // "mifare" to smart_card.contactless twice, while a list holding only None writes an empty
        // string.
        String type = "";
        for (SmartCardType sType : scType) {
            switch (sType) {
                case Contact:
                    break;

                case Contactless:
                    type = "mifare";
                    break;

                case None:
                    break;

                case Contactless_UHF:
                case Other:
                    type = "Other";
                    break;
                default:
                    type = "";
                    break;
            }

            // Each entry is written at once as its own setting, so a later contactless entry
            // overwrites an earlier one; Contact only ever sets smart_card.contact to yes.
            if (sType == SmartCardType.Contact) {
                printer.setJobSetting("smart_card.contact", "yes");
            } else {
                printer.setJobSetting("smart_card.contactless", type);
            }
        }
    }

    /**
     * Set the smart card configuration
     *
     * @param types A list of Smart card types
     */
    @Override
    public void setSmartCardConfigurations(List<String> types) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty list is rejected before anything is written.
        if (null == types || types.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [scConfig] value, must contain at least one entry.");
        }

        for (String type : types) {
            // "contact" and "contact_station" in any case turn on the contact station; any other
            // text is written as the contactless value.
            if (type.equalsIgnoreCase("contact") || type.equalsIgnoreCase("contact_station")) {
                printer.setJobSetting("smart_card.contact", "yes");
            } else {
                // Locale.US keeps the lower-casing the same whatever the default locale is; a
                // later contactless entry overwrites an earlier one.
                printer.setJobSetting("smart_card.contactless", type.toLowerCase(Locale.US));
            }
        }
    }

    /**
     * This will set the card type for the printer.
     *
     * @throws ConnectionException, ZebraCardException, SettingsException
     */
    @Override
    public void setCardType(String cardType) throws ConnectionException, ZebraCardException, SettingsException {
        // Public form of the card-type setter: it locks, opens, resolves the name or number the
        // same way as the private helper and writes card.type directly. On a printer without
        // card-type support nothing is written, while the private helper returns 2 in that case.
        CardError e = new CardError("setCardType");
        try {
            lockMutexes();
            connection.open();
            if (helpers.supportsCardTypes(e)) {
                ZMCBase.Response r = new ZMCBase.Response();

                if (jobVariables.cardValues.isEmpty()) {
                    helpers.getCardTypes(r, e);
                    CommandHelperUtil.checkForError(e, r, true);
                }

                int val;
                if (Character.isDigit(cardType.charAt(0))) {
                    val = helpers.setCardType(Integer.parseInt(cardType), e);
                } else {
                    val = helpers.setCardType(cardType, e);
                }

                // Here the exception text is the CardError's own description rather than the
                // ZMTError.errorMap entry the private helper uses; only after this check is the
                // resolved id written by setting id.
                if (e.getID() != 0) {
                    throw new ZebraCardException(e.getID(), e.getDesc());
                }

                ((ZmotifJobControl) jobSettings).setSettingById("card.type", Integer.toString(val));
            }
        } catch (NumberFormatException e1) {
            throw new SettingsException(e1.getLocalizedMessage(), e1);
        } finally {
            connection.close();
            releaseMutexLocks();
        }
    }

    /**
     * Sets the MAG encoding type
     *
     * @throws SettingsException
     * @throws ZebraIllegalArgumentException
     */
    @Override
    public void setMagEncodingType(Map<TrackNumber, MagEncodingType> type) throws ZebraIllegalArgumentException, SettingsException {
        // A null or empty map is rejected before any key is built.
        if (null == type || type.size() == 0) {
            throw new ZebraIllegalArgumentException("Invalid [type] value, must contain at least one entry.");
        }

        String settingsKey = "";
        String settingsValue = "";
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<TrackNumber, MagEncodingType> entry : type.entrySet()) {
            // Writes per-track keys such as mag.track1.encoding_type, which differ from the single
            // mag.encoding_type key the one-argument overload uses; tracks outside the three are
            // skipped.
            switch (entry.getKey()) {
                case Track1:
                    settingsKey = "mag.track1.encoding_type";
                    settingsValue = entry.getValue().toString();
                    break;

                case Track2:
                    settingsKey = "mag.track2.encoding_type";
                    settingsValue = entry.getValue().toString();
                    break;

                case Track3:
                    settingsKey = "mag.track3.encoding_type";
                    settingsValue = entry.getValue().toString();
                    break;

                default:
                    continue;
            }
            map.put(settingsKey, settingsValue);
        }
        // The map is a HashMap, so the batch order does not follow the caller's order, unlike the
        // LinkedHashMap in setMagDataFormat; it is sent even when empty.
        printer.setJobSettings(map);
    }
}
