package uts.sdk.modules.kuxRequest;

public final class R {
    private R() {
    }
}
