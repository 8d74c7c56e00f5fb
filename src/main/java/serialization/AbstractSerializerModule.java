/*
 * Callback1 subtype with no members of its own; it is the type registerAbstractModule accepts.
 */
package serialization;

import callbacks.Callback1;

public abstract class AbstractSerializerModule implements Callback1 {
}
