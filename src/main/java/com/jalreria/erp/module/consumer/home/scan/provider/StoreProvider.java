package com.jalreria.erp.module.consumer.home.scan.provider;

/**
 * A store the consumer scans goods in: its company and store ids, name and level, and whether it
 * runs on G3.
 */
public interface StoreProvider {

    String provideCid();

    String provideSid();

    String provideName();

    String provideLevel();

    boolean isG3();

    /**
     * The store as the store list query returns it.
     */
    class DefaultStoreProvider implements StoreProvider {
        private String cid;
        private String sid;
        private String name;
        private String level;
        private boolean g3;

        @Override
        public String provideCid() {
            return cid;
        }

        @Override
        public String provideSid() {
            return sid;
        }

        @Override
        public String provideName() {
            return name;
        }

        @Override
        public String provideLevel() {
            return level;
        }

        @Override
        public boolean isG3() {
            return g3;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public boolean getG3() {
            return g3;
        }

        public void setG3(boolean g3) {
            this.g3 = g3;
        }
    }
}
