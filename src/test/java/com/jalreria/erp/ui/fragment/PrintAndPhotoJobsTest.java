/*
 * Drives the printing, label, price-label and goods-photo screens under Robolectric, with every
 * HTTP call answered by a local ErpStandInServer that is started before and closed after each
 * test. Most tests open a screen by its menu tag through ScreenRun.open, script replies per path
 * with server.answer, act on views or dialogs, then poll with ScreenRun.waitFor until the screen
 * or the server's recorded requests show the result. The photo tests build the picker activities
 * themselves and carry intents and results between them by hand through the Robolectric shadows.
 * Shared state, such as SpCacheUtils, the authorizations in CacheStaticUtil and the AsyncTask
 * executor, is set inside the tests that need it.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PrintAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.PullToRefreshView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.service.UpImageManagerPictureService;
import com.jalreria.erp.ui.CameraOptimizePicActivity;
import com.jalreria.erp.ui.CropActivity;
import com.jalreria.erp.ui.GalleryAlbumActivity;
import com.jalreria.erp.ui.GoodsImgPickCameraActivity;
import com.jalreria.erp.ui.GoodsImgPickGalleryActivity;
import com.jalreria.erp.ui.GoodsImgPickMenuActivity;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.vo.SerializablePictureName;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthorizeVO;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Printing and goods photo jobs from their menu tags against the stand-in ERP server:
 * printer set-up (597) and its WIFI set-up (598), electronic warranty templates (192), label print history (134), barcode print bills (160), price labels (126/649).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintAndPhotoJobsTest {

    /**
     * A new server for each test, so scripted answers and recorded requests never carry over from
     * one test to the next.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the test body runs, so the screen's first requests on opening already
        // reach it.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is always closed.
        server.close();
    }

    @Test
    public void printerSetUpListsTheBoxesAndAPrinterTappedBecomesTheDefault() throws Exception {
        // One box with id 9 and one printer whose server_id is also 9, which ties the printer to
        // that box; the asserts below expect the box's ip to become the default print server.
        server.answer("print/info", "{\"data\":{\"servers\":[{\"id\":\"9\",\"ip\":\"127.0.0.1\",\"device_version\":\"0\"}],"
                + "\"printers\":[{\"id\":\"3\",\"name\":\"前台打印机\",\"server_id\":\"9\",\"stateHint\":\"空闲\"}]}}");
        ScreenRun run = ScreenRun.open(597, null);
        ViewGroup pages = run.view(R.id.viewPager);
        // The pager may hold several pages that each have an R.id.list; only the one backed by a
        // PrintAdapter is kept, and if several match, the last one wins.
        ListView boxes = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.list);
            boxes = list.getAdapter() instanceof PrintAdapter ? list : boxes;
        }
        // Copied into an effectively final local so the lambda below can use it.
        ListView servers = boxes;
        // waitFor keeps polling until the lambda returns non-null, here until the list holds its
        // single box row and that row's view shows the printer name.
        View printer = ScreenRun.waitFor(() -> servers.getAdapter().getCount() == 1
                ? ScreenRun.findText(servers.getAdapter().getView(0, null, servers), "前台打印机") : null);
        assertNotNull(printer);

        ((View) printer.getParent()).performClick();
        confirm();
        // Choosing a printer stores both the printer and the box it belongs to, so both cached
        // values are checked.
        assertEquals("前台打印机", SpCacheUtils.getPrint().getName());
        assertEquals("127.0.0.1", SpCacheUtils.getPrintServer().getIp());

        // A user allowed to configure picks the WIFI set-up from the top button's list.
        AuthorizeVO mayConfigure = new AuthorizeVO();
        // Permission id 418 is added before onResume so the fragment reads the new authorization
        // when it rebuilds its top-button choices.
        mayConfigure.setPmsId("418");
        CacheStaticUtil.getInstall().addAuthorize(mayConfigure);
        run.fragment().onResume();
        // The WIFI set-up looks for networks: the phone's WIFI finds none.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        run.tapTopButton();
        // The top button's dialog lists the set-up choices; item 1 is built and clicked straight
        // from the adapter.
        ListView plans = ShadowDialog.getLatestDialog().findViewById(R.id.tvListView);
        plans.getAdapter().getView(1, null, plans).performClick();
        // Idling lets the fragment transaction run before the check of which fragment is now
        // shown.
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PrintSetFragment);
    }

    @Test
    public void wifiPrinterSetUpListsTheNetworksFoundAndSendsTheChosenOneToTheBox() throws Exception {
        // The phone's WIFI finds the shop's network and a print box's hotspot; DHCP names the box's address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // ShadowScanResult.newInstance takes SSID, BSSID, capabilities, signal level in dBm and
        // frequency in MHz; two networks are offered so the spinner has a real choice.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("门店WIFI", "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("ZA_PRINTER_01", "00:11:22:33:44:66", "[WPA2-PSK]", -40, 2437)));
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the gateway as a packed int, and the screen reads it from the shadowed
        // WifiManager to reach the box.
        dhcp.gateway = 0x0100000A;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The box replies with XML rather than the ERP's JSON, so answerRaw sends the body as it
        // stands with HTTP 200.
        server.answerRaw("API.asmx/SetWlan", 200, "<Result><state>true</state><message></message></Result>");
        // The box's countdown after the set-up runs on the pool, not in the serial queue of later tests.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        ScreenRun run = ScreenRun.open(598, null);
        // Opening the spinner puts its dropdown in a window, and tapInWindows searches those
        // windows for the network name and taps it.
        run.view(R.id.spinnerSSID).performClick();
        assertTrue(ScreenRun.tapInWindows("门店WIFI"));
        ((MyEditText) run.view(R.id.tvPsw)).setInputValue("12345678");
        // The top button sends the chosen SSID and the typed password to the box.
        run.tapTopButton();

        ErpStandInServer.Recorded set = ScreenRun.waitFor(() -> server.lastRequest("API.asmx/SetWlan"));
        // The SSID has non-ASCII characters, so it is compared in its Uri.encode form, followed
        // directly by the password parameter.
        assertTrue(set.query, set.query.contains("ssid=" + Uri.encode("门店WIFI") + "&pwd=12345678"));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("加密盒设置成功")));
    }

    @Test
    public void electronicWarrantyTemplatesPulledUpAddTheNextPage() throws Exception {
        // The first page is ten id rows, and the grid must show all ten before the pull-up is
        // simulated.
        server.answer("electronic/warranty/templates", "{\"data\":[" + ScreenRun.idRows(10) + "]}");
        ScreenRun run = ScreenRun.open(192, null);
        GridView grid = run.view(R.id.gridView);
        assertNotNull(ScreenRun.waitFor(() -> grid.getAdapter().getCount() == 10 ? grid : null));

        // The next page answers with a single row, so a correct append gives 10 + 1 = 11 items.
        server.answer("electronic/warranty/templates", "{\"data\":[{\"id\":\"10\"}]}");
        PullToRefreshView pull = run.view(R.id.pullToRefreshView);
        // The footer listener is read by reflection and called directly, which stands in for the
        // pull-up gesture PullToRefreshView would detect.
        ReflectionHelpers.<PullToRefreshView.OnFooterRefreshListener>getField(pull, "mOnFooterRefreshListener").onFooterRefresh(pull);
        // Running the main looper one second ahead lets any delayed callbacks from the refresh
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Requests are matched by path suffix, and two calls show the second page was requested.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream()
                .filter(r -> r.path.endsWith("/electronic/warranty/templates")).count() == 2 ? grid : null));
        String sent = ScreenRun.sent(server, "electronic/warranty/templates").request;
        // Page numbers travel as strings in the JSON body, so the second page is sent as
        // "page":"2".
        assertTrue(sent, sent.contains("\"page\":\"2\""));
        assertEquals(11, grid.getAdapter().getCount());
    }

    @Test
    public void labelPrintHistoryListsTheBillsAndOpensANewLabelPrint() throws Exception {
        // One finished bill; the row is found by its user name.
        server.answer("label/print/main/list", "{\"data\":[{\"id\":\"4\",\"done\":\"1\",\"user_name\":\"李四\",\"number\":\"12\"}]}");
        ScreenRun run = ScreenRun.open(134, null);
        ListView bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1
                ? ScreenRun.findText(bills.getAdapter().getView(0, null, bills), "李四") : null));

        // On the history screen the top button opens a new label print.
        run.tapTopButton();
        assertTrue(run.fragment() instanceof LabelPrintFragment);
    }

    @Test
    public void barcodePrintAsksForTheAuditedBillsAndOpensTheOneChosen() throws Exception {
        // The path is written exactly as the app requests it.
        server.answer("destory/bill/query/bill", "{\"data\":[{\"bill_id\":\"8\",\"bill_code\":\"XS0008\",\"memberName\":\"王五\",\"bill_money\":\"99\"}]}");
        ScreenRun run = ScreenRun.open(160, null);
        ListView bills = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> bills.getAdapter().getCount() == 1 ? bills : null));
        // The bill list is requested with isAudit set to Y, so the query asks for audited bills
        // only.
        assertTrue(ScreenRun.sent(server, "destory/bill/query/bill").request.contains("\"isAudit\":\"Y\""));

        // Building the row view and clicking it opens the chosen bill.
        bills.getAdapter().getView(0, null, bills).performClick();
        ScreenRun.idle();
        // The newest fragment in the manager is the screen that was just opened, and its tag is
        // compared with "313".
        assertEquals("313", run.activity.getSupportFragmentManager().getFragments().get(
                run.activity.getSupportFragmentManager().getFragments().size() - 1).getTag());
    }

    @Test
    public void priceLabelsListTheLabelsAndAddTheOnePickedFromTheNames() throws Exception {
        AuthorizeVO mayAdd = new AuthorizeVO();
        // Permission id 378 is added before opening, so the top button offers adding a label.
        mayAdd.setPmsId("378");
        CacheStaticUtil.getInstall().addAuthorize(mayAdd);
        server.answer("set/price/label/list", "{\"data\":[{\"tagId\":\"1\",\"tagName\":\"一口价\"}]}");
        // The names list holds tag 1, which is already listed, and tag 2, which is new; only the
        // new one should be offered.
        server.answer("set/price/label/name/list", "{\"data\":[{\"id\":\"1\",\"tagName\":\"一口价\"},{\"id\":\"2\",\"tagName\":\"特价\",\"remark\":\"促销\"}]}");
        ScreenRun run = ScreenRun.open(126, null);
        ListView labels = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> labels.getAdapter().getCount() == 1 ? labels : null));

        run.tapTopButton();
        // The picker is a window added through the WindowManager, so it is polled for until
        // pickerGrid finds it attached.
        AbsListView names = ScreenRun.waitFor(() -> pickerGrid(run));
        assertNotNull(names);
        // Labels already listed are not offered again.
        assertEquals(1, names.getAdapter().getCount());
        names.getAdapter().getView(0, null, names).performClick();
        // Tapping the one name offered sends both its name and its remark to the add endpoint.
        String sent = ScreenRun.sent(server, "set/price/label/add").request;
        assertTrue(sent.contains("特价") && sent.contains("促销"));
    }

    @Test
    public void aNewPriceLabelIsSavedWithTheNameTypedAndNotWithoutOne() throws Exception {
        // The save answer reports success, which the screen shows as a dialog.
        server.answer("set/price/label/add", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(649, null);
        // On this screen the top button is the save action, so it must be visible.
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.btnTopOther).getVisibility());
        // With the name empty, the first tap brings up a dialog that asks for a price name.
        run.tapTopButton();
        assertNotNull(ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入价格名称"));

        ((MyEditText) run.view(R.id.tvPriceLabelName)).setInputValue("会员价");
        // The second tap, with a name typed, sends the add request.
        run.tapTopButton();
        assertTrue(ScreenRun.sent(server, "set/price/label/add").request.contains("会员价"));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功")));
    }

    @Test
    public void galleryPhotosOfTheScannedGoodsGoToTheUploadServiceWithTheCoverChosenInTheViewer() throws Exception {
        // The gallery asks for tags and the photo limit on start-up, and asks for goods by code
        // after a scan.
        server.answer("image/goods/tags", "{\"data\":[]}");
        server.answer("image/sort/imglimit", "{\"data\":4}");
        server.answer("image/sort/get", "{\"data\":[{\"goods_id\":\"77\",\"goods_name\":\"足金戒指\"}]}");
        GoodsImgPickMenuActivity menu = Robolectric.buildActivity(GoodsImgPickMenuActivity.class).setup().get();
        // The gallery entry of the menu starts GoodsImgPickGalleryActivity; the intent is captured
        // and used to build that activity.
        menu.findViewById(R.id.layoutBarcode2Gallery).performClick();
        Intent toGallery = shadowOf(menu).getNextStartedActivity();
        assertEquals(GoodsImgPickGalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        GoodsImgPickGalleryActivity gallery = Robolectric.buildActivity(GoodsImgPickGalleryActivity.class, toGallery).setup().get();
        // The screen tells replies apart by its last request: its start-up tags and photo limit come in first.
        ScreenRun.sent(server, "image/sort/imglimit");

        // onScan is called directly, the way a scanned code would arrive.
        gallery.onScan("B0077");
        assertTrue(ScreenRun.sent(server, "image/sort/get").request.contains("B0077"));
        ViewGroup cells = gallery.findViewById(R.id.layoutThumbnail);
        // The left side shows from the start: wait for the goods found to be listed there.
        ListView found = gallery.findViewById(R.id.listView);
        // The wait is on the goods list, but the lambda returns the thumbnail layout once one
        // goods row is shown.
        assertNotNull(ScreenRun.waitFor(() -> found.getAdapter().getCount() == 1 ? cells : null));
        // The add cell opens the picker window; its album entry asks the gallery for a photo.
        ((ViewGroup) ((ViewGroup) cells.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // windowView looks up a view inside the popup window rather than the activity's own
        // layout.
        ScreenRun.windowView(gallery, R.id.tvPhotograph).performClick();
        Intent toAlbum = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(GalleryAlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        ArrayList<SerializablePictureName> picked = new ArrayList<>();
        // The thumbnail path points at a real temp file, so the cell has an existing file to show.
        SerializablePictureName photo = new SerializablePictureName("IMG_0001.jpg");
        photo.setThumbnailPath(File.createTempFile("IMG_0001", ".jpg").getPath());
        picked.add(photo);
        // The album's answer is delivered by hand: a "selectedImgs" extra holding the one picture.
        shadowOf(gallery).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().putExtra("selectedImgs", picked));
        View cell = ((ViewGroup) cells.getChildAt(0)).getChildAt(0);
        // The add cell now carries the picture name as its tag, which shows it took the photo.
        assertEquals("IMG_0001.jpg", cell.getTag());

        // The photo opens in the viewer, which makes it the cover.
        ((ViewGroup) cell).getChildAt(0).performClick();
        Intent toViewer = shadowOf(gallery).getNextStartedActivityForResult().intent;
        CameraOptimizePicActivity viewer = Robolectric.buildActivity(CameraOptimizePicActivity.class, toViewer).setup().get();
        viewer.findViewById(R.id.tvSetBackground).performClick();
        // Confirming in the viewer sets the cover and finishes the viewer.
        confirm();
        assertTrue(viewer.isFinishing());
        // The viewer's result code and intent are handed back to the gallery as its activity
        // result.
        shadowOf(gallery).receiveResult(toViewer, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        // Confirm starts the upload service instead of making a request itself.
        gallery.findViewById(R.id.tvConfirm).performClick();
        Intent upload = shadowOf(gallery).getNextStartedService();
        assertEquals(UpImageManagerPictureService.class.getName(), upload.getComponent().getClassName());
        // The goods id comes from the lookup answer, and the single upload is marked as cover with
        // "1".
        assertEquals("77", upload.getStringExtra("goods_id"));
        ArrayList<?> uploads = (ArrayList<?>) upload.getSerializableExtra("upload");
        assertEquals(1, uploads.size());
        assertEquals("1", ((SerializablePictureName) uploads.get(0)).getIs_cover());
    }

    @Test
    public void aCodeScannedInTheGalleryWhileGoodsAreOpenAsksToSaveThemFirst() throws Exception {
        server.answer("image/goods/tags", "{\"data\":[]}");
        server.answer("image/sort/imglimit", "{\"data\":4}");
        server.answer("image/sort/get", "{\"data\":[{\"goods_id\":\"77\",\"goods_name\":\"足金戒指\"}]}");
        GoodsImgPickMenuActivity menu = Robolectric.buildActivity(GoodsImgPickMenuActivity.class).setup().get();
        menu.findViewById(R.id.layoutBarcode2Gallery).performClick();
        GoodsImgPickGalleryActivity gallery = Robolectric.buildActivity(GoodsImgPickGalleryActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // Waiting for the start-up requests keeps the scan from being mistaken for them.
        ScreenRun.sent(server, "image/sort/imglimit");
        gallery.onScan("B0077");
        // The first lookup must be recorded before the second scan, so the later lastRequest check
        // can only match the new code.
        ScreenRun.sent(server, "image/sort/get");
        ListView found = gallery.findViewById(R.id.listView);
        assertNotNull(ScreenRun.waitFor(() -> found.getAdapter().getCount() == 1 ? found : null));

        // A second code: the goods open are saved first when the user says so, then the code is looked up.
        gallery.onScan("B0078");
        assertNotNull(ScreenRun.told("是否保存上次操作"));
        confirm();
        // Confirming saves the open goods by starting the upload service with their id.
        assertEquals("77", shadowOf(gallery).getNextStartedService().getStringExtra("goods_id"));
        // Afterwards the second code is looked up, and the last lookup request carries it.
        assertNotNull(ScreenRun.waitFor(() -> server.lastRequest("image/sort/get").request.contains("B0078") ? found : null));
    }

    @Test
    public void cameraOpensOnceAllowedAndLooksUpTheScannedGoods() throws Exception {
        server.answer("image/goods/tags", "{\"data\":[]}");
        server.answer("image/sort/imglimit", "{\"data\":4}");
        // An empty lookup answer drives the "not found" toast at the end.
        server.answer("image/sort/get", "{\"data\":[]}");
        GoodsImgPickMenuActivity menu = Robolectric.buildActivity(GoodsImgPickMenuActivity.class).setup().get();
        menu.findViewById(R.id.layoutBarcode2Camera).performClick();
        // Without the camera permission the system is asked for it first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());

        // Both camera and storage must be granted before the menu starts the camera screen
        // directly.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.findViewById(R.id.layoutBarcode2Camera).performClick();
        Intent toCamera = shadowOf(menu).getNextStartedActivity();
        GoodsImgPickCameraActivity camera = Robolectric.buildActivity(GoodsImgPickCameraActivity.class, toCamera).setup().get();
        // The screen tells replies apart by its last request: its start-up tags and photo limit come
        // in before a search.
        ScreenRun.sent(server, "image/sort/imglimit");
        // A search with no barcode typed gives a toast and no request.
        camera.findViewById(R.id.tvSearch).performClick();
        assertNotNull(toast("请先输入条码"));
        ((EditText) camera.findViewById(R.id.metBarcode)).setText("B0078");
        camera.findViewById(R.id.tvSearch).performClick();
        assertTrue(ScreenRun.sent(server, "image/sort/get").request.contains("B0078"));
        assertNotNull(ScreenRun.waitFor(() -> toast("没有查询到商品条码(B0078)")));
    }

    @Test
    public void aCoverPickedFromTheGalleryIsCroppedIntoTheNewStylesPicture() throws Exception {
        // Writing the crop needs storage permission, granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenRun run = ScreenRun.open(1360, null);
        // Tapping the picture shows a choice dialog, and its btnCancel choice leads to
        // CropActivity.
        run.view(R.id.imgPicture1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        Intent toCrop = shadowOf(run.activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());

        // The crop is saved by an AsyncTask: run tasks on the pool, so that a task another test
        // left in the serial queue (a label print's 60 s countdown) does not hold it up.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        Intent toAlbum = shadowOf(crop).getNextStartedActivityForResult().intent;
        // CropActivity starts by asking the system for a picture with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, toAlbum.getAction());
        cropsThePickedPhoto(crop, toAlbum);
    }

    @Test
    public void aPhotoPickedWhileTheCropScreenWasRecreatedIsCroppedIntoTheNewStylesPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenRun run = ScreenRun.open(1360, null);
        run.view(R.id.imgPicture1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        Intent toCrop = shadowOf(run.activity).getNextStartedActivityForResult().intent;
        // Set before the crop activity is built, so its save task runs on the pool.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, toCrop).setup();
        // The pick request is taken from the first instance, before recreation.
        Intent toAlbum = shadowOf(controller.get()).getNextStartedActivityForResult().intent;

        // The system recreates the crop screen while the gallery is open; then the photo comes back.
        CropActivity crop = controller.recreate().get();
        cropsThePickedPhoto(crop, toAlbum);
    }

    /** Answers the crop screen's gallery request with a picture and confirms the crop. */
    private static void cropsThePickedPhoto(CropActivity crop, Intent toAlbum) throws Exception {
        // The gallery's answer is a file Uri of a freshly written PNG.
        shadowOf(crop).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picked"))));
        // Idling lets the crop screen load the picture before confirm is tapped.
        ScreenRun.idle();
        crop.findViewById(R.id.btnConfirm).performClick();

        // The save runs on a background task, so the test polls until the activity finishes.
        assertNotNull(ScreenRun.waitFor(() -> crop.isFinishing() ? crop : null));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The output Uri is read from the "LDH.OutputUri" extra, and the file it names must be
        // non-empty.
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("LDH.OutputUri");
        assertTrue(new File(cropped.getPath()).length() > 0);
    }

    private static File png(String prefix) throws Exception {
        // createTempFile gives a unique, existing file for each call.
        File picture = File.createTempFile(prefix, ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 400x400 ARGB bitmap is enough for crop and viewer; PNG is lossless, so the
            // quality of 100 makes no difference to the bytes.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // try-with-resources closes the stream first, so the file is complete when it is returned.
        return picture;
    }

    @Test
    public void thePhotoMenuRecreatedFromSavedStateStillOpensTheGallery() throws Exception {
        // The menu is recreated right after setup, so the click tests the instance restored from
        // saved state.
        GoodsImgPickMenuActivity menu = Robolectric.buildActivity(GoodsImgPickMenuActivity.class).setup().recreate().get();
        menu.findViewById(R.id.layoutBarcode2Gallery).performClick();
        assertEquals(GoodsImgPickGalleryActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopCostPictureIsStillShownAfterTheViewerIsRecreated() throws Exception {
        File picture = png("shopcost");
        // The extras mark a single shop-cost picture given by a file path.
        Intent look = new Intent(RuntimeEnvironment.getApplication(), ImageLookActivity.class)
                .putExtra("otherGoods", true).putExtra("shopCost", true).putExtra("path", picture.getPath());
        ImageLookActivity viewer = Robolectric.buildActivity(ImageLookActivity.class, look).setup().recreate().get();
        // The pager label shows the current index over the total, so "1/1" means the one picture
        // survived recreation.
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.pagerName)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private static void confirm() {
        // The newest dialog is taken; the id is spelled btnConfrim as it is in the layouts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfrim).performClick();
        // Idling lets the work posted by the confirm click run before the caller checks.
        ScreenRun.idle();
    }

    /** The grid of the picker window the screen added to the window manager. */
    private static AbsListView pickerGrid(ScreenRun run) {
        // Popup windows are views added to the WindowManager, so they are searched there and not
        // in the activity's layout.
        WindowManager windows = (WindowManager) run.activity.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            View grid = view.findViewById(R.id.gridview);
            // Only a window still attached counts, so a picker already closed is skipped.
            if (grid instanceof AbsListView && view.isAttachedToWindow()) {
                return (AbsListView) grid;
            }
        }
        // Returns null when no window holds the grid, so waitFor keeps polling.
        return null;
    }

    /** The text view of the latest toast (the app's toasts have their own view) holding this text. */
    private static View toast(String text) {
        // Returns null when no toast has been shown, which also lets waitFor poll.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ScreenRun.findText(toast.getView(), text);
    }
}
