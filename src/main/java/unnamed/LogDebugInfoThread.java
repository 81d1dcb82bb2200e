package unnamed;

import java.util.HashMap;

public final class LogDebugInfoThread extends Thread {
    public final String subject;

    public LogDebugInfoThread(String str) {
        this.subject = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("logonly", "true");
            hashMap.put("subject", this.subject);
            String url = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/logdebuginfo.api";
            VolleyStringRequest volleyStringRequest = new VolleyStringRequest(1, url, hashMap);
            PexMessageHandler pexMessageHandler = new PexMessageHandler(4);
            // Sent once with no retry.
            volleyStringRequest.retryOnFailure = false;
            volleyStringRequest.callback = pexMessageHandler;
            volleyStringRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
