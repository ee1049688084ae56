package app.core;

/**
 * Marker implemented by ContactsGridAdapter; nothing calls through it.
 */
public interface ContactGridSelectCallback {
}
