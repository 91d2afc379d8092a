// Stand-in for the card-printer SDK's LaminatorCardCountInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class LaminatorCardCountInfo {
    public int cardsLaminated;
    public int cardsProcessed;
}
