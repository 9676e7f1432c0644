/*
 * Holds a flat table of named int identifiers, one public constant per name, with no methods and
 * no state that changes at run time. Every value is a hex literal that begins with 0x7F08 and
 * differs from the others only in its low 16 bits. The top byte 0x7F leaves the sign bit clear, so
 * every value is a positive int. Callers read the fields by name and compare or pass the numbers.
 * The text order of the declarations says nothing about their numeric order.
 */
package app.ids;

/**
 * Every field is a public static final int with a literal initialiser, which makes it a
 * compile-time constant. Java therefore copies the number into each class that reads it, and the
 * fields can serve as case labels in a switch. If a value is changed here, every class that reads
 * it must be recompiled, or it keeps the old number. Being final, the class cannot be subclassed
 * to shadow these names.
 */
public final class ViewIds {
  /**
   * A hex-to-decimal example for reading logs that print ints: 0x7F080000 is 127 × 16777216 + 8 ×
   * 65536 = 2131230720, so action_bar at 0x7F08003B prints as 2131230720 + 59 = 2131230779.
   */
  public static final int action_bar = 0x7F08003B;

  /**
   * The declaration order here does not follow the values. action_bar_root (0x7F08003E) comes
   * before action_bar_activity_content (0x7F08003C) and action_bar_container (0x7F08003D). To find
   * the name for a given number, search the whole class instead of assuming sorted order.
   */
  public static final int action_bar_root = 0x7F08003E;

  public static final int action_bar_activity_content = 0x7F08003C;

  public static final int action_bar_container = 0x7F08003D;

  public static final int action_menu_divider = 0x7F080046;

  public static final int action_menu_presenter = 0x7F080047;

  public static final int action_mode_bar = 0x7F080048;

  public static final int action_mode_bar_stub = 0x7F080049;

  public static final int action_mode_close_button = 0x7F08004A;

  public static final int activity_chooser_view_content = 0x7F08004D;

  public static final int addressLoadingView = 0x7F080050;

  public static final int alertTitle = 0x7F080053;

  public static final int async = 0x7F08005C;

  public static final int autoComplete = 0x7F08005F;

  public static final int bottomLine = 0x7F080077;

  public static final int btnAdd = 0x7F080080;

  public static final int btnConfirm = 0x7F080087;

  public static final int btnCreateAddress = 0x7F08008A;

  public static final int btnDefaultAddress = 0x7F08008C;

  public static final int btnOtherAddress = 0x7F080091;

  public static final int btnRegister = 0x7F080093;

  public static final int btnShopping = 0x7F080098;

  public static final int buttonPanel = 0x7F0800A1;

  public static final int cityLoadingView = 0x7F0800BB;

  public static final int cityRequestFail = 0x7F0800BC;

  public static final int contentView = 0x7F0800D1;

  public static final int coordinator = 0x7F0800D4;

  public static final int custom = 0x7F0800D9;

  public static final int customPanel = 0x7F0800DA;

  public static final int customerRedPoint = 0x7F0800DC;

  public static final int edit_query = 0x7F08010A;

  public static final int emptyView = 0x7F08010E;

  public static final int first_image = 0x7F080136;

  public static final int fixed = 0x7F08013C;

  public static final int ghost_view = 0x7F08014E;

  public static final int ghost_view_holder = 0x7F08014F;

  /**
   * gone, invisible (0x7F080183) and visible (0x7F0805EC) are ordinary entries in the same 0x7F08
   * range as every other field. Nothing in their values ties them to each other.
   */
  public static final int gone = 0x7F080152;

  public static final int group_divider = 0x7F08015E;

  public static final int home = 0x7F080165;

  public static final int image = 0x7F080176;

  public static final int immersion_fits_layout_overlap = 0x7F08017D;

  public static final int immersion_navigation_bar_view = 0x7F08017E;

  public static final int immersion_status_bar_view = 0x7F08017F;

  public static final int invisible = 0x7F080183;

  /**
   * iv_close (0x7F0801F1) and ivClose (0x7F0801F4 is iv_dot; ivClose is 0x7F08019B) are separate
   * constants with different numbers. Mixing up the underscore and camel-case spellings yields a
   * different identifier, not the same one.
   */
  public static final int iv_close = 0x7F0801F1;

  public static final int left_back = 0x7F08020B;

  public static final int line = 0x7F08020D;

  public static final int linear = 0x7F080214;

  public static final int llAddress = 0x7F08021A;

  public static final int llAddressChoose = 0x7F08021B;

  public static final int llAllOrder = 0x7F08021E;

  public static final int llArea = 0x7F08021F;

  public static final int llAvatar = 0x7F080221;

  public static final int llBalance = 0x7F080223;

  public static final int llBrowserHistory = 0x7F08022D;

  public static final int llChinese = 0x7F080236;

  public static final int llCode = 0x7F080238;

  public static final int llContent = 0x7F080241;

  public static final int llCoupons = 0x7F080247;

  public static final int llDistribution = 0x7F08024F;

  public static final int llEditCode = 0x7F080251;

  public static final int llFAQ = 0x7F080257;

  public static final int llFavGoods = 0x7F080258;

  public static final int llGoods = 0x7F080265;

  public static final int llHuiFu = 0x7F08026F;

  public static final int llInvitation = 0x7F080278;

  public static final int llInvitationCode = 0x7F080279;

  public static final int llKeyboard = 0x7F08027E;

  public static final int llLogin = 0x7F080284;

  public static final int llMember = 0x7F080288;

  public static final int llMemberInfo = 0x7F080289;

  public static final int llMerchantsSettled = 0x7F08028A;

  public static final int llMonth = 0x7F08028F;

  public static final int llMore = 0x7F080290;

  public static final int llNew = 0x7F080294;

  public static final int llPoint = 0x7F0802AC;

  public static final int llProcessingOrder = 0x7F0802B4;

  public static final int llRecharge = 0x7F0802B6;

  public static final int llRegister = 0x7F0802B9;

  public static final int llRight = 0x7F0802BB;

  public static final int llSex = 0x7F0802C4;

  public static final int llStep = 0x7F0802CF;

  public static final int llStickyHeader = 0x7F0802D1;

  public static final int llStickyMemberInfo = 0x7F0802D2;

  public static final int llTop = 0x7F0802DD;

  public static final int llTransfer = 0x7F0802DF;

  public static final int llUnicode = 0x7F0802E0;

  public static final int llWallet = 0x7F0802E5;

  public static final int llWalletContainer = 0x7F0802E6;

  public static final int llWalletNotActivate = 0x7F0802E7;

  /**
   * llZawgyi, llObtaRenLang and llZegoDealerLang hold the consecutive values 0x7F0802E9,
   * 0x7F0802EA and 0x7F0802EB, even though other ll entries in this part are not kept in value
   * order.
   */
  public static final int llZawgyi = 0x7F0802E9;

  public static final int llObtaRenLang = 0x7F0802EA;

  public static final int llZegoDealerLang = 0x7F0802EB;

  public static final int loadingView = 0x7F0802F6;

