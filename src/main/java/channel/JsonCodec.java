/*
 * JSON method codec: a call is the object {"method": …, "args": …}; a success reply is the array
 * [result], an error reply [code, message, details].
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ChannelCall decodeCall(ByteBuffer message) throws JSONException {
        JSONObject call = new JSONObject(BufferCodec.decode(message));
        Object args = call.opt("args");
        return new ChannelCall(call.getString("method"), args == JSONObject.NULL ? null : args);
    }

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    private static ByteBuffer encode(JSONArray reply) {
        return ByteBuffer.wrap(reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
