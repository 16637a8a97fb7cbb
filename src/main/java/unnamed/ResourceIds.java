/*
 * Integer id constants under the names of string resources, grouped in the nested StringIds class.
 * No two fields share a value, so a value maps back to at most one name. The values do not ascend
 * down the list, so no range or order can be assumed from a field's position.
 */
package unnamed;

public final class ResourceIds {

    /**
     * Fields given a literal here are compile-time constants: javac copies their values into every
     * class that reads them, so a change here reaches those classes only after they are
     * recompiled.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description = 2131361792;
        public static final int abc_action_bar_up_description = 2131361793;
        public static final int abc_action_menu_overflow_description = 2131361794;
        public static final int abc_action_mode_done = 2131361795;
        public static final int abc_activity_chooser_view_see_all = 2131361796;
        public static final int abc_activitychooserview_choose_application = 2131361797;
        public static final int abc_capital_off = 2131361798;
        public static final int abc_capital_on = 2131361799;
        public static final int abc_font_family_body_1_material = 2131361844;
        public static final int abc_font_family_body_2_material = 2131361845;
        public static final int abc_font_family_button_material = 2131361846;
        public static final int abc_font_family_caption_material = 2131361847;
        public static final int abc_font_family_display_1_material = 2131361848;
        public static final int abc_font_family_display_2_material = 2131361849;
        public static final int abc_font_family_display_3_material = 2131361850;
        public static final int abc_font_family_display_4_material = 2131361851;
        public static final int abc_font_family_headline_material = 2131361852;
        public static final int abc_font_family_menu_material = 2131361853;
        public static final int abc_font_family_subhead_material = 2131361854;
        public static final int abc_font_family_title_material = 2131361855;
        public static final int abc_search_hint = 2131361800;
        public static final int abc_searchview_description_clear = 2131361801;
        public static final int abc_searchview_description_query = 2131361802;
        public static final int abc_searchview_description_search = 2131361803;
        public static final int abc_searchview_description_submit = 2131361804;
        public static final int abc_searchview_description_voice = 2131361805;
        public static final int abc_shareactionprovider_share_with = 2131361806;
        public static final int abc_shareactionprovider_share_with_application = 2131361807;
        public static final int abc_toolbar_collapse_description = 2131361808;
        /**
         * Declared without a value and set in the static block below, so this is not a
         * compile-time constant. Readers load it at runtime, which first runs StringIds
         * initialization.
         */
        public static final int accessibility_compound_button_selected;
        public static final int accessibility_compound_button_unselected;
        public static final int appbar_scrolling_view_behavior = 2131361859;
        public static final int bottom_sheet_behavior = 2131361860;
        public static final int character_counter_pattern = 2131361861;
        public static final int password_toggle_content_description = 2131361870;
        public static final int path_password_eye = 2131361871;
        public static final int path_password_eye_mask_strike_through = 2131361872;
        public static final int path_password_eye_mask_visible = 2131361873;
        public static final int path_password_strike_through = 2131361874;
        public static final int recycler_view_behavior = 2131361876;
        /**
         * Like the two accessibility fields, this one is assigned once in the static block.
         */
        public static final int recycler_view_tag;
        public static final int search_menu_title = 2131361813;
        public static final int status_bar_notification_info_overflow = 2131361814;
        public static final int top_view_behavior = 2131361878;

        static {
            // Java requires each blank final to be assigned exactly once here; these three
            // assignments are the only writes, and their order among themselves does not matter.
            accessibility_compound_button_selected = 2131361856;
            accessibility_compound_button_unselected = 2131361857;
            recycler_view_tag = 2131361877;
        }
    }
}
