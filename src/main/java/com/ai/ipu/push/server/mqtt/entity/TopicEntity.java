package com.ai.ipu.push.server.mqtt.entity;

import io.netty.channel.Channel;

import java.util.concurrent.CopyOnWriteArraySet;

/** The channels subscribed to one topic. */
public class TopicEntity extends CopyOnWriteArraySet<Channel> {
}
