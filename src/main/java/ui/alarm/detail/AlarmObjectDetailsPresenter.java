/*
 * Writes the name, address and city of one AlarmObjectDetails into views found under rootView.
 * rootView must be assigned before bind, because the constructor leaves it null.
 */
package ui.alarm.detail;

import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseActivity;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.seris.client.R;

/**
 * Binds the AlarmObjectDetails to the ViewGroup View.
 */
public class AlarmObjectDetailsPresenter {

    public BaseActivity activity;
    public AlarmObjectDetails details;

    public ViewGroup rootView;

    public AlarmObjectDetailsPresenter(BaseActivity activity, AlarmObjectDetails details) {
        this.activity = activity;
        this.details = details;
    }

    public final void bind() {
        // Name
        TextView view = (TextView) rootView.findViewById(R.id.name);
        view.setText(details.getName());
        
        // Address
        if (details.getAddress() != null) {
            view = (TextView) rootView.findViewById(R.id.address);
            view.setText(details.getAddress());
        }
        
        // Postalcode and city
        if (details.getCity() != null) {
            view = (TextView) rootView.findViewById(R.id.city);

            String city = details.getCity();
            if (details.getPostalCode() != null && details.getPostalCode().length() > 0) {
                // A six-character postal code gets a space after four characters, so 1234AB
                // becomes 1234 AB. The result is stored back into details, so a later bind sees
                // seven characters and adds no second space.
                if (details.getPostalCode().length() == 6) {
                    details.setPostalCode(details.getPostalCode().substring(0, 4)
                            + " " + details.getPostalCode().substring(4));
                }
                city = details.getPostalCode() + " " + city;
            }
            view.setText(city);
        }
    }

}
