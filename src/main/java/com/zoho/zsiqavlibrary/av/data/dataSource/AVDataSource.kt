/*
 * Keeps the metadata of the current call in one process-wide object and decides what to do when
 * metadata for another call arrives. New metadata is stored only when nothing is stored yet or the
 * stored call has ended. Otherwise, a matching mediaId is ignored and a different one is rejected
 * through the injected repository on a coroutine.
 */
package com.zoho.zsiqavlibrary.av.data.dataSource

import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVMetaData
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.CallAction

object AVDataSource {

    private const val TAG: String = "AVDataSource"
    /**
     * Injected lazily, so Koin resolves it only when a call is first rejected.
     */
    private val callActionRepository: CallActionRepository by KoinJavaComponent.inject(CallActionRepository::class.java)

    var userData: ZSIQAVMetaData? = null

    fun manageUserData(userData: ZSIQAVMetaData){
        AVLogger.logDebug(TAG, "manageUserData: $userData")
        // While a call is active, a different incoming call is rejected; the same call is ignored
        if(this.userData != null && !this.userData!!.isCallEnded){
            if (this.userData?.mediaId==userData.mediaId){
                AVLogger.logDebug(TAG,"Already Call initiated  ${this.userData?.mediaId} - new: ${userData.mediaId}")
                return
            }
            AVLogger.logDebug(TAG,"In Another Call - ${this.userData?.mediaId} - new: ${userData.mediaId}")
            // The active call stays in userData, so the rejected call is never stored.
            scope.launch {
                callActionRepository.makeCallEnd(CallAction.REJECT, userData.mediaId)
            }
        }else{
            this.userData = userData
        }
    }

}
