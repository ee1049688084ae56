/*
 * Ignores the task it receives and does nothing on click; the dialog's button handling closes it.
 */
package app.task;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {

    public OkClickListener(ResetCredentialsTask resetCredentialsTask) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
