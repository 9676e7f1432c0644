/*
 * Declares a flat table of named int constants whose values rise from 2131755008 at the first
 * declaration to 2131755810 at the last, mostly by one per field, with a few numbers skipped. Most
 * fields get their value in the declaration, which makes each one a compile-time constant that
 * javac copies into any class that reads it. The other 28 are declared without a value and
 * assigned in the static initializer at the bottom, so they are read from this class at run time.
 * There are no methods and no mutable state, and the JVM runs that initializer before any of the
 * 28 can be read from outside.
 */
package app.res4;

/**
 * Only static final fields live here. final stops subclassing, but no constructor is declared, so
 * Java supplies a public no-argument one and the class can still be instantiated, giving an object
 * with no instance state. Nothing in the class checks that values are unique or in order. A new
 * field therefore needs a number that no other field holds. For example, 2131755020 is free, while
 * every number between 2131755008 and 2131755019 is already taken.
 */
public final class StringResources {
    /**
     * Lowest value in the table. It is initialised inline with a literal, so a class compiled
     * against it stores 2131755008 directly. Changing the number here does not reach callers that
     * are already compiled until they are rebuilt. The same holds for every field below that is
     * initialised in its declaration.
     */
    public static final int Activate_ZegoPay = 2131755008;
    public static final int Add_to_My_Likes = 2131755009;
    public static final int Album = 2131755010;
    public static final int Amount = 2131755011;
    /**
     * Amount and Amount2 are separate constants with neighbouring values, 2131755011 and
     * 2131755012. The digit suffix does not link them in code, so writing one where the other was
     * meant compiles fine and simply yields the other number.
     */
    public static final int Amount2 = 2131755012;
    public static final int Ask = 2131755013;
    public static final int Available = 2131755014;
    public static final int Bonus = 2131755015;
    public static final int Bought_Together = 2131755016;
    /**
     * Declared blank, so this field is not a constant expression. The static block assigns it
     * 2131755017, filling the slot between Bought_Together (2131755016) and Camera (2131755018).
     * As a result it cannot be used as a switch case label, and a caller reads its value at run
     * time instead of holding a copied literal.
     */
    public static final int Bought_x_times;
    public static final int Camera = 2131755018;
    /**
     * Cancel is 2131755019, while the lowercase cancel further down is 2131755146. Java names are
     * case-sensitive, so the two are unrelated fields, and picking the wrong one gives a different
     * number without any compile error.
     */
    public static final int Cancel = 2131755019;
    /**
     * The values jump from 2131755019 to 2131755021. No field in this class, whether set inline or
     * in the static block, holds 2131755020.
     */
    public static final int Coupons = 2131755021;
    public static final int Data_ = 2131755022;
    public static final int Data_Package = 2131755023;
    /**
     * Delete (2131755024) and the lowercase delete (2131755282) are another pair that differ only
     * in case and hold distinct values. Goods/goods (2131755032 and 2131755332) and Yes/yes
     * (2131755082 and 2131755788) follow the same pattern.
     */
    public static final int Delete = 2131755024;
    public static final int Delivery_Method = 2131755025;
    public static final int DiscountSet = 2131755026;
    /**
     * Edit and the field after it are both blank finals. The static block assigns them 2131755027
     * and 2131755028, the two numbers between DiscountSet (2131755026) and Failed2 (2131755029).
     * Reading either one from another class triggers initialisation of this class if it has not
     * happened yet. Reading an inline constant such as DiscountSet never does, because its literal
     * is already in the caller.
     */
    public static final int Edit;
    public static final int Eligible_for_free_standard_delivery;
    /**
     * The 2 suffix on Failed2 and Success2 belongs to the name only. Neither has an unsuffixed
     * field of the same spelling in this class, unlike Amount, More, Promotion, TotalAmount and
     * Tracking_Number, which do.
     */
    public static final int Failed2 = 2131755029;
    public static final int Global_Mart = 2131755030;
    public static final int Go_Shopping_Now = 2131755031;
    public static final int Goods = 2131755032;
    public static final int KeFuConned = 2131755033;
    /**
     * Blank final assigned 2131755034 in the static block, between KeFuConned (2131755033) and
     * Live_Chat (2131755035). If its assignment were deleted from the static block, the class
     * would stop compiling, because a blank static final must be definitely assigned exactly once.
     */
    public static final int Keep_shopping;
    public static final int Live_Chat = 2131755035;
    public static final int Login = 2131755036;
    public static final int MPT = 2131755037;
    public static final int More = 2131755038;
    public static final int More2 = 2131755039;
    /**
     * Blank final set to 2131755040 in the static block, the number between More2 (2131755039) and
     * the field after this one (2131755041).
     */
    public static final int My_Likes;
    public static final int Mytel = 2131755041;
    public static final int No = 2131755042;
    public static final int Not_up_to_the_minimum = 2131755043;
    /**
     * The field above holds 2131755043 and this one 2131755045. 2131755044 is used by no field in
     * this class.
     */
    public static final int Oored00 = 2131755045;
    public static final int Other = 2131755046;
    public static final int Payment_Method = 2131755047;
    public static final int Phone_Top_Up = 2131755048;
    public static final int Promo_saved = 2131755049;
    public static final int Promotion = 2131755050;
    public static final int Promotion2 = 2131755051;
    public static final int Recharge = 2131755052;
    public static final int Recharge_Number = 2131755053;
    public static final int Register = 2131755054;
    public static final int Select_all = 2131755055;
    public static final int Seller_Discount = 2131755056;
    public static final int Shipping = 2131755057;
    /**
     * Show holds 2131755059 and Shipping holds 2131755057, so 2131755058 is unused here.
     */
    public static final int Show = 2131755059;
    /**
     * Skip_2 (2131755060) and the lowercase skip (2131755641) are distinct constants. No field is
     * named plain Skip, so the suffix does not pair with an uppercase base name.
     */
    public static final int Skip_2 = 2131755060;
    public static final int Submit = 2131755061;
    public static final int Subtotal = 2131755062;
    public static final int Success2 = 2131755063;
    public static final int Successfully = 2131755064;
    public static final int Tag_Coupons = 2131755065;
    public static final int Tag_Flash_Sales = 2131755066;
    public static final int Tag_Free_Shipping = 2131755067;
    public static final int Tag_Global_Mart = 2131755068;
    public static final int Tag_Local_3days = 2131755069;
    public static final int Tag_With_Gift = 2131755070;
    public static final int Tariff = 2131755071;
    public static final int Telenor = 2131755072;
    /**
     * Blank final given 2131755073 in the static block, between the preceding field (2131755072)
     * and TotalAmount (2131755074).
     */
    public static final int To_settle;
    public static final int TotalAmount = 2131755074;
    public static final int TotalAmount2 = 2131755075;
    public static final int Tracking_Number = 2131755076;
    public static final int Tracking_Number2 = 2131755077;
    public static final int Unavailable = 2131755078;
    public static final int Unicode = 2131755079;
    public static final int Used = 2131755080;
    public static final int ViewAll = 2131755081;
    public static final int Yes = 2131755082;
    public static final int Zawgyi = 2131755083;
    /**
     * Its value 2131755084 continues directly from the field above (2131755083), even though the
     * names are not in strict alphabetical order at this point. Values follow where a field is
     * declared, not how its name sorts.
     */
    public static final int Obtaren_Coupons = 2131755084;
    /**
     * First of 27 fields sharing the abc_ prefix, numbered 2131755085 through 2131755111 with no
     * gap. The prefix is only part of each name and creates no grouping in code.
     */
    public static final int abc_action_bar_home_description = 2131755085;
    public static final int abc_action_bar_up_description = 2131755086;
    public static final int abc_action_menu_overflow_description = 2131755087;
    public static final int abc_action_mode_done = 2131755088;
    public static final int abc_activity_chooser_view_see_all = 2131755089;
    public static final int abc_activitychooserview_choose_application = 2131755090;
    public static final int abc_capital_off = 2131755091;
    public static final int abc_capital_on = 2131755092;
    public static final int abc_menu_alt_shortcut_label = 2131755093;
    public static final int abc_menu_ctrl_shortcut_label = 2131755094;
    public static final int abc_menu_delete_shortcut_label = 2131755095;
    public static final int abc_menu_enter_shortcut_label = 2131755096;
    public static final int abc_menu_function_shortcut_label = 2131755097;
    public static final int abc_menu_meta_shortcut_label = 2131755098;
    public static final int abc_menu_shift_shortcut_label = 2131755099;
    public static final int abc_menu_space_shortcut_label = 2131755100;
    public static final int abc_menu_sym_shortcut_label = 2131755101;
    public static final int abc_prepend_shortcut_label = 2131755102;
    public static final int abc_search_hint = 2131755103;
    public static final int abc_searchview_description_clear = 2131755104;
    public static final int abc_searchview_description_query = 2131755105;
    public static final int abc_searchview_description_search = 2131755106;
    public static final int abc_searchview_description_submit = 2131755107;
    public static final int abc_searchview_description_voice = 2131755108;
    public static final int abc_shareactionprovider_share_with = 2131755109;
    public static final int abc_shareactionprovider_share_with_application = 2131755110;
    public static final int abc_toolbar_collapse_description = 2131755111;
    public static final int aboutUs = 2131755112;
    /**
     * actMaxNum is blank and receives 2131755113 in the static block, between aboutUs (2131755112)
     * and add (2131755114).
     */
    public static final int actMaxNum;
    public static final int add = 2131755114;
    public static final int addZiXun = 2131755115;
    public static final int addZiXunHint = 2131755116;
    public static final int addZiXunHint_2 = 2131755117;
    public static final int add_zx_tip = 2131755118;
    public static final int allCategory = 2131755119;
    public static final int allOrder = 2131755120;
    public static final int all_goods = 2131755121;
    public static final int all_image = 2131755122;
    public static final int all_zixun = 2131755123;
    public static final int app_name = 2131755124;
    public static final int appbar_scrolling_view_behavior = 2131755125;
    public static final int awaitFeedBackOrder = 2131755126;
    public static final int awaitingPayOrder = 2131755127;
    public static final int awitShipOrder = 2131755128;
    public static final int bad_goods = 2131755129;
    public static final int better_goods = 2131755130;
    public static final int bishoucangshijiangl = 2131755131;
    public static final int bluetooth_device_list = 2131755132;
    public static final int bluetooth_is_not_enabled = 2131755133;
    public static final int bluetooth_is_not_enabled_2 = 2131755134;
    public static final int bottom_sheet_behavior = 2131755135;
    public static final int bottomsheet_action_expand_halfway = 2131755136;
    public static final int brvah_app_name = 2131755137;
    public static final int brvah_load_end = 2131755138;
    public static final int brvah_load_failed = 2131755139;
    public static final int brvah_loading = 2131755140;
    /**
     * buy_again_free_shipping_over and buy_often are blank finals set to 2131755142 and
     * 2131755143. brvah_loading above holds 2131755140, so 2131755141 belongs to no field here.
     */
    public static final int buy_again_free_shipping_over;
    public static final int buy_often;
    public static final int buy_often_empty_tip1 = 2131755144;
    public static final int buy_often_empty_tip2 = 2131755145;
    public static final int cancel = 2131755146;
    public static final int cancelOrderFinsh = 2131755147;
    public static final int card_msg = 2131755148;
    public static final int cash_on_delivery = 2131755149;
    public static final int categorySreachHint = 2131755150;
    public static final int change_lang_xxxxx = 2131755151;
    public static final int chaoChuShuLiang = 2131755152;
    public static final int character_counter_content_description = 2131755153;
    public static final int character_counter_overflowed_content_description = 2131755154;
    public static final int character_counter_pattern = 2131755155;
    public static final int chip_text = 2131755156;
    public static final int choose_payment_confirm_order = 2131755157;
    public static final int choose_payment_go_pay = 2131755158;
    public static final int choose_payment_method = 2131755159;
    public static final int chuShengRiQi = 2131755160;
    public static final int clearCache = 2131755161;
    public static final int clearCacheFail = 2131755162;
    public static final int clearCacheSuccess = 2131755163;
    public static final int clear_text_end_icon_content_description = 2131755164;
    public static final int collectDesc = 2131755165;
    /**
     * Value 2131755189 comes after collectDesc's 2131755165, leaving the 23 numbers 2131755166
     * through 2131755188 unused by this class. The long prefixed names that begin here run from
     * 2131755189 to 2131755243 and include three blank finals.
     */
    public static final int com_obtaren_shop_adapter_discountcouponadapter0 = 2131755189;
    public static final int com_obtaren_shop_adapter_evaluateorderadapter0 = 2131755190;
    public static final int com_obtaren_shop_adapter_evaluateorderadapter1 = 2131755191;
    public static final int com_obtaren_shop_adapter_orderlistadapter10 = 2131755192;
    public static final int com_obtaren_shop_adapter_orderlistadapter13 = 2131755193;
    public static final int com_obtaren_shop_adapter_orderlistadapter8 = 2131755194;
    public static final int com_obtaren_shop_adapter_voucheradapter5 = 2131755195;
    public static final int com_obtaren_shop_mainfragmentmanager0 = 2131755196;
    public static final int com_obtaren_shop_mainfragmentmanager3 = 2131755197;
    public static final int com_obtaren_shop_mainfragmentmanager6 = 2131755198;
    public static final int com_obtaren_shop_mainfragmentmanager7 = 2131755199;
    public static final int com_obtaren_shop_mainfragmentmanager8 = 2131755200;
    public static final int com_obtaren_shop_ui_buy_buystep1activity1 = 2131755201;
    public static final int com_obtaren_shop_ui_good_gooddetailsactivity1 = 2131755202;
    public static final int com_obtaren_shop_ui_good_gooddetailsactivity12 = 2131755203;
    public static final int com_obtaren_shop_ui_good_gooddetailsactivity2 = 2131755204;
    public static final int com_obtaren_shop_ui_good_gooddetailsactivity3 = 2131755205;
    public static final int com_obtaren_shop_ui_good_gooddetailsevaluatefragment0 = 2131755206;
    public static final int com_obtaren_shop_ui_good_gooddetailsfragment45 = 2131755207;
    public static final int com_obtaren_shop_ui_good_gooddetailsfragment50_2 = 2131755208;
    public static final int com_obtaren_shop_ui_good_gooddetailsfragment57_2 = 2131755209;
    /**
     * Blank final set to 2131755210 in the static block, the number between its neighbours
     * 2131755209 and 2131755211.
     */
    public static final int com_obtaren_shop_ui_good_goodhelper0;
    public static final int com_obtaren_shop_ui_good_searchgoodscategorydialog0 = 2131755211;
    public static final int com_obtaren_shop_ui_good_searchgoodselectdialog0 = 2131755212;
    public static final int com_obtaren_shop_ui_good_searchgoodselectdialog4 = 2131755213;
    public static final int com_obtaren_shop_ui_home_cartfragment0 = 2131755214;
    /**
     * This field and the next are blank finals, assigned 2131755215 and 2131755216, which sit
     * between 2131755214 above and 2131755217 below. Unlike their inline neighbours, they cannot
     * be switch case labels.
     */
    public static final int com_obtaren_shop_ui_home_cartshowfragment3;
    public static final int com_obtaren_shop_ui_home_cartstorestate9;
    public static final int com_obtaren_shop_ui_home_homefragment0 = 2131755217;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity0 = 2131755218;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity1 = 2131755219;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity2 = 2131755220;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity3 = 2131755221;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity4 = 2131755222;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity5 = 2131755223;
    public static final int com_obtaren_shop_ui_mine_addressaddactivity6 = 2131755224;
    public static final int com_obtaren_shop_ui_mine_addresslistactivity1 = 2131755225;
    public static final int com_obtaren_shop_ui_mine_loginactivity0 = 2131755226;
    public static final int com_obtaren_shop_ui_mine_loginactivity1 = 2131755227;
    public static final int com_obtaren_shop_ui_mine_minepointsactivity2 = 2131755228;
    public static final int com_obtaren_shop_ui_mine_minevouchergetfragment0 = 2131755229;
    public static final int com_obtaren_shop_ui_mine_minevouchermyfragment3 = 2131755230;
    public static final int com_obtaren_shop_ui_mine_mobilebindactivity0 = 2131755231;
    public static final int com_obtaren_shop_ui_mine_mobilebindactivity1 = 2131755232;
    public static final int com_obtaren_shop_ui_mine_passwordmodifyactivity2 = 2131755233;
    public static final int com_obtaren_shop_ui_mine_registeractivity5 = 2131755234;
    public static final int com_obtaren_shop_ui_mine_settingactivity0 = 2131755235;
    public static final int com_obtaren_shop_ui_order_orderdeliveryinfoactivity0 = 2131755236;
    public static final int com_obtaren_shop_ui_order_orderdetailsactivity0 = 2131755237;
    public static final int com_obtaren_shop_ui_order_orderevaluateactivity0 = 2131755238;
    public static final int com_obtaren_shop_ui_order_orderevaluateappendactivity0 = 2131755239;
    public static final int com_obtaren_shop_ui_order_orderlistactivity1 = 2131755240;
    public static final int com_obtaren_shop_ui_store_storeactivitiesfragment14 = 2131755241;
    public static final int com_obtaren_shop_ui_store_storeactivitiesfragment4 = 2131755242;
    public static final int com_obtaren_shop_ui_store_storeintroduceactivity0 = 2131755243;
    /**
     * commitOrder holds 2131755245 and the field above holds 2131755243, so 2131755244 is unused.
     */
    public static final int commitOrder = 2131755245;
    /**
     * Fifteen fields with a shared prefix start here, numbered 2131755246 to 2131755260 with no
     * gap.
     */
    public static final int common_google_play_services_enable_button = 2131755246;
    public static final int common_google_play_services_enable_text = 2131755247;
    public static final int common_google_play_services_enable_title = 2131755248;
    public static final int common_google_play_services_install_button = 2131755249;
    public static final int common_google_play_services_install_text = 2131755250;
    public static final int common_google_play_services_install_title = 2131755251;
    public static final int common_google_play_services_notification_channel_name = 2131755252;
    public static final int common_google_play_services_notification_ticker = 2131755253;
    public static final int common_google_play_services_unknown_issue = 2131755254;
    public static final int common_google_play_services_unsupported_text = 2131755255;
    public static final int common_google_play_services_update_button = 2131755256;
    public static final int common_google_play_services_update_text = 2131755257;
    public static final int common_google_play_services_update_title = 2131755258;
    public static final int common_google_play_services_updating_text = 2131755259;
    public static final int common_google_play_services_wear_update_text = 2131755260;
    public static final int common_open_on_phone = 2131755261;
    public static final int common_signin_button_text = 2131755262;
    public static final int common_signin_button_text_long = 2131755263;
    public static final int confirm_submit = 2131755264;
    public static final int confirm_to_delete = 2131755265;
    public static final int connPrinter = 2131755266;
    public static final int connected = 2131755267;
    public static final int copyRight = 2131755268;
    public static final int copyRight2 = 2131755269;
    public static final int couCang_cuXiao = 2131755270;
    public static final int couCang_jiangJia = 2131755271;
    public static final int couCang_quanbu = 2131755272;
    public static final int crop__crop = 2131755273;
    public static final int crop__pick_error = 2131755274;
    public static final int crop__saving = 2131755275;
    public static final int crop__wait = 2131755276;
    public static final int customerService = 2131755277;
    public static final int daYuDengYu = 2131755278;
    public static final int daoHuoTongZhi = 2131755279;
    /**
     * define_roundedimageview is 2131755281 and daoHuoTongZhi above is 2131755279, so 2131755280
     * is not used.
     */
    public static final int define_roundedimageview = 2131755281;
    public static final int delete = 2131755282;
    public static final int dianPu = 2131755283;
    public static final int done = 2131755284;
    public static final int done_with_count = 2131755285;
    public static final int emptyFlow = 2131755286;
    public static final int emptyFlowGoods = 2131755287;
    public static final int emptyGoods = 2131755288;
    public static final int empty_collection_goods = 2131755289;
    public static final int empty_collection_stroe = 2131755290;
    public static final int empty_goods_history = 2131755291;
    public static final int empty_huifu = 2131755292;
    public static final int empty_message_list = 2131755293;
    public static final int empty_ordersId = 2131755294;
    /**
     * Holds 2131755297, while empty_ordersId above is 2131755294. That leaves 2131755295 and
     * 2131755296 unused in this class.
     */
    public static final int enter_confirmation_code = 2131755297;
    public static final int error_icon_content_description = 2131755298;
    public static final int estimate_arrival_time = 2131755299;
    public static final int evaDesc = 2131755300;
    public static final int evaTip = 2131755301;
    public static final int exit = 2131755302;
    public static final int exitLogin = 2131755303;
    public static final int exposed_dropdown_menu_content_description = 2131755304;
    public static final int fab_transformation_scrim_behavior = 2131755305;
    public static final int fab_transformation_sheet_behavior = 2131755306;
    public static final int fcm_fallback_notification_channel_label = 2131755307;
    public static final int fgh_mask_bottom = 2131755308;
    public static final int fgh_mask_top_pull = 2131755309;
    public static final int fgh_mask_top_release = 2131755310;
    public static final int fgh_text_game_over = 2131755311;
    public static final int fgh_text_loading = 2131755312;
    public static final int fgh_text_loading_failed = 2131755313;
    public static final int fgh_text_loading_finish = 2131755314;
    /**
     * flow_tip is 2131755316 and the field above is 2131755314, so 2131755315 is unused.
     */
    public static final int flow_tip = 2131755316;
    /**
     * Blank final assigned 2131755317 in the static block, between flow_tip (2131755316) and
     * gameCode (2131755318).
     */
    public static final int free_shipping_over_x;
    public static final int gameCode = 2131755318;
    public static final int gameExpires = 2131755319;
    public static final int gamePay = 2131755320;
    public static final int gameTip = 2131755321;
    public static final int ganXieZhuCe = 2131755322;
    /**
     * getAgin holds 2131755324 after ganXieZhuCe's 2131755322, skipping 2131755323.
     */
    public static final int getAgin = 2131755324;
    public static final int get_verify_code = 2131755325;
    public static final int get_verify_code_fail_change_other_mobile = 2131755326;
    public static final int gif_tag = 2131755327;
    public static final int goConstactPremission = 2131755328;
    public static final int goOpen = 2131755329;
    /**
     * good_num is 2131755331 after goOpen's 2131755329, so 2131755330 is unused.
     */
    public static final int good_num = 2131755331;
    public static final int goods = 2131755332;
    public static final int goodsIsGuoQi = 2131755333;
    /**
     * Holds 2131755336 after goodsIsGuoQi's 2131755333, so 2131755334 and 2131755335 are unused.
     */
    public static final int goods_details_spec_select_all2 = 2131755336;
    /**
     * Holds 2131755343 after 2131755336 on the line above. This is the widest skip in this part of
     * the table: the six numbers 2131755337 to 2131755342 are unused.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131755343;
    public static final int icon_content_description = 2131755344;
    public static final int if_out_of_stock = 2131755345;
    public static final int im_question_tip = 2131755346;
    public static final int image_index = 2131755347;
    public static final int images = 2131755348;
    public static final int inputPWD_fix = 2131755349;
    public static final int inputPhone = 2131755350;
    public static final int inputPhone2 = 2131755351;
    public static final int inputPhone_2 = 2131755352;
    public static final int inputPhone_3 = 2131755353;
    public static final int inputPhone_fix_2 = 2131755354;
    public static final int inputPwd = 2131755355;
    public static final int inputPwd_fix = 2131755356;
    public static final int inputRechargePhone = 2131755357;
    public static final int inputUserName_fix = 2131755358;
    public static final int inputVerfy_code_2 = 2131755359;
    public static final int isDelAddr = 2131755360;
    public static final int isDelGoodsHistory = 2131755361;
    public static final int isDelSelectGoodsCollection = 2131755362;
    public static final int isDelSelectStoreCollection = 2131755363;
    public static final int item_view_role_description = 2131755364;
    public static final int jiFenDiKou = 2131755365;
    public static final int jiaoYiXiaoXi = 2131755366;
    public static final int jinBanNian = 2131755367;
    public static final int jinEFanWei = 2131755368;
    public static final int jinSanYue = 2131755369;
    public static final int jinYiYue = 2131755370;
    public static final int jvZhuDi = 2131755371;
    public static final int keFuDianHua = 2131755372;
    /**
     * kuCun is a blank final assigned 2131755373 in the static block, between keFuDianHua
     * (2131755372) and lang_chinese (2131755374).
     */
    public static final int kuCun;
    public static final int lang_chinese = 2131755374;
    public static final int lang_english = 2131755375;
    public static final int lang_mm3 = 2131755376;
    public static final int lang_zawgyi = 2131755377;
    /**
     * First of 76 fields with the layout_ prefix, running from 2131755378 to 2131755453 with no
     * gap. One of them is a blank final filled in by the static block.
     */
    public static final int layout_activity_address_add1 = 2131755378;
    public static final int layout_activity_address_add3 = 2131755379;
    public static final int layout_activity_address_add5 = 2131755380;
    public static final int layout_activity_address_add7 = 2131755381;
    public static final int layout_activity_address_add9 = 2131755382;
    public static final int layout_activity_address_list4 = 2131755383;
    public static final int layout_activity_login16 = 2131755384;
    public static final int layout_activity_order_details0 = 2131755385;
    public static final int layout_activity_order_details2 = 2131755386;
    public static final int layout_activity_order_details30 = 2131755387;
    public static final int layout_activity_order_details31 = 2131755388;
    public static final int layout_activity_order_details32 = 2131755389;
    public static final int layout_activity_order_details33 = 2131755390;
    public static final int layout_activity_order_details34 = 2131755391;
    public static final int layout_activity_order_details34_cancel = 2131755392;
    public static final int layout_activity_order_evaluate0 = 2131755393;
    public static final int layout_activity_order_evaluate1 = 2131755394;
    public static final int layout_activity_order_evaluate2 = 2131755395;
    public static final int layout_activity_order_evaluate3 = 2131755396;
    public static final int layout_activity_order_evaluate_goods_item0 = 2131755397;
    public static final int layout_activity_order_evaluate_goods_item1 = 2131755398;
    public static final int layout_activity_order_evaluate_goods_item2 = 2131755399;
    public static final int layout_activity_point_log = 2131755400;
    public static final int layout_activity_register12 = 2131755401;
    public static final int layout_activity_search_good1 = 2131755402;
    public static final int layout_activity_search_good3 = 2131755403;
    public static final int layout_activity_search_good4 = 2131755404;
    public static final int layout_activity_search_good_select0 = 2131755405;
    public static final int layout_activity_search_good_select1 = 2131755406;
    public static final int layout_activity_search_good_select19 = 2131755407;
    public static final int layout_activity_search_good_select2 = 2131755408;
    public static final int layout_activity_search_good_select20 = 2131755409;
    public static final int layout_activity_search_good_select21 = 2131755410;
    public static final int layout_activity_search_good_select22 = 2131755411;
    public static final int layout_activity_setting0 = 2131755412;
    public static final int layout_activity_setting101 = 2131755413;
    public static final int layout_activity_setting2 = 2131755414;
    public static final int layout_activity_store_introduce11 = 2131755415;
    public static final int layout_activity_store_introduce3 = 2131755416;
    public static final int layout_activity_store_introduce4 = 2131755417;
    public static final int layout_activity_store_introduce5 = 2131755418;
    public static final int layout_activity_store_introduce6 = 2131755419;
    public static final int layout_activity_store_introduce7 = 2131755420;
    public static final int layout_address_select_dialog0 = 2131755421;
    public static final int layout_address_select_dialog1 = 2131755422;
    /**
     * Blank final set to 2131755423 in the static block, between its neighbours 2131755422 and
     * 2131755424.
     */
    public static final int layout_cart_header0;
    public static final int layout_fragment_cart_show1 = 2131755424;
    public static final int layout_fragment_gooddetails38 = 2131755425;
    public static final int layout_fragment_gooddetails51 = 2131755426;
    public static final int layout_fragment_gooddetails53 = 2131755427;
    public static final int layout_fragment_gooddetails55_2 = 2131755428;
    public static final int layout_fragment_gooddetails56_2 = 2131755429;
    public static final int layout_fragment_gooddetails57_2 = 2131755430;
    public static final int layout_fragment_gooddetails62 = 2131755431;
    public static final int layout_fragment_gooddetails63 = 2131755432;
    public static final int layout_fragment_gooddetails64 = 2131755433;
    public static final int layout_fragment_store_activity0_1 = 2131755434;
    public static final int layout_main_mine_view1 = 2131755435;
    public static final int layout_main_mine_view17 = 2131755436;
    public static final int layout_main_view2 = 2131755437;
    public static final int layout_mine_get_redpac_fragment6 = 2131755438;
    public static final int layout_mine_get_voucher_fragment2_2 = 2131755439;
    public static final int layout_mine_get_voucher_fragment3_2 = 2131755440;
    public static final int layout_mine_get_voucher_fragment4 = 2131755441;
    public static final int layout_mine_get_voucher_fragment5 = 2131755442;
    public static final int layout_more_evaluate_item0_2 = 2131755443;
    public static final int layout_my_address_dialog1 = 2131755444;
    public static final int layout_my_address_dialog2 = 2131755445;
    public static final int layout_my_address_dialog3 = 2131755446;
    public static final int layout_my_address_dialog4 = 2131755447;
    public static final int layout_recyclerview_store_search_goods_list_item1_2 = 2131755448;
    public static final int layout_recyclerview_store_search_goods_list_item1_3 = 2131755449;
    public static final int layout_store_info_view5 = 2131755450;
    public static final int layout_store_info_view6 = 2131755451;
    public static final int layout_voucher_dialog1 = 2131755452;
    public static final int layout_voucher_dialog_list_item5 = 2131755453;
    /**
     * Nine fields with a common prefix occupy 2131755454 through 2131755462 without a gap.
     */
    public static final int library_roundedimageview_author = 2131755454;
    public static final int library_roundedimageview_authorWebsite = 2131755455;
    public static final int library_roundedimageview_isOpenSource = 2131755456;
    public static final int library_roundedimageview_libraryDescription = 2131755457;
    public static final int library_roundedimageview_libraryName = 2131755458;
    public static final int library_roundedimageview_libraryVersion = 2131755459;
    public static final int library_roundedimageview_libraryWebsite = 2131755460;
    public static final int library_roundedimageview_licenseId = 2131755461;
    public static final int library_roundedimageview_repositoryLink = 2131755462;
    public static final int login_or_register = 2131755463;
    public static final int master_order_detail_cancel_amount = 2131755464;
    public static final int master_order_detail_final_pay_amount = 2131755465;
    public static final int master_order_detail_refund_amount = 2131755466;
    public static final int material_clock_display_divider = 2131755467;
    public static final int material_clock_toggle_content_description = 2131755468;
    public static final int material_hour_selection = 2131755469;
    public static final int material_hour_suffix = 2131755470;
    public static final int material_minute_selection = 2131755471;
    public static final int material_minute_suffix = 2131755472;
    public static final int material_slider_range_end = 2131755473;
    public static final int material_slider_range_start = 2131755474;
    public static final int material_timepicker_am = 2131755475;
    public static final int material_timepicker_clock_mode_description = 2131755476;
    public static final int material_timepicker_hour = 2131755477;
    public static final int material_timepicker_minute = 2131755478;
    public static final int material_timepicker_pm = 2131755479;
    public static final int material_timepicker_select_time = 2131755480;
    public static final int material_timepicker_text_input_mode_description = 2131755481;
    public static final int messageList = 2131755482;
    public static final int money_ZP = 2131755483;
    /**
     * money_ZP above is an inline constant (2131755483), but money_ks is a blank final assigned
     * 2131755484 in the static block. Only money_ZP is usable as a switch case label or in other
     * constant expressions.
     */
    public static final int money_ks;
    /**
     * First of 35 fields with the mtrl_ prefix, numbered 2131755485 to 2131755519 with no gap.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755485;
    public static final int mtrl_chip_close_icon_content_description = 2131755486;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755487;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755488;
    public static final int mtrl_picker_a11y_next_month = 2131755489;
    public static final int mtrl_picker_a11y_prev_month = 2131755490;
    public static final int mtrl_picker_announce_current_selection = 2131755491;
    public static final int mtrl_picker_cancel = 2131755492;
    public static final int mtrl_picker_confirm = 2131755493;
    public static final int mtrl_picker_date_header_selected = 2131755494;
    public static final int mtrl_picker_date_header_title = 2131755495;
    public static final int mtrl_picker_date_header_unselected = 2131755496;
    public static final int mtrl_picker_day_of_week_column_header = 2131755497;
    public static final int mtrl_picker_invalid_format = 2131755498;
    public static final int mtrl_picker_invalid_format_example = 2131755499;
    public static final int mtrl_picker_invalid_format_use = 2131755500;
    public static final int mtrl_picker_invalid_range = 2131755501;
    public static final int mtrl_picker_navigate_to_year_description = 2131755502;
    public static final int mtrl_picker_out_of_range = 2131755503;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755504;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755505;
    public static final int mtrl_picker_range_header_selected = 2131755506;
    public static final int mtrl_picker_range_header_title = 2131755507;
    public static final int mtrl_picker_range_header_unselected = 2131755508;
    public static final int mtrl_picker_save = 2131755509;
    public static final int mtrl_picker_text_input_date_hint = 2131755510;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755511;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755512;
    public static final int mtrl_picker_text_input_day_abbr = 2131755513;
    public static final int mtrl_picker_text_input_month_abbr = 2131755514;
    public static final int mtrl_picker_text_input_year_abbr = 2131755515;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755516;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755517;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755518;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755519;
    /**
     * nan holds 2131755521 and the field above holds 2131755519, so 2131755520 is unused.
     */
    public static final int nan = 2131755521;
    public static final int noVoucher = 2131755522;
    public static final int none_bluetooth_device_found = 2131755523;
    public static final int none_paired = 2131755524;
    public static final int normal_goods = 2131755525;
    public static final int notCode = 2131755526;
    /**
     * num is a blank final given 2131755527 in the static block, while num2 on the next line is an
     * inline constant of 2131755528. Code that works with num2 in a switch case or a constant
     * expression will not compile if num is substituted.
     */
    public static final int num;
    public static final int num2 = 2131755528;
    public static final int nv = 2131755529;
    public static final int ok = 2131755530;
    public static final int oneBuy = 2131755531;
    public static final int openMsgTip = 2131755532;
    public static final int orderSure = 2131755533;
    public static final int order_detail_not_pay_tip = 2131755534;
    public static final int order_evaluate_tag = 2131755535;
    public static final int order_status_tip_cancelled = 2131755536;
    public static final int order_status_tip_completed = 2131755537;
    public static final int order_status_tip_delivery_in_progress = 2131755538;
    public static final int order_status_tip_partial_in_delivery = 2131755539;
    public static final int order_status_tip_partial_shipment = 2131755540;
    public static final int order_status_tip_pending = 2131755541;
    public static final int order_status_tip_to_pay = 2131755542;
    public static final int order_status_tip_to_receive = 2131755543;
    public static final int order_status_tip_to_ship = 2131755544;
    public static final int otherAmount = 2131755545;
    public static final int over_max_count_tips = 2131755546;
    public static final int password_toggle_content_description = 2131755547;
    public static final int path_password_eye = 2131755548;
    public static final int path_password_eye_mask_strike_through = 2131755549;
    public static final int path_password_eye_mask_visible = 2131755550;
    public static final int path_password_strike_through = 2131755551;
    public static final int permissons_fail_readContacts = 2131755552;
    public static final int personalInfo = 2131755553;
    public static final int phoneError = 2131755554;
    public static final int pickerview_cancel = 2131755555;
    public static final int pickerview_day = 2131755556;
    public static final int pickerview_hours = 2131755557;
    public static final int pickerview_minutes = 2131755558;
    public static final int pickerview_month = 2131755559;
    public static final int pickerview_seconds = 2131755560;
    public static final int pickerview_submit = 2131755561;
    public static final int pickerview_year = 2131755562;
    /**
     * First of 45 fields with the picture_ prefix, spanning 2131755563 to 2131755607 with no gap.
     */
    public static final int picture_all_audio = 2131755563;
    public static final int picture_audio = 2131755564;
    public static final int picture_audio_empty = 2131755565;
    public static final int picture_audio_error = 2131755566;
    public static final int picture_camera = 2131755567;
    public static final int picture_camera_roll = 2131755568;
    public static final int picture_cancel = 2131755569;
    public static final int picture_cancel_fix = 2131755570;
    public static final int picture_completed = 2131755571;
    public static final int picture_confirm = 2131755572;
    public static final int picture_confirm_fix = 2131755573;
    public static final int picture_done = 2131755574;
    public static final int picture_done_front_num = 2131755575;
    public static final int picture_empty = 2131755576;
    public static final int picture_empty_audio_title = 2131755577;
    public static final int picture_empty_title = 2131755578;
    public static final int picture_error = 2131755579;
    public static final int picture_jurisdiction = 2131755580;
    public static final int picture_long_chart = 2131755581;
    public static final int picture_message_max_num = 2131755582;
    public static final int picture_message_video_max_num = 2131755583;
    public static final int picture_min_img_num = 2131755584;
    public static final int picture_min_video_num = 2131755585;
    public static final int picture_pause_audio = 2131755586;
    public static final int picture_photograph = 2131755587;
    public static final int picture_play_audio = 2131755588;
    public static final int picture_please = 2131755589;
    public static final int picture_please_select = 2131755590;
    public static final int picture_preview = 2131755591;
    public static final int picture_prompt = 2131755592;
    public static final int picture_prompt_content = 2131755593;
    public static final int picture_prompt_content_fix = 2131755594;
    public static final int picture_quit_audio = 2131755595;
    public static final int picture_record_video = 2131755596;
    public static final int picture_rule = 2131755597;
    public static final int picture_save_error = 2131755598;
    public static final int picture_save_error_fix = 2131755599;
    public static final int picture_save_success = 2131755600;
    public static final int picture_save_success_fix = 2131755601;
    public static final int picture_stop_audio = 2131755602;
    public static final int picture_take_picture = 2131755603;
    public static final int picture_tape = 2131755604;
    public static final int picture_video_error = 2131755605;
    public static final int picture_video_toast = 2131755606;
    public static final int picture_warning = 2131755607;
    /**
     * points2 is 2131755609 and picture_warning above is 2131755607, so 2131755608 is unused. No
     * plain points field exists in this class.
     */
    public static final int points2 = 2131755609;
    public static final int points3 = 2131755610;
    public static final int priceAsc = 2131755611;
    public static final int priceDesc = 2131755612;
    public static final int print = 2131755613;
    public static final int printing = 2131755614;
    public static final int processingOrder = 2131755615;
    /**
     * qiGouLiangBuGou holds 2131755617 after processingOrder's 2131755615, skipping 2131755616.
     */
    public static final int qiGouLiangBuGou = 2131755617;
    public static final int rationale_ask = 2131755618;
    public static final int rationale_ask_again = 2131755619;
    public static final int rechargeTip = 2131755620;
    public static final int recipt_code = 2131755621;
    public static final int regiestTip = 2131755622;
    public static final int regiestTip_2 = 2131755623;
    public static final int regiest_success = 2131755624;
    public static final int scan = 2131755625;
    public static final int scaning = 2131755626;
    public static final int search_menu_title = 2131755627;
    public static final int search_store_name = 2131755628;
    public static final int selectZiXunType = 2131755629;
    public static final int select_bluetooth_device = 2131755630;
    public static final int sex_secret = 2131755631;
    public static final int shangPinSui = 2131755632;
    public static final int shang_pin_zx = 2131755633;
    public static final int shipedOrder = 2131755634;
    public static final int shippInfo = 2131755635;
    /**
     * This field and the next two are blank finals, assigned 2131755637, 2131755638 and 2131755639
     * in the static block. shippInfo above holds 2131755635, so 2131755636 is unused.
     */
    public static final int shopping_cart_cancel;
    public static final int shopping_cart_free_shipping_tip;
    public static final int shopping_cart_free_shipping_tip2;
    public static final int shouJianMa = 2131755640;
    public static final int skip = 2131755641;
    public static final int sold_tip = 2131755642;
    public static final int special_freight = 2131755643;
    /**
     * Seventeen fields with the srl_ prefix cover 2131755644 through 2131755660 without a gap.
     */
    public static final int srl_component_falsify = 2131755644;
    public static final int srl_content_empty = 2131755645;
    public static final int srl_footer_failed = 2131755646;
    public static final int srl_footer_finish = 2131755647;
    public static final int srl_footer_loading = 2131755648;
    public static final int srl_footer_nothing = 2131755649;
    public static final int srl_footer_pulling = 2131755650;
    public static final int srl_footer_refreshing = 2131755651;
    public static final int srl_footer_release = 2131755652;
    public static final int srl_header_failed = 2131755653;
    public static final int srl_header_finish = 2131755654;
    public static final int srl_header_loading = 2131755655;
    public static final int srl_header_pulling = 2131755656;
    public static final int srl_header_refreshing = 2131755657;
    public static final int srl_header_release = 2131755658;
    public static final int srl_header_secondary = 2131755659;
    public static final int srl_header_update = 2131755660;
    /**
     * Holds 2131755662 after srl_header_update's 2131755660, so 2131755661 is unused.
     */
    public static final int status_bar_notification_info_overflow = 2131755662;
    public static final int stock_option1 = 2131755663;
    public static final int stock_option2 = 2131755664;
    public static final int storeHint = 2131755665;
    public static final int str_cann_printer = 2131755666;
    public static final int str_choice_printer_command = 2131755667;
    public static final int str_conn_fail = 2131755668;
    public static final int str_conn_state_connected = 2131755669;
    public static final int str_conn_state_connecting = 2131755670;
    public static final int str_conn_state_disconnect = 2131755671;
    public static final int str_printer_conn_normal = 2131755672;
    public static final int str_printer_error = 2131755673;
    public static final int str_printer_open_cover = 2131755674;
    public static final int str_printer_out_of_paper = 2131755675;
    public static final int str_state = 2131755676;
    public static final int string_add_shopping_cart = 2131755677;
    public static final int string_add_shopping_cart_success_and_goto_shopping_cart = 2131755678;
    public static final int string_address_cannot_be_delivered = 2131755679;
    public static final int string_address_default = 2131755680;
    public static final int string_address_detail = 2131755681;
    public static final int string_address_mobile = 2131755682;
    public static final int string_address_name = 2131755683;
    public static final int string_address_reigon = 2131755684;
    public static final int string_all = 2131755685;
    /**
     * string_buy_now is 2131755687 and string_all above is 2131755685, leaving 2131755686 unused.
     */
    public static final int string_buy_now = 2131755687;
    public static final int string_cancle_collect = 2131755688;
    public static final int string_check_order = 2131755689;
    /**
     * Blank final set to 2131755690 in the static block, between 2131755689 and 2131755691.
     */
    public static final int string_collected;
    public static final int string_confirm_order_next = 2131755691;
    public static final int string_continue_shopping = 2131755692;
    public static final int string_default_address = 2131755693;
    public static final int string_default_sku = 2131755694;
    /**
     * Blank final assigned 2131755695 in the static block, filling the gap between 2131755694 and
     * 2131755696.
     */
    public static final int string_delete_confirm;
    public static final int string_e_load = 2131755696;
    public static final int string_enter_pay_password = 2131755697;
    public static final int string_error_coupon = 2131755698;
    public static final int string_fans = 2131755699;
    public static final int string_forget_password = 2131755700;
    public static final int string_get_coupon_success = 2131755701;
    public static final int string_get_verify_code = 2131755702;
    /**
     * Blank final set to 2131755703 in the static block, between 2131755702 and 2131755704.
     */
    public static final int string_goods_num_no_enough;
    public static final int string_goto_set_wallet = 2131755704;
    public static final int string_have_goods_no_allow_send = 2131755705;
    public static final int string_input_again = 2131755706;
    public static final int string_input_order_number_search = 2131755707;
    public static final int string_input_password = 2131755708;
    public static final int string_input_password_again = 2131755709;
    public static final int string_kindly_reminder = 2131755710;
    public static final int string_load_fail = 2131755711;
    public static final int string_load_react_native_fail = 2131755712;
    public static final int string_logout_confirm = 2131755713;
    /**
     * This field and string_night are blank finals given 2131755714 and 2131755715, between
     * 2131755713 above and 2131755716 below.
     */
    public static final int string_max_goods_inventory;
    public static final int string_night;
    public static final int string_no_about_goods_info = 2131755716;
    /**
     * Holds 2131755718 after 2131755716, so 2131755717 is unused.
     */
    public static final int string_no_conform_are_available = 2131755718;
    public static final int string_no_coupons_are_available = 2131755719;
    public static final int string_no_faq = 2131755720;
    public static final int string_no_more_data = 2131755721;
    public static final int string_no_platform_coupons_are_available = 2131755722;
    public static final int string_no_select_any_goods = 2131755723;
    public static final int string_no_select_any_store = 2131755724;
    public static final int string_no_use_coupon = 2131755725;
    /**
     * Blank final assigned 2131755726 in the static block, between 2131755725 and 2131755727.
     */
    public static final int string_noonday;
    public static final int string_not_thing = 2131755727;
    public static final int string_on_add_shopping_cart = 2131755728;
    public static final int string_order_no_exist_or_be_delete = 2131755729;
    public static final int string_out_order_sn = 2131755730;
    public static final int string_pay_error = 2131755731;
    public static final int string_pay_no_wallet = 2131755732;
    public static final int string_paying = 2131755733;
    public static final int string_please_choose_address = 2131755734;
    public static final int string_ready_to_pay = 2131755735;
    public static final int string_recharge = 2131755736;
    public static final int string_register_have_invite_code = 2131755737;
    public static final int string_register_input_invite_code = 2131755738;
    public static final int string_register_tip = 2131755739;
    public static final int string_register_tip2 = 2131755740;
    public static final int string_register_title = 2131755741;
    public static final int string_register_verify_code_tip = 2131755742;
    public static final int string_retry_pay = 2131755743;
    public static final int string_select_at_least_one_item = 2131755744;
    public static final int string_select_quantity = 2131755745;
    public static final int string_take_out_buy = 2131755746;
    public static final int string_take_out_date = 2131755747;
    public static final int string_take_out_select_quantity_date = 2131755748;
    public static final int string_the_maximum_stock_of_this_product_has_been_reached = 2131755749;
    public static final int string_transfer = 2131755750;
    public static final int string_verifying = 2131755751;
    public static final int sure = 2131755752;
    public static final int sureClearCache = 2131755753;
    /**
     * tab_car is a blank final (2131755754), while the other tab_ fields next to it are inline
     * constants (2131755755 to 2131755757). Only tab_car has its value read at run time and cannot
     * be a switch case label.
     */
    public static final int tab_car;
    public static final int tab_category = 2131755755;
    public static final int tab_home = 2131755756;
    public static final int tab_my = 2131755757;
    public static final int the_goods_are_being_replenished = 2131755758;
    public static final int the_order_has_been_split_into_sub_orders = 2131755759;
    public static final int tip_emulator = 2131755760;
    /**
     * Blank final given 2131755761 in the static block. The next field, tip_root, holds
     * 2131755762.
     */
    public static final int tip_no_selected_any_item_to_my_like;
    public static final int tip_root = 2131755762;
    /**
     * title_Point_List is 2131755764 after tip_root's 2131755762, so 2131755763 is unused.
     */
    public static final int title_Point_List = 2131755764;
    public static final int title_history = 2131755765;
    public static final int title_other_devices = 2131755766;
    public static final int title_paired_devices = 2131755767;
    public static final int title_settings_dialog = 2131755768;
    public static final int toast_message = 2131755769;
    public static final int touxiang = 2131755770;
    public static final int tuiKuanXiaoXi = 2131755771;
    public static final int ucrop_error_input_data_is_absent = 2131755772;
    public static final int ucrop_label_edit_photo = 2131755773;
    public static final int ucrop_label_original = 2131755774;
    public static final int ucrop_menu_crop = 2131755775;
    public static final int ucrop_mutate_exception_hint = 2131755776;
    public static final int unit = 2131755777;
    /**
     * use holds 2131755779 after unit's 2131755777, skipping 2131755778.
     */
    public static final int use = 2131755779;
    public static final int verify_code_already_send = 2131755780;
    public static final int warning = 2131755781;
    public static final int weiHuiFu = 2131755782;
    public static final int woDeDiZhi = 2131755783;
    public static final int wuLiuXiaoXi = 2131755784;
    public static final int xiaoFeiSui = 2131755785;
    public static final int xiaoLiangDesc = 2131755786;
    public static final int xingBie = 2131755787;
    public static final int yes = 2131755788;
    public static final int yiHuiFu = 2131755789;
    public static final int yongHuMingShi = 2131755790;
    public static final int you_cod_order_xxxxxxx_is_being_delivery_now = 2131755791;
    public static final int you_have_cod_order_is_being_delivery_now = 2131755792;
    public static final int you_have_order_is_being_delivery_now = 2131755793;
    public static final int you_order_xxxxxxx_is_being_delivery_now = 2131755794;
    public static final int youxiChongZhi = 2131755795;
    public static final int yuRan = 2131755796;
    public static final int yunFei = 2131755797;
    public static final int zanWu = 2131755798;
    public static final int ziXunLeiXing = 2131755799;
    public static final int ziXunWenTi = 2131755800;
    public static final int zixunBy = 2131755801;
    public static final int zixunShiJian = 2131755802;
    public static final int zongHePaiXv = 2131755803;
    /**
     * The names from here to the end use non-ASCII letters, which Java accepts in identifiers. The
     * source must be compiled with an encoding that matches how the file is saved, such as javac
     * -encoding UTF-8. Otherwise these names are read incorrectly and the class, or code referring
     * to these fields, may fail to compile. Their values run 2131755804 to 2131755810.
     */
    public static final int 再次购买 = 2131755804;
    public static final int 卡密 = 2131755805;
    public static final int 取消 = 2131755806;
    public static final int 支付 = 2131755807;
    public static final int 物流 = 2131755808;
    public static final int 评价 = 2131755809;
    /**
     * Highest value in the table, 2131755810. An int tops out at 2147483647, leaving 15727837 of
     * headroom. An int literal above that maximum is a compile error rather than a value that
     * wraps around.
     */
    public static final int 追评 = 2131755810;

