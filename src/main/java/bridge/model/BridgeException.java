/*
 * A checked exception that carries only a message. The getClass call after super throws a
 * NullPointerException when the message is null.
 */
package bridge.model;

public final class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
        message.getClass();
    }
}
