/*
 * A named method channel on the engine's messenger: it decodes each message into a call for its
 * handler and sends the handler's answer back encoded.
 */
package channel;

import engine.Messenger;
import org.json.JSONException;
import reply.ChannelReply;

public final class Channel {
    private final Messenger messenger;
    private final String name;
    private final JsonCodec codec;

    public Channel(Messenger messenger, String name, JsonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(CallHandler handler) {
        this.messenger.setMessageHandler(this.name, handler == null ? null : (message, reply) -> {
            ChannelReply result = new ChannelReply(this.codec, reply);
            try {
                handler.onMethodCall(this.codec.decodeCall(message), result);
            } catch (JSONException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }
}
