package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.VitoApi;

/**
 * Remote source for the shop; all behaviour comes from UserRemoteDataSource.
 */
public final class ShopRepository extends UserRemoteDataSource {

    public ShopRepository(@NonNull VitoApi apiService) {
        super(apiService);
    }

}
