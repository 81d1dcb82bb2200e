/*
 * Handler bound to a given looper, used for decoder callbacks.
 */
package com.zoho.media.transcoding

import android.os.Handler
import android.os.Looper

class EncodedCallBackHandler(looper: Looper) : Handler(looper)
