/*
 * Holds named int constants in three families, whose names start with TextAppearance_, Theme_ or
 * Widget_, with no behavior beyond the fields themselves. Within a family, fields are declared in
 * name order, which does not always match value order, so code must not rely on sorted or
 * consecutive values. Every field except TextAppearance_Leanback_SearchTextEdit is a compile-time
 * constant inlined into callers. That one field is assigned in the static initializer and read at
 * run time. No two fields in the class share a value.
 */
package leanback.res;

/**
 * Final, with static members only, so values are read through the class name and no subclass can
 * add or shadow fields.
 */
public final class LeanbackStyleIds {
    /**
     * The Compat notification entries run 2131952095 through 2131952104, one per line, and each
     * _Media variant directly follows the entry it extends.
     */
    public static final int TextAppearance_Compat_Notification = 2131952095;
    public static final int TextAppearance_Compat_Notification_Info = 2131952096;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131952097;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952098;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952099;
    public static final int TextAppearance_Compat_Notification_Media = 2131952100;
    public static final int TextAppearance_Compat_Notification_Time = 2131952101;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952102;
    public static final int TextAppearance_Compat_Notification_Title = 2131952103;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952104;
    /**
     * Declaration order breaks from value order here: 2131952113, then 2131952136 for the Base
     * entry, then back to 2131952114 on the next line.
     */
    public static final int TextAppearance_Leanback = 2131952113;
    public static final int TextAppearance_LeanbackBase = 2131952136;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2131952114;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2131952115;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131952116;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2131952117;
    public static final int TextAppearance_Leanback_ErrorMessage = 2131952118;
    public static final int TextAppearance_Leanback_Header = 2131952119;
    public static final int TextAppearance_Leanback_Header_Section = 2131952120;
    public static final int TextAppearance_Leanback_ImageCardView = 2131952121;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2131952122;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2131952123;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2131952124;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2131952125;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131952126;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2131952127;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131952128;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131952129;
    public static final int TextAppearance_Leanback_Row_Header = 2131952130;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2131952131;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2131952132;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2131952133;
    /**
     * Blank final assigned in the static block with 2131952134, which sits between
     * Row_HoverCardTitle at 2131952133 and Title at 2131952135. Because it is not a constant
     * expression, it cannot appear as a switch case label, and callers see a new value without
     * being recompiled.
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;
    public static final int TextAppearance_Leanback_Title = 2131952135;
    /**
     * Theme values are not ascending by line: Theme_LeanbackBase is 2131952195, the highest of the
     * group, and GuidedStepBase at 2131952192 comes before GuidedStep_Half at 2131952190.
     */
    public static final int Theme_Leanback = 2131952185;
    public static final int Theme_LeanbackBase = 2131952195;
    public static final int Theme_Leanback_Browse = 2131952186;
    public static final int Theme_Leanback_Details = 2131952187;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2131952188;
    public static final int Theme_Leanback_GuidedStep = 2131952189;
    public static final int Theme_Leanback_GuidedStepBase = 2131952192;
    public static final int Theme_Leanback_GuidedStep_Half = 2131952190;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2131952191;
    public static final int Theme_Leanback_Onboarding = 2131952193;
    public static final int Theme_Leanback_VerticalGrid = 2131952194;
    /**
     * The two Compat widget entries take 2131952380 and 2131952381, and the Leanback widgets
     * resume at 2131952392. Value ranges of neighboring lines are not contiguous.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952380;
    public static final int Widget_Compat_NotificationActionText = 2131952381;
    /**
     * Widget_LeanbackBase at 2131952467 is the highest Leanback widget value, though it is
     * declared second. Its value follows Widget_Leanback_TitleView at 2131952466 rather than
     * Widget_Leanback at 2131952392.
     */
    public static final int Widget_Leanback = 2131952392;
    public static final int Widget_LeanbackBase = 2131952467;
    /**
     * From here to Widget_Leanback_TitleView, each line is one higher than the one before, from
     * 2131952393 to 2131952466, except for the Row_HeaderDock pair further down.
     */
    public static final int Widget_Leanback_BaseCardViewStyle = 2131952393;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2131952394;
    /**
     * Base entries such as this one hold their own value, distinct from their non-Base sibling.
     * Code that needs both must reference both fields.
     */
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2131952395;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2131952396;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131952397;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2131952398;
    public static final int Widget_Leanback_ErrorMessageStyle = 2131952399;
    public static final int Widget_Leanback_GridItems = 2131952400;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2131952401;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2131952402;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2131952403;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2131952404;
    public static final int Widget_Leanback_GuidanceIconStyle = 2131952405;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2131952406;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131952407;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2131952408;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2131952409;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2131952410;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131952411;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2131952412;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2131952413;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2131952414;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2131952415;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2131952416;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2131952417;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2131952418;
    public static final int Widget_Leanback_Header = 2131952419;
    public static final int Widget_Leanback_Header_Section = 2131952420;
    public static final int Widget_Leanback_Headers = 2131952421;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2131952422;
    public static final int Widget_Leanback_ImageCardView = 2131952423;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2131952424;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2131952425;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2131952426;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131952427;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2131952428;
    /**
     * ImageCardViewStyle at 2131952429 comes after the ImageCardView_ entries ending at
     * 2131952428, so it is still ascending even though it shares that prefix.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2131952429;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2131952430;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2131952431;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2131952432;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2131952433;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131952434;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2131952435;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2131952436;
    /**
     * Like the details button pair above, the StartButton style and its Base variant are separate
     * constants, 2131952436 and 2131952437.
     */
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2131952437;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2131952438;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2131952439;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131952440;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2131952441;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2131952442;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131952443;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131952444;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2131952445;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131952446;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131952447;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2131952448;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131952449;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131952450;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131952451;
    public static final int Widget_Leanback_PlaybackRow = 2131952452;
    public static final int Widget_Leanback_Row = 2131952453;
    public static final int Widget_Leanback_Row_Header = 2131952454;
    /**
     * Row_HeaderDock at 2131952456 is declared before Row_Header_Description at 2131952455. This
     * is the one spot in the Leanback widget run where a line's value is lower than the one before
     * it.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2131952456;
    public static final int Widget_Leanback_Row_Header_Description = 2131952455;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2131952457;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2131952458;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2131952459;
    public static final int Widget_Leanback_Rows = 2131952460;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2131952461;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2131952462;
    public static final int Widget_Leanback_Title = 2131952463;
    public static final int Widget_Leanback_Title_Icon = 2131952464;
    public static final int Widget_Leanback_Title_Text = 2131952465;
    public static final int Widget_Leanback_TitleView = 2131952466;
    /**
     * The highest value in the class, at 2131952560, and well apart from the Leanback widget run
     * that ends at 2131952467.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952560;

    static {
        // The sole assignment to the blank final declared above. Removing it or adding a second
        // one fails compilation, and it runs once, when the class is first initialized.
        TextAppearance_Leanback_SearchTextEdit = 2131952134;
    }
}
