/*
 * Lays out key/value text pairs inside a LinearLayout, two items per horizontal row, and reuses
 * the already inflated items when it is called again with new data. The static get caches one
 * creator on the parent's view tags. The list of item views is also stored on the parent under
 * TAG_PARENT, so each create call can compare the new count with the old one and only inflate,
 * refill or remove the difference. A LayoutProvider supplies row containers, item views and their
 * title and value TextViews. Setters keyed by item index override the separator, text size, colour
 * and binders for single items, and all style settings take effect only when items are next filled
 * by create.
 */
package com.jalreria.erp.util.creator;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutCommodityDetailDynamicItemWithOneTitleBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicDetailLayoutCreator {
    private static final String TAG = "LayoutCreator";
    /**
     * View-tag keys: TAG_CREATOR holds the creator cached by get, and TAG_PARENT holds the list of
     * item views that create compares against.
     */
    private static final int TAG_CREATOR = R.id.tag_creator;
    private static final int TAG_PARENT = R.id.tag_parent;

    /**
     * Drops the cached creator and the item list along with all child views, so the next get
     * builds a fresh creator and the next create starts from an empty layout.
     */
    public static void clear(LinearLayout parent) {
        if (parent == null) {
            return;
        }
        parent.setTag(null);
        parent.setTag(TAG_CREATOR, null);
        parent.setTag(TAG_PARENT, null);
        parent.removeAllViews();
    }

    private Context context;
    /**
     * Item views in data order; item i sits in row i / 2 at column i % 2, and this is the same
     * list object that is kept on the parent under TAG_PARENT.
     */
    private List<ViewGroup> singleItems;
    private LinearLayout parent;
    private LayoutInflater inflater;
    /**
     * Per-item overrides, keyed by item index (the position passed to bindData) rather than by
     * visual row; an entry here wins over the matching global setting.
     */
    private SparseArray<Pair<Integer, Integer>> sizeArray = new SparseArray<>();
    private SparseArray<Pair<TBinder.Binder<TextView>, TBinder.Binder<TextView>>> binderArray = new SparseArray<>();
    private SparseArray<TBinder.Binder<ViewGroup>> itemBinderArray = new SparseArray<>();
    private SparseArray<Pair<Integer, Integer>> colorArray = new SparseArray<>();
    private SparseArray<String> separatorArray = new SparseArray<>();
    /**
     * Null means a full-width colon is appended, an empty string means no separator, and any other
     * value is appended unless the key already ends with it.
     */
    private String separator;
    /**
     * Zero means unset for these four globals, so a colour value of 0 cannot be applied through
     * setTextColor.
     */
    private int leftTextSize;
    private int rightTextSize;
    private int leftColor;
    private int rightColor;
    private LayoutProvider provider;

    public DynamicDetailLayoutCreator(Context context, LinearLayout parent) {
        this.parent = parent;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.provider = createDefault();
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * Takes precedence over the global separator; an empty string here leaves the key unchanged,
     * because every key ends with the empty string.
     */
    public void addSeparator(int row, String separator) {
        this.separatorArray.put(row, separator);
    }

    public void setNoSeparator() {
        this.separator = "";
    }

    /**
     * Sizes given here are applied through TextView.setTextSize(float), which also uses sp.
     */
    public void addTextSize(int row, int size) {
        addTextSize(row, size, size);
    }

    public void addTextSize(int row, int leftSize, int rightSize) {
        Pair<Integer, Integer> pair = Pair.create(leftSize, rightSize);
        this.sizeArray.put(row, pair);
    }

    public void addTextColor(int row, int color) {
        addTextColor(row, color, color);
    }

    /**
     * Either binder may be null. bindData runs binders before colours and sizes, so a colour or
     * size a binder sets is overwritten whenever an override or a non-zero global exists.
     */
    public void setBinder(int row, TBinder.Binder<TextView> leftBinder, TBinder.Binder<TextView> rightBinder) {
        Pair<TBinder.Binder<TextView>, TBinder.Binder<TextView>> pair = Pair.create(leftBinder, rightBinder);
        this.binderArray.put(row, pair);
    }

    public void setItemBinder(int row, TBinder.Binder<ViewGroup> binder) {
        this.itemBinderArray.put(row, binder);
    }

    public void addTextColor(int row, int leftColor, int rightColor) {
        Pair<Integer, Integer> pair = Pair.create(leftColor, rightColor);
        this.colorArray.put(row, pair);
    }

    /**
     * Global sizes in sp, used for items without an addTextSize entry; 0 keeps the layout's own
     * size.
     */
    public void setTextSize(int leftTextSize, int rightTextSize) {
        this.leftTextSize = leftTextSize;
        this.rightTextSize = rightTextSize;
    }

    public void setLayoutProvider(LayoutProvider provider) {
        this.provider = provider;
    }

    //单位为sp
    public void setTextSize(int textSize) {
        setTextSize(textSize, textSize);
    }

    public void setTextColor(int textColor) {
        setTextColor(textColor, textColor);
    }

    public void setTextColor(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    private LayoutProvider getProvider() {
        // Falls back to a new default provider when setLayoutProvider was given null.
        return this.provider == null ? createDefault() : this.provider;
    }

    //遍历生成视图
    public <K extends CharSequence, V extends CharSequence> void create(List<Pair<K, V>> data) {
        // Null or empty data clears all children and the stored item list, but keeps the cached
        // creator and its settings.
        int count = data == null ? 0 : data.size();
        if (count == 0) {
            parent.removeAllViews();
            parent.setTag(TAG_PARENT, null);
            return;
        }
        // Item list left on this parent by the previous create; its size decides which of the four
        // branches below runs.
        this.singleItems = (List<ViewGroup>) parent.getTag(TAG_PARENT);
        LinearLayout lastFull = null;
        if (singleItems == null || singleItems.size() == 0) {
            //第一次创建
            build(data, 0, count, null);
        } else if (count == singleItems.size()) {
            //直接修改数据
            setData(data, count);
        } else if (count > singleItems.size()) {
            //数据多了，新增内容
            //先将原有的内容如数写入，
            setData(data, singleItems.size());
            // Example: 3 old items and 6 new ones. Items 0-2 are refilled, then build puts item 3
            // into the row of item 2 and items 4 and 5 into a new row. With an even old count the
            // last row is already full, so build starts a new one.
            if (singleItems.size() % 2 == 0) {
                //偶数,需要新建行,lastFull=null
                build(data, singleItems.size(), count, null);
            } else {
                //奇数,从最后一项开始循环新建
                build(data, singleItems.size(), count, singleItems.get(singleItems.size() - 1));
            }
            // Returning early is fine because build appended to the list object already stored on
            // the parent, so the tag stays current.
            return;
        } else {
            //数据少了，删除不必要的内容
            List<ViewGroup> remove = new ArrayList<>();
            // lastFull makes sure each row is handled once. A row is removed whole unless its
            // first surplus item is the odd, right-hand one at index count; then only that item
            // goes and the row keeps its left item. Example: 5 down to 3, i=3 removes item 3 from
            // row 1 and i=4 removes row 2; 5 down to 2, i=2 removes row 1, i=3 is skipped, and i=4
            // removes row 2.
            for (int i = count; i < singleItems.size(); i++) {
                ViewGroup v = singleItems.get(i);
                remove.add(v);
                if (v != null) {
                    LinearLayout full = (LinearLayout) v.getParent();
                    if (full != null && full != lastFull) {
                        if ((i == count) && (i % 2 == 0) || i != count) {
                            //正好是要删除单元所在行的第一个，而且要删的行是偶数行，则删除此行
                            //要删的行是奇数行则按照下面的删除
                            parent.removeView(full);
                        } else {
                            full.removeView(v);
                        }
                        lastFull = full;
                    }
                }
            }
            // Trims the list so its size again equals count before the refill.
            singleItems.removeAll(remove);
            //重新设置数据
            setData(data, count);
        }
        // Needed after the first build, where build created a new list that is not yet on the
        // parent.
        parent.setTag(TAG_PARENT, singleItems);
    }

    private int getSize(CharSequence[] strings) {
        return strings == null ? 0 : strings.length;
    }

    public void create(CharSequence[] keys, CharSequence[] values) {
        // Extra entries in the longer array are ignored; for example, 4 keys and 3 values give 3
        // items.
        int count = Math.min(getSize(keys), getSize(values));
        if (count == 0) {
            parent.removeAllViews();
            parent.setTag(TAG_PARENT, null);
            return;
        }
        // Same four-way reuse logic as the list variant above, indexing the two arrays instead of
        // the pairs.
        this.singleItems = (List<ViewGroup>) parent.getTag(TAG_PARENT);
        LinearLayout lastFull = null;
        if (singleItems == null || singleItems.size() == 0) {
            //第一次创建
            build(keys, values, 0, count, null);
        } else if (count == singleItems.size()) {
            //直接修改数据
            setData(keys, values, count);
        } else if (count > singleItems.size()) {
            //数据多了，新增内容
            //先将原有的内容如数写入，
            setData(keys, values, singleItems.size());
            if (singleItems.size() % 2 == 0) {
                //偶数,需要新建行,lastFull=null
                build(keys, values, singleItems.size(), count, null);
            } else {
                //奇数,从最后一项开始循环新建
                build(keys, values, singleItems.size(), count, singleItems.get(singleItems.size() - 1));
            }
            return;
        } else {
            //数据少了，删除不必要的内容
            List<ViewGroup> remove = new ArrayList<>();
            for (int i = count; i < singleItems.size(); i++) {
                ViewGroup v = singleItems.get(i);
                remove.add(v);
                if (v != null) {
                    LinearLayout full = (LinearLayout) v.getParent();
                    if (full != null && full != lastFull) {
                        if ((i == count) && (i % 2 == 0) || i != count) {
                            //正好是要删除单元所在行的第一个，而且要删的行是偶数行，则删除此行
                            //要删的行是奇数行则按照下面的删除
                            parent.removeView(full);
                        } else {
                            full.removeView(v);
                        }
                        lastFull = full;
                    }
                }
            }
            singleItems.removeAll(remove);
            //重新设置数据
            setData(keys, values, count);
        }
        parent.setTag(TAG_PARENT, singleItems);
    }

    /**
     * Refills the first count existing items in place with fresh text, then reapplies binders,
     * colours and sizes.
     */
    private <K extends CharSequence, V extends CharSequence> void setData(List<Pair<K, V>> data, int count) {
        for (int i = 0; i < count; i++) {
            ViewGroup viewGroup = singleItems.get(i);
            TextView tvTitle = getProvider().provideTitle(context, viewGroup, i);
            TextView tvValue = getProvider().provideValue(context, viewGroup, i);
            setKey(tvTitle, data.get(i).first, data.get(i).second, i);
            setValue(tvValue, data.get(i).second);
            bindData(viewGroup, tvTitle, tvValue, i);
        }
    }

    private void setData(CharSequence[] keys, CharSequence[] values, int count) {
        for (int i = 0; i < count; i++) {
            ViewGroup viewGroup = singleItems.get(i);
            TextView tvTitle = getProvider().provideTitle(context, viewGroup, i);
            TextView tvValue = getProvider().provideValue(context, viewGroup, i);
            setKey(tvTitle, keys[i], values[i], i);
            setValue(tvValue, values[i]);
            bindData(viewGroup, tvTitle, tvValue, i);
        }
    }

    /**
     * Appends items startIndex to endIndex - 1. A non-null candidate is an existing item whose row
     * receives the first new item. Later items get a new row at each even index and otherwise join
     * the current row.
     */
    private void build(CharSequence[] keys, CharSequence[] values, int startIndex, int endIndex, View candidate) {
        if (singleItems == null) {
            singleItems = new ArrayList<>();
        }
        LinearLayout full = null;
        for (int i = startIndex; i < endIndex; i++) {
            LinearLayout temp = null;
            if (i == startIndex) {
                //第一个
                temp = createFullItem(i, candidate);
            } else {
                temp = createFullItem(i, null);
            }
            // createFullItem returns null for odd indices without a candidate, so full keeps the
            // row made for the preceding even index.
            if (temp != null) {
                full = temp;
            }
            if (full != null) {
                ViewGroup viewGroup = createSingleItem(full, keys, values, i);
                full.addView(viewGroup);
                singleItems.add(viewGroup);
            }
        }
    }

    /**
     * List counterpart of the array build above, following the same row rules.
     */
    private <K extends CharSequence, V extends CharSequence> void build(List<Pair<K, V>> data, int startIndex, int endIndex, View candidate) {
        if (singleItems == null) {
            singleItems = new ArrayList<>();
        }
        LinearLayout full = null;
        for (int i = startIndex; i < endIndex; i++) {
            LinearLayout temp = null;
            if (i == startIndex) {
                //第一个
                temp = createFullItem(i, candidate);
            } else {
                temp = createFullItem(i, null);
            }
            if (temp != null) {
                full = temp;
            }
            if (full != null) {
                ViewGroup viewGroup = createSingleItem(full, data, i);
                full.addView(viewGroup);
                singleItems.add(viewGroup);
            }
        }
    }

    /**
     * Inflates one item through the provider, fills its title and value, then applies per-item
     * binders and styles; the caller attaches it to the row.
     */
    private <K extends CharSequence, V extends CharSequence> ViewGroup createSingleItem(LinearLayout full, List<Pair<K, V>> data, int position) {
        ViewGroup viewGroup = getProvider().provideItem(context, full, inflater, position);
        TextView tvTitle = getProvider().provideTitle(context, viewGroup, position);
        TextView tvValue = getProvider().provideValue(context, viewGroup, position);
        setKey(tvTitle, data.get(position).first, data.get(position).second, position);
        setValue(tvValue, data.get(position).second);
        bindData(viewGroup, tvTitle, tvValue, position);
        return viewGroup;
    }

    private ViewGroup createSingleItem(LinearLayout full, CharSequence[] keys, CharSequence[] values, int position) {
        ViewGroup viewGroup = getProvider().provideItem(context, full, inflater, position);
        TextView tvTitle = getProvider().provideTitle(context, viewGroup, position);
        TextView tvValue = getProvider().provideValue(context, viewGroup, position);
        setKey(tvTitle, keys[position], values[position], position);
        setValue(tvValue, values[position]);
        bindData(viewGroup, tvTitle, tvValue, position);
        return viewGroup;
    }

    /**
     * Order matters: item binder, then text binders, then colour, then size, so later steps
     * override earlier ones on the same TextView. A per-item colour or size pair replaces both
     * global values for that item, and globals of 0 are skipped.
     */
    private void bindData(ViewGroup viewGroup, TextView tvTitle, TextView tvValue, int position) {
        TBinder.Binder<ViewGroup> itemBinder = itemBinderArray.get(position);
        if (itemBinder != null) {
            itemBinder.bind(viewGroup);
        }
        Pair<TBinder.Binder<TextView>, TBinder.Binder<TextView>> binderPair = binderArray.get(position);
        if(binderPair != null) {
            if(binderPair.first != null) {
                binderPair.first.bind(tvTitle);
            }
            if(binderPair.second != null) {
                binderPair.second.bind(tvValue);
            }
        }
        Pair<Integer, Integer> colorPair = colorArray.get(position);
        if (colorPair != null) {
            tvTitle.setTextColor(colorPair.first);
            tvValue.setTextColor(colorPair.second);
        } else {
            if (leftColor != 0) {
                tvTitle.setTextColor(leftColor);
            }
            if (rightColor != 0) {
                tvValue.setTextColor(rightColor);
            }
        }
        Pair<Integer, Integer> sizePair = sizeArray.get(position);
        if (sizePair != null) {
            // setTextSize(float) is in sp, matching the global branch below.
            tvTitle.setTextSize(sizePair.first);
            tvValue.setTextSize(sizePair.second);
        } else {
            if (leftTextSize != 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
            }
            if (rightTextSize != 0) {
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
            }
        }
    }

    /**
     * For even positions, returns a new row that is already added to parent; for odd positions
     * without a candidate, returns null; with a candidate, returns that view's row.
     */
    private LinearLayout createFullItem(int position, View candidate) {
        LinearLayout full = null;
        if (candidate == null) {
            if (position % 2 == 0) {
                //偶数,需要新建行,lastFull=null
                full = getProvider().provideParent(context, parent, inflater, position);
                parent.addView(full);
            }
        } else {
            full = (LinearLayout) candidate.getParent();
        }
        return full;
    }

    /**
     * Copies entries into parallel arrays in the map's iteration order, which fixes the item
     * order. A null map leaves the layout untouched, while an empty map clears it through
     * create(keys, values).
     */
    public <K extends CharSequence, V extends CharSequence> void create(Map<K, V> detail) {
        if (detail == null) {
            return;
        }
        CharSequence[] keys = new CharSequence[detail.size()];
        CharSequence[] values = new CharSequence[detail.size()];
        Set<Map.Entry<K, V>> entries = detail.entrySet();
        int count = 0;
        for (Map.Entry<K, V> entry : entries) {
            keys[count] = entry.getKey();
            values[count] = entry.getValue();
            count++;
        }
        create(keys, values);
    }

    /**
     * A null key blanks the title. A null value leaves the title text as it was, and setValue then
     * hides the value view. Otherwise a per-item separator wins; with no separator set, a
     * full-width colon is appended unless the key already ends with an ASCII or full-width colon,
     * so Price gives Price：.
     */
    private void setKey(TextView tv, CharSequence key, CharSequence value, int position) {
        if (key == null) {
            tv.setText("");
            return;
        }
        if (value == null) {
            return;
        }
        String separatorInSeparatorArray = this.separatorArray.get(position);
        if(separatorInSeparatorArray != null) {
            setKey(tv, key, separatorInSeparatorArray);
            return;
        }
        if (separator == null) {
            //没设置
            if (key.toString().endsWith(":") || key.toString().endsWith("：")) {
                tv.setText(key);
            } else {
                tv.setText(key.toString().concat("："));
            }
        } else {
            //设置了
            //是否指定无分隔符
            if ("".equals(separator)) {
                tv.setText(key);
                return;
            }
            setKey(tv, key, separator);
        }
    }

    /**
     * Example: key Price with separator = gives Price=, while key Price= stays Price=.
     */
    private void setKey(TextView tv, CharSequence key, String separator) {
        //设置了分隔符
        //已以分隔符结尾则不再追加
        if (key.toString().endsWith(separator)) {
            tv.setText(key);
        } else {
            tv.setText(key.toString().concat(separator));
        }
    }

    /**
     * Null hides the value with GONE; a non-null value makes it visible again, which matters when
     * an item is reused.
     */
    private void setValue(TextView tvRight, CharSequence values) {
        if (values == null) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(values);
        }
    }

    /**
     * Uses the parent's own context; a null parent returns null.
     */
    public static DynamicDetailLayoutCreator get(LinearLayout parent) {
        if (parent == null) {
            return null;
        }
        return get(parent.getContext(), parent);
    }

    public static DynamicDetailLayoutCreator get(Context context, LinearLayout parent) {
        if (parent == null) {
            return null;
        }
        // One creator per parent: the first call stores it under tag_creator, so later calls
        // return the same instance with its settings.
        DynamicDetailLayoutCreator creator = (DynamicDetailLayoutCreator) parent.getTag(R.id.tag_creator);
        if (creator == null) {
            creator = new DynamicDetailLayoutCreator(context, parent);
            parent.setTag(R.id.tag_creator, creator);
        }
        return creator;
    }

    private LayoutProvider createDefault() {
        return new DefaultLayoutProvider();
    }

    /**
     * Rows come from the two-title layout and items from the one-title layout through data
     * binding; each item's binding is kept in its root tag for title and value lookup.
     */
    public static class DefaultLayoutProvider implements LayoutProvider {

        @Override
        public LinearLayout provideParent(Context context, ViewGroup parent, LayoutInflater inflater, int row) {
            // Inflated without attaching; createFullItem adds it to the parent.
            return (LinearLayout) inflater.inflate(
                    R.layout.layout_commodity_detail_dynamic_item_with_two_title, parent, false);
        }

        @Override
        public ViewGroup provideItem(Context context, LinearLayout parent, LayoutInflater inflater, int row) {
            LayoutCommodityDetailDynamicItemWithOneTitleBinding binding =
                    DataBindingUtil.inflate(inflater, R.layout.layout_commodity_detail_dynamic_item_with_one_title, parent, false);
            binding.getRoot().setTag(binding);
            // Inflating with a LinearLayout parent yields LinearLayout.LayoutParams, which makes
            // this cast and the weight change work. Even positions (the left column) get weight
            // 0.6 and odd ones 0.4, a 60/40 split within the row.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
            if (row % 2 == 0) {
                llp.weight = 0.6f;
            } else {
                llp.weight = 0.4f;
            }
            binding.getRoot().requestLayout();
            return (ViewGroup) binding.getRoot();
        }

        @Override
        public TextView provideTitle(Context context, ViewGroup itemView, int row) {
            LayoutCommodityDetailDynamicItemWithOneTitleBinding binding = (LayoutCommodityDetailDynamicItemWithOneTitleBinding) itemView.getTag();
            // Items whose tag holds no binding fall back to finding the view by id.
            if (binding == null) {
                return itemView.findViewById(R.id.tvTitle);
            }
            return binding.tvTitle;
        }

        @Override
        public TextView provideValue(Context context, ViewGroup itemView, int row) {
            LayoutCommodityDetailDynamicItemWithOneTitleBinding binding = (LayoutCommodityDetailDynamicItemWithOneTitleBinding) itemView.getTag();
            if (binding == null) {
                return itemView.findViewById(R.id.tvValue);
            }
            return binding.tvValue;
        }
    }

    /**
     * row is the item index. provideParent and provideItem return views that are not yet attached.
     * provideTitle and provideValue are called on every fill, including reuse, so they must find
     * the views inside an existing item.
     */
    public interface LayoutProvider {
        public LinearLayout provideParent(Context context, ViewGroup parent, LayoutInflater inflater, int row);

        public ViewGroup provideItem(Context context, LinearLayout parent, LayoutInflater inflater, int row);

        public TextView provideTitle(Context context, ViewGroup itemView, int row);

        public TextView provideValue(Context context, ViewGroup itemView, int row);
    }
}
