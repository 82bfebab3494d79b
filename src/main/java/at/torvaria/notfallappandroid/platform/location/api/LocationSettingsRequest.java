/*
 * Settings request built by LocationSettingsBuilder and passed on to SettingsClient.
 */
package at.torvaria.notfallappandroid.platform.location.api;

public interface LocationSettingsRequest {

}
