/*
 * The constants keep this order, so the ordinals are 0 idle, 1 visible and 2 not visible.
 */
package adstate;

// OMID ad-view state of the "1.5.0-Vungle" copy: the same three states as cylalix.session.AdState.
public enum AdViewState {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE
}
