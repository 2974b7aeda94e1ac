/*
 * Immutable order for a channel payment: amount, the game's order number, server id and role id,
 * all strings fixed by the constructor; ChannelProxyImpl.pay hands it unchanged to the platform.
 */
package com.galnolix.lib.channel.bean;

public class CchOrder {
    private final String amount;
    private final String cp_order_sn;
    private final String server_id;
    private final String role_id;

    public CchOrder(String amount, String cp_order_sn, String server_id, String role_id) {
        this.amount = amount;
        this.cp_order_sn = cp_order_sn;
        this.server_id = server_id;
        this.role_id = role_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCp_order_sn() {
        return cp_order_sn;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getRole_id() {
        return role_id;
    }
}
