/*
 * Holds a uuid and a message, both non-null, as one mutable value.
 */
package at.torvaria.notfallappandroid.model

data class TrackUploadResponse(var uuid: String, var message: String)
