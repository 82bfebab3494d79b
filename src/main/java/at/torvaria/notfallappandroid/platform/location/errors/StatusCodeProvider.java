/*
 * Exposes an error's integer status code; LocationService acts only on code 6.
 */
package at.torvaria.notfallappandroid.platform.location.errors;

public interface StatusCodeProvider {

    int getStatusCode();
}
