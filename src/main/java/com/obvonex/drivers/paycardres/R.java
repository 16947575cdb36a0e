package com.obvonex.drivers.paycardres;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class menu {
        public static final int paycard_bluetooth_menu=0x7f070001;
    }
    public static final class layout {
        public static final int paycard_arcus2_fprintpay_settings_layout=0x7f030019;
        public static final int paycard_arcus2_settings_layout=0x7f03001a;
        public static final int paycard_bluetooth_settings=0x7f03001b;
        public static final int paycard_bluetooth_simple_settings=0x7f03001c;
        public static final int paycard_device_list=0x7f03001d;
        public static final int paycard_device_name=0x7f03001e;
        public static final int paycard_icmp_settings_layout=0x7f03001f;
        public static final int paycard_inpas_fprintpay_settings_layout=0x7f030020;
        public static final int paycard_inpas_settings_layout=0x7f030021;
        public static final int paycard_list_header=0x7f030022;
        public static final int paycard_list_item=0x7f030023;
        public static final int paycard_option_item_device=0x7f030024;
        public static final int paycard_option_item_extra_settings=0x7f030025;
        public static final int paycard_option_item_line_edit=0x7f030026;
        public static final int paycard_option_item_multiline_text_edit=0x7f030027;
        public static final int paycard_option_item_numeric_edit=0x7f030028;
        public static final int paycard_option_item_spinner=0x7f030029;
        public static final int paycard_option_item_text=0x7f03002a;
        public static final int paycard_sberbank_fprintpay_settings_layout=0x7f03002b;
        public static final int paycard_sberbank_settings_layout=0x7f03002c;
        public static final int paycard_settings_layout=0x7f03002d;
        public static final int paycard_tcp_settings=0x7f03002e;
    }
    public static final class id {
        public static final int TextView01=0x7f08003d;
        public static final int buttonOk=0x7f080042;
        public static final int cbBluetoothDisable=0x7f08002d;
        public static final int cbBluetoothEnable=0x7f08002c;
        public static final int edit=0x7f080039;
        public static final int editAddress=0x7f08003f;
        public static final int editPort=0x7f080041;
        public static final int imgArrow=0x7f080035;
        public static final int imgDivider=0x7f08003c;
        public static final int listDevices=0x7f08002f;
        public static final int list_header_title=0x7f080030;
        public static final int list_item_title=0x7f080031;
        public static final int menu_find_devices=0x7f080052;
        public static final int scrollView1=0x7f080000;
        public static final int spinner=0x7f08003b;
        public static final int spinnerConnectionType=0x7f08002e;
        public static final int text=0x7f080032;
        public static final int textDevice=0x7f080036;
        public static final int textDeviceAddr=0x7f080037;
        public static final int textHint=0x7f080033;
        public static final int txtAddress=0x7f08003e;
        public static final int txtPort=0x7f080040;
    }
    public static final class drawable {
        public static final int paycard_arrow=0x7f020003;
    }
    public static final class anim {
        public static final int paycard_hold=0x7f040004;
        public static final int paycard_pull_in_from_right=0x7f040005;
        public static final int paycard_pull_out_to_right=0x7f040006;
    }
}
