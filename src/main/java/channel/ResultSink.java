/*
 * Reports a database call's outcome.
 */
package channel;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
    void reportError(String message, HashMap<?, ?> details);

    void replySuccess(Serializable value);
}
