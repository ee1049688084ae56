/*
 * Click action for a phone row. It reads the ContactPhone stored as the row's tag and hands it to
 * the detail fragment for dialing. A row without a tag is ignored.
 */
package app.alarm.contact.listeners;

import android.view.View;

import eu.dorrivik.service2.model.ContactPhone;

public class PhoneClickListener implements View.OnClickListener {

    private final ContactDetailFragment fragment;

    public PhoneClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactPhone contactPhone = (ContactPhone) v.getTag();
        if (contactPhone != null) {
            fragment.handlePhoneClick(contactPhone);
        }
    }
}
