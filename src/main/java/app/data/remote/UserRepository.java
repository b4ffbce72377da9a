package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.ApiService;

/**
 * Remote source for users; all behaviour comes from RemoteDataSource.
 */
public final class UserRepository extends RemoteDataSource {

    public UserRepository(@NonNull ApiService apiService) {
        super(apiService);
    }

}
