/*
 * Creates, configures and shows two kinds of advertising dialog: image dialogs fed by a data
 * provider and a loader, and banner dialogs wired through HzHelper. Every show overload funnels
 * into one of two full versions, which build the dialog in createDialog or createBannerDialog,
 * wire its image or banner, buttons and cancel control in setDialog, and then show it. Image
 * dialogs are also recorded in a weak map keyed by their context; dismiss reads that map for the
 * top activity from ActivityStackManager, and destroy clears the entry. Option supplies button
 * text, text colour, auto-dismiss and the cancel control; with a null Option the layout's own
 * settings remain and clicks never auto-dismiss.
 */
package com.jalreria.erp.util.dialog.advertising;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingBinding;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingHzBannerBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.helper.HzHelper;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class AdvertisingUtils {
    /**
     * Weak keys drop an entry once its context is otherwise unreachable; the full image show adds
     * entries and destroy removes them.
     */
    private static WeakHashMap<Context, WeakReference<AdvertisingDialog>> map = new WeakHashMap<>();
    /**
     * Keyed by context like map, but the banner dialog is held directly as the value; destory
     * removes an entry.
     */
    private static WeakHashMap<Context, AdvertisingBannerDialog> bannerMap = new WeakHashMap<>();

    public static <T, A> AdvertisingDialog show(Context context,
                                               ImageDataProvider<T> dataProvider,
                                               ImageDataLoader<T, A> loader,
                                               ImageActionCallback<A> callback,
                                               NegativeCallback negative,
                                               PositiveCallback positive,
                                               Option option) {
        // Returns null when context is null, in which case nothing is shown or stored.
        AdvertisingDialog dialog = createDialog(context, dataProvider, loader, callback, negative, positive, option);
        if (dialog == null) {
            return null;
        }

        // A dialog that is already showing is returned as it is, without being stored or shown
        // again.
        if (dialog.isShowing()) {
            return dialog;
        }
        // Stored before show; this replaces any dialog recorded earlier for the same context, so
        // dismiss finds only the latest one.
        map.put(context, new WeakReference<>(dialog));
        dialog.show();
        return dialog;
    }

    public static <T, A> AdvertisingDialog show(Context context,
                                               ImageDataProvider<T> dataProvider,
                                               ImageDataLoader<T, A> loader,
                                               ImageActionCallback<A> callback,
                                               NegativeCallback negative,
                                               PositiveCallback positive) {
        // Option.create() with no text keeps the default button texts, with auto-dismiss on and
        // the cancel control shown.
        return show(context, dataProvider, loader, callback, negative, positive, Option.create());
    }

    public static <T, A> AdvertisingDialog show(Context context,
                                                T data,
                                                ImageDataLoader<T, A> loader,
                                                ImageActionCallback<A> callback,
                                                NegativeCallback negative,
                                                PositiveCallback positive) {
        // The fixed data is wrapped in a provider lambda that returns the same object each time it
        // is asked.
        return AdvertisingUtils.show(context, (ImageDataProvider<T>) () -> data, loader, callback, negative, positive);
    }

    public static <T, A> AdvertisingDialog show(Context context,
                                                T data,
                                                ImageDataLoader<T, A> loader,
                                                ImageActionCallback<A> callback,
                                                NegativeCallback negative,
                                                PositiveCallback positive,
                                                Option option) {
        return AdvertisingUtils.show(context, (ImageDataProvider<T>) () -> data, loader, callback, negative, positive, option);
    }

    public static <T, A> AdvertisingDialog show(Context context,
                                                T data,
                                                ImageDataLoader<T, A> loader,
                                                NegativeCallback negative,
                                                PositiveCallback positive) {
        // Resolves to the six-argument provider overload, which adds a default Option; with no
        // action callback the image gets no click listener.
        return AdvertisingUtils.show(context, (ImageDataProvider<T>) () -> data, loader, null, negative, positive);
    }

    public static <T, A> AdvertisingDialog show(Context context,
                                                T data,
                                                ImageDataLoader<T, A> loader,
                                                PositiveCallback positive) {
        // Resolves to the five-argument overload above, so only the positive button is shown.
        return AdvertisingUtils.show(context, data, loader, null, positive);
    }

    public static AdvertisingBannerDialog show(Activity activity,
                                               int type,
                                               String data,
                                               DialogBannerCallback callback,
                                               NegativeCallback negative,
                                               PositiveCallback positive,
                                               Option option) {
        // Banner dialogs are shown without being put in either map, so dismiss does not reach
        // them.
        final AdvertisingBannerDialog dialog = createBannerDialog(activity, type, data, callback, negative, positive, option);
        if (dialog == null) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    public static AdvertisingBannerDialog show(Activity activity,
                                               int type,
                                               String data,
                                               DialogBannerCallback callback,
                                               NegativeCallback negative,
                                               Option option) {
        // The same as the full banner version without a positive button, so only the negative
        // button can appear.
        final AdvertisingBannerDialog dialog = createBannerDialog(activity, type, data, callback, negative, null, option);
        if (dialog == null) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    public static AdvertisingBannerDialog show(Activity activity,
                                               int type,
                                               String data,
                                               DialogBannerCallback callback,
                                               Option option) {
        // With neither button the button row is hidden, and the Option is switched to show the
        // cancel control.
        final AdvertisingBannerDialog dialog = createBannerDialog(activity, type, data, callback, null, null, option);
        if (dialog == null) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    public static AdvertisingBannerDialog show(Activity activity,
                                               int type,
                                               String data,
                                               Option option) {
        // Without a callback, setDialog makes no anchorByBanner call for the banner view.
        final AdvertisingBannerDialog dialog = createBannerDialog(activity, type, data, null, null, null, option);
        if (dialog == null) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    public static AdvertisingBannerDialog show(Activity activity,
                                               int type,
                                               String data) {
        // With a null Option, button texts and colours keep the layout's settings, and the cancel
        // control keeps its layout state and gets no listener.
        final AdvertisingBannerDialog dialog = createBannerDialog(activity, type, data, null, null, null, null);
        if (dialog == null) {
            return null;
        }
        dialog.show();
        return dialog;
    }

    private static AdvertisingBannerDialog createBannerDialog(Activity activity,
                                                              int type,
                                                              String data,
                                                              DialogBannerCallback callback,
                                                              NegativeCallback negative,
                                                              PositiveCallback positive,
                                                              Option option) {
        // A null activity yields null, and every banner show then returns null without showing
        // anything.
        if (activity == null) {
            return null;
        }

        final AdvertisingBannerDialog dialog = new AdvertisingBannerDialog(activity);
        setDialog(dialog, type, data, callback, negative, positive, option);
        return dialog;
    }

    public static void dismiss() {
        // Only the top activity's dialog is looked up; a dialog shown with any other context is
        // not dismissed here.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        // Image dialogs shown through show are stored in map, keyed by the context they were
        // shown with; the value is weak, as the dialog itself holds that context.
        WeakReference<AdvertisingDialog> ref = map.get(activity);
        AdvertisingDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            return;
        }

        // The map entry stays until destroy is called or the context is collected.
        dialog.dismiss();
    }

    private static <T, A> AdvertisingDialog createDialog(Context context,
                                                ImageDataProvider<T> dataProvider,
                                                ImageDataLoader<T, A> loader,
                                                ImageActionCallback<A> callback,
                                                NegativeCallback negative,
                                                PositiveCallback positive,
                                                Option option) {
        if (context == null) {
            return null;
        }

        AdvertisingDialog dialog = new AdvertisingDialog(context);
        // Back presses and outside taps cannot close image dialogs; only the buttons and the
        // cancel control can. Banner dialogs keep Dialog's defaults.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        setDialog(dialog, dataProvider, loader, callback, negative, positive, option);
        return dialog;
    }

    public static void destroy(AdvertisingDialog dialog) {
        if (dialog == null || dialog.getContext() == null) {
            return;
        }

        // Only the map entry is removed; the dialog itself is not dismissed.
        map.remove(dialog.getContext());
    }

    public static void destory(AdvertisingBannerDialog dialog) {
        if (dialog == null || dialog.getContext() == null) {
            return;
        }

        // Removes the bannerMap entry for the dialog's context without dismissing the dialog.
        bannerMap.remove(dialog.getContext());
    }

    private static <T, A> void setDialog(final AdvertisingDialog dialog,
                                  ImageDataProvider<T> dataProvider,
                                  ImageDataLoader<T, A> loader,
                                  ImageActionCallback<A> callback,
                                  NegativeCallback negative,
                                  PositiveCallback positive,
                                  Option option)  {

        final LayoutDialogAdvertisingBinding binding = dialog.getBinding();

        setOption(option, binding);

        // Without both a loader and a provider, nothing is loaded into the image, and a click
        // passes null to the callback.
        if (loader == null || dataProvider == null) {
            if (callback != null) {
                binding.image.setOnClickListener(v -> {
                    callback.onAction(null);

                    // On this path the callback runs before the dismiss; on the loaded path the
                    // order is reversed.
                    if (option != null && option.isAutoDismiss()) {
                        dialog.dismiss();
                    }
                });
            }


        } else {
            // The loader runs once, at setup time, with the image view and freshly provided data;
            // its result is kept and handed to every later click.
            final A retAction = loader.load(binding.image, dataProvider.provideData());
            if (callback != null) {
                binding.image.setOnClickListener(v -> {
                    if (option != null && option.isAutoDismiss()) {
                        dialog.dismiss();
                    }
                    callback.onAction(retAction);
                });
            }
        }

        // A given callback makes the button visible; on click the callback receives the dialog
        // itself and runs before any auto-dismiss.
        if (negative != null) {
            binding.btnNegative.setVisibility(View.VISIBLE);
            binding.btnNegative.setOnClickListener(v -> {
                negative.onNegativeClick(dialog);
                if (option != null && option.isAutoDismiss()) {
                    dialog.dismiss();
                }
            });

            // Without an Option, the button keeps the text set in the layout.
            if (option != null) {
                binding.btnNegative.setText(option.getNegativeText());
            }
        } else {
            binding.btnNegative.setVisibility(View.GONE);
        }

        if (positive != null) {
            binding.btnPositive.setVisibility(View.VISIBLE);
            binding.btnPositive.setOnClickListener(v -> {
                positive.onPositiveClick(dialog);
                if (option != null && option.isAutoDismiss()) {
                    dialog.dismiss();
                }
            });

            if (option != null) {
                binding.btnPositive.setText(option.getPositiveText());
            }
        } else {
            binding.btnPositive.setVisibility(View.GONE);
        }

        // With no buttons the row is removed, the image corners are rounded to 12 dp, and the
        // caller's Option is changed to show the cancel control; an Option reused for later
        // dialogs keeps that change.
        if (positive == null && negative == null) {
            binding.llButton.setVisibility(View.GONE);
            binding.image.setCornerRadius(ScreenUtils.dip2px(12));
            if (option != null) {
                option.setShouldShowCancel(true);
            }
        }

        // With a null Option the cancel button is left as the layout has it; INVISIBLE, unlike
        // GONE, keeps its space in the layout.
        if (option != null) {
            if (option.isShouldShowCancel()) {
                binding.btnCancel.setVisibility(View.VISIBLE);
                binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            } else {
                binding.btnCancel.setVisibility(View.INVISIBLE);
            }
        }

        setTextColor(option, binding);
    }

    private static void setDialog(AdvertisingBannerDialog dialog,
                                  int type,
                                  String data,
                                  DialogBannerCallback callback,
                                  NegativeCallback negative,
                                  PositiveCallback positive,
                                  Option option) {
        final LayoutDialogAdvertisingHzBannerBinding binding = dialog.getBinding();

        // The HzHelper callback gets the dialog added as its first argument, and its boolean
        // result is passed back to HzHelper; with no callback, anchorByBanner is not called.
        if (callback != null) {
            HzHelper.anchorByBanner(dialog.getBannerView(), type, data, ((view, type1, data1) -> {
                return callback.onBannerClick(dialog, view, type1, data1);
            }));
        }

        if (negative != null) {
            binding.btnNegative.setVisibility(View.VISIBLE);
            binding.btnNegative.setOnClickListener(v -> {
                negative.onNegativeClick(dialog);
                if (option != null && option.isAutoDismiss()) {
                    dialog.dismiss();
                }
            });

            if (option != null) {
                binding.btnNegative.setText(option.getNegativeText());
            }
        } else {
            binding.btnNegative.setVisibility(View.GONE);
        }

        if (positive != null) {
            binding.btnPositive.setVisibility(View.VISIBLE);
            binding.btnPositive.setOnClickListener(v -> {
                positive.onPositiveClick(dialog);
                if (option != null && option.isAutoDismiss()) {
                    dialog.dismiss();
                }
            });

            if (option != null) {
                binding.btnPositive.setText(option.getPositiveText());
            }
        } else {
            binding.btnPositive.setVisibility(View.GONE);
        }

        // Unlike the image version, no corner radius is set on the banner view here.
        if (positive == null && negative == null) {
            binding.llButton.setVisibility(View.GONE);
            if (option != null) {
                option.setShouldShowCancel(true);
            }
        }

        if (option != null) {
            if (option.isShouldShowCancel()) {
                binding.btnCancel.setVisibility(View.VISIBLE);
                binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            } else {
                binding.btnCancel.setVisibility(View.INVISIBLE);
            }
        }

        setTextColor(option, binding);
    }

    private static void setOption(Option option, LayoutDialogAdvertisingBinding binding) {
    }

    /**
     * Colours are applied only when they were set through Option, so an unset colour keeps the
     * layout's colour and not the placeholder -1.
     */
    private static void setTextColor(Option option, LayoutDialogAdvertisingBinding binding) {
        if (option == null)
            return;

        if (option.isPositiveTextColorSet()) {
            binding.btnPositive.setTextColor(option.getPositiveTextColor());
        }

        if (option.isNegativeTextColorSet()) {
            binding.btnNegative.setTextColor(option.getNegativeTextColor());
        }
    }

    /**
     * Same rule for the buttons of the banner layout.
     */
    private static void setTextColor(Option option, LayoutDialogAdvertisingHzBannerBinding binding) {
        if (option == null)
            return;

        if (option.isPositiveTextColorSet()) {
            binding.btnPositive.setTextColor(option.getPositiveTextColor());
        }

        if (option.isNegativeTextColorSet()) {
            binding.btnNegative.setTextColor(option.getNegativeTextColor());
        }
    }
}
