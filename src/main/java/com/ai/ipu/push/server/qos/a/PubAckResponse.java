/*
 * Handles a PUBACK from a client by logging the client id taken from the channel and the
 * acknowledged message id; nothing is sent back.
 */
package com.ai.ipu.push.server.qos.a;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.push.server.qos.IQosReceiveResponse;
import com.ai.ipu.push.server.util.NettyAttrUtil;

import io.netty.channel.Channel;
import io.netty.handler.codec.mqtt.MqttPubAckMessage;

public class PubAckResponse implements IQosReceiveResponse {
	
    protected static final transient ILogger log = IpuLoggerFactory.createLogger(PubAckResponse.class);

	@Override
	public void doResponse(Channel channel, MqttPubAckMessage publishAckMessage) throws Exception {
        // The message id comes from the variable header, where MQTT carries it for PUBACK.
        log.info("clientId:" + NettyAttrUtil.takeClientId(channel) + ",messageId:" + publishAckMessage.variableHeader().messageId());
	}

}
