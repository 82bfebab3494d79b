/*
 * Pairs an EmergencyApiService instance with a nullable URL string.
 */
package at.torvaria.notfallappandroid.model

import at.torvaria.notfallappandroid.repository.EmergencyApiService

data class ApiServerConfiguration(
    var api: EmergencyApiService,
    var URL: String?
)
