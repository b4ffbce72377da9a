/*
 * Serializable value type of four fields with structural equals and hashCode and a toString of the
 * form (a, b, c, d); any field may be null.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Quadruple<A, B, C, D> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    public final D extracted;

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder().append('(');
        s.append(this.first).append(", ").append(this.second).append(", ").append(this.third).append(", ").append(this.extracted);
        s.append(')');
        return s.toString();
    }


    @Override
    public int hashCode() {
        A first = this.first;
        // Each field contributes its hash, or 0 for null, folded in with a factor of 31; for
        // hashes 1, 2, 3 and 4 this gives ((31+2)*31+3)*31+4 = 31810.
        int hash = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        hash = (hash + (second != null ? second.hashCode() : 0)) * 31;
        C third = this.third;
        hash = (hash + (third != null ? third.hashCode() : 0)) * 31;
        D extracted = this.extracted;
        return hash + (extracted != null ? extracted.hashCode() : 0);
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Quadruple) {
                // areEqual treats two nulls as equal and otherwise calls equals, so fields compare
                // by value; an object of another class gives false.
                return Intrinsics.areEqual(this.first, ((Quadruple) o).first) && Intrinsics.areEqual(this.second, ((Quadruple) o).second) && Intrinsics.areEqual(this.third, ((Quadruple) o).third) && Intrinsics.areEqual(this.extracted, ((Quadruple) o).extracted);
            }
            return false;
        }

        return true;
    }


    public Quadruple(A a, B b, C c, D d) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.extracted = d;
    }
}
