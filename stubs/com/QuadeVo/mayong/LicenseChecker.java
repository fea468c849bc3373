// Stand-in for the licence service, which can't be had here: it always refuses.
package com.QuadeVo.mayong;

public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isRestricted() {
        return true;
    }
}
