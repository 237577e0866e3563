// Stand-in for Banner 1.4.x (com.youth.banner), written from the project's calls:
// makes the view of one banner page and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
