package io.dcloud.uni_modules.qd_foreground_service;

public final class R {
    private R() {
    }
}
