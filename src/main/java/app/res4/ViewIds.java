/*
 * Holds a flat table of named int identifiers so that other code can refer to each number by name
 * rather than by its raw value. Most fields get their value in the declaration, which makes them
 * constant variables: javac copies the number into every class that refers to them, and they may
 * serve as switch case labels. The remaining fields are declared blank and filled in by the static
 * initializer at the end, so callers fetch those from this class at run time, and the first such
 * read runs that initializer. The class has no methods, and every field is final, so no value
 * changes after initialization.
 */
package app.res4;

/**
 * Declared final so it cannot be subclassed, and every field is static, so callers read values
 * through the class name, as in ViewIds.recyclerView. The class declares no constructor, so Java
 * supplies a public no-argument one, but an instance carries no data of its own. Each blank field
 * below gets a number that falls between the numbers of the inline fields declared just before and
 * after it, so both kinds share one sequence.
 */
public final class ViewIds {
  /**
   * An inline constant. Because 2131230721 is a constant expression, a class compiled against
   * BOTTOM_END stores that number itself, so editing it here has no effect on such a class until
   * that class is recompiled. Reading it also does not start initialization of ViewIds.
   */
  public static final int BOTTOM_END = 2131230721;
  
  public static final int BOTTOM_START = 2131230722;
  
  public static final int BaseQuickAdapter_databinding_support = 2131230723;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230724;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230725;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230726;
  
  /**
   * The value jumps by three from BaseQuickAdapter_viewholder_support (2131230726) to 2131230729,
   * so neighbouring declarations do not always differ by one, and a value cannot be inferred from
   * its position in the list.
   */
  public static final int FixedBehind = 2131230729;
  
  public static final int FixedFront = 2131230730;
  
  public static final int MatchLayout = 2131230732;
  
  public static final int NO_DEBUG = 2131230733;
  
  public static final int SHOW_ALL = 2131230735;
  
  public static final int SHOW_PATH = 2131230736;
  
  public static final int SHOW_PROGRESS = 2131230737;
  
  public static final int Scale = 2131230739;
  
  public static final int TOP_END = 2131230740;
  
  public static final int TOP_START = 2131230741;
  
  public static final int Translate = 2131230742;
  
  public static final int accelerate = 2131230743;
  
  public static final int accessibility_action_clickable_span = 2131230744;
  
  /**
   * Values in the accessibility_custom_action_ run follow the textual order of the suffixes, not
   * their numeric order: after _0 (2131230745) and _1 (2131230746) come _10 through _19, then _2
   * at 2131230757.
   */
  public static final int accessibility_custom_action_0 = 2131230745;
  
  public static final int accessibility_custom_action_1 = 2131230746;
  
  /**
   * Computing an entry as accessibility_custom_action_0 plus an index gives the wrong field. For
   * example, 2131230745 + 10 = 2131230755 is _18, while _10 itself holds 2131230747. Refer to each
   * name directly.
   */
  public static final int accessibility_custom_action_10 = 2131230747;
  
  public static final int accessibility_custom_action_11 = 2131230748;
  
  public static final int accessibility_custom_action_12 = 2131230749;
  
  public static final int accessibility_custom_action_13 = 2131230750;
  
  public static final int accessibility_custom_action_14 = 2131230751;
  
  public static final int accessibility_custom_action_15 = 2131230752;
  
  public static final int accessibility_custom_action_16 = 2131230753;
  
  public static final int accessibility_custom_action_17 = 2131230754;
  
  public static final int accessibility_custom_action_18 = 2131230755;
  
  public static final int accessibility_custom_action_19 = 2131230756;
  
  public static final int accessibility_custom_action_2 = 2131230757;
  
  public static final int accessibility_custom_action_20 = 2131230758;
  
  public static final int accessibility_custom_action_21 = 2131230759;
  
  public static final int accessibility_custom_action_22 = 2131230760;
  
  public static final int accessibility_custom_action_23 = 2131230761;
  
  public static final int accessibility_custom_action_24 = 2131230762;
  
  public static final int accessibility_custom_action_25 = 2131230763;
  
  public static final int accessibility_custom_action_26 = 2131230764;
  
  public static final int accessibility_custom_action_27 = 2131230765;
  
  public static final int accessibility_custom_action_28 = 2131230766;
  
  public static final int accessibility_custom_action_29 = 2131230767;
  
  public static final int accessibility_custom_action_3 = 2131230768;
  
  public static final int accessibility_custom_action_30 = 2131230769;
  
  public static final int accessibility_custom_action_31 = 2131230770;
  
  public static final int accessibility_custom_action_4 = 2131230771;
  
  public static final int accessibility_custom_action_5 = 2131230772;
  
  public static final int accessibility_custom_action_6 = 2131230773;
  
  public static final int accessibility_custom_action_7 = 2131230774;
  
  public static final int accessibility_custom_action_8 = 2131230775;
  
  public static final int accessibility_custom_action_9 = 2131230776;
  
  public static final int action0 = 2131230778;
  
  public static final int action_bar = 2131230779;
  
  public static final int action_bar_activity_content = 2131230780;
  
  public static final int action_bar_container = 2131230781;
  
  public static final int action_bar_root = 2131230782;
  
  public static final int action_bar_spinner = 2131230783;
  
  public static final int action_bar_subtitle = 2131230784;
  
  public static final int action_bar_title = 2131230785;
  
  public static final int action_container = 2131230786;
  
  public static final int action_context_bar = 2131230787;
  
  public static final int action_divider = 2131230788;
  
  public static final int action_image = 2131230789;
  
  public static final int action_menu_divider = 2131230790;
  
  public static final int action_menu_presenter = 2131230791;
  
  public static final int action_mode_bar = 2131230792;
  
  public static final int action_mode_bar_stub = 2131230793;
  
  public static final int action_mode_close_button = 2131230794;
  
  public static final int action_text = 2131230795;
  
  public static final int actions = 2131230796;
  
  public static final int activity_chooser_view_content = 2131230797;
  
  public static final int add = 2131230798;
  
  /**
   * A blank final, so not a constant variable. The static block stores 2131230799, one above add
   * (2131230798) and one below addressLoadingView (2131230800). Callers read it from this class at
   * run time, so it cannot appear as a switch case label.
   */
  public static final int addShoppingCartLoadingView;
  
  public static final int addressLoadingView = 2131230800;
  
  public static final int adjust_height = 2131230801;
  
  public static final int adjust_width = 2131230802;
  
  public static final int alertTitle = 2131230803;
  
  public static final int aligned = 2131230804;
  
  public static final int always = 2131230806;
  
  public static final int animateToEnd = 2131230807;
  
  public static final int animateToStart = 2131230808;
  
  public static final int areaLoadingView = 2131230809;
  
  public static final int areaRequestFail = 2131230810;
  
  public static final int asConfigured = 2131230811;
  
  public static final int async = 2131230812;
  
  public static final int auto = 2131230814;
  
  public static final int autoComplete = 2131230815;
  
  public static final int autoCompleteToEnd = 2131230816;
  
  public static final int autoCompleteToStart = 2131230817;
  
  public static final int autoInputLinearLayout = 2131230818;
  
  /**
   * autoInputView_1 through autoInputView_6 hold consecutive numbers, 2131230819 to 2131230824, so
   * here the first value plus (n - 1) does equal autoInputView_n. This holds only within this run
   * of six.
   */
  public static final int autoInputView_1 = 2131230819;
  
  public static final int autoInputView_2 = 2131230820;
  
  public static final int autoInputView_3 = 2131230821;
  
  public static final int autoInputView_4 = 2131230822;
  
  public static final int autoInputView_5 = 2131230823;
  
  public static final int autoInputView_6 = 2131230824;
  
  public static final int auto_center = 2131230825;
  
  public static final int auto_focus = 2131230826;
  
  public static final int automatic = 2131230827;
  
  public static final int barrier = 2131230833;
  
  public static final int baseline = 2131230834;
  
  public static final int beginning = 2131230836;
  
  public static final int blocking = 2131230837;
  
  public static final int bottom = 2131230838;
  
  /**
   * Set to 2131230839 in the static block, between bottom (2131230838) and bounce (2131230840). If
   * ViewIds is not yet initialized, the first read of this field from another class runs that
   * block before returning the value.
   */
  public static final int bottomLine;
  
  public static final int bounce = 2131230840;
  
  public static final int btBluetoothScan = 2131230847;
  
  public static final int btnAdd = 2131230848;
  
  /**
   * Receives 2131230849 from the static block, directly after btnAdd's inline 2131230848. A class
   * that refers to this field picks up a changed value here without being recompiled, which is not
   * true of btnAdd.
   */
  public static final int btnAppCommonAdd;
  
  /**
   * Gets 2131230850 in the static block, one above btnAppCommonAdd, so the two blank fields hold
   * consecutive numbers.
   */
  public static final int btnAppCommonMinus;
  
  /**
   * Assigned 2131230852 during class initialization, two above btnAppCommonMinus (2131230850),
   * with btnCheckOrder following inline at 2131230853.
   */
  public static final int btnCancel;
  
  public static final int btnCheckOrder = 2131230853;
  
  public static final int btnConfirm = 2131230855;
  