    static {
        // These 28 assignments run once, top to bottom, when the class is initialised. None reads
        // another field, so their order among themselves does not change any result. Each blank
        // final declared above must be assigned here exactly once: leaving one out, or assigning
        // it a second time, is a compile error.
        Bought_x_times = 2131755017;
        Edit = 2131755027;
        Eligible_for_free_standard_delivery = 2131755028;
        Keep_shopping = 2131755034;
        My_Likes = 2131755040;
        To_settle = 2131755073;
        actMaxNum = 2131755113;
        buy_again_free_shipping_over = 2131755142;
        buy_often = 2131755143;
        com_obtaren_shop_ui_good_goodhelper0 = 2131755210;
        com_obtaren_shop_ui_home_cartshowfragment3 = 2131755215;
        com_obtaren_shop_ui_home_cartstorestate9 = 2131755216;
        free_shipping_over_x = 2131755317;
        kuCun = 2131755373;
        layout_cart_header0 = 2131755423;
        money_ks = 2131755484;
        num = 2131755527;
        shopping_cart_cancel = 2131755637;
        shopping_cart_free_shipping_tip = 2131755638;
        shopping_cart_free_shipping_tip2 = 2131755639;
        string_collected = 2131755690;
        string_delete_confirm = 2131755695;
        string_goods_num_no_enough = 2131755703;
        string_max_goods_inventory = 2131755714;
        string_night = 2131755715;
        string_noonday = 2131755726;
        tab_car = 2131755754;
        // Last assignment, giving 2131755761. The static block lists its values in the same rising
        // order as the declarations, from 2131755017 at the top to this one. A new blank final can
        // keep that pattern by being placed at the matching position.
        tip_no_selected_any_item_to_my_like = 2131755761;
    }
}
