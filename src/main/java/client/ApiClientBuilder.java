package client;

public final class ApiClientBuilder {
    private boolean logging;

    /**
     * With logging on, the client logs each task's end and each retry.
     */
    public final ApiClientBuilder setLogging(boolean logging) {
        this.logging = logging;
        return this;
    }

    public final ApiClient build() {
        return new ApiClient(logging);
    }
}
