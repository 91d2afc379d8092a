// Stand-in for the card-printer SDK's MemoryInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

public class MemoryInfo {
    public int flash;
    public int ram;
}
