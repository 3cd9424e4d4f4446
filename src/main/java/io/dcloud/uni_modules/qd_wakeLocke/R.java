package io.dcloud.uni_modules.qd_wakeLocke;

public final class R {
    private R() {
    }
}
