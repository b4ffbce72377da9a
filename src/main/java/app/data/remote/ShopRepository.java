package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.ApiService;

/**
 * Remote source for the shop; all behaviour comes from RemoteDataSource.
 */
public final class ShopRepository extends RemoteDataSource {

    public ShopRepository(@NonNull ApiService apiService) {
        super(apiService);
    }

}