  public static final int message = 0x7F08031B;

  public static final int notification_background = 0x7F08034A;

  public static final int notification_main_column = 0x7F08034B;

  public static final int notification_main_column_container = 0x7F08034C;

  public static final int parent = 0x7F080362;

  public static final int parentPanel = 0x7F080363;

  public static final int parent_matrix = 0x7F080365;

  public static final int payErrorView = 0x7F080369;

  public static final int payPasswordInputLayout = 0x7F08036A;

  public static final int payPasswordPointLayout = 0x7F08036B;

  public static final int pointAwaitFeedback = 0x7F080380;

  public static final int pointDistribution = 0x7F080381;

  public static final int pointListContainer = 0x7F080385;

  public static final int pointWaitPay = 0x7F080386;

  /**
   * The four point_tv fields run from 0x7F080389 to 0x7F08038C in declaration order. point_tvTime
   * is point_tvDes + 3.
   */
  public static final int point_tvDes = 0x7F080389;

  public static final int point_tvOpe = 0x7F08038A;

  public static final int point_tvPoint = 0x7F08038B;

  public static final int point_tvTime = 0x7F08038C;

  public static final int preview_view = 0x7F080391;

  public static final int radio = 0x7F080399;

  public static final int rectangles = 0x7F0803A0;

  public static final int recyclerView = 0x7F0803A1;

  public static final int requestFailView = 0x7F0803A9;

  public static final int right_side = 0x7F0803B3;

  public static final int rlAddress = 0x7F0803B4;

  public static final int rlAwitPayOrder = 0x7F0803B5;

  public static final int rlCategory = 0x7F0803BC;

  public static final int rlContent = 0x7F0803C0;

  public static final int rlCustomer = 0x7F0803C1;

  public static final int rlEdit = 0x7F0803C3;

  public static final int rlMessage = 0x7F0803CE;

  public static final int rlNum = 0x7F0803D3;

  public static final int rlProcessingOrder = 0x7F0803D6;

  public static final int rlawaitFeedBackOrder = 0x7F0803F5;

  public static final int rvAddress = 0x7F0803FC;

  public static final int rvArea = 0x7F0803FD;

  public static final int rvCategoryList = 0x7F080401;

  public static final int rvCity = 0x7F080403;

  public static final int rvFAQList = 0x7F080409;

  public static final int rvGoodsList = 0x7F08040E;

  public static final int rvNewGoods = 0x7F080412;

  public static final int rvPointLog = 0x7F080415;

  public static final int rvProvince = 0x7F080416;

  public static final int rvQuestList = 0x7F080417;

  public static final int rvStoreList = 0x7F08041B;

  public static final int rvVoucher = 0x7F08041E;

  public static final int scrollIndicatorDown = 0x7F080428;

  public static final int scrollIndicatorUp = 0x7F080429;

  public static final int scrollView = 0x7F08042A;

  public static final int search_badge = 0x7F08042D;

  public static final int search_bar = 0x7F08042E;

  public static final int search_button = 0x7F08042F;

  public static final int search_close_btn = 0x7F080430;

  public static final int search_edit_frame = 0x7F080431;

  public static final int search_go_btn = 0x7F080432;

  public static final int search_mag_icon = 0x7F080433;

  public static final int search_plate = 0x7F080434;

  public static final int search_src_text = 0x7F080435;

  public static final int search_voice_btn = 0x7F080436;

  public static final int shortcut = 0x7F08043F;

  public static final int spacer = 0x7F080452;

  public static final int split_action_bar = 0x7F080454;

  public static final int srl_classics_arrow = 0x7F08045B;

  public static final int srl_classics_center = 0x7F08045C;

  public static final int srl_classics_progress = 0x7F08045D;

  public static final int srl_classics_title = 0x7F08045E;

  public static final int srl_classics_update = 0x7F08045F;

  public static final int stepperView = 0x7F08046B;

  public static final int submenuarrow = 0x7F08046F;

  public static final int submit_area = 0x7F080470;

  public static final int svVerifyCode = 0x7F080472;

  public static final int text = 0x7F080483;

  /**
   * textAddressAddress, textAddressName and textAddressPhone are consecutive, at 0x7F080485
   * through 0x7F080487.
   */
  public static final int textAddressAddress = 0x7F080485;

  public static final int textAddressName = 0x7F080486;

  public static final int textAddressPhone = 0x7F080487;

  public static final int textSpacerNoButtons = 0x7F08048E;

  public static final int textSpacerNoTitle = 0x7F08048F;

  public static final int title = 0x7F0804A1;

  public static final int titleView = 0x7F0804A3;

  public static final int title_template = 0x7F0804A4;

  public static final int top = 0x7F0804AB;

  public static final int topLineView = 0x7F0804AC;

  public static final int topPanel = 0x7F0804AD;

  public static final int tvAddress = 0x7F0804C1;

  public static final int tvAgreement = 0x7F0804C4;

  public static final int tvArea = 0x7F0804C9;

  public static final int tvBalance = 0x7F0804CC;

  public static final int tvBirthday = 0x7F0804CD;

  public static final int tvCode = 0x7F0804DD;

  public static final int tvCouponCondition1 = 0x7F0804E4;

  public static final int tvCouponCondition2 = 0x7F0804E5;

  public static final int tvCouponCount = 0x7F0804E6;

  public static final int tvCouponDesc = 0x7F0804E7;

  public static final int tvCouponTime = 0x7F0804E8;

  public static final int tvDefault = 0x7F0804EB;

  /**
   * These four edit fields sit among the tv entries in the text, but their values 0x7F080105 to
   * 0x7F080108 belong numerically just before editNumClickView (0x7F080109). Placement in this
   * file does not group values.
   */
  public static final int editAddressInfo = 0x7F080105;

  public static final int editAddressMobPhone = 0x7F080106;

  public static final int editAddressName = 0x7F080107;

  public static final int editJieDaoAddress = 0x7F080108;

  public static final int tvFAQCount = 0x7F0804FD;

  public static final int tvFindPWD = 0x7F080503;

  public static final int tvFlashSales = 0x7F080505;

  public static final int tvGetVerifyCode = 0x7F08050C;

  public static final int tvGoodsName = 0x7F080518;

  public static final int tvGoodsPrice = 0x7F08051B;

  public static final int tvHuiFu = 0x7F08051F;

  public static final int tvJiangJia = 0x7F080529;

  public static final int tvLang = 0x7F08052B;

  public static final int tvMemberName = 0x7F080534;

  public static final int tvModify = 0x7F080538;

  public static final int tvMonth = 0x7F080539;

  public static final int tvMsgCount = 0x7F08053C;

  public static final int tvName = 0x7F08053D;

  public static final int tvNewCount = 0x7F08053E;

  public static final int tvPhone = 0x7F080552;

  public static final int tvPoint = 0x7F080555;

  public static final int tvPointNum = 0x7F080556;

  public static final int tvPrice = 0x7F080557;

  public static final int tvProcessingOrderCount = 0x7F08055A;

  public static final int tvRegisterTip = 0x7F080566;

