package com.jalreria.erp.module.user.promotion.entity;

/**
 * A row of the promotion policy form: either a section header (with whether policy rows may be
 * added under it) or a form row holding its PolicyInfo. itemType is the row's view type.
 */
public class PolicyData {

    private boolean isHeader;
    private String header;
    private int itemType;
    private boolean isAdd;
    private PolicyInfo data;

    public PolicyData(PolicyInfo data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public PolicyData(boolean isHeader, String header, int itemType, boolean isAdd) {
        this.isHeader = isHeader;
        this.header = header;
        this.itemType = itemType;
        this.isAdd = isAdd;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public PolicyInfo getData() {
        return data;
    }

    /**
     * A form row: its title, hint, shown value and the id sent for it; policy rows also carry
     * their type ("政策类型_优惠政策") and the template of their terms.
     */
    public static class PolicyInfo {

        private String title;
        private String hint;
        private String value;
        private String id;
        private boolean visible;
        private String type;
        private Details details;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Details getDetails() {
            return details;
        }

        public void setDetails(Details details) {
            this.details = details;
        }

        /**
         * The terms of a policy row: up to four conditions, each with its hint and unit.
         */
        public static class Details {

            private String unit1;
            private String unit2;
            private String unit3;
            private String unit4;
            private String hint1;
            private String hint2;
            private String hint3;
            private String hint4;
            private String condition1;
            private String condition2;
            private String condition3;
            private String condition4;
            private String subTitle2;
            private String subTitle4;
            private String select1;

            public String getUnit1() {
                return unit1;
            }

            public void setUnit1(String unit1) {
                this.unit1 = unit1;
            }

            public String getUnit2() {
                return unit2;
            }

            public void setUnit2(String unit2) {
                this.unit2 = unit2;
            }

            public String getUnit3() {
                return unit3;
            }

            public void setUnit3(String unit3) {
                this.unit3 = unit3;
            }

            public String getUnit4() {
                return unit4;
            }

            public void setUnit4(String unit4) {
                this.unit4 = unit4;
            }

            public String getHint1() {
                return hint1;
            }

            public void setHint1(String hint1) {
                this.hint1 = hint1;
            }

            public String getHint2() {
                return hint2;
            }

            public void setHint2(String hint2) {
                this.hint2 = hint2;
            }

            public String getHint3() {
                return hint3;
            }

            public void setHint3(String hint3) {
                this.hint3 = hint3;
            }

            public String getHint4() {
                return hint4;
            }

            public void setHint4(String hint4) {
                this.hint4 = hint4;
            }

            public String getCondition1() {
                return condition1;
            }

            public void setCondition1(String condition1) {
                this.condition1 = condition1;
            }

            public String getCondition2() {
                return condition2;
            }

            public void setCondition2(String condition2) {
                this.condition2 = condition2;
            }

            public String getCondition3() {
                return condition3;
            }

            public void setCondition3(String condition3) {
                this.condition3 = condition3;
            }

            public String getCondition4() {
                return condition4;
            }

            public void setCondition4(String condition4) {
                this.condition4 = condition4;
            }

            public String getSubTitle2() {
                return subTitle2;
            }

            public void setSubTitle2(String subTitle2) {
                this.subTitle2 = subTitle2;
            }

            public String getSubTitle4() {
                return subTitle4;
            }

            public void setSubTitle4(String subTitle4) {
                this.subTitle4 = subTitle4;
            }

            public String getSelect1() {
                return select1;
            }

            public void setSelect1(String select1) {
                this.select1 = select1;
            }
        }
    }
}
