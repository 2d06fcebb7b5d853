/*
 * Creates an ElYurtViewModel from five injected providers: a network helper plus the edit-profile,
 * student-status, El Yurt and El Yurt text use cases. The constructor stores the providers
 * unresolved. Each get call asks every provider for its value and passes the results, in parameter
 * order, to a new view model.
 */
package uz.asaxiy.market.ui.profile.el_yurt;

import javax.inject.Provider;

import usecase.EditProfileUseCase;
import usecase.ElYurtTextUseCase;
import usecase.ElYurtUseCase;
import usecase.StudentStatusUseCase;

import uz.asaxiy.utill.NetworkHelper;

public final class ElYurtViewModelFactory implements Provider {
    public final Provider<NetworkHelper> networkHelperProvider;
    public final Provider<EditProfileUseCase> editProfileUseCaseProvider;
    public final Provider<StudentStatusUseCase> studentStatusUseCaseProvider;
    public final Provider<ElYurtUseCase> elYurtUseCaseProvider;
    public final Provider<ElYurtTextUseCase> elYurtTextUseCaseProvider;

    /**
     * The parameters are typed, so the compiler rejects a provider of the wrong dependency type
     * where the factory is constructed.
     */
    public ElYurtViewModelFactory(Provider<NetworkHelper> networkHelperProvider, Provider<EditProfileUseCase> editProfileUseCaseProvider, Provider<StudentStatusUseCase> studentStatusUseCaseProvider, Provider<ElYurtUseCase> elYurtUseCaseProvider, Provider<ElYurtTextUseCase> elYurtTextUseCaseProvider) {
        this.networkHelperProvider = networkHelperProvider;
        this.editProfileUseCaseProvider = editProfileUseCaseProvider;
        this.studentStatusUseCaseProvider = studentStatusUseCaseProvider;
        this.elYurtUseCaseProvider = elYurtUseCaseProvider;
        this.elYurtTextUseCaseProvider = elYurtTextUseCaseProvider;
    }

    @Override
    public final Object get() {
        // The values are fetched in the order the ElYurtViewModel constructor takes them. If any
        // provider throws, get stops before the view model is created, and the providers after it
        // are never called.
        NetworkHelper networkHelper = this.networkHelperProvider.get();
        EditProfileUseCase editProfileUseCase = this.editProfileUseCaseProvider.get();
        StudentStatusUseCase studentStatusUseCase = this.studentStatusUseCaseProvider.get();
        ElYurtUseCase elYurtUseCase = this.elYurtUseCaseProvider.get();
        ElYurtTextUseCase elYurtTextUseCase = this.elYurtTextUseCaseProvider.get();
        return new ElYurtViewModel(networkHelper, editProfileUseCase, studentStatusUseCase, elYurtUseCase, elYurtTextUseCase);
    }
}
