package at.torvaria.notfallappandroid.device;

/**
 * Marker interface.
 */
public interface Marker {}
