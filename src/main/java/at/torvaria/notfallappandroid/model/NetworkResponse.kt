package at.torvaria.notfallappandroid.model

data class NetworkResponse<T> @JvmOverloads constructor(
    val data: T? = null,
    val status: LoadingStatus = LoadingStatus.IDLE,
    val error: LoadingStatus.Error = LoadingStatus.Error.IDLE,
    var body: EmergencyErrorResponse? = null
) {
    fun hasData(): Boolean {
        return this.data != null
    }

    companion object Factory {
        /**
         * Error responses always carry null data, so hasData() is false for them.
         */
        private fun <T> isError(
            e: LoadingStatus.Error,
            response: EmergencyErrorResponse? = null
        ): NetworkResponse<T> {
            return NetworkResponse(null, LoadingStatus.ERROR, e, response)
        }

        /**
         * A success may still hold null data, so check hasData() as well as status.
         */
        private fun <T> isSuccess(o: T?): NetworkResponse<T> {
            return NetworkResponse(o, LoadingStatus.SUCCESS)
        }
    }
}
