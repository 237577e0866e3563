/*
 * Pairs one tracked goods record with its list of log entries. The two are set independently.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.TrackGoodsLogVO;
import com.jalreria.erp.vo.TrackGoodsVO;

import java.util.List;

public class ResponseTrackGoodsVO {

    private TrackGoodsVO gInfo;
    private List<TrackGoodsLogVO> logs;

    /**
     * Named getgInfo/setgInfo, so JavaBeans introspection derives the property name gInfo from
     * these accessors.
     */
    public TrackGoodsVO getgInfo() {
        return gInfo;
    }

    public void setgInfo(TrackGoodsVO gInfo) {
        this.gInfo = gInfo;
    }

    public List<TrackGoodsLogVO> getLogs() {
        return logs;
    }

    public void setLogs(List<TrackGoodsLogVO> logs) {
        this.logs = logs;
    }
}
