/*
 * Shows push notifications in a RecyclerView, one row per list item, with the message text and its
 * creation time. onCreateViewHolder inflates a row and wraps it in a NotificationViewHolder.
 * onBindViewHolder casts the holder back and fills it from the notification at that index.
 */
package app.ui.general.listeners.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.dorrivik.service2.model.PushNotification;
import eu.quatelor.seris.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter {

    public final List<PushNotification> notifications;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM yyyy HH:mm", Locale.getDefault());

    public NotificationAdapter(final List<PushNotification> objects) {
        notifications = objects;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateViewHolder returns only NotificationViewHolder.
        final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        final PushNotification notification = notifications.get(i);
        // getCreated is in seconds; multiplying by 1000L gives the milliseconds that Date expects.
        final Date insertDate = new Date(notification.getCreated() * 1000L);

        viewHolder.messageView.setText(notification.getText());
        viewHolder.timeView.setText(dateFormat.format(insertDate));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_notification, parent, false);

        return new NotificationViewHolder(v);
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeView;
        public final TextView messageView;

        public NotificationViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.notification_time);
            messageView = (TextView) view.findViewById(R.id.notification_message);
        }
    }
}
