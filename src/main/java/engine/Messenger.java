/*
 * The engine's binary messenger: one message handler a channel name.
 */
package engine;

import callbacks.OutcomeListener;
import java.nio.ByteBuffer;

public interface Messenger {
    void setMessageHandler(String channel, OutcomeListener handler);

    void send(String channel, ByteBuffer message, BinaryReply reply);
}
