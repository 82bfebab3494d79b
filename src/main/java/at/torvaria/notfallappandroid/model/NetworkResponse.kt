/*
 * Wraps a loaded value together with its loading status, error kind and an optional server error
 * body; the defaults describe an idle, empty result.
 */
package at.torvaria.notfallappandroid.model

data class NetworkResponse<T> @JvmOverloads constructor(
    val data: T? = null,
    val status: LoadingStatus = LoadingStatus.IDLE,
    val error: LoadingStatus.Error = LoadingStatus.Error.IDLE,
    var body: EmergencyErrorResponse? = null
) {
    /**
     * True only when data is non-null, so a SUCCESS carrying null data still reports false.
     */
    fun hasData(): Boolean {
        return this.data != null
    }

    companion object Factory {
        private fun <T> error(
            error: LoadingStatus.Error,
            response: EmergencyErrorResponse? = null
        ): NetworkResponse<T> {
            return NetworkResponse(null, LoadingStatus.ERROR, error, response)
        }

        private fun <T> success(data: T?): NetworkResponse<T> {
            return NetworkResponse(data, LoadingStatus.SUCCESS)
        }
    }
}
