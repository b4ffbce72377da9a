package ai.telvabex.vito.data.model;

import app.visible.model.PaymentDescription;

import e0.l.c.f.a;

import java.util.Comparator;

/**
 * Orders PaymentDescription items by their code field; it casts each argument, so any other
 * element type fails with ClassCastException.
 */
public final class FeatureOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return a.m0(((PaymentDescription) first).code, ((PaymentDescription) second).code);
    }
}
