package com.jalreria.erp.module.consumer.home.scan.provider;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.BR;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerHomeScanStoreItemBinding;
import com.x930073498.baseitemlib.BaseItem;

import org.greenrobot.eventbus.EventBus;

/**
 * A store the consumer scans goods in: its company and store ids, name and level, and whether it
 * runs on G3. Each store is a row of the store list; a tapped row is posted on EventBus as the
 * chosen store.
 */
public interface StoreProvider extends BaseItem {

    String provideCid();

    String provideSid();

    String provideName();

    String provideLevel();

    boolean isG3();

    /**
     * The store as the store list query returns it.
     */
    class DefaultStoreProvider implements StoreProvider {
        private String id;
        private String cid;
        private String sid;
        private String title;
        /**
         * The id and address are kept on the bean but are not part of the StoreProvider interface.
         */
        private String address;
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
            // The name a row shows is the title field.
            return title;
        }

        @Override
        public String provideLevel() {
            return level;
        }

        @Override
        public boolean isG3() {
            return g3;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        /**
         * This reads the same field as isG3 and exists for bean-style access.
         */
        public boolean getG3() {
            return g3;
        }

        public void setG3(boolean g3) {
            this.g3 = g3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_consumer_home_scan_store_item;
        }

        @Override
        public int getVariableId() {
            // This is BR._all rather than a named variable; the row's name is set directly in
            // onBindView.
            return BR._all;
        }

        @Override
        public void onBindView(ViewDataBinding binding, int position) {
            // Only this item's own layout binding gets the name, and any other binding type is
            // left untouched.
            if (binding instanceof LayoutConsumerHomeScanStoreItemBinding) {
                ((LayoutConsumerHomeScanStoreItemBinding) binding).setName(provideName());
            }
        }

        @Override
        public void attachToParent(View itemView) {
            // This posts the item itself, not the view, so subscribers for this type receive it,
            // or subscribers for StoreProvider under EventBus's default event inheritance. A
            // recycled view replaces its listener here, so it posts its current store.
            itemView.setOnClickListener(v -> EventBus.getDefault().post(this));
        }
    }
}
