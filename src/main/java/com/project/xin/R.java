package com.project.xin;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class drawable {
        public static final int add = 2130837504;
        public static final int back = 2130837505;
        public static final int cake_img = 2130837506;
        public static final int cu_order_all = 2130837507;
        public static final int cu_order_unship = 2130837508;
        public static final int evaluate_no = 2130837509;
        public static final int evaluate_yes = 2130837510;
        public static final int header = 2130837511;
        public static final int ic_launcher = 2130837512;
        public static final int img_init = 2130837513;
        public static final int info_contacts = 2130837514;
        public static final int info_email = 2130837515;
        public static final int info_evaluate = 2130837516;
        public static final int info_like = 2130837517;
        public static final int info_password = 2130837518;
        public static final int info_place = 2130837519;
        public static final int info_selected = 2130837520;
        public static final int like_header = 2130837521;
        public static final int loading = 2130837522;
        public static final int logo = 2130837523;
        public static final int no = 2130837524;
        public static final int pin_blue = 2130837525;
        public static final int pin_red = 2130837526;
        public static final int reduce = 2130837527;
        public static final int shape = 2130837528;
    }

    public static final class id {
        public static final int act_add_area = 2131230722;
        public static final int act_add_city = 2131230721;
        public static final int act_add_place = 2131230724;
        public static final int act_add_province = 2131230720;
        public static final int act_add_street = 2131230723;
        public static final int act_address_list = 2131230725;
        public static final int act_collect_order = 2131230726;
        public static final int act_foot_evaluatelist = 2131230732;
        public static final int act_foot_flavor = 2131230731;
        public static final int act_foot_img = 2131230727;
        public static final int act_foot_ingredients = 2131230730;
        public static final int act_foot_name = 2131230728;
        public static final int act_foot_price = 2131230729;
        public static final int act_info_user = 2131230738;
        public static final int act_init_img = 2131230733;
        public static final int act_like_list = 2131230734;
        public static final int act_mail_email = 2131230759;
        public static final int act_mail_username = 2131230757;
        public static final int act_mail_userphone = 2131230758;
        public static final int act_order_address = 2131230741;
        public static final int act_order_list = 2131230742;
        public static final int act_order_price = 2131230744;
        public static final int act_order_service = 2131230743;
        public static final int act_order_user_name = 2131230739;
        public static final int act_order_user_phone = 2131230740;
        public static final int act_password_new = 2131230746;
        public static final int act_password_old = 2131230745;
        public static final int act_payment_price = 2131230748;
        public static final int act_payment_username = 2131230747;
        public static final int act_person_username = 2131230749;
        public static final int act_person_userphone = 2131230750;
        public static final int act_reg_getcode = 2131230756;
        public static final int act_reg_phonecode = 2131230755;
        public static final int act_reg_phonenumber = 2131230754;
        public static final int act_reg_uname = 2131230751;
        public static final int act_reg_upass1 = 2131230752;
        public static final int act_reg_upass2 = 2131230753;
        public static final int act_store_footlist = 2131230772;
        public static final int act_store_info_address = 2131230770;
        public static final int act_store_info_distance = 2131230768;
        public static final int act_store_info_img = 2131230763;
        public static final int act_store_info_like = 2131230765;
        public static final int act_store_info_name = 2131230764;
        public static final int act_store_info_price = 2131230767;
        public static final int act_store_info_score = 2131230769;
        public static final int act_store_info_service = 2131230766;
        public static final int act_storelist_list = 2131230777;
        public static final int action_settings = 2131230799;
        public static final int bmapView = 2131230737;
        public static final int but_add_mail = 2131230760;
        public static final int evaluate_content = 2131230780;
        public static final int evaluate_user = 2131230781;
        public static final int img_add = 2131230788;
        public static final int img_reduce = 2131230786;
        public static final int like_tv = 2131230789;
        public static final int lin1 = 2131230761;
        public static final int lin2 = 2131230762;
        public static final int list_address_tv1 = 2131230778;
        public static final int list_address_tv2 = 2131230779;
        public static final int list_foot_count = 2131230787;
        public static final int list_foot_id = 2131230785;
        public static final int list_foot_img = 2131230782;
        public static final int list_foot_name = 2131230783;
        public static final int list_foot_price = 2131230784;
        public static final int list_store_address = 2131230798;
        public static final int list_store_distance = 2131230797;
        public static final int list_store_img = 2131230793;
        public static final int list_store_name = 2131230794;
        public static final int list_store_price = 2131230796;
        public static final int list_store_service = 2131230795;
        public static final int order_foot_count = 2131230791;
        public static final int order_foot_name = 2131230790;
        public static final int order_foot_price = 2131230792;
        public static final int shopping_count = 2131230773;
        public static final int shopping_money = 2131230774;
        public static final int shopping_price = 2131230776;
        public static final int shopping_service = 2131230775;
        public static final int uname = 2131230735;
        public static final int upass = 2131230736;
        public static final int view = 2131230771;
    }

    public static final class layout {
        public static final int act_add_address = 2130903040;
        public static final int act_address = 2130903041;
        public static final int act_collect = 2130903042;
        public static final int act_evaluate = 2130903043;
        public static final int act_foot_info = 2130903044;
        public static final int act_init = 2130903045;
        public static final int act_like = 2130903046;
        public static final int act_login = 2130903047;
        public static final int act_map = 2130903048;
        public static final int act_myinfo = 2130903049;
        public static final int act_order = 2130903050;
        public static final int act_password = 2130903051;
        public static final int act_payment = 2130903052;
        public static final int act_personinfo = 2130903053;
        public static final int act_reg = 2130903054;
        public static final int act_showemail = 2130903055;
        public static final int act_store_info = 2130903056;
        public static final int act_storelist = 2130903057;
        public static final int list_address = 2130903058;
        public static final int list_evaluate = 2130903059;
        public static final int list_foot = 2130903060;
        public static final int list_like = 2130903061;
        public static final int list_order = 2130903062;
        public static final int list_store = 2130903063;
    }

    public static final class menu {
        public static final int main = 2131165184;
    }

    public static final class string {
        public static final int action_settings = 2131034114;
        public static final int app_name = 2131034112;
        public static final int hello_world = 2131034113;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
