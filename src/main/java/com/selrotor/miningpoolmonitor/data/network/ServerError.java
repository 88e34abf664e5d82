package com.selrotor.miningpoolmonitor.data.network;

/**
 * A response outside 2xx, or one whose body could not be read. The message holds the HTTP status
 * and the body text, e.g. "ServerError 500 ...".
 */
public final class ServerError extends Exception {

    public ServerError(int code, String body) {
        super("ServerError " + code + " " + body);
    }
}
