/* Stand-in for org.webrtc.DefaultVideoEncoderFactory (see PeerConnectionFactory): made by the app for its factory; the in-process peers carry no video. */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
