/*
 * Declares a callable taking six Object arguments and returning an Object.
 */
package app.functions;

import core.CallableMarker;

public interface SixArgCallback extends CallableMarker {

    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
