/*
 * Handler of the binary messages that a Messenger delivers on a channel.
 */
package callbacks;

import engine.BinaryReply;
import java.nio.ByteBuffer;

public interface OutcomeListener {
    void handleMessage(ByteBuffer message, BinaryReply reply);
}
