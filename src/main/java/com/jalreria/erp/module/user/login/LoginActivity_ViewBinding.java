/*
 * Butter Knife binder for LoginActivity: the constructor looks up each of the activity's 22 bound
 * views by resource id inside a source view and stores them in its package-private fields, and
 * unbind sets those same fields back to null. Binding must come after the layout is set, because
 * the lookups search the view tree, and unbind may run only once per binder.
 */
package com.jalreria.erp.module.user.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyTypefaceTextView;

public class LoginActivity_ViewBinding
        implements Unbinder {
    /**
     * Kept until unbind and null afterwards, which is how a second unbind is detected.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source given, the activity window's decor view is searched, which holds the
        // whole layout the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in order, so if a lookup fails partway, the earlier fields stay set and
     * the later ones remain null.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted field name only appears in that error message.
        target.ivBack = Utils
                .findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils
                .findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imgAccount = Utils.findRequiredViewAsType(source,
                R.id.imgAccount, "field 'imgAccount'",
                ImageView.class);
        target.layoutImgAccount = Utils.findRequiredViewAsType(
                source,
                R.id.layoutImgAccount,
                "field 'layoutImgAccount'",
                LinearLayout.class
        );
        target.etAccount = Utils
                .findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'",
                        AutoCompleteTextView.class);
        target.linearLayoutTop = Utils.findRequiredViewAsType(
                source,
                R.id.linearLayoutTop,
                "field 'linearLayoutTop'",
                RelativeLayout.class
        );
        // loginLine1 is stored as a plain View, so this lookup takes no cast type.
        target.loginLine1 = Utils
                .findRequiredView(source, R.id.loginLine1, "field 'loginLine1'");
        target.etPassword = Utils
                .findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'",
                        MyEditTextMargin.class);
        target.linearLayoutMiddle = Utils.findRequiredViewAsType(
                source,
                R.id.linearLayoutMiddle,
                "field 'linearLayoutMiddle'",
                LinearLayout.class
        );
        target.etNo = Utils
                .findRequiredViewAsType(source, R.id.etNo, "field 'etNo'",
                        MyEditTextMargin.class);
        target.etVerification = Utils.findRequiredViewAsType(
                source,
                R.id.etVerification,
                "field 'etVerification'",
                MyEditTextMargin.class
        );
        target.tvVerifyCode = Utils.findRequiredViewAsType(
                source,
                R.id.tvVerifyCode,
                "field 'tvVerifyCode'",
                TextView.class
        );
        target.btnVerifyCode = Utils.findRequiredViewAsType(
                source,
                R.id.btnVerifyCode,
                "field 'btnVerifyCode'",
                MyTypefaceTextView.class
        );
        target.layoutOperation = Utils.findRequiredViewAsType(
                source,
                R.id.layoutOperation,
                "field 'layoutOperation'",
                LinearLayout.class
        );
        target.rlInputLayout = Utils.findRequiredViewAsType(
                source,
                R.id.rlInputLayout,
                "field 'rlInputLayout'",
                RelativeLayout.class
        );
        target.cbAutoLogin = Utils.findRequiredViewAsType(
                source, R.id.cbAutoLogin, "field 'cbAutoLogin'",
                CheckBox.class);
        target.tvAutoLoginHint = Utils.findRequiredViewAsType(
                source, R.id.tvAutoLoginHint, "field 'tvAutoLoginHint'",
                MyTypefaceTextView.class);
        target.layoutAutoLogin = Utils.findRequiredViewAsType(
                source, R.id.layoutAutoLogin, "field 'layoutAutoLogin'",
                LinearLayout.class);
        target.btnConfrim = Utils.findRequiredViewAsType(
                source, R.id.btnConfrim, "field 'btnConfrim'",
                Button.class);
        target.relativeLayoutBelow = Utils.findRequiredViewAsType(
                source, R.id.relativeLayoutBelow, "field 'relativeLayoutBelow'",
                LinearLayout.class);
        target.btnForgetPsw = Utils.findRequiredViewAsType(
                source, R.id.btnForgetPsw, "field 'btnForgetPsw'",
                Button.class);
        target.btnComRegister = Utils.findRequiredViewAsType(
                source, R.id.btnComRegister, "field 'btnComRegister'",
                Button.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws instead of quietly succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder's own reference is dropped before the fields are cleared, so the binder no
        // longer holds the activity.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity keeps no bound
        // view references; progress is left alone because this class never binds it.
        target.ivBack = null;
        target.tvTitle = null;
        target.imgAccount = null;
        target.layoutImgAccount = null;
        target.etAccount = null;
        target.linearLayoutTop = null;
        target.loginLine1 = null;
        target.etPassword = null;
        target.linearLayoutMiddle = null;
        target.etNo = null;
        target.etVerification = null;
        target.tvVerifyCode = null;
        target.btnVerifyCode = null;
        target.layoutOperation = null;
        target.rlInputLayout = null;
        target.cbAutoLogin = null;
        target.tvAutoLoginHint = null;
        target.layoutAutoLogin = null;
        target.btnConfrim = null;
        target.relativeLayoutBelow = null;
        target.btnForgetPsw = null;
        target.btnComRegister = null;
    }
}
