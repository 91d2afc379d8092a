// Stand-in for the card-printer SDK's PrinterStatusInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class PrinterStatusInfo {
    public AlarmInfo alarmInfo = new AlarmInfo();
    public AlarmInfo errorInfo = new AlarmInfo();
    public String status;
    public int jobsActive;
    public int jobErrors;
    public int jobsComplete;
    public int jobsPending;
    public int jobsTotal;
    public int nextJobID;
}
