/*
 * Checks named attribute values against chains of rules registered per name in a static table.
 * validate runs the name's rules in turn, feeding each the previous RuleResult's name and value,
 * so a rule that clears the value makes later rules mark it unavailable. Names without a chain
 * pass unchanged. The table is filled by the static block and can be extended with add or replaced
 * per key with put. Each instance remembers, in nullData, names a rule renamed a result to, and
 * rejects later validation of them.
 */
package com.jalreria.erp.util.creator;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 内部不保证线程安全.
 */
public class ValueValidator {

    private static final String TAG = "ValueValidator";
    /**
     * Shared by all instances. Each key's rules run in the order they were registered.
     */
    private static ArrayMap<String, List<RuleProvider>> map = new ArrayMap<>();
    /**
     * Entries last for the life of the instance; create gives a new, empty set.
     */
    private Set<String> nullData = new HashSet<>();

    static {

        if (map == null) {
            map = new ArrayMap<>();
        }

        // The Default rule rejects null or empty values. Where the Weight rule follows, it rejects
        // values that OtherUtil.parseDouble reads as zero, and the stone rules run last.
        add("名称", new DefaultRuleProviderImpl());

        add("条码", new DefaultRuleProviderImpl());

        add("商品价格", new DefaultRuleProviderImpl());
        add("价格", new DefaultRuleProviderImpl());

        add("件重", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl());
        add("金重", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl());

        // The size key reuses the weight rule, so a size that parses to zero is rejected too.
        add("手寸", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl());


        // (石重,石数)必须都大于0
        add("主石重", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl(), new StoneWeightRuleProviderImpl());
        add("主石数", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl(), new StoneNumRuleProviderImpl());

        // (石重,石数)必须都大于0
        add("副石重", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl(), new StoneWeightRuleProviderImpl());
        add("副石数", new DefaultRuleProviderImpl(), new WeightRuleProviderImpl(), new StoneNumRuleProviderImpl());

        add("宝石颜色", new DefaultRuleProviderImpl());
        add("颜色", new DefaultRuleProviderImpl());
        // 净度
        add("宝石净度", new DefaultRuleProviderImpl());
        add("净度", new DefaultRuleProviderImpl());

        // 证书
        add("证书", new DefaultRuleProviderImpl());
        add("证书号", new DefaultRuleProviderImpl());
    }

    /**
     * Appends to any existing chain, so adding the same rule again makes it run twice.
     */
    public static void add(String key, RuleProvider... providers) {
        List<RuleProvider> providerList = map.get(key);

        if (providerList == null) {
            providerList = new ArrayList<>();
        }

        providerList.addAll(Arrays.asList(providers));
        map.put(key, providerList);
    }


    private List<RuleProvider> get(String key) {
        return map.get(key);
    }

    /**
     * Replaces the whole chain with a fixed-size list view of the arguments.
     */
    public static void put(String key, RuleProvider... providers) {
        map.put(key, Arrays.asList(providers));
    }

    public static ValueValidator create() {
        return new ValueValidator();
    }

    /**
     * Checks run in this order: an unregistered name is available even with a null value; then a
     * null name or value is unavailable; then a name held in nullData is unavailable with a null
     * value. Example: ("件重", "") fails the Default rule with a null value, and the Weight rule
     * then sees null, so the result is unavailable.
     */
    public RuleResult validate(String name, String value, String postfix, String prefix) {

        List<RuleProvider> providers = get(name);

        if (providers == null) {
            return RuleResult.create(true, name, value, postfix, prefix);
        }

        if (value == null || name == null) {
            return RuleResult.create(false, name, value, postfix, prefix);
        }


        if (nullData.contains(name)) {
            return RuleResult.create(false, name, null, postfix, prefix);
        }

        RuleResult result = RuleResult.create(true, name, value, postfix, prefix);

        for (RuleProvider provider : providers) {
            if (provider == null) {
                continue;
            }
            Log.d(TAG, "validate: ===========" + result);

            // This runs before each rule, so it records renames made by the earlier rules in the
            // chain.
            if (!name.equals(result.getName())) {
                nullData.add(result.getName());
            }

            // Each rule gets the previous result's name and value rather than the original
            // arguments; postfix and prefix stay as passed in.
            result = provider.isAvailable(result, result.name, result.result, postfix, prefix);
        }

        Log.d(TAG, "validate: result=" + result);

        return result;
    }

