// Stand-in for the card-printer SDK's JobStatusInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class JobStatusInfo {
    public AlarmInfo errorInfo = new AlarmInfo();
    public AlarmInfo alarmInfo = new AlarmInfo();
    public String printStatus;
    public String cardPosition;
    public String magneticEncoding;
    public String contactlessSmartCard;
    public String contactSmartCard;
    public int copiesCompleted;
    public int copiesRequested;
    public boolean readyForNextJob;
}
