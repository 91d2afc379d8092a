package printersettings;

/**
 * The injector that the printer options page's Hilt base casts its component to; the page has no
 * injected fields, so inject() takes nothing.
 */
public interface DeviceSettingsComponent {
    void inject();
}
