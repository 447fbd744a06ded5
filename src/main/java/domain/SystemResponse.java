/*
 * Holds one snapshot of the device and app status: the device id, storage figures, which welcome
 * and instruction screens were shown, update flags, version texts and the night mode. All sixteen
 * values are set once in the constructor and every field is final, so reflecting any change means
 * building a new snapshot.
 */
package domain;

/**
 * Snapshot of the device and app state that DeviceStatusProvider.buildStatus reads from the system
 * info preferences and the file system.
 */
public final class SystemResponse {
    public final String deviceId;
    /** Free bytes in the app's files directory. */
    public final long freeSpace;
    /**
     * Eight of the flags are booleans declared next to one another. Passing one in the wrong
     * position still compiles, so the order of the constructor arguments is the only guard.
     */
    public final boolean welcomeShown;
    public final boolean audioInstructionDisplayed;
    public final boolean fixedLayoutInstructionDisplayed;
    public final boolean reflowableInstructionDisplayed;
    public final boolean subscriptionInstructionDisplayed;
    public final boolean appUpdateForced;
    public final boolean appUpdateNotified;
    public final boolean videoInstructionDisplayed;
    /**
     * The two versions are kept exactly as given; nothing here compares them or works out which
     * one is newer.
     */
    public final String latestAppVersion;
    public final String localAppVersion;
    public final String versionMessageContent;
    public final String versionMessageTitle;
    /** An AppCompatDelegate night mode; -100 when none was stored. */
    public final int nightMode;
    /** Used bytes in the app's files directory. */
    public final long usedSpace;

    /**
     * The argument order must be followed exactly: freeSpace comes second while usedSpace comes
     * last, and nightMode sits between versionMessageTitle and usedSpace. Because the storage
     * figures are two longs and the flags share one type, swapping neighbouring arguments is not
     * caught when the code compiles.
     */
    public SystemResponse(String deviceId, long freeSpace, boolean welcomeShown,
            boolean audioInstructionDisplayed, boolean fixedLayoutInstructionDisplayed,
            boolean reflowableInstructionDisplayed, boolean subscriptionInstructionDisplayed,
            boolean appUpdateForced, boolean appUpdateNotified, boolean videoInstructionDisplayed,
            String latestAppVersion, String localAppVersion, String versionMessageContent,
            String versionMessageTitle, int nightMode, long usedSpace) {
        this.deviceId = deviceId;
        this.freeSpace = freeSpace;
        this.welcomeShown = welcomeShown;
        this.audioInstructionDisplayed = audioInstructionDisplayed;
        this.fixedLayoutInstructionDisplayed = fixedLayoutInstructionDisplayed;
        this.reflowableInstructionDisplayed = reflowableInstructionDisplayed;
        this.subscriptionInstructionDisplayed = subscriptionInstructionDisplayed;
        this.appUpdateForced = appUpdateForced;
        this.appUpdateNotified = appUpdateNotified;
        this.videoInstructionDisplayed = videoInstructionDisplayed;
        this.latestAppVersion = latestAppVersion;
        this.localAppVersion = localAppVersion;
        this.versionMessageContent = versionMessageContent;
        this.versionMessageTitle = versionMessageTitle;
        this.nightMode = nightMode;
        this.usedSpace = usedSpace;
    }
}