  public static final int btnConfirmOrder = 2131230856;
  
  public static final int btnContinue = 2131230857;
  
  public static final int btnCreateAddress = 2131230858;
  
  public static final int btnCreateOrder = 2131230859;
  
  public static final int btnDefaultAddress = 2131230860;
  
  public static final int btnOK = 2131230863;
  
  public static final int btnOtherAddress = 2131230865;
  
  public static final int btnRegister = 2131230867;
  
  /**
   * Filled with 2131230871 by the static block, between btnRegister (2131230867) and btnShopping
   * (2131230872).
   */
  public static final int btnSettlement;
  
  public static final int btnShopping = 2131230872;
  
  public static final int btnSubmit = 2131230873;
  
  public static final int btnSubmitEvaluate = 2131230874;
  
  /**
   * The static block gives it 2131230875, between btnSubmitEvaluate (2131230874) and btnUsePoints
   * (2131230876). As a blank final it may not be used where Java demands a constant expression,
   * such as a case label or an annotation element value.
   */
  public static final int btnSure;
  
  public static final int btnUsePoints = 2131230876;
  
  public static final int btn_cancel = 2131230878;
  
  public static final int btn_commit = 2131230879;
  
  public static final int buttonPanel = 2131230881;
  
  public static final int camera = 2131230882;
  
  public static final int cancel_action = 2131230883;
  
  public static final int cancel_button = 2131230884;
  
  public static final int center = 2131230888;
  
  public static final int chain = 2131230893;
  
  public static final int changing = 2131230895;
  
  public static final int check = 2131230896;
  
  public static final int checkbox = 2131230897;
  
  public static final int checked = 2131230898;
  
  public static final int chip = 2131230899;
  
  /**
   * chip1 to chip3 are consecutive (2131230900 to 2131230902), directly after chip (2131230899)
   * and before chip_group (2131230903).
   */
  public static final int chip1 = 2131230900;
  
  public static final int chip2 = 2131230901;
  
  public static final int chip3 = 2131230902;
  
  public static final int chip_group = 2131230903;
  
  public static final int chronometer = 2131230904;
  
  public static final int circle_center = 2131230906;
  
  public static final int cityLoadingView = 2131230907;
  
  public static final int cityRequestFail = 2131230908;
  
  public static final int clamp = 2131230909;
  
  public static final int clear_text = 2131230910;
  
  public static final int clockwise = 2131230913;
  
  public static final int collapseActionView = 2131230914;
  
  public static final int column = 2131230915;
  
  public static final int column_reverse = 2131230916;
  
  public static final int confirm_button = 2131230922;
  
  public static final int container = 2131230925;
  
  /**
   * Takes 2131230926 from the static block, one past container (2131230925) and one short of
   * content (2131230927).
   */
  public static final int containerLayout;
  
  public static final int content = 2131230927;
  
  public static final int contentPanel = 2131230928;
  
  public static final int contentView = 2131230929;
  
  public static final int content_container = 2131230930;
  
  public static final int contiguous = 2131230931;
  
  public static final int coordinator = 2131230932;
  
  public static final int cos = 2131230933;
  
  public static final int counterclockwise = 2131230934;
  
  public static final int couponsFingerAnim = 2131230935;
  
  public static final int crop_image = 2131230936;
  
  public static final int custom = 2131230937;
  
  public static final int customPanel = 2131230938;
  
  public static final int customerRedPoint = 2131230940;
  
  public static final int cut = 2131230942;
  
  public static final int dark = 2131230943;
  
  public static final int date_picker_actions = 2131230944;
  
  public static final int day = 2131230945;
  
  public static final int decelerate = 2131230946;
  
  public static final int decelerateAndComplete = 2131230947;
  
  public static final int decode = 2131230948;
  
  public static final int decode_failed = 2131230949;
  
  public static final int decode_succeeded = 2131230950;
  
  public static final int decor_content_parent = 2131230951;
  
  public static final int default_activity_button = 2131230952;
  
  public static final int delete = 2131230953;
  
  public static final int deliverInFoID = 2131230954;
  
  public static final int deliverInFoTime = 2131230955;
  
  public static final int deltaRelative = 2131230956;
  
  public static final int design_bottom_sheet = 2131230957;
  
  public static final int design_menu_item_action_area = 2131230958;
  
  public static final int design_menu_item_action_area_stub = 2131230959;
  
  public static final int design_menu_item_text = 2131230960;
  
  public static final int design_navigation_view = 2131230961;
  
  public static final int dialogContentView = 2131230962;
  
  public static final int dialog_button = 2131230963;
  
  public static final int disableHome = 2131230966;
  
  public static final int disjoint = 2131230969;
  
  public static final int dragDown = 2131230970;
  
  public static final int dragEnd = 2131230971;
  
  public static final int dragLeft = 2131230973;
  
  public static final int dragRight = 2131230974;
  
  public static final int dragStart = 2131230975;
  
  public static final int dragUp = 2131230976;
  
  public static final int dropdown_menu = 2131230977;
  
  public static final int easeIn = 2131230978;
  
  public static final int easeInOut = 2131230979;
  
  public static final int easeOut = 2131230980;
  
  public static final int editAddressInfo = 2131230981;
  
  public static final int editAddressMobPhone = 2131230982;
  
  public static final int editAddressName = 2131230983;
  
  public static final int editJieDaoAddress = 2131230984;
  
  public static final int editNumClickView = 2131230985;
  
  public static final int edit_query = 2131230986;
  
  public static final int elastic = 2131230987;
  
  public static final int emptyView = 2131230990;
  
  public static final int end = 2131230991;
  
  public static final int endToStart = 2131230992;
  
  public static final int end_padder = 2131230993;
  
  public static final int etCode = 2131230996;
  
  public static final int etContent = 2131230997;
  
  /**
   * Initialized to 2131230998 in the static block, between etContent (2131230997) and etCustomHost
   * (2131230999).
   */
  public static final int etCount;
  
  public static final int etCustomHost = 2131230999;
  
  public static final int etCustomIMApi = 2131231000;
  
  public static final int etCustomIMWebSocket = 2131231001;
  
  public static final int etNum = 2131231002;
  
  public static final int etOrderSearch = 2131231003;
  
  public static final int etPhone = 2131231004;
  
  public static final int etPwd = 2131231007;
  
  public static final int etSearchText = 2131231008;
  
  public static final int etSurePwd = 2131231009;
  
  public static final int etUUID = 2131231010;
  
  public static final int etUsePoints = 2131231011;
  
  public static final int etUserName = 2131231012;
  
  public static final int evaluateRecyclerView = 2131231013;
  
  public static final int expand_activities_button = 2131231019;
  
  public static final int expanded_menu = 2131231020;
  
  public static final int fade = 2131231021;
  
  public static final int fill = 2131231024;
  
  public static final int filled = 2131231027;
  
  public static final int filterView = 2131231028;
  
  public static final int first_image = 2131231030;
  
  public static final int fixed = 2131231036;
  
  public static final int flChoosens = 2131231037;
  
  public static final int flContent;
  
  public static final int fl_content = 2131231042;
  
  public static final int fl_my_container = 2131231043;
  
  public static final int fl_zxing_container = 2131231044;
  
  public static final int flex_end = 2131231047;
  
  public static final int flex_start = 2131231048;
  
  public static final int flip = 2131231049;
  
  public static final int floating = 2131231050;
  
  public static final int focusView = 2131231051;
  
  public static final int folder_list = 2131231052;
  
  public static final int forever = 2131231053;
  
  public static final int ghost_view = 2131231054;
  
  public static final int ghost_view_holder = 2131231055;
  
  public static final int giftItemView = 2131231056;
  
  public static final int glide_custom_view_target_tag = 2131231057;
  
  public static final int gone = 2131231058;
  
  public static final int goodsRecyclerView = 2131231066;
  
  public static final int greenView = 2131231069;
  
  public static final int group_divider = 2131231070;
  
  public static final int guideline = 2131231072;
  
  public static final int hardware = 2131231073;
  
  public static final int header_title = 2131231074;
  
  /**
   * Assigned 2131231076 by the static block, between header_title (2131231074) and home
   * (2131231077).
   */
  public static final int highLightView;
  
  public static final int home = 2131231077;
  
  public static final int homeAsUp = 2131231078;
  
  public static final int honorRequest = 2131231079;
  
  public static final int hour = 2131231080;
  
  public static final int ic_delivery_info2 = 2131231082;
  
  public static final int icon = 2131231083;
  
  public static final int icon_group = 2131231084;
  
  public static final int icon_only = 2131231085;
  
  public static final int id_ll_ok = 2131231086;
  
  public static final int id_ll_root = 2131231087;
  
  public static final int id_titleBar = 2131231088;
  
  public static final int ifOutOfStockView = 2131231089;
  
  public static final int ifRoom = 2131231090;
  
  public static final int ignore = 2131231091;
  
  public static final int ignoreRequest = 2131231092;
  
  public static final int image = 2131231094;
  
  public static final int image_num = 2131231095;
  
  public static final int image_view_crop = 2131231096;
  
  public static final int image_view_state_aspect_ratio = 2131231097;
  
  public static final int image_view_state_rotate = 2131231098;
  
