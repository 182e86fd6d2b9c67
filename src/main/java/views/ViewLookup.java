package views;

/** Another name of the view lookups in {@link views.ViewFinder}. */
public final class ViewLookup extends views.ViewFinder {
}
