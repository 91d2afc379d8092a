// Stand-in for the card-printer SDK's TransferSpeeds container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class TransferSpeeds {
    public int inputDouble;
    public int inputDoubleUV;
    public int inputSingle;
    public int inputSingleUV;
    public int outputDouble;
    public int outputDoubleUV;
    public int outputSingle;
    public int outputSingleUV;
}
