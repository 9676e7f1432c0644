/*
 * Gives the same-named `R.id` values a second home as public static final int fields, so other
 * code can name a view id through this class instead of through `R.id` directly. Each field is set
 * from the `R.id` field of exactly the same name, and there are no methods, constructors with
 * logic, or mutable state. Because no import is present, the unqualified `R` can only resolve to
 * the class `R` in this same package. There is no order of calls to respect. If `R.id`'s fields
 * are compile-time constants, each field here becomes one too; otherwise it is filled in when this
 * class is first initialized.
 */
package com.obtaren.printer;

/**
 * Holds 703 static int fields and nothing else, so every use goes through the class name, as in
 * `PrinterViewIds.tvTitle`. Marking it final stops subclasses from adding or shadowing fields. A
 * field here and its `R.id` counterpart always hold the same int, because the field is set once
 * from that counterpart and cannot be reassigned afterwards.
 */
public final class PrinterViewIds {

    /**
     * Fields are sorted by case-sensitive character code, so every name starting with an uppercase
     * letter comes before any name starting with a lowercase one. For example, `BOTTOM_START`
     * precedes `BaseQuickAdapter_databinding_support` because at the second character 'O' (0x4F)
     * is lower than 'a' (0x61). Adding a field at its sorted position keeps the list searchable by
     * eye.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    /**
     * Each initializer names an `R.id` field by its exact identifier. If that id is renamed or
     * removed from the resources, this line stops compiling with an unresolved symbol, rather than
     * silently taking some other value. A rename therefore has to be made here as well as in the
     * resources.
     */
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * These four names mix an uppercase prefix with underscores and lowercase words. They are used
     * exactly as they stand, because Java requires the field name on the right-hand side to match
     * the `R.id` field name character for character. They are ordered by the part after the shared
     * prefix: databinding, dragging, swiping, viewholder.
     */
    public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;
    public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;
    /**
     * `FixedBehind` and `FixedFront` follow the `BaseQuickAdapter` group because 'F' (0x46) sorts
     * after 'B' (0x42). They sort against each other at the sixth character, 'B' before 'F'.
     */
    public static final int FixedBehind = R.id.FixedBehind;
    public static final int FixedFront = R.id.FixedFront;
    public static final int MatchLayout = R.id.MatchLayout;
    /**
     * `NO_DEBUG` precedes the `SHOW_` group, and within that group `SHOW_ALL`, `SHOW_PATH` and
     * `SHOW_PROGRESS` sort by their suffixes. `SHOW_PATH` comes before `SHOW_PROGRESS` because 'A'
     * (0x41) is lower than 'R' (0x52) at the seventh character.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    /**
     * Java identifiers are case-sensitive, so `Scale` here and the lowercase `scale` further down
     * are two independent fields. Each is bound to its own `R.id` field, and mixing them up still
     * compiles. `Scale` sorts after every `SHOW_` name because 'c' (0x63) is higher than 'H'
     * (0x48).
     */
    public static final int Scale = R.id.Scale;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    /**
     * `Translate` is the last uppercase-initial field. The next field, `accelerate`, starts the
     * lowercase run because 'T' (0x54) is lower than 'a' (0x61).
     */
    public static final int Translate = R.id.Translate;
    public static final int accelerate = R.id.accelerate;
    /**
     * `accessibility_action_clickable_span` precedes the numbered `accessibility_custom_action_`
     * fields because the two names first differ at 'a' versus 'c', right after the shared
     * `accessibility_` prefix.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The numbered fields cover every suffix from 0 to 31, which makes 32 fields. They are in
     * string order, not numeric order: 0, 1, then 10 through 19, then 2, then 20 through 29, then
     * 3, 30, 31, and finally 4 through 9. To find a suffix, compare it character by character
     * rather than as a number.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    /**
     * `_2` comes after `_19` because the first digits differ, '1' against '2', so "19" sorts first
     * even though 19 is numerically larger. The same rule puts `_20` through `_29` directly after
     * `_2`.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    /**
     * `_3` is followed only by `_30` and `_31`, because the numbered range stops at 31. Then the
     * single-digit suffixes 4 to 9 run in plain order to close the group.
     */
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    /**
     * `_9` is the last of the 32 numbered fields. No suffix from 0 through 31 is missing, so any
     * index in that range has a matching field.
     */
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * `action0` sorts before `action_bar` because the digit '0' (0x30) is lower than the
     * underscore (0x5F). For the same reason, digit suffixes always land ahead of underscore
     * suffixes that share the same stem in this list.
     */
    public static final int action0 = R.id.action0;
    /**
     * A name sorts directly before any longer name it is a prefix of. So `action_bar` comes before
     * `action_bar_activity_content`, and the seven `action_bar` names form one contiguous run
     * ending at `action_bar_title`.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    /**
     * `action_mode_bar_stub` follows `action_mode_bar` by the prefix rule, and
     * `action_mode_close_button` follows both because 'c' (0x63) is higher than 'b' (0x62) at the
     * position after `action_mode_`.
     */
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Short names such as `add`, `auto`, `always` and `async` mirror `R.id` fields of the same
     * spelling. The Java compiler does not confuse these identifiers with keywords or methods, so
     * they are used exactly as they stand.
     */
    public static final int add = R.id.add;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int always = R.id.always;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    /**
     * `autoCompleteToEnd` and `autoCompleteToStart` follow `autoComplete` by the prefix rule.
     * `auto_center` then comes after all three because 'C' (0x43) sorts below '_' (0x5F), while
     * `auto` itself precedes them all.
     */
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int auto_center = R.id.auto_center;
    public static final int automatic = R.id.automatic;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int beginning = R.id.beginning;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bounce = R.id.bounce;
    /**
     * `btBluetoothScan` sorts before the `btn` names because 'B' (0x42) is lower than 'n' (0x6E)
     * at the third character. `btnSubmit` in turn precedes `btn_cancel` because 'S' (0x53) is
     * lower than '_'.
     */
    public static final int btBluetoothScan = R.id.btBluetoothScan;
    /**
     * `btnCancel`, `btn_cancel`, `cancel_button`, `cancel_action` and `tvCancel` are five separate
     * fields, each copied from its own `R.id` field. The compiler will not flag one being used
     * where another was meant, so the exact name matters.
     */
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnCheckOrder = R.id.btnCheckOrder;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int btnContinue = R.id.btnContinue;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_commit = R.id.btn_commit;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int camera = R.id.camera;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_button = R.id.cancel_button;
    public static final int center = R.id.center;
    public static final int chain = R.id.chain;
    public static final int changing = R.id.changing;
    public static final int check = R.id.check;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    /**
     * `chip`, `chip1`, `chip2`, `chip3` and `chip_group` run in this order. The plain name comes
     * first by the prefix rule, and the digits precede the underscore by character code. There is
     * no `chip0` or `chip4`.
     */
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    public static final int clamp = R.id.clamp;
    public static final int clear_text = R.id.clear_text;
    public static final int clockwise = R.id.clockwise;
    public static final int collapseActionView = R.id.collapseActionView;
    /**
     * `column` and `column_reverse` illustrate the prefix rule once more. The same pairing appears
     * later with `row` and `row_reverse`, which sit far apart because they start with different
     * letters.
     */
    public static final int column = R.id.column;
    public static final int column_reverse = R.id.column_reverse;
    public static final int confirm_button = R.id.confirm_button;
    public static final int container = R.id.container;
    public static final int containerLayout = R.id.containerLayout;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contentView = R.id.contentView;
    public static final int content_container = R.id.content_container;
    public static final int contiguous = R.id.contiguous;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int crop_image = R.id.crop_image;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int dark = R.id.dark;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int day = R.id.day;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int delete = R.id.delete;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialogContentView = R.id.dialogContentView;
    public static final int dialog_button = R.id.dialog_button;
    public static final int disableHome = R.id.disableHome;
    public static final int disjoint = R.id.disjoint;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    /**
     * `editNumClickView` precedes `edit_query` because 'N' (0x4E) sorts below '_'. Likewise, `end`
     * precedes `endToStart`, which precedes `end_padder`, because a shorter prefix comes first and
     * uppercase sorts before underscore.
     */
    public static final int editNumClickView = R.id.editNumClickView;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int emptyView = R.id.emptyView;
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int etCount = R.id.etCount;
    public static final int etSearchText = R.id.etSearchText;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int first_image = R.id.first_image;
    public static final int fixed = R.id.fixed;
    /**
     * `flChoosens` is used as spelled. It precedes `fl_content` because 'C' sorts below '_', and
     * `flex_end` follows both because 'e' (0x65) is higher than 'C' and '_'.
     */
    public static final int flChoosens = R.id.flChoosens;
    public static final int fl_content = R.id.fl_content;
    public static final int flex_end = R.id.flex_end;
    public static final int flex_start = R.id.flex_start;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int focusView = R.id.focusView;
    public static final int folder_list = R.id.folder_list;
    public static final int forever = R.id.forever;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int greenView = R.id.greenView;
    public static final int group_divider = R.id.group_divider;
    public static final int guideline = R.id.guideline;
    public static final int hardware = R.id.hardware;
    public static final int header_title = R.id.header_title;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int honorRequest = R.id.honorRequest;
    public static final int hour = R.id.hour;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    /**
     * The `id_` prefix is part of the resource name itself. So the field is
     * `PrinterViewIds.id_ll_ok`, copied from `R.id.id_ll_ok`. The three `id_` fields sort after
     * `icon_only` because 'd' (0x64) is higher than 'c' (0x63).
     */
    public static final int id_ll_ok = R.id.id_ll_ok;
    public static final int id_ll_root = R.id.id_ll_root;
    public static final int id_titleBar = R.id.id_titleBar;
    public static final int ifRoom = R.id.ifRoom;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image = R.id.image;
    public static final int image_num = R.id.image_num;
    public static final int image_view_crop = R.id.image_view_crop;
    public static final int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;
    public static final int image_view_state_rotate = R.id.image_view_state_rotate;
    public static final int image_view_state_scale = R.id.image_view_state_scale;
    public static final int immersion_fits_layout_overlap = R.id.immersion_fits_layout_overlap;
    public static final int immersion_navigation_bar_view = R.id.immersion_navigation_bar_view;
    public static final int immersion_status_bar_view = R.id.immersion_status_bar_view;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * The camelCase `iv` fields run from `ivArrow` to `ivZawgyi`, 18 fields in all, sorted by the
     * uppercase letter after `iv`. Among names that share a stem, longer ones follow, as with
     * `ivGift` then `ivGiftFlag`.
     */
    public static final int ivArrow = R.id.ivArrow;
    public static final int ivChinese = R.id.ivChinese;
    public static final int ivClearInput = R.id.ivClearInput;
    public static final int ivClose = R.id.ivClose;
    public static final int ivEmpty = R.id.ivEmpty;
    public static final int ivEnglish = R.id.ivEnglish;
    public static final int ivGift = R.id.ivGift;
    public static final int ivGiftFlag = R.id.ivGiftFlag;
    public static final int ivGoodPic = R.id.ivGoodPic;
    public static final int ivGou = R.id.ivGou;
    public static final int ivLoading = R.id.ivLoading;
    public static final int ivMM3 = R.id.ivMM3;
    public static final int ivMinus = R.id.ivMinus;
    public static final int ivMoreFilter = R.id.ivMoreFilter;
    public static final int ivPlus = R.id.ivPlus;
    public static final int ivResult = R.id.ivResult;
    public static final int ivSelected = R.id.ivSelected;
    public static final int ivZawgyi = R.id.ivZawgyi;
    /**
     * `iv_back` follows `ivZawgyi` because 'Z' (0x5A) is lower than '_' (0x5F). That is why the
     * nine underscore-style `iv_` fields, running to `iv_play`, form a separate block after the
     * camelCase ones.
     */
    public static final int iv_back = R.id.iv_back;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_dir_cover = R.id.iv_dir_cover;
    public static final int iv_dot = R.id.iv_dot;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_pager = R.id.iv_pager;
    public static final int iv_photo = R.id.iv_photo;
    public static final int iv_picture = R.id.iv_picture;
    public static final int iv_play = R.id.iv_play;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labelGroup = R.id.labelGroup;
    public static final int labeled = R.id.labeled;
    public static final int language_setting_btn_go_setting = R.id.language_setting_btn_go_setting;
    public static final int language_setting_title = R.id.language_setting_title;
    public static final int largeLabel = R.id.largeLabel;
    public static final int layout = R.id.layout;
    public static final int layoutSearch = R.id.layoutSearch;
    public static final int layout_aspect_ratio = R.id.layout_aspect_ratio;
    public static final int layout_rotate_wheel = R.id.layout_rotate_wheel;
    public static final int layout_scale_wheel = R.id.layout_scale_wheel;
    public static final int left = R.id.left;
    public static final int leftToRight = R.id.leftToRight;
    public static final int left_back = R.id.left_back;
    public static final int light = R.id.light;
    /**
     * `line1` through `line5` come before `linear` because the digits '1' to '5' sort below 'a'.
     * These are five fields with no `line0`.
     */
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int line3 = R.id.line3;
    public static final int line4 = R.id.line4;
    public static final int line5 = R.id.line5;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    /**
     * The camelCase `ll` block runs from `llAllImage` to `llZawgyi`, sorted by the letter after
     * `ll`. Numbered runs inside it keep their digits in order because every suffix there is a
     * single digit.
     */
    public static final int llAllImage = R.id.llAllImage;
    public static final int llBg = R.id.llBg;
    public static final int llCategory = R.id.llCategory;
    public static final int llChinese = R.id.llChinese;
    public static final int llContainer = R.id.llContainer;
    public static final int llContent = R.id.llContent;
    public static final int llCountDown = R.id.llCountDown;
    public static final int llDel = R.id.llDel;
    public static final int llEmpty = R.id.llEmpty;
    public static final int llEnglish = R.id.llEnglish;
    public static final int llFilter = R.id.llFilter;
    public static final int llGoods = R.id.llGoods;
    public static final int llHome = R.id.llHome;
    public static final int llItem = R.id.llItem;
    public static final int llItems = R.id.llItems;
    public static final int llLoadMoreEnd = R.id.llLoadMoreEnd;
    public static final int llLoadMoreFail = R.id.llLoadMoreFail;
    public static final int llMM3 = R.id.llMM3;
    public static final int llMine = R.id.llMine;
    public static final int llMyanmar3 = R.id.llMyanmar3;
    /**
     * `llNumber0` through `llNumber9` are ten fields. With single-digit suffixes, string order and
     * numeric order agree, unlike the two-digit `accessibility_custom_action_` run above, where
     * "10" lands before "2".
     */
    public static final int llNumber0 = R.id.llNumber0;
    public static final int llNumber1 = R.id.llNumber1;
    public static final int llNumber2 = R.id.llNumber2;
    public static final int llNumber3 = R.id.llNumber3;
    public static final int llNumber4 = R.id.llNumber4;
    public static final int llNumber5 = R.id.llNumber5;
    public static final int llNumber6 = R.id.llNumber6;
    public static final int llNumber7 = R.id.llNumber7;
    public static final int llNumber8 = R.id.llNumber8;
    public static final int llNumber9 = R.id.llNumber9;
    /**
     * `llPoint1` through `llPoint6` are six fields starting at 1, not 0. The `vPoint` and
     * `verifyCode` runs further down also start at 1 and end at 6.
     */
    public static final int llPoint1 = R.id.llPoint1;
    public static final int llPoint2 = R.id.llPoint2;
    public static final int llPoint3 = R.id.llPoint3;
    public static final int llPoint4 = R.id.llPoint4;
    public static final int llPoint5 = R.id.llPoint5;
    public static final int llPoint6 = R.id.llPoint6;
    public static final int llRefresh = R.id.llRefresh;
    public static final int llRetry = R.id.llRetry;
    public static final int llShoppingCart = R.id.llShoppingCart;
    public static final int llStorageMask = R.id.llStorageMask;
    public static final int llTitle = R.id.llTitle;
    public static final int llVerifying = R.id.llVerifying;
    public static final int llZawgyi = R.id.llZawgyi;
    /**
     * `ll_check` and `ll_root` follow `llZawgyi` for the same reason `iv_back` follows `ivZawgyi`:
     * '_' sorts above every uppercase letter.
     */
    public static final int ll_check = R.id.ll_check;
    public static final int ll_root = R.id.ll_root;
    /**
     * The three `load_more_` fields sort by the word after the prefix: `load_end_view`, then
     * `load_fail_view`, then `loading_view`. `load_e` precedes `load_f`, and `load_` precedes
     * `loadi` because '_' (0x5F) sorts below 'i' (0x69).
     */
    public static final int load_more_load_end_view = R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
    public static final int load_more_loading_view = R.id.load_more_loading_view;
    public static final int loading = R.id.loading;
    public static final int loadingImageView = R.id.loadingImageView;
    public static final int loadingView = R.id.loadingView;
    public static final int loading_progress = R.id.loading_progress;
    public static final int loading_text = R.id.loading_text;
    public static final int longImg = R.id.longImg;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    public static final int lvNewDevices = R.id.lvNewDevices;
    public static final int lvPairedDevices = R.id.lvPairedDevices;
    public static final int mask = R.id.mask;
    public static final int masked = R.id.masked;
    /**
     * The `material_` fields run to `material_value_index`, 19 in all. Within them, the
     * `material_clock_period_` trio and the six `material_timepicker_` fields each form a
     * contiguous run because they share prefixes.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int media_actions = R.id.media_actions;
    public static final int menu_crop = R.id.menu_crop;
    public static final int menu_loader = R.id.menu_loader;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int min = R.id.min;
    public static final int mini = R.id.mini;
    public static final int mirror = R.id.mirror;
    public static final int month = R.id.month;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int motion_base = R.id.motion_base;
    /**
     * The `mtrl_` fields run to `mtrl_view_tag_bottom_padding`, 23 in all. The nine
     * `mtrl_calendar_` and nine `mtrl_picker_` names each stay together by shared prefix.
     */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multiply = R.id.multiply;
    public static final int musicSeekBar = R.id.musicSeekBar;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int never = R.id.never;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int nowrap = R.id.nowrap;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    /**
     * `options1`, `options2` and `options3` precede `optionspicker` because the digits sort below
     * 'p'. `outline` and `outmost_container` come next because 'u' (0x75) is higher than 'p'
     * (0x70) at the third character.
     */
    public static final int options1 = R.id.options1;
    public static final int options2 = R.id.options2;
    public static final int options3 = R.id.options3;
    public static final int optionspicker = R.id.optionspicker;
    public static final int outline = R.id.outline;
    public static final int outmost_container = R.id.outmost_container;
    public static final int outward = R.id.outward;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int payErrorView = R.id.payErrorView;
    public static final int payPasswordInputLayout = R.id.payPasswordInputLayout;
    public static final int payPasswordPointLayout = R.id.payPasswordPointLayout;
    public static final int pbLoading = R.id.pbLoading;
    public static final int percent = R.id.percent;
    public static final int photoPagerFragment = R.id.photoPagerFragment;
    public static final int photoPickerFragment = R.id.photoPickerFragment;
    /**
     * The `picture_` block holds ten fields, from `picture_id_preview` to `picture_tv_video`. The
     * four `picture_tv_` entries sort among themselves by what follows that prefix.
     */
    public static final int picture_id_preview = R.id.picture_id_preview;
    public static final int picture_left_back = R.id.picture_left_back;
    public static final int picture_recycler = R.id.picture_recycler;
    public static final int picture_right = R.id.picture_right;
    public static final int picture_title = R.id.picture_title;
    public static final int picture_tv_cancel = R.id.picture_tv_cancel;
    public static final int picture_tv_img_num = R.id.picture_tv_img_num;
    public static final int picture_tv_ok = R.id.picture_tv_ok;
    public static final int picture_tv_photo = R.id.picture_tv_photo;
    public static final int picture_tv_video = R.id.picture_tv_video;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int preview_image = R.id.preview_image;
    public static final int preview_pager = R.id.preview_pager;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int rectangles = R.id.rectangles;
    /**
     * `recyclerView`, `recyclerViewNew` and `recyclerViewPaired` are three separate fields ordered
     * by the prefix rule. Code that has to address a particular one must use its exact name, since
     * the compiler accepts any of the three wherever an int is expected.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerViewNew = R.id.recyclerViewNew;
    public static final int recyclerViewPaired = R.id.recyclerViewPaired;
    public static final int redView = R.id.redView;
    public static final int refreshImageView = R.id.refreshImageView;
    public static final int repeat = R.id.repeat;
    public static final int requestFailView = R.id.requestFailView;
    public static final int restart = R.id.restart;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int right = R.id.right;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rlCondition = R.id.rlCondition;
    public static final int rlDiscountRate = R.id.rlDiscountRate;
    public static final int rlFlag = R.id.rlFlag;
    public static final int rlImageLayout = R.id.rlImageLayout;
    public static final int rl_bottom = R.id.rl_bottom;
    public static final int rl_first_image = R.id.rl_first_image;
    public static final int rl_picture_title = R.id.rl_picture_title;
    public static final int rl_title = R.id.rl_title;
    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;
    public static final int rounded = R.id.rounded;
    public static final int row = R.id.row;
    /**
     * `row_index_key` sits between `row` and `row_reverse` because 'i' (0x69) sorts below 'r'
     * (0x72) after the shared `row_` prefix.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rvQuestList = R.id.rvQuestList;
    public static final int rv_photos = R.id.rv_photos;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    /**
     * This lowercase `scale` is a different field from the uppercase `Scale` near the top.
     * `scale_scroll_wheel` follows directly by the prefix rule.
     */
    public static final int scale = R.id.scale;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    /**
     * The ten `search_` fields sort by the word after the prefix, from `search_badge` to
     * `search_voice_btn`. For example, `search_go_btn` precedes `search_mag_icon` because 'g' is
     * lower than 'm'.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int second = R.id.second;
    public static final int select_bar_layout = R.id.select_bar_layout;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    public static final int shadowMask = R.id.shadowMask;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int slide = R.id.slide;
    public static final int smallLabel = R.id.smallLabel;
    public static final int smart = R.id.smart;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int space_around = R.id.space_around;
    public static final int space_between = R.id.space_between;
    public static final int space_evenly = R.id.space_evenly;
    public static final int spacer = R.id.spacer;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    /**
     * The five `srl_classics_` fields run `arrow`, `center`, `progress`, `title`, `update`, which
     * is alphabetical by suffix.
     */
    public static final int srl_classics_arrow = R.id.srl_classics_arrow;
    public static final int srl_classics_center = R.id.srl_classics_center;
    public static final int srl_classics_progress = R.id.srl_classics_progress;
    public static final int srl_classics_title = R.id.srl_classics_title;
    public static final int srl_classics_update = R.id.srl_classics_update;
    public static final int standard = R.id.standard;
    /**
     * `start`, `startHorizontal`, `startToEnd` and `startVertical` keep prefix-then-uppercase
     * order: 'H' (0x48) < 'T' (0x54) < 'V' (0x56). `state_` comes next because 'r' is lower than
     * 't' at the fourth character.
     */
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int state_aspect_ratio = R.id.state_aspect_ratio;
    public static final int state_rotate = R.id.state_rotate;
    public static final int state_scale = R.id.state_scale;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stepperView = R.id.stepperView;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int tabMode = R.id.tabMode;
    /**
     * The eight `tag_` fields run from `tag_accessibility_actions` to
     * `tag_unhandled_key_listeners`. Like every field here, each one only copies its `R.id` value
     * and adds no behaviour.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    /**
     * The four `test_` fields pair `checkbox` and `radiobutton` with `android_button_tint` and
     * `app_button_tint`. Within each pair, `android` precedes `app` because 'n' (0x6E) sorts below
     * 'p' (0x70).
     */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * There are `text` and `text2` but no `text1`. Code naming `PrinterViewIds.text1` would fail
     * to compile, because only the names declared here exist.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int text_view_rotate = R.id.text_view_rotate;
    public static final int text_view_scale = R.id.text_view_scale;
    /**
     * The six `textinput_` fields sort after `text_view_scale` because 'i' (0x69) is higher than
     * '_' (0x5F) at the fifth character. Among themselves they run from `counter` to
     * `suffix_text`.
     */
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    public static final int timepicker = R.id.timepicker;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int titleView = R.id.titleView;
    public static final int title_template = R.id.title_template;
    public static final int toast_icon = R.id.toast_icon;
    public static final int toast_root = R.id.toast_root;
    public static final int toast_text = R.id.toast_text;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int top = R.id.top;
    public static final int topLineView = R.id.topLineView;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    /**
     * The camelCase `tv` block has 41 fields, from `tvAddr` to `tvZawgyi`. It begins right after
     * `triangle` because 'v' (0x76) is higher than 'r' (0x72) at the second character.
     */
    public static final int tvAddr = R.id.tvAddr;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvChinese = R.id.tvChinese;
    public static final int tvCode = R.id.tvCode;
    public static final int tvConfirm = R.id.tvConfirm;
    public static final int tvDealerDiscountPrice = R.id.tvDealerDiscountPrice;
    public static final int tvDialogMessage = R.id.tvDialogMessage;
    public static final int tvDialogTitle = R.id.tvDialogTitle;
    public static final int tvDir = R.id.tvDir;
    public static final int tvDiscountRate = R.id.tvDiscountRate;
    public static final int tvDone = R.id.tvDone;
    public static final int tvEarnestPayment = R.id.tvEarnestPayment;
    public static final int tvEmptyBody = R.id.tvEmptyBody;
    public static final int tvEmptyTitle = R.id.tvEmptyTitle;
    public static final int tvEnglish = R.id.tvEnglish;
    public static final int tvFilter = R.id.tvFilter;
    public static final int tvFullPayment = R.id.tvFullPayment;
    public static final int tvGiftName = R.id.tvGiftName;
    public static final int tvGiftNum = R.id.tvGiftNum;
    public static final int tvGoodName = R.id.tvGoodName;
    public static final int tvGoodPrice = R.id.tvGoodPrice;
    public static final int tvGuideTitle = R.id.tvGuideTitle;
    public static final int tvHour = R.id.tvHour;
    public static final int tvItemCode = R.id.tvItemCode;
    public static final int tvMM3 = R.id.tvMM3;
    public static final int tvMinute = R.id.tvMinute;
    public static final int tvMsg = R.id.tvMsg;
    public static final int tvName = R.id.tvName;
    public static final int tvNewDevices = R.id.tvNewDevices;
    public static final int tvOriginPrice = R.id.tvOriginPrice;
    public static final int tvPairedDevices = R.id.tvPairedDevices;
    public static final int tvPayMoney = R.id.tvPayMoney;
    public static final int tvPromotionFlag = R.id.tvPromotionFlag;
    public static final int tvResult = R.id.tvResult;
    public static final int tvSec = R.id.tvSec;
    public static final int tvSoldNum = R.id.tvSoldNum;
    public static final int tvSpec = R.id.tvSpec;
    public static final int tvSubMessage = R.id.tvSubMessage;
    public static final int tvText = R.id.tvText;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvZawgyi = R.id.tvZawgyi;
    /**
     * Among the 21 `tv_` fields, `tv_PlayPause`, `tv_Quit` and `tv_Stop` come first because
     * uppercase letters sort below lowercase ones after the underscore. `tv_content` therefore
     * follows `tv_Stop`, not the other way round.
     */
    public static final int tv_PlayPause = R.id.tv_PlayPause;
    public static final int tv_Quit = R.id.tv_Quit;
    public static final int tv_Stop = R.id.tv_Stop;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_dir_name = R.id.tv_dir_name;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_folder_name = R.id.tv_folder_name;
    public static final int tv_handle = R.id.tv_handle;
    public static final int tv_img_num = R.id.tv_img_num;
    public static final int tv_isGif = R.id.tv_isGif;
    public static final int tv_long_chart = R.id.tv_long_chart;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_musicStatus = R.id.tv_musicStatus;
    public static final int tv_musicTime = R.id.tv_musicTime;
    public static final int tv_musicTotal = R.id.tv_musicTotal;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_prompt = R.id.tv_prompt;
    public static final int tv_sign = R.id.tv_sign;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_camera = R.id.tv_title_camera;
    /**
     * `ucrop_mulit_photobox` is spelled exactly as its `R.id` counterpart, so the spelling cannot
     * change on one side alone. It precedes `ucrop_photobox` because 'm' is lower than 'p'.
     */
    public static final int ucrop = R.id.ucrop;
    public static final int ucrop_frame = R.id.ucrop_frame;
    public static final int ucrop_mulit_photobox = R.id.ucrop_mulit_photobox;
    public static final int ucrop_photobox = R.id.ucrop_photobox;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    /**
     * `vPoint1` through `vPoint6` are six fields, the same count and numbering as the `llPoint`
     * run. `vSelectedMask` follows them because 'S' (0x53) is higher than 'P' (0x50).
     */
    public static final int vPoint1 = R.id.vPoint1;
    public static final int vPoint2 = R.id.vPoint2;
    public static final int vPoint3 = R.id.vPoint3;
    public static final int vPoint4 = R.id.vPoint4;
    public static final int vPoint5 = R.id.vPoint5;
    public static final int vPoint6 = R.id.vPoint6;
    public static final int vSelectedMask = R.id.vSelectedMask;
    /**
     * `verifyCode1` through `verifyCode6` come after `vSelectedMask` because 'e' (0x65) is higher
     * than 'S' (0x53) at the second character. The suffixes run 1 to 6 with no gap.
     */
    public static final int verifyCode1 = R.id.verifyCode1;
    public static final int verifyCode2 = R.id.verifyCode2;
    public static final int verifyCode3 = R.id.verifyCode3;
    public static final int verifyCode4 = R.id.verifyCode4;
    public static final int verifyCode5 = R.id.verifyCode5;
    public static final int verifyCode6 = R.id.verifyCode6;
    public static final int video_view = R.id.video_view;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_overlay = R.id.view_overlay;
    public static final int visible = R.id.visible;
    public static final int vp_photos = R.id.vp_photos;
    public static final int vsEmpty = R.id.vsEmpty;
    public static final int vsNoNetwork = R.id.vsNoNetwork;
    public static final int wide = R.id.wide;
    public static final int withText = R.id.withText;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    /**
     * `wrap`, `wrap_content` and `wrap_reverse` precede the `wrapper_` fields because '_' (0x5F)
     * is lower than 'p' (0x70) at the fifth character. This keeps the four `wrapper_` names
     * together at the end of the w run.
     */
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_reverse = R.id.wrap_reverse;
    public static final int wrapper_controls = R.id.wrapper_controls;
    public static final int wrapper_reset_rotate = R.id.wrapper_reset_rotate;
    public static final int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;
    public static final int wrapper_states = R.id.wrapper_states;
    public static final int year = R.id.year;
    public static final int yellowView = R.id.yellowView;
    /**
     * `zero_corner_chip` is the last of the 703 fields. Whether these fields can serve as switch
     * case labels, or are inlined into callers at compile time, depends on whether the `R.id`
     * fields are constant variables, because Java allows only constant expressions as case labels.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;
}
