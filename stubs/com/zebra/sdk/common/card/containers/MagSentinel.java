// Stand-in for the card-printer SDK's MagSentinel container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import com.zebra.sdk.common.card.enumerations.DataFormat;

public class MagSentinel {
    public String start;
    public String end;
    public DataFormat format;
}
