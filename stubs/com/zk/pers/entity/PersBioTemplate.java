/* Stand-in for the platform's com.zk.pers.entity.PersBioTemplate: the members the elevator module calls. */
package com.zk.pers.entity;

public class PersBioTemplate {
}
