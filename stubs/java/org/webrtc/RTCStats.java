/* Stand-in for org.webrtc.RTCStats (see PeerConnectionFactory): one stats object of a report, as WebRTC gives it. */
package org.webrtc;

import java.util.Map;

public class RTCStats {

    private final long timestampUs;
    private final String type;
    private final String id;
    private final Map<String, Object> members;

    public RTCStats(long timestampUs, String type, String id, Map<String, Object> members) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.id = id;
        this.members = members;
    }

    public double getTimestampUs() {
        return timestampUs;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{ timestampUs: ").append(timestampUs).append(", type: ").append(type)
                .append(", id: ").append(id);
        for (Map.Entry<String, Object> member : members.entrySet()) {
            // Values are printed with their own toString here, whereas WebRTC's RTCStats puts
            // quotes around strings and prints arrays as bracketed lists.
            text.append(", ").append(member.getKey()).append(": ").append(member.getValue());
        }
        return text.append(" }").toString();
    }
}
