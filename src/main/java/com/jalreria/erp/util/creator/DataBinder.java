package com.jalreria.erp.util.creator;

import android.view.View;

/**
 * Binds data of type D onto view V; the same contract as the attacher's binder, so a creator
 * binder can be handed to the attachers as well.
 */
public interface DataBinder<V extends View, D> extends com.jalreria.erp.util.attacher.DataBinder<V, D> {
}
