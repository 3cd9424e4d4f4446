package io.dcloud.uni_modules.lVibrate;

public final class R {
    private R() {
    }
}
