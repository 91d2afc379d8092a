// Stand-in for the card-printer SDK's alarm callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public interface AlarmHandler {
    void AlarmEvent(AlarmInfo alarmInfo);
}
