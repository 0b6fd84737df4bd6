package co.norrilin.android.provider;

import android.content.Context;

import co.norrilin.android.repository.Repository;

/** Base of the providers: the app context and the REST repository they call. */
public abstract class BaseProvider {

    protected final Context context;
    private final Repository repository;

    public BaseProvider(Context context, Repository repository) {
        this.context = context.getApplicationContext();
        this.repository = repository;
    }

    public Repository getRepository() {
        return repository;
    }
}
