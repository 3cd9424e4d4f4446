package uts.sdk.modules.soundState;

public final class R {
    private R() {
    }
}
