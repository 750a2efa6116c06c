/*
 * Takes the reply to a binary message; null for none.
 */
package engine;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
