/*
 * Lets the keyboard's Go action on the unlock screen act like the unlock button. It calls
 * UnlockActivity.onClick with a null view and returns true for every action id, so it consumes all
 * editor actions, Go or not.
 */
package app.ui.account.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

public class UnlockEditorActionListener implements TextView.OnEditorActionListener {
    public final UnlockActivity unlockActivity;

    public UnlockEditorActionListener(UnlockActivity unlockActivity) {
        this.unlockActivity = unlockActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        if (id == EditorInfo.IME_ACTION_GO) {
            // onClick gets null here instead of a view, so it must not rely on its argument.
            unlockActivity.onClick(null);
        }
        return true;
    }
}