  public static final int image_view_state_scale = 2131231099;
  
  public static final int immersion_fits_layout_overlap = 2131231101;
  
  public static final int immersion_navigation_bar_view = 2131231102;
  
  public static final int immersion_status_bar_view = 2131231103;
  
  public static final int info = 2131231105;
  
  public static final int invisible = 2131231107;
  
  public static final int inward = 2131231108;
  
  public static final int italic = 2131231109;
  
  public static final int item_touch_helper_previous_elevation = 2131231110;
  
  public static final int ivAddAddress = 2131231115;
  
  /**
   * The static block value is 2131231116, one above ivAddAddress (2131231115) and two below
   * ivAnonymous (2131231118).
   */
  public static final int ivAddShoppingCart;
  
  public static final int ivAnonymous = 2131231118;
  
  public static final int ivArrow = 2131231119;
  
  public static final int ivAvatar = 2131231120;
  
  public static final int ivBack = 2131231121;
  
  /**
   * Holds 2131231126 once ViewIds is initialized, between ivBack (2131231121) and ivChinese
   * (2131231127).
   */
  public static final int ivCheck;
  
  public static final int ivChinese = 2131231127;
  
  public static final int ivClear = 2131231128;
  
  public static final int ivClearInput = 2131231130;
  
  public static final int ivClose;
  
  public static final int ivDel = 2131231133;
  
  public static final int ivDelete = 2131231134;
  
  /**
   * Assigned 2131231136, between ivDelete (2131231134) and ivEdit (2131231137).
   */
  public static final int ivDiscount;
  
  public static final int ivEdit = 2131231137;
  
  public static final int ivEmpty = 2131231139;
  
  public static final int ivEnglish = 2131231140;
  
  public static final int ivFlashlight = 2131231146;
  
  public static final int ivGift = 2131231147;
  
  public static final int ivGiftFlag = 2131231148;
  
  public static final int ivGoodPic = 2131231149;
  
  /**
   * Set to 2131231150, between ivGoodPic (2131231149) and ivGoods1 (2131231151). Despite the
   * shared prefix, it is a different number from each of ivGoods1 through ivGoods3.
   */
  public static final int ivGoods;
  
  public static final int ivGoods1 = 2131231151;
  
  public static final int ivGoods2 = 2131231152;
  
  public static final int ivGoods3 = 2131231153;
  
  /**
   * Gets 2131231154 from the static block, after ivGoods3 (2131231153) and before ivGoodsPic
   * (2131231155).
   */
  public static final int ivGoodsImage;
  
  public static final int ivGoodsPic = 2131231155;
  
  public static final int ivGou = 2131231156;
  
  public static final int ivLoaction = 2131231166;
  
  public static final int ivLoading = 2131231167;
  
  public static final int ivMM3 = 2131231168;
  
  public static final int ivMemberAvatar = 2131231169;
  
  public static final int ivMinus = 2131231170;
  
  public static final int ivMore = 2131231171;
  
  public static final int ivMoreFilter = 2131231172;
  
  public static final int ivNewBonus = 2131231173;
  
  public static final int ivNewCoupon = 2131231174;
  
  public static final int ivNext = 2131231175;
  
  public static final int ivNickNameArrow = 2131231176;
  
  public static final int ivOrderSearch = 2131231177;
  
  public static final int ivPhoto = 2131231178;
  
  public static final int ivPlus = 2131231180;
  
  public static final int ivResult = 2131231182;
  
  public static final int ivScan = 2131231186;
  
  public static final int ivSearch = 2131231187;
  
  public static final int ivSelect = 2131231190;
  
  public static final int ivSelectAll = 2131231191;
  
  public static final int ivSelectMonth = 2131231193;
  
  public static final int ivSelected = 2131231194;
  
  public static final int ivSetting = 2131231196;
  
  public static final int ivShip = 2131231198;
  
  /**
   * Assigned 2131231199, one above ivShip (2131231198).
   */
  public static final int ivShoppingCart;
  
  /**
   * Gets 2131231200, one above ivShoppingCart and one below ivSkuSpecArrow (2131231201), so these
   * three fields hold consecutive numbers even though only the last is inline.
   */
  public static final int ivSkuSelect;
  
  public static final int ivSkuSpecArrow = 2131231201;
  
  public static final int ivStatus = 2131231203;
  
  public static final int ivStickyMemberAvatar = 2131231204;
  
  public static final int ivStickyNickNameArrow = 2131231205;
  
  public static final int ivStore = 2131231206;
  
  public static final int ivStoreArrow = 2131231207;
  
  public static final int ivStoreLogo = 2131231209;
  
  public static final int ivUse = 2131231213;
  
  public static final int ivWalletWaitActivate = 2131231214;
  
  public static final int ivZawgyi = 2131231215;
  
  /**
   * The snake-case twin of ivBack, but an inline constant holding 2131231216 rather than
   * 2131231121. Renaming a caller's reference from one form to the other changes which identifier
   * it uses.
   */
  public static final int iv_back = 2131231216;
  
  public static final int iv_close = 2131231217;
  
  public static final int iv_delete = 2131231218;
  
  public static final int iv_dir_cover = 2131231219;
  
  public static final int iv_dot = 2131231220;
  
  public static final int iv_icon = 2131231221;
  
  public static final int iv_pager = 2131231222;
  
  public static final int iv_photo = 2131231223;
  
  public static final int iv_picture = 2131231224;
  
  public static final int iv_play = 2131231225;
  
  public static final int jumpToEnd = 2131231227;
  
  public static final int jumpToStart = 2131231228;
  
  public static final int labelGroup = 2131231230;
  
  public static final int labeled = 2131231231;
  
  public static final int language_setting_btn_go_setting = 2131231232;
  
  public static final int language_setting_title = 2131231233;
  
  public static final int largeLabel = 2131231234;
  
  public static final int launch_product_query = 2131231235;
  
  public static final int layout = 2131231236;
  
  public static final int layoutSearch = 2131231237;
  
  public static final int layout_aspect_ratio = 2131231238;
  
  public static final int layout_rotate_wheel = 2131231239;
  
  public static final int layout_scale_wheel = 2131231240;
  
  public static final int left = 2131231241;
  
  public static final int leftToRight = 2131231242;
  
  public static final int left_back = 2131231243;
  
  public static final int light = 2131231244;
  
  public static final int line = 2131231245;
  
  public static final int line1 = 2131231246;
  
  public static final int line2 = 2131231247;
  
  public static final int line3 = 2131231248;
  
  public static final int line4 = 2131231249;
  
  public static final int line5 = 2131231250;
  
  public static final int linear = 2131231252;
  
  public static final int listMode = 2131231253;
  
  public static final int list_item = 2131231254;
  
  public static final int llAddCustomConfig = 2131231256;
  
  public static final int llAddress = 2131231258;
  
  public static final int llAddressChoose = 2131231259;
  
  public static final int llAllDiscount = 2131231260;
  
  public static final int llAllImage = 2131231261;
  
  public static final int llAllOrder = 2131231262;
  
  public static final int llArea = 2131231263;
  
  public static final int llArrivalTime = 2131231264;
  
  public static final int llAvatar = 2131231265;
  
  public static final int llBalance = 2131231267;
  
  /**
   * The static block value is 2131231269, between llBalance (2131231267) and llBirthday
   * (2131231273).
   */
  public static final int llBg;
  
  public static final int llBirthday = 2131231273;
  
  /**
   * Assigned 2131231274, one above llBirthday (2131231273) and three below llBrowserHistory
   * (2131231277).
   */
  public static final int llBottom;
  
  public static final int llBrowserHistory = 2131231277;
  
  public static final int llBuyOften = 2131231279;
  
  public static final int llCall = 2131231280;
  
  public static final int llCancelInfo = 2131231282;
  
  public static final int llCashOnDelivery = 2131231283;
  
  public static final int llCashOnDeliveryBonus = 2131231284;
  
  public static final int llCategory = 2131231285;
  
  public static final int llChinese = 2131231286;
  
  public static final int llCode = 2131231288;
  
  public static final int llCommit = 2131231291;
  
  public static final int llContactService = 2131231295;
  
  /**
   * Gets 2131231296 from the static block, right after llContactService (2131231295).
   */
  public static final int llContainer;
  
  /**
   * Gets 2131231297, one above llContainer. llCountDown follows inline at 2131231301.
   */
  public static final int llContent;
  
  public static final int llCountDown = 2131231301;
  
  public static final int llCoupons = 2131231303;
  
  public static final int llCustomConfig = 2131231304;
  
  public static final int llDel = 2131231305;
  
  public static final int llDeliveryInfo = 2131231306;
  
  public static final int llDeliveryTime = 2131231307;
  
  /**
   * Assigned 2131231308, after llDeliveryTime (2131231307) and before llDistribution (2131231311).
   */
  public static final int llDiscount;
  
  public static final int llDistribution = 2131231311;
  
  public static final int llEdit = 2131231312;
  
  public static final int llEditCode = 2131231313;
  
  /**
   * Set to 2131231314 in the static block, one above llEditCode (2131231313).
   */
  public static final int llEditMode;
  
  /**
   * Set to 2131231316, two above llEditMode (2131231314) and one below llEnglish (2131231317).
   */
  public static final int llEmpty;
  
