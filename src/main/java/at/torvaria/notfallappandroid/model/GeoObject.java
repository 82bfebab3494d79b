/*
 * Empty marker type for geometry read from assets; callers narrow it by instanceof checks.
 */
package at.torvaria.notfallappandroid.model;

public interface GeoObject {}
