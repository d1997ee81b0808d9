/* Stand-in for the platform's com.zk.bll.entity.Person: the members the elevator module calls. */
package com.zk.bll.entity;

public class Person {
    public Person() {
    }
}