  public static final int llEnglish = 2131231317;
  
  public static final int llFAQ = 2131231319;
  
  public static final int llFavGoods = 2131231320;
  
  public static final int llFilter = 2131231321;
  
  public static final int llFinalPay = 2131231322;
  
  /**
   * Assigned 2131231325, between llFinalPay (2131231322) and llGiftLayout.
   */
  public static final int llGift;
  
  /**
   * Gets 2131231327, two above llGift and below llGoods (2131231333).
   */
  public static final int llGiftLayout;
  
  public static final int llGoods = 2131231333;
  
  /**
   * The static block gives 2131231339, between llGoods (2131231333) and llHome (2131231341).
   */
  public static final int llHeader;
  
  public static final int llHome = 2131231341;
  
  public static final int llHuiFu = 2131231343;
  
  public static final int llInvitation = 2131231352;
  
  public static final int llInvitationCode = 2131231353;
  
  public static final int llItem = 2131231354;
  
  public static final int llItems = 2131231355;
  
  public static final int llKM = 2131231357;
  
  public static final int llKeyboard = 2131231358;
  
  public static final int llLeft = 2131231359;
  
  public static final int llLoadMoreEnd = 2131231360;
  
  public static final int llLoadMoreFail = 2131231362;
  
  public static final int llLoading = 2131231363;
  
  public static final int llLogin = 2131231364;
  
  public static final int llLoginInfo = 2131231365;
  
  public static final int llMM3 = 2131231366;
  
  public static final int llMPTMoney = 2131231367;
  
  public static final int llMember = 2131231368;
  
  public static final int llMemberInfo = 2131231369;
  
  public static final int llMerchantsSettled = 2131231370;
  
  public static final int llMine = 2131231372;
  
  public static final int llMonth = 2131231375;
  
  public static final int llMore = 2131231376;
  
  public static final int llMyTelPay = 2131231378;
  
  public static final int llMyanmar3 = 2131231379;
  
  public static final int llNew = 2131231380;
  
  public static final int llNormalGoodsSpec = 2131231381;
  
  /**
   * llNumber0 through llNumber9 run without gaps from 2131231382 to 2131231391. Here, unlike the
   * accessibility_custom_action_ run, llNumber0 plus a digit d yields llNumberd. For example,
   * 2131231382 + 7 = 2131231389 is llNumber7.
   */
  public static final int llNumber0 = 2131231382;
  
  public static final int llNumber1 = 2131231383;
  
  public static final int llNumber2 = 2131231384;
  
  public static final int llNumber3 = 2131231385;
  
  public static final int llNumber4 = 2131231386;
  
  public static final int llNumber5 = 2131231387;
  
  public static final int llNumber6 = 2131231388;
  
  public static final int llNumber7 = 2131231389;
  
  public static final int llNumber8 = 2131231390;
  
  public static final int llNumber9 = 2131231391;
  
  public static final int llOnePay = 2131231392;
  
  public static final int llOrder = 2131231394;
  
  public static final int llOrderSearch = 2131231395;
  
  public static final int llPayInfo = 2131231396;
  
  public static final int llPayment = 2131231397;
  
  public static final int llPaymentTime = 2131231398;
  
  public static final int llPickUpCode = 2131231399;
  
  public static final int llPlatformVoucher = 2131231403;
  
  public static final int llPoint = 2131231404;
  
  /**
   * llPoint1 to llPoint6 are consecutive (2131231405 to 2131231410), following llPoint at
   * 2131231404, so llPoint + n gives llPointn for n from 1 to 6.
   */
  public static final int llPoint1 = 2131231405;
  
  public static final int llPoint2 = 2131231406;
  
  public static final int llPoint3 = 2131231407;
  
  public static final int llPoint4 = 2131231408;
  
  public static final int llPoint5 = 2131231409;
  
  public static final int llPoint6 = 2131231410;
  
  public static final int llProcessingOrder = 2131231412;
  
  public static final int llPromotion = 2131231413;
  
  public static final int llRecharge = 2131231414;
  
  public static final int llRefresh = 2131231415;
  
  public static final int llRefundInfo = 2131231416;
  
  public static final int llRegister = 2131231417;
  
  public static final int llRetry = 2131231418;
  
  public static final int llRight = 2131231419;
  
  /**
   * Assigned 2131231425 by the static block, after llRight (2131231419).
   */
  public static final int llSelectAll;
  
  /**
   * Gets 2131231427, two above llSelectAll and one below llSex (2131231428).
   */
  public static final int llSettlement;
  
  public static final int llSex = 2131231428;
  
  public static final int llShoppingCart = 2131231429;
  
  /**
   * Assigned 2131231431, two above llShoppingCart (2131231429).
   */
  public static final int llSku;
  
  /**
   * Gets 2131231432, one above llSku and one below llSkuSpec (2131231433).
   */
  public static final int llSkuInfo;
  
  public static final int llSkuSpec = 2131231433;
  
  /**
   * Gets 2131231434 from the static block, one above llSkuSpec (2131231433) and below llStep
   * (2131231439).
   */
  public static final int llSoldOutBottom;
  
  public static final int llStep = 2131231439;
  
  public static final int llStickyHeader = 2131231441;
  
  public static final int llStickyMemberInfo = 2131231442;
  
  public static final int llStockOption = 2131231443;
  
  public static final int llStorageMask = 2131231444;
  
  public static final int llStore = 2131231445;
  
  public static final int llTitle = 2131231450;
  
  public static final int llTop = 2131231453;
  
  public static final int llTransactionNumber = 2131231454;
  
  public static final int llTransfer = 2131231455;
  
  public static final int llUnicode = 2131231456;
  
  public static final int llUsePoints = 2131231457;
  
  public static final int llVerifyCode = 2131231458;
  
  public static final int llVerifying = 2131231459;
  
  /**
   * Assigned 2131231460, between llVerifying (2131231459) and llWallet (2131231461).
   */
  public static final int llVoucher;
  
  public static final int llWallet = 2131231461;
  
  public static final int llWalletContainer = 2131231462;
  
  public static final int llWalletNotActivate = 2131231463;
  
  public static final int llZawgyi = 2131231465;
  
  public static final int llObtaRenLang = 2131231466;
  
  public static final int llZegoDealerLang = 2131231467;
  
  public static final int llZegoPay = 2131231468;
  
  public static final int ll_check = 2131231469;
  
  public static final int ll_root = 2131231470;
  
  public static final int load_more_load_end_view = 2131231473;
  
  public static final int load_more_load_fail_view = 2131231474;
  
  public static final int load_more_loading_view = 2131231475;
  
  public static final int loading = 2131231476;
  
  public static final int loadingImageView = 2131231477;
  
  public static final int loadingView = 2131231478;
  
  public static final int loading_progress = 2131231479;
  
  public static final int loading_text = 2131231480;
  
  public static final int longImg = 2131231481;
  
  public static final int lottie_layer_name = 2131231482;
  
  public static final int lvNewDevices = 2131231484;
  
  public static final int lvPairedDevices = 2131231485;
  
  public static final int marginBottomView = 2131231487;
  
  public static final int mask = 2131231490;
  
  public static final int masked = 2131231491;
  
  public static final int material_clock_display = 2131231492;
  
  public static final int material_clock_face = 2131231493;
  
  public static final int material_clock_hand = 2131231494;
  
  public static final int material_clock_period_am_button = 2131231495;
  
  public static final int material_clock_period_pm_button = 2131231496;
  
  public static final int material_clock_period_toggle = 2131231497;
  
  public static final int material_hour_text_input = 2131231498;
  
  public static final int material_hour_tv = 2131231499;
  
  public static final int material_label = 2131231500;
  
  public static final int material_minute_text_input = 2131231501;
  
  public static final int material_minute_tv = 2131231502;
  
  public static final int material_textinput_timepicker = 2131231503;
  
  public static final int material_timepicker_cancel_button = 2131231504;
  
  public static final int material_timepicker_container = 2131231505;
  
  public static final int material_timepicker_edit_text = 2131231506;
  
  public static final int material_timepicker_mode_button = 2131231507;
  
  public static final int material_timepicker_ok_button = 2131231508;
  
  public static final int material_timepicker_view = 2131231509;
  
  public static final int material_value_index = 2131231510;
  
  public static final int media_actions = 2131231512;
  
  public static final int menu_crop = 2131231513;
  
  public static final int menu_loader = 2131231514;
  
  public static final int message = 2131231515;
  
  public static final int middle = 2131231516;
  
  public static final int min = 2131231517;
  
  public static final int mini = 2131231519;
  
  public static final int mirror = 2131231520;
  
  public static final int month = 2131231521;
  
  public static final int month_grid = 2131231522;
  
  public static final int month_navigation_bar = 2131231523;
  
  public static final int month_navigation_fragment_toggle = 2131231524;
  
  public static final int month_navigation_next = 2131231525;
  
  public static final int month_navigation_previous = 2131231526;
  
  public static final int month_title = 2131231527;
  
  public static final int motion_base = 2131231531;
  
  public static final int mtrl_anchor_parent = 2131231532;
  
  public static final int mtrl_calendar_day_selector_frame = 2131231533;
  
