package com.jalreria.erp.module.common.route;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.stores.ShadowAMap;
import com.jalreria.erp.module.consumer.stores.ShadowAMapLocationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route planning as a store's detail opens it: the walk route from the start point to the store,
 * then the car and bus routes picked by tab. Stand-ins: AMap's route server (ShadowRouteSearch), the
 * device's position (ShadowAMapLocationClient) and, since AMap's renderer never draws here, a record
 * of what is put on the map (ShadowAMap).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RoutePlanningTest.ShadowRouteSearch.class, ShadowAMap.class, ShadowAMapLocationClient.class},
        instrumentedPackages = {"com.amap.api.services.route", "com.amap.api.maps", "com.amap.api.location"})
public class RoutePlanningTest {
    // END is both the destination passed in and the target every query and marker must carry. The
    // assertEquals calls on it, and on a fresh LatLonPoint after the fix, rely on LatLonPoint
    // comparing by value.
    private static final LatLonPoint END = new LatLonPoint(30.51, 114.31);

    @Before
    public void setUp() {
        // queries is static and shared by every test in the class. Clearing it makes index 0 this
        // test's first search. answer is not reset, so each test sets it before opening the
        // screen.
        ShadowRouteSearch.queries.clear();
    }

    @Test
    public void walkCarAndBusRoutesAreQueriedAndDrawn() throws Exception {
        // This must be set before the screen opens, because the walk search starts with it. The
        // result has two steps, so drawing it adds two polylines and 1 + 1 + 2 = 4 markers.
        ShadowRouteSearch.answer = walkResult();
        RoutePlanningActivity route = openRoute();
        assertEquals("中山路1号", ((TextView) route.findViewById(R.id.tvEnd)).getText().toString());
        // Before any fix the walk goes from the fallback start point.
        waitFor(() -> ShadowAMap.POLYLINES.size() == 2);
        // The walk is always the first search, so it sits at index 0.
        RouteSearch.FromAndTo walk = ((RouteSearch.WalkRouteQuery) ShadowRouteSearch.queries.get(0)).getFromAndTo();
        // This must match the activity's fallback start latitude exactly (1e-9 tolerance), because
        // no fix has been reported yet.
        assertEquals(30.653091453904718, walk.getFrom().getLatitude(), 1e-9);
        assertEquals(END, walk.getTo());
        // Start, end and one node per step.
        assertEquals(4, ShadowAMap.MARKERS.size());
        // Markers are added start first, so index 1 is the end marker.
        assertEquals(END.getLongitude(), ShadowAMap.MARKERS.get(1).longitude, 1e-9);

        // The first fix becomes the start point and address, and the walk is queried again from it.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.55);
        fix.setLongitude(114.2);
        fix.setAddress("江汉路8号");
        fix.setCity("武汉市");
        // Delivering the fix to the location listener must both fill tvStart and trigger a new
        // walk search, which becomes query 1.
        ShadowAMapLocationClient.report(fix);
        assertEquals("江汉路8号", ((TextView) route.findViewById(R.id.tvStart)).getText().toString());
        waitFor(() -> ShadowRouteSearch.queries.size() == 2);
        assertEquals(new LatLonPoint(30.55, 114.2), ((RouteSearch.WalkRouteQuery) ShadowRouteSearch.queries.get(1)).getFromAndTo().getFrom());

        // Selecting the tab searches at once, so the answer must be switched to a drive result
        // first. Otherwise the cast in the shadow fails.
        ShadowRouteSearch.answer = driveResult();
        ((TabLayout) route.findViewById(R.id.tab)).getTabAt(1).select();
        // Three queries means walk, walk, drive. A polyline count of 1, down from 2, shows the
        // walk was cleared before the single-step drive was drawn.
        waitFor(() -> ShadowRouteSearch.queries.size() == 3 && ShadowAMap.POLYLINES.size() == 1);
        assertEquals(END, ((RouteSearch.DriveRouteQuery) ShadowRouteSearch.queries.get(2)).getFromAndTo().getTo());
        // The map was cleared of the walk; the driving overlay hides its node icons.
        assertEquals(2, ShadowAMap.MARKERS.size());

        // An empty, non-null path list is what reaches the "no bus" toast.
        BusRouteResult noBus = new BusRouteResult();
        noBus.setPaths(new ArrayList<BusPath>());
        ShadowRouteSearch.answer = noBus;
        ((TabLayout) route.findViewById(R.id.tab)).getTabAt(2).select();
        waitFor(() -> "请选择其他交通方式，没有可用的公交换乘方案。".equals(ShadowToast.getTextOfLatestToast()));
        // The bus search takes its city from the reported fix, so this depends on the fix step
        // above.
        assertEquals("武汉市", ((RouteSearch.BusRouteQuery) ShadowRouteSearch.queries.get(3)).getCity());
        // The map is emptied even though no bus route is drawn.
        assertEquals(0, ShadowAMap.MARKERS.size() + ShadowAMap.POLYLINES.size());
    }