  public static final int tvSex = 0x7F080576;

  public static final int tvSkip = 0x7F08057B;

  public static final int tvStickyMemberName = 0x7F080587;

  public static final int tvStoreName = 0x7F08058D;

  /**
   * tvTitle (0x7F080596) and tv_title (0x7F0805C5) are two distinct constants despite the similar
   * names.
   */
  public static final int tvTitle = 0x7F080596;

  public static final int tvUserName = 0x7F08059E;

  public static final int tvWuHuiFu = 0x7F0805A7;

  public static final int tvZiXun = 0x7F0805AF;

  public static final int tvZiXunShiJian = 0x7F0805B0;

  public static final int userGuideView = 0x7F0805D2;

  public static final int verifyCodeLayout = 0x7F0805E3;

  public static final int vhint = 0x7F0805E4;

  public static final int viewpager = 0x7F0805EA;

  public static final int viewpagerTab = 0x7F0805EB;

  public static final int visible = 0x7F0805EC;

  public static final int walletLoadingView = 0x7F0805F4;

  /**
   * From here on the values mostly rise with the declaration order, but the set has gaps.
   * BOTTOM_START is 0x7F080002, the BaseQuickAdapter entries take 0x7F080003 to 0x7F080006, and
   * the next one, FixedBehind, is 0x7F080009. So a number lying between the lowest and highest
   * values here is not certain to have a name in this class.
   */
  public static final int BOTTOM_END = 0x7F080001;

  public static final int BOTTOM_START = 0x7F080002;

  public static final int BaseQuickAdapter_databinding_support = 0x7F080003;

  public static final int BaseQuickAdapter_dragging_support = 0x7F080004;

  public static final int BaseQuickAdapter_swiping_support = 0x7F080005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7F080006;

  public static final int FixedBehind = 0x7F080009;

  public static final int FixedFront = 0x7F08000A;

  public static final int MatchLayout = 0x7F08000C;

  public static final int NO_DEBUG = 0x7F08000D;

  public static final int SHOW_ALL = 0x7F08000F;

  public static final int SHOW_PATH = 0x7F080010;

  public static final int SHOW_PROGRESS = 0x7F080011;

  public static final int Scale = 0x7F080013;

  public static final int TOP_END = 0x7F080014;

  public static final int TOP_START = 0x7F080015;

  public static final int Translate = 0x7F080016;

  public static final int accelerate = 0x7F080017;

  public static final int accessibility_action_clickable_span = 0x7F080018;

  /**
   * The accessibility_custom_action fields take 32 consecutive values, 0x7F080019 to 0x7F080038,
   * but they are assigned in the text order of their suffixes, not by number. After _1
   * (0x7F08001A) comes _10 (0x7F08001B), _2 is 0x7F080025 and _9 is 0x7F080038. Computing action n
   * as accessibility_custom_action_0 + n is therefore wrong for any n above 1. For example,
   * 0x7F080019 + 2 = 0x7F08001B, which is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7F080019;

  public static final int accessibility_custom_action_1 = 0x7F08001A;

  public static final int accessibility_custom_action_10 = 0x7F08001B;

  public static final int accessibility_custom_action_11 = 0x7F08001C;

  public static final int accessibility_custom_action_12 = 0x7F08001D;

  public static final int accessibility_custom_action_13 = 0x7F08001E;

  public static final int accessibility_custom_action_14 = 0x7F08001F;

  public static final int accessibility_custom_action_15 = 0x7F080020;

  public static final int accessibility_custom_action_16 = 0x7F080021;

  public static final int accessibility_custom_action_17 = 0x7F080022;

  public static final int accessibility_custom_action_18 = 0x7F080023;

  public static final int accessibility_custom_action_19 = 0x7F080024;

  public static final int accessibility_custom_action_2 = 0x7F080025;

  public static final int accessibility_custom_action_20 = 0x7F080026;

  public static final int accessibility_custom_action_21 = 0x7F080027;

  public static final int accessibility_custom_action_22 = 0x7F080028;

  public static final int accessibility_custom_action_23 = 0x7F080029;

  public static final int accessibility_custom_action_24 = 0x7F08002A;

  public static final int accessibility_custom_action_25 = 0x7F08002B;

  public static final int accessibility_custom_action_26 = 0x7F08002C;

  public static final int accessibility_custom_action_27 = 0x7F08002D;

  public static final int accessibility_custom_action_28 = 0x7F08002E;

  public static final int accessibility_custom_action_29 = 0x7F08002F;

  public static final int accessibility_custom_action_3 = 0x7F080030;

  public static final int accessibility_custom_action_30 = 0x7F080031;

  public static final int accessibility_custom_action_31 = 0x7F080032;

  public static final int accessibility_custom_action_4 = 0x7F080033;

  public static final int accessibility_custom_action_5 = 0x7F080034;

  public static final int accessibility_custom_action_6 = 0x7F080035;

  public static final int accessibility_custom_action_7 = 0x7F080036;

  public static final int accessibility_custom_action_8 = 0x7F080037;

  public static final int accessibility_custom_action_9 = 0x7F080038;

  public static final int action0 = 0x7F08003A;

  public static final int action_bar_spinner = 0x7F08003F;

  public static final int action_bar_subtitle = 0x7F080040;

  public static final int action_bar_title = 0x7F080041;

  public static final int action_container = 0x7F080042;

  public static final int action_context_bar = 0x7F080043;

  public static final int action_divider = 0x7F080044;

  public static final int action_image = 0x7F080045;

  public static final int action_text = 0x7F08004B;

  public static final int actions = 0x7F08004C;

  public static final int add = 0x7F08004E;

  public static final int adjust_height = 0x7F080051;

  public static final int adjust_width = 0x7F080052;

  public static final int aligned = 0x7F080054;

  public static final int always = 0x7F080056;

  public static final int animateToEnd = 0x7F080057;

  public static final int animateToStart = 0x7F080058;

  public static final int areaLoadingView = 0x7F080059;

  public static final int areaRequestFail = 0x7F08005A;

  public static final int asConfigured = 0x7F08005B;

  public static final int auto = 0x7F08005E;

  public static final int autoCompleteToEnd = 0x7F080060;

  public static final int autoCompleteToStart = 0x7F080061;

  public static final int autoInputLinearLayout = 0x7F080062;

  /**
   * autoInputView_1 to autoInputView_6 are consecutive, 0x7F080063 to 0x7F080068, so
   * autoInputView_1 + (k − 1) gives field k for k from 1 to 6. This holds only as long as no value
   * is changed within the run.
   */
  public static final int autoInputView_1 = 0x7F080063;

  public static final int autoInputView_2 = 0x7F080064;

  public static final int autoInputView_3 = 0x7F080065;

  public static final int autoInputView_4 = 0x7F080066;

  public static final int autoInputView_5 = 0x7F080067;

  public static final int autoInputView_6 = 0x7F080068;

  public static final int auto_center = 0x7F080069;

  public static final int auto_focus = 0x7F08006A;

  public static final int automatic = 0x7F08006B;

