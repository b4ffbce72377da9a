/*
 * Pairs a required name with an id and an optional number, as a value type compared and hashed on
 * all three fields.
 */
package app.visible.model;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerNameMapping {
    public final long id;
    public final String name;
    public final String number;

    /**
     * Constructor order is name, id, number; only name is null-checked, so number may be null.
     */
    public PartnerNameMapping(String str, long j, String str2) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
        this.id = j;
        this.number = str2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PartnerNameMapping) {
            PartnerNameMapping partnerNameMapping = (PartnerNameMapping) obj;
            return Intrinsics.areEqual(this.name, partnerNameMapping.name) && this.id == partnerNameMapping.id && Intrinsics.areEqual(this.number, partnerNameMapping.number);
        }
        return false;
    }

    public int hashCode() {
        String str = this.name;
        int i = 0;
        // Hash is (hash(name)*31 + hash(id))*31 + hash(number), with a null number counting as 0.
        int hashCode = (Long.hashCode(this.id) + ((str != null ? str.hashCode() : 0) * 31)) * 31;
        String str2 = this.number;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PartnerNameMapping(name=");
        builder.append(this.name);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", number=");
        // A null number prints as "null".
        return builder.append(this.number).append(")").toString();
    }
}
