/*
 * Activity base that adds swipe-to-finish through SwipeBackActivityHelper, with onCreate routed
 * through PermissionAspect's around advice using AspectJ join point and closure objects. The
 * helper is created only inside the advised body, so onPostCreate, getSwipeBackLayout and the
 * swipe controls expect that body to have run.
 */
package com.jalreria.erp.util.swipe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalreria.erp.util.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {

  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  private SwipeBackActivityHelper mHelper;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("SwipeBackActivity.java", SwipeBackActivity.class);
    // Static join point describing the onCreate(Bundle) execution, shared by every call to
    // onCreate.
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.util.swipe.SwipeBackActivity", "android.os.Bundle",
            "savedInstanceState", "", "void"), 14);
  }

  // Original onCreate body, run through PermissionAspect's around advice
  static final void onCreate_aroundBody0(SwipeBackActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
    // A static method cannot call super, so it goes through the private bridge super$onCreate.
    activity.super$onCreate(savedInstanceState);
    activity.mHelper = new SwipeBackActivityHelper(activity);
    activity.mHelper.onActivityCreate();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
      PermissionAspect aspect = PermissionAspect.aspectOf();
      Object[] state = {this, savedInstanceState, joinPoint};
      // The advice receives the closure and decides whether to run the body. Any Throwable it
      // raises, checked or not, is rethrown unchanged through rethrow$.
      aspect.adviceOnActivityCreate(new SwipeBackActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    mHelper.onPostCreate();
  }

  @Override
  public View findViewById(int id) {
    View v = super.findViewById(id);
    // Views not found in the activity's own hierarchy are looked up through the helper.
    if (v == null && mHelper != null)
      return mHelper.findViewById(id);
    return v;
  }

  @Override
  public SwipeBackLayout getSwipeBackLayout() {
    return mHelper.getSwipeBackLayout();
  }

  @Override
  public void setSwipeBackEnable(boolean enable) {
    getSwipeBackLayout().setEnableGesture(enable);
  }

  @Override
  public void scrollToFinishActivity() {
    Utils.convertActivityToTranslucent(this);
    getSwipeBackLayout().scrollToFinishActivity();
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable escape without a throws clause on onCreate.
    throw (T) thrown;
  }

  private void super$onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
