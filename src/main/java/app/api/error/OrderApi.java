/*
 * Retrofit order endpoints as suspend calls: preorder posts a PreorderRequest and gets a
 * PreOrderResponse, while confirm posts with only an int order id in the path.
 */
package app.api.error;

/**
 * Order endpoints.
 */
public interface OrderApi {
    @retrofit2.http.POST("/v2/order")
    java.lang.Object preorder(@retrofit2.http.Body ai.telvabex.vito.api.model.PreorderRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PreOrderResponse> $completion);

    @retrofit2.http.POST("/v2/order/{id}/confirm")
    java.lang.Object confirm(@retrofit2.http.Path("id") int id,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.OrderResponse> $completion);
}