  public static final int barrier = 0x7F080071;

  public static final int baseline = 0x7F080072;

  public static final int beginning = 0x7F080074;

  public static final int blocking = 0x7F080075;

  public static final int bottom = 0x7F080076;

  public static final int bounce = 0x7F080078;

  /**
   * btnCancel (0x7F080084) and btn_cancel (0x7F08009E) are different constants, as are btnOK and
   * tv_ok further on. The spelling decides the number.
   */
  public static final int btnCancel = 0x7F080084;

  public static final int btnCheckOrder = 0x7F080085;

  public static final int btnContinue = 0x7F080089;

  public static final int btnOK = 0x7F08008F;

  public static final int btnSubmit = 0x7F080099;

  public static final int btn_cancel = 0x7F08009E;

  public static final int btn_commit = 0x7F08009F;

  public static final int camera = 0x7F0800A2;

  public static final int cancel_action = 0x7F0800A3;

  public static final int cancel_button = 0x7F0800A4;

  public static final int center = 0x7F0800A8;

  public static final int chain = 0x7F0800AD;

  public static final int changing = 0x7F0800AF;

  public static final int check = 0x7F0800B0;

  public static final int checkbox = 0x7F0800B1;

  public static final int checked = 0x7F0800B2;

  public static final int chip = 0x7F0800B3;

  /**
   * chip1, chip2 and chip3 follow chip (0x7F0800B3) directly, at 0x7F0800B4 to 0x7F0800B6.
   * chip_group comes next at 0x7F0800B7.
   */
  public static final int chip1 = 0x7F0800B4;

  public static final int chip2 = 0x7F0800B5;

  public static final int chip3 = 0x7F0800B6;

  public static final int chip_group = 0x7F0800B7;

  public static final int chronometer = 0x7F0800B8;

  public static final int circle_center = 0x7F0800BA;

  public static final int clamp = 0x7F0800BD;

  public static final int clear_text = 0x7F0800BE;

  public static final int clockwise = 0x7F0800C1;

  public static final int collapseActionView = 0x7F0800C2;

  public static final int column = 0x7F0800C3;

  public static final int column_reverse = 0x7F0800C4;

  public static final int confirm_button = 0x7F0800CA;

  public static final int container = 0x7F0800CD;

  public static final int containerLayout = 0x7F0800CE;

  public static final int content = 0x7F0800CF;

  public static final int contentPanel = 0x7F0800D0;

  public static final int content_container = 0x7F0800D2;

  public static final int contiguous = 0x7F0800D3;

  public static final int cos = 0x7F0800D5;

  public static final int counterclockwise = 0x7F0800D6;

  public static final int couponsFingerAnim = 0x7F0800D7;

  public static final int crop_image = 0x7F0800D8;

  public static final int cut = 0x7F0800DE;

  public static final int dark = 0x7F0800DF;

  public static final int date_picker_actions = 0x7F0800E0;

  public static final int day = 0x7F0800E1;

  public static final int decelerate = 0x7F0800E2;

  public static final int decelerateAndComplete = 0x7F0800E3;

  public static final int decode = 0x7F0800E4;

  public static final int decode_failed = 0x7F0800E5;

  public static final int decode_succeeded = 0x7F0800E6;

  public static final int decor_content_parent = 0x7F0800E7;

  public static final int default_activity_button = 0x7F0800E8;

  public static final int delete = 0x7F0800E9;

  public static final int deltaRelative = 0x7F0800EC;

  public static final int design_bottom_sheet = 0x7F0800ED;

  public static final int design_menu_item_action_area = 0x7F0800EE;

  public static final int design_menu_item_action_area_stub = 0x7F0800EF;

  public static final int design_menu_item_text = 0x7F0800F0;

  public static final int design_navigation_view = 0x7F0800F1;

  public static final int dialogContentView = 0x7F0800F2;

  public static final int dialog_button = 0x7F0800F3;

  public static final int disableHome = 0x7F0800F6;

  public static final int disjoint = 0x7F0800F9;

  public static final int dragDown = 0x7F0800FA;

  public static final int dragEnd = 0x7F0800FB;

  public static final int dragLeft = 0x7F0800FD;

  public static final int dragRight = 0x7F0800FE;

  public static final int dragStart = 0x7F0800FF;

  public static final int dragUp = 0x7F080100;

  public static final int dropdown_menu = 0x7F080101;

  public static final int easeIn = 0x7F080102;

  public static final int easeInOut = 0x7F080103;

  public static final int easeOut = 0x7F080104;

  public static final int editNumClickView = 0x7F080109;

  public static final int elastic = 0x7F08010B;

  public static final int end = 0x7F08010F;

  public static final int endToStart = 0x7F080110;

  public static final int end_padder = 0x7F080111;

  public static final int etCode = 0x7F080114;

  public static final int etCount = 0x7F080116;

  public static final int etCustomHost = 0x7F080117;

  public static final int etCustomIMApi = 0x7F080118;

  public static final int etCustomIMWebSocket = 0x7F080119;

  public static final int etNum = 0x7F08011A;

  public static final int etPhone = 0x7F08011C;

  public static final int etPwd = 0x7F08011F;

  public static final int etSearchText = 0x7F080120;

  public static final int etSurePwd = 0x7F080121;

  public static final int etUUID = 0x7F080122;

  public static final int etUserName = 0x7F080124;

  public static final int expand_activities_button = 0x7F08012B;

  public static final int expanded_menu = 0x7F08012C;

  public static final int fade = 0x7F08012D;

  public static final int fill = 0x7F080130;

  public static final int filled = 0x7F080133;

  public static final int filterView = 0x7F080134;

  public static final int flChoosens = 0x7F08013D;

  public static final int fl_content = 0x7F080142;

  public static final int fl_my_container = 0x7F080143;

  public static final int fl_zxing_container = 0x7F080144;

  public static final int flex_end = 0x7F080147;

  public static final int flex_start = 0x7F080148;

  public static final int flip = 0x7F080149;

  public static final int floating = 0x7F08014A;

  public static final int focusView = 0x7F08014B;

  public static final int folder_list = 0x7F08014C;

  public static final int forever = 0x7F08014D;

  public static final int glide_custom_view_target_tag = 0x7F080151;

  public static final int greenView = 0x7F08015D;

  public static final int guideline = 0x7F080160;

  public static final int hardware = 0x7F080161;

  public static final int header_title = 0x7F080162;

  public static final int homeAsUp = 0x7F080166;

  public static final int honorRequest = 0x7F080167;

  public static final int hour = 0x7F080168;

  public static final int icon = 0x7F08016B;

  public static final int icon_group = 0x7F08016C;

  public static final int icon_only = 0x7F08016D;

  public static final int id_ll_ok = 0x7F08016E;

  public static final int id_ll_root = 0x7F08016F;

  public static final int id_titleBar = 0x7F080170;

  public static final int ifRoom = 0x7F080172;

  public static final int ignore = 0x7F080173;

  public static final int ignoreRequest = 0x7F080174;

  public static final int image_num = 0x7F080177;

