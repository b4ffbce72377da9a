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
}
