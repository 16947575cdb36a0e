package com.obvonex.drivers.fptrres;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class menu {
        public static final int fptr_bluetooth_menu=0x7f070000;
    }
    public static final class layout {
        public static final int fptr_bluetooth_settings=0x7f030005;
        public static final int fptr_device_list=0x7f030006;
        public static final int fptr_device_name=0x7f030007;
        public static final int fptr_list_header=0x7f030008;
        public static final int fptr_list_item=0x7f030009;
        public static final int fptr_option_item_checkbox=0x7f03000a;
        public static final int fptr_option_item_date_edit=0x7f03000b;
        public static final int fptr_option_item_device=0x7f03000c;
        public static final int fptr_option_item_header=0x7f03000d;
        public static final int fptr_option_item_line_edit=0x7f03000e;
        public static final int fptr_option_item_numeric_edit=0x7f03000f;
        public static final int fptr_option_item_spinner=0x7f030010;
        public static final int fptr_option_item_text=0x7f030011;
        public static final int fptr_settings_layout=0x7f030012;
        public static final int fptr_tcp_settings=0x7f030013;
    }
    public static final class id {
        public static final int TextView01=0x7f08003d;
        public static final int buttonOk=0x7f080042;
        public static final int cbBluetoothDisable=0x7f08002d;
        public static final int cbBluetoothEnable=0x7f08002c;
        public static final int checkBox=0x7f080034;
        public static final int edit=0x7f080039;
        public static final int editAddress=0x7f08003f;
        public static final int editPort=0x7f080041;
        public static final int header=0x7f080038;
        public static final int imgArrow=0x7f080035;
        public static final int imgDivider=0x7f08003c;
        public static final int listDevices=0x7f08002f;
        public static final int list_header_title=0x7f080030;
        public static final int list_item_title=0x7f080031;
        public static final int menu_find_devices=0x7f080052;
        public static final int numericedit=0x7f08003a;
        public static final int scrollView1=0x7f080000;
        public static final int spinner=0x7f08003b;
        public static final int spinnerConnectionType=0x7f08002e;
        public static final int text=0x7f080032;
        public static final int textDevice=0x7f080036;
        public static final int textDeviceAddr=0x7f080037;
        public static final int textHint=0x7f080033;
        public static final int txtAddress=0x7f08003e;
        public static final int txtDate=0x7f080005;
        public static final int txtPort=0x7f080040;
    }
    public static final class drawable {
        public static final int fptr_arrow=0x7f020000;
    }
    public static final class anim {
        public static final int fptr_hold=0x7f040000;
        public static final int fptr_pull_in_from_right=0x7f040001;
        public static final int fptr_pull_out_to_right=0x7f040002;
    }
}
