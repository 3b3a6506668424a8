// Stand-in for TapTap's anti-addiction SDK (a real-name sign-in service, not to be had here).
package com.tapsdk.antiaddiction;

public final class Config {
    public final String clientId;
    public final boolean enableTapLogin;
    public final boolean showSwitchAccount;

    private Config(Builder builder) {
        clientId = builder.clientId;
        enableTapLogin = builder.enableTapLogin;
        showSwitchAccount = builder.showSwitchAccount;
    }

    public static class Builder {
        private String clientId;
        private boolean enableTapLogin;
        private boolean showSwitchAccount;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder enableTapLogin(boolean enable) {
            this.enableTapLogin = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            this.showSwitchAccount = show;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
