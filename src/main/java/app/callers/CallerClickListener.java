/*
 * Marker interface with no methods, used only to type the adapter's click listener.
 */
package app.callers;

public interface CallerClickListener {
}
