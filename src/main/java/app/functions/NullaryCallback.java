/*
 * Declares a callable that takes no arguments and returns an Object.
 */
package app.functions;

import core.CallableMarker;

public interface NullaryCallback extends CallableMarker {

    Object invoke();
}
