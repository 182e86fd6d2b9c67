/*
 * Declares a callable taking two Object arguments and returning an Object.
 */
package app.functions;

import core.CallableMarker;

public interface BinaryCallback extends CallableMarker {

    Object invoke(Object first, Object second);
}
