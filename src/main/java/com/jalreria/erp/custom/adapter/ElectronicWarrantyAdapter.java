/*
 * Shows electronic warranty cards as grid cells. Each cell has a title, a marker shown when the
 * card is selected, and a badge that differs for primary and free cards. Each cell also has an
 * image that Picasso loads at a fixed size worked out once from the available width. A tap on a
 * cell passes that cell's data object to the listener given to the constructor.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ElectronicWarrantyVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 电子保卡 列表适配器
 */
public class ElectronicWarrantyAdapter extends MyBaseAdapter {

    /**
     * Receives the item of the tapped cell; it is called directly from each click, so it must be
     * non-null.
     */
    private IElectronicWarrantyAdapterListener mListener;

    //图片宽度
    private int mWidth;
    //图片高度
    private int mHeight;


    public ElectronicWarrantyAdapter(Context context, ArrayList<ElectronicWarrantyVO> mList, IElectronicWarrantyAdapterListener listener, int width) {
        super(context, mList);
        this.mListener = listener;
        // Two columns share the width after 80 pixels are taken off, and the height keeps a 1:1.42
        // ratio, e.g. width 1080 gives (1080-80)/2 = 500 wide and 500*1.42 = 710 high.
        mWidth = (width - 80) / 2;
        mHeight = (int) (mWidth * 1.42);
    }

    /**
     * 页面控件的赋值
     *
     * @param object      数据类
     * @param convertView 页面实例
     */
    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {

        ViewHoler holer;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.custom_print_electronic_warranty_item, null);
            holer = new ViewHoler();
            holer.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holer.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holer.imgView = (ImageView) convertView.findViewById(R.id.imgView);
            holer.titleImgView = (ImageView) convertView.findViewById(R.id.titleImgView);
            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        final ElectronicWarrantyVO vo = (ElectronicWarrantyVO) object;
        holer.tvName.setText(vo.getTitle());
        // Both branches set visibility because a recycled cell keeps the state of the item it
        // showed before.
        if (vo.isSelected()) {
            holer.titleText.setVisibility(View.VISIBLE);
        } else {
            holer.titleText.setVisibility(View.GONE);
        }
        if (vo.isPrimary()) {
            holer.titleImgView.setBackgroundResource(R.drawable.electronic_private);
        } else {
            holer.titleImgView.setBackgroundResource(R.drawable.electronic_free);
        }
        // The listener is reattached on every bind so it captures the current item rather than the
        // one the recycled cell first displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(vo);
            }
        });

        // An empty image address loads the bundled default picture at the same size, so every cell
        // keeps the same dimensions.
        if (!TextUtils.isEmpty(vo.getImg())) {
            // Tagging the request with the context groups all loads started by this screen so
            // Picasso can pause or cancel them together.
            Picasso.with(mContext)
                    .load(vo.getImg()).placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .tag(mContext)
                    .into(holer.imgView);
        } else {
            //默认图片
            Picasso.with(mContext).load(R.drawable.diamond_no_picture)
                    .resize(mWidth, mHeight)
                    .centerCrop()
                    .into(holer.imgView);
        }
        return convertView;
    }

    public void exit() {
    }

    class ViewHoler {
        ImageView imgView;
        ImageView titleImgView;
        TextView tvName;
        TextView titleText;
    }

    public interface IElectronicWarrantyAdapterListener {
        void onClick(ElectronicWarrantyVO vo);
    }
}
