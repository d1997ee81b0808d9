/* Stand-in for the platform's com.zk.base.entity.BaseMediaFile: the members the elevator module calls, and the setters the linkage form binds (baseMediaFile.name/path). */
package com.zk.base.entity;

import java.io.Serializable;

public class BaseMediaFile implements Serializable {
    private Integer id;
    private String name;
    private String path;

    public BaseMediaFile() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
