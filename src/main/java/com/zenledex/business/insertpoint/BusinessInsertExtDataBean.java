/*
 * Carries a member id, which the no-argument constructor always sets to an empty string.
 */
package com.zenledex.business.insertpoint;

import org.jetbrains.annotations.Nullable;

public class BusinessInsertExtDataBean {
    @Nullable
    public final String memberId;
    public BusinessInsertExtDataBean(){memberId = "";}

    @Nullable
    public final String getMemberId() {
        return memberId;
    }

}
