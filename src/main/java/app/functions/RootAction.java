package app.functions;

import core.CallableMarker;

public class RootAction implements CallableMarker {
    // The message actor's completion action (kind 0, datastore SimpleActor): when the scope ends it tells onComplete,
    // closes the queue and hands each message still queued to the undelivered handler.
    public final int kind;
    public final UnaryCallback onComplete;
    public final app.cache.HomeCommand actor;
    public final app.messaging.UndeliveredHandler undeliveredHandler;

    public RootAction(int kind, UnaryCallback onComplete, app.cache.HomeCommand actor,
            app.messaging.UndeliveredHandler undeliveredHandler) {
        this.kind = kind;
        this.onComplete = onComplete;
        this.actor = actor;
        this.undeliveredHandler = undeliveredHandler;
    }

    public Object invoke(Throwable cause) {
        onComplete.invoke(cause);
        app.channel.SignalChannel queue = (app.channel.SignalChannel) actor.pickCache;
        queue.close(cause);
        for (app.messaging.SignalMessage message = queue.poll(); message != null; message = queue.poll()) {
            undeliveredHandler.onUndelivered(message, cause);
        }
        return kotlin.Unit.INSTANCE;
    }
}
