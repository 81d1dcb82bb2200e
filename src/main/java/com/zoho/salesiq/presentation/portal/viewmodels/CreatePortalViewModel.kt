/*
 * Backs portal creation with two LiveData values: the selected time zone and the creation outcome.
 * getTimeZone looks an id up in TimeZonePickerDialog's list and, when the id is absent, asks
 * getTimeZoneUseCase by offset. createPortal then reads that time zone and posts SUCCESS,
 * ALREADY_EXISTS or FAILURE. Both network paths run on the application-wide scope with
 * Dispatchers.IO, so results arrive through postValue and are not cancelled when this ViewModel is
 * cleared.
 */
package com.zoho.salesiq.presentation.portal.viewmodels

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.salesiq.domain.common.result.ErrorResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase
import unnamed.TimeZonePickerDialog
import androidx.lifecycle.MutableLiveData

class CreatePortalViewModel(
    private val createPortalUseCase: CreatePortalUseCase,
    private val getTimeZoneUseCase: GetTimeZoneUseCase,
    private val gson: Gson
) : ViewModel() {

    private var _timeZone = MutableLiveData<TimeZone?>()
    /**
     * Setting this replaces the backing LiveData itself, so observers of the earlier instance get
     * no later values.
     */
    var timeZone: MutableLiveData<TimeZone?>
        get() = _timeZone
        set(value) {
            _timeZone = value
        }

    private var _portalCreationResponse = MutableLiveData<Any?>()
    var portalCreationResponse: MutableLiveData<Any?>
        get() = _portalCreationResponse
        set(value) {
            _portalCreationResponse = value
        }

    private val appScope = SalesIQApplication.applicationScope


    private fun getTimeZoneFromApi(offset: Int) {
        appScope.launch(Dispatchers.IO) {
            // A returned id goes back through getTimeZone with offset 0. For example,
            // getTimeZone("A", 330) with no local "A" calls the use case with "330", and if its
            // result "B" is also absent locally, the use case is called again with "0".
            getTimeZoneUseCase(offset.toString())
                .onSuccess { timeZone -> getTimeZone(timeZone, 0)
                }.onFailure {
                    timeZone.postValue(null)
                }
        }
    }

    fun createPortal(name:String,phone:String){
        appScope.launch(Dispatchers.IO) {
            // Requires timeZone to hold a TimeZone. If it is null, FAILURE is posted and no
            // request is made.
            val timeZoneId = (timeZone.value as TimeZone?)?.id
            if (timeZoneId == null) {
                portalCreationResponse.postValue(CreatePortalFragment.PortalResponse.FAILURE)
                return@launch
            }
            createPortalUseCase(name,phone,timeZoneId).onSuccess {
                portalCreationResponse.postValue(CreatePortalFragment.PortalResponse.SUCCESS)

            }.onFailure {
                // Only ErrorResponse failures are parsed. Any other type posts FAILURE here and
                // yields null, so nothing below posts again. For example, code 1014 gives
                // ALREADY_EXISTS, while another code or an unparsable body gives FAILURE.
                val error: ErrorResponse? = when {
                    it.type == SiqError.Type.ErrorResponse -> (it.cause as? ErrorResponseException)?.getErrorResponse(gson)
                    else -> {
                        portalCreationResponse.postValue(CreatePortalFragment.PortalResponse.FAILURE)
                        null
                    }
                }
                // Code 1014 maps to ALREADY_EXISTS. Any other ErrorResponse failure posts
                // FAILURE.
                if (error?.error?.code == 1014) {
                    portalCreationResponse.postValue(CreatePortalFragment.PortalResponse.ALREADY_EXISTS)
                } else if (it.type == SiqError.Type.ErrorResponse) {
                    portalCreationResponse.postValue(CreatePortalFragment.PortalResponse.FAILURE)
                }
            }
        }
    }


    fun getTimeZone(timeZoneId: String,offset: Int) {
        val timezone =
            TimeZonePickerDialog.getTimeZoneList().firstOrNull { it.id == timeZoneId }
        timezone?.let {
            _timeZone.postValue(timezone)
        } ?: getTimeZoneFromApi(offset)
    }


}
