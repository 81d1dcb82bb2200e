package unnamed;

import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.Hashtable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class StringResponseHandler implements StringRequestCallback {
  @Override
  public final void onStringResponse(String response) {
    // The response is handled on the background (io) scheduler, as in ApiUtil.syncCustomActions:
    // an answer that is not an error stores its server time as sync type 8 and writes its custom
    // actions.
    Single.fromCallable(() -> {
      if (response != null) {
        String objType = SalesIQUtil.getObjectType(response);
        if (!objType.equals("error")) {
          Hashtable htable = (Hashtable) SalesIQUtil.getObjectString(response);
          String servertime = "" + htable.get("servertime");
          CursorUtility.INSTANCE.setLastSyncTime(servertime, 8);
          htable = (Hashtable) htable.get("customactions");
          CursorUtility.INSTANCE.updateCustomActions(htable);
        }
      }
      return true;
    }).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Errors are dropped without retry or report.
   */
  @Override
  public final void onErrorResponse(Hashtable hashtable) {
  }
}
