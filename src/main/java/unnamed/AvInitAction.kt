package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.functions.Action

/**
 * SalesIQApplication.initZSIQAV's action (type 19): creates the AV library with the app's call API
 * (ChatCallHandler, from the shared entry point, as the call handler's attach does) and makes it
 * the ongoing-call controller the call handlers use (CallStateHolder.ongoingCall).
 */
class AvInitAction(private val type: Int) : Action {

    override fun run() {
        val contract = ZSIQAVContractImpl()
        val callApi = EntryPointAccessors.fromApplication(
            SalesIQApplication.getAppContext(),
            SiqSharedEntryPoint::class.java
        ).callActionApiImpl()
        contract.create(
            SalesIQApplication.getAppContext(),
            callApi,
            InitConfig(themeType = ThemeType.OPERATOR, bannerType = BannerType.STATUS_BAR, isDebug = false)
        )
        CallStateHolder.ongoingCall = contract
    }
}
