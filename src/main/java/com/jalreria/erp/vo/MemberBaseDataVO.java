package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Groups the option lists. Every nested type implements Serializable so the whole tree can be
 * serialized together.
 */
public class MemberBaseDataVO extends BaseVO implements Serializable {
    private MemberBaseVo base;
    /**
     * Holds the nested MemberDateType (id and title), not the top-level MemberDateTypeVO. The two
     * are separate types.
     */
    private ArrayList<MemberDateType> dType;

    public MemberBaseVo getBase() {
        return base;
    }

    public void setBase(MemberBaseVo base) {
        this.base = base;
    }

    /**
     * The accessors keep the field's lowercase d, as getdType and setdType, and callers depend on
     * that exact spelling.
     */
    public ArrayList<MemberDateType> getdType() {
        return dType;
    }

    public void setdType(ArrayList<MemberDateType> dType) {
        this.dType = dType;
    }

    /**
     * Both lists stay null until set.
     */
    public static class MemberBaseVo extends BaseVO implements Serializable {
        /**
         * Spelled occuption in this field and its accessors, while the element's own field is
         * occupation. Use each spelling where it stands.
         */
        private ArrayList<MemberBaseOccuptionVo> occuption;
        private ArrayList<MemberBaseInterestVo> interest;

        public ArrayList<MemberBaseOccuptionVo> getOccuption() {
            return occuption;
        }

        public void setOccuption(ArrayList<MemberBaseOccuptionVo> occuption) {
            this.occuption = occuption;
        }

        public ArrayList<MemberBaseInterestVo> getInterest() {
            return interest;
        }

        public void setInterest(ArrayList<MemberBaseInterestVo> interest) {
            this.interest = interest;
        }
    }


    public static class MemberDateType extends BaseVO implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    public static class MemberBaseOccuptionVo extends BaseVO implements Serializable {
        private String id;
        private String occupation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }
    }


    public static class MemberBaseInterestVo extends BaseVO implements Serializable {
        private String id;
        private String interest;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }
    }

}
