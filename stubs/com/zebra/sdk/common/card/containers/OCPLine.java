// Stand-in for the card-printer SDK's OCPLine container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class OCPLine {
    public String message;
    public boolean reverse;
    public boolean underline;
    public boolean doubleSize;
    public boolean toggle;
    public boolean scroll;
}
