/*
 * ListView subclass offering only the (Context, AttributeSet) constructor, which is the one layout
 * inflation calls, so it is meant to be created from XML.
 */
package eu.quatelor.x_mobileapp.dragndrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The contact grid's list (layout fragment_contacts); rows move through their up and down arrows,
 * so only ListView's own members are used.
 */
public class DragNDropListView extends ListView {

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
