/* Stand-in for the platform's com.zk.bll.bean.BioTemplateBean: the members the elevator module calls. */
package com.zk.bll.bean;

public class BioTemplateBean {
}
