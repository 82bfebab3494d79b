/*
 * Pairs a uuid and a region, neither of which may be null.
 */
package at.torvaria.notfallappandroid.model

data class StopTrackBody(var uuid: String, var region: String)