  public static final int image_view_crop = 0x7F080178;

  public static final int image_view_state_aspect_ratio = 0x7F080179;

  public static final int image_view_state_rotate = 0x7F08017A;

  public static final int image_view_state_scale = 0x7F08017B;

  public static final int info = 0x7F080181;

  public static final int inward = 0x7F080184;

  public static final int italic = 0x7F080185;

  public static final int item_touch_helper_previous_elevation = 0x7F080186;

  public static final int ivAddAddress = 0x7F08018B;

  public static final int ivArrow = 0x7F08018F;

  public static final int ivAvatar = 0x7F080190;

  /**
   * ivBack (0x7F080191) and iv_back (0x7F0801F0) hold different values, so code that finds one by
   * number will not match the other.
   */
  public static final int ivBack = 0x7F080191;

  public static final int ivChinese = 0x7F080197;

  public static final int ivClear = 0x7F080198;

  public static final int ivClearInput = 0x7F08019A;

  public static final int ivClose = 0x7F08019B;

  public static final int ivDel = 0x7F08019D;

  public static final int ivDelete = 0x7F08019E;

  public static final int ivEdit = 0x7F0801A1;

  public static final int ivEmpty = 0x7F0801A3;

  public static final int ivEnglish = 0x7F0801A4;

  public static final int ivFlashlight = 0x7F0801AA;

  public static final int ivGift = 0x7F0801AB;

  public static final int ivGiftFlag = 0x7F0801AC;

  public static final int ivGoodPic = 0x7F0801AD;

  public static final int ivGoods = 0x7F0801AE;

  public static final int ivGoodsPic = 0x7F0801B3;

  public static final int ivGou = 0x7F0801B4;

  public static final int ivLoaction = 0x7F0801BE;

  public static final int ivLoading = 0x7F0801BF;

  public static final int ivMM3 = 0x7F0801C0;

  public static final int ivMemberAvatar = 0x7F0801C1;

  public static final int ivMinus = 0x7F0801C2;

  public static final int ivMore = 0x7F0801C3;

  public static final int ivMoreFilter = 0x7F0801C4;

  public static final int ivNewBonus = 0x7F0801C5;

  public static final int ivNewCoupon = 0x7F0801C6;

  public static final int ivNext = 0x7F0801C7;

  public static final int ivNickNameArrow = 0x7F0801C8;

  public static final int ivPlus = 0x7F0801CC;

  public static final int ivResult = 0x7F0801CE;

  public static final int ivScan = 0x7F0801D2;

  public static final int ivSelect = 0x7F0801D6;

  public static final int ivSelectAll = 0x7F0801D7;

  public static final int ivSelectMonth = 0x7F0801D9;

  public static final int ivSelected = 0x7F0801DA;

  public static final int ivSetting = 0x7F0801DC;

  public static final int ivStatus = 0x7F0801E3;

  public static final int ivStickyMemberAvatar = 0x7F0801E4;

  public static final int ivStickyNickNameArrow = 0x7F0801E5;

  public static final int ivStore = 0x7F0801E6;

  public static final int ivUse = 0x7F0801ED;

  public static final int ivWalletWaitActivate = 0x7F0801EE;

  public static final int ivZawgyi = 0x7F0801EF;

  public static final int iv_back = 0x7F0801F0;

  public static final int iv_delete = 0x7F0801F2;

  public static final int iv_dir_cover = 0x7F0801F3;

  public static final int iv_dot = 0x7F0801F4;

  public static final int iv_icon = 0x7F0801F5;

  public static final int iv_pager = 0x7F0801F6;

  public static final int iv_photo = 0x7F0801F7;

  public static final int iv_picture = 0x7F0801F8;

  public static final int iv_play = 0x7F0801F9;

  public static final int jumpToEnd = 0x7F0801FB;

  public static final int jumpToStart = 0x7F0801FC;

  public static final int labelGroup = 0x7F0801FE;

  public static final int labeled = 0x7F0801FF;

  public static final int language_setting_btn_go_setting = 0x7F080200;

  public static final int language_setting_title = 0x7F080201;

  public static final int largeLabel = 0x7F080202;

  public static final int launch_product_query = 0x7F080203;

  public static final int layout = 0x7F080204;

  public static final int layout_aspect_ratio = 0x7F080206;

  public static final int layout_rotate_wheel = 0x7F080207;

  public static final int layout_scale_wheel = 0x7F080208;

  public static final int left = 0x7F080209;

  public static final int leftToRight = 0x7F08020A;

  public static final int light = 0x7F08020C;

  /**
   * line1 to line5 run from 0x7F08020E to 0x7F080212 and directly follow line (0x7F08020D) at the
   * top of the file. line + k equals field k for k from 1 to 5.
   */
  public static final int line1 = 0x7F08020E;

  public static final int line2 = 0x7F08020F;

  public static final int line3 = 0x7F080210;

  public static final int line4 = 0x7F080211;

  public static final int line5 = 0x7F080212;

  public static final int listMode = 0x7F080215;

  public static final int list_item = 0x7F080216;

  public static final int llAddCustomConfig = 0x7F080218;

  public static final int llAllImage = 0x7F08021D;

  public static final int llBg = 0x7F080225;

  public static final int llBirthday = 0x7F080229;

  public static final int llCategory = 0x7F080235;

  public static final int llContainer = 0x7F080240;

  public static final int llCountDown = 0x7F080245;

  public static final int llCustomConfig = 0x7F080248;

  public static final int llDel = 0x7F080249;

  public static final int llEdit = 0x7F080250;

  public static final int llEmpty = 0x7F080254;

  public static final int llEnglish = 0x7F080255;

  public static final int llFilter = 0x7F080259;

  public static final int llHome = 0x7F08026D;

  public static final int llItem = 0x7F08027A;

  public static final int llItems = 0x7F08027B;

  public static final int llLeft = 0x7F08027F;

  public static final int llLoadMoreEnd = 0x7F080280;

  public static final int llLoadMoreFail = 0x7F080282;

  public static final int llLoginInfo = 0x7F080285;

  public static final int llMM3 = 0x7F080286;

  public static final int llMine = 0x7F08028C;

  public static final int llMyanmar3 = 0x7F080293;

  /**
   * llNumber0 to llNumber9 are ten consecutive values, 0x7F080296 to 0x7F08029F, in numeric suffix
   * order. For example, llNumber0 + 7 = 0x7F08029D = llNumber7. Unlike the accessibility group,
   * the single-digit suffixes keep text and numeric order the same.
   */
  public static final int llNumber0 = 0x7F080296;

  public static final int llNumber1 = 0x7F080297;

  public static final int llNumber2 = 0x7F080298;

  public static final int llNumber3 = 0x7F080299;

  public static final int llNumber4 = 0x7F08029A;

  public static final int llNumber5 = 0x7F08029B;

  public static final int llNumber6 = 0x7F08029C;

  public static final int llNumber7 = 0x7F08029D;

  public static final int llNumber8 = 0x7F08029E;

  public static final int llNumber9 = 0x7F08029F;

