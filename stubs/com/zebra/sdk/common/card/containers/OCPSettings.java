// Stand-in for the card-printer SDK's OCPSettings container (the SDK can't be had here): the operator-panel settings by name.
package com.zebra.sdk.common.card.containers;

import java.util.LinkedHashMap;
import java.util.Map;

public class OCPSettings {
    public Map<String, String> values = new LinkedHashMap<>();
}
