package com.synevio.csmobilecenter;

/**
 * Wrapper class for accessing resources
 */
public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }
        public static final int check_stock_round = 0x7f030000;
        public static final int cs_branch = 0x7f030001;
        public static final int server_name_array = 0x7f030002;

    }

    public static final class color {
        private color() {
        }
        public static final int black = 0x7f060021;
        public static final int cs_black = 0x7f06002f;
        public static final int cs_blue = 0x7f060030;
        public static final int cs_blue_dark = 0x7f060031;
        public static final int cs_red = 0x7f060032;
        public static final int cs_red_dark = 0x7f060033;
        public static final int ic_launcher_background = 0x7f060064;
        public static final int label_fg = 0x7f060065;
        public static final int label_mc = 0x7f060066;
        public static final int label_semi = 0x7f060067;
        public static final int menu_asset_check = 0x7f06020e;
        public static final int menu_check_stock = 0x7f06020f;
        public static final int menu_cover_check = 0x7f060210;
        public static final int menu_cover_check_machine = 0x7f060211;
        public static final int menu_cutting_mat_check = 0x7f060212;
        public static final int menu_eye_up_check = 0x7f060213;
        public static final int menu_kanban_check = 0x7f060214;
        public static final int menu_loading_check = 0x7f060215;
        public static final int menu_mc_check = 0x7f060216;
        public static final int menu_repack_check = 0x7f060217;
        public static final int menu_scale_check = 0x7f060218;
        public static final int menu_slit_check = 0x7f060219;
        public static final int menu_update_stock = 0x7f06021a;
        public static final int purple_200 = 0x7f060258;
        public static final int purple_500 = 0x7f060259;
        public static final int purple_700 = 0x7f06025a;
        public static final int teal_200 = 0x7f060268;
        public static final int teal_700 = 0x7f060269;
        public static final int transparent = 0x7f06026f;
        public static final int warning = 0x7f060270;
        public static final int white = 0x7f060271;
    }

    public static final class dimen {
        private dimen() {
        }
        public static final int fragment_horizontal_margin = 0x7f070095;
        public static final int fragment_vertical_margin = 0x7f070096;
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int button_disable = 0x7f08005f;
        public static final int button_save = 0x7f080060;
        public static final int button_save_pressed = 0x7f080061;
        public static final int button_save_selector = 0x7f080062;
        public static final int button_small = 0x7f080063;
        public static final int dialog_background = 0x7f080069;
        public static final int ic_baseline_delete_24 = 0x7f08006a;
        public static final int ic_checkasset = 0x7f08006b;
        public static final int ic_checkstock = 0x7f08006c;
        public static final int ic_covercheck = 0x7f08006e;
        public static final int ic_cs_logo_plain = 0x7f08006f;
        public static final int ic_cs_mobile_center_plain = 0x7f080070;
        public static final int ic_cuttingmatcheck = 0x7f080071;
        public static final int ic_eyeupcheck = 0x7f080072;
        public static final int ic_kanbancheck = 0x7f080073;
        public static final int ic_keyboard_arrow_down_black_24dp = 0x7f080074;
        public static final int ic_launcher_background = 0x7f080076;
        public static final int ic_launcher_foreground = 0x7f080077;
        public static final int ic_loadingcheck = 0x7f080078;
        public static final int ic_mccollationcheck = 0x7f08007c;
        public static final int ic_photo_camera_24 = 0x7f080081;
        public static final int ic_repackmatcheck = 0x7f080082;
        public static final int ic_scalecheck = 0x7f080083;
        public static final int ic_slitsequencecheck = 0x7f080084;
        public static final int ic_updatestock = 0x7f080085;
        public static final int imageview_background = 0x7f080086;
        public static final int layout_background = 0x7f080087;
        public static final int radio_checked = 0x7f0800b1;
        public static final int radio_group_outline = 0x7f0800b2;
        public static final int radio_pressed = 0x7f0800b3;
        public static final int recyclerview_background = 0x7f0800b4;
        public static final int recyclerview_field_header = 0x7f0800b5;
        public static final int spinner_background = 0x7f0800b6;
        public static final int table_border = 0x7f0800b7;
        public static final int table_header_item = 0x7f0800b8;
        public static final int table_row_item = 0x7f0800b9;
        public static final int textview_background_border = 0x7f0800bc;
        public static final int textview_background_thin_padding = 0x7f0800bd;
        public static final int textview_matching = 0x7f0800be;
        public static final int textview_matching_not = 0x7f0800bf;
        public static final int textview_round = 0x7f0800c0;
        public static final int toggle_widget_background = 0x7f0800c1;
    }

    public static final class id {
        private id() {
        }
        public static final int ConstraintLayout = 0x7f090004;
        public static final int btCancelScanHeader = 0x7f090063;
        public static final int btCheckAsset = 0x7f090064;
        public static final int btCheckStock = 0x7f090065;
        public static final int btClear = 0x7f090066;
        public static final int btCoverCheck = 0x7f090067;
        public static final int btCoverCheck2 = 0x7f090068;
        public static final int btCuttingMatCheck = 0x7f090069;
        public static final int btEyeUp = 0x7f09006a;
        public static final int btKanbanCheck = 0x7f09006b;
        public static final int btLoadingCheck = 0x7f09006c;
        public static final int btLogin = 0x7f09006d;
        public static final int btMCCollationCheck = 0x7f09006e;
        public static final int btNextKanban = 0x7f09006f;
        public static final int btRepackMatCheck = 0x7f090070;
        public static final int btScaleCheck = 0x7f090071;
        public static final int btScanEyeUpNo = 0x7f090072;
        public static final int btSlitSequenceCheck = 0x7f090073;
        public static final int btStartCheck = 0x7f090074;
        public static final int btSubmit = 0x7f090075;
        public static final int btSync = 0x7f090076;
        public static final int btUpdateStockArea = 0x7f090077;
        public static final int btViewReport = 0x7f090078;
        public static final int cbChecked = 0x7f09007e;
        public static final int constraintLayout = 0x7f090099;
        public static final int constraintLayout2 = 0x7f09009a;
        public static final int detailView = 0x7f0900b3;
        public static final int etCustomer = 0x7f0900d3;
        public static final int etCutMatNo = 0x7f0900d4;
        public static final int etDONo = 0x7f0900d5;
        public static final int etDueDate = 0x7f0900d6;
        public static final int etEyeUpNo = 0x7f0900d7;
        public static final int etINNo = 0x7f0900d8;
        public static final int etKanban = 0x7f0900d9;
        public static final int etMasterListNo = 0x7f0900da;
        public static final int etMasterMatSpec = 0x7f0900db;
        public static final int etMasterMill = 0x7f0900dc;
        public static final int etMasterPartCode = 0x7f0900dd;
        public static final int etNote = 0x7f0900de;
        public static final int etOrderNo = 0x7f0900df;
        public static final int etOriginalPackNo = 0x7f0900e0;
        public static final int etPackNo = 0x7f0900e1;
        public static final int etPackType = 0x7f0900e2;
        public static final int etPassword = 0x7f0900e3;
        public static final int etPlanMatNo = 0x7f0900e4;
        public static final int etPlanMatSpec = 0x7f0900e5;
        public static final int etPlanMill = 0x7f0900e6;
        public static final int etPlanNo = 0x7f0900e7;
        public static final int etPlanNoProcess = 0x7f0900e8;
        public static final int etPlanPartCode = 0x7f0900e9;
        public static final int etRemainQty = 0x7f0900ea;
        public static final int etScheduleDate = 0x7f0900eb;
        public static final int etScheduleNo = 0x7f0900ec;
        public static final int etSize = 0x7f0900ed;
        public static final int etSpec = 0x7f0900ee;
        public static final int etTotalQty = 0x7f0900ef;
        public static final int etUserID = 0x7f0900f0;
        public static final int etUsingPackNo = 0x7f0900f1;
        public static final int fbScanHeader = 0x7f0900f6;
        public static final int fbScanHeader2 = 0x7f0900f7;
        public static final int fbScanItem1 = 0x7f0900f8;
        public static final int fbScanItem2 = 0x7f0900f9;
        public static final int fbScanItem3 = 0x7f0900fa;
        public static final int fbScanLabel = 0x7f0900fb;
        public static final int fbScanLabel2 = 0x7f0900fc;
        public static final int fbScanLabel3 = 0x7f0900fd;
        public static final int guideline = 0x7f090116;
        public static final int guideline1 = 0x7f090117;
        public static final int guideline2 = 0x7f090118;
        public static final int guideline3 = 0x7f090119;
        public static final int guideline4 = 0x7f09011a;
        public static final int guideline5 = 0x7f09011b;
        public static final int guideline6 = 0x7f09011c;
        public static final int guideline7 = 0x7f09011d;
        public static final int imageView = 0x7f09012a;
        public static final int imgMC = 0x7f09012b;
        public static final int imgMillLabel = 0x7f09012c;
        public static final int itemLinearLayout = 0x7f090133;
        public static final int layoutCuttingMat = 0x7f090139;
        public static final int layoutInstruction = 0x7f09013a;
        public static final int layoutItemRow = 0x7f09013b;
        public static final int layoutKanban = 0x7f09013c;
        public static final int layoutLoading = 0x7f09013d;
        public static final int layoutMasterList = 0x7f09013e;
        public static final int layoutPhoto = 0x7f09013f;
        public static final int layoutPlanning = 0x7f090140;
        public static final int layoutSemi = 0x7f090141;
        public static final int layoutWaitScanHeader = 0x7f090142;
        public static final int layoutWarning = 0x7f090143;
        public static final int menu_logout = 0x7f090163;
        public static final int pgbUpdateStatus = 0x7f0901a9;
        public static final int progressLogin = 0x7f0901ad;
        public static final int recyclerView = 0x7f0901b3;
        public static final int spBranch = 0x7f0901e1;
        public static final int spDepartment = 0x7f0901e2;
        public static final int spRound = 0x7f0901e3;
        public static final int spServer = 0x7f0901e4;
        public static final int spStockArea = 0x7f0901e5;
        public static final int tabLayout = 0x7f0901fd;
        public static final int tableSemiHeader = 0x7f0901ff;
        public static final int textView = 0x7f090218;
        public static final int textView10 = 0x7f090219;
        public static final int textView3 = 0x7f09021a;
        public static final int textView4 = 0x7f09021b;
        public static final int textView5 = 0x7f09021c;
        public static final int textView6 = 0x7f09021d;
        public static final int textView7 = 0x7f09021e;
        public static final int textView8 = 0x7f09021f;
        public static final int toolbar = 0x7f09022e;
        public static final int tv = 0x7f09023a;
        public static final int tv1 = 0x7f09023b;
        public static final int tv2 = 0x7f09023c;
        public static final int tv3 = 0x7f09023d;
        public static final int tv4 = 0x7f09023e;
        public static final int tv5 = 0x7f09023f;
        public static final int tv6 = 0x7f090240;
        public static final int tv7 = 0x7f090241;
        public static final int tv8 = 0x7f090242;
        public static final int tv9 = 0x7f090243;
        public static final int tvAssetCode = 0x7f090244;
        public static final int tvBranch = 0x7f090245;
        public static final int tvBuyDate = 0x7f090246;
        public static final int tvCheckStatus = 0x7f090247;
        public static final int tvChecked = 0x7f090248;
        public static final int tvCollation = 0x7f090249;
        public static final int tvCustomer = 0x7f09024a;
        public static final int tvCutMatNo = 0x7f09024b;
        public static final int tvDONo = 0x7f09024c;
        public static final int tvDepartment = 0x7f09024d;
        public static final int tvDesc = 0x7f09024e;
        public static final int tvDueDate = 0x7f09024f;
        public static final int tvExpireDate = 0x7f090250;
        public static final int tvEyeUpNo = 0x7f090251;
        public static final int tvFG = 0x7f090252;
        public static final int tvFGCount = 0x7f090253;
        public static final int tvHeader = 0x7f090254;
        public static final int tvHeader2 = 0x7f090255;
        public static final int tvHeader3 = 0x7f090256;
        public static final int tvInstruction = 0x7f090257;
        public static final int tvItemNo = 0x7f090258;
        public static final int tvKanban = 0x7f090259;
        public static final int tvLayout = 0x7f09025a;
        public static final int tvLife = 0x7f09025b;
        public static final int tvLoginInfo = 0x7f09025c;
        public static final int tvMC = 0x7f09025d;
        public static final int tvMCCount = 0x7f09025e;
        public static final int tvMasterListNo = 0x7f09025f;
        public static final int tvMasterMatSpec = 0x7f090260;
        public static final int tvMasterMill = 0x7f090261;
        public static final int tvMasterPartCode = 0x7f090262;
        public static final int tvMatNo = 0x7f090263;
        public static final int tvMatching = 0x7f090264;
        public static final int tvMatchingCuttingMat = 0x7f090265;
        public static final int tvMatchingMasterList = 0x7f090266;
        public static final int tvMatchingSemi = 0x7f090267;
        public static final int tvMillNo = 0x7f090268;
        public static final int tvNewCheck = 0x7f090269;
        public static final int tvNo = 0x7f09026a;
        public static final int tvNotCheck = 0x7f09026b;
        public static final int tvNote = 0x7f09026c;
        public static final int tvNumber = 0x7f09026d;
        public static final int tvOK = 0x7f09026e;
        public static final int tvPackNo = 0x7f09026f;
        public static final int tvPackNoHeader = 0x7f090270;
        public static final int tvPackType = 0x7f090271;
        public static final int tvPartName = 0x7f090272;
        public static final int tvPartNo = 0x7f090273;
        public static final int tvPlanningNo = 0x7f090274;
        public static final int tvPrice = 0x7f090275;
        public static final int tvQty = 0x7f090276;
        public static final int tvRemainCount = 0x7f090277;
        public static final int tvRemainQty = 0x7f090278;
        public static final int tvRound = 0x7f090279;
        public static final int tvSEMI = 0x7f09027a;
        public static final int tvSEMICount = 0x7f09027b;
        public static final int tvSTArea = 0x7f09027c;
        public static final int tvScanCount = 0x7f09027d;
        public static final int tvScanTime = 0x7f09027e;
        public static final int tvScheduleDate = 0x7f09027f;
        public static final int tvSize = 0x7f090280;
        public static final int tvSpec = 0x7f090281;
        public static final int tvStatus = 0x7f090282;
        public static final int tvStockArea = 0x7f090283;
        public static final int tvTotal = 0x7f090284;
        public static final int tvTotalQty = 0x7f090285;
        public static final int tvType = 0x7f090286;
        public static final int tvVersion = 0x7f090287;
        public static final int tvWHCode = 0x7f090288;
        public static final int tvWait = 0x7f090289;
        public static final int tvWait2 = 0x7f09028a;
        public static final int tvWidth = 0x7f09028b;
        public static final int tvWrong = 0x7f09028c;
        public static final int tvWt = 0x7f09028d;
        public static final int viewPager = 0x7f090294;
    }

    public static final class layout {
        private layout() {
        }
        public static final int activity_check_asset = 0x7f0c001c;
        public static final int activity_check_stock = 0x7f0c001d;
        public static final int activity_cover_check = 0x7f0c001e;
        public static final int activity_cover_check_machine = 0x7f0c001f;
        public static final int activity_cutting_mat_check = 0x7f0c0020;
        public static final int activity_eye_up_check = 0x7f0c0021;
        public static final int activity_kanban_check = 0x7f0c0022;
        public static final int activity_loading_check = 0x7f0c0023;
        public static final int activity_main = 0x7f0c0024;
        public static final int activity_mc_collation_check = 0x7f0c0025;
        public static final int activity_repack_mat_check = 0x7f0c0026;
        public static final int activity_scale_check = 0x7f0c0027;
        public static final int activity_slit_sequence_check = 0x7f0c0028;
        public static final int activity_update_stock = 0x7f0c0029;
        public static final int fragment_check_asset_check_data = 0x7f0c003a;
        public static final int fragment_check_asset_report = 0x7f0c003b;
        public static final int fragment_check_stock_check_data = 0x7f0c003c;
        public static final int fragment_check_stock_report = 0x7f0c003d;
        public static final int fragment_login = 0x7f0c003e;
        public static final int recyclerview_check_asset_check_data = 0x7f0c0075;
        public static final int recyclerview_check_asset_report = 0x7f0c0076;
        public static final int recyclerview_check_stock_check_data = 0x7f0c0077;
        public static final int recyclerview_check_stock_report = 0x7f0c0078;
        public static final int recyclerview_cover_check_matno_item = 0x7f0c0079;
        public static final int recyclerview_cover_check_semi_item = 0x7f0c007a;
        public static final int recyclerview_cutting_mat_check_semi_item = 0x7f0c007b;
        public static final int recyclerview_eye_up_check = 0x7f0c007c;
        public static final int recyclerview_kanban_check = 0x7f0c007d;
        public static final int recyclerview_loading_check = 0x7f0c007e;
        public static final int recyclerview_mc_collation_check = 0x7f0c007f;
        public static final int recyclerview_scale_check = 0x7f0c0080;
        public static final int recyclerview_slit_sequence_check = 0x7f0c0081;
        public static final int recyclerview_update_stock_item = 0x7f0c0082;
    }

    public static final class menu {
        private menu() {
        }
        public static final int menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
    }

    public static final class string {
        private string() {
        }
        public static final int action_sign_in = 0x7f10001b;
        public static final int action_sign_in_short = 0x7f10001c;
        public static final int app_name = 0x7f10001e;
        public static final int invalid_password = 0x7f10002d;
        public static final int invalid_username = 0x7f10002e;
        public static final int login_failed = 0x7f100031;
        public static final int login_info = 0x7f100032;
        public static final int prompt_email = 0x7f10007f;
        public static final int prompt_password = 0x7f100080;
        public static final int version_info = 0x7f100083;
        public static final int welcome = 0x7f100084;
    }

    public static final class style {
        private style() {
        }
        public static final int AlertDialogStyle1 = 0x7f110002;
        public static final int Theme_CSMobileCenter = 0x7f11020f;
        public static final int Theme_CSMobileCenter_NoActionBar = 0x7f110210;
        public static final int spinnerItemStyle = 0x7f110420;
    }

    public static final class xml {
        private xml() {
        }
        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
    }
}
