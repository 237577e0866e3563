/*
 * Shows one print-template paper passed in through the fragment arguments: a title line built from
 * its name, paper and size, and a preview image loaded with Picasso into a draggable image view.
 * onCreateView reads the paper object and barcode flag from the "obj" and "isBarcode" arguments,
 * and initViews fills the view from them. The top bar button is shown and wired in onResume and
 * hidden in onPause, and it hands both values on unchanged to the next fragment. The view is
 * inflated once and reused on later onCreateView calls.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.DragImageView;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.vo.PrintTemplatePaperVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PrintTemplatePaperDetailFragment extends BaseFragment {

    /**
     * initViews dereferences this without a null check, so the arguments must carry "obj" by the
     * time the view is first built.
     */
    private PrintTemplatePaperVO mPaperVO;
    private TextView mBtnTopOther;
    /**
     * Only passed through to the next fragment; it stays false when there are no arguments or the
     * key is absent.
     */
    private boolean mIsBarcode = false;
    private TextView mTvName;
    private int window_height;
    private int window_width;
    private int state_height;
    private DragImageView mImgView;

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mPaperVO = (PrintTemplatePaperVO) args.getSerializable("obj");
            mIsBarcode = args.getBoolean("isBarcode");
        }
        // initViews (title text and image load) runs only on the first inflate; later calls reuse
        // the view even though the arguments above are read again.
        if (mView == null) {
            mView = in.inflate(R.layout.fragment_print_template_paper_detail, container, false);
            initViews();
        }

        super.onCreateView(in, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        //名称
        mTvName = (TextView) mView.findViewById(R.id.tvName);
        // For name "Bill", paper "A4" and size "210x297" the title reads "Bill〖A4 210x297〗".
        mTvName.setText(mPaperVO.getName() + "〖" + mPaperVO.getPaper() + " " + mPaperVO.getSize() + "〗");

        //图片
        WindowManager wm = mBaseFragmentActivity.getWindowManager();
        // Display size in pixels, used to size the fallback image and to give the drag view its
        // screen bounds.
        window_width = wm.getDefaultDisplay().getWidth();
        window_height = wm.getDefaultDisplay().getHeight();
        mImgView = (DragImageView) mView.findViewById(R.id.imgView);
        try {
            // A non-empty preview file name is appended to the image server path and loaded;
            // otherwise the local no-picture drawable is shown, resized to the window and
            // center-cropped.
            if (!TextUtils.isEmpty(mPaperVO.getPreview_img())) {
                Picasso.with(mBaseFragmentActivity)
                        .load("http://images.vendor.example:8080/data/img/" + mPaperVO.getPreview_img())
                        .placeholder(R.drawable.diamond_no_picture)
                        .error(R.drawable.diamond_no_picture)
                        .tag(mBaseFragmentActivity)
                        .transform(new Transformation() {
                            // Picasso calls transform off the main thread, so the view setup is
                            // posted to the UI thread; the bitmap is returned unchanged so Picasso
                            // also delivers it through into().
                            @Override
                            public Bitmap transform(final Bitmap source) {
                                // Besides the bitmap, the drag view receives the activity and the
                                // screen bounds (height minus state_height, full width).
                                mImgView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImgView.setImageBitmap(source);
                                        mImgView.setmActivity(mBaseFragmentActivity);
                                        mImgView.setScreen_H(window_height - state_height);
                                        mImgView.setScreen_W(window_width);
                                    }
                                });

                                return source;
                            }

                            @Override
                            public String key() {
                                // Picasso uses this key in the cache key of transformed images; it
                                // is the same for every image.
                                return "square";
                            }
                        })
                        .into(mImgView);
            } else {
                Picasso.with(mBaseFragmentActivity)
                        .load(R.drawable.diamond_no_picture)
                        .resize(window_width, window_height)
                        .centerCrop()
                        .into(mImgView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button belongs to the host activity and is shared between fragments, so it is
        // configured on each resume and reset on pause.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("确定");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putSerializable("obj", mPaperVO);
                    data.putBoolean("isBarcode", mIsBarcode);
                    // Forwards the same paper object and barcode flag under the same keys they
                    // arrived with.
                    startNewFragment(802, data);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            // Hiding and clearing it on pause keeps the label from showing on the next fragment.
            mBtnTopOther.setVisibility(View.GONE);
            mBtnTopOther.setText("");
        }
    }

    @Override
    protected String getName() {
        return "请确认纸张";
    }

    @Override
    protected int getAction() {
        return 805;
    }
}
