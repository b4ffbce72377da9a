package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.ApiService;

/**
 * Remote source for history; all behaviour comes from RemoteDataSource.
 */
public final class HistoryRepository extends RemoteDataSource {

    public HistoryRepository(@NonNull ApiService apiService) {
        super(apiService);
    }

}
