/*
 * Runs an MQTT broker on Netty and routes each decoded packet by its type. CONNECT stores the
 * client id on the channel, and the per-client send queues later use that id as their key. PUBLISH
 * is fanned out to the channels in the shared topic map, and PUBACK goes to the acknowledgement
 * handler. SUBSCRIBE and UNSUBSCRIBE replies come from their processors, and other packet types
 * get no action.
 */
package com.ai.ipu.push.server;

import com.ai.ipu.push.server.mqtt.entity.*;
import com.ai.ipu.push.server.mqtt.processer.*;
import com.ai.ipu.push.server.qos.QosManager;
import com.ai.ipu.push.server.qos.a.PubAckResponse;
import com.ai.ipu.push.server.util.NettyAttrUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.*;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.mqtt.*;

/** Starts the server and handles each client's MQTT messages. */
public class PushServer extends SimpleChannelInboundHandler<MqttMessage> {

    /**
     * Binds to the port given as the first argument, or 1883 when there is none. A non-numeric
     * argument throws NumberFormatException before binding, and sync waits until the bind
     * completes.
     */
    public static void main(String[] args) throws Exception {
        new ServerBootstrap().group(new NioEventLoopGroup())
            .channel(NioServerSocketChannel.class)
            .childHandler(new ChannelInitializer<Channel>() {
                @Override
                protected void initChannel(Channel ch) {
                    ch.pipeline().addLast(new MqttDecoder(), MqttEncoder.INSTANCE, new PushServer());
                }
            }).bind(args.length > 0 ? Integer.parseInt(args[0]) : 1883).sync();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, MqttMessage msg) throws Exception {
        Channel channel = ctx.channel();
        switch (msg.fixedHeader().messageType()) {
            case CONNECT:
                NettyAttrUtil.putClientId(channel, ((MqttConnectMessage) msg).payload().clientIdentifier());
                channel.writeAndFlush(MqttMessageBuilders.connAck().returnCode(MqttConnectReturnCode.CONNECTION_ACCEPTED).build());
                break;
            case PUBLISH:
                MqttPublishMessage publish = (MqttPublishMessage) msg;
                // A topic with no entry yields an empty set, so nothing is sent.
                for (Channel subscriber : MqttEntityManager.getTopicEntitys().getOrDefault(publish.variableHeader().topicName(), new TopicEntity())) {
                    // Each subscriber gets its own retained duplicate, because the inbound message
                    // is released after this method returns and each write releases its own
                    // reference.
                    QosManager.getQosSendMsg().addMsg(subscriber, publish.retainedDuplicate());
                    QosManager.getQosSendMsg().sendMsg(subscriber);
                }
                // Only QoS 1 publishes are acknowledged here; QoS 0 and QoS 2 get no reply from
                // this branch.
                if (publish.fixedHeader().qosLevel() == MqttQoS.AT_LEAST_ONCE) {
                    channel.writeAndFlush(MqttMessageBuilders.pubAck().packetId(publish.variableHeader().packetId()).build());
                }
                break;
            case PUBACK:
                new PubAckResponse().doResponse(channel, (MqttPubAckMessage) msg);
                break;
            case SUBSCRIBE:
                channel.writeAndFlush(new SubscribeProcesser().process(msg, channel));
                break;
            case UNSUBSCRIBE:
                channel.writeAndFlush(new UnsubscribeProcesser().process(msg, channel));
                break;
        }
    }
}