    public RuleResult validate(String name, String value) {
        return validate(name, value, null, null);
    }

    public interface RuleProvider {
        RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix);
    }

    /**
     * Rejects a null value and passes through an unavailable incoming result. Otherwise it returns
     * null instead of a RuleResult.
     */
    public static class DigitsRuleProviderImpl implements RuleProvider {

        @Override
        public RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix) {

            if (value == null) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            if (result != null && !result.isAvailable) {
                return result;
            }

            return null;
        }
    }

    public static class StoneWeightRuleProviderImpl implements RuleProvider {

        @Override
        public RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix) {
            if (value == null) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            if (result != null && !result.isAvailable && value.equals(result.name)) {
                return result;
            }

            // An incoming result named "石重" that has no value is renamed "石数" and marked
            // available; validate records such renamed names in nullData.
            if (result != null && result.result == null && "石重".equals(result.name)) {
                return RuleResult.create(true, "石数", null, postfix, prefix);
            }

            return RuleResult.create(true, name, value, postfix, prefix);
        }
    }

    public static class StoneNumRuleProviderImpl implements RuleProvider {

        @Override
        public RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix) {
            if (value == null) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            if (result != null && !result.isAvailable && value.equals(result.name)) {
                return result;
            }

            // Counts below 1, as read by OtherUtil.parseInt, are rejected with a null value.
            if (OtherUtil.parseInt(value) < 1) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            return RuleResult.create(true, name, value, postfix, prefix);
        }
    }

    public static class WeightRuleProviderImpl implements RuleProvider {

        @Override
        public RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix) {
            if (value == null) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            if (result != null && !result.isAvailable && value.equals(result.name)) {
                return result;
            }

            if (OtherUtil.parseDouble(value) == 0) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            return RuleResult.create(true, name, value, postfix, prefix);
        }
    }

    public static class DefaultRuleProviderImpl implements RuleProvider {


        @Override
        public RuleResult isAvailable(RuleResult result, String name, String value, String postfix, String prefix) {

            if (value == null) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            // An unavailable incoming result is returned unchanged, keeping its postfix and
            // prefix, when the value equals its name.
            if (result != null && !result.isAvailable && value.equals(result.name)) {
                return result;
            }

            if (TextUtils.isEmpty(value)) {
                return RuleResult.create(false, name, null, postfix, prefix);
            }

            return RuleResult.create(true, name, value, postfix, prefix);
        }
    }

    public static class RuleResult {

        private boolean isAvailable;

        /**
         * Holds the checked value; it is null whenever a rule has rejected it.
         */
        private String result;
        private String name;
        private String posifix;
        private String prefix;

        @Override
        public String toString() {
            return "RuleResult{" +
                    "isAvailable=" + isAvailable +
                    ", result='" + result + '\'' +
                    ", name='" + name + '\'' +
                    ", posifix='" + posifix + '\'' +
                    ", prefix='" + prefix + '\'' +
                    '}';
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public String getPosifix() {
            return posifix;
        }

        public void setPosifix(String posifix) {
            this.posifix = posifix;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getResult() {
            return result;
        }

        public String getName() {
            return name;
        }

        private RuleResult(boolean isAvailable, String name, String result, String postfix, String prefix) {
            this.isAvailable = isAvailable;
            this.result = result;
            this.name = name;
            this.posifix = postfix;
            this.prefix = prefix;
        }

        /**
         * Note the argument order: the name comes before the value, which is stored in result.
         */
        public static RuleResult create(boolean isAvailable, String name, String result, String postfix, String perfix) {
            return new RuleResult(isAvailable, name, result, postfix, perfix);
        }

    }
}
