package app.functions;

import core.CallableMarker;

public interface RootAction extends CallableMarker {
}
