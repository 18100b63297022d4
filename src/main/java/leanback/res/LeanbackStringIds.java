/*
 * Holds named int constants, most of them prefixed lb_, with no behavior of its own, so callers
 * simply read the static fields. Fields initialized inline are compile-time constants that the
 * Java compiler copies into every class referring to them. The search-bar hint fields are instead
 * assigned in the static initializer, so they are ordinary static finals read at run time. No two
 * fields here share a value.
 */
package leanback.res;

/**
 * Declared final so it cannot be subclassed; every member is static, so no instance is needed to
 * read any value.
 */
public final class LeanbackStringIds {
    /**
     * Inline values like this one are inlined into referencing classes at compile time, so a
     * changed value reaches a caller only after that caller is recompiled.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886512;
    public static final int lb_control_display_rewind_multiplier = 2131886513;
    public static final int lb_guidedaction_continue_title = 2131886514;
    public static final int lb_guidedaction_finish_title = 2131886515;
    public static final int lb_media_player_error = 2131886516;
    public static final int lb_navigation_menu_contentDescription = 2131886517;
    public static final int lb_onboarding_accessibility_next = 2131886518;
    public static final int lb_onboarding_get_started = 2131886519;
    public static final int lb_playback_controls_closed_captioning_disable = 2131886520;
    public static final int lb_playback_controls_closed_captioning_enable = 2131886521;
    public static final int lb_playback_controls_fast_forward = 2131886522;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131886523;
    public static final int lb_playback_controls_hidden = 2131886524;
    public static final int lb_playback_controls_high_quality_disable = 2131886525;
    public static final int lb_playback_controls_high_quality_enable = 2131886526;
    public static final int lb_playback_controls_more_actions = 2131886527;
    public static final int lb_playback_controls_pause = 2131886528;
    public static final int lb_playback_controls_picture_in_picture = 2131886529;
    public static final int lb_playback_controls_play = 2131886530;
    public static final int lb_playback_controls_repeat_all = 2131886531;
    public static final int lb_playback_controls_repeat_none = 2131886532;
    public static final int lb_playback_controls_repeat_one = 2131886533;
    public static final int lb_playback_controls_rewind = 2131886534;
    public static final int lb_playback_controls_rewind_multiplier = 2131886535;
    public static final int lb_playback_controls_shown = 2131886536;
    public static final int lb_playback_controls_shuffle_disable = 2131886537;
    public static final int lb_playback_controls_shuffle_enable = 2131886538;
    public static final int lb_playback_controls_skip_next = 2131886539;
    public static final int lb_playback_controls_skip_previous = 2131886540;
    public static final int lb_playback_controls_thumb_down = 2131886541;
    public static final int lb_playback_controls_thumb_down_outline = 2131886542;
    public static final int lb_playback_controls_thumb_up = 2131886543;
    public static final int lb_playback_controls_thumb_up_outline = 2131886544;
    public static final int lb_playback_time_separator = 2131886545;
    /**
     * Blank final assigned in the static block, so it is not a constant expression: it cannot be a
     * switch case label or an annotation element, and reading it from another class first triggers
     * initialization of this class.
     */
    public static final int lb_search_bar_hint;
    public static final int lb_search_bar_hint_speech;
    public static final int lb_search_bar_hint_with_title;
    public static final int lb_search_bar_hint_with_title_speech;
    /**
     * Values do not form one unbroken run: the static block ends at 2131886549 while this field is
     * 2131886709. Never derive one field from another by adding an offset.
     */
    public static final int orb_search_action = 2131886709;
    public static final int status_bar_notification_info_overflow = 2131886880;

    static {
        // These assignments continue the run that ends at 2131886545 above, giving 2131886546
        // through 2131886549. Each blank final must be assigned exactly once here, or compilation
        // fails.
        lb_search_bar_hint = 2131886546;
        lb_search_bar_hint_speech = 2131886547;
        lb_search_bar_hint_with_title = 2131886548;
        lb_search_bar_hint_with_title_speech = 2131886549;
    }
}
