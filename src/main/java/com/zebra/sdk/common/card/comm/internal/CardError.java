/*
 * Mutable record of a card operation's error: a numeric code, its description, the method name and
 * a device name, filled in groups by the ERRSET variants.
 */
package com.zebra.sdk.common.card.comm.internal;

public class CardError {
    private int errorCode;
    private String desc;
    private String devName;
    private String method;

    public CardError(String method) {
        this.setMethod(method);
    }

    public CardError() {
    }

    public void ERRSET(String methodName, int ErrorCode) {
        this.setMethod(methodName);
        this.setID(ErrorCode);
    }

    public void ERRSET_DESC(int ErrorCode, String description) {
        this.setID(ErrorCode);
        this.setDesc(description);
    }

    public void ERRSET_DESC(String methodName, int ErrorCode, String description) {
        this.setMethod(methodName);
        this.setID(ErrorCode);
        this.setDesc(description);
    }

    /**
     * Takes the description from ZMTError.errorMap for the given code, overwriting any earlier
     * text.
     */
    public void ERRSET_ID(int ErrorCode) {
        this.setID(ErrorCode);
        this.setDesc(ZMTError.errorMap.get(ErrorCode));
    }

    /**
     * Resets only the code to 0 and the description to empty; method and device name keep their
     * values.
     */
    public void clear() {
        this.setID(0);
        this.setDesc("");
    }

    public String getDesc() {
        return this.desc;
    }

    public int getID() {
        return this.errorCode;
    }

    public String getMethod() {
        return this.method;
    }

    public void setDesc(String description) {
        this.desc = description;
    }

    public void setDeviceName(String deviceName) {
        this.devName = deviceName;
    }

    /**
     * Returns this, unlike the other setters, so a code can be set and the object passed on in one
     * expression.
     */
    public CardError setID(int ErrorCode) {
        this.errorCode = ErrorCode;
        return this;
    }

    public void setMethod(String methodName) {
        this.method = methodName;
    }
}
