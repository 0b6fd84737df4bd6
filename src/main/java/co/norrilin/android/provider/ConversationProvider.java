/*
 * Creates chat conversations through the REST ApiService. The provider can be reached through a
 * shared lazily created instance or built directly with its own repository.
 */
package co.norrilin.android.provider;

import android.content.Context;

import co.norrilin.android.repository.Repository;
import co.norrilin.android.v2.data.model.Conversation;
import co.norrilin.android.v2.data.remote.ApiService;
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest;

import io.reactivex.Observable;

/**
 * Chat conversations, for the older screens (messaging a group member).
 */
public class ConversationProvider extends BaseProvider {
    /**
     * Created by the first getInstance call and kept for the rest of the process.
     */
    private static ConversationProvider instance;

    public ConversationProvider(Context context, Repository repository) {
        super(context, repository);
    }

    /**
     * Only the first call's context is used; later calls return the existing provider and ignore
     * their argument. BaseProvider keeps the application context, so the shared instance does not
     * hold an activity.
     */
    public static ConversationProvider getInstance(Context context) {
        if (instance == null) instance = new ConversationProvider(context, new Repository());
        return instance;
    }

    public Observable<Conversation> createConversation(CreateConversationRequest request) {
        // Builds the ApiService proxy from the repository's Retrofit on every call and returns the
        // request observable unchanged.
        return getRepository().getRetrofit().create(ApiService.class).createConversation(request);
    }
}
