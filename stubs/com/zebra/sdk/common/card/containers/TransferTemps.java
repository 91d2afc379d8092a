// Stand-in for the card-printer SDK's TransferTemps container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class TransferTemps {
    public int bottomDouble;
    public int bottomSingle;
    public int topDouble;
    public int topSingle;
}