  public static final int mtrl_calendar_days_of_week = 2131231534;
  
  public static final int mtrl_calendar_frame = 2131231535;
  
  public static final int mtrl_calendar_main_pane = 2131231536;
  
  public static final int mtrl_calendar_months = 2131231537;
  
  public static final int mtrl_calendar_selection_frame = 2131231538;
  
  public static final int mtrl_calendar_text_input_frame = 2131231539;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231540;
  
  public static final int mtrl_card_checked_layer_id = 2131231541;
  
  public static final int mtrl_child_content_container = 2131231542;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231543;
  
  public static final int mtrl_motion_snapshot_view = 2131231544;
  
  public static final int mtrl_picker_fullscreen = 2131231545;
  
  public static final int mtrl_picker_header = 2131231546;
  
  public static final int mtrl_picker_header_selection_text = 2131231547;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231548;
  
  public static final int mtrl_picker_header_toggle = 2131231549;
  
  public static final int mtrl_picker_text_input_date = 2131231550;
  
  public static final int mtrl_picker_text_input_range_end = 2131231551;
  
  public static final int mtrl_picker_text_input_range_start = 2131231552;
  
  public static final int mtrl_picker_title_text = 2131231553;
  
  public static final int mtrl_view_tag_bottom_padding = 2131231554;
  
  public static final int multiply = 2131231555;
  
  public static final int musicSeekBar = 2131231556;
  
  public static final int navigation_header_container = 2131231557;
  
  public static final int never = 2131231558;
  
  public static final int none = 2131231560;
  
  public static final int normal = 2131231561;
  
  public static final int notification_background = 2131231562;
  
  public static final int notification_main_column = 2131231563;
  
  public static final int notification_main_column_container = 2131231564;
  
  public static final int nowrap = 2131231565;
  
  public static final int off = 2131231568;
  
  public static final int on = 2131231569;
  
  public static final int options1 = 2131231571;
  
  public static final int options2 = 2131231572;
  
  public static final int options3 = 2131231573;
  
  public static final int optionspicker = 2131231574;
  
  public static final int orderActionBtnLayout = 2131231575;
  
  public static final int orderInfoView = 2131231576;
  
  public static final int orderRecycleView = 2131231577;
  
  public static final int orderSkuCountView = 2131231578;
  
  public static final int orderSkuInfoView = 2131231579;
  
  public static final int outline = 2131231580;
  
  public static final int outmost_container = 2131231581;
  
  public static final int outward = 2131231582;
  
  public static final int packed = 2131231583;
  
  public static final int parallax = 2131231585;
  
  public static final int parent = 2131231586;
  
  public static final int parentPanel = 2131231587;
  
  public static final int parentRelative = 2131231588;
  
  public static final int parent_matrix = 2131231589;
  
  public static final int password_toggle = 2131231590;
  
  public static final int path = 2131231591;
  
  public static final int pathRelative = 2131231592;
  
  public static final int payErrorView = 2131231593;
  
  public static final int payPasswordInputLayout = 2131231594;
  
  public static final int payPasswordPointLayout = 2131231595;
  
  public static final int pbLoading = 2131231597;
  
  public static final int percent = 2131231599;
  
  public static final int photoPagerFragment = 2131231600;
  
  public static final int photoPickerFragment = 2131231601;
  
  public static final int photoRecyclerView = 2131231602;
  
  public static final int picture_id_preview = 2131231603;
  
  public static final int picture_left_back = 2131231604;
  
  public static final int picture_recycler = 2131231605;
  
  public static final int picture_right = 2131231606;
  
  public static final int picture_title = 2131231607;
  
  public static final int picture_tv_cancel = 2131231608;
  
  public static final int picture_tv_img_num = 2131231609;
  
  public static final int picture_tv_ok = 2131231610;
  
  public static final int picture_tv_photo = 2131231611;
  
  public static final int picture_tv_video = 2131231612;
  
  public static final int pin = 2131231613;
  
  public static final int placeHolder = 2131231614;
  
  public static final int point = 2131231615;
  
  public static final int pointAwaitFeedback = 2131231616;
  
  public static final int pointDistribution = 2131231617;
  
  public static final int pointListContainer = 2131231621;
  
  public static final int pointWaitPay = 2131231622;
  
  public static final int point_tvDes = 2131231625;
  
  public static final int point_tvOpe = 2131231626;
  
  public static final int point_tvPoint = 2131231627;
  
  public static final int point_tvTime = 2131231628;
  
  public static final int position = 2131231629;
  
  public static final int postLayout = 2131231630;
  
  public static final int preview_image = 2131231631;
  
  public static final int preview_pager = 2131231632;
  
  public static final int preview_view = 2131231633;
  
  public static final int progress_circular = 2131231636;
  
  public static final int progress_horizontal = 2131231637;
  
  public static final int provinceLoadingView = 2131231638;
  
  public static final int provinceRequestFail = 2131231639;
  
  public static final int quit = 2131231640;
  
  public static final int radio = 2131231641;
  
  public static final int rbDescriptionScore = 2131231643;
  
  public static final int rbGoodsEvaluate = 2131231644;
  
  public static final int rbGoodsFast = 2131231645;
  
  public static final int rbServiceScore = 2131231646;
  
  public static final int rectangles = 2131231648;
  
  /**
   * Gets 2131231649 in the static block, between rectangles (2131231648) and recyclerViewNew
   * (2131231650). The longer-named recyclerViewNew and recyclerViewPaired are separate inline
   * constants, not variants derived from this value.
   */
  public static final int recyclerView;
  
  public static final int recyclerViewNew = 2131231650;
  
  public static final int recyclerViewPaired = 2131231651;
  
  public static final int redView = 2131231653;
  
  public static final int refreshImageView = 2131231654;
  
  /**
   * Set to 2131231655, between refreshImageView (2131231654) and repeat (2131231656).
   */
  public static final int refreshLayout;
  
  public static final int repeat = 2131231656;
  
  public static final int requestFailView = 2131231657;
  
  public static final int restart = 2131231658;
  
  public static final int restart_preview = 2131231659;
  
  public static final int return_scan_result = 2131231660;
  
  public static final int reverse = 2131231661;
  
  public static final int reverseSawtooth = 2131231662;
  
  public static final int right = 2131231663;
  
  public static final int rightBtns = 2131231664;
  
  public static final int rightToLeft = 2131231665;
  
  public static final int right_icon = 2131231666;
  
  public static final int right_side = 2131231667;
  
  public static final int rlAddress = 2131231668;
  
  public static final int rlAwitPayOrder = 2131231669;
  
  public static final int rlBtns = 2131231672;
  
  public static final int rlCancelTime = 2131231674;
  
  public static final int rlCategory = 2131231676;
  
  public static final int rlCondition = 2131231677;
  
  /**
   * Assigned 2131231679, after rlCondition (2131231677) and before rlContent (2131231680).
   */
  public static final int rlContainer;
  
  public static final int rlContent = 2131231680;
  
  public static final int rlCustomer = 2131231681;
  
  public static final int rlDiscountRate = 2131231682;
  
  public static final int rlEdit = 2131231683;
  
  public static final int rlFinshTime = 2131231684;
  
  public static final int rlFlag = 2131231685;
  
  public static final int rlGameCode = 2131231686;
  
  public static final int rlGoods = 2131231688;
  
  public static final int rlImageLayout = 2131231691;
  
  public static final int rlJiFenDiKou = 2131231693;
  
  public static final int rlMessage = 2131231694;
  
  public static final int rlNoAddress = 2131231696;
  
  public static final int rlNoAllowSend = 2131231697;
  
  public static final int rlNotCode = 2131231698;
  
  public static final int rlNum = 2131231699;
  
  public static final int rlPayTime = 2131231700;
  
  public static final int rlPickUpCode = 2131231701;
  
  public static final int rlProcessingOrder = 2131231702;
  
  public static final int rlReciverAddress = 2131231707;
  
  public static final int rlRight = 2131231708;
  
  public static final int rlShangPinSui = 2131231710;
  
  public static final int rlShippedTime = 2131231711;
  
  /**
   * Gets 2131231713 from the static block, between rlShippedTime (2131231711) and rlSubTotal
   * (2131231715).
   */
  public static final int rlSoldOut;
  
  public static final int rlSubTotal = 2131231715;
  
  public static final int rlTitle;
  
  public static final int rlXiaoFeiSui = 2131231723;
  
  public static final int rlYunFei = 2131231724;
  
  public static final int rlZheKou_cuXiao = 2131231726;
  
  public static final int rlZheKou_dianPu_youHui = 2131231727;
  
  public static final int rlZheKou_pinTai_youHui = 2131231728;
  
  public static final int rl_bottom = 2131231729;
  
  public static final int rl_first_image = 2131231730;
  
  public static final int rl_picture_title = 2131231731;
  
  public static final int rl_title = 2131231732;
  
  public static final int rlawaitFeedBackOrder = 2131231733;
  
  public static final int rmb = 2131231734;
  
  public static final int rotate_scroll_wheel = 2131231735;
  
  public static final int rounded = 2131231736;
  
  public static final int row = 2131231737;
  
  public static final int row_index_key = 2131231738;
  
  public static final int row_reverse = 2131231739;
  
