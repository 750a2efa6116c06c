/*
 * Answers a method call by sending the encoded result back through the message's reply.
 */
package reply;

import channel.CallResult;
import channel.JsonCodec;
import engine.BinaryReply;

public final class ChannelReply implements CallResult {
    private final JsonCodec codec;
    private final BinaryReply reply;

    public ChannelReply(JsonCodec codec, BinaryReply reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        this.reply.reply(this.codec.encodeSuccess(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        this.reply.reply(this.codec.encodeError(code, message, details));
    }

    /** An empty reply tells the caller that the method is not implemented. */
    public void notImplemented() {
        this.reply.reply(null);
    }
}
