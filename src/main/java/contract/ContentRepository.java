package contract;

/**
 * The app settings and device status store that ServiceLocator.getLanguageStore hands out;
 * DeviceStatusProvider implements it, and its users cast to DeviceStatusProvider for the status.
 */
public interface ContentRepository {
    boolean isScreenSleepDisabled();
}
