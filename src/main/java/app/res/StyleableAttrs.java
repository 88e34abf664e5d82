/*
 * Groups arrays of attribute ids by widget kind, with int constants that index into them. Each
 * constant whose name starts with an array's prefix (CHECK_BOX_, DIALOG_, LIST_ and so on) is a
 * position in that array, so attribute k of a widget is read as ARRAY[k]. Every array is in
 * ascending numeric order. The constants are interleaved across prefixes rather than grouped, so
 * find a constant by its prefix, not by where it sits.
 */
package app.res;

public final class StyleableAttrs {
    /**
     * Six ids, and the CHECK_BOX_ constants cover positions 0 to 5, one per entry.
     */
    public static final int[] CHECK_BOX_ATTRS = {16843247, 16843248, 16843249, 2130968903, 2130969486, 2130969487};
    /**
     * Twelve ids, and the DIALOG_ constants name positions 0 to 11.
     */
    public static final int[] DIALOG_ATTRS = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968896, 2130968897, 2130968898, 2130968902, 2130969282, 2130969337};
    /**
     * A single entry, so EDIT_TEXT_USE_SIMPLE_SUMMARY_PROVIDER is 0. The value equals the last
     * entry of LIST_ATTRS, which is named at index 4 there.
     */
    public static final int[] EDIT_TEXT_ATTRS = {2130969637};
    /**
     * The first four ids match MULTI_SELECT_LIST_ATTRS exactly, so LIST_ENTRIES and
     * MULTI_SELECT_LIST_ENTRIES, both 2, resolve to the same id. Only this array has a fifth
     * entry, at index 4.
     */
    public static final int[] LIST_ATTRS = {16842930, 16843256, 2130968946, 2130968947, 2130969637};
    public static final int[] MULTI_SELECT_LIST_ATTRS = {16842930, 16843256, 2130968946, 2130968947};
    /**
     * Thirty-six ids at indices 0 to 35, and PREFERENCE_WIDGET_LAYOUT = 35 is the last valid
     * position. Inserting an id here shifts every later PREFERENCE_ constant by one.
     */
    public static final int[] PREFERENCE_ATTRS = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968623, 2130968625, 2130968889, 2130968892, 2130968934, 2130968935, 2130969015, 2130969041, 2130969046, 2130969073, 2130969098, 2130969109, 2130969296, 2130969322, 2130969391, 2130969423, 2130969437, 2130969485, 2130969592, 2130969654};
    /**
     * Three ids, but only positions 1 and 2 have constants; index 0 is unnamed.
     */
    public static final int[] GROUP_ATTRS = {16843239, 2130969068, 2130969297};
    /**
     * Four ids, with constants only for positions 2 and 3.
     */
    public static final int[] IMAGE_VIEW_ATTRS = {16843039, 16843040, 2130969237, 2130969241};
    /**
     * Seven ids, with constants for positions 1 to 6. Its first value, 16842994, is also position
     * 3 of PREFERENCE_ATTRS, so a shared id can sit at a different index in each array.
     */
    public static final int[] SEEK_BAR_ATTRS = {16842994, 16843062, 2130968618, 2130969246, 2130969388, 2130969431, 2130969633};
    /**
     * Ten ids, with the SWITCH_ constants naming positions 0 to 9.
     */
    public static final int[] SWITCH_ATTRS = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968903, 2130969486, 2130969487, 2130969494, 2130969495};
    /**
     * Holds the same ten values in the same order as SWITCH_ATTRS, so each SWITCH_COMPAT_ constant
     * equals its SWITCH_ counterpart. Editing one array without the other breaks that match.
     */
    public static final int[] SWITCH_COMPAT_ATTRS = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968903, 2130969486, 2130969487, 2130969494, 2130969495};
    /**
     * Index 3 of LIST_ATTRS. The LIST_ constants together span 0 to 4.
     */
    public static final int LIST_ENTRY_VALUES = 3;
    public static final int SEEK_BAR_ADJUSTABLE = 2;
    public static final int LIST_USE_SIMPLE_SUMMARY_PROVIDER = 4;
    public static final int SEEK_BAR_MIN = 3;
    public static final int SEEK_BAR_INCREMENT = 4;
    /**
     * The MULTI_SELECT_LIST_ constants span 0 to 3, matching the array's four entries.
     */
    public static final int MULTI_SELECT_LIST_ANDROID_ENTRIES = 0;
    public static final int SEEK_BAR_SHOW_VALUE = 5;
    public static final int MULTI_SELECT_LIST_ANDROID_ENTRY_VALUES = 1;
    public static final int SEEK_BAR_UPDATES_CONTINUOUSLY = 6;
    public static final int MULTI_SELECT_LIST_ENTRIES = 2;
    public static final int MULTI_SELECT_LIST_ENTRY_VALUES = 3;
    public static final int SWITCH_ANDROID_SUMMARY_ON = 0;
    public static final int SWITCH_ANDROID_SUMMARY_OFF = 1;
    /**
     * For example, PREFERENCE_ATTRS[PREFERENCE_ANDROID_ICON] is PREFERENCE_ATTRS[0], the smallest
     * id in that array.
     */
    public static final int PREFERENCE_ANDROID_ICON = 0;
    public static final int SWITCH_ANDROID_DISABLE_DEPENDENTS_STATE = 2;
    public static final int PREFERENCE_ANDROID_PERSISTENT = 1;
    public static final int SWITCH_ANDROID_SWITCH_TEXT_ON = 3;
    public static final int PREFERENCE_ANDROID_ENABLED = 2;
    public static final int SWITCH_ANDROID_SWITCH_TEXT_OFF = 4;
    public static final int PREFERENCE_ANDROID_LAYOUT = 3;
    public static final int SWITCH_DISABLE_DEPENDENTS_STATE = 5;
    public static final int PREFERENCE_ANDROID_TITLE = 4;
    public static final int SWITCH_SUMMARY_OFF = 6;
    public static final int PREFERENCE_ANDROID_SELECTABLE = 5;
    public static final int SWITCH_SUMMARY_ON = 7;
    public static final int PREFERENCE_ANDROID_KEY = 6;
    public static final int SWITCH_SWITCH_TEXT_OFF = 8;
    public static final int PREFERENCE_ANDROID_SUMMARY = 7;
    public static final int SWITCH_SWITCH_TEXT_ON = 9;
    public static final int PREFERENCE_ANDROID_ORDER = 8;
    public static final int PREFERENCE_ANDROID_WIDGET_LAYOUT = 9;
    public static final int SWITCH_COMPAT_ANDROID_SUMMARY_ON = 0;
    public static final int PREFERENCE_ANDROID_DEPENDENCY = 10;
    public static final int SWITCH_COMPAT_ANDROID_SUMMARY_OFF = 1;
    public static final int PREFERENCE_ANDROID_DEFAULT_VALUE = 11;
    public static final int SWITCH_COMPAT_ANDROID_DISABLE_DEPENDENTS_STATE = 2;
    public static final int PREFERENCE_ANDROID_SHOULD_DISABLE_VIEW = 12;
    public static final int SWITCH_COMPAT_ANDROID_SWITCH_TEXT_ON = 3;
    public static final int PREFERENCE_ANDROID_FRAGMENT = 13;
    public static final int SWITCH_COMPAT_ANDROID_SWITCH_TEXT_OFF = 4;
    public static final int PREFERENCE_ANDROID_SINGLE_LINE_TITLE = 14;
    public static final int SWITCH_COMPAT_DISABLE_DEPENDENTS_STATE = 5;
    public static final int PREFERENCE_ANDROID_ICON_SPACE_RESERVED = 15;
    public static final int SWITCH_COMPAT_SUMMARY_OFF = 6;
    public static final int PREFERENCE_ALLOW_DIVIDER_ABOVE = 16;
    public static final int SWITCH_COMPAT_SUMMARY_ON = 7;
    public static final int PREFERENCE_ALLOW_DIVIDER_BELOW = 17;
    public static final int SWITCH_COMPAT_SWITCH_TEXT_OFF = 8;
    public static final int PREFERENCE_DEFAULT_VALUE = 18;
    public static final int SWITCH_COMPAT_SWITCH_TEXT_ON = 9;
    public static final int CHECK_BOX_ANDROID_SUMMARY_ON = 0;
    public static final int PREFERENCE_DEPENDENCY = 19;
    public static final int CHECK_BOX_ANDROID_SUMMARY_OFF = 1;
    public static final int PREFERENCE_ENABLE_COPYING = 20;
    public static final int CHECK_BOX_ANDROID_DISABLE_DEPENDENTS_STATE = 2;
    public static final int PREFERENCE_ENABLED = 21;
    public static final int CHECK_BOX_DISABLE_DEPENDENTS_STATE = 3;
    public static final int PREFERENCE_FRAGMENT = 22;
    public static final int CHECK_BOX_SUMMARY_OFF = 4;
    public static final int PREFERENCE_ICON = 23;
    public static final int CHECK_BOX_SUMMARY_ON = 5;
    public static final int PREFERENCE_ICON_SPACE_RESERVED = 24;
    public static final int PREFERENCE_IS_VISIBLE = 25;
    public static final int DIALOG_ANDROID_TITLE = 0;
    public static final int PREFERENCE_KEY = 26;
    public static final int DIALOG_ANDROID_MESSAGE = 1;
    public static final int PREFERENCE_LAYOUT = 27;
    public static final int DIALOG_ANDROID_ICON = 2;
    public static final int PREFERENCE_ORDER = 28;
    public static final int DIALOG_ANDROID_POSITIVE_BUTTON_TEXT = 3;
    public static final int PREFERENCE_PERSISTENT = 29;
    public static final int DIALOG_ANDROID_NEGATIVE_BUTTON_TEXT = 4;
    public static final int PREFERENCE_SELECTABLE = 30;
    public static final int DIALOG_ANDROID_LAYOUT = 5;
    public static final int PREFERENCE_SHOULD_DISABLE_VIEW = 31;
    public static final int DIALOG_ICON = 6;
    public static final int PREFERENCE_SINGLE_LINE_TITLE = 32;
    public static final int DIALOG_LAYOUT = 7;
    public static final int PREFERENCE_SUMMARY = 33;
    public static final int DIALOG_MESSAGE = 8;
    public static final int PREFERENCE_TITLE = 34;
    public static final int DIALOG_TITLE = 9;
    public static final int PREFERENCE_WIDGET_LAYOUT = 35;
    public static final int DIALOG_NEGATIVE_BUTTON_TEXT = 10;
    public static final int DIALOG_POSITIVE_BUTTON_TEXT = 11;
    public static final int GROUP_INITIAL_EXPANDED_CHILDREN_COUNT = 1;
    public static final int GROUP_ORDERING_FROM_XML = 2;
    public static final int EDIT_TEXT_USE_SIMPLE_SUMMARY_PROVIDER = 0;
    public static final int IMAGE_VIEW_MAX_HEIGHT = 2;
    public static final int LIST_ANDROID_ENTRIES = 0;
    public static final int IMAGE_VIEW_MAX_WIDTH = 3;
    public static final int LIST_ANDROID_ENTRY_VALUES = 1;
    public static final int LIST_ENTRIES = 2;
    /**
     * Index 1 of SEEK_BAR_ATTRS, so the lookup skips that array's first entry, 16842994.
     */
    public static final int SEEK_BAR_ANDROID_MAX = 1;
}
