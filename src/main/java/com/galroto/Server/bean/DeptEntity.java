package com.galroto.Server.bean;

import java.util.List;

/**
 * The departments found by role/dept_list, in childs.
 */
public class DeptEntity {

    private List<ChildsDTO> childs;

    public List<ChildsDTO> getChilds() {
        return childs;
    }

    /**
     * A department; id is numeric text. select is UI state.
     */
    public static class ChildsDTO {

        private String id;
        private String deptName;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
