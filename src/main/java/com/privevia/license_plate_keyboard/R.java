package com.privevia.license_plate_keyboard;

public final class R
{
  private R() {}
  
  public static final class color
  {
    public static final int hgsoft_vehicle_plate_keyboard_3c3c3c = 2131034420;
    public static final int privevia_vehicle_plate_keyboard_background = 2131034421;
    public static final int privevia_vehicle_plate_keyboard_black = 2131034422;
    public static final int privevia_vehicle_plate_keyboard_d8dbdf = 2131034423;
    public static final int privevia_vehicle_plate_keyboard_ff6800 = 2131034424;
    public static final int privevia_vehicle_plate_keyboard_product_list_bac = 2131034425;
    
    private color() {}
  }
  
  public static final class dimen
  {
    public static final int plate_keyboard_sp_12 = 2131100714;
    public static final int plate_keyboard_sp_13 = 2131100715;
    public static final int plate_keyboard_sp_15 = 2131100716;
    public static final int plate_keyboard_sp_18 = 2131100717;
    public static final int plate_keyboard_sp_32 = 2131100718;
    
    private dimen() {}
  }
  
  public static final class drawable
  {
    public static final int btn_keyboard_abc_key = 2131165348;
    public static final int btn_keyboard_key = 2131165349;
    public static final int btn_keyboard_key2 = 2131165350;
    public static final int btn_keyboard_key3 = 2131165351;
    public static final int btn_keyboard_key_123 = 2131165352;
    public static final int btn_keyboard_key_change = 2131165353;
    public static final int btn_keyboard_key_delete = 2131165354;
    public static final int btn_keyboard_key_num_delete = 2131165355;
    public static final int btn_keyboard_key_pull = 2131165356;
    public static final int btn_keyboard_key_shift = 2131165357;
    public static final int btn_keyboard_key_space = 2131165358;
    public static final int keyboard_abc_general_nom = 2131165469;
    public static final int keyboard_abc_general_press = 2131165470;
    public static final int keyboard_abc_special_delete_nom = 2131165471;
    public static final int keyboard_abc_special_delete_press = 2131165472;
    public static final int keyboard_abc_special_nom = 2131165473;
    public static final int keyboard_abc_special_press = 2131165474;
    public static final int keyboard_abc_special_shift_nom = 2131165475;
    public static final int keyboard_abc_special_shift_press = 2131165476;
    public static final int keyboard_abc_special_space_nom = 2131165477;
    public static final int keyboard_abc_special_space_press = 2131165478;
    public static final int keyboard_general_nom = 2131165479;
    public static final int keyboard_general_press = 2131165480;
    public static final int keyboard_num_special_delete_nom = 2131165481;
    public static final int keyboard_num_special_delete_press = 2131165482;
    public static final int keyboard_pull_nom = 2131165483;
    public static final int keyboard_pull_press = 2131165484;
    public static final int keyboard_special_nom = 2131165485;
    
    private drawable() {}
  }
  
  public static final class id
  {
    public static final int iv_close = 2131297250;
    public static final int keyboard_view = 2131297332;
    public static final int keyboard_view_abc_sym = 2131297333;
    public static final int keyboard_view_province_sym = 2131297334;
    public static final int keyboard_view_top_rl = 2131297335;
    
    private id() {}
  }
  
  public static final class layout
  {
    public static final int input = 2131493143;
    public static final int keyboardd_preview = 2131493213;
    
    private layout() {}
  }
  
  public static final class mipmap
  {
    public static final int abc_delete = 2131623936;
    public static final int abc_shift = 2131623937;
    public static final int arrows_down = 2131623956;
    public static final int ic_mine_sure = 2131623968;
    public static final int key_preview = 2131624350;
    public static final int keyboard_abc_123_nom = 2131624351;
    public static final int keyboard_abc_123_press = 2131624352;
    public static final int keyboard_abc_delete_nom = 2131624353;
    public static final int keyboard_abc_delete_press = 2131624354;
    public static final int keyboard_abc_nom = 2131624355;
    public static final int keyboard_abc_press = 2131624356;
    public static final int keyboard_abc_space_nom = 2131624357;
    public static final int keyboard_abc_space_press = 2131624358;
    public static final int keyboard_delete = 2131624359;
    public static final int safe = 2131624377;
    public static final int safe_keyboard_icon = 2131624378;
    public static final int space = 2131624379;
    
    private mipmap() {}
  }
  
  public static final class string
  {
    public static final int char123 = 2131886285;
    public static final int char_123 = 2131886286;
    public static final int char_124 = 2131886287;
    public static final int char_125 = 2131886288;
    public static final int char_126 = 2131886289;
    public static final int char_33 = 2131886290;
    public static final int char_34 = 2131886291;
    public static final int char_35 = 2131886292;
    public static final int char_36 = 2131886293;
    public static final int char_37 = 2131886294;
    public static final int char_38 = 2131886295;
    public static final int char_39 = 2131886296;
    public static final int char_40 = 2131886297;
    public static final int char_41 = 2131886298;
    public static final int char_42 = 2131886299;
    public static final int char_43 = 2131886300;
    public static final int char_44 = 2131886301;
    public static final int char_45 = 2131886302;
    public static final int char_46 = 2131886303;
    public static final int char_47 = 2131886304;
    public static final int char_58 = 2131886305;
    public static final int char_59 = 2131886306;
    public static final int char_60 = 2131886307;
    public static final int char_61 = 2131886308;
    public static final int char_62 = 2131886309;
    public static final int char_63 = 2131886310;
    public static final int char_64 = 2131886311;
    public static final int char_91 = 2131886312;
    public static final int char_92 = 2131886313;
    public static final int char_93 = 2131886314;
    public static final int char_94 = 2131886315;
    public static final int char_95 = 2131886316;
    public static final int char_96 = 2131886317;
    public static final int char_abc = 2131886318;
    public static final int char_bigPoint = 2131886319;
    public static final int char_pound = 2131886320;
    public static final int char_renmingbi = 2131886321;
    public static final int strsign1 = 2131887060;
    public static final int strsign2 = 2131887061;
    
    private string() {}
  }
  
  public static final class xml
  {
    public static final int symbols_abc_vehicle = 2132148234;
    public static final int symbols_finish_vehicle = 2132148235;
    public static final int symbols_next_vehicle = 2132148236;
    public static final int symbols_num_abc_vehicle = 2132148237;
    public static final int symbols_point_vehicle = 2132148238;
    public static final int symbols_province_vehicle = 2132148239;
    public static final int symbols_symbol_vehicle = 2132148240;
    public static final int symbols_vehicle = 2132148241;
    public static final int symbols_x_vehicle = 2132148242;
    
    private xml() {}
  }
}
