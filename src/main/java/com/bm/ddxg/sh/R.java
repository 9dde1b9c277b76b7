package com.bm.ddxg.sh;

/**
 * Wrapper class for the application's resources.
 * <p/>
 * It will be automatically generated each time you build your project or your tests.
 **/
public final class R {

	/**
	 * Wrapper class for animation resources.
	 **/
	public static final class anim {

		public static final int alpha = 0x7f040000;

		public static final int alpha_out = 0x7f040001;

		public static final int fade_in = 0x7f040002;

		public static final int fade_out = 0x7f040003;

		/** 入场动画**/
		public static final int in_from_left = 0x7f040004;

		public static final int in_from_right = 0x7f040005;

		/** 退场动画**/
		public static final int out_to_left = 0x7f040006;

		public static final int scale_in = 0x7f040007;

		public static final int shake = 0x7f040008;

		/**重复摇晃动画 **/
		public static final int shake_cycle = 0x7f040009;

		public static final int shake_y = 0x7f04000a;

		public static final int slide_down = 0x7f04000b;

		/** 从底向上出现的动画 **/
		public static final int slide_in_bottom = 0x7f04000c;

		public static final int slide_out_bottom = 0x7f04000d;

		public static final int slide_up = 0x7f04000e;

		public static final int umeng_socialize_fade_in = 0x7f04000f;

		public static final int umeng_socialize_fade_out = 0x7f040010;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f040011;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f040012;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040013;

		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040014;
	}

	/**
	 * Wrapper class for attribute resources.
	 **/
	public static final class attr {

		public static final int arrow_height = 0x7f010019;

		public static final int arrow_width = 0x7f010018;

		public static final int auto_load_more = 0x7f010032;

		public static final int auto_play = 0x7f010006;

		public static final int auto_select_effect = 0x7f010036;

		public static final int background_color = 0x7f010013;

		public static final int border_color = 0x7f010010;

		public static final int border_width = 0x7f01000f;

		public static final int civ_border_color = 0x7f010009;

		public static final int civ_border_overlay = 0x7f01000a;

		public static final int civ_border_width = 0x7f010008;

		public static final int civ_fill_color = 0x7f01000b;

		public static final int clickable = 0x7f010005;

		public static final int direction = 0x7f010007;

		public static final int dividerWidth = 0x7f010035;

		public static final int enable_circle_background = 0x7f010017;

		public static final int gravity = 0x7f010038;

		public static final int inner_radius = 0x7f010012;

		public static final int load_text_color = 0x7f01002f;

		public static final int load_view_bg_color = 0x7f01002c;

		public static final int max = 0x7f01001b;

		public static final int max_select = 0x7f010037;

		public static final int mlpb_arrow_height = 0x7f010026;

		public static final int mlpb_arrow_width = 0x7f010025;

		public static final int mlpb_background_color = 0x7f010020;

		public static final int mlpb_enable_circle_background = 0x7f010024;

		public static final int mlpb_inner_radius = 0x7f01001f;

		public static final int mlpb_max = 0x7f010028;

		public static final int mlpb_progress = 0x7f010027;

		public static final int mlpb_progress_color = 0x7f010021;

		public static final int mlpb_progress_stoke_width = 0x7f010022;

		public static final int mlpb_progress_text_color = 0x7f01002a;

		public static final int mlpb_progress_text_size = 0x7f010029;

		public static final int mlpb_progress_text_visibility = 0x7f01002b;

		public static final int mlpb_show_arrow = 0x7f010023;

		public static final int press_alpha = 0x7f01000c;

		public static final int press_color = 0x7f01000d;

		public static final int progress = 0x7f01001a;

		public static final int progress_bar_color = 0x7f01002d;

		public static final int progress_bg_color = 0x7f01002e;

		public static final int progress_color = 0x7f010014;

		public static final int progress_stoke_width = 0x7f010015;

		public static final int progress_text_color = 0x7f01001d;

		public static final int progress_text_size = 0x7f01001c;

		public static final int progress_text_visibility = 0x7f01001e;

		public static final int pull_load_enable = 0x7f010034;

		public static final int pull_load_text = 0x7f010031;

		public static final int pull_refresh_enable = 0x7f010033;

		public static final int pull_refresh_text = 0x7f010030;

		public static final int radius = 0x7f01000e;

		public static final int shape_type = 0x7f010011;

		public static final int show_arrow = 0x7f010016;

		public static final int starCount = 0x7f010001;

		public static final int starEmpty = 0x7f010002;

		public static final int starFill = 0x7f010003;

		public static final int starHalf = 0x7f010004;

		public static final int starImageSize = 0x7f010000;
	}

	/**
	 * Wrapper class for color resources.
	 **/
	public static final class color {

		public static final int bg_blue = 0x7f070018;

		public static final int bg_color = 0x7f07003a;

		public static final int bg_gray = 0x7f070019;

		public static final int bg_mine_item = 0x7f07001a;

		public static final int black = 0x7f07001d;

		public static final int black_translucence = 0x7f070034;

		public static final int blue = 0x7f07002d;

		public static final int btndown_orange = 0x7f070015;

		public static final int card_linecolor = 0x7f070068;

		public static final int card_textcolor = 0x7f070067;

		public static final int color1 = 0x7f070004;

		public static final int color2 = 0x7f070005;

		public static final int color3 = 0x7f070006;

		public static final int color4 = 0x7f070007;

		public static final int color_blue = 0x7f070063;

		public static final int color_commodityBgcolor = 0x7f070065;

		public static final int color_delete = 0x7f070062;

		public static final int color_gray = 0x7f07005e;

		public static final int color_green = 0x7f070060;

		/** 背景**/
		public static final int color_ll_bg = 0x7f070064;

		public static final int color_red = 0x7f07005f;

		public static final int color_yellow = 0x7f070061;

		/** 分割线线**/
		public static final int fm_mine_line = 0x7f070049;

		public static final int fm_mine_nickname = 0x7f070048;

		/** 文本字体颜色**/
		public static final int fm_mine_textcolor = 0x7f070046;

		/** 标题名称**/
		public static final int fm_mine_titlenamecolor = 0x7f070047;

		public static final int gray = 0x7f070025;

		public static final int gray_deep = 0x7f070026;

		public static final int green = 0x7f070027;

		public static final int green_home = 0x7f070028;

		/** 浅灰色**/
		public static final int light_gray = 0x7f07001f;

		public static final int line_black = 0x7f07002b;

		public static final int line_color = 0x7f07005c;

		public static final int line_colord = 0x7f07005d;

		public static final int line_gray = 0x7f07001b;

		public static final int line_shallow_gray = 0x7f07001c;

		public static final int login_textcolor = 0x7f07003c;

		public static final int main_center_color_one = 0x7f07003d;

		public static final int main_center_color_three = 0x7f07003f;

		public static final int main_center_color_two = 0x7f07003e;

		public static final int main_color_orange = 0x7f070014;

		/** 主要字体颜色**/
		public static final int main_font_color = 0x7f07003b;

		public static final int main_left_title_h = 0x7f070013;

		public static final int main_left_title_m = 0x7f070012;

		public static final int main_tabbar_red = 0x7f07004a;

		public static final int ml_blue = 0x7f070002;

		public static final int ml_gray = 0x7f070001;

		public static final int ml_red = 0x7f070003;

		public static final int ml_white = 0x7f070000;

		public static final int orange = 0x7f070035;

		public static final int order_item_goods = 0x7f070011;

		public static final int pink = 0x7f07002e;

		/** 省边框线**/
		public static final int province_line_border = 0x7f070008;

		public static final int puerto_rico = 0x7f07000c;

		public static final int red = 0x7f070029;

		public static final int redmoney = 0x7f070055;

		public static final int shop_settting_textcolor = 0x7f070066;

		/** 侧滑菜单背景色**/
		public static final int sliding_menu_background = 0x7f070038;

		/** 侧滑中间整个布局背景色**/
		public static final int sliding_menu_body_background = 0x7f070039;

		public static final int sliding_menu_item_down = 0x7f070036;

		public static final int sliding_menu_item_release = 0x7f070037;

		public static final int text_black = 0x7f07001e;

		public static final int text_blue = 0x7f070016;

		public static final int text_dark = 0x7f070020;

		public static final int text_gray = 0x7f070024;

		public static final int text_light = 0x7f070021;

		public static final int text_lights = 0x7f070022;

		public static final int textdown_blue = 0x7f070017;

		public static final int theme_red = 0x7f070023;

		public static final int title_bar_background = 0x7f07000b;

		public static final int title_bar_background_gray = 0x7f07000e;

		public static final int title_bar_background_orange = 0x7f070010;

		public static final int title_bar_background_pink = 0x7f07000f;

		public static final int transparent = 0x7f07000a;

		public static final int txt_bottom_color = 0x7f07006b;

		public static final int txt_curriculum_name = 0x7f07005a;

		public static final int txt_curriculum_title = 0x7f070059;

		public static final int txt_error_title = 0x7f07005b;

		public static final int txt_fen_red = 0x7f07002c;

		public static final int txt_find_color = 0x7f07004c;

		public static final int txt_money_color = 0x7f07004d;

		public static final int txt_msg_color = 0x7f07004b;

		public static final int txt_score_color = 0x7f07004e;

		public static final int txt_seekbar_color = 0x7f070051;

		public static final int txt_teacher_color = 0x7f070053;

		/** 教师名称**/
		public static final int txt_teacher_name = 0x7f070056;

		public static final int txt_teacher_names = 0x7f070057;

		public static final int txt_teacher_red = 0x7f070058;

		public static final int txt_teacherz_color = 0x7f070054;

		public static final int txt_time_color = 0x7f07004f;

		public static final int txt_title_detail = 0x7f070052;

		public static final int txt_way_color = 0x7f070050;

		/** 金色**/
		public static final int txt_yellow_color = 0x7f07006a;

		public static final int txt_zm_color = 0x7f07000d;

		public static final int txtcode_color = 0x7f070045;

		public static final int txthit_color = 0x7f070040;

		public static final int txthit_comm_color = 0x7f070041;

		public static final int txthit_comms_color = 0x7f070042;

		public static final int txthit_shop_color = 0x7f070043;

		public static final int txthit_shops_color = 0x7f070044;

		public static final int umeng_socialize_color_group = 0x7f07006d;

		public static final int umeng_socialize_comments_bg = 0x7f07006c;

		public static final int umeng_socialize_divider = 0x7f070070;

		public static final int umeng_socialize_edit_bg = 0x7f070077;

		public static final int umeng_socialize_grid_divider_line = 0x7f070078;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f07006f;

		public static final int umeng_socialize_list_item_textcolor = 0x7f07006e;

		public static final int umeng_socialize_text_friends_list = 0x7f070073;

		public static final int umeng_socialize_text_share_content = 0x7f070074;

		public static final int umeng_socialize_text_time = 0x7f070071;

		public static final int umeng_socialize_text_title = 0x7f070072;

		public static final int umeng_socialize_text_ucenter = 0x7f070076;

		public static final int umeng_socialize_ucenter_bg = 0x7f070075;

		public static final int wealth_linecolor = 0x7f070069;

		public static final int white = 0x7f070009;

		public static final int white_alpha = 0x7f070030;

		public static final int white_milk = 0x7f07002f;

		public static final int white_translucence = 0x7f070032;

		public static final int white_translucence2 = 0x7f070033;

		public static final int white_water = 0x7f070031;

		public static final int yellow = 0x7f07002a;
	}

	/**
	 * Wrapper class for dimension resources.
	 **/
	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f08000f;

		public static final int activity_vertical_margin = 0x7f080010;

		public static final int alphabet_size = 0x7f080045;

		public static final int bottom_tab_font_size = 0x7f080015;

		public static final int bottom_tab_padding_drawable = 0x7f080017;

		public static final int bottom_tab_padding_up = 0x7f080016;

		public static final int button_height = 0x7f080014;

		public static final int list_height = 0x7f080043;

		public static final int margin_eighty = 0x7f080033;

		public static final int margin_ninety = 0x7f080034;

		public static final int margin_one_hundred_seven = 0x7f080035;

		public static final int margin_one_twenty = 0x7f080036;

		public static final int margin_seventy = 0x7f080032;

		public static final int margin_sixty = 0x7f080031;

		public static final int margin_ten = 0x7f08002e;

		public static final int margin_thirty = 0x7f080030;

		public static final int margin_twenty = 0x7f08002f;

		public static final int padding_eight = 0x7f080021;