  public static final int llOrder = 0x7F0802A2;

  /**
   * llPoint1 to llPoint6 are consecutive, 0x7F0802AD to 0x7F0802B2. They sit directly after
   * llPoint (0x7F0802AC) from the top of the file, so llPoint + k equals llPoint k for k from 1 to
   * 6.
   */
  public static final int llPoint1 = 0x7F0802AD;

  public static final int llPoint2 = 0x7F0802AE;

  public static final int llPoint3 = 0x7F0802AF;

  public static final int llPoint4 = 0x7F0802B0;

  public static final int llPoint5 = 0x7F0802B1;

  public static final int llPoint6 = 0x7F0802B2;

  public static final int llRefresh = 0x7F0802B7;

  public static final int llRetry = 0x7F0802BA;

  public static final int llShoppingCart = 0x7F0802C5;

  public static final int llStorageMask = 0x7F0802D4;

  public static final int llTitle = 0x7F0802DA;

  public static final int llVerifying = 0x7F0802E3;

  public static final int ll_check = 0x7F0802ED;

  public static final int ll_root = 0x7F0802EE;

  public static final int load_more_load_end_view = 0x7F0802F1;

  public static final int load_more_load_fail_view = 0x7F0802F2;

  public static final int load_more_loading_view = 0x7F0802F3;

  public static final int loading = 0x7F0802F4;

  public static final int loadingImageView = 0x7F0802F5;

  public static final int loading_progress = 0x7F0802F7;

  public static final int loading_text = 0x7F0802F8;

  public static final int longImg = 0x7F0802F9;

  public static final int lottie_layer_name = 0x7F0802FA;

  public static final int mask = 0x7F080302;

  public static final int masked = 0x7F080303;

  public static final int material_clock_display = 0x7F080304;

  public static final int material_clock_face = 0x7F080305;

  public static final int material_clock_hand = 0x7F080306;

  public static final int material_clock_period_am_button = 0x7F080307;

  public static final int material_clock_period_pm_button = 0x7F080308;

  public static final int material_clock_period_toggle = 0x7F080309;

  public static final int material_hour_text_input = 0x7F08030A;

  public static final int material_hour_tv = 0x7F08030B;

  public static final int material_label = 0x7F08030C;

  public static final int material_minute_text_input = 0x7F08030D;

  public static final int material_minute_tv = 0x7F08030E;

  public static final int material_textinput_timepicker = 0x7F08030F;

  public static final int material_timepicker_cancel_button = 0x7F080310;

  public static final int material_timepicker_container = 0x7F080311;

  public static final int material_timepicker_edit_text = 0x7F080312;

  public static final int material_timepicker_mode_button = 0x7F080313;

  public static final int material_timepicker_ok_button = 0x7F080314;

  public static final int material_timepicker_view = 0x7F080315;

  public static final int material_value_index = 0x7F080316;

  public static final int media_actions = 0x7F080318;

  public static final int menu_crop = 0x7F080319;

  public static final int menu_loader = 0x7F08031A;

  public static final int middle = 0x7F08031C;

  public static final int min = 0x7F08031D;

  public static final int mini = 0x7F08031F;

  public static final int mirror = 0x7F080320;

  public static final int month = 0x7F080321;

  public static final int month_grid = 0x7F080322;

  public static final int month_navigation_bar = 0x7F080323;

  public static final int month_navigation_fragment_toggle = 0x7F080324;

  public static final int month_navigation_next = 0x7F080325;

  public static final int month_navigation_previous = 0x7F080326;

  public static final int month_title = 0x7F080327;

  public static final int motion_base = 0x7F08032B;

  public static final int mtrl_anchor_parent = 0x7F08032C;

  public static final int mtrl_calendar_day_selector_frame = 0x7F08032D;

  public static final int mtrl_calendar_days_of_week = 0x7F08032E;

  public static final int mtrl_calendar_frame = 0x7F08032F;

  public static final int mtrl_calendar_main_pane = 0x7F080330;

  public static final int mtrl_calendar_months = 0x7F080331;

  public static final int mtrl_calendar_selection_frame = 0x7F080332;

  public static final int mtrl_calendar_text_input_frame = 0x7F080333;

  public static final int mtrl_calendar_year_selector_frame = 0x7F080334;

  public static final int mtrl_card_checked_layer_id = 0x7F080335;

  public static final int mtrl_child_content_container = 0x7F080336;

  public static final int mtrl_internal_children_alpha_tag = 0x7F080337;

  public static final int mtrl_motion_snapshot_view = 0x7F080338;

  public static final int mtrl_picker_fullscreen = 0x7F080339;

  public static final int mtrl_picker_header = 0x7F08033A;

  public static final int mtrl_picker_header_selection_text = 0x7F08033B;

  public static final int mtrl_picker_header_title_and_selection = 0x7F08033C;

  public static final int mtrl_picker_header_toggle = 0x7F08033D;

  public static final int mtrl_picker_text_input_date = 0x7F08033E;

  public static final int mtrl_picker_text_input_range_end = 0x7F08033F;

  public static final int mtrl_picker_text_input_range_start = 0x7F080340;

  public static final int mtrl_picker_title_text = 0x7F080341;

  public static final int mtrl_view_tag_bottom_padding = 0x7F080342;

  public static final int multiply = 0x7F080343;

  public static final int musicSeekBar = 0x7F080344;

  public static final int navigation_header_container = 0x7F080345;

  public static final int never = 0x7F080346;

  public static final int none = 0x7F080348;

  public static final int normal = 0x7F080349;

  public static final int nowrap = 0x7F08034D;

  public static final int off = 0x7F080350;

  public static final int on = 0x7F080351;

  /**
   * options1, options2 and options3 take 0x7F080353 to 0x7F080355, with optionspicker right after
   * at 0x7F080356.
   */
  public static final int options1 = 0x7F080353;

  public static final int options2 = 0x7F080354;

  public static final int options3 = 0x7F080355;

  public static final int optionspicker = 0x7F080356;

  public static final int outline = 0x7F08035C;

  public static final int outmost_container = 0x7F08035D;

  public static final int outward = 0x7F08035E;

  public static final int packed = 0x7F08035F;

  public static final int parallax = 0x7F080361;

  public static final int parentRelative = 0x7F080364;

  public static final int password_toggle = 0x7F080366;

  public static final int path = 0x7F080367;

  public static final int pathRelative = 0x7F080368;

  public static final int pbLoading = 0x7F08036D;

  public static final int percent = 0x7F08036F;

  public static final int photoPagerFragment = 0x7F080370;

  public static final int photoPickerFragment = 0x7F080371;

  public static final int picture_id_preview = 0x7F080373;

  public static final int picture_left_back = 0x7F080374;

  public static final int picture_recycler = 0x7F080375;

  public static final int picture_right = 0x7F080376;

  public static final int picture_title = 0x7F080377;

  public static final int picture_tv_cancel = 0x7F080378;

  public static final int picture_tv_img_num = 0x7F080379;

  public static final int picture_tv_ok = 0x7F08037A;

  public static final int picture_tv_photo = 0x7F08037B;

