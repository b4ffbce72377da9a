package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.VitoApi;

/**
 * Remote source for history; all behaviour comes from BillingRemoteDataSource.
 */
public final class HistoryRepository extends BillingRemoteDataSource {

    public HistoryRepository(@NonNull VitoApi apiService) {
        super(apiService);
    }

}