    @Test
    public void searchErrorShowsItsMessage() throws Exception {
        // An exception as answer makes every search throw. The toast must show the same text the
        // exception was built from.
        ShadowRouteSearch.answer = new AMapException(AMapException.AMAP_ROUTE_FAIL);
        openRoute();
        waitFor(() -> AMapException.AMAP_ROUTE_FAIL.equals(ShadowToast.getTextOfLatestToast()));
    }

    private RoutePlanningActivity openRoute() throws Exception {
        // The two keys must match what RoutePlanningActivity reads: END as destination, the string
        // as the address shown in tvEnd.
        ARouter.getInstance().build("/module/common/route")
                .withParcelable("KEY_SINGLE_BUNDLE", END)
                .withString("KEY_MULTIPLE_BUNDLE", "中山路1号")
                .navigation();
        // Under Robolectric, navigation only records the intent; open builds the activity from it.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // The two steps share the point (30.6, 110.0) and end at END, giving one polyline per step.
    private static WalkRouteResult walkResult() {
        WalkStep first = new WalkStep();
        first.setPolyline(Arrays.asList(new LatLonPoint(30.65, 104.06), new LatLonPoint(30.6, 110.0)));
        WalkStep second = new WalkStep();
        second.setPolyline(Arrays.asList(new LatLonPoint(30.6, 110.0), END));
        WalkPath path = new WalkPath();
        path.setSteps(Arrays.asList(first, second));
        WalkRouteResult result = new WalkRouteResult();
        result.setPaths(Collections.singletonList(path));
        result.setStartPos(new LatLonPoint(30.65, 104.06));
        result.setTargetPos(END);
        return result;
    }

    // One step, so one polyline. The start and target are the same as in the walk result.
    private static DriveRouteResult driveResult() {
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(30.65, 104.06), END));
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        DriveRouteResult result = new DriveRouteResult();
        result.setPaths(Collections.singletonList(path));
        result.setStartPos(new LatLonPoint(30.65, 104.06));
        result.setTargetPos(END);
        return result;
    }

    /**
     * Stands in for AMap's route server: records each query and answers with the result the test
     * set, or throws the AMapException it set.
     */
    @Implements(RouteSearch.class)
    public static class ShadowRouteSearch {
        /**
         * Searches may be answered off the test thread while the test reads, so the list is
         * synchronized and answer is volatile.
         */
        static final List<Object> queries = Collections.synchronizedList(new ArrayList<>());
        static volatile Object answer;

        @Implementation
        protected WalkRouteResult calculateWalkRoute(RouteSearch.WalkRouteQuery query) throws AMapException {
            return (WalkRouteResult) answer(query);
        }

        @Implementation
        protected DriveRouteResult calculateDriveRoute(RouteSearch.DriveRouteQuery query) throws AMapException {
            return (DriveRouteResult) answer(query);
        }

        @Implementation
        protected BusRouteResult calculateBusRoute(RouteSearch.BusRouteQuery query) throws AMapException {
            return (BusRouteResult) answer(query);
        }

        /**
         * The query is recorded before throwing, so a failing search is still counted. A null
         * answer returns null, and an answer of the wrong result type fails the caller's cast.
         */
        private static Object answer(Object query) throws AMapException {
            queries.add(query);
            if (answer instanceof AMapException) {
                throw (AMapException) answer;
            }
            return answer;
        }
    }
}
