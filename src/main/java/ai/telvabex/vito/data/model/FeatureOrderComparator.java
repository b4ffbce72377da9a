/*
 * Orders PaymentDescription values by their code field using Kotlin compareValues, with nulls
 * first; both arguments are cast, so any other type throws ClassCastException.
 */
package ai.telvabex.vito.data.model;

import app.visible.model.PaymentDescription;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FeatureOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((PaymentDescription) first).code, ((PaymentDescription) second).code);
    }
}
