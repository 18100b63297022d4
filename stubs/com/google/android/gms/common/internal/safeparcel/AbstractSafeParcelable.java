// Stands in for the safe-parcelable base class of com.google.android.gms (not served on Maven
// Central): a Parcelable whose subclasses write their fields through SafeParcelWriter.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
