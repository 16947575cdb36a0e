package com.obvonex.tests.paycard;

public final class R {
    public static final class xml {
        public static final int device_filter=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class menu {
        public static final int fptr_bluetooth_menu=0x7f070000;
        public static final int paycard_bluetooth_menu=0x7f070001;
    }
    public static final class layout {
        public static final int about_page=0x7f030000;
        public static final int activity_usb_attached=0x7f030001;
        public static final int authorization_page=0x7f030002;
        public static final int authorization_result_page=0x7f030003;
        public static final int device_page=0x7f030004;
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
        public static final int main=0x7f030014;
        public static final int menu_list_header=0x7f030015;
        public static final int menu_list_item=0x7f030016;
        public static final int modem_page=0x7f030017;
        public static final int not_found_page=0x7f030018;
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
        public static final int report_page=0x7f03002f;
        public static final int report_result_page=0x7f030030;
    }
    public static final class id {
        public static final int TextView01=0x7f08003d;
        public static final int btnAuthPrintSlip=0x7f080015;
        public static final int btnAuthorization=0x7f080014;
        public static final int btnBeginReport=0x7f08004b;
        public static final int btnEcrSettings=0x7f080022;
        public static final int btnEndReport=0x7f08004c;
        public static final int btnGetModemStatus=0x7f080045;
        public static final int btnLine1=0x7f08001e;
        public static final int btnLine2=0x7f080023;
        public static final int btnModemDisable=0x7f08002b;
        public static final int btnModemEnable=0x7f08002a;
        public static final int btnPaycardEnable=0x7f08001c;
        public static final int btnPaycardSettings=0x7f08001d;
        public static final int btnPinPadDisable=0x7f080027;
        public static final int btnPinPadEnable=0x7f080026;
        public static final int btnReportPrintSlip=0x7f08004d;
        public static final int buttonOk=0x7f080042;
        public static final int cbBluetoothDisable=0x7f08002d;
        public static final int cbBluetoothEnable=0x7f08002c;
        public static final int checkBox=0x7f080034;
        public static final int details=0x7f080044;
        public static final int edit=0x7f080039;
        public static final int editAddress=0x7f08003f;
        public static final int editCharLineLength=0x7f080013;
        public static final int editPort=0x7f080041;
        public static final int editReferenceNumber=0x7f080011;
        public static final int editReportCharLineLength=0x7f08004a;
        public static final int editSum=0x7f08000f;
        public static final int header=0x7f080038;
        public static final int imageView1=0x7f080002;
        public static final int imgArrow=0x7f080035;
        public static final int imgDivider=0x7f08003c;
        public static final int listDevices=0x7f08002f;
        public static final int list_header_title=0x7f080030;
        public static final int list_item_title=0x7f080031;
        public static final int menu=0x7f080043;
        public static final int menu_find_devices=0x7f080052;
        public static final int modemStatus=0x7f080046;
        public static final int numericedit=0x7f08003a;
        public static final int scrollView1=0x7f080000;
        public static final int spinAuthorizationType=0x7f08000b;
        public static final int spinOperationType=0x7f08000d;
        public static final int spinReportType=0x7f080048;
        public static final int spinner=0x7f08003b;
        public static final int spinnerConnectionType=0x7f08002e;
        public static final int spinnerModemMode=0x7f080029;
        public static final int spinnerPinPadMode=0x7f080025;
        public static final int text=0x7f080032;
        public static final int textDevice=0x7f080036;
        public static final int textDeviceAddr=0x7f080037;
        public static final int textHint=0x7f080033;
        public static final int textView2=0x7f080004;
        public static final int textView3=0x7f080003;
        public static final int txtAddress=0x7f08003e;
        public static final int txtAuthorization=0x7f080009;
        public static final int txtAuthorizationHeader=0x7f080018;
        public static final int txtAuthorizationType=0x7f08000a;
        public static final int txtCharLineLength=0x7f080012;
        public static final int txtDate=0x7f080005;
        public static final int txtEcr=0x7f08001f;
        public static final int txtEcrAddress=0x7f080021;
        public static final int txtEcrName=0x7f080020;
        public static final int txtMode=0x7f080001;
        public static final int txtModem=0x7f080028;
        public static final int txtOperationType=0x7f08000c;
        public static final int txtPaycard=0x7f08001a;
        public static final int txtPaycardName=0x7f08001b;
        public static final int txtPinPad=0x7f080024;
        public static final int txtPort=0x7f080040;
        public static final int txtReferenceNumber=0x7f080010;
        public static final int txtReport=0x7f080047;
        public static final int txtReportCharLineLength=0x7f080049;
        public static final int txtReportResult=0x7f08004f;
        public static final int txtReportResultHeader=0x7f08004e;
        public static final int txtReportSlip=0x7f080051;
        public static final int txtReportSlipHeader=0x7f080050;
        public static final int txtResult=0x7f080017;
        public static final int txtResultHeader=0x7f080016;
        public static final int txtSlip=0x7f080019;
        public static final int txtSum=0x7f08000e;
        public static final int txtUsbInfo=0x7f080008;
        public static final int txtVersion=0x7f080006;
        public static final int usbRootLayout=0x7f080007;
    }
    public static final class drawable {
        public static final int fptr_arrow=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int logo=0x7f020002;
        public static final int paycard_arrow=0x7f020003;
    }
    public static final class attr {
    }
    public static final class anim {
        public static final int fptr_hold=0x7f040000;
        public static final int fptr_pull_in_from_right=0x7f040001;
        public static final int fptr_pull_out_to_right=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int paycard_hold=0x7f040004;
        public static final int paycard_pull_in_from_right=0x7f040005;
        public static final int paycard_pull_out_to_right=0x7f040006;
        public static final int pull_in_from_right=0x7f040007;
        public static final int pull_out_to_right=0x7f040008;
    }
}
