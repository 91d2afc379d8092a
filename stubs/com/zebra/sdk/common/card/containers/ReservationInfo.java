// Stand-in for the card-printer SDK's ReservationInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class ReservationInfo {
    public int reservationToken;
    public boolean inSession;
    public boolean sessionGranted;
}
