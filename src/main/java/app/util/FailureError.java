/*
 * An Error subclass carrying only a message, so catch (Exception) blocks don't catch it.
 */
package app.util;

public final class FailureError extends Error {
    public FailureError(String message) {
        super(message);
    }
}
