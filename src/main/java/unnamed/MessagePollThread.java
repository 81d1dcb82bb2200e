/*
 * Runs a socket connection's send loop until the connection is closed, sending queued messages,
 * pinging when idle and watching how long it has been since anything was received. closeCode
 * records why the loop stopped: -1 after a type 8 message, -2 after a failure. Every exit from the
 * loop ends with shutdown on the connection.
 */
package unnamed;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.concurrent.TimeUnit;

public final class MessagePollThread extends Thread {
    public final SocketConnection conn;
    public long lastPingSent;

    public MessagePollThread(SocketConnection connection) {
        super();
        this.lastPingSent = 0;
        this.conn = connection;
    }

    @Override
    public final void run() {
        SocketConnection conn = this.conn;
        while(!conn.closed) {
            try {
                // The 15-second poll timeout also paces the idle ping.
                SocketMessage message = (SocketMessage) conn.sendQueue.poll(15L, TimeUnit.SECONDS);
                // A type 1 message with body "-" goes out only when nothing was queued, pings are
                // not suppressed and over 15 seconds have passed since the last one.
                if(message == null && !conn.isPingSuppressed()) {
                    // keep-alive ping while nothing is queued
                    if(System.currentTimeMillis() - this.lastPingSent > 15000L) {
                        this.lastPingSent = System.currentTimeMillis();
                        conn.send(new SocketMessage(conn, 1, "-").encode());
                    }
                }
                else if(message != null) {
                    conn.send(message.encode());
                    // After a type 8 message is sent, the loop stops following a 500 ms pause.
                    if(message.type == 8) {
                        conn.closeCode = -1;
                        try {
                            Thread.sleep(500L);
                        }
                        catch(Exception ex) {
                            LiveChatUtil.log(ex);
                        }
                        break;
                    }
                }

                // This check runs on every pass, even after a send: if nothing has arrived for
                // over 45 seconds, the throw lands in the generic catch, which sets closeCode to
                // -2 and ends the loop.
                if(System.currentTimeMillis() - conn.lastReceivedAt > 45000L) {
                    throw new NetworkTimeoutException("Network Timedout");
                }
            }
            catch(InterruptedException e) {
                // An interrupt is only logged, and the loop carries on while the connection stays
                // open.
                LiveChatUtil.log(e);
            }
            catch(Exception e) {
                LiveChatUtil.log(e);
                conn.closeCode = -2;
                break;
            }
        }

        conn.shutdown();
    }
}