		public static final int padding_eighteen = 0x7f080027;

		public static final int padding_fifty = 0x7f08002d;

		public static final int padding_five = 0x7f08001e;

		public static final int padding_forty = 0x7f08002c;

		public static final int padding_four = 0x7f08001d;

		public static final int padding_fourteen = 0x7f080025;

		public static final int padding_large = 0x7f080013;

		public static final int padding_medium = 0x7f080012;

		public static final int padding_nine = 0x7f080022;

		public static final int padding_one = 0x7f08001a;

		public static final int padding_seven = 0x7f080020;

		public static final int padding_six = 0x7f08001f;

		public static final int padding_sixteen = 0x7f080026;

		public static final int padding_small = 0x7f080011;

		public static final int padding_ten = 0x7f080023;

		public static final int padding_thirty = 0x7f08002a;

		public static final int padding_thirty_six = 0x7f08002b;

		public static final int padding_three = 0x7f08001c;

		public static final int padding_twelve = 0x7f080024;

		public static final int padding_twenty = 0x7f080028;

		public static final int padding_twenty_six = 0x7f080029;

		public static final int padding_two = 0x7f08001b;

		public static final int padding_zero = 0x7f080019;

		public static final int records_row_height = 0x7f080044;

		public static final int shadow_width = 0x7f08000e;

		public static final int slidingmenu_offset = 0x7f08000d;

		public static final int text_font_10 = 0x7f08000c;

		public static final int text_font_12 = 0x7f08000b;

		public static final int text_font_13 = 0x7f08000a;

		public static final int text_font_14 = 0x7f080009;

		public static final int text_font_15 = 0x7f080008;

		public static final int text_font_16 = 0x7f080007;

		public static final int text_font_17 = 0x7f080006;

		public static final int text_font_18 = 0x7f080005;

		public static final int text_font_20 = 0x7f080004;

		public static final int text_font_22 = 0x7f080003;

		public static final int text_font_23 = 0x7f080002;

		public static final int text_font_24 = 0x7f080001;

		public static final int text_font_30 = 0x7f080000;

		public static final int textsize_eight = 0x7f080042;

		public static final int textsize_eighteen = 0x7f08003b;

		public static final int textsize_fifteen = 0x7f08003e;

		public static final int textsize_fourteen = 0x7f08003f;

		public static final int textsize_seventeen = 0x7f08003c;

		public static final int textsize_sixteen = 0x7f08003d;

		public static final int textsize_ten = 0x7f080041;

		public static final int textsize_thirty = 0x7f080037;

		public static final int textsize_twelve = 0x7f080040;

		public static final int textsize_twenty = 0x7f080039;

		public static final int textsize_twenty_five = 0x7f080038;

		public static final int textsize_twenty_two = 0x7f08003a;

		public static final int toolbar_height = 0x7f080018;

		public static final int umeng_socialize_pad_window_height = 0x7f080046;

