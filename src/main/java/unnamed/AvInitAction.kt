package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl
import io.reactivex.functions.Action

/**
 * SalesIQApplication.initZSIQAV's action (type 19): creates the AV library with the app's call API
 * and makes it the ongoing-call controller the call handlers use (CallStateHolder.ongoingCall).
 */
class AvInitAction(private val type: Int) : Action {

    override fun run() {
        val contract = ZSIQAVContractImpl()
        contract.create(
            SalesIQApplication.getAppContext(),
            CallApiImpl(),
            InitConfig(themeType = ThemeType.OPERATOR, bannerType = BannerType.PIP_MODE, isDebug = false)
        )
        CallStateHolder.ongoingCall = contract
    }
}
