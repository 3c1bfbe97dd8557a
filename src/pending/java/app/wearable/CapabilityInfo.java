/*
 * Holds a capability name and a list of node entries, and writes both into a Parcel. It also
 * exposes the list as a set that is built lazily. The constructor stores both values and passes
 * each one to B2.o_2.i. Z builds the set on its first call while holding lock, and later calls
 * return that same instance. equals and hashCode look only at name and names, so the cached set
 * never affects equality.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class CapabilityInfo extends C2.a_2 implements f3.a_2 {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new CapabilityInfoCreator(0);
    /**
     * Guards only the lazy creation of nodes in Z, so two threads calling Z at the same time get
     * the same set instance.
     */
    public final Object lock = new Object();
    public final String name;
    public final ArrayList names;
    /**
     * Null until the first Z call, then fixed. Later changes to the contents of names are not
     * reflected in it.
     */
    public HashSet nodes;

    public CapabilityInfo(String str, ArrayList arrayList) {
        this.name = str;
        this.names = arrayList;
        this.nodes = null;
        B2.o_2.i(str);
        B2.o_2.i(arrayList);
    }

    @Override
    public final Set Z() {
        HashSet hashSet;
        synchronized (this.lock) {
            if (this.nodes == null) {
                // Copying into a HashSet drops duplicate entries, so a list [a, b, a] yields a set
                // of two.
                this.nodes = new HashSet(this.names);
            }
            hashSet = this.nodes;
        }
        return hashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CapabilityInfo.class == obj.getClass()) {
            CapabilityInfo capabilityInfo = (CapabilityInfo) obj;
            String otherName = capabilityInfo.name;
            String ownName = this.name;
            if (ownName != null ? ownName.equals(otherName) : otherName == null) {
                ArrayList otherNames = capabilityInfo.names;
                ArrayList ownNames = this.names;
                return ownNames != null ? ownNames.equals(otherNames) : otherNames == null;
            }
        }
        return false;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int nameHash = str != null ? str.hashCode() : 0;
        ArrayList arrayList = this.names;
        // For a name hash h1 and a list hash h2 the result is (h1 + 31) * 31 + h2. A null name or
        // list contributes 0, which matches the null handling in equals.
        return ((nameHash + 31) * 31) + (arrayList != null ? arrayList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.names;
        return "CapabilityInfo{" + this.name + ", " + String.valueOf(arrayList) + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by j is handed back to k, so the field 2 and field 3 writes must stay
        // between those two calls.
        int header = T2.l_2.j(parcel, 20293);
        T2.l_2.e(parcel, 2, this.name);
        T2.l_2.i(parcel, 3, this.names);
        T2.l_2.k(parcel, header);
    }
}
