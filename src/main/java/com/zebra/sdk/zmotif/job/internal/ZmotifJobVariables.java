/*
 * Holds the mutable state of one ZMotif job: a response flag, card values, a fixed-size table of
 * available card types, copy count, encryption type, encryption flags and two key arrays. Every
 * field starts at a default that resetJobVariables restores, so one instance can be reused from
 * job to job.
 */
package com.zebra.sdk.zmotif.job.internal;

import com.zebra.sdk.common.card.containers.CardTypeInfo;
import com.zebra.sdk.zmotif.enumerations.internal.EncryptionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-job variables such as card values, available card types and encryption settings.
 *
 */
public class ZmotifJobVariables {
    // Job settings
    public boolean readResponse = true;
    public List<String> cardValues = new ArrayList<String>();
    /**
     * Has 260 slots, all null until a caller fills them.
     */
    public ZmotifJobVariables.AvailableCards[] availableCards = new ZmotifJobVariables.AvailableCards[260];
    private boolean destinationSetByUser = false;
    public int copies = 0;
    public EncryptionType encryptionType = EncryptionType.AES;
    private boolean encryptJobControl = false;
    private boolean encryptGraphics = false;
    /**
     * Neither key array is copied: the setters store the caller's array and the getters return
     * that same array, so changes made through either reference affect the held key.
     */
    private byte[] hostAuthenticationKey = null;
    private byte[] encryptionKey = null;

    //Set and get methods

    public byte[] getEncryptionKey() {
        return encryptionKey;
    }

    public byte[] getHostAuthenticationKey() {
        return hostAuthenticationKey;
    }

    /**
     * Set class variables to null or default for end of job settings
     */
    public void resetJobVariables() {
        readResponse = true;
        // Fresh list and array objects are created rather than cleared, so references handed out
        // earlier keep their old contents.
        cardValues = new ArrayList<String>();
        availableCards = new ZmotifJobVariables.AvailableCards[260];
        copies = 0;
        destinationSetByUser = false;
        encryptionType = EncryptionType.AES;
        encryptJobControl = false;
        encryptGraphics = false;
        hostAuthenticationKey = null;
        encryptionKey = null;
    }

    public void setEncryptionKey(byte[] key) {
        encryptionKey = key;
    }

    public void setHostAuthenticationKey(byte[] authenticationKey) {
        hostAuthenticationKey = authenticationKey;
    }

    public void shouldEncryptGraphicsData(boolean shouldEncryptGraphics) {
        encryptGraphics = shouldEncryptGraphics;
    }

    public void shouldEncryptJobControlData(boolean shouldEncryptJobControl) {
        encryptJobControl = shouldEncryptJobControl;
    }

    public boolean destinationSetByUser() {
        return destinationSetByUser;
    }

    /**
     * Overloads the no-argument getter of the same name; the flag stays false until set here or
     * reset.
     */
    public void destinationSetByUser(boolean set) {
        destinationSetByUser = set;
    }

    public boolean shouldEncryptGraphicsData() {
        return encryptGraphics;
    }

    public boolean shouldEncryptJobControlData() {
        return encryptJobControl;
    }

    static public class AvailableCards {
        public int type;
        public String description;
        public CardTypeInfo cardInfo;
    }

}
