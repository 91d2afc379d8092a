package com.obvovan.sdk.lmprinter.setting;

/** A type to describe an issue with the print settings. */
public final class ValidatePrintSettingsIssue {
    /** The issue rank. */
    public enum Rank {
        Error,
        Warning,
        Notice
    }
    private Rank rank;
    private String message;
    private int codeId;

    public ValidatePrintSettingsIssue(Rank rank, String message, int codeId) {
        this.rank = rank;
        this.message = message;
        this.codeId = codeId;
    }

    /** The description of the issue. */
    public String description() {
        String header = "";
        // A null rank makes this switch throw NullPointerException, so description() needs a
        // non-null rank.
        switch (rank) {
            case Error:
                header = "Error";
                break;
            case Warning:
                header = "Warning";
                break;
            case Notice:
                header = "Notice";
                break;
            default:
                break;
        }
        // Example: rank Warning, codeId 12 and message x give "Warning Code 12 : x" plus a
        // newline. The newline puts each issue on its own line in a report.
        return new StringBuilder(header).append(" Code ").append(codeId).append(" : ").append(message).append("\n").toString();
    }

    /** The codeId of the issue. */
    public int getCodeId() {
        return codeId;
    }

    /** The message of the issue. */
    public String getMessage() {
        return message;
    }

    /** The issue rank. */
    public Rank getRank() {
        return rank;
    }
}
