/*
 * Declares a callable taking three Object arguments and returning an Object.
 */
package app.functions;

import core.CallableMarker;

public interface TernaryCallback extends CallableMarker {

    Object invoke(Object first, Object second, Object third);
}
