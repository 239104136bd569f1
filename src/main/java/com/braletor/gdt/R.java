package com.braletor.gdt;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131296257;

        public string() {
        }
    }
}