  public static final int picture_tv_video = 0x7F08037C;

  public static final int pin = 0x7F08037D;

  public static final int point = 0x7F08037F;

  public static final int position = 0x7F08038D;

  public static final int postLayout = 0x7F08038E;

  public static final int preview_image = 0x7F08038F;

  public static final int preview_pager = 0x7F080390;

  public static final int progress_circular = 0x7F080394;

  public static final int progress_horizontal = 0x7F080395;

  public static final int provinceLoadingView = 0x7F080396;

  public static final int provinceRequestFail = 0x7F080397;

  public static final int quit = 0x7F080398;

  public static final int redView = 0x7F0803A5;

  public static final int refreshImageView = 0x7F0803A6;

  public static final int refreshLayout = 0x7F0803A7;

  public static final int repeat = 0x7F0803A8;

  public static final int restart = 0x7F0803AA;

  public static final int restart_preview = 0x7F0803AB;

  public static final int return_scan_result = 0x7F0803AC;

  public static final int reverse = 0x7F0803AD;

  public static final int reverseSawtooth = 0x7F0803AE;

  public static final int right = 0x7F0803AF;

  public static final int rightToLeft = 0x7F0803B1;

  public static final int right_icon = 0x7F0803B2;

  public static final int rlCondition = 0x7F0803BD;

  public static final int rlDiscountRate = 0x7F0803C2;

  public static final int rlFlag = 0x7F0803C5;

  public static final int rlRight = 0x7F0803DC;

  public static final int rl_bottom = 0x7F0803F1;

  /**
   * rlImageLayout (0x7F0803CB) is declared after rl_bottom (0x7F0803F1) although its value is
   * smaller. This is one place where the otherwise rising order in this part breaks.
   */
  public static final int rlImageLayout = 0x7F0803CB;

  public static final int rl_first_image = 0x7F0803F2;

  public static final int rl_picture_title = 0x7F0803F3;

  public static final int rl_title = 0x7F0803F4;

  public static final int rmb = 0x7F0803F6;

  public static final int rotate_scroll_wheel = 0x7F0803F7;

  public static final int rounded = 0x7F0803F8;

  public static final int row = 0x7F0803F9;

  public static final int row_index_key = 0x7F0803FA;

  public static final int row_reverse = 0x7F0803FB;

  public static final int rv_photos = 0x7F08041F;

  public static final int rv_topbar = 0x7F080420;

  public static final int save_non_transition_alpha = 0x7F080421;

  public static final int save_overlay_view = 0x7F080422;

  public static final int sawtooth = 0x7F080423;

  public static final int scale = 0x7F080424;

  public static final int scale_scroll_wheel = 0x7F080425;

  public static final int screen = 0x7F080426;

  public static final int scrollable = 0x7F08042B;

  public static final int second = 0x7F080437;

  public static final int select_bar_layout = 0x7F080438;

  public static final int select_dialog_listview = 0x7F080439;

  public static final int selected = 0x7F08043A;

  public static final int selection_type = 0x7F08043B;

  public static final int shadowMask = 0x7F08043C;

  public static final int showCustom = 0x7F080440;

  public static final int showHome = 0x7F080441;

  public static final int showTitle = 0x7F080442;

  public static final int sin = 0x7F080443;

  public static final int slide = 0x7F080446;

  public static final int smallLabel = 0x7F080447;

  public static final int smart = 0x7F080448;

  public static final int snackbar_action = 0x7F080449;

  public static final int snackbar_text = 0x7F08044A;

  public static final int software = 0x7F08044D;

  public static final int space_around = 0x7F08044F;

  public static final int space_between = 0x7F080450;

  public static final int space_evenly = 0x7F080451;

  public static final int spline = 0x7F080453;

  public static final int spread = 0x7F080455;

  public static final int spread_inside = 0x7F080456;

  public static final int square = 0x7F080457;

  public static final int src_atop = 0x7F080458;

  public static final int src_in = 0x7F080459;

  public static final int src_over = 0x7F08045A;

  public static final int standard = 0x7F080460;

  public static final int start = 0x7F080461;

  public static final int startHorizontal = 0x7F080462;

  public static final int startToEnd = 0x7F080463;

  public static final int startVertical = 0x7F080464;

  public static final int state_aspect_ratio = 0x7F080465;

  public static final int state_rotate = 0x7F080466;

  public static final int state_scale = 0x7F080467;

  public static final int staticLayout = 0x7F080468;

  public static final int staticPostLayout = 0x7F080469;

  public static final int status_bar_latest_event_content = 0x7F08046A;

  public static final int stop = 0x7F08046C;

  public static final int stretch = 0x7F08046E;

  public static final int tabMode = 0x7F080476;

  public static final int tag_accessibility_actions = 0x7F080477;

  public static final int tag_accessibility_clickable_spans = 0x7F080478;

  public static final int tag_accessibility_heading = 0x7F080479;

  public static final int tag_accessibility_pane_title = 0x7F08047A;

  public static final int tag_screen_reader_focusable = 0x7F08047B;

  public static final int tag_transition_group = 0x7F08047C;

  public static final int tag_unhandled_key_event_manager = 0x7F08047D;

  public static final int tag_unhandled_key_listeners = 0x7F08047E;

  public static final int test_checkbox_android_button_tint = 0x7F08047F;

  public static final int test_checkbox_app_button_tint = 0x7F080480;

  public static final int test_radiobutton_android_button_tint = 0x7F080481;

  public static final int test_radiobutton_app_button_tint = 0x7F080482;

  public static final int text2 = 0x7F080484;

  public static final int text_input_end_icon = 0x7F080494;

  public static final int text_input_error_icon = 0x7F080495;

  public static final int text_input_start_icon = 0x7F080496;

  public static final int text_view_rotate = 0x7F080497;

  public static final int text_view_scale = 0x7F080498;

  public static final int textinput_counter = 0x7F080499;

  public static final int textinput_error = 0x7F08049A;

  public static final int textinput_helper_text = 0x7F08049B;

  public static final int textinput_placeholder = 0x7F08049C;

  public static final int textinput_prefix_text = 0x7F08049D;

  public static final int textinput_suffix_text = 0x7F08049E;

  public static final int time = 0x7F08049F;

  public static final int timepicker = 0x7F0804A0;

  public static final int titleDividerNoCustom = 0x7F0804A2;

  public static final int toast_icon = 0x7F0804A5;

  public static final int toast_root = 0x7F0804A6;

  public static final int toast_text = 0x7F0804A7;

  public static final int toolbar = 0x7F0804A9;

  public static final int toolbar_title = 0x7F0804AA;

  public static final int touch_outside = 0x7F0804B0;

  public static final int transition_current_scene = 0x7F0804B3;

  public static final int transition_layout_save = 0x7F0804B4;

  public static final int transition_position = 0x7F0804B5;

  public static final int transition_scene_layoutid_cache = 0x7F0804B6;

  public static final int transition_transform = 0x7F0804B7;

  public static final int triangle = 0x7F0804B8;

