// Stand-in for the card-printer SDK's setting lookup helper (the SDK can't be had here): only what the project's files call.
package lookup;

import com.zebra.sdk.settings.Setting;
import java.util.Map;

public final class SettingLookup {
    private SettingLookup() {
    }

    public static Setting find(String prefix, String key, Map<String, Setting> settings) {
        return settings.get(prefix + key);
    }
}
