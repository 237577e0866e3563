/*
 * Fetches the rent summary and walks its three-level tree of brand, type and style items, so that
 * each node holds the shared adapter and a link to its parent. The three setAdapter overloads
 * recurse downward in that order. The walk runs inside a flatMap on the request stream, so the
 * listener receives items that are already wired.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.StaticsBrandItemImpl;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.StaticsStyleItemImpl;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.StaticsTypeItemImpl;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class BusinessHomeOwnLeaseRentStaticsDetailModel implements BusinessHomeOwnLeaseRentStaticsDetailContract.IModel {

    BusinessHomeOwnLeaseRentStaticsDetailContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2,BusinessHomeOwnLeaseRentStaticsDetailContract.IService.class);
    @Override
    public void getList(BaseAdapter adapter, int offset, String shopId, int type, int typeDate, String startTime, String endTime, Rx2RequestListener<MessageStateResultBean<List<StaticsBrandItemImpl>>> listener) {
        // The flatMap re-emits the same bean unchanged through Observable.just. Its only effect is
        // on the items themselves, and a null data list passes straight through.
        listener.create(service.getList(offset,shopId,type,typeDate,startTime,endTime).flatMap(new Function<MessageStateResultBean<List<StaticsBrandItemImpl>>, ObservableSource<MessageStateResultBean<List<StaticsBrandItemImpl>>>>() {
            @Override
            public ObservableSource<MessageStateResultBean<List<StaticsBrandItemImpl>>> apply(MessageStateResultBean<List<StaticsBrandItemImpl>> bean) throws Exception {
                List<StaticsBrandItemImpl> dt = bean.getData();
                if (dt != null){
                    for (StaticsBrandItemImpl d: dt){
                        setAdapter(adapter,d);
                    }
                }
                return Observable.just(bean);
            }
        }));
    }

    /**
     * Skips the item when either the item or the adapter is null, so a null adapter leaves the
     * whole tree unbound. Null child lists are also tolerated at every level.
     */
    private void setAdapter(BaseAdapter adapter, StaticsBrandItemImpl d) {
        if (d != null && adapter != null){
            d.setAdapter(adapter);
            List<StaticsTypeItemImpl> cll =  d.getCls();
            if (cll != null){
                for (StaticsTypeItemImpl t: cll){
                    setAdapter(adapter,t,d);
                }
            }
        }
    }



    private void setAdapter(BaseAdapter adapter, StaticsTypeItemImpl t, StaticsBrandItemImpl d) {
        if (t != null && adapter != null){
            t.setAdapter(adapter);

            // Links each type back to its owning brand, and the style level below links each style
            // to its type in the same way.
            t.setBrand(d);
            List<StaticsStyleItemImpl> varieties = t.getVariety();

            if (varieties != null){
                for (StaticsStyleItemImpl v : varieties){
                    setAdapter(adapter,v,t);
                }
            }
        }
    }

    private void setAdapter(BaseAdapter adapter, StaticsStyleItemImpl v, StaticsTypeItemImpl t) {
        if (adapter != null && v != null){
            v.setAdapter(adapter);
            v.setType(t);
        }
    }
}
