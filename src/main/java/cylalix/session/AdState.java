/*
 * Visibility states that flavor-0 sessions store in adState.
 */
package cylalix.session;

public enum AdState {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE
}
