package io.dcloud.uts.uniPageContainer;

public final class R {
    private R() {
    }
}