  public static final int rvAddress = 2131231740;
  
  public static final int rvArea = 2131231741;
  
  /**
   * Assigned 2131231743, between rvArea (2131231741) and rvCategoryList (2131231745).
   */
  public static final int rvBuyOften;
  
  public static final int rvCategoryList = 2131231745;
  
  public static final int rvCity = 2131231747;
  
  public static final int rvFAQList = 2131231753;
  
  public static final int rvGoodsList = 2131231758;
  
  public static final int rvNewGoods = 2131231762;
  
  public static final int rvOrder = 2131231763;
  
  public static final int rvOrderList = 2131231764;
  
  public static final int rvPointLog = 2131231765;
  
  public static final int rvProvince = 2131231766;
  
  public static final int rvQuestList = 2131231767;
  
  public static final int rvShipPath = 2131231769;
  
  public static final int rvStoreList = 2131231771;
  
  public static final int rvVoucher = 2131231774;
  
  public static final int rv_photos = 2131231775;
  
  public static final int rv_topbar = 2131231776;
  
  public static final int save_non_transition_alpha = 2131231777;
  
  public static final int save_overlay_view = 2131231778;
  
  public static final int sawtooth = 2131231779;
  
  public static final int scale = 2131231780;
  
  public static final int scale_scroll_wheel = 2131231781;
  
  public static final int screen = 2131231782;
  
  public static final int scrollIndicatorDown = 2131231784;
  
  public static final int scrollIndicatorUp = 2131231785;
  
  public static final int scrollView = 2131231786;
  
  public static final int scrollable = 2131231787;
  
  public static final int search_badge = 2131231789;
  
  public static final int search_bar = 2131231790;
  
  public static final int search_button = 2131231791;
  
  public static final int search_close_btn = 2131231792;
  
  public static final int search_edit_frame = 2131231793;
  
  public static final int search_go_btn = 2131231794;
  
  public static final int search_mag_icon = 2131231795;
  
  public static final int search_plate = 2131231796;
  
  public static final int search_src_text = 2131231797;
  
  public static final int search_voice_btn = 2131231798;
  
  public static final int second = 2131231799;
  
  public static final int select_bar_layout = 2131231800;
  
  public static final int select_dialog_listview = 2131231801;
  
  public static final int selected = 2131231802;
  
  public static final int selection_type = 2131231803;
  
  public static final int shadowMask = 2131231804;
  
  /**
   * The static block gives 2131231806, after shadowMask (2131231804) and before shortcut
   * (2131231807).
   */
  public static final int shoppingCartRecyclerView;
  
  public static final int shortcut = 2131231807;
  
  public static final int showCustom = 2131231808;
  
  public static final int showHome = 2131231809;
  
  public static final int showTitle = 2131231810;
  
  public static final int sin = 2131231811;
  
  public static final int slide = 2131231814;
  
  public static final int smallLabel = 2131231815;
  
  public static final int smart = 2131231816;
  
  public static final int snackbar_action = 2131231817;
  
  public static final int snackbar_text = 2131231818;
  
  public static final int software = 2131231821;
  
  public static final int spaceBottom = 2131231822;
  
  public static final int space_around = 2131231823;
  
  public static final int space_between = 2131231824;
  
  public static final int space_evenly = 2131231825;
  
  public static final int spacer = 2131231826;
  
  public static final int spline = 2131231827;
  
  public static final int split_action_bar = 2131231828;
  
  public static final int spread = 2131231829;
  
  public static final int spread_inside = 2131231830;
  
  public static final int square = 2131231831;
  
  public static final int src_atop = 2131231832;
  
  public static final int src_in = 2131231833;
  
  public static final int src_over = 2131231834;
  
  public static final int srl_classics_arrow = 2131231835;
  
  public static final int srl_classics_center = 2131231836;
  
  public static final int srl_classics_progress = 2131231837;
  
  public static final int srl_classics_title = 2131231838;
  
  public static final int srl_classics_update = 2131231839;
  
  public static final int standard = 2131231840;
  
  public static final int start = 2131231841;
  
  public static final int startHorizontal = 2131231842;
  
  public static final int startToEnd = 2131231843;
  
  public static final int startVertical = 2131231844;
  
  public static final int state_aspect_ratio = 2131231845;
  
  public static final int state_rotate = 2131231846;
  
  public static final int state_scale = 2131231847;
  
  public static final int staticLayout = 2131231848;
  
  public static final int staticPostLayout = 2131231849;
  
  public static final int status_bar_latest_event_content = 2131231850;
  
  /**
   * Assigned 2131231851, one above status_bar_latest_event_content (2131231850) and one below stop
   * (2131231852).
   */
  public static final int stepperView;
  
  public static final int stop = 2131231852;
  
  public static final int storeImg = 2131231853;
  
  public static final int stretch = 2131231854;
  
  public static final int submenuarrow = 2131231855;
  
  public static final int submit_area = 2131231856;
  
  public static final int svVerifyCode = 2131231858;
  
  public static final int tabMode = 2131231862;
  
  public static final int tag_accessibility_actions = 2131231863;
  
  public static final int tag_accessibility_clickable_spans = 2131231864;
  
  public static final int tag_accessibility_heading = 2131231865;
  
  public static final int tag_accessibility_pane_title = 2131231866;
  
  public static final int tag_screen_reader_focusable = 2131231867;
  
  public static final int tag_transition_group = 2131231868;
  
  public static final int tag_unhandled_key_event_manager = 2131231869;
  
  public static final int tag_unhandled_key_listeners = 2131231870;
  
  public static final int test_checkbox_android_button_tint = 2131231871;
  
  public static final int test_checkbox_app_button_tint = 2131231872;
  
  public static final int test_radiobutton_android_button_tint = 2131231873;
  
  public static final int test_radiobutton_app_button_tint = 2131231874;
  
  public static final int text = 2131231875;
  
  public static final int text2 = 2131231876;
  
  public static final int textAddressAddress = 2131231877;
  
  public static final int textAddressName = 2131231878;
  
  public static final int textAddressPhone = 2131231879;
  
  public static final int textSpacerNoButtons = 2131231886;
  
  public static final int textSpacerNoTitle = 2131231887;
  
  public static final int textTakeId = 2131231889;
  
  public static final int text_input_end_icon = 2131231892;
  
  public static final int text_input_error_icon = 2131231893;
  
  public static final int text_input_start_icon = 2131231894;
  
  public static final int text_view_rotate = 2131231895;
  
  public static final int text_view_scale = 2131231896;
  
  public static final int textinput_counter = 2131231897;
  
  public static final int textinput_error = 2131231898;
  
  public static final int textinput_helper_text = 2131231899;
  
  public static final int textinput_placeholder = 2131231900;
  
  public static final int textinput_prefix_text = 2131231901;
  
  public static final int textinput_suffix_text = 2131231902;
  
  public static final int time = 2131231903;
  
  public static final int timepicker = 2131231904;
  
  public static final int title = 2131231905;
  
  public static final int titleDividerNoCustom = 2131231906;
  
  public static final int titleView = 2131231907;
  
  public static final int title_template = 2131231908;
  
  public static final int toast_icon = 2131231909;
  
  public static final int toast_root = 2131231910;
  
  public static final int toast_text = 2131231911;
  
  public static final int toolbar = 2131231913;
  
  public static final int toolbar_title = 2131231914;
  
  public static final int top = 2131231915;
  
  public static final int topLineView = 2131231916;
  
  public static final int topPanel = 2131231917;
  
  public static final int touch_outside = 2131231920;
  
  public static final int transition_current_scene = 2131231923;
  
  public static final int transition_layout_save = 2131231924;
  
  public static final int transition_position = 2131231925;
  
  public static final int transition_scene_layoutid_cache = 2131231926;
  
  public static final int transition_transform = 2131231927;
  
  public static final int triangle = 2131231928;
  
  public static final int tvAccount = 2131231930;
  
  public static final int tvAddTime = 2131231934;
  
  /**
   * Gets 2131231935 from the static block, between tvAddTime (2131231934) and tvAddr (2131231936).
   */
  public static final int tvAddToMyLikes;
  
  public static final int tvAddr = 2131231936;
  
  public static final int tvAddress = 2131231937;
  
  public static final int tvAddressArea = 2131231938;
  
  public static final int tvAddressDesc = 2131231939;
  
  public static final int tvAgreement = 2131231940;
  
  public static final int tvAllDiscount = 2131231941;
  
  public static final int tvAmount = 2131231942;
  
  public static final int tvApi = 2131231943;
  
  public static final int tvArea = 2131231945;
  
  public static final int tvArrivalTime = 2131231946;
  
  public static final int tvBalance = 2131231948;
  
  public static final int tvBirthday = 2131231949;
  
  public static final int tvCancel = 2131231955;
  
  public static final int tvCancelAmount = 2131231956;
  
  public static final int tvCancelTime = 2131231957;
  
  public static final int tvCardCode = 2131231958;
  
  public static final int tvCashOnDeliveryBonus = 2131231959;
  
  public static final int tvChinese = 2131231963;
  
  public static final int tvClear = 2131231964;
  
  public static final int tvCode = 2131231965;
  
  public static final int tvConfirm = 2131231966;
  
