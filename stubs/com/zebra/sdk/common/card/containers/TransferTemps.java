// Stand-in for the card-printer SDK's TransferTemps container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class TransferTemps {
    public ParameterInfo bottomDouble = new ParameterInfo();
    public ParameterInfo bottomSingle = new ParameterInfo();
    public ParameterInfo topDouble = new ParameterInfo();
    public ParameterInfo topSingle = new ParameterInfo();
}
