/*
 * Holds one int constant, set by a static initializer block.
 */
package ui.resources;

public final class LayoutRes {
    public static final int ucrop_menu_activity;

    static {
        ucrop_menu_activity = 2131558402;
    }
}
