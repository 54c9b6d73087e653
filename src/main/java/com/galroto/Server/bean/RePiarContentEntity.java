package com.galroto.Server.bean;

import java.util.List;

/**
 * A repair content with its sub-items, from water/repair/content.
 */
public class RePiarContentEntity {

    private int id;
    private String name;
    private List<ChildsDTO> childs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildsDTO> getChilds() {
        return childs;
    }

    /**
     * A sub-item of the repair content.
     */
    public static class ChildsDTO {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