		public static final int umeng_socialize_pad_window_width = 0x7f080047;
	}

	/**
	 * Wrapper class for drawable resources.
	 **/
	public static final class drawable {

		public static final int add_gray = 0x7f020000;

		public static final int addcard_btn = 0x7f020001;

		public static final int addcard_input = 0x7f020002;

		public static final int address = 0x7f020003;

		public static final int back = 0x7f020004;

		public static final int baisets = 0x7f020005;

		public static final int bg_alert = 0x7f020006;

		public static final int bg_border_c8c8c8 = 0x7f020007;

		public static final int bg_bottom = 0x7f020008;

		public static final int bg_bottom_line_c8c8c8 = 0x7f020009;

		public static final int bg_bottom_line_c8c8c8_gray = 0x7f02000a;

		public static final int bg_image_circle = 0x7f02000b;

		public static final int bill_down = 0x7f02000c;

		public static final int binner = 0x7f02000d;

		public static final int bluemobi_rights = 0x7f02000e;

		public static final int box_ls = 0x7f02000f;

		public static final int btn_addcard_selector = 0x7f020010;

		public static final int btn_all = 0x7f020011;

		public static final int btn_allow = 0x7f020012;

		public static final int btn_black_trans = 0x7f020013;

		public static final int btn_cancal = 0x7f020014;

		public static final int btn_code = 0x7f020015;

		public static final int btn_gary = 0x7f020016;

		public static final int btn_gray_code = 0x7f020017;

		public static final int btn_huise = 0x7f020018;

		public static final int btn_j = 0x7f020019;

		public static final int btn_k = 0x7f02001a;

		public static final int btn_l = 0x7f02001b;

		public static final int btn_login = 0x7f02001c;

		public static final int btn_ls_category_select = 0x7f02001d;

		public static final int btn_main_title_color = 0x7f02001e;

		public static final int btn_orange_tab_left_selector = 0x7f02001f;

		public static final int btn_orange_tab_right_selector = 0x7f020020;

		public static final int btn_pink_tab_color_selector = 0x7f020021;

		public static final int btn_pink_tab_left_selector = 0x7f020022;

		public static final int btn_pink_tab_right_selector = 0x7f020023;

		public static final int btn_practice_font_select = 0x7f020024;

		public static final int btn_qpj = 0x7f020025;

		public static final int btn_refuse = 0x7f020026;

		public static final int btn_start_comment = 0x7f020027;

		public static final int btn_submit = 0x7f020028;

		public static final int btn_ypj = 0x7f020029;

		public static final int button_blue_selector = 0x7f02002a;

		public static final int button_bottom_line_selector = 0x7f02002b;

		public static final int button_white_selector = 0x7f02002c;

		public static final int call = 0x7f02002d;

		public static final int card_bg_a = 0x7f02002e;

		public static final int card_bg_b = 0x7f02002f;

		public static final int card_bg_c = 0x7f020030;

		public static final int card_icon_b = 0x7f020031;

		public static final int cart_empty = 0x7f020032;

		public static final int choudan = 0x7f020033;

		public static final int city_btn = 0x7f020034;

		public static final int ck_no_select = 0x7f020035;

		public static final int ck_select = 0x7f020036;

		public static final int comment_one = 0x7f020037;

		public static final int comment_two = 0x7f020038;

		public static final int commodity_back = 0x7f020039;

		public static final int commodity_bg_off = 0x7f02003a;

		public static final int commodity_bg_sel = 0x7f02003b;

		public static final int commodity_like = 0x7f02003c;

		public static final int commodity_like_off = 0x7f02003d;

		public static final int commodity_touming = 0x7f02003e;

		public static final int content_box = 0x7f02003f;

		public static final int corners_bg = 0x7f020040;

		public static final int create_input = 0x7f020041;

		public static final int dialog_input_box = 0x7f020042;

		public static final int dialog_ls_card = 0x7f020043;

		public static final int dizhi = 0x7f020044;

		public static final int dizhi_black = 0x7f020045;

		public static final int dot_item_with_view_circle = 0x7f020046;

		public static final int dot_item_with_view_pager = 0x7f020047;

		public static final int dot_item_with_view_red_circle = 0x7f020048;

		public static final int dot_kong = 0x7f020049;

		public static final int dot_line = 0x7f02004a;

		public static final int dot_num = 0x7f02004b;

		public static final int dot_red_kong = 0x7f02004c;

		public static final int dot_red_shi = 0x7f02004d;

		public static final int dot_repeat = 0x7f02004e;

		public static final int dot_shap_car = 0x7f02004f;

		public static final int dot_shi = 0x7f020050;

		public static final int down = 0x7f020051;

		public static final int edit_bg = 0x7f020052;

		public static final int erweima = 0x7f020053;

		public static final int five_star = 0x7f020054;

		public static final int form_item_dash_line = 0x7f020055;

		public static final int g_a = 0x7f020056;

		public static final int g_b = 0x7f020057;

		public static final int g_c = 0x7f020058;

		public static final int g_d = 0x7f020059;

		public static final int g_e = 0x7f02005a;

		public static final int g_g_a = 0x7f02005b;

		public static final int genduo = 0x7f02005c;

		public static final int gonggao = 0x7f02005d;

		public static final int good_more = 0x7f02005e;

		public static final int goods_bg = 0x7f02005f;

		public static final int goods_empty = 0x7f020060;

		public static final int goods_logo = 0x7f020061;

		public static final int gouwuche = 0x7f020062;

		public static final int graydownward = 0x7f020063;

		public static final int header_spinner_selector = 0x7f020064;

		public static final int headhui = 0x7f020065;

		public static final int headnull = 0x7f020066;

		public static final int ic_a = 0x7f020067;

		public static final int ic_add = 0x7f020068;

		public static final int ic_add_back = 0x7f020069;

		public static final int ic_add_down = 0x7f02006a;

		public static final int ic_add_goods = 0x7f02006b;

		public static final int ic_add_product = 0x7f02006c;

		public static final int ic_address = 0x7f02006d;

		public static final int ic_b = 0x7f02006e;

		public static final int ic_back_list = 0x7f02006f;

		public static final int ic_bg_box = 0x7f020070;

		public static final int ic_brand_sourec = 0x7f020071;

		public static final int ic_c = 0x7f020072;

		public static final int ic_card_a = 0x7f020073;

		public static final int ic_card_b = 0x7f020074;

		public static final int ic_card_c = 0x7f020075;

		public static final int ic_category_edit = 0x7f020076;

		public static final int ic_check_off = 0x7f020077;

		public static final int ic_check_on = 0x7f020078;

		public static final int ic_class = 0x7f020079;

		public static final int ic_comment = 0x7f02007a;

		public static final int ic_commodity_edit = 0x7f02007b;

		public static final int ic_commodity_share = 0x7f02007c;

		public static final int ic_create_add = 0x7f02007d;

		public static final int ic_d = 0x7f02007e;

		public static final int ic_delete = 0x7f02007f;

		public static final int ic_dialog_add = 0x7f020080;

		public static final int ic_dialog_close = 0x7f020081;

		public static final int ic_dialog_commadd = 0x7f020082;

		public static final int ic_e = 0x7f020083;

		public static final int ic_edit = 0x7f020084;

		public static final int ic_eye = 0x7f020085;

		public static final int ic_f = 0x7f020086;

		public static final int ic_g = 0x7f020087;

		public static final int ic_gou = 0x7f020088;

		public static final int ic_h = 0x7f020089;

		public static final int ic_jingao = 0x7f02008a;

		public static final int ic_launcher = 0x7f02008b;

		public static final int ic_line = 0x7f02008c;

		public static final int ic_location = 0x7f02008d;

		public static final int ic_look = 0x7f02008e;

		public static final int ic_management = 0x7f02008f;

		public static final int ic_msg_go = 0x7f020090;

		public static final int ic_msg_input = 0x7f020091;

		public static final int ic_msg_kuang = 0x7f020092;

		public static final int ic_msg_search = 0x7f020093;

		public static final int ic_no_login = 0x7f020094;

		public static final int ic_noselected = 0x7f020095;

		public static final int ic_not_address = 0x7f020096;

		public static final int ic_not_collect = 0x7f020097;

		public static final int ic_not_goods = 0x7f020098;

		public static final int ic_not_msg = 0x7f020099;

		public static final int ic_notaddress = 0x7f02009a;

		public static final int ic_quxiao = 0x7f02009b;

		public static final int ic_returngoods = 0x7f02009c;

		public static final int ic_save_local = 0x7f02009d;

		public static final int ic_selected = 0x7f02009e;

		public static final int ic_shopcart = 0x7f02009f;

		public static final int ic_source = 0x7f0200a0;

		public static final int ic_store = 0x7f0200a1;

		public static final int ic_store_a = 0x7f0200a2;

		public static final int ic_store_b = 0x7f0200a3;

		public static final int ic_store_c = 0x7f0200a4;

		public static final int ic_store_d = 0x7f0200a5;

		public static final int ic_store_e = 0x7f0200a6;

		public static final int ic_store_f = 0x7f0200a7;

		public static final int ic_store_g = 0x7f0200a8;

		public static final int ic_store_go = 0x7f0200a9;

		public static final int ic_store_h = 0x7f0200aa;

		public static final int ic_told = 0x7f0200ab;

		public static final int ic_tuikuan = 0x7f0200ac;

		public static final int ic_wechat = 0x7f0200ad;

		public static final int ic_wuh = 0x7f0200ae;

		public static final int ic_xiajia = 0x7f0200af;

		public static final int icon_anniu = 0x7f0200b0;

		public static final int icon_delete = 0x7f0200b1;

		public static final int icon_dot = 0x7f0200b2;

		public static final int icon_ordermsg = 0x7f0200b3;

		public static final int icon_phone = 0x7f0200b4;

		public static final int icon_platmsg = 0x7f0200b5;

		public static final int icon_pwd = 0x7f0200b6;

		public static final int icon_shop = 0x7f0200b7;

		public static final int icon_star_gray = 0x7f0200b8;

		public static final int icon_star_red = 0x7f0200b9;

		public static final int icon_web_a = 0x7f0200ba;

		public static final int icon_web_b = 0x7f0200bb;

		public static final int icon_web_c = 0x7f0200bc;

		public static final int image_loading = 0x7f0200bd;

		public static final int img_status_selector = 0x7f0200be;

		public static final int index_a = 0x7f0200bf;

		public static final int index_a_h = 0x7f0200c0;

		public static final int index_b = 0x7f0200c1;

		public static final int index_b_h = 0x7f0200c2;

		public static final int index_c = 0x7f0200c3;

		public static final int index_c_h = 0x7f0200c4;

		public static final int index_d = 0x7f0200c5;

		public static final int index_d_h = 0x7f0200c6;

		public static final int index_genduo = 0x7f0200c7;

		public static final int index_ls_a = 0x7f0200c8;

		public static final int index_ls_a_h = 0x7f0200c9;

		public static final int index_ls_b = 0x7f0200ca;

		public static final int index_ls_b_h = 0x7f0200cb;

		public static final int index_ls_m = 0x7f0200cc;

		public static final int index_ls_m_h = 0x7f0200cd;

		public static final int index_ls_n = 0x7f0200ce;

		public static final int index_ls_n_h = 0x7f0200cf;

		public static final int jiajianhao = 0x7f0200d0;

		public static final int jieshuan = 0x7f0200d1;

		public static final int lishi = 0x7f0200d2;

		public static final int list_item_section_bg = 0x7f0200d3;

		public static final int list_item_section_bg_sl = 0x7f0200d4;

		public static final int loading_goods_detail = 0x7f0200d5;

		public static final int login_a = 0x7f0200d6;

		public static final int login_b = 0x7f0200d7;

		public static final int login_input = 0x7f0200d8;

		public static final int login_line = 0x7f0200d9;

		public static final int login_no_selected = 0x7f0200da;

		public static final int login_selected = 0x7f0200db;

		public static final int ls_tui_a = 0x7f0200dc;

		public static final int ls_tui_b = 0x7f0200dd;

		public static final int lvsets = 0x7f0200de;

		public static final int mine_bg = 0x7f0200df;

		public static final int my_fiv = 0x7f0200e0;

		public static final int my_four = 0x7f0200e1;

		public static final int my_more = 0x7f0200e2;

		public static final int my_one = 0x7f0200e3;

		public static final int my_three = 0x7f0200e4;

		public static final int my_two = 0x7f0200e5;

		public static final int no_pingjia = 0x7f0200e6;

		public static final int num = 0x7f0200e7;

		public static final int one_star = 0x7f0200e8;

		public static final int order_empty = 0x7f0200e9;

		public static final int order_genduo = 0x7f0200ea;

		public static final int order_status_selector = 0x7f0200eb;

		public static final int order_status_square_selector = 0x7f0200ec;

		public static final int order_xuan = 0x7f0200ed;

		public static final int point_off = 0x7f0200ee;

		public static final int point_on = 0x7f0200ef;

		public static final int point_style = 0x7f0200f0;

		public static final int progressbar_select_color = 0x7f0200f1;

		public static final int qq = 0x7f0200f2;

		public static final int red_a = 0x7f0200f3;

		public static final int red_b = 0x7f0200f4;

		public static final int red_c = 0x7f0200f5;

		public static final int redsearch = 0x7f0200f6;

		public static final int redupward = 0x7f0200f7;

		public static final int remeng = 0x7f0200f8;

		public static final int remind = 0x7f0200f9;

		public static final int room_rating_bar = 0x7f0200fa;

		public static final int s_start = 0x7f0200fb;

		public static final int samegoodsnull = 0x7f0200fc;

		public static final int sanjiao = 0x7f0200fd;

		public static final int search = 0x7f0200fe;

		public static final int search_bg = 0x7f0200ff;

		public static final int search_goods_null = 0x7f020100;

		public static final int search_head_icon = 0x7f020101;

		public static final int seek_bar_big = 0x7f020102;

		public static final int seek_bar_small = 0x7f020103;

		public static final int setting_a = 0x7f020104;

		public static final int setting_address = 0x7f020105;

		public static final int setting_bg = 0x7f020106;

		public static final int setting_icon_a = 0x7f020107;

		public static final int setting_icon_b = 0x7f020108;

		public static final int setting_icon_c = 0x7f020109;

		public static final int setting_icon_d = 0x7f02010a;

		public static final int setting_icon_e = 0x7f02010b;

		public static final int setting_icon_f = 0x7f02010c;

		public static final int setting_icon_g = 0x7f02010d;

		public static final int setting_icon_h = 0x7f02010e;

		public static final int shadow_right = 0x7f02010f;

		public static final int shangjia = 0x7f020110;

		public static final int shape_app_dialog = 0x7f020111;

		public static final int shape_delete_box = 0x7f020112;

		public static final int shape_gray_box = 0x7f020113;

		public static final int shape_gray_btn = 0x7f020114;

		public static final int shape_gray_line_corner = 0x7f020115;

		public static final int shape_gray_pic = 0x7f020116;

		public static final int shape_number_btn = 0x7f020117;

		public static final int shape_red_box = 0x7f020118;

		public static final int shape_white_dialog = 0x7f020119;

		public static final int shape_white_line_corner = 0x7f02011a;

		public static final int share_box = 0x7f02011b;

		public static final int share_pengyq = 0x7f02011c;

		public static final int share_tagurl = 0x7f02011d;

		public static final int share_weixin = 0x7f02011e;

		public static final int shop_cart = 0x7f02011f;

		public static final int shop_comment = 0x7f020120;

		public static final int shop_setting_input = 0x7f020121;

		public static final int sitting = 0x7f020122;

		public static final int sitting_icon = 0x7f020123;

		public static final int sousuo_b = 0x7f020124;

		public static final int sousuo_c = 0x7f020125;

		public static final int sousuo_w = 0x7f020126;

		public static final int sq_gou = 0x7f020127;

		public static final int star_yellow = 0x7f020128;

		public static final int store_a = 0x7f020129;

		public static final int store_b = 0x7f02012a;

		public static final int store_bg = 0x7f02012b;

		public static final int store_c = 0x7f02012c;

		public static final int store_d = 0x7f02012d;

		public static final int store_logo = 0x7f02012e;

		public static final int store_set_a = 0x7f02012f;

		public static final int store_set_b = 0x7f020130;

		public static final int store_set_c = 0x7f020131;

		public static final int store_set_d = 0x7f020132;

		public static final int store_set_e = 0x7f020133;

		public static final int store_set_f = 0x7f020134;

		public static final int store_set_g = 0x7f020135;

		public static final int store_set_h = 0x7f020136;

		public static final int swmr = 0x7f020137;

		public static final int sz_4 = 0x7f020138;

		public static final int tag_bg = 0x7f020139;

		public static final int tag_bgtwo = 0x7f02013a;

		public static final int tel = 0x7f02013b;

		public static final int text_color = 0x7f02013c;

		public static final int text_colortwo = 0x7f02013d;

		public static final int three_star = 0x7f02013e;

		public static final int tianjia = 0x7f02013f;

		public static final int time = 0x7f020140;

		public static final int toast_bg = 0x7f020141;

		public static final int top_xiala = 0x7f020142;

		public static final int ts_bg = 0x7f020143;

		public static final int tss_bg = 0x7f020144;

		public static final int umeng = 0x7f020145;

		public static final int umeng_socialize_action_back = 0x7f020146;

		public static final int umeng_socialize_action_back_selected = 0x7f020147;

		public static final int umeng_socialize_alipay = 0x7f020148;

		public static final int umeng_socialize_at_button = 0x7f020149;

		public static final int umeng_socialize_at_normal = 0x7f02014a;

		public static final int umeng_socialize_at_selected = 0x7f02014b;

		public static final int umeng_socialize_bind_bg = 0x7f02014c;

		public static final int umeng_socialize_button_blue = 0x7f02014d;

		public static final int umeng_socialize_button_grey = 0x7f02014e;

		public static final int umeng_socialize_button_grey_blue = 0x7f02014f;

		public static final int umeng_socialize_button_login = 0x7f020150;

		public static final int umeng_socialize_button_login_normal = 0x7f020151;

		public static final int umeng_socialize_button_login_pressed = 0x7f020152;

		public static final int umeng_socialize_button_red = 0x7f020153;

		public static final int umeng_socialize_button_red_blue = 0x7f020154;

		public static final int umeng_socialize_button_white = 0x7f020155;

		public static final int umeng_socialize_button_white_blue = 0x7f020156;

		public static final int umeng_socialize_default_avatar = 0x7f020157;

		public static final int umeng_socialize_douban_off = 0x7f020158;

		public static final int umeng_socialize_douban_on = 0x7f020159;

		public static final int umeng_socialize_evernote = 0x7f02015a;

		public static final int umeng_socialize_evernote_gray = 0x7f02015b;

		public static final int umeng_socialize_facebook = 0x7f02015c;

		public static final int umeng_socialize_facebook_close = 0x7f02015d;

		public static final int umeng_socialize_facebook_off = 0x7f02015e;

		public static final int umeng_socialize_fetch_image = 0x7f02015f;

		public static final int umeng_socialize_flickr = 0x7f020160;

		public static final int umeng_socialize_flickr_gray = 0x7f020161;

		public static final int umeng_socialize_follow_check = 0x7f020162;

		public static final int umeng_socialize_follow_off = 0x7f020163;

		public static final int umeng_socialize_follow_on = 0x7f020164;

		public static final int umeng_socialize_foursquare = 0x7f020165;

		public static final int umeng_socialize_foursquare_gray = 0x7f020166;

		public static final int umeng_socialize_gmail_off = 0x7f020167;

		public static final int umeng_socialize_gmail_on = 0x7f020168;

		public static final int umeng_socialize_google = 0x7f020169;

		public static final int umeng_socialize_instagram_off = 0x7f02016a;

		public static final int umeng_socialize_instagram_on = 0x7f02016b;

		public static final int umeng_socialize_kakao = 0x7f02016c;

		public static final int umeng_socialize_kakao_gray = 0x7f02016d;

		public static final int umeng_socialize_laiwang = 0x7f02016e;

		public static final int umeng_socialize_laiwang_dynamic = 0x7f02016f;

		public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f020170;

		public static final int umeng_socialize_laiwang_gray = 0x7f020171;

		public static final int umeng_socialize_light_bar_bg = 0x7f020172;

		public static final int umeng_socialize_line = 0x7f020173;

		public static final int umeng_socialize_line_gray = 0x7f020174;

		public static final int umeng_socialize_linkedin = 0x7f020175;

		public static final int umeng_socialize_linkedin_gray = 0x7f020176;

		public static final int umeng_socialize_location_ic = 0x7f020177;

		public static final int umeng_socialize_location_off = 0x7f020178;

		public static final int umeng_socialize_location_on = 0x7f020179;

		public static final int umeng_socialize_nav_bar_bg = 0x7f02017a;

		public static final int umeng_socialize_oauth_check = 0x7f02017b;

		public static final int umeng_socialize_oauth_check_off = 0x7f02017c;

		public static final int umeng_socialize_oauth_check_on = 0x7f02017d;

		public static final int umeng_socialize_pinterest = 0x7f02017e;

		public static final int umeng_socialize_pinterest_gray = 0x7f02017f;

		public static final int umeng_socialize_pocket = 0x7f020180;

		public static final int umeng_socialize_pocket_gray = 0x7f020181;

		public static final int umeng_socialize_qq_off = 0x7f020182;

		public static final int umeng_socialize_qq_on = 0x7f020183;

		public static final int umeng_socialize_qzone_off = 0x7f020184;

		public static final int umeng_socialize_qzone_on = 0x7f020185;

		public static final int umeng_socialize_refersh = 0x7f020186;

		public static final int umeng_socialize_renren_off = 0x7f020187;

		public static final int umeng_socialize_renren_on = 0x7f020188;

		public static final int umeng_socialize_search_icon = 0x7f020189;

		public static final int umeng_socialize_shape_solid_black = 0x7f02018a;

		public static final int umeng_socialize_shape_solid_grey = 0x7f02018b;

		public static final int umeng_socialize_share_to_button = 0x7f02018c;

		public static final int umeng_socialize_share_transparent_corner = 0x7f02018d;

		public static final int umeng_socialize_shareboard_item_background = 0x7f02018e;

		public static final int umeng_socialize_sidebar_normal = 0x7f02018f;

		public static final int umeng_socialize_sidebar_selected = 0x7f020190;

		public static final int umeng_socialize_sidebar_selector = 0x7f020191;

		public static final int umeng_socialize_sina_off = 0x7f020192;

		public static final int umeng_socialize_sina_on = 0x7f020193;

		public static final int umeng_socialize_sms_off = 0x7f020194;

		public static final int umeng_socialize_sms_on = 0x7f020195;

		public static final int umeng_socialize_title_back_bt = 0x7f020196;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f020197;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f020198;

		public static final int umeng_socialize_title_right_bt = 0x7f020199;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f02019a;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f02019b;

		public static final int umeng_socialize_title_tab_button_left = 0x7f02019c;

		public static final int umeng_socialize_title_tab_button_right = 0x7f02019d;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f02019e;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02019f;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f0201a0;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0201a1;

		public static final int umeng_socialize_tumblr = 0x7f0201a2;

		public static final int umeng_socialize_tumblr_gray = 0x7f0201a3;

		public static final int umeng_socialize_twitter = 0x7f0201a4;

		public static final int umeng_socialize_tx_off = 0x7f0201a5;

		public static final int umeng_socialize_tx_on = 0x7f0201a6;

		public static final int umeng_socialize_wechat = 0x7f0201a7;

		public static final int umeng_socialize_wechat_gray = 0x7f0201a8;

		public static final int umeng_socialize_whatsapp = 0x7f0201a9;

		public static final int umeng_socialize_whatsapp_gray = 0x7f0201aa;

		public static final int umeng_socialize_window_shadow_pad = 0x7f0201ab;

		public static final int umeng_socialize_wxcircle = 0x7f0201ac;

		public static final int umeng_socialize_wxcircle_gray = 0x7f0201ad;

		public static final int umeng_socialize_x_button = 0x7f0201ae;

		public static final int umeng_socialize_yixin = 0x7f0201af;

		public static final int umeng_socialize_yixin_circle = 0x7f0201b0;

		public static final int umeng_socialize_yixin_circle_gray = 0x7f0201b1;

		public static final int umeng_socialize_yixin_gray = 0x7f0201b2;

		public static final int umeng_socialize_ynote = 0x7f0201b3;

		public static final int umeng_socialize_ynote_gray = 0x7f0201b4;

		public static final int up = 0x7f0201b5;

		public static final int wb = 0x7f0201b6;

		public static final int wealth_bg = 0x7f0201b7;

		public static final int wealth_kuang = 0x7f0201b8;

		public static final int weixiu_upload = 0x7f0201b9;

		public static final int wheel_bg = 0x7f0201ba;

		public static final int wheel_val = 0x7f0201bb;

		public static final int whitl_back = 0x7f0201bc;

		public static final int wx = 0x7f0201bd;

		public static final int xiang_2 = 0x7f0201be;

		public static final int xing_1 = 0x7f0201bf;

		public static final int xj_chaoshi = 0x7f0201c0;

		public static final int webview_bg = 0x7f0201c1;
	}

	/**
	 * Wrapper class for id resources.
	 **/
	public static final class id {

		public static final int amPm = 0x7f0601a5;

		public static final int both = 0x7f060002;

		public static final int bottom = 0x7f060001;

		public static final int btn_1 = 0x7f060133;

		public static final int btn_2 = 0x7f060134;

		public static final int btn_Cancel = 0x7f060116;

		public static final int btn_Determine = 0x7f060115;

		public static final int btn_cancel = 0x7f06010e;

		public static final int btn_confirm = 0x7f060110;

		public static final int btnone = 0x7f060151;

		public static final int btntwo = 0x7f060152;

		public static final int caiGouLayout = 0x7f0600d8;

		public static final int center = 0x7f060008;

		public static final int com_facebook_login_activity_progress_bar = 0x7f0601bf;

		public static final int content = 0x7f06007f;

		public static final int down_pb = 0x7f0601e4;

		public static final int et_address = 0x7f060019;

		public static final int et_cardName = 0x7f060123;

		public static final int et_code = 0x7f06001f;

		public static final int et_confirmpwd = 0x7f0600ae;

		public static final int et_content = 0x7f06001d;

		public static final int et_count = 0x7f0600b9;

		public static final int et_desc = 0x7f060114;

		public static final int et_gg_one = 0x7f060199;

		public static final int et_gg_two = 0x7f06019d;

		public static final int et_key = 0x7f0600a9;

		public static final int et_lxr = 0x7f060128;

		public static final int et_mobile = 0x7f0600f6;

		public static final int et_name = 0x7f060016;

		public static final int et_newpwd = 0x7f0600ad;

		public static final int et_oldpwd = 0x7f0600ac;

		public static final int et_phone = 0x7f060017;

		public static final int et_price = 0x7f0600b8;

		public static final int et_pwd = 0x7f0600c8;

		public static final int et_qsj = 0x7f060126;

		public static final int et_remark = 0x7f0600e4;

		public static final int et_search = 0x7f0600a5;

		public static final int et_title = 0x7f0600be;

		public static final int et_tx_price = 0x7f060108;

		public static final int et_verifcode = 0x7f0600f8;

		public static final int et_work_time = 0x7f060129;

		public static final int et_yf = 0x7f060127;

		public static final int ff_content = 0x7f060013;

		public static final int fgv_category = 0x7f06014d;

		public static final int fgv_food = 0x7f06005b;

		public static final int fgv_gg = 0x7f06004a;

		public static final int fgv_good = 0x7f0600ca;

		public static final int fgv_pic = 0x7f0600bc;

		public static final int findLayout = 0x7f060087;

		public static final int fl_cart = 0x7f060067;

		public static final int fl_gray = 0x7f060162;

		public static final int fl_zz = 0x7f06005c;

		public static final int fm_image = 0x7f060194;

		public static final int fm_linshou = 0x7f060084;

		public static final int gridView = 0x7f060153;

		public static final int guide_btn = 0x7f06010c;

		public static final int guide_viewpager = 0x7f06010b;

		public static final int gv_cityView = 0x7f0600c5;

		public static final int gv_pic = 0x7f060169;

		public static final int hour = 0x7f0601a2;

		public static final int ib_back = 0x7f0600a4;

		public static final int ib_left = 0x7f06000b;

		public static final int ib_right = 0x7f06000e;

		public static final int id_city = 0x7f060112;

		public static final int id_district = 0x7f060113;

		public static final int id_flowlayout = 0x7f060049;

		public static final int id_province = 0x7f060111;

		public static final int iguide_img = 0x7f060159;

		public static final int im_telnumber = 0x7f0600c6;

		public static final int img_a = 0x7f0600f9;

		public static final int img_adv = 0x7f06014e;

		public static final int img_alipay = 0x7f060120;

		public static final int img_b = 0x7f0600fa;

		public static final int img_bg = 0x7f06006b;

		public static final int img_brand = 0x7f060178;

		public static final int img_c = 0x7f0600fb;

		public static final int img_card = 0x7f06016f;

		public static final int img_checkbox = 0x7f06001a;

		public static final int img_close = 0x7f06011d;

		public static final int img_code = 0x7f060131;

		public static final int img_collection = 0x7f060035;

		public static final int img_commodity = 0x7f060172;

		public static final int img_delete = 0x7f06016b;

		public static final int img_edit = 0x7f060179;

		public static final int img_good = 0x7f06017a;

		public static final int img_head = 0x7f0600e8;

		public static final int img_left = 0x7f060034;

		public static final int img_more = 0x7f06016a;

		public static final int img_msg = 0x7f06008d;

		public static final int img_one_down = 0x7f06019a;

		public static final int img_pic = 0x7f060072;

		public static final int img_price = 0x7f06005a;

		public static final int img_right = 0x7f060160;

		public static final int img_search = 0x7f0600c4;

		public static final int img_select = 0x7f0600c1;

		public static final int img_set = 0x7f060144;

		public static final int img_status = 0x7f06015f;

		public static final int img_store_bg = 0x7f060146;

		public static final int img_switch = 0x7f0600b6;

		public static final int img_tel = 0x7f0600e0;

		public static final int img_top = 0x7f060059;

		public static final int img_two_down = 0x7f06019e;

		public static final int img_wy = 0x7f060122;

		public static final int indexLayout = 0x7f060080;

		public static final int invisible = 0x7f060006;

		public static final int iv_a = 0x7f060081;

		public static final int iv_b = 0x7f060083;

		public static final int iv_backImage = 0x7f060063;

		public static final int iv_c = 0x7f060088;

		public static final int iv_d = 0x7f06008a;

		public static final int iv_delete = 0x7f060155;

		public static final int iv_edit = 0x7f06017c;

		public static final int iv_gimg = 0x7f060164;

		public static final int iv_image = 0x7f060156;

		public static final int iv_m = 0x7f0600d9;

		public static final int iv_n = 0x7f060085;

		public static final int iv_name = 0x7f060165;

		public static final int iv_pic = 0x7f060154;

		public static final int iv_search = 0x7f06013a;

		public static final int iv_select = 0x7f060161;

		public static final int iv_share = 0x7f06017d;

		public static final int iv_shop = 0x7f060157;

		public static final int iv_shop_cart = 0x7f060028;

		public static final int left = 0x7f060007;

		public static final int ll_a = 0x7f060029;

		public static final int ll_address = 0x7f06008e;

		public static final int ll_alipay = 0x7f06011f;

		public static final int ll_all = 0x7f0600c0;

		public static final int ll_b = 0x7f06002a;

		public static final int ll_bottom = 0x7f060032;

		public static final int ll_buy = 0x7f0600de;

		public static final int ll_c = 0x7f06002b;

		public static final int ll_cardBg = 0x7f06016e;

		public static final int ll_check = 0x7f0600fc;

		public static final int ll_city = 0x7f0600cd;

		public static final int ll_close = 0x7f060060;

		public static final int ll_confirm = 0x7f060100;

		public static final int ll_container = 0x7f06007e;

		public static final int ll_content = 0x7f060014;

		public static final int ll_d = 0x7f06002c;

		public static final int ll_e = 0x7f0600ee;

		public static final int ll_evaluate = 0x7f060042;

		public static final int ll_f = 0x7f0600f0;

		public static final int ll_foot = 0x7f0600b0;

		public static final int ll_g = 0x7f0600f2;

		public static final int ll_get = 0x7f060020;

		public static final int ll_global = 0x7f060062;

		public static final int ll_h = 0x7f0600f4;

		public static final int ll_huo_addr = 0x7f0600d1;

		public static final int ll_info = 0x7f06015e;

		public static final int ll_j = 0x7f0600eb;

		public static final int ll_logined_head = 0x7f060142;

		public static final int ll_look = 0x7f060147;

		public static final int ll_m = 0x7f06014f;

		public static final int ll_mobile = 0x7f0600f7;

		public static final int ll_money = 0x7f060148;

		public static final int ll_msg = 0x7f0600db;

		public static final int ll_no_history = 0x7f060046;

		public static final int ll_nodata = 0x7f060015;

		public static final int ll_not_address = 0x7f06008f;

		public static final int ll_not_msg = 0x7f06004e;

		public static final int ll_notic = 0x7f06006f;

		public static final int ll_number = 0x7f06015d;

		public static final int ll_phone = 0x7f06007a;

		public static final int ll_prve = 0x7f0600a7;

		public static final int ll_pwd = 0x7f0600fe;

		public static final int ll_qd = 0x7f0600ba;

		public static final int ll_right = 0x7f06000f;

		public static final int ll_search = 0x7f060069;

		public static final int ll_searchGood = 0x7f06013d;

		public static final int ll_searchHistroy = 0x7f0600cf;

		public static final int ll_select_sort = 0x7f06005d;

		public static final int ll_sendadd = 0x7f060139;

		public static final int ll_shop = 0x7f060093;

		public static final int ll_sj = 0x7f06017b;

		public static final int ll_spec = 0x7f060038;

		public static final int ll_specOpen = 0x7f0600b7;

		public static final int ll_store = 0x7f06003e;

		public static final int ll_th = 0x7f06018c;

		public static final int ll_title = 0x7f060064;

		public static final int ll_tk = 0x7f060189;

		public static final int ll_top = 0x7f0600ab;

		public static final int ll_topadv = 0x7f060033;

		public static final int ll_topgrid = 0x7f060045;

		public static final int ll_two = 0x7f06019b;

		public static final int ll_vp_indicator = 0x7f060197;

		public static final int ll_wy = 0x7f060121;

		public static final int lv_a = 0x7f06004c;

		public static final int lv_addReturn = 0x7f06001c;

		public static final int lv_b = 0x7f06004d;

		public static final int lv_bankcard = 0x7f0600bf;

		public static final int lv_billList = 0x7f0600c3;

		public static final int lv_card = 0x7f06010a;

		public static final int lv_category = 0x7f0600c9;

		public static final int lv_collect = 0x7f06008c;

		public static final int lv_evaluateList = 0x7f060044;

		public static final int lv_good = 0x7f06002d;

		public static final int lv_good_new = 0x7f06006a;

		public static final int lv_help = 0x7f060061;

		public static final int lv_history = 0x7f0600d0;

		public static final int lv_left = 0x7f06005e;

		public static final int lv_list = 0x7f0600a3;

		public static final int lv_msg = 0x7f06008b;

		public static final int lv_nearby = 0x7f06013f;

		public static final int lv_order = 0x7f0600dd;

		public static final int lv_order_goods = 0x7f060185;

		public static final int lv_poi_addr = 0x7f0600d2;

		public static final int lv_right = 0x7f06005f;

		public static final int lv_shopping = 0x7f060150;

		public static final int lv_spec = 0x7f06012a;

		public static final int lv_supplier = 0x7f060138;

		public static final int lv_view = 0x7f0600a8;

		public static final int meLayout = 0x7f060089;

		public static final int messageLayout = 0x7f060082;

		public static final int minute = 0x7f0601a3;

		public static final int np_picker = 0x7f060130;

		public static final int numberPicker = 0x7f06012f;

		public static final int point_layout = 0x7f060193;

		public static final int progressBar = 0x7f0601a0;

		public static final int progress_bar_parent = 0x7f0601ca;

		public static final int ratingbar_a = 0x7f06002e;

		public static final int ratingbar_b = 0x7f06002f;

		public static final int ratingbar_c = 0x7f060030;

		public static final int ratingbar_d = 0x7f060031;

		public static final int rb_light = 0x7f060192;

		public static final int rectangle = 0x7f060004;

		public static final int refresh_views = 0x7f060058;

		public static final int right = 0x7f060009;

		public static final int rl_a = 0x7f06013e;

		public static final int rl_top = 0x7f06000a;

		public static final int rl_topms = 0x7f06011e;

		public static final int rll_left = 0x7f060177;

		public static final int room_ratingbar_a = 0x7f060073;

		public static final int room_ratingbar_b = 0x7f060074;

		public static final int room_ratingbar_c = 0x7f060075;

		public static final int room_ratingbar_comm = 0x7f060167;

		public static final int root = 0x7f06010d;

		public static final int round = 0x7f060003;

		public static final int scrollView = 0x7f06013c;

		public static final int secName = 0x7f060176;

		public static final int seconds = 0x7f0601a4;

		public static final int spinner = 0x7f0600f5;

		public static final int sv_view = 0x7f060145;

		public static final int swipyrefreshlayout = 0x7f06013b;

		public static final int timePicker = 0x7f0601a1;

		public static final int top = 0x7f060000;

		public static final int tv = 0x7f06010f;

		public static final int tv_QQ = 0x7f0600d7;

		public static final int tv_a = 0x7f060050;

		public static final int tv_add = 0x7f0600bb;

		public static final int tv_add_number = 0x7f06011b;

		public static final int tv_add_number_one = 0x7f06003c;

		public static final int tv_addr = 0x7f06015a;

		public static final int tv_address = 0x7f060024;

		public static final int tv_addrname = 0x7f06015b;

		public static final int tv_agree = 0x7f0600b3;

		public static final int tv_apliy_account = 0x7f06009f;

		public static final int tv_area = 0x7f060018;

		public static final int tv_b = 0x7f060052;

		public static final int tv_back = 0x7f060066;

		public static final int tv_bangding = 0x7f06006e;

		public static final int tv_bcth = 0x7f06015c;

		public static final int tv_billMsg = 0x7f060174;

		public static final int tv_bing = 0x7f060025;

		public static final int tv_brsr = 0x7f06014a;

		public static final int tv_btn_jtk = 0x7f06018b;

		public static final int tv_btn_thtk = 0x7f06018e;

		public static final int tv_buy = 0x7f0600df;

		public static final int tv_buyname = 0x7f0600e5;

		public static final int tv_bysr = 0x7f06014b;

		public static final int tv_c = 0x7f060054;

		public static final int tv_cancel = 0x7f060125;

		public static final int tv_cardCode = 0x7f060171;

		public static final int tv_cardName = 0x7f060170;

		public static final int tv_category = 0x7f0600cb;

		public static final int tv_center = 0x7f06000c;

		public static final int tv_city = 0x7f0600ce;

		public static final int tv_code = 0x7f060095;

		public static final int tv_commodityName = 0x7f060036;

		public static final int tv_commodityPrice = 0x7f06003d;

		public static final int tv_commoditySold = 0x7f060037;

		public static final int tv_con = 0x7f06007c;

		public static final int tv_confirm = 0x7f0600e1;

		public static final int tv_content = 0x7f0600b1;

		public static final int tv_context = 0x7f060135;

		public static final int tv_count = 0x7f060043;

		public static final int tv_create = 0x7f06012b;

		public static final int tv_d = 0x7f060056;

		public static final int tv_date = 0x7f06009d;

		public static final int tv_day = 0x7f060190;

		public static final int tv_ddje = 0x7f0600e2;

		public static final int tv_del = 0x7f06009b;

		public static final int tv_djje = 0x7f060149;

		public static final int tv_djye = 0x7f060102;

		public static final int tv_dqr = 0x7f060104;

		public static final int tv_e = 0x7f0600ef;

		public static final int tv_f = 0x7f0600f1;

		public static final int tv_fee = 0x7f060098;

		public static final int tv_forgetpwd = 0x7f0600d4;

		public static final int tv_freight = 0x7f060041;

		public static final int tv_g = 0x7f0600f3;

		public static final int tv_gg = 0x7f060048;

		public static final int tv_gg_one = 0x7f060198;

		public static final int tv_gg_two = 0x7f06019c;

		public static final int tv_hcjg = 0x7f06016c;

		public static final int tv_hj = 0x7f060090;

		public static final int tv_j = 0x7f0600ec;

		public static final int tv_jia = 0x7f06011a;

		public static final int tv_jia_one = 0x7f06003b;

		public static final int tv_jiage = 0x7f060026;

		public static final int tv_jian = 0x7f060118;

		public static final int tv_jian_one = 0x7f060039;

		public static final int tv_jl = 0x7f060078;

		public static final int tv_jrgwc = 0x7f060047;

		public static final int tv_kc = 0x7f060173;

		public static final int tv_ktx_price = 0x7f060109;

		public static final int tv_kyye = 0x7f060101;

		public static final int tv_ljsr = 0x7f060103;

		public static final int tv_login = 0x7f0600d3;

		public static final int tv_look = 0x7f06004f;

		public static final int tv_m = 0x7f0600da;

		public static final int tv_management = 0x7f0600cc;

		public static final int tv_memberName = 0x7f060022;

		public static final int tv_money = 0x7f060175;

		public static final int tv_more = 0x7f060071;

		public static final int tv_msg = 0x7f060070;

		public static final int tv_msgOne = 0x7f06012c;

		public static final int tv_msgTwo = 0x7f06012d;

		public static final int tv_n = 0x7f060086;

		public static final int tv_name = 0x7f060021;

		public static final int tv_next = 0x7f06007d;

		public static final int tv_no_msg = 0x7f060140;

		public static final int tv_num = 0x7f060068;

		public static final int tv_number = 0x7f060119;

		public static final int tv_number_one = 0x7f06003a;

		public static final int tv_one = 0x7f060097;

		public static final int tv_orderNumber = 0x7f06017f;

		public static final int tv_order_state = 0x7f060188;

		public static final int tv_out = 0x7f0600c2;

		public static final int tv_paytype = 0x7f060180;

		public static final int tv_pengyq = 0x7f060132;

		public static final int tv_phone = 0x7f06007b;

		public static final int tv_platform = 0x7f0600b5;

		public static final int tv_price = 0x7f060096;

		public static final int tv_prices = 0x7f060186;

		public static final int tv_ps = 0x7f060168;

		public static final int tv_psf = 0x7f060091;

		public static final int tv_qs = 0x7f060076;

		public static final int tv_qsprice = 0x7f060027;

		public static final int tv_r_name = 0x7f06016d;

		public static final int tv_reNumber = 0x7f06018f;

		public static final int tv_refuse = 0x7f0600b2;

		public static final int tv_remark = 0x7f0600a0;

		public static final int tv_result = 0x7f0600c7;

		public static final int tv_right = 0x7f06000d;

		public static final int tv_right_fav = 0x7f060012;

		public static final int tv_right_share = 0x7f060011;

		public static final int tv_right_share_left = 0x7f060010;

		public static final int tv_save = 0x7f06001b;

		public static final int tv_search = 0x7f0600aa;

		public static final int tv_searchBtn = 0x7f0600a6;

		public static final int tv_sendType = 0x7f06017e;

		public static final int tv_settingAddress = 0x7f0600ea;

		public static final int tv_shang_state = 0x7f060181;

		public static final int tv_shelves = 0x7f0600bd;

		public static final int tv_shop = 0x7f06006c;

		public static final int tv_spec = 0x7f060163;

		public static final int tv_specificationName = 0x7f060158;

		public static final int tv_startingFee = 0x7f060040;

		public static final int tv_status = 0x7f060094;

		public static final int tv_store_category = 0x7f0600b4;

		public static final int tv_store_name = 0x7f060143;

		public static final int tv_store_price = 0x7f06006d;

		public static final int tv_storename = 0x7f0600e9;

		public static final int tv_submit = 0x7f06001e;

		public static final int tv_sure = 0x7f06012e;

		public static final int tv_tel = 0x7f060023;

		public static final int tv_time = 0x7f060079;

		public static final int tv_tip = 0x7f060124;

		public static final int tv_title = 0x7f06003f;

		public static final int tv_titleName = 0x7f060065;

		public static final int tv_title_one = 0x7f060141;

		public static final int tv_tk_account = 0x7f06009e;

		public static final int tv_tk_code = 0x7f06009c;

		public static final int tv_tkje = 0x7f0600e3;

		public static final int tv_totalprice = 0x7f06011c;

		public static final int tv_tousu = 0x7f0600a1;

		public static final int tv_two = 0x7f060099;

		public static final int tv_tx = 0x7f060107;

		public static final int tv_txz = 0x7f060105;

		public static final int tv_type = 0x7f06009a;

		public static final int tv_u_addr = 0x7f060183;

		public static final int tv_u_distance = 0x7f060184;

		public static final int tv_u_name = 0x7f060182;

		public static final int tv_verifcode = 0x7f0600e6;

		public static final int tv_weibo = 0x7f0600d6;

		public static final int tv_weixin = 0x7f0600d5;

		public static final int tv_xj = 0x7f060166;

		public static final int tv_xy = 0x7f0600fd;

		public static final int tv_yf = 0x7f060077;

		public static final int tv_yjj = 0x7f06018d;

		public static final int tv_yts = 0x7f0600a2;

		public static final int tv_ytx = 0x7f060106;

		public static final int tv_yty = 0x7f06018a;

		public static final int tv_yunfei = 0x7f060187;

		public static final int tv_yxl = 0x7f06014c;

		public static final int tv_ze = 0x7f060092;

		public static final int umeng_socialize_alert_body = 0x7f0601b5;

		public static final int umeng_socialize_alert_button = 0x7f0601b7;

		public static final int umeng_socialize_alert_footer = 0x7f0601b6;

		public static final int umeng_socialize_avatar_imv = 0x7f0601ab;

		public static final int umeng_socialize_bind_cancel = 0x7f0601be;

		public static final int umeng_socialize_bind_douban = 0x7f0601bc;

		public static final int umeng_socialize_bind_no_tip = 0x7f0601bd;

		public static final int umeng_socialize_bind_qzone = 0x7f0601b8;

		public static final int umeng_socialize_bind_renren = 0x7f0601bb;

		public static final int umeng_socialize_bind_sina = 0x7f0601ba;

		public static final int umeng_socialize_bind_tel = 0x7f0601b9;

		public static final int umeng_socialize_first_area = 0x7f0601c2;

		public static final int umeng_socialize_first_area_title = 0x7f0601c1;

		public static final int umeng_socialize_follow = 0x7f0601c7;

		public static final int umeng_socialize_follow_check = 0x7f0601c8;

		public static final int umeng_socialize_follow_layout = 0x7f0601ce;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0601c5;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0601ad;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0601af;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0601ae;

		public static final int umeng_socialize_list_fds = 0x7f0601a8;

		public static final int umeng_socialize_list_fds_root = 0x7f0601aa;

		public static final int umeng_socialize_list_progress = 0x7f0601a9;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f0601a7;

		public static final int umeng_socialize_location_ic = 0x7f0601d0;

		public static final int umeng_socialize_location_progressbar = 0x7f0601d1;

		public static final int umeng_socialize_platforms_lv = 0x7f0601b2;

		public static final int umeng_socialize_platforms_lv_second = 0x7f0601b3;

		public static final int umeng_socialize_second_area = 0x7f0601c4;

		public static final int umeng_socialize_second_area_title = 0x7f0601c3;

		public static final int umeng_socialize_share_at = 0x7f0601d2;

		public static final int umeng_socialize_share_bottom_area = 0x7f0601cd;

		public static final int umeng_socialize_share_edittext = 0x7f0601d7;

		public static final int umeng_socialize_share_image = 0x7f0601d3;

		public static final int umeng_socialize_share_info = 0x7f0601b1;

		public static final int umeng_socialize_share_location = 0x7f0601cf;

		public static final int umeng_socialize_share_previewImg = 0x7f0601d4;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0601d6;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f0601d5;

		public static final int umeng_socialize_share_root = 0x7f0601cb;

		public static final int umeng_socialize_share_titlebar = 0x7f0601cc;

		public static final int umeng_socialize_share_word_num = 0x7f0601d8;

		public static final int umeng_socialize_shareboard_image = 0x7f0601d9;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0601da;

		public static final int umeng_socialize_spinner_img = 0x7f0601db;

		public static final int umeng_socialize_spinner_txt = 0x7f0601dc;

		public static final int umeng_socialize_switcher = 0x7f0601a6;

		public static final int umeng_socialize_text_view = 0x7f0601ac;

		public static final int umeng_socialize_tipinfo = 0x7f0601b4;

		public static final int umeng_socialize_title = 0x7f0601b0;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f0601dd;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f0601de;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0601df;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f0601e2;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0601e3;

		public static final int umeng_socialize_title_middle_left = 0x7f0601e0;

		public static final int umeng_socialize_title_middle_right = 0x7f0601e1;

		public static final int umeng_socialize_titlebar = 0x7f0601c6;

		public static final int umeng_xp_ScrollView = 0x7f0601c0;

		public static final int v_1 = 0x7f060051;

		public static final int v_2 = 0x7f060053;

		public static final int v_3 = 0x7f060055;

		public static final int v_4 = 0x7f060057;

		public static final int v_line = 0x7f060136;

		public static final int v_m = 0x7f0600dc;

		public static final int view_line = 0x7f0600ed;

		public static final int view_one = 0x7f060117;

		public static final int view_two = 0x7f06019f;

		public static final int viewpager = 0x7f060195;

		public static final int visible = 0x7f060005;

		public static final int vp_ads = 0x7f060196;

		public static final int vp_adsver = 0x7f0600e7;

		public static final int vp_pager = 0x7f060191;

		public static final int vp_viewpager = 0x7f0600af;

		public static final int vw_line = 0x7f0600ff;

		public static final int webView = 0x7f0601c9;

		public static final int web_filechooser = 0x7f060137;

		public static final int webview = 0x7f06004b;
	}

	/**
	 * Wrapper class for layout resources.
	 **/
	public static final class layout {

		public static final int ac_a_colors = 0x7f030000;

		public static final int ac_base = 0x7f030001;

		/**新建添加地址**/
		public static final int ac_cg_add_dress = 0x7f030002;

		public static final int ac_cg_add_returngoods = 0x7f030003;

		/** 我的绑定**/
		public static final int ac_cg_bind = 0x7f030004;

		public static final int ac_cg_bottom = 0x7f030005;

		public static final int ac_cg_bottom_store = 0x7f030006;

		/** 评价中心**/
		public static final int ac_cg_commentcenter = 0x7f030007;

		public static final int ac_cg_commodity_detail = 0x7f030008;

		public static final int ac_cg_commodityspec = 0x7f030009;

		public static final int ac_cg_content = 0x7f03000a;

		/**收货地址**/
		public static final int ac_cg_deliverydddress = 0x7f03000b;

		public static final int ac_cg_evaluate = 0x7f03000c;

		public static final int ac_cg_goods = 0x7f03000d;

		public static final int ac_cg_help = 0x7f03000e;

		public static final int ac_cg_merchant_detail = 0x7f03000f;

		public static final int ac_cg_merchant_detail_head = 0x7f030010;

		public static final int ac_cg_merchantsdetail_two = 0x7f030011;

		/** 首页**/
		public static final int ac_cg_mian = 0x7f030012;

		public static final int ac_cg_msg = 0x7f030013;

		public static final int ac_cg_msgdetail = 0x7f030014;

		/**我的收藏**/
		public static final int ac_cg_mycollect = 0x7f030015;

		public static final int ac_cg_not_msg = 0x7f030016;

		public static final int ac_cg_orderconfirm = 0x7f030017;

		public static final int ac_cg_orderdetail = 0x7f030018;

		public static final int ac_cg_returngoods = 0x7f030019;

		public static final int ac_cg_salesrecord = 0x7f03001a;

		public static final int ac_cg_search_good = 0x7f03001b;

		public static final int ac_cg_search_good_result = 0x7f03001c;

		public static final int ac_cg_updatepwd = 0x7f03001d;

		public static final int ac_common_image_view = 0x7f03001e;

		public static final int ac_food_goods = 0x7f03001f;

		public static final int ac_head_category = 0x7f030020;

		public static final int ac_ls_add_returngoods = 0x7f030021;

		public static final int ac_ls_addgoods = 0x7f030022;

		/** 公告**/
		public static final int ac_ls_announcement = 0x7f030023;

		public static final int ac_ls_announcement_publish = 0x7f030024;

		public static final int ac_ls_bankcard = 0x7f030025;

		public static final int ac_ls_batch_management = 0x7f030026;

		public static final int ac_ls_bill = 0x7f030027;

		public static final int ac_ls_brandcategory = 0x7f030028;

		public static final int ac_ls_brandsearch = 0x7f030029;

		public static final int ac_ls_citylist_opening = 0x7f03002a;

		public static final int ac_ls_complaints = 0x7f03002b;

		public static final int ac_ls_complaints_detail = 0x7f03002c;

		public static final int ac_ls_current_citylist = 0x7f03002d;

		public static final int ac_ls_feedback = 0x7f03002e;

		public static final int ac_ls_forgotpass = 0x7f03002f;

		public static final int ac_ls_goods_category = 0x7f030030;

		public static final int ac_ls_goodslist = 0x7f030031;

		public static final int ac_ls_goodsmamger = 0x7f030032;

		public static final int ac_ls_head_goodsmanmger = 0x7f030033;

		public static final int ac_ls_local_manager = 0x7f030034;

		public static final int ac_ls_login = 0x7f030035;

		public static final int ac_ls_mian = 0x7f030036;

		public static final int ac_ls_msg = 0x7f030037;

		public static final int ac_ls_myorder = 0x7f030038;

		public static final int ac_ls_orderdetails = 0x7f030039;

		public static final int ac_ls_platform_class = 0x7f03003a;

		public static final int ac_ls_qrcode = 0x7f03003b;

		public static final int ac_ls_refund_application = 0x7f03003c;

		public static final int ac_ls_refunddetail = 0x7f03003d;

		public static final int ac_ls_retrievepwd = 0x7f03003e;

		/**退换货申请**/
		public static final int ac_ls_returngoods = 0x7f03003f;

		public static final int ac_ls_sales = 0x7f030040;

		public static final int ac_ls_salesrecord = 0x7f030041;

		/** 修改店铺**/
		public static final int ac_ls_shop_setting = 0x7f030042;

		public static final int ac_ls_spinner_comm = 0x7f030043;

		/**店铺申请**/
		public static final int ac_ls_storeapplication = 0x7f030044;

		public static final int ac_ls_storehouse_first = 0x7f030045;

		public static final int ac_ls_wealth_management = 0x7f030046;

		public static final int ac_ls_webversion = 0x7f030047;

		public static final int ac_ls_withdrawa_aplication = 0x7f030048;

		public static final int ac_not_msg = 0x7f030049;

		public static final int ac_start = 0x7f03004a;

		public static final int activity_guide = 0x7f03004b;

		public static final int dialog_addrselect_view = 0x7f03004c;

		public static final int dialog_comment = 0x7f03004d;

		public static final int dialog_good = 0x7f03004e;

		public static final int dialog_ls_add_commodity = 0x7f03004f;

		public static final int dialog_ls_addcaard = 0x7f030050;

		public static final int dialog_ls_create = 0x7f030051;

		public static final int dialog_ls_perinfo = 0x7f030052;

		public static final int dialog_ls_shopsetting = 0x7f030053;

		public static final int dialog_ls_spec = 0x7f030054;

		public static final int dialog_ls_store_category = 0x7f030055;

		public static final int dialog_ls_twobtn_twomsg = 0x7f030056;

		public static final int dialog_number_piker = 0x7f030057;

		public static final int dialog_refused_content = 0x7f030058;

		public static final int dialog_screening_view = 0x7f030059;

		public static final int dialog_share = 0x7f03005a;

		public static final int dialog_three_button = 0x7f03005b;

		public static final int dialog_toast = 0x7f03005c;

		public static final int dialog_twobtn_content = 0x7f03005d;

		public static final int dialog_twobtncontent_title = 0x7f03005e;

		public static final int dialog_version = 0x7f03005f;

		public static final int dialog_version_one = 0x7f030060;

		public static final int filechooser_layout = 0x7f030061;

		public static final int fm_cai_indexs = 0x7f030062;

		public static final int fm_find = 0x7f030063;

		public static final int fm_indexs = 0x7f030064;

		public static final int fm_ls_message = 0x7f030065;

		public static final int fm_ls_neworder = 0x7f030066;

		public static final int fm_ls_setting = 0x7f030067;

		public static final int fm_ls_store = 0x7f030068;

		public static final int fm_mine = 0x7f030069;

		public static final int fm_msg = 0x7f03006a;

		public static final int fm_test = 0x7f03006b;

		public static final int item_good_grid = 0x7f03006c;

		public static final int item_grid_ls_send_pic_two = 0x7f03006d;

		public static final int item_gridview_cg_good = 0x7f03006e;

		public static final int item_gridview_cg_goodlist = 0x7f03006f;

		public static final int item_gridview_cg_pic = 0x7f030070;

		public static final int item_gridview_cg_specification = 0x7f030071;

		public static final int item_guide = 0x7f030072;

		public static final int item_index_cg_grid = 0x7f030073;

		public static final int item_list_cg_address = 0x7f030074;

		public static final int item_list_cg_address_opening = 0x7f030075;

		/**退货列表**/
		public static final int item_list_cg_addreturngoods = 0x7f030076;

		public static final int item_list_cg_category_goods = 0x7f030077;

		/**评价中心**/
		public static final int item_list_cg_commentcenter = 0x7f030078;

		public static final int item_list_cg_delivery_address = 0x7f030079;

		public static final int item_list_cg_evaluate = 0x7f03007a;

		public static final int item_list_cg_filter = 0x7f03007b;

		public static final int item_list_cg_filter_right = 0x7f03007c;

		public static final int item_list_cg_good_grid = 0x7f03007d;

		public static final int item_list_cg_good_shopping = 0x7f03007e;

		public static final int item_list_cg_headlines = 0x7f03007f;

		public static final int item_list_cg_help = 0x7f030080;

		public static final int item_list_cg_index_grid = 0x7f030081;

		public static final int item_list_cg_msg = 0x7f030082;

		public static final int item_list_cg_mycollect = 0x7f030083;

		public static final int item_list_cg_nearby = 0x7f030084;

		public static final int item_list_cg_order = 0x7f030085;

		public static final int item_list_cg_order_good = 0x7f030086;

		public static final int item_list_cg_salesrecord = 0x7f030087;

		public static final int item_list_cg_shoppingcar = 0x7f030088;

		public static final int item_list_cg_supplier = 0x7f030089;

		public static final int item_list_index_food = 0x7f03008a;

		public static final int item_list_ls_addreturn_good = 0x7f03008b;

		public static final int item_list_ls_announcement = 0x7f03008c;

		public static final int item_list_ls_bankcard = 0x7f03008d;

		public static final int item_list_ls_batchmanmger = 0x7f03008e;

		public static final int item_list_ls_bill = 0x7f03008f;

		public static final int item_list_ls_bill_spinner = 0x7f030090;

		public static final int item_list_ls_brandleft = 0x7f030091;

		public static final int item_list_ls_brandright = 0x7f030092;

		public static final int item_list_ls_category = 0x7f030093;

		public static final int item_list_ls_complaints = 0x7f030094;

		public static final int item_list_ls_goods_category = 0x7f030095;

		public static final int item_list_ls_goodslist = 0x7f030096;

		public static final int item_list_ls_goodsmanmger = 0x7f030097;

		public static final int item_list_ls_gridview_pic = 0x7f030098;

		public static final int item_list_ls_msg = 0x7f030099;

		public static final int item_list_ls_neworder = 0x7f03009a;

		public static final int item_list_ls_neworder_goods = 0x7f03009b;

		public static final int item_list_ls_order = 0x7f03009c;

		public static final int item_list_ls_order_good = 0x7f03009d;

		public static final int item_list_ls_salesrecord = 0x7f03009e;

		public static final int item_list_ls_salse_h = 0x7f03009f;

		public static final int item_list_ls_salse_v = 0x7f0300a0;

		public static final int item_list_ls_shopsetting_spinner = 0x7f0300a1;

		public static final int item_list_ls_store_category = 0x7f0300a2;

		public static final int item_list_search_key_history = 0x7f0300a3;

		public static final int item_ls_list_withdrawa_card = 0x7f0300a4;

		public static final int item_tag = 0x7f0300a5;

		public static final int item_v_good_page_adv = 0x7f0300a6;

		public static final int item_v_loop = 0x7f0300a7;

		public static final int item_v_page_adv = 0x7f0300a8;

		public static final int item_v_page_adv_two = 0x7f0300a9;

		public static final int layout_ls_spec = 0x7f0300aa;

		public static final int pay_results = 0x7f0300ab;

		public static final int pro_dialog = 0x7f0300ac;

		public static final int time_picker_dialog = 0x7f0300ad;

		public static final int time_picker_widget = 0x7f0300ae;

		public static final int tv = 0x7f0300af;

		public static final int tvtwo = 0x7f0300b0;

		public static final int umeng_bak_at_list = 0x7f0300b1;

		public static final int umeng_bak_at_list_item = 0x7f0300b2;

		public static final int umeng_bak_platform_item_simple = 0x7f0300b3;

		public static final int umeng_bak_platform_selector_dialog = 0x7f0300b4;

		public static final int umeng_socialize_base_alert_dialog = 0x7f0300b5;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300b6;

		public static final int umeng_socialize_bind_select_dialog = 0x7f0300b7;

		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f0300b8;

		public static final int umeng_socialize_failed_load_page = 0x7f0300b9;

		public static final int umeng_socialize_full_alert_dialog = 0x7f0300ba;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300bb;

		public static final int umeng_socialize_full_curtain = 0x7f0300bc;

		public static final int umeng_socialize_oauth_dialog = 0x7f0300bd;

		public static final int umeng_socialize_post_share = 0x7f0300be;

		public static final int umeng_socialize_shareboard_item = 0x7f0300bf;

		public static final int umeng_socialize_simple_spinner_item = 0x7f0300c0;

		public static final int umeng_socialize_titile_bar = 0x7f0300c1;

		public static final int v_dialog_updateversion = 0x7f0300c2;
	}

	/**
	 * Wrapper class for raw resources.
	 **/
	public static final class raw {

		public static final int mu_a = 0x7f050000;

		public static final int mu_b = 0x7f050001;

		public static final int mu_c = 0x7f050002;
	}

	/**
	 * Wrapper class for string resources.
	 **/
	public static final class string {

		public static final int app_name = 0x7f090000;

		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f090026;

		public static final int com_facebook_requesterror_password_changed = 0x7f090027;

		public static final int com_facebook_requesterror_permissions = 0x7f090029;

		public static final int com_facebook_requesterror_reconnect = 0x7f090028;

		public static final int connect_failed = 0x7f090007;

		public static final int connect_server_failed = 0x7f090008;

		public static final int default_pull_load_text = 0x7f090021;

		public static final int default_pull_refresh_text = 0x7f090020;

		public static final int find_PromptComment = 0x7f09001f;

		public static final int flickr_content = 0x7f09002c;

		public static final int flickr_no_client = 0x7f09002b;

		public static final int flickr_no_content = 0x7f09002d;

		public static final int flickr_showword = 0x7f09002a;

		public static final int format_address_man = 0x7f09000e;

		public static final int format_address_name = 0x7f09000f;

		public static final int format_address_zip = 0x7f090010;

		public static final int format_commit_number = 0x7f09001d;

		public static final int format_distance = 0x7f09001a;

		public static final int format_ml = 0x7f090019;

		public static final int format_month = 0x7f09000d;

		public static final int format_p_price = 0x7f09001c;

		public static final int format_price = 0x7f090014;

		public static final int format_ticket_code = 0x7f090015;

		public static final int format_ticket_total_count = 0x7f090012;

		public static final int format_ticket_total_price = 0x7f090011;

		public static final int format_time_remaining = 0x7f09001b;

		public static final int format_x = 0x7f090013;

		public static final int format_yuan = 0x7f090016;

		public static final int format_yuan_total = 0x7f090017;

		public static final int format_zhuang = 0x7f090018;

		public static final int foursquare_content = 0x7f090030;

		public static final int foursquare_no_client = 0x7f09002f;

		public static final int foursquare_showword = 0x7f09002e;

		public static final int hint_search = 0x7f090005;

		public static final int home = 0x7f090001;

		public static final int index_double_back_exit = 0x7f09000a;

		public static final int kakao_content = 0x7f090033;

		public static final int kakao_no_client = 0x7f090032;

		public static final int kakao_no_content = 0x7f090034;

		public static final int kakao_showword = 0x7f090031;

		public static final int line_content = 0x7f09003a;

		public static final int line_no_client = 0x7f090039;

		public static final int line_no_content = 0x7f09003b;

		public static final int line_showword = 0x7f090038;

		public static final int linkedin_content = 0x7f09003e;

		public static final int linkedin_no_client = 0x7f09003d;

		public static final int linkedin_showword = 0x7f09003c;

		public static final int load_text = 0x7f090023;

		public static final int main_start = 0x7f09001e;

		public static final int more = 0x7f090004;

		public static final int my = 0x7f090003;

		public static final int please_check_network = 0x7f090009;

		public static final int pocket_content = 0x7f090041;

		public static final int pocket_no_client = 0x7f090040;

		public static final int pocket_showword = 0x7f09003f;

		public static final int pull_to_refresh_pull_label = 0x7f090042;

		public static final int pull_to_refresh_refreshing_label = 0x7f090044;

		public static final int pull_to_refresh_release_label = 0x7f090043;

		public static final int pull_to_refresh_tap_label = 0x7f090045;

		public static final int refresh_text = 0x7f090022;

		public static final int release_to_load = 0x7f090025;

		public static final int release_to_refresh = 0x7f090024;

		public static final int server_time_out = 0x7f090006;

		public static final int shops = 0x7f090002;

		public static final int toubao_success = 0x7f09000c;

		public static final int tousu_success = 0x7f09000b;

		public static final int tumblr_content = 0x7f090095;

		public static final int tumblr_no_client = 0x7f090094;

		public static final int tumblr_no_content = 0x7f090096;

		public static final int tumblr_showword = 0x7f090093;

		public static final int umeng_example_home_btn_plus = 0x7f090076;

		public static final int umeng_socialize_back = 0x7f090049;

		public static final int umeng_socialize_cancel_btn_str = 0x7f090079;

		public static final int umeng_socialize_comment = 0x7f090047;

		public static final int umeng_socialize_comment_detail = 0x7f090048;

		public static final int umeng_socialize_content_hint = 0x7f090078;

		public static final int umeng_socialize_friends = 0x7f09004b;

		public static final int umeng_socialize_img_des = 0x7f09007b;

		public static final int umeng_socialize_laiwang_default_content = 0x7f090037;

		public static final int umeng_socialize_login = 0x7f090056;

		public static final int umeng_socialize_login_qq = 0x7f090055;

		public static final int umeng_socialize_mail = 0x7f09007d;

		public static final int umeng_socialize_msg_hor = 0x7f090051;

		public static final int umeng_socialize_msg_min = 0x7f090050;

		public static final int umeng_socialize_msg_sec = 0x7f09004f;

		public static final int umeng_socialize_near_At = 0x7f09004a;

		public static final int umeng_socialize_network_break_alert = 0x7f090046;

		public static final int umeng_socialize_send = 0x7f09004c;

		public static final int umeng_socialize_send_btn_str = 0x7f09007a;

		public static final int umeng_socialize_share = 0x7f09007c;

		public static final int umeng_socialize_share_content = 0x7f090054;

		public static final int umeng_socialize_sina = 0x7f09007f;

		public static final int umeng_socialize_sms = 0x7f09007e;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f090075;

		public static final int umeng_socialize_text_alipay_key = 0x7f090090;

		public static final int umeng_socialize_text_authorize = 0x7f090058;

		public static final int umeng_socialize_text_choose_account = 0x7f090057;

		public static final int umeng_socialize_text_comment_hint = 0x7f09005c;

		public static final int umeng_socialize_text_douban_key = 0x7f090072;

		public static final int umeng_socialize_text_evernote_key = 0x7f090083;

		public static final int umeng_socialize_text_facebook_key = 0x7f090085;

		public static final int umeng_socialize_text_flickr_key = 0x7f09008e;

		public static final int umeng_socialize_text_foursquare_key = 0x7f09008b;

		public static final int umeng_socialize_text_friend_list = 0x7f09005d;

		public static final int umeng_socialize_text_googleplus_key = 0x7f090092;

		public static final int umeng_socialize_text_instagram_key = 0x7f090087;

		public static final int umeng_socialize_text_kakao_key = 0x7f090091;

		public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f090036;

		public static final int umeng_socialize_text_laiwang_key = 0x7f090035;

		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f090082;

		public static final int umeng_socialize_text_line_key = 0x7f09008d;

		public static final int umeng_socialize_text_linkedin_key = 0x7f09008a;

		public static final int umeng_socialize_text_loading_message = 0x7f09006c;

		public static final int umeng_socialize_text_login_fail = 0x7f09005b;

		public static final int umeng_socialize_text_pinterest_key = 0x7f090088;

		public static final int umeng_socialize_text_pocket_key = 0x7f090089;

		public static final int umeng_socialize_text_qq_key = 0x7f09006f;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f090070;

		public static final int umeng_socialize_text_renren_key = 0x7f090071;

		public static final int umeng_socialize_text_sina_key = 0x7f09006e;

		public static final int umeng_socialize_text_tencent_key = 0x7f09006d;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f09005f;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f090062;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f090060;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f090061;

		public static final int umeng_socialize_text_tumblr_key = 0x7f09008f;

		public static final int umeng_socialize_text_twitter_key = 0x7f090086;

		public static final int umeng_socialize_text_ucenter = 0x7f09005a;

		public static final int umeng_socialize_text_unauthorize = 0x7f090059;

		public static final int umeng_socialize_text_visitor = 0x7f09005e;

		public static final int umeng_socialize_text_waitting = 0x7f090063;

		public static final int umeng_socialize_text_waitting_message = 0x7f09006b;

		public static final int umeng_socialize_text_waitting_qq = 0x7f090068;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f090069;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f09006a;

		public static final int umeng_socialize_text_waitting_share = 0x7f090077;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f090064;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f090065;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f090066;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f090067;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f090074;

		public static final int umeng_socialize_text_weixin_key = 0x7f090073;

		public static final int umeng_socialize_text_whatsapp_key = 0x7f09008c;

		public static final int umeng_socialize_text_ydnote_key = 0x7f090084;

		public static final int umeng_socialize_text_yixin_key = 0x7f090080;

		public static final int umeng_socialize_text_yixincircle_key = 0x7f090081;

		public static final int umeng_socialize_tip_blacklist = 0x7f09004d;

		public static final int umeng_socialize_tip_loginfailed = 0x7f09004e;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f090052;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f090053;

		public static final int whatsapp_content = 0x7f090099;

		public static final int whatsapp_no_client = 0x7f090098;

		public static final int whatsapp_no_content = 0x7f09009a;

		public static final int whatsapp_showword = 0x7f090097;

		public static final int ynote_content = 0x7f09009d;

		public static final int ynote_no_client = 0x7f09009c;

		public static final int ynote_no_content = 0x7f09009e;

		public static final int ynote_showword = 0x7f09009b;
	}

	/**
	 * Wrapper class for style resources.
	 **/
	public static final class style {

		public static final int ACPLDialog = 0x7f0a0040;

		public static final int AppBaseTheme = 0x7f0a0000;

		/* Application theme. */
		public static final int AppTheme = 0x7f0a0001;

		public static final int DialogLoading = 0x7f0a0020;

		public static final int DropDownDialogAnimation = 0x7f0a0021;

		public static final int FadeDialogAnimation = 0x7f0a0022;

		public static final int MyDialog = 0x7f0a001f;

		public static final int NavPage = 0x7f0a0002;

		public static final int SlideUpDialogAnimation = 0x7f0a0038;

		public static final int Theme_UMDefault = 0x7f0a004a;

		public static final int Theme_UMDialog = 0x7f0a0049;

		public static final int axis_dot = 0x7f0a003b;

		public static final int axis_item = 0x7f0a003c;

		public static final int axis_item_button = 0x7f0a003d;

		public static final int axis_item_button_img = 0x7f0a003e;

		public static final int axis_item_button_text = 0x7f0a003f;

		public static final int btn_pink_tab = 0x7f0a0039;

		public static final int btn_pink_tab_nopid = 0x7f0a003a;

		public static final int ff = 0x7f0a0006;

		public static final int ffv = 0x7f0a000a;

		public static final int ffw = 0x7f0a0012;

		public static final int ffwh = 0x7f0a0011;

		public static final int ffwv = 0x7f0a000e;

		public static final int form_section_bottom_border = 0x7f0a0031;

		public static final int fw = 0x7f0a0004;

		public static final int fwh = 0x7f0a0007;

		public static final int fwv = 0x7f0a0009;

		public static final int fww = 0x7f0a000d;

		public static final int fwwh = 0x7f0a0010;

		public static final int fwwv = 0x7f0a000f;

		public static final int icon_star_gray = 0x7f0a0037;

		public static final int icon_star_red = 0x7f0a0035;

		public static final int icon_star_yellow = 0x7f0a0036;

		public static final int img_button = 0x7f0a0030;

		public static final int layout_list_item_section = 0x7f0a0026;

		public static final int layout_list_item_section_nobg = 0x7f0a0027;

		public static final int layout_list_item_section_sl = 0x7f0a0028;

		public static final int layout_list_item_section_vertical = 0x7f0a0029;

		public static final int mySpinnerStyle = 0x7f0a0025;

		public static final int mydailog = 0x7f0a0033;

		public static final int pager_dot = 0x7f0a0032;

		public static final int paysuccessText = 0x7f0a001c;

		public static final int paysuccesstwoText = 0x7f0a001d;

		public static final int paysuccesstwoTextcenter = 0x7f0a001e;

		public static final int qiangbaokuanText = 0x7f0a001a;

		public static final int qiangbaokuanTextcenter = 0x7f0a001b;

		public static final int roomRatingBar = 0x7f0a0023;

		public static final int roomRatingBar_comment = 0x7f0a0024;

		public static final int seachButtonText = 0x7f0a0017;

		public static final int seachItemText = 0x7f0a0018;

		public static final int seachText = 0x7f0a0016;

		public static final int tv_dot = 0x7f0a002b;

		public static final int tv_label = 0x7f0a002c;

		public static final int tv_label_content = 0x7f0a002d;

		public static final int tv_label_content_fww = 0x7f0a002e;

		public static final int tv_nav = 0x7f0a002a;

		public static final int tv_order_right = 0x7f0a0034;

		public static final int txt_gray_border = 0x7f0a002f;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0a0042;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0043;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a0041;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0047;

		public static final int umeng_socialize_dialog_animations = 0x7f0a0046;

		public static final int umeng_socialize_divider = 0x7f0a004b;

		public static final int umeng_socialize_edit_padding = 0x7f0a004d;

		public static final int umeng_socialize_list_item = 0x7f0a004c;

		public static final int umeng_socialize_popup_dialog = 0x7f0a0045;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0044;

		public static final int umeng_socialize_shareboard_animation = 0x7f0a0048;

		public static final int vertical = 0x7f0a0013;

		public static final int wf = 0x7f0a0005;

		public static final int wfv = 0x7f0a0015;

		public static final int wfw = 0x7f0a0014;

		public static final int ww = 0x7f0a0003;

		public static final int wwh = 0x7f0a0008;

		public static final int wwv = 0x7f0a000b;

		public static final int www = 0x7f0a000c;

		public static final int zfxyText = 0x7f0a0019;
	}

	/**
	 * Wrapper-class that holds styleable resources.
	 * <p/>
	 * Each styleable resource is an array of attribute ids. The int fields are the indices of the
	 * attributes within that array.
	 */
	public static final class styleable {

		/**
		 * Attributes that can be used with a CircleImageView.
		 *
		 * @see #CircleImageView_civ_border_color
		 * @see #CircleImageView_civ_border_overlay
		 * @see #CircleImageView_civ_border_width
		 * @see #CircleImageView_civ_fill_color
		 */
		public static final int[] CircleImageView = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#civ_border_color} attribute's value can
		 * be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_civ_border_color = 1;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#civ_border_overlay} attribute's value can
		 * be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_civ_border_overlay = 2;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#civ_border_width} attribute's value can
		 * be found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_civ_border_width = 0;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#civ_fill_color} attribute's value can be
		 * found in the {@link #CircleImageView} array.
		 */
		public static final int CircleImageView_civ_fill_color = 3;

		/**
		 * Attributes that can be used with a CircleProgressBar.
		 *
		 * @see #CircleProgressBar_arrow_height
		 * @see #CircleProgressBar_arrow_width
		 * @see #CircleProgressBar_background_color
		 * @see #CircleProgressBar_enable_circle_background
		 * @see #CircleProgressBar_inner_radius
		 * @see #CircleProgressBar_max
		 * @see #CircleProgressBar_mlpb_arrow_height
		 * @see #CircleProgressBar_mlpb_arrow_width
		 * @see #CircleProgressBar_mlpb_background_color
		 * @see #CircleProgressBar_mlpb_enable_circle_background
		 * @see #CircleProgressBar_mlpb_inner_radius
		 * @see #CircleProgressBar_mlpb_max
		 * @see #CircleProgressBar_mlpb_progress
		 * @see #CircleProgressBar_mlpb_progress_color
		 * @see #CircleProgressBar_mlpb_progress_stoke_width
		 * @see #CircleProgressBar_mlpb_progress_text_color
		 * @see #CircleProgressBar_mlpb_progress_text_size
		 * @see #CircleProgressBar_mlpb_progress_text_visibility
		 * @see #CircleProgressBar_mlpb_show_arrow
		 * @see #CircleProgressBar_progress
		 * @see #CircleProgressBar_progress_color
		 * @see #CircleProgressBar_progress_stoke_width
		 * @see #CircleProgressBar_progress_text_color
		 * @see #CircleProgressBar_progress_text_size
		 * @see #CircleProgressBar_progress_text_visibility
		 * @see #CircleProgressBar_show_arrow
		 */
		public static final int[] CircleProgressBar = { 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
				0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
				0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
				0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b };

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#arrow_height} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_arrow_height = 7;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#arrow_width} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_arrow_width = 6;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#background_color} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_background_color = 1;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#enable_circle_background} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_enable_circle_background = 5;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#inner_radius} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_inner_radius = 0;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#max} attribute's value can be found in
		 * the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_max = 9;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_arrow_height} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_arrow_height = 20;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_arrow_width} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_arrow_width = 19;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_background_color} attribute's value
		 * can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_background_color = 14;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_enable_circle_background} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_enable_circle_background = 18;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_inner_radius} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_inner_radius = 13;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_max} attribute's value can be found
		 * in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_max = 22;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress = 21;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress_color} attribute's value
		 * can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress_color = 15;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress_stoke_width} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress_stoke_width = 16;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress_text_color} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress_text_color = 24;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress_text_size} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress_text_size = 23;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_progress_text_visibility} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_progress_text_visibility = 25;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#mlpb_show_arrow} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_mlpb_show_arrow = 17;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress} attribute's value can be found
		 * in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress = 8;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_color} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress_color = 2;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_stoke_width} attribute's value
		 * can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress_stoke_width = 3;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_text_color} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress_text_color = 11;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_text_size} attribute's value can
		 * be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress_text_size = 10;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_text_visibility} attribute's
		 * value can be found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_progress_text_visibility = 12;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#show_arrow} attribute's value can be
		 * found in the {@link #CircleProgressBar} array.
		 */
		public static final int CircleProgressBar_show_arrow = 4;

		public static final int[] HorizontalListView = { 0x010100e0, 0x01010129, 0x010103a5, 0x7f010035 };

		public static final int HorizontalListView_android_divider = 1;

		public static final int HorizontalListView_android_fadingEdgeLength = 0;

		public static final int HorizontalListView_android_requiresFadingEdge = 2;

		public static final int HorizontalListView_dividerWidth = 3;

		public static final int[] MLImageView = { 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, };

		public static final int MLImageView_border_color = 4;

		public static final int MLImageView_border_width = 3;

		public static final int MLImageView_press_alpha = 0;

		public static final int MLImageView_press_color = 1;

		public static final int MLImageView_radius = 2;

		public static final int MLImageView_shape_type = 5;

		public static final int[] NsRefreshLayout = { 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
				0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, };

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#auto_load_more} attribute's value can be
		 * found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_auto_load_more = 6;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#load_text_color} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_load_text_color = 3;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#load_view_bg_color} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_load_view_bg_color = 0;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_bar_color} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_progress_bar_color = 1;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#progress_bg_color} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_progress_bg_color = 2;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#pull_load_enable} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_pull_load_enable = 8;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#pull_load_text} attribute's value can be
		 * found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_pull_load_text = 5;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#pull_refresh_enable} attribute's value
		 * can be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_pull_refresh_enable = 7;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#pull_refresh_text} attribute's value can
		 * be found in the {@link #NsRefreshLayout} array.
		 */
		public static final int NsRefreshLayout_pull_refresh_text = 4;

		public static final int[] PowerImageView = { 0x7f010006, };

		public static final int PowerImageView_auto_play = 0;

		/**
		 * Attributes that can be used with a RatingBar.
		 *
		 * @see #RatingBar_clickable
		 * @see #RatingBar_starCount
		 * @see #RatingBar_starEmpty
		 * @see #RatingBar_starFill
		 * @see #RatingBar_starHalf
		 * @see #RatingBar_starImageSize
		 */
		public static final int[] RatingBar = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005, };

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#clickable} attribute's value can be found
		 * in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_clickable = 5;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#starCount} attribute's value can be found
		 * in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_starCount = 1;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#starEmpty} attribute's value can be found
		 * in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_starEmpty = 2;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#starFill} attribute's value can be found
		 * in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_starFill = 3;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#starHalf} attribute's value can be found
		 * in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_starHalf = 4;

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#starImageSize} attribute's value can be
		 * found in the {@link #RatingBar} array.
		 */
		public static final int RatingBar_starImageSize = 0;

		/**
		 * Attributes that can be used with a SwipyRefreshLayout.
		 *
		 * @see #SwipyRefreshLayout_direction
		 */
		public static final int[] SwipyRefreshLayout = { 0x7f010007, };

		/**
		 * <p>This symbol is the offset where the {@link com.bm.ddxg.sh.R.attr#direction} attribute's value can be found
		 * in the {@link #SwipyRefreshLayout} array.
		 */
		public static final int SwipyRefreshLayout_direction = 0;

		public static final int[] TagFlowLayout = { 0x7f010036, 0x7f010037, 0x7f010038, };

		public static final int TagFlowLayout_auto_select_effect = 0;

		public static final int TagFlowLayout_gravity = 2;

		public static final int TagFlowLayout_max_select = 1;
	}
}
