/*
 * When the filter box loses focus, this calls hideKeyboard on the host BaseActivity. Gaining focus
 * does nothing, and a host of any other type makes the cast throw.
 */
package app.alarm.objects;

import android.view.View;

import app.base.BaseActivity;

public class ObjectFocusChangeListener implements View.OnFocusChangeListener {
    private final AlarmObjectsFragment fragment;

    public ObjectFocusChangeListener(AlarmObjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((BaseActivity) fragment.getActivity()).hideKeyboard();
        }
    }
}
