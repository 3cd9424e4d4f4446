package uts.sdk.modules.screenState;

public final class R {
    private R() {
    }
}
