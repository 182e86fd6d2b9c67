/*
 * Declares no methods; it only extends CallableMarker, tagging implementers as callables.
 */
package app.functions;

import core.CallableMarker;

public interface EventAction extends CallableMarker {
}
