// Stand-in for the card-printer SDK's setting (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.settings;

public class Setting {
    private String value = "";
    private String range = "";
    private String type = "";
    private String access = "RW";
    private boolean archive = false;
    private boolean clone = false;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    /** Whether the setting is copied when a printer's settings are cloned. */
    public boolean isClone() {
        return clone;
    }

    public void setClone(boolean clone) {
        this.clone = clone;
    }

    public boolean isReadOnly() {
        return "R".equalsIgnoreCase(access);
    }

    public boolean isWriteOnly() {
        return "W".equalsIgnoreCase(access);
    }

    /** A value is valid when no range is given, it is one of a "a,b,c" list, or it lies in a "min-max" range. */
    public boolean isValid(String candidate) {
        if (candidate == null) return false;
        if (range == null || range.isEmpty()) return true;
        if (range.matches("-?\\d+-\\d+")) {
            int dash = range.indexOf('-', 1);
            try {
                long v = Long.parseLong(candidate.trim());
                return v >= Long.parseLong(range.substring(0, dash)) && v <= Long.parseLong(range.substring(dash + 1));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        for (String item : range.split(",")) {
            if (item.trim().equalsIgnoreCase(candidate.trim())) return true;
        }
        return false;
    }
}
