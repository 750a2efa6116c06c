package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public abstract class BufferCodec {
    /** The buffer's remaining bytes as a UTF-8 string; the buffer is read to its end. */
    public static String decode(ByteBuffer buffer) {
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
