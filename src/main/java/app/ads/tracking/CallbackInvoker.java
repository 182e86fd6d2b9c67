/*
 * Pairs a no-argument callback with a kind number so that it can be handed on as a ResultCallback.
 */
package app.ads.tracking;

import adcore.ResultCallback;

import app.functions.NullaryCallback;

public final class CallbackInvoker
    implements ResultCallback
{
    public final int kind;
    public final NullaryCallback callback;

    public CallbackInvoker(NullaryCallback callback, int kind)
    {
        this.kind = kind;
        this.callback = callback;
    }
}
