package com.obvonex.drivers.usbres;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class xml {
        public static final int device_filter=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class layout {
        public static final int activity_usb_attached=0x7f030001;
    }
    public static final class id {
        public static final int txtUsbInfo=0x7f080008;
        public static final int usbRootLayout=0x7f080007;
    }
}
