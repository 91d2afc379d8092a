// Stand-in for the card-printer SDK's OCPDisplayInfo container (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.common.card.containers;

import java.util.HashMap;
import java.util.Map;

public class OCPDisplayInfo {
    public Map<Integer, OCPLine> line = new HashMap<>();
    public boolean lock;
}
