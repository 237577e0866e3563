package com.jalreria.erp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.PrintErrorVO;
import com.jalreria.erp.vo.SerializablePictureName;
import com.jalreria.erp.vo.db.PickingTakePicturePictureVO;
import com.jalreria.erp.vo.db.PickingTakePictureRecordVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The upload services with work queued, started with the extras their callers put in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServicesTest {

    /**
     * A new server per test, closed after each, so one test's answers and requests never reach
     * another.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aGoodsPhotoIsPostedWithItsFileAndTheFileIsRemovedOnceAccepted() throws Exception {
        // Paths here are matched as endings, as countSent shows with endsWith, so a short suffix
        // stands for the full API path.
        server.answerRaw("image/sort/goods/photo", 200, "{}");
        // The file sits in the managed picture directory under the same name the upload list
        // gives, so the service can find it and remove it.
        File photo = file(PickingUtil.getInstall().getManagePicturePath(), "p1.jpg");
        ArrayList<SerializablePictureName> names = new ArrayList<>();
        names.add(new SerializablePictureName("p1.jpg", "1"));
        // as GoodsImgPickCameraActivity starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpImageManagerPictureService.class)
                .putExtra("queryByBarcode", true).putExtra("goods_id", "G1").putExtra("upload", names);
        Service service = Robolectric.buildService(UpImageManagerPictureService.class, intent).create().startCommand(0, 1).get();

        // The service stops itself once its queue is done, which marks the end of the upload.
        assertNotNull(waitFor(() -> shadowOf(service).isStoppedBySelf() ? true : null));
        ErpStandInServer.Recorded sent = server.lastRequest("image/sort/goods/photo");
        // The picture name is expected without its .jpg extension, both in the request and as the
        // multipart part name.
        assertTrue(sent.request, sent.request.contains("\"goods_id\":\"G1\"") && sent.request.contains("\"pictureName\":\"p1\""));
        assertTrue(sent.body.contains("name=\"p1\""));
        assertFalse(photo.exists());
        assertTrue(UpImageManagerPictureService.getUploadQueue().isEmpty());
    }

    @Test
    public void aPrintErrorIsSentAgainAfterAServerErrorUntilAcceptedThenTheServiceStops() throws Exception {
        // A 500 reply must not end the service; it is expected to send the same error again.
        server.answerRaw("print/error/up", 500, "busy");
        PrintErrorVO error = new PrintErrorVO();
        error.setType("1");
        error.setDescription("paper out");
        // as BasePrintFragment starts it after a failed print
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpPrintErrorService.class).putExtra("obj", error);
        Service service = Robolectric.buildService(UpPrintErrorService.class, intent).create().startCommand(0, 1).get();

        // At least two sends prove a retry happened, and the service must still be running at that
        // point.
        assertNotNull(waitFor(() -> countSent("print/error/up") >= 2 ? true : null));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Replacing the answer with state:true lets the next retry succeed, after which the
        // service must stop.
        server.answerRaw("print/error/up", 200, "{\"state\":true}");
        assertNotNull(waitFor(() -> shadowOf(service).isStoppedBySelf() ? true : null));
        assertTrue(server.lastRequest("print/error/up").request.contains("paper out"));
    }

    @Test
    public void aCartItemsPhotoIsPostedWithItsCartId() throws Exception {
        // An accepting reply with state:true; the rejecting test uses the same shape with
        // state:false.
        server.answerRaw("carts/item-image-video", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":\"\"}");
        File photo = uploadCartPhoto("c7", "cart.jpg");

        ErpStandInServer.Recorded sent = waitFor(() -> server.lastRequest("carts/item-image-video"));
        assertNotNull(sent);
        assertTrue(sent.body.contains("name=\"cart_id\"") && sent.body.contains("c7"));
        // The file goes in the part named image_key and keeps its own file name.
        assertTrue(sent.body.contains("name=\"image_key\"; filename=\"cart.jpg\""));
        // The photo is removed only after the reply is handled, so this waits for the file to
        // disappear.
        assertNotNull(waitFor(() -> photo.exists() ? null : true));
    }

    @Test
    public void aCartItemsPhotoTheServerRejectsIsKept() throws Exception {
        // state:false means rejected, so the photo must stay on disk.
        server.answerRaw("carts/item-image-video", 200, "{\"code\":200,\"state\":false,\"msg\":\"购物车不存在\",\"data\":\"\"}");
        File photo = uploadCartPhoto("c8", "cart8.jpg");

        assertNotNull(waitFor(() -> server.lastRequest("carts/item-image-video")));
        // The reply comes back on the main looper, as in the accepted case.
        for (int i = 0; i < 100 && photo.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Reaching here after up to 100 rounds with the file still present shows a rejected reply
        // does not delete it.
        assertTrue(photo.exists());
    }

    /** A cart item's photo as the scan screen stores it, with the service started for that cart. */
    private static File uploadCartPhoto(String cartId, String name) throws Exception {
        // The photo lives in the cache directory and is found by the service through the MediaBean
        // saved under the cart id as key.
        File photo = file(RuntimeEnvironment.getApplication().getCacheDir().getPath(), name);
        MediaBean media = new MediaBean();
        media.setType(1);
        media.setPath(photo.getPath());
        SharedPreferencesUtils.saveObject("MediaBean", cartId, media);
        CartListResultBean.CartsBean cart = new CartListResultBean.CartsBean();
        cart.setCart_id(cartId);
        ArrayList<CartListResultBean.CartsBean> carts = new ArrayList<>();
        carts.add(cart);
        // The service reads the list of carts from this extra and looks up each cart's saved
        // media.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartImageAndVideoUploadService.class)
                .putExtra("KEY_SINGLE_BUNDLE", carts);
        // Started and left running; tests poll the server and the file for its outcome.
        Robolectric.buildService(CartImageAndVideoUploadService.class, intent).create().startCommand(0, 1);
        return photo;
    }

    @Test
    public void aPickingPhotoWaitingInItsTableIsPostedAndRemovedOnceAccepted() throws Exception {
        // A null data list means no picture was rejected.
        server.answerRaw("picking/take/picture/up", 200, "{\"data\":null}");
        File photo = queuePickingPhoto("G1");
        // Started without an intent: the service reads its work from the picking tables filled by
        // queuePickingPhoto.
        Service service = Robolectric.buildService(UpPickingTakePictureService.class).create().get();

        assertNotNull(waitFor(() -> shadowOf(service).isStoppedBySelf() ? true : null));
        ErpStandInServer.Recorded sent = server.lastRequest("picking/take/picture/up");
        assertTrue(sent.request, sent.request.contains("\"goods\":\"G1\""));
        // The picture row's name becomes the uploaded file name.
        assertTrue(sent.body.contains("filename=\"G1.jpg\""));
        assertFalse(photo.exists());
        // Both the record keyed by goods id and the picture row keyed by file name must be removed
        // after acceptance.
        assertNull(DBManager.getInstall().queryById(PickingTakePictureRecordVO.class, "G1"));
        assertNull(DBManager.getInstall().queryById(PickingTakePicturePictureVO.class, "G1.jpg"));
    }

    @Test
    public void aPickingPhotoTheServerRejectsIsMarkedAndKept() throws Exception {
        // A data list naming the goods and picture marks them as rejected.
        server.answerRaw("picking/take/picture/up", 200, "{\"data\":[{\"goods\":\"G2\",\"pictureName\":\"G2.jpg\"}]}");
        File photo = queuePickingPhoto("G2");
        Service service = Robolectric.buildService(UpPickingTakePictureService.class).create().get();

        assertNotNull(waitFor(() -> shadowOf(service).isStoppedBySelf() ? true : null));
        PickingTakePictureRecordVO kept = (PickingTakePictureRecordVO) DBManager.getInstall().queryById(PickingTakePictureRecordVO.class, "G2");
        // The record is kept with upError set to 1 rather than deleted, and the file stays on
        // disk.
        assertEquals("1", kept.getUpError());
        assertTrue(photo.exists());
    }

    /** A goods' picking photo as the picking screen leaves it: the file, its picture row and its record. */
    private static File queuePickingPhoto(String goodsId) throws Exception {
        // The file goes in the take-picture directory under goodsId.jpg, the name the picture row
        // below also carries.
        File photo = file(PickingUtil.getInstall().getTakePicturePath(), goodsId + ".jpg");
        PickingTakePicturePictureVO picture = new PickingTakePicturePictureVO();
        picture.setGoodsId(goodsId);
        picture.setPictureName(goodsId + ".jpg");
        picture.setMode(1);
        picture.setPictureId("p-" + goodsId);
        DBManager.getInstall().insert(PickingTakePicturePictureVO.class, picture);
        PickingTakePictureRecordVO record = new PickingTakePictureRecordVO();
        record.setGoodsId(goodsId);
        // upError starts at 0 so the rejection test can see it change to 1.
        record.setUpError("0");
        DBManager.getInstall().insert(PickingTakePictureRecordVO.class, record);
        return photo;
    }

    private int countSent(String path) {
        int n = 0;
        for (ErpStandInServer.Recorded r : server.requests()) {
            // Counts every recorded request whose path ends with the given suffix, so repeated
            // sends to one path are each counted.
            n += r.path.endsWith(path) ? 1 : 0;
        }
        return n;
    }

    private static File file(String dir, String name) throws Exception {
        File file = new File(dir, name);
        // Creates the directory first, since the picture paths may not exist yet in a fresh test
        // environment.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough for the file to exist and be uploaded; the content is never
            // checked.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static <T> T waitFor(Callable<T> answer) throws Exception {
        // The deadline is 15 seconds of wall time; on timeout null is returned and each caller's
        // assertNotNull fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            // A non-null value ends the wait, so conditions are written to return null while still
            // waiting and true or a record once done.
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
