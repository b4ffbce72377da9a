/*
 * Singleton serializer that encodes CoinHistory.Type values as their integer labels through
 * LabelledEnumSerializer.
 */
package app.logging;

import ai.telvabex.vito.data.model.CoinHistory;
import kotlin.jvm.internal.Reflection;

public final class CoinHistorySerializer extends LabelledEnumSerializer<CoinHistory.Type> {
    public static final CoinHistorySerializer INSTANCE;

    public CoinHistorySerializer() {
        super(Reflection.getOrCreateKotlinClass(CoinHistory.Type.class));
    }

    static {
        CoinHistorySerializer serializer = new CoinHistorySerializer();
        INSTANCE = serializer;
    }
}
