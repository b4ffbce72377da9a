package app.api.error;

/**
 * Holds the order endpoints service.
 */
public final class OrderServiceWrapper extends app.api.error.BaseApi {
    /**
     * Order endpoints are kept on this separate service, reached through this field.
     */
    public final app.api.error.OrderApi api;

    public OrderServiceWrapper(app.api.error.OrderApi service) {
        super();
        api = service;
    }

    /**
     * Sends one preorder for quantity units of the item; the answer carries the order and the
     * payment platform's request.
     */
    public final java.lang.Object preOrder(int inAppItemId, int quantity, long priceAmount, long discountAmount,
            long totalAmount, java.lang.String currency, java.lang.String platform,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PreOrderResponse> $completion) {
        return makeRequest(new PreOrderSuspendFunction(this, inAppItemId, quantity, priceAmount, discountAmount,
                totalAmount, currency, platform), $completion);
    }
}
