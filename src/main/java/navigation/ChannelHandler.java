/*
 * Method call handler of the given kind; kind 9 answers every call with success and no value.
 */
package navigation;

import channel.CallHandler;
import channel.CallResult;
import channel.ChannelCall;

public final class ChannelHandler implements CallHandler {
    private final int kind;

    public ChannelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        if (this.kind == 9) {
            result.success(null);
        }
    }
}
