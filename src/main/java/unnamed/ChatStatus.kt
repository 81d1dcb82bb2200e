package unnamed

/** The connection status the newer screens name ChatStatus is ConnectionUtil's Status. */
typealias ChatStatus = com.zoho.salesiq.util.ConnectionUtil.Status
