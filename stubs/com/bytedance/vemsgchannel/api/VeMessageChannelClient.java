// Stand-in for the cloud channel client: a cloud runtime only with -Dvemsgchannel.cloud=true.
package com.bytedance.vemsgchannel.api;

public class VeMessageChannelClient {
    public static VeMessageChannelClient getInstance() {
        return new VeMessageChannelClient();
    }

    public boolean isCloudRuntime() {
        return Boolean.getBoolean("vemsgchannel.cloud");
    }
}
