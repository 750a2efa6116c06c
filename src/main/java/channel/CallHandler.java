/*
 * Handles the method calls of a channel.
 */
package channel;

public interface CallHandler {
    void onMethodCall(ChannelCall call, CallResult result);
}