  /**
   * Assigned 2131231967, one above tvConfirm (2131231966). The names differ by one letter and the
   * fields hold different numbers, so swapping one name for the other still compiles but selects
   * another identifier.
   */
  public static final int tvConform;
  
  public static final int tvContent = 2131231969;
  
  /**
   * Gets 2131231970, after tvContent (2131231969) and before tvCountDownTime (2131231971).
   */
  public static final int tvCount;
  
  public static final int tvCountDownTime = 2131231971;
  
  public static final int tvCouponCondition1 = 2131231972;
  
  public static final int tvCouponCondition2 = 2131231973;
  
  public static final int tvCouponCount = 2131231974;
  
  public static final int tvCouponDesc = 2131231975;
  
  public static final int tvCouponTime = 2131231976;
  
  /**
   * Gets 2131231977, between tvCouponTime (2131231976) and tvDealerDiscountPrice (2131231978).
   */
  public static final int tvDate;
  
  public static final int tvDealerDiscountPrice = 2131231978;
  
  public static final int tvDefault = 2131231979;
  
  /**
   * Assigned 2131231980 by the static block, between tvDefault (2131231979) and tvDeliveryTip
   * (2131231981).
   */
  public static final int tvDelete;
  
  public static final int tvDeliveryTip = 2131231981;
  
  public static final int tvDialogMessage = 2131231983;
  
  public static final int tvDialogTitle = 2131231984;
  
  public static final int tvDir = 2131231985;
  
  public static final int tvDiscountRate = 2131231988;
  
  /**
   * Gets 2131231989, one above tvDiscountRate (2131231988) and one below tvDone (2131231990).
   */
  public static final int tvDiscountTip;
  
  public static final int tvDone = 2131231990;
  
  public static final int tvEarnestPayment = 2131231991;
  
  /**
   * Gets 2131231992, between tvEarnestPayment (2131231991) and tvEmptyBody (2131231993).
   */
  public static final int tvEdit;
  
  public static final int tvEmptyBody = 2131231993;
  
  public static final int tvEmptyTitle = 2131231994;
  
  public static final int tvEnglish = 2131231995;
  
  public static final int tvFAQCount = 2131231997;
  
  public static final int tvFilter = 2131232001;
  
  public static final int tvFinalPayAmount = 2131232002;
  
  public static final int tvFindPWD = 2131232003;
  
  public static final int tvFinnshedTime = 2131232004;
  
  public static final int tvFlashSales = 2131232005;
  
  public static final int tvFreightTip = 2131232008;
  
  public static final int tvFullPayment = 2131232009;
  
  public static final int tvGameCode = 2131232010;
  
  public static final int tvGameExrepssTime = 2131232011;
  
  public static final int tvGetVerifyCode = 2131232012;
  
  public static final int tvGiftName = 2131232013;
  
  public static final int tvGiftNum = 2131232014;
  
  /**
   * Assigned 2131232015, after tvGiftNum (2131232014) and before tvGoodName (2131232017).
   */
  public static final int tvGoBuy;
  
  public static final int tvGoodName = 2131232017;
  
  public static final int tvGoodPrice = 2131232018;
  
  /**
   * Gets 2131232024 from the static block, above tvGoodPrice (2131232018). tvGoodName and
   * tvGoodsName differ by one letter and hold 2131232017 and 2131232024 respectively.
   */
  public static final int tvGoodsName;
  
  /**
   * Gets 2131232027, three above tvGoodsName and two below tvGuideTitle (2131232029). The same
   * one-letter difference separates it from tvGoodPrice (2131232018).
   */
  public static final int tvGoodsPrice;
  
  public static final int tvGuideTitle = 2131232029;
  
  public static final int tvHour = 2131232030;
  
  public static final int tvHuiFu = 2131232031;
  
  public static final int tvId = 2131232034;
  
  public static final int tvIdValue = 2131232035;
  
  public static final int tvImApi = 2131232036;
  
  public static final int tvImWs = 2131232037;
  
  public static final int tvInfo = 2131232038;
  
  public static final int tvItemCode = 2131232039;
  
  public static final int tvJiFenDiKou = 2131232040;
  
  public static final int tvJiangJia = 2131232041;
  
  /**
   * Assigned 2131232042, between tvJiangJia (2131232041) and tvLang (2131232043).
   */
  public static final int tvKuCun;
  
  public static final int tvLang = 2131232043;
  
  /**
   * Gets 2131232046, three above tvLang (2131232043).
   */
  public static final int tvLimitedPurchase;
  
  /**
   * Gets 2131232047, one above tvLimitedPurchase and one below tvMM3 (2131232048).
   */
  public static final int tvLoadingTip;
  
  public static final int tvMM3 = 2131232048;
  
  public static final int tvMainOrderNo = 2131232049;
  
  public static final int tvMemberMobile = 2131232051;
  
  public static final int tvMemberName = 2131232052;
  
  public static final int tvMinute = 2131232055;
  
  public static final int tvModify = 2131232056;
  
  public static final int tvMonth = 2131232057;
  
  /**
   * Assigned 2131232059, between tvMonth (2131232057) and tvMsgCount (2131232060).
   */
  public static final int tvMsg;
  
  public static final int tvMsgCount = 2131232060;
  
  public static final int tvName = 2131232061;
  
  public static final int tvNewCount = 2131232062;
  
  public static final int tvNewDevices = 2131232063;
  
  public static final int tvOrderBuyAgain = 2131232065;
  
  public static final int tvOrderCancel = 2131232066;
  
  public static final int tvOrderCreateTime = 2131232067;
  
  public static final int tvOrderEva = 2131232068;
  
  public static final int tvOrderEvaAg = 2131232069;
  
  public static final int tvOrderPay = 2131232070;
  
  public static final int tvOrderPayPrice = 2131232071;
  
  public static final int tvOrderShipping = 2131232072;
  
  public static final int tvOrderSn = 2131232073;
  
  public static final int tvOrderState = 2131232074;
  
  public static final int tvOrderStatus = 2131232075;
  
  public static final int tvOrderTip = 2131232076;
  
  public static final int tvOrderTotalPrice = 2131232077;
  
  /**
   * Gets 2131232078 from the static block, between tvOrderTotalPrice (2131232077) and
   * tvPairedDevices (2131232079).
   */
  public static final int tvOriginPrice;
  
  public static final int tvPairedDevices = 2131232079;
  
  public static final int tvPayMoney = 2131232080;
  
  public static final int tvPaymentTime = 2131232081;
  
  public static final int tvPhone = 2131232082;
  
  public static final int tvPickUpCode = 2131232083;
  
  public static final int tvPlatformVoucher = 2131232084;
  
  public static final int tvPoint = 2131232085;
  
  public static final int tvPointNum = 2131232086;
  
  /**
   * Assigned 2131232087, after tvPointNum (2131232086) and before tvPrint (2131232089).
   */
  public static final int tvPrice;
  
  public static final int tvPrint = 2131232089;
  
  public static final int tvProcessingOrderCount = 2131232090;
  
  public static final int tvPromotionFlag = 2131232091;
  
  public static final int tvPromotionTitle = 2131232092;
  
  public static final int tvRechargeMobile = 2131232095;
  
  public static final int tvReciverAddress = 2131232097;
  
  public static final int tvReciverAddressDesc = 2131232098;
  
  public static final int tvReciverName = 2131232099;
  
  public static final int tvReciverPhone = 2131232100;
  
  public static final int tvRefundAmount = 2131232101;
  
  public static final int tvRegisterTip = 2131232102;
  
  public static final int tvResult = 2131232104;
  
  public static final int tvSec = 2131232110;
  
  public static final int tvSelectedPrice = 2131232111;
  
  /**
   * Gets 2131232116, five above tvSelectedPrice (2131232111).
   */
  public static final int tvSettlementTotal;
  
  /**
   * Gets 2131232117, one above tvSettlementTotal and one below tvSex (2131232118).
   */
  public static final int tvSettlementTotalPrice;
  
  public static final int tvSex = 2131232118;
  
  public static final int tvShangPinSui = 2131232119;
  
  public static final int tvShipSn = 2131232120;
  
  public static final int tvShippingTime = 2131232121;
  
  public static final int tvSkip = 2131232123;
  
  /**
   * Assigned 2131232124, between tvSkip (2131232123) and tvSkuName (2131232126).
   */
  public static final int tvSku;
  
  public static final int tvSkuName = 2131232126;
  
  public static final int tvSkuNum = 2131232127;
  
  /**
   * Gets 2131232128, after tvSkuNum (2131232127) and before tvSoldNum (2131232130).
   */
  public static final int tvSkuSpec;
  
  public static final int tvSoldNum = 2131232130;
  
  public static final int tvSpec = 2131232131;
  
  public static final int tvStickyMemberName = 2131232135;
  
  public static final int tvStockInfo = 2131232136;
  
  public static final int tvStockOption = 2131232137;
  
  /**
   * Assigned 2131232141 by the static block, between tvStockOption (2131232137) and tvSubMessage
   * (2131232142).
   */
  public static final int tvStoreName;
  
  public static final int tvSubMessage = 2131232142;
  
  public static final int tvSubOrderTip = 2131232143;
  
