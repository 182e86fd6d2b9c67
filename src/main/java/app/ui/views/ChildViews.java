package app.ui.views;

/** Another name of the view lookups in {@link views.ViewFinder}. */
public final class ChildViews extends views.ViewFinder {
}
