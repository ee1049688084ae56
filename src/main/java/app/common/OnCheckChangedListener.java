/*
 * Callback reporting that the item at a position now has the checked state currentState.
 */
package app.common;

public interface OnCheckChangedListener {
    void onCheckedChanged(int position, boolean currentState);
}
