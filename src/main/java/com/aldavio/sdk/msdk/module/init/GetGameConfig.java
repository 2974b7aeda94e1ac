/*
 * Holds channel properties read by InitManager.loadGameConfig; only this package can construct it.
 */
package com.aldavio.sdk.msdk.module.init;

import java.util.Properties;

// 渠道参数（sim_config.properties）
public class GetGameConfig {
    public final Properties params;

    GetGameConfig(Properties params) {
        this.params = params;
    }
}
