/*
 * A Provider that builds one of six objects by index, creating a new instance on every get().
 * Cases 0 to 4 expect owner to be a Provider of, in order, the home repository, the murobaha API,
 * the chat repository, the profile repository and the product API. The default leaves owner
 * untouched.
 */
package usecase;

import api.MurobahaApi;
import home.StoryUseCase;
import homerepository.HomeRepository;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import product.api.SingleProductApi;
import repository.ChatRepository;
import repository.ProfileRepository;
import uz.asaxiy.data.murobaha.repository.MurobahaRepositoryImp;
import uz.asaxiy.data.single.repository.SingleProductRepositoryImp;

/**
 * Builds, by index: the story use case, the murobaha repository, the chat and student-status use cases,
 * the product repository, or the HTTP logging interceptor (5).
 */
public final class LoggingFactory implements Provider {
    // A provider of what the built object takes, or a module for the module's own binding.
    public final Object owner;
    // Selects what get() builds.
    public final int index;

    public LoggingFactory(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    private Object dependency() {
        // The cast and the dependency's get() run on every call; nothing is cached here.
        return ((Provider) owner).get();
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return new StoryUseCase((HomeRepository) dependency());
            case 1:
                return new MurobahaRepositoryImp((MurobahaApi) dependency());
            case 2:
                return new ChatUseCase((ChatRepository) dependency());
            case 3:
                return new StudentStatusUseCase((ProfileRepository) dependency());
            case 4:
                return new SingleProductRepositoryImp((SingleProductApi) dependency());
            default:
                // Index 5 and any unmatched index. Level BODY makes the interceptor log request
                // and response lines, headers and bodies in full.
                return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        }
    }
}
