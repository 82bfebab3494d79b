/*
 * Request lifecycle states; the nested Error names failure kinds, and only INVALIDE_API,
 * DEAKTIVATED_API and ELS_ERROR carry a numeric server code (1, 2, 3) for matching against error
 * bodies.
 */
package at.torvaria.notfallappandroid.model;

public enum LoadingStatus {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR;

    public enum Error {
        IDLE(null),
        FATAL(null),
        PARSE_ERROR_BODY(null),
        DETECTED_DDOS(null),
        PARSE(null),
        TIMEOUT(null),
        INVALIDE_API(1),
        DEAKTIVATED_API(2),
        WRONG_URL(null),
        NO_SUPPORT_SERVER(null),
        ELS_ERROR(3);

        /**
         * Null for failures not tied to a code sent by the server.
         */
        private final Integer code;

        Error(Integer code) {
            this.code = code;
        }

        public final Integer getCode() {
            return code;
        }
    }
}
