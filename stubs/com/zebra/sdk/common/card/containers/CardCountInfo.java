// Stand-in for the card-printer SDK's CardCountInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import java.util.HashMap;
import java.util.Map;

public class CardCountInfo {
    public Map<String, Integer> cardCounterInfo = new HashMap<>();
    public int totalCards;
    public int cardsInRejectBin;
    public int cardsRejected;
}
