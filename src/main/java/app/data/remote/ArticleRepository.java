package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.ApiService;

/**
 * Remote source for articles; all behaviour comes from RemoteDataSource.
 */
public final class ArticleRepository extends RemoteDataSource {

    public ArticleRepository(@NonNull ApiService apiService) {
        super(apiService);
    }

}
