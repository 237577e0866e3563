/*
 * Collects four photos, for the ID front, ID back, customer portrait and goods slots, and merges
 * them into one 2x2 JPEG. Each of the four buttons deletes its slot's file and passes the slot
 * number 1–4 to startNewFragment. Every onCreateView runs setValues, which decodes whichever JPEGs
 * now exist in the buy-back picture directory into the four bitmap fields and shows them as button
 * backgrounds. The Save button in the activity's top bar is wired in onResume and hidden in
 * onPause; it calls onSave, which tiles those same fields into joinpic.jpg and closes the
 * fragment. setValues, join and recyleBitmap all share the bitmap fields, and onDestroy recycles
 * them.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.PickingUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BuyBackGoodsJoinPictureFragment extends BaseFragment{


    private Button mBtnCustomIDFront;
    private Button mBtnCustomIDBack;
    private Button mBtnCustomHead;
    private Button mBtnGoods;

    private Bitmap mBitmapIDFront;
    private Bitmap mBitmapIDBack;
    private Bitmap mBitmapCustom;
    private Bitmap mBitmapGoods;

    /**
     * Thickness in pixels of the #f18b30 bars that join paints between tiles, used for both the
     * vertical and the horizontal gap.
     */
    private static final int BITMAP_SPACE = 8;
    private TextView mBtnTopOther;

    private int mWidth;
    private int mHeight;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        // mBaseFragmentActivity is dereferenced here, so it must already be set when onCreate
        // runs.
        Display display = mBaseFragmentActivity.getWindowManager().getDefaultDisplay();
        //显示屏宽度像素
        mWidth = display.getWidth();
        //显示屏高度像素
        mHeight = display.getHeight();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mView survives view recreation, so inflation, listener setup and the file wipe happen
        // only the first time; later calls reuse the same view and only refresh the images.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_buy_back_goods_join_picture, container, false);

            initViews();

            // Removes all five files, including any earlier joinpic.jpg, so a new instance starts
            // with empty slots rather than photos left from before.
            deleteAllPic();
        }

        // Runs on every call, so each time the view is shown again the buttons reflect the files
        // currently on disk.
        setValues();

        super.onCreateView(inflater, container, savedInstanceState);
        return  mView;
    }

    private  void initViews(){

        // The Save button belongs to the hosting activity's top bar, not to this layout; it is
        // fetched here and configured in onResume.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton( );

        mBtnCustomIDFront = (Button) mView.findViewById(R.id.btnCustomIDFront);
        mBtnCustomIDFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Slot numbers are 1 ID front, 2 ID back, 3 customer portrait and 4 goods;
                // startFragment's file choice and the "type" extra both depend on this mapping.
                int nType = 1;
                startFragment(nType);

            }
        });

        mBtnCustomIDBack = (Button) mView.findViewById(R.id.btnCustomIDBack);
        mBtnCustomIDBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nType = 2;
                startFragment(nType);

            }
        });


        mBtnCustomHead = (Button) mView.findViewById(R.id.btnCustomHead);
        mBtnCustomHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nType = 3;
                startFragment(nType);

            }
        });


        mBtnGoods = (Button) mView.findViewById(R.id.btnGoodsPicture);
        mBtnGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int nType = 4;
                startFragment(nType);

            }
        });
    }

    private  void deleteAllPic(){

        deletePic("idbackpic.jpg");
        deletePic("idfrontpic.jpg");
        deletePic("custompic.jpg");
        deletePic("goodspic.jpg");
        deletePic("joinpic.jpg");

    }



    /**
     * Builds the full path from PickingUtil's buy-back picture directory and deletes it through
     * PickingUtil's deleteFile.
     */
    private  void deletePic(String strFileName){

        String destPath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + strFileName;

        PickingUtil.getInstall().deleteFile(destPath);

    }


    /**
     * Each of the four blocks resets the button to the plain color, recycles the old bitmap, then
     * decodes the file and uses it as the background only if decoding succeeded. A missing or
     * unreadable file makes decodeFile return null, so that slot keeps the plain color and its
     * field stays null, which onSave and join treat as an empty slot.
     */
    private  void  setValues(){



        String strPath = PickingUtil.getInstall().getBuyBackGoodsPicturePath();

        String strIDFrontPic =   strPath + File.separator + "idfrontpic.jpg";
        // The plain color is set before recycling so the button no longer draws from the bitmap
        // that is about to be recycled.
        mBtnCustomIDFront.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
        if(mBitmapIDFront != null && !mBitmapIDFront.isRecycled()){
            mBitmapIDFront.recycle();
            mBitmapIDFront = null;
        }
        // Decodes at full file resolution; join later tiles this full-size bitmap.
        mBitmapIDFront = BitmapFactory.decodeFile(strIDFrontPic);
        if(mBitmapIDFront != null){
            mBtnCustomIDFront.setBackground(new BitmapDrawable(mBitmapIDFront));
        }


        String strIDBackPic = strPath + File.separator + "idbackpic.jpg";
        mBtnCustomIDBack.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
        if(mBitmapIDBack != null && !mBitmapIDBack.isRecycled() ){
            mBitmapIDBack.recycle();
            mBitmapIDBack = null;
        }
        mBitmapIDBack = BitmapFactory.decodeFile(strIDBackPic);
        if(mBitmapIDBack != null){
            mBtnCustomIDBack.setBackground(new BitmapDrawable(mBitmapIDBack));
        }


        String strCustom =   strPath + File.separator + "custompic.jpg";
        mBtnCustomHead.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
        if(mBitmapCustom != null && !mBitmapCustom.isRecycled() ){
            mBitmapCustom.recycle();
            mBitmapCustom = null;
        }
        mBitmapCustom = BitmapFactory.decodeFile(strCustom);
        if(mBitmapCustom != null){
            mBtnCustomHead.setBackground(new BitmapDrawable(mBitmapCustom));
        }


        String strGoods =   strPath + File.separator + "goodspic.jpg";
        mBtnGoods.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
        if(mBitmapGoods != null && !mBitmapGoods.isRecycled() ){
            mBitmapGoods.recycle();
            mBitmapGoods = null;
        }
        mBitmapGoods = BitmapFactory.decodeFile(strGoods);
        if(mBitmapGoods != null){
            mBtnGoods.setBackground(new BitmapDrawable(mBitmapGoods));
        }



    }


    /**
     * Deletes the chosen slot's old file first, so if no new file appears, setValues shows the
     * slot as empty on return instead of the stale image. Any nType outside 1–4 deletes nothing
     * but is still passed on.
     */
    private  void startFragment(int nType){

        switch (nType){
            case 1:
                deletePic("idfrontpic.jpg");
                break;
            case 2:
                deletePic("idbackpic.jpg");
                break;
            case 3:
                deletePic("custompic.jpg");
                break;
            case 4:
                deletePic("goodspic.jpg");
                break;
            default:
                break;
        }


        Bundle bundle = new Bundle();

        bundle.putInt("type",nType);


        // The slot number travels in the bundle under "type", and the fixed code 535 goes to
        // startNewFragment.
        startNewFragment(535,bundle);

    }

    @Override
    protected int getAction() {
        return 534;
    }

    @Override
    protected String getName() {
        // The title 照片拍摄 means "photo capture".
        return "照片拍摄";
    }

    private void onSave(){

        // Shows 没有照片不能保存 ("cannot save without photos") when all four slots are empty; join needs
        // at least one non-null bitmap to size its tiles.
        if( mBitmapGoods == null && mBitmapCustom == null && mBitmapIDFront == null && mBitmapIDBack == null){

            mPromptUtil.showPrompts(mBaseFragmentActivity,"没有照片不能保存");
            return;
        }

        // join() is caught for OutOfMemoryError as well, since a 2x2 ARGB_8888 canvas of camera
        // photos can be very large. The fragment closes only when the join file was written;
        // otherwise a prompt is shown and the fragment stays open.
        try {
            join(mBitmapIDFront, mBitmapIDBack, mBitmapCustom, mBitmapGoods);
        } catch (Exception| OutOfMemoryError e) {
            mPromptUtil.showPrompts(mBaseFragmentActivity,"照片保存失败");
            return;
        }

        // Reached only after join and saveBitmap returned normally.
        closeFragment();
    }


    @Override
    public void onResume(){
        super.onResume();


        // mBtnTopOther is assigned only in initViews, hence the null check. The listener is
        // replaced on each resume, so the top button always targets this instance's onSave while
        // it is in front.
        if(mBtnTopOther != null){
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Clears and hides the shared top button so other screens do not show a Save action bound
        // to this fragment.
        if(mBtnTopOther != null){
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        recyleBitmap();

    }


    /**
     * For each live bitmap, the button first gets the plain color, so no view keeps the bitmap as
     * its background once it is recycled. The fields are nulled, so a repeated call does nothing.
     */
    private  void  recyleBitmap(){


        if(mBitmapIDFront != null && !mBitmapIDFront.isRecycled()){
            mBtnCustomIDFront.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
            mBitmapIDFront.recycle();
            mBitmapIDFront = null;
        }

        if(mBitmapIDBack != null && !mBitmapIDBack.isRecycled() ){
            mBtnCustomIDBack.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
            mBitmapIDBack.recycle();
            mBitmapIDBack = null;
        }

        if(mBitmapCustom != null && !mBitmapCustom.isRecycled() ){
            mBtnCustomHead.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
            mBitmapCustom.recycle();
            mBitmapCustom = null;
        }
        if(mBitmapGoods != null && !mBitmapGoods.isRecycled() ){
            mBtnGoods.setBackground(new ColorDrawable(Color.parseColor("#f18b30")));
            mBitmapGoods.recycle();
            mBitmapGoods = null;
        }

    }



    /**
     * Tile size comes from the first non-null bitmap in the order ID front, ID back, customer,
     * goods, and every bitmap is drawn unscaled at its tile origin. With 1000x800 tiles the canvas
     * is 2008x1608, with tiles at (0,0), (1008,0), (0,808) and (1008,808). In ARGB_8888 that takes
     * 2008*1608*4 = 12,915,456 bytes.
     */
    private  void join(Bitmap BitmapIDFront, Bitmap BitmapIDBack, Bitmap BitmapCustom, Bitmap BitmapGoods){



        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#f18b30"));

        int nItemWidth = 0;
        int nItemHeight = 0;


        if(BitmapIDFront != null){

            nItemWidth = BitmapIDFront.getWidth();
            nItemHeight = BitmapIDFront.getHeight();

        }else if (BitmapIDBack != null){

            nItemWidth = BitmapIDBack.getWidth();
            nItemHeight = BitmapIDBack.getHeight();

        }else if(BitmapCustom != null){

            nItemWidth = BitmapCustom.getWidth();
            nItemHeight = BitmapCustom.getHeight();

        }else if(BitmapGoods != null){
            nItemWidth = BitmapGoods.getWidth();
            nItemHeight = BitmapGoods.getHeight();

        }

        // Only one BITMAP_SPACE is added per axis because a 2x2 grid has a single gap in each
        // direction.
        int nJoinWidth = BITMAP_SPACE + (2 * nItemWidth);
        int nJoinHeight = BITMAP_SPACE + (2 * nItemHeight);

        // 2x2 拼图，图片之间留出 BITMAP_SPACE 像素的分隔条
        Bitmap bitmap = Bitmap.createBitmap(nJoinWidth, nJoinHeight, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bitmap);

        if(BitmapIDFront != null){
            canvas.drawBitmap(BitmapIDFront, 0, 0, null);

        }
        // Vertical bar between the top tiles, spanning x 1000 to 1008 and y 0 to 800 in the
        // 1000x800 example. The bars are drawn whether or not the neighbouring slots hold a photo.
        canvas.drawRect(nItemWidth, 0, (nItemWidth + BITMAP_SPACE), nItemHeight, paint );



        if(BitmapIDBack != null){
            canvas.drawBitmap(BitmapIDBack, (nItemWidth + BITMAP_SPACE), 0, null);

        }


        // Full-width horizontal bar separating the rows, at y 800 to 808 in the example.
        canvas.drawRect(0, nItemHeight, nJoinWidth, (nItemHeight + BITMAP_SPACE), paint );



        if(BitmapCustom != null){
            canvas.drawBitmap(BitmapCustom, 0, (nItemHeight + BITMAP_SPACE), null);

        }
        // Vertical bar for the bottom row, running from y 808 to the canvas bottom at 1608 in the
        // example.
        canvas.drawRect(nItemWidth, (nItemHeight + BITMAP_SPACE), (nItemWidth + BITMAP_SPACE), nJoinHeight, paint );

        if(BitmapGoods != null){
            canvas.drawBitmap(BitmapGoods, (nItemWidth + BITMAP_SPACE), (nItemHeight + BITMAP_SPACE), null);

        }



        saveBitmap(bitmap);

    }

    private  void saveBitmap(Bitmap bitmap){

        try {


            // The same directory that setValues and deletePic use, so joinpic.jpg sits next to the
            // four slot files.
            String strPath = PickingUtil.getInstall().getBuyBackGoodsPicturePath();
            String destPath = strPath + File.separator + "joinpic.jpg";

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is compressed fully into memory first and then written to joinpic.jpg,
            // which is overwritten if present. Write errors are passed on to the caller, which
            // reports them.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] buff = baos.toByteArray();

            File fileTemp = new File(destPath);
            FileOutputStream fos = new FileOutputStream(fileTemp);
            fos.write(buff);

            fos.close();
        }catch (Exception e){
            // Wraps checked IO exceptions as unchecked, so neither join nor onSave needs a throws
            // clause, and onSave's catch of Exception still receives it.
            throw new RuntimeException(e);
        }

    }

}
