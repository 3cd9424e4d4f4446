package uts.sdk.modules.limeFileUtils;

public final class R {
    private R() {
    }
}
