/* Stand-in for the platform's video-channel binding entity: a camera channel bound to an entity (e.g. an elevator device), deleted with the device. */
package com.zk.vid.entity;

public class VidChannel2Entity {
    private Integer id;
    private Integer channelId;
    private Integer entityId;
    private String entityName;
}
