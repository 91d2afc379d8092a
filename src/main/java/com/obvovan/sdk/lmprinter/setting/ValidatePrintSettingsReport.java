/*
 * Gathers validation issues in the order they are added and keeps a running count per rank. The
 * counts change only in addIssue, beside the list append, so they match the list. description
 * renders every issue followed by a summary line. getIssues returns a new array on each call.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.util.ArrayList;
import java.util.List;

/** Collects print settings issues and counts them by rank. */
public final class ValidatePrintSettingsReport {
    private List<ValidatePrintSettingsIssue> issues = new ArrayList<>();
    private int errorCount = 0;
    private int warningCount = 0;
    private int noticeCount = 0;

    public ValidatePrintSettingsReport() {
    }

    public void addIssue(ValidatePrintSettingsIssue issue) {
        issues.add(issue);
        // A null rank makes this switch throw NullPointerException.
        switch (issue.getRank()) {
            case Error:
                errorCount++;
                break;
            case Warning:
                warningCount++;
                break;
            case Notice:
                noticeCount++;
                break;
            default:
                break;
        }
    }

    /** The description of the report */
    public String description() {
        if (issues.isEmpty()) {
            return "No issue";
        }
        String descriptions = "";
        for (ValidatePrintSettingsIssue issue : issues) {
            descriptions = new StringBuilder(descriptions).append(issue.description()).toString();
        }
        // Example: one Error and one Notice give the issue lines, this separator, then "1 Error(s)
        // 1 Notice(s)  " and a newline; ranks with a zero count are left out.
        descriptions = descriptions + "----------------\n";
        if (errorCount > 0) {
            descriptions = new StringBuilder(descriptions).append(errorCount).append(" Error(s)  ").toString();
        }
        if (warningCount > 0) {
            descriptions = new StringBuilder(descriptions).append(warningCount).append(" Warning(s)  ").toString();
        }
        if (noticeCount > 0) {
            descriptions = new StringBuilder(descriptions).append(noticeCount).append(" Notice(s)  ").toString();
        }

        descriptions = descriptions + "\n";
        return descriptions;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public ValidatePrintSettingsIssue[] getIssues() {
        // A fresh array in insertion order; changing it leaves the stored list as it is.
        return issues.toArray(new ValidatePrintSettingsIssue[]{});
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getWarningCount() {
        return warningCount;
    }
}
