// Stand-in for SolarEngine's manager (an ad-attribution service, not served): it takes the calls and keeps the
// tracked events in order, for a test to read.
package com.reyun.solar.engine;

import com.reyun.solar.engine.infos.SEAdImpEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SolarEngineManager {
    private static final SolarEngineManager instance = new SolarEngineManager();

    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    private SolarEngineManager() {}

    public static SolarEngineManager getInstance() { return instance; }

    public void trackAdImpression(SEAdImpEventModel event) {
        events.add(event);
    }

    public List<Object> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
