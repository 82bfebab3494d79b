/*
 * Unchecked exception whose getMessage returns the message that the constructor stores in its own
 * field.
 */
package at.torvaria.notfallappandroid.repository;

/**
 * Custom api exception.
 */
public final class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
        this.message = message;
    }

    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }
}
