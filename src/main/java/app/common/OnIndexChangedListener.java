/*
 * Callback that receives the new current index whenever the index changes.
 */
package app.common;

public interface OnIndexChangedListener {
    public void onIndexChanged(int currentIndex);
}
