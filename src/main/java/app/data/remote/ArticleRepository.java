package app.data.remote;

import androidx.annotation.NonNull;

import app.api.error.VitoApi;

/**
 * Remote source for articles; all behaviour comes from TransRemoteDataSource.
 */
public final class ArticleRepository extends TransRemoteDataSource {

    public ArticleRepository(@NonNull VitoApi apiService) {
        super(apiService);
    }

}