  public static final int tvAccount = 0x7F0804BA;

  public static final int tvApi = 0x7F0804C7;

  public static final int tvCancel = 0x7F0804D3;

  public static final int tvChinese = 0x7F0804DB;

  public static final int tvClear = 0x7F0804DC;

  public static final int tvConfirm = 0x7F0804DE;

  public static final int tvContent = 0x7F0804E1;

  public static final int tvDealerDiscountPrice = 0x7F0804EA;

  public static final int tvDialogMessage = 0x7F0804EF;

  public static final int tvDialogTitle = 0x7F0804F0;

  public static final int tvDir = 0x7F0804F1;

  public static final int tvDiscountRate = 0x7F0804F4;

  public static final int tvDone = 0x7F0804F6;

  public static final int tvEarnestPayment = 0x7F0804F7;

  public static final int tvEmptyBody = 0x7F0804F9;

  public static final int tvEmptyTitle = 0x7F0804FA;

  public static final int tvEnglish = 0x7F0804FB;

  public static final int tvFilter = 0x7F080501;

  public static final int tvFullPayment = 0x7F080509;

  public static final int tvGiftName = 0x7F08050D;

  public static final int tvGiftNum = 0x7F08050E;

  public static final int tvGoodName = 0x7F080511;

  public static final int tvGoodPrice = 0x7F080512;

  public static final int tvGuideTitle = 0x7F08051D;

  public static final int tvHour = 0x7F08051E;

  public static final int tvImApi = 0x7F080524;

  public static final int tvImWs = 0x7F080525;

  public static final int tvItemCode = 0x7F080527;

  public static final int tvMM3 = 0x7F080530;

  public static final int tvMinute = 0x7F080537;

  public static final int tvMsg = 0x7F08053B;

  public static final int tvOriginPrice = 0x7F08054E;

  public static final int tvPayMoney = 0x7F080550;

  public static final int tvPromotionFlag = 0x7F08055B;

  public static final int tvResult = 0x7F080568;

  public static final int tvSec = 0x7F08056E;

  public static final int tvSoldNum = 0x7F080582;

  public static final int tvSpec = 0x7F080583;

  public static final int tvSubMessage = 0x7F08058E;

  public static final int tvText = 0x7F080592;

  public static final int tvToken = 0x7F080597;

  public static final int tvZawgyi = 0x7F0805AA;

  public static final int tvZheKouLiDu = 0x7F0805AB;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop keep their capitalised suffixes and are separate from quit
   * (0x7F080398) and stop (0x7F08046C).
   */
  public static final int tv_PlayPause = 0x7F0805B1;

  public static final int tv_Quit = 0x7F0805B2;

  public static final int tv_Stop = 0x7F0805B3;

  public static final int tv_content = 0x7F0805B4;

  public static final int tv_dir_name = 0x7F0805B5;

  public static final int tv_duration = 0x7F0805B6;

  public static final int tv_empty = 0x7F0805B7;

  public static final int tv_folder_name = 0x7F0805B8;

  public static final int tv_handle = 0x7F0805B9;

  public static final int tv_img_num = 0x7F0805BA;

  public static final int tv_isGif = 0x7F0805BB;

  public static final int tv_long_chart = 0x7F0805BC;

  public static final int tv_message = 0x7F0805BD;

  public static final int tv_musicStatus = 0x7F0805BE;

  public static final int tv_musicTime = 0x7F0805BF;

  public static final int tv_musicTotal = 0x7F0805C0;

  public static final int tv_ok = 0x7F0805C1;

  public static final int tv_prompt = 0x7F0805C2;

  public static final int tv_sign = 0x7F0805C3;

  public static final int tv_title = 0x7F0805C5;

  public static final int tv_title_camera = 0x7F0805C6;

  public static final int ucrop = 0x7F0805C8;

  public static final int ucrop_frame = 0x7F0805C9;

  public static final int ucrop_mulit_photobox = 0x7F0805CA;

  public static final int ucrop_photobox = 0x7F0805CB;

  public static final int unchecked = 0x7F0805CC;

  public static final int uniform = 0x7F0805CD;

  public static final int unlabeled = 0x7F0805CF;

  public static final int up = 0x7F0805D0;

  public static final int useLogo = 0x7F0805D1;

  /**
   * vPoint1 to vPoint6 are consecutive, 0x7F0805D6 to 0x7F0805DB, and do not line up with llPoint1
   * to llPoint6. vPoint k minus llPoint k is 0x7F0805D6 − 0x7F0802AD = 0x329 for every k from 1 to
   * 6.
   */
  public static final int vPoint1 = 0x7F0805D6;

  public static final int vPoint2 = 0x7F0805D7;

  public static final int vPoint3 = 0x7F0805D8;

  public static final int vPoint4 = 0x7F0805D9;

  public static final int vPoint5 = 0x7F0805DA;

  public static final int vPoint6 = 0x7F0805DB;

  public static final int vSelectedMask = 0x7F0805DC;

  /**
   * verifyCode1 to verifyCode6 are consecutive, 0x7F0805DD to 0x7F0805E2, just before
   * verifyCodeLayout (0x7F0805E3) near the top of the file.
   */
  public static final int verifyCode1 = 0x7F0805DD;

  public static final int verifyCode2 = 0x7F0805DE;

  public static final int verifyCode3 = 0x7F0805DF;

  public static final int verifyCode4 = 0x7F0805E0;

  public static final int verifyCode5 = 0x7F0805E1;

  public static final int verifyCode6 = 0x7F0805E2;

  public static final int video_view = 0x7F0805E5;

  public static final int view_offset_helper = 0x7F0805E7;

  public static final int view_overlay = 0x7F0805E8;

  public static final int viewfinder_view = 0x7F0805E9;

  public static final int vp_photos = 0x7F0805F1;

  public static final int vsEmpty = 0x7F0805F2;

  public static final int vsNoNetwork = 0x7F0805F3;

  public static final int wide = 0x7F0805F5;

  public static final int withText = 0x7F0805F6;

  public static final int withinBounds = 0x7F0805F7;

  public static final int wrap = 0x7F0805F8;

  public static final int wrap_content = 0x7F0805F9;

  public static final int wrap_reverse = 0x7F0805FA;

  public static final int wrapper_controls = 0x7F0805FB;

  public static final int wrapper_reset_rotate = 0x7F0805FC;

  public static final int wrapper_rotate_by_angle = 0x7F0805FD;

  public static final int wrapper_states = 0x7F0805FE;

  /**
   * year, yellowView and zero_corner_chip are 0x7F080600 to 0x7F080602. wrapper_states before them
   * is 0x7F0805FE, so 0x7F0805FF has no name here.
   */
  public static final int year = 0x7F080600;

  public static final int yellowView = 0x7F080601;

  /**
   * zero_corner_chip is the largest value in the class and BOTTOM_END (0x7F080001) the smallest.
   * In decimal they are 2131230720 + 1538 = 2131232258 and 2131230721, so every value fits in a
   * positive int with room to spare.
   */
  public static final int zero_corner_chip = 0x7F080602;
}
