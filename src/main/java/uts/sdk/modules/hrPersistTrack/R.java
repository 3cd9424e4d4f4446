package uts.sdk.modules.hrPersistTrack;

public final class R {
    private R() {
    }
}
