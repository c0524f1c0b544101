package signin.api;

import api.Api;
import common.ObjectUtils;

public final class SignInOptions implements Api.ApiOptions {

    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean idTokenRequested;
    private final boolean serverAuthRequested;
    private final String serverClientId;
    private final boolean forceCodeForRefreshToken;
    private final boolean waiveConsent;
    private final String hostedDomain;
    private final String accountName;
    private final Long startTimeMillis;
    private final Long endTimeMillis;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SignInOptions)) {
            return false;
        }
        SignInOptions other = (SignInOptions) o;
        return idTokenRequested
                == other.idTokenRequested
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null)
                && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        Object aobj[] = new Object[9];
        aobj[0] = Boolean.valueOf(false);
        aobj[1] = Boolean.valueOf(false);
        aobj[2] = null;
        aobj[3] = Boolean.valueOf(false);
        aobj[4] = Boolean.valueOf(false);
        aobj[5] = null;
        aobj[6] = null;
        aobj[7] = null;
        aobj[8] = null;
        return ObjectUtils.hash(aobj);
    }

    SignInOptions(boolean flag, boolean flag1, String s, boolean flag2, String s1, String s2, boolean flag3, Long long1, Long long2, ConstructorMarker constructormarker) {
        idTokenRequested = false;
        serverAuthRequested = false;
        serverClientId = null;
        forceCodeForRefreshToken = false;
        waiveConsent = false;
        hostedDomain = null;
        accountName = null;
        startTimeMillis = null;
        endTimeMillis = null;
    }
}
