/*
 * Holds fixed int arrays of attribute resource ids, mixing platform android.R.attr entries with
 * the app's R.attr entries; readers of these arrays work by position. In every array that mixes
 * both kinds, the platform ids come first and the app ids follow. The same attribute often sits at
 * different positions in different arrays, so an index counted in one array cannot be reused in
 * another. attrsSet10, the longest, has 127 entries at positions 0 to 126, with
 * R.attr.homeAsUpIndicator at 71 against 15 in attrsSet01.
 */
package app.styleable;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Each array stands on its own: inserting or removing an entry shifts the index of every later
 * entry in that array only.
 */
final public class StyleableAttrs {
    /**
     * There are 29 entries, at positions 0 to 28. One value can sit at different positions in
     * different arrays: R.attr.titleTextStyle is at 28 here but at 5 in attrsSet04.
     */
    public static final int[] attrsSet01 = {R.attr.background, R.attr.backgroundSplit, R.attr.backgroundStacked, R.attr.contentInsetEnd, R.attr.contentInsetEndWithActions, R.attr.contentInsetLeft, R.attr.contentInsetRight,
            R.attr.contentInsetStart, R.attr.contentInsetStartWithNavigation, R.attr.customNavigationLayout, R.attr.displayOptions, R.attr.divider, R.attr.elevation, R.attr.height, R.attr.hideOnContentScroll, R.attr.homeAsUpIndicator,
            R.attr.homeLayout, R.attr.icon, R.attr.indeterminateProgressStyle, R.attr.itemPadding, R.attr.logo, R.attr.navigationMode, R.attr.popupTheme, R.attr.progressBarPadding, R.attr.progressBarStyle,
            R.attr.subtitle, R.attr.subtitleTextStyle, R.attr.title, R.attr.titleTextStyle};
    /**
     * Single-entry arrays, such as this one, attrsSet03 and attrsSet11, hold their one id at index
     * 0.
     */
    public static final int[] attrsSet02 = {android.R.attr.layout_gravity};
    public static final int[] attrsSet03 = {android.R.attr.minWidth};
    /**
     * Six entries: R.attr.height is at 3 here but at 13 in attrsSet01, while background and
     * backgroundSplit hold positions 0 and 1 in both arrays.
     */
    public static final int[] attrsSet04 = {R.attr.background, R.attr.backgroundSplit, R.attr.closeItemLayout, R.attr.height, R.attr.subtitleTextStyle, R.attr.titleTextStyle};
    /**
     * Eight entries. android.R.attr.layout at 0 is a different id from R.attr.layout, which sits
     * at 19 in attrsSet21.
     */
    public static final int[] attrsSet05 = {android.R.attr.layout, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout, R.attr.listItemLayout, R.attr.listLayout, R.attr.multiChoiceItemLayout, R.attr.showTitle,
            R.attr.singleChoiceItemLayout};
    /**
     * Both android.R.attr.src at 0 and R.attr.srcCompat at 1 are listed, so the platform and app
     * image sources have separate indices; tint and tintMode follow at 2 and 3.
     */
    public static final int[] attrsSet06 = {android.R.attr.src, R.attr.srcCompat, R.attr.tint, R.attr.tintMode};
    /**
     * android.R.attr.thumb is at 0 here and at 2 in attrsSet23.
     */
    public static final int[] attrsSet07 = {android.R.attr.thumb, R.attr.tickMark, R.attr.tickMarkTint, R.attr.tickMarkTintMode};
    /**
     * Seven platform entries at 0 to 6, listed in their own order rather than by name: drawableTop
     * at 1 comes before drawableBottom at 2.
     */
    public static final int[] attrsSet08 = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * Twenty-two entries. After android.R.attr.textAppearance at 0, the app ids run from
     * autoSizeMaxTextSize at 1 to textLocale at 21, with R.attr.fontFamily at 16 against 12 in
     * attrsSet24.
     */
    public static final int[] attrsSet09 = {android.R.attr.textAppearance, R.attr.autoSizeMaxTextSize, R.attr.autoSizeMinTextSize, R.attr.autoSizePresetSizes, R.attr.autoSizeStepGranularity, R.attr.autoSizeTextType, R.attr.drawableBottomCompat,
            R.attr.drawableEndCompat, R.attr.drawableLeftCompat, R.attr.drawableRightCompat, R.attr.drawableStartCompat, R.attr.drawableTint, R.attr.drawableTintMode, R.attr.drawableTopCompat, R.attr.emojiCompatEnabled, R.attr.firstBaselineToTopHeight,
            R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.lastBaselineToBottomHeight, R.attr.lineHeight, R.attr.textAllCaps, R.attr.textLocale};
    /**
     * The values are not consecutive; R.attr.actionDropDownStyle is followed by R.attr.actionMenuTextAppearance. A position therefore
     * cannot be worked out from a value's distance to the first entry and has to be counted.
     */
    public static final int[] attrsSet10 = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, R.attr.actionBarDivider, R.attr.actionBarItemBackground, R.attr.actionBarPopupTheme, R.attr.actionBarSize, R.attr.actionBarSplitStyle,
            R.attr.actionBarStyle, R.attr.actionBarTabBarStyle, R.attr.actionBarTabStyle, R.attr.actionBarTabTextStyle, R.attr.actionBarTheme, R.attr.actionBarWidgetTheme, R.attr.actionButtonStyle, R.attr.actionDropDownStyle, R.attr.actionMenuTextAppearance,
            R.attr.actionMenuTextColor, R.attr.actionModeBackground, R.attr.actionModeCloseButtonStyle, R.attr.actionModeCloseContentDescription, R.attr.actionModeCloseDrawable, R.attr.actionModeCopyDrawable, R.attr.actionModeCutDrawable, R.attr.actionModeFindDrawable, R.attr.actionModePasteDrawable,
            R.attr.actionModePopupWindowStyle, R.attr.actionModeSelectAllDrawable, R.attr.actionModeShareDrawable, R.attr.actionModeSplitBackground, R.attr.actionModeStyle, R.attr.actionModeTheme, R.attr.actionModeWebSearchDrawable, R.attr.actionOverflowButtonStyle, R.attr.actionOverflowMenuStyle,
            R.attr.activityChooserViewStyle, R.attr.alertDialogButtonGroupStyle, R.attr.alertDialogCenterButtons, R.attr.alertDialogStyle, R.attr.alertDialogTheme, R.attr.autoCompleteTextViewStyle, R.attr.borderlessButtonStyle, R.attr.buttonBarButtonStyle, R.attr.buttonBarNegativeButtonStyle,
            R.attr.buttonBarNeutralButtonStyle, R.attr.buttonBarPositiveButtonStyle, R.attr.buttonBarStyle, R.attr.buttonStyle, R.attr.buttonStyleSmall, R.attr.checkboxStyle, R.attr.checkedTextViewStyle, R.attr.colorAccent, R.attr.colorBackgroundFloating,
            R.attr.colorButtonNormal, R.attr.colorControlActivated, R.attr.colorControlHighlight, R.attr.colorControlNormal, R.attr.colorError, R.attr.colorPrimary, R.attr.colorPrimaryDark, R.attr.colorSwitchThumbNormal, R.attr.controlBackground,
            R.attr.dialogCornerRadius, R.attr.dialogPreferredPadding, R.attr.dialogTheme, R.attr.dividerHorizontal, R.attr.dividerVertical, R.attr.dropDownListViewStyle, R.attr.dropdownListPreferredItemHeight, R.attr.editTextBackground, R.attr.editTextColor,
            R.attr.editTextStyle, R.attr.homeAsUpIndicator, R.attr.imageButtonStyle, R.attr.listChoiceBackgroundIndicator, R.attr.listChoiceIndicatorMultipleAnimated, R.attr.listChoiceIndicatorSingleAnimated, R.attr.listDividerAlertDialog, R.attr.listMenuViewStyle, R.attr.listPopupWindowStyle,
            R.attr.listPreferredItemHeight, R.attr.listPreferredItemHeightLarge, R.attr.listPreferredItemHeightSmall, R.attr.listPreferredItemPaddingEnd, R.attr.listPreferredItemPaddingLeft, R.attr.listPreferredItemPaddingRight, R.attr.listPreferredItemPaddingStart, R.attr.panelBackground, R.attr.panelMenuListTheme,
            R.attr.panelMenuListWidth, R.attr.popupMenuStyle, R.attr.popupWindowStyle, R.attr.radioButtonStyle, R.attr.ratingBarStyle, R.attr.ratingBarStyleIndicator, R.attr.ratingBarStyleSmall, R.attr.searchViewStyle, R.attr.seekBarStyle,
            R.attr.selectableItemBackground, R.attr.selectableItemBackgroundBorderless, R.attr.spinnerDropDownItemStyle, R.attr.spinnerStyle, R.attr.switchStyle, R.attr.textAppearanceLargePopupMenu, R.attr.textAppearanceListItem, R.attr.textAppearanceListItemSecondary, R.attr.textAppearanceListItemSmall,
            R.attr.textAppearancePopupMenuHeader, R.attr.textAppearanceSearchResultSubtitle, R.attr.textAppearanceSearchResultTitle, R.attr.textAppearanceSmallPopupMenu, R.attr.textColorAlertDialogListItem, R.attr.textColorSearchUrl, R.attr.toolbarNavigationButtonStyle, R.attr.toolbarStyle, R.attr.tooltipForegroundColor,
            R.attr.tooltipFrameBackground, R.attr.viewInflaterClass, R.attr.windowActionBar, R.attr.windowActionBarOverlay, R.attr.windowActionModeOverlay, R.attr.windowFixedHeightMajor, R.attr.windowFixedHeightMinor, R.attr.windowFixedWidthMajor, R.attr.windowFixedWidthMinor,
            R.attr.windowMinWidthMajor, R.attr.windowMinWidthMinor, R.attr.windowNoTitle};
    public static final int[] attrsSet11 = {R.attr.allowStacking};
    /**
     * attrsSet12 and attrsSet13 share one layout: a platform id at 0, its app Compat counterpart
     * at 1, then the tint at 2 and the tint mode at 3.
     */
    public static final int[] attrsSet12 = {android.R.attr.checkMark, R.attr.checkMarkCompat, R.attr.checkMarkTint, R.attr.checkMarkTintMode};
    public static final int[] attrsSet13 = {android.R.attr.button, R.attr.buttonCompat, R.attr.buttonTint, R.attr.buttonTintMode};
    /**
     * Nine entries; R.attr.divider is at 5 here but at 11 in attrsSet01.
     */
    public static final int[] attrsSet14 = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, R.attr.divider, R.attr.dividerPadding, R.attr.measureWithLargestChild,
            R.attr.showDividers};
    /**
     * Two entries: the horizontal offset at 0 and the vertical offset at 1.
     */
    public static final int[] attrsSet15 = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * Six platform entries at 0 to 5, ending with checkableBehavior at 5.
     */
    public static final int[] attrsSet16 = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * This array shares some small values with attrsSet16, but not their positions: android.R.attr.id is at
     * 1 in attrsSet16 and at 2 here.
     */
    public static final int[] attrsSet17 = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title,
            android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, R.attr.actionLayout, R.attr.actionProviderClass, R.attr.actionViewClass, R.attr.alphabeticModifiers,
            R.attr.contentDescription, R.attr.iconTint, R.attr.iconTintMode, R.attr.numericModifiers, R.attr.showAsAction, R.attr.tooltipText};
    /**
     * android.R.attr.windowAnimationStyle is at 0 here and at 1 in attrsSet10.
     */
    public static final int[] attrsSet18 = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, R.attr.preserveIconSpacing,
            R.attr.subMenuArrow};
    /**
     * android.R.attr.popupBackground is at 0 here and at 1 in attrsSet22.
     */
    public static final int[] attrsSet19 = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.overlapAnchor};
    /**
     * Two app ids: paddingBottomNoButtons at 0 and paddingTopNoTitle at 1.
     */
    public static final int[] attrsSet20 = {R.attr.paddingBottomNoButtons, R.attr.paddingTopNoTitle};
    /**
     * Twenty-nine entries: seven platform ids at 0 to 6, then the app ids from animateMenuItems at
     * 7 to voiceIcon at 28.
     */
    public static final int[] attrsSet21 = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.animateMenuItems,
            R.attr.animateNavigationIcon, R.attr.autoShowKeyboard, R.attr.backHandlingEnabled, R.attr.backgroundTint, R.attr.closeIcon, R.attr.commitIcon, R.attr.defaultQueryHint, R.attr.goIcon, R.attr.headerLayout,
            R.attr.hideNavigationIcon, R.attr.iconifiedByDefault, R.attr.layout, R.attr.queryBackground, R.attr.queryHint, R.attr.searchHintIcon, R.attr.searchIcon, R.attr.searchPrefixText, R.attr.submitBackground,
            R.attr.suggestionRowLayout, R.attr.useDrawerArrowDrawable, R.attr.voiceIcon};
    /**
     * R.attr.popupTheme is the last of five entries, at 4, while it is at 22 in attrsSet01 and at
     * 17 in attrsSet25.
     */
    public static final int[] attrsSet22 = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, R.attr.popupTheme};
    /**
     * Fourteen entries: three platform ids at 0 to 2, then app ids from showText at 3 to
     * trackTintMode at 13.
     */
    public static final int[] attrsSet23 = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, R.attr.showText, R.attr.splitTrack, R.attr.switchMinWidth, R.attr.switchPadding,
            R.attr.switchTextAppearance, R.attr.thumbTextPadding, R.attr.thumbTint, R.attr.thumbTintMode, R.attr.track, R.attr.trackTint, R.attr.trackTintMode};
    /**
     * Sixteen entries. android.R.attr.fontFamily at 10 and R.attr.fontFamily at 12 are distinct
     * ids, so each has its own index.
     */
    public static final int[] attrsSet24 = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
            android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale};
    /**
     * Thirty entries. The app's contentInset group starts at 5 here rather than at 3 as in
     * attrsSet01, and title is at 21 rather than 27.
     */
    public static final int[] attrsSet25 = {android.R.attr.gravity, android.R.attr.minHeight, R.attr.buttonGravity, R.attr.collapseContentDescription, R.attr.collapseIcon, R.attr.contentInsetEnd, R.attr.contentInsetEndWithActions,
            R.attr.contentInsetLeft, R.attr.contentInsetRight, R.attr.contentInsetStart, R.attr.contentInsetStartWithNavigation, R.attr.logo, R.attr.logoDescription, R.attr.maxButtonHeight, R.attr.menu, R.attr.navigationContentDescription,
            R.attr.navigationIcon, R.attr.popupTheme, R.attr.subtitle, R.attr.subtitleTextAppearance, R.attr.subtitleTextColor, R.attr.title, R.attr.titleMargin, R.attr.titleMarginBottom, R.attr.titleMarginEnd,
            R.attr.titleMarginStart, R.attr.titleMarginTop, R.attr.titleMargins, R.attr.titleTextAppearance, R.attr.titleTextColor};
    /**
     * android.R.attr.theme at 0 and R.attr.theme at 4 are separate ids with separate indices.
     */
    public static final int[] attrsSet26 = {android.R.attr.theme, android.R.attr.focusable, R.attr.paddingEnd, R.attr.paddingStart, R.attr.theme};
    /**
     * Uses the platform android.R.attr.background at 0, not the app R.attr.background that opens
     * attrsSet01 and attrsSet04.
     */
    public static final int[] attrsSet27 = {android.R.attr.background, R.attr.backgroundTint, R.attr.backgroundTintMode};
    /**
     * Three platform entries: id at 0, layout at 1 and inflatedId at 2.
     */
    public static final int[] attrsSet28 = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
}
