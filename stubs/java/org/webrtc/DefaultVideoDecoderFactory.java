/* Stand-in for org.webrtc.DefaultVideoDecoderFactory (see PeerConnectionFactory): made by the app for its factory; the in-process peers carry no video. */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
