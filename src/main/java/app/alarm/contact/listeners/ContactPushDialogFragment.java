/*
 * Dialog for one contact's push setting in a list. newInstance packs the list id, contact id,
 * title and current setting into arguments, and onCreate reads them back. The view shows the
 * setting as a checkbox. On OK, a changed value is reported to the host activity through
 * PushSettingListener, and then the dialog closes.
 */
package app.alarm.contact.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import eu.quatelor.seris.client.R;

public class ContactPushDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String ARG_LIST_ID = "arg_list_id";
    public static final String ARG_CONTACT_ID = "arg_contact_id";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_PUSH = "arg_push";

    int listId;
    String contactId;
    String title;
    /**
     * The value shown when the dialog opened. OK updates it when the checkbox differs.
     */
    boolean pushEnabled;

    CheckBox pushCheckBox;

    public interface PushSettingListener {
        /**
         * Implemented by the host activity, and called only when the value actually changes.
         */
        void onPushChanged(int listId, String contactId, boolean pushEnabled);
    }

    /**
     * Creates a new instance with the list id, contact id, title and push
     * setting as arguments.
     */
    public static ContactPushDialogFragment newInstance(int listId, String contactId, String title, boolean pushEnabled) {
        ContactPushDialogFragment f = new ContactPushDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LIST_ID, listId);
        args.putString(ARG_CONTACT_ID, contactId);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_PUSH, pushEnabled);
        f.setArguments(args);

        return f;
    }

    /**
     * When creating, retrieve this instance's values from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the fields keep their defaults: 0, null, null and false.
        if (args != null) {
            listId = args.getInt(ARG_LIST_ID);
            contactId = args.getString(ARG_CONTACT_ID);
            title = args.getString(ARG_TITLE);
            pushEnabled = args.getBoolean(ARG_PUSH);
        }
    }


    /**
     * The system calls this to get the DialogFragment's layout, regardless
     * of whether it's being displayed as a dialog or an embedded fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.fragment_contact_list_contact_dialog, container, false);
        pushCheckBox = (CheckBox) view.findViewById(R.id.chkPush);
        // The checkbox starts from the stored setting, so pressing OK without a change sends
        // nothing.
        pushCheckBox.setChecked(pushEnabled);

        Button okBtn = (Button) view.findViewById(R.id.buttonOk);
        okBtn.setOnClickListener(new PushDialogOkListener(this));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // onCreate has already run at this point, so title holds the value from the arguments.
        dialog.setTitle(title);
        return dialog;
    }


    void onOkClicked() {
        // For example, opened with push on and then unchecked, OK stores false and calls
        // onPushChanged with false. Left checked, OK only dismisses.
        if (pushCheckBox.isChecked() != pushEnabled) {
            pushEnabled = pushCheckBox.isChecked();
            // The host activity must implement PushSettingListener, or this cast throws a
            // ClassCastException.
            PushSettingListener activity = (PushSettingListener) getActivity();
            activity.onPushChanged(listId, contactId, pushEnabled);
        }

        // The dialog closes whether or not the value changed.
        dismiss();
    }
}
