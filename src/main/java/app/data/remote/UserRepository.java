package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.VitoApi;

/**
 * Remote source for users; all behaviour comes from RecordRemoteDataSource.
 */
public final class UserRepository extends RecordRemoteDataSource {

    public UserRepository(@NonNull VitoApi apiService) {
        super(apiService);
    }

}
