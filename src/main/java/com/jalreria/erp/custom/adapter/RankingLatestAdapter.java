/*
 * Lists the entries of a ranking as rows, each with a name and masked phone, either a money amount
 * or a new-member count, a rank marker and a round avatar. Ranks 1 to 3 are drawn as fixed-size
 * medal images and other ranks as plain text. The avatar is either a sex-based default or a
 * downloaded photo cropped to a circle. setShowMember switches what the money column shows, and
 * tapping the avatar, not the row, hands the entry to IRankingLatestAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RankingEmployeeVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class RankingLatestAdapter extends MyBaseAdapter {

    /**
     * Avatar edge in pixels, 60dp, used both for the image view's size and for Picasso's resize.
     */
    private int viewWidth;

    /**
     * Read on every bind: true shows the new-member count, false shows the money amount.
     */
    private boolean showMember;

    private int width;// 会员编号宽度
    private int height;// 会员编号高度

    private IRankingLatestAdapterListener mListener;

    public RankingLatestAdapter(Context context, ArrayList<RankingEmployeeVO> list,
                                IRankingLatestAdapterListener listener) {
        super(context, list);
        mListener = listener;

        viewWidth = OtherUtil.dip2px(mContext, 60f);

        // These sizes apply only while tvNumber shows a medal drawable for ranks 1 to 3; other
        // ranks return to wrap_content.
        width = OtherUtil.dip2px(mContext, 20f);
        height = OtherUtil.dip2px(mContext, 27f);
    }

    /**
     * Rows already on screen keep their old text until they are bound again.
     */
    public void setShowMember(boolean showMember) {
        this.showMember = showMember;
    }

    public boolean isShowMember() {
        return showMember;
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        final RankingEmployeeVO vo = (RankingEmployeeVO) item;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_ranking_latest_item, null);
            holder = new ViewHolder();
            holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            // The avatar size is fixed once, when the row is created, since it never changes
            // between binds.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivAvar.getLayoutParams();
            layoutParams.width = viewWidth;
            layoutParams.height = viewWidth;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            holder.ivAvar.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (RankingLatestAdapter.ViewHolder) convertView.getTag();
        }

        // When the title is just the phone number, an anonymous label is shown in place of the
        // name, still followed by the masked phone.
        if (vo.getU_title().equals(vo.getMobile())) {
            holder.tvName.setText("匿名(" + generatePhone(vo.getMobile()) + ")");
        } else {
            holder.tvName.setText(vo.getU_title() + "(" + generatePhone(vo.getMobile()) + ")");
        }

        if (showMember) {
            holder.tvMoney.setText("新增会员：" + vo.getCount());
        } else {
            // An empty money string shows "￥0" rather than a bare currency sign.
            if (!TextUtils.isEmpty(vo.getMoney())) {
                holder.tvMoney.setText("￥" + vo.getMoney());
            } else {
                holder.tvMoney.setText("￥0");
            }
        }
        // Each branch sets size, text and background together because rows are recycled. For
        // example, a row that showed rank 2 and is rebound to rank 7 must drop the medal, go back
        // to wrap_content and show "7".
        if ("1".equals(vo.getRank())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvNumber.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.tvNumber.setLayoutParams(layoutParams);
            holder.tvNumber.setText("");
            holder.tvNumber.setBackgroundResource(R.drawable.number_1);
        } else if ("2".equals(vo.getRank())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvNumber.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.tvNumber.setLayoutParams(layoutParams);
            holder.tvNumber.setText("");
            holder.tvNumber.setBackgroundResource(R.drawable.number_2);
        } else if ("3".equals(vo.getRank())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvNumber.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.tvNumber.setLayoutParams(layoutParams);
            holder.tvNumber.setText("");
            holder.tvNumber.setBackgroundResource(R.drawable.number_3);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvNumber.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.tvNumber.setLayoutParams(layoutParams);
            holder.tvNumber.setText(vo.getRank());
            holder.tvNumber.setBackground(null);
        }

        String photo = vo.getPhoto();
        // With no photo, sex 0 picks the man image and any other value the woman image; the same
        // choice serves as placeholder and error image in the download branch.
        if (TextUtils.isEmpty(photo)) {
            int ind = R.drawable.img_sex_man;
            if (vo.getSex() != 0) {
                ind = R.drawable.img_sex_woman;
            }
            Picasso.with(mContext).load(ind).config(Bitmap.Config.RGB_565).tag(mContext).into(holder.ivAvar);
        } else {
            // The photo id is combined with "1" and empty group and size arguments to build the
            // download URL.
            String avar = "1";
            String downloadImgUrl = UrlManager.getDownloadImgUrl(avar, "", photo, "");
            Picasso.with(mContext).load(downloadImgUrl).placeholder(vo.getSex() == 0 ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                    .error(vo.getSex() == 0 ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                    .resize(viewWidth, viewWidth).config(Bitmap.Config.RGB_565).tag(mContext)
                    .transform(new Transformation() {

                        // Picasso uses this key to tell this transformation's cached results apart
                        // from other transformations of the same image.
                        @Override
                        public String key() {
                            return "square";
                        }

                        @Override
                        public Bitmap transform(final Bitmap source) {
                            Bitmap result = ImageUtil.getCircleBitmap(source);
                            if (result != source) {
                                source.recycle();
                            }
                            return result;
                        }
                    }).into(holder.ivAvar);
        }

        // Only the avatar listens for taps, and a null listener makes the tap do nothing.
        holder.ivAvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemDetail(vo);
                }
            }
        });

        return convertView;
    }

    /**
     * Keeps the first three and last four characters of an 11-character number, so "12345678901"
     * becomes "123****8901". An empty value, or one of any other length, yields a fixed, fully
     * masked string.
     */
    public String generatePhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "1**********";
        }
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        } else {
            return "1**********";
        }
    }

    class ViewHolder {
        RecyclerImageView ivAvar;
        TextView tvName;
        TextView tvMoney;
        TextView tvNumber;
    }

    /**
     * Receives the entry whose avatar was tapped.
     */
    public interface IRankingLatestAdapterListener {
        void onItemDetail(RankingEmployeeVO vo);
    }
}
