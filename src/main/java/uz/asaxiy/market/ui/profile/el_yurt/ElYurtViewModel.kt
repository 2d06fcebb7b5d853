package uz.asaxiy.market.ui.profile.el_yurt

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

import usecase.EditProfileUseCase
import usecase.ElYurtTextUseCase
import usecase.ElYurtUseCase
import usecase.StudentStatusUseCase

class ElYurtViewModel constructor(
    private val networkHelper: NetworkHelper,
    private val editProfileUseCase: EditProfileUseCase,
    private val studentStatusUseCase: StudentStatusUseCase,
    private val elYurtUseCase: ElYurtUseCase,
    private val elYurtTextUseCase: ElYurtTextUseCase
) : ViewModel() {

    /**
     * Starts as Resource.Idle until a result is written.
     */
    val state: MutableStateFlow<Resource<*>> = MutableStateFlow(Resource.Idle)
    /**
     * These flows have no replay, so a string emitted while nobody collects is lost.
     */
    val eventFlowOne = MutableSharedFlow<String>()
    val eventFlowTwo = MutableSharedFlow<String>()
    val eventFlowThree = MutableSharedFlow<String>()

}
