/*
 * Success value of a settings check; LocationService ignores its contents.
 */
package at.torvaria.notfallappandroid.platform.location.api;

public interface LocationSettingsResult {

}
