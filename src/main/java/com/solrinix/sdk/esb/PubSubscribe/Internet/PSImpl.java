package com.solrinix.sdk.esb.PubSubscribe.Internet;

import com.solrinix.esb.core.ParamWrapMode;
import com.solrinix.sdk.esb.PubSubscribe.MsgEntity;
import com.solrinix.sdk.esb.client.ClientProxyBase;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.esb.client.entity.Parameters;
import com.solrinix.sdk.esb.client.entity.Protocol;

import java.util.LinkedList;
import java.util.List;

/**
 * 发布订阅模式的服务提供访类
 *
 */
public class PSImpl extends ClientProxyBase {

    public PSImpl() {
        super("PubSubscribeService");
        this._UsedEndpontAddr = "http://" + ESBClientTools.getESBHost() + "/PubSubscribeService";
    }

    public PSImpl(Protocol protocol) {
        super(protocol, "PubSubscribeService");
        this._UsedEndpontAddr = "http://" + ESBClientTools.getESBHost() + "/PubSubscribeService";
    }

    public void PushMsg(MsgEntity msg) throws Exception {
        List<Parameters> param = new LinkedList<>();
        Parameters __paramchangeRequest = new Parameters("msg",
                ESBClientTools.boxingParameters(msg.MsgContent));
        param.add(__paramchangeRequest);
        // The extend content becomes the ";MSG:" part of the request head's extended message, so
        // channel "JavaESB" and catalog "add" give "JavaESB|add".
        super.invoke("Push", param, ParamWrapMode.XmlSerialize, msg.ChannelCode + "|" + msg.MsgCatelog);
    }

}
