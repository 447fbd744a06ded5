/*
 * Four categories of app data: user data, app data, custom data and custom events.
 */
package app.events;

public enum AppDataType {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS
}
