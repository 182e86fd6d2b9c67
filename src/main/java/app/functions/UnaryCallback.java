/*
 * Declares a callable taking one Object argument and returning an Object.
 */
package app.functions;

import core.CallableMarker;

public interface UnaryCallback extends CallableMarker {

    Object invoke(Object value);
}
