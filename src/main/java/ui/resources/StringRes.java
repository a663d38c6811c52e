/*
 * Groups int constants for named strings; most get their value in the declaration, while four are
 * left blank and assigned in the static block, so only those four are read from this class at run
 * time instead of being copied into callers when compiled.
 */
package ui.resources;

public final class StringRes {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int search_menu_title = 2131820687;
    public static final int status_bar_notification_info_overflow = 2131820690;
    /**
     * Blank final with no initializer, so it is not a compile-time constant and each use loads the
     * field.
     */
    public static final int ucrop_error_input_data_is_absent;
    public static final int ucrop_label_edit_photo;
    public static final int ucrop_label_original;
    /**
     * Initialized inline, so callers embed this number; changing it needs those callers
     * recompiled.
     */
    public static final int ucrop_menu_crop = 2131820699;
    public static final int ucrop_mutate_exception_hint;

    static {
        // Each blank final above must be assigned exactly once here, or the class fails to
        // compile.
        ucrop_error_input_data_is_absent = 2131820696;
        ucrop_label_edit_photo = 2131820697;
        ucrop_label_original = 2131820698;
        ucrop_mutate_exception_hint = 2131820700;
    }
}
