/*
 * Stand-in for the engine that sends channel messages (a host program, not here): an in-memory
 * Messenger that keeps one handler a channel name and delivers what is sent to it, with the reply.
 */
package engine;

import callbacks.OutcomeListener;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class LocalMessenger implements Messenger {
    private final Map<String, OutcomeListener> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, OutcomeListener handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        OutcomeListener handler = this.handlers.get(channel);
        if (handler != null) {
            handler.handleMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }
}
