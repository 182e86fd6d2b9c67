package core;

/** kotlin.Function under the name the callback interfaces extend: marks an object that can be invoked. */
public interface CallableMarker extends kotlin.Function<Object> {
}
