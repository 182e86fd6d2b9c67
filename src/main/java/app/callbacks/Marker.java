package app.callbacks;

/** Marker interface with no members. */
public interface Marker {}
