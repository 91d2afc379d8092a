// Stand-in for the card-printer SDK's JobStatus container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class JobStatus {
    public int jobId;
    public String printStatus;
}
