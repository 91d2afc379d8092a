// Stand-in for the card-printer SDK's ParameterInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class ParameterInfo {
    public Object value;
    public Object minimumValue;
    public Object maximumValue;
}
