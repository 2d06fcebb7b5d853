/*
 * Loads the list of installment levels and the user's own level from the murobaha repository and
 * exposes each as a Resource state flow, with a third flow holding the level the user picked. Each
 * loader launches in viewModelScope and checks connectivity first. It resets its state to Loading
 * when the repository flow starts, then maps BaseResult into Success or Error. Thrown exceptions
 * also become Error and are passed to recordCrash.
 */
package uz.asaxiy.market.ui.profile.installment_level

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class InstallmentLevelsViewModel(
    private val networkHelper: NetworkHelper,
    private val murobahaUseCase: MurobahaUseCase
) : ViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state even before installmentLevels() is
     * first called.
     */
    val installmentLevelsState = MutableStateFlow<Resource<List<InstallmentLevel>>>(Resource.Loading)
    val userLevelState = MutableStateFlow<Resource<UserInstallmentLevel>>(Resource.Loading)
    /**
     * Stays null until setSelectedInstallment is called.
     */
    val selectedInstallment = MutableStateFlow<InstallmentLevel?>(null)
    var userInstallmentLevel: UserInstallmentLevel? = null

    fun installmentLevels() {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) {
                // When offline, no request is made and the state becomes Error with the literal
                // "internet" text instead of a server response.
                installmentLevelsState.value = Resource.Error("internet")
            } else {
                murobahaUseCase.repository.getInstallmentLevels()
                    .onStart { installmentLevelsState.value = Resource.Loading }
                    .catch {
                        // Catches only exceptions from the repository flow, not from the collect
                        // block below. The stored message may be null.
                        installmentLevelsState.value = Resource.Error(it.message)
                        recordCrash(it)
                    }
                    .collect { response ->
                        when (response) {
                            is BaseResult.Error -> {
                                // A server-side failure stores the raw response rather than an
                                // exception message.
                                installmentLevelsState.value = Resource.Error(response.rawResponse)
                            }

                            is BaseResult.Success -> {
                                installmentLevelsState.value = Resource.Success(response.data)
                            }
                        }
                    }
            }
        }
    }

    fun getUserInstallmentLevel() {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) {
                // When offline, userLevelState is left untouched, so it keeps its previous value,
                // which is Loading if nothing was ever loaded.
                return@launch
            } else {
                murobahaUseCase.repository.getUserInstallmentLevel()
                    .onStart { userLevelState.value = Resource.Loading }
                    .catch {
                        userLevelState.value = Resource.Error(it.message)
                        recordCrash(it)
                    }
                    .collect { response ->
                        when (response) {
                            is BaseResult.Error -> {
                                userLevelState.value = Resource.Error(response.rawResponse)
                            }

                            is BaseResult.Success -> {
                                userLevelState.value = Resource.Success(response.data)
                            }
                        }
                    }
            }
        }
    }

    fun setSelectedInstallment(installmentLevel: InstallmentLevel) {
        viewModelScope.launch {
            // StateFlow ignores a value equal to the current one, so selecting the same level
            // again emits nothing to collectors.
            selectedInstallment.value = installmentLevel
        }
    }
}