  public static final int tvSubTotal = 2131232144;
  
  public static final int tvText = 2131232146;
  
  /**
   * Gets 2131232148, between tvText (2131232146) and tvTitle (2131232150).
   */
  public static final int tvTip;
  
  public static final int tvTitle = 2131232150;
  
  public static final int tvToken = 2131232151;
  
  public static final int tvTotal = 2131232152;
  
  public static final int tvTrackingNumber = 2131232153;
  
  public static final int tvTransactionNumber = 2131232154;
  
  public static final int tvUserName = 2131232158;
  
  public static final int tvUserPoints = 2131232159;
  
  public static final int tvVerifyCodeTip = 2131232161;
  
  public static final int tvVoucher = 2131232162;
  
  public static final int tvWholesale = 2131232164;
  
  /**
   * Gets 2131232165, one above tvWholesale (2131232164) and two below tvWuHuiFu (2131232167).
   */
  public static final int tvWholesaleMiniNumTip;
  
  public static final int tvWuHuiFu = 2131232167;
  
  public static final int tvXiaoFeiSui = 2131232168;
  
  public static final int tvYunFei = 2131232169;
  
  public static final int tvZawgyi = 2131232170;
  
  public static final int tvZheKouLiDu = 2131232171;
  
  public static final int tvZheKou_cuXiao = 2131232172;
  
  public static final int tvZheKou_dianPu_youHui = 2131232173;
  
  public static final int tvZheKou_pinTai_youHui = 2131232174;
  
  public static final int tvZiXun = 2131232175;
  
  public static final int tvZiXunShiJian = 2131232176;
  
  public static final int tv_PlayPause = 2131232177;
  
  public static final int tv_Quit = 2131232178;
  
  public static final int tv_Stop = 2131232179;
  
  public static final int tv_content = 2131232180;
  
  public static final int tv_dir_name = 2131232181;
  
  public static final int tv_duration = 2131232182;
  
  public static final int tv_empty = 2131232183;
  
  public static final int tv_folder_name = 2131232184;
  
  public static final int tv_handle = 2131232185;
  
  public static final int tv_img_num = 2131232186;
  
  public static final int tv_isGif = 2131232187;
  
  public static final int tv_long_chart = 2131232188;
  
  public static final int tv_message = 2131232189;
  
  public static final int tv_musicStatus = 2131232190;
  
  public static final int tv_musicTime = 2131232191;
  
  public static final int tv_musicTotal = 2131232192;
  
  public static final int tv_ok = 2131232193;
  
  public static final int tv_prompt = 2131232194;
  
  public static final int tv_sign = 2131232195;
  
  public static final int tv_tab = 2131232196;
  
  public static final int tv_title = 2131232197;
  
  public static final int tv_title_camera = 2131232198;
  
  public static final int ucrop = 2131232200;
  
  public static final int ucrop_frame = 2131232201;
  
  public static final int ucrop_mulit_photobox = 2131232202;
  
  public static final int ucrop_photobox = 2131232203;
  
  public static final int unchecked = 2131232204;
  
  public static final int uniform = 2131232205;
  
  public static final int unlabeled = 2131232207;
  
  public static final int up = 2131232208;
  
  public static final int useLogo = 2131232209;
  
  public static final int userGuideView = 2131232210;
  
  /**
   * vPoint1 to vPoint6 are consecutive (2131232214 to 2131232219), and verifyCode1 to verifyCode6
   * below likewise run from 2131232221 to 2131232226. Within each run the first value plus (n - 1)
   * gives entry n.
   */
  public static final int vPoint1 = 2131232214;
  
  public static final int vPoint2 = 2131232215;
  
  public static final int vPoint3 = 2131232216;
  
  public static final int vPoint4 = 2131232217;
  
  public static final int vPoint5 = 2131232218;
  
  public static final int vPoint6 = 2131232219;
  
  public static final int vSelectedMask = 2131232220;
  
  public static final int verifyCode1 = 2131232221;
  
  public static final int verifyCode2 = 2131232222;
  
  public static final int verifyCode3 = 2131232223;
  
  public static final int verifyCode4 = 2131232224;
  
  public static final int verifyCode5 = 2131232225;
  
  public static final int verifyCode6 = 2131232226;
  
  public static final int verifyCodeLayout = 2131232227;
  
  public static final int vhint = 2131232228;
  
  public static final int video_view = 2131232229;
  
  public static final int viewPager;
  
  public static final int view_offset_helper = 2131232231;
  
  public static final int view_overlay = 2131232232;
  
  public static final int viewfinder_view = 2131232233;
  
  public static final int viewpager = 2131232234;
  
  /**
   * Gets 2131232235 from the static block, between viewpager (2131232234) and visible
   * (2131232236).
   */
  public static final int viewpagerTab;
  
  public static final int visible = 2131232236;
  
  public static final int vp_photos = 2131232241;
  
  public static final int vsEmpty = 2131232242;
  
  public static final int vsNoNetwork = 2131232243;
  
  public static final int walletLoadingView = 2131232244;
  
  public static final int wide = 2131232245;
  
  public static final int withText = 2131232246;
  
  public static final int withinBounds = 2131232247;
  
  public static final int wrap = 2131232248;
  
  public static final int wrap_content = 2131232249;
  
  public static final int wrap_reverse = 2131232250;
  
  public static final int wrapper_controls = 2131232251;
  
  public static final int wrapper_reset_rotate = 2131232252;
  
  public static final int wrapper_rotate_by_angle = 2131232253;
  
  public static final int wrapper_states = 2131232254;
  
  public static final int year = 2131232256;
  
  public static final int yellowView = 2131232257;
  
  /**
   * The last declaration holds 2131232258, which is 16251389 below the int maximum of 2147483647.
   * A decimal int literal above that maximum does not compile.
   */
  public static final int zero_corner_chip = 2131232258;
  
  // Assigned here rather than inline, so these ids are not compile-time constants.
  static {
    // The static block runs once, while ViewIds is initialized. That happens when another class
    // first reads one of the blank fields, whereas reading an inline constant does not start it.
    // Java requires each blank static final to be assigned exactly once here, so deleting one of
    // these lines or adding a second assignment to the same field fails compilation. Each line
    // stores a literal and reads no other field, so reordering the lines does not change any
    // resulting value.
    addShoppingCartLoadingView = 2131230799;
    bottomLine = 2131230839;
    btnAppCommonAdd = 2131230849;
    btnAppCommonMinus = 2131230850;
    btnCancel = 2131230852;
    btnSettlement = 2131230871;
    btnSure = 2131230875;
    containerLayout = 2131230926;
    etCount = 2131230998;
    flContent = 2131231038;
    highLightView = 2131231076;
    ivAddShoppingCart = 2131231116;
    ivCheck = 2131231126;
    ivClose = 2131231131;
    ivDiscount = 2131231136;
    ivGoods = 2131231150;
    ivGoodsImage = 2131231154;
    ivShoppingCart = 2131231199;
    ivSkuSelect = 2131231200;
    llBg = 2131231269;
    llBottom = 2131231274;
    llContainer = 2131231296;
    llContent = 2131231297;
    llDiscount = 2131231308;
    llEditMode = 2131231314;
    llEmpty = 2131231316;
    llGift = 2131231325;
    llGiftLayout = 2131231327;
    llHeader = 2131231339;
    llSelectAll = 2131231425;
    llSettlement = 2131231427;
    llSku = 2131231431;
    llSkuInfo = 2131231432;
    llSoldOutBottom = 2131231434;
    llVoucher = 2131231460;
    // Stores 2131231649. Until this line has run during initialization, code inside this class
    // that reads recyclerView would see the default 0. Code outside the class always sees the
    // assigned value, because initialization completes before the read returns.
    recyclerView = 2131231649;
    refreshLayout = 2131231655;
    rlContainer = 2131231679;
    rlSoldOut = 2131231713;
    rlTitle = 2131231720;
    rvBuyOften = 2131231743;
    shoppingCartRecyclerView = 2131231806;
    stepperView = 2131231851;
    tvAddToMyLikes = 2131231935;
    tvConform = 2131231967;
    tvCount = 2131231970;
    tvDate = 2131231977;
    tvDelete = 2131231980;
    tvDiscountTip = 2131231989;
    tvEdit = 2131231992;
    tvGoBuy = 2131232015;
    tvGoodsName = 2131232024;
    tvGoodsPrice = 2131232027;
    tvKuCun = 2131232042;
    tvLimitedPurchase = 2131232046;
    tvLoadingTip = 2131232047;
    tvMsg = 2131232059;
    tvOriginPrice = 2131232078;
    tvPrice = 2131232087;
    tvSettlementTotal = 2131232116;
    tvSettlementTotalPrice = 2131232117;
    tvSku = 2131232124;
    tvSkuSpec = 2131232128;
    tvStoreName = 2131232141;
    tvTip = 2131232148;
    tvWholesaleMiniNumTip = 2131232165;
    viewPager = 2131232230;
    // The final assignment stores 2131232235 into viewpagerTab. The lines in this block follow the
    // declaration order of the blank fields, from addShoppingCartLoadingView down to this one, so
    // each assignment can be matched to its declaration by position.
    viewpagerTab = 2131232235;
  }
}
